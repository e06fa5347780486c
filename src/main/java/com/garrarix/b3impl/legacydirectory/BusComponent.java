/*
 * Adapts a bus component entry from the wrapped directory library to IBusComponent by delegating
 * each getter to the held entry. Missing or failing attributes become fallback values: -1 for the
 * company number, an empty string for text, and null for the activation or preferred connection.
 * Nested objects are wrapped in this package's Activation and ConnectionPoint adapters, whose
 * constructors also reject null. The constructor reads the company number once, so an entry
 * without one fails at construction rather than later.
 */
package com.garrarix.b3impl.legacydirectory;

import com.garrarix.b3.legacydirectory.IActivation;
import com.garrarix.b3.legacydirectory.IBusComponent;
import com.garrarix.b3.legacydirectory.IConnectionPoint;

class BusComponent implements IBusComponent
{
    /* Wrapped implementation class */
    com.valmeren.services.directory.BusComponent m_impl;

    public String getId()
    { return m_impl.getIdentifier(); }

    public int getCompanyNumber()
    {
        try
        { return m_impl.getCompanyNumber(); }
        catch (com.valmeren.services.directory.AttributeNotSpecifiedException ee)
        { return -1; }
    }

    public String getOwner()
    {
        try
        { return m_impl.getOwnerID(); }
        catch (Exception ee)
        { return ""; }
    }

    public String getDescription()
    {
        try
        { return m_impl.getDescription(); }
        catch (com.valmeren.services.directory.AttributeNotSpecifiedException ee)
        { return ""; }
    }

    public IActivation getActivation()
    {
        try
        {
            com.valmeren.services.directory.Activation acImpl = m_impl.getActivation();
            return new Activation( acImpl );
        }
        catch (com.valmeren.services.directory.AttributeNotSpecifiedException ee)
        { return null; }
    }

    /**
     * Callers such as Toolkit rely on the AttributeNotSpecifiedException escaping from here to
     * refuse entries that lack a company number.
     */
    BusComponent (com.valmeren.services.directory.BusComponent  p_impl)
    throws IllegalArgumentException,
    com.valmeren.services.directory.AttributeNotSpecifiedException
    {
        if ( p_impl != null )
        {
            m_impl = p_impl;

            /* make sure the company number exists */
            m_impl.getCompanyNumber();
        }
        else
        { throw new IllegalArgumentException( "p_impl must be non-null" ); }
    }

    public String getTotalAdministrator()
    {
        try
        { return m_impl.getAdministratorID(); }

        catch (Exception ee)
        { return ""; }
    }

    public IConnectionPoint getPreferredConnection()
    {
        try
        {
            com.valmeren.services.directory.ConnectionPoint cpImpl = m_impl.getPreferredConnection();
            return new ConnectionPoint( cpImpl );
        }
        catch (com.valmeren.services.directory.MalformedURIException ee)
        { return null; }
    }
    
    /**
     * Unlike getTotalAdministrator, which returns the raw administrator ID, this passes the ID
     * through PiggyBackUserInfoOnAdministrator; any exception along the way yields an empty
     * string.
     */
    public String getAdministrator()
    {
        try
        { 
            String adminID = m_impl.getAdministratorID();        
            com.valmeren.services.directory.PiggyBackUserInfoOnAdministrator pbi = 
                new com.valmeren.services.directory.PiggyBackUserInfoOnAdministrator(adminID);
            return pbi.getAdministrator();                        
        }        
        catch  (Exception ee)
        {  return ""; }        
    }    
    
    
}
