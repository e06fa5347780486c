/*
 * Administers bus component entries in a directory service. It builds unsaved entries and their
 * connection points and activations from plain arguments, and it stores, fetches, lists and
 * removes entries. The library's directory errors are converted into this package's
 * DirectoryException through createDirectoryException. All directory access goes through one
 * static Directory that setDirectory creates on first use and every instance then shares, so each
 * method touching s_directory calls setDirectory first. createBusComponent only assembles an entry
 * in memory; insertBusComponent is the step that writes it.
 */
package com.garrarix.b3impl.legacydirectory;

import com.garrarix.b3.legacydirectory.DirectoryException;
import com.garrarix.b3.legacydirectory.DirectoryToolkit;
import com.garrarix.b3.legacydirectory.IActivation;
import com.garrarix.b3.legacydirectory.IBusComponent;
import com.garrarix.b3.legacydirectory.IConnectionPoint;
import com.garrarix.util.StringArraySorter;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/** Toolkit to administrate the ERP directory entries
 */
public class Toolkit extends DirectoryToolkit
{
    /**
     * Shared by all Toolkit instances and left null until the first setDirectory call; nothing
     * ever sets it back to null.
     */
    private static Directory s_directory = null;

    /**
     * Fetches one entry by its identifier and wraps it, with errors split into two phases. A
     * retrieval failure is rethrown with the library's message. An entry lacking a company number
     * is rejected by the BusComponent constructor and reported with a fixed message.
     */
    public IBusComponent getBusComponent
    ( String p_id )
    throws IllegalArgumentException, NoSuchElementException, DirectoryException
    {
        if ( p_id == null )
        {
            if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
            {Log.message("DirectoryToolkit getBusComponent p_id must be non-null"); }

            throw new IllegalArgumentException( "p_id must be non-null" );
        }
        else
        {
            com.valmeren.services.directory.BusComponent b3Impl = null;

            try
            {
            	// Must precede the retrieve call, since s_directory is null until it is first
            	// initialised.
            	setDirectory();
                b3Impl = s_directory.retrieveBusComponent( p_id );
                

            }
            catch ( com.valmeren.services.directory.DirectoryException ee )
            {
                if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
                {Log.message("DirectoryToolkit getBusComponent DirectoryException : " + ee.getMessage()); }
                throw createDirectoryException( ee.getMessage() );
            }

            try
            {
                IBusComponent bc = new BusComponent( b3Impl );
                if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
                {Log.message("DirectoryToolkit getBusComponent buscomponent '" + p_id + "' found"); }

                return bc;
            }
            catch (com.valmeren.services.directory.AttributeNotSpecifiedException ee)
            {
                throw createDirectoryException( "The specified directory entry does not contain the required information (company number)" );
            }
        }
    }

    /**
     * Builds a connection point for an unsaved entry without touching the directory. The library
     * object always gets the name ConnectionPoint1, and URI.createURI parses p_URI, so a malformed
     * string ends up as an IllegalArgumentException carrying the parse error.
     */
    public IConnectionPoint createConnectionPoint(String p_URI, String p_policy)
    throws IllegalArgumentException
    {
        if (p_URI == null)
        { throw new IllegalArgumentException("arguments for createConnectionPoint may not be null"); }

        try
        {
            com.valmeren.services.directory.ConnectionPoint cpt = new com.valmeren.services.directory.ConnectionPoint("ConnectionPoint1", com.valmeren.services.directory.URI.createURI(p_URI));

            // Only a policy equal to variable, in any letter case, is stored; null or any other
            // value leaves the policy unset. For example "VARIABLE" is kept as given, while
            // "fixed" is dropped.
            if ( ( p_policy != null ) && ( p_policy.equalsIgnoreCase("variable") ) )
            { cpt.setPolicy(p_policy); }

            ConnectionPoint connpoint = new ConnectionPoint(cpt);
            if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
            {Log.message("DirectoryToolkit createConnectionPoint, Created new ConnectionPoint successfully");}
            return connpoint;
        }
        catch (com.valmeren.services.directory.MalformedURIException ee)
        {
            if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
            { Log.message("DirectoryToolkit createConnectionPoint, URI not valid : " + ee.toString()); }

            throw new IllegalArgumentException("URI not valid : " + ee.toString());
        }
    }
/**
 * createBusComponent
 * This method creates a new BusComponent entry and return the reference 
 * to the object. The BusComponent is not stored yet.
 * 
 * @param p_busComponentId Id of the busComponent
 * @param p_description Description of the BusComponent
 * @param p_companyNumber Company number; values outside 0..999 are stored as -1.
 * @param p_conPoint ConnectionPoint of the buscomponent.
 * @param p_activation Activation point for this component
 * 
 */
    public IBusComponent createBusComponent (
        String p_busComponentId, 
        String p_description, 
        int p_companyNumber, 
        IConnectionPoint p_conPoint,
        IActivation p_activation)
    throws IllegalArgumentException
    {
        /* check the validity of the arguments */
        if ( p_conPoint == null )
        { throw new IllegalArgumentException("Argument connectionpoint for createBusComponent may not be null"); }

        if ( p_busComponentId == null )
        { throw new IllegalArgumentException("Argument busComponentId for createBusComponent may not be null"); }

        // Only checks that an equals sign appears somewhere: cn=Sales passes and Sales fails, and
        // the value is not otherwise parsed.
        if ( p_busComponentId.indexOf("=") < 0 )
        { throw new IllegalArgumentException("Argument busComponentId should have the form of a distinguished name"); }

        // The placeholder identifier is overwritten by setIdentifier below.
        com.valmeren.services.directory.BusComponent b3impl = new com.valmeren.services.directory.BusComponent("temp id", "");

        if ( p_description != null )
        { b3impl.setDescription(p_description); }

        // For example 42 is stored as "42", while 1000 or -5 are stored as "-1"; the number is
        // always set as a string.
        if ((p_companyNumber < 0) || (p_companyNumber > 999))
        {
            /* -1 is used as an indicator that no company was specified */
            b3impl.setCompanyNumber("" + -1);
        }
        else
        { b3impl.setCompanyNumber("" + p_companyNumber); }

        /* the identifier is the given distinguished name below the configured directory root */

        String directoryRoot = BusProperties.getProperty( "bus.services.directory.Root" );

        String p_user = System.getProperty("user.name");
        // Joins the given name and the configured root with a comma, so cn=Sales under a root of
        // o=corp becomes cn=Sales,o=corp.
        b3impl.setIdentifier(p_busComponentId + "," + directoryRoot );

        b3impl.setAdministratorID("Created with DirectoryToolkit API" );

        // The entry gets one fixed category.
        Vector categories = new Vector();
        categories.addElement("BaanERP");
        b3impl.setCategories(categories);

        /* reference to the owner: the current system user */

        b3impl.setOwnerID("uid=" + p_user);

        /* Register the connectionpoints at the newly created buscomponent */

         ConnectionPoint b3ConPoint = (ConnectionPoint)p_conPoint;
         // The cast requires p_conPoint to be this package's ConnectionPoint, as returned by
         // createConnectionPoint, or a ClassCastException is thrown; its wrapped library object is
         // registered as the only connection point.
         Vector cp = new Vector(); 
         cp.addElement(b3ConPoint.m_impl);
         b3impl.setConnectionPoints(cp);

        if ( p_activation != null )
        {
            // Same cast rule as for the connection point: the activation must be this package's
            // Activation, as produced by createActivation.
            Activation b3Ac = (Activation) p_activation;
            b3impl.setActivation(b3Ac.m_impl);
        }

        try
        {
            // The company number is always set above, so the constructor's check is expected to
            // pass; if it does throw, the checked exception is turned into an unchecked
            // RuntimeException instead of being declared.
            IBusComponent bus = new BusComponent(b3impl);

            if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
            {
                Log.message("DirectoryToolkit createBusComponent, Created new BusComponent successfully, Id = '" +
                    bus.getId() +
                    "' User = '" +
                    p_user +
                   "'");
            }
            return bus;
        }
        catch (com.valmeren.services.directory.AttributeNotSpecifiedException ee)
        { throw new RuntimeException( "AttributeNotSpecifiedException in createBusComponent, this was not supposed to happen"); }
    }


    /**
     * Deletes an entry by first retrieving it by identifier and then passing the retrieved object
     * to deleteBusComponent; a failure in either step becomes a DirectoryException.
     */
    public void removeBusComponent( String p_busComponentId )
    throws IllegalArgumentException,
    DirectoryException
    {
        if (p_busComponentId == null)
        { throw new IllegalArgumentException("Argument busComponent in function removeBusComponent may not be null"); }

        try
        {
	       setDirectory();

            com.valmeren.services.directory.BusComponent busComp = s_directory.retrieveBusComponent(p_busComponentId);
            s_directory.deleteBusComponent(busComp);
        }
        catch (com.valmeren.services.directory.DirectoryException ee)
        {
            if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
            {Log.message("DirectoryToolkit removeBusComponent DirectoryException : " + ee.getMessage()); }

            throw createDirectoryException(ee.getMessage());
        }
    }

    /**
     * Lazily creates the shared directory through a new DirectoryServiceProvider, and once
     * s_directory is set, later calls return at once. If getDirectoryService throws, the field
     * stays null and the next call tries again.
     */
    private void setDirectory()
    throws com.valmeren.services.directory.DirectoryException
    {
            if (s_directory == null)
            {
            	DirectoryServiceProvider dServiceProvider = new DirectoryServiceProvider();
                s_directory = dServiceProvider.getDirectoryService();
            }
    }


    /**
     * Builds an unsaved activation record; all four strings are required and are passed to the
     * library unchanged.
     */
    public IActivation createActivation
    ( String p_serviceReference,
      String p_type,
      String p_serverTimeout,
      String p_policy )
    throws IllegalArgumentException
    {
        if ( p_serviceReference == null ||
             p_type == null ||
             p_serverTimeout == null ||
             p_policy == null)
        { throw new IllegalArgumentException( "String arguments for createActivation may not be null" ); }

        com.valmeren.services.directory.Activation b3impl = new com.valmeren.services.directory.Activation(
            p_serviceReference,
            p_type,
            p_serverTimeout,
            p_policy);

        Activation activation = new Activation(b3impl);

        if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
        { Log.message("DirectoryToolkit createActivation, Created new Activation successfully"); }

        return activation;
    }
    
/**
 * @see com.garrarix.b3.legacydirectory.DirectoryToolkit#listAllBusComponentIds()
 */
public String[] listAllBusComponentIds() throws DirectoryException
{
    // Collects the identifier of each entry returned by findAllBusComponents into a Vector, copies
    // them to an array and sorts that array in place before returning it. An empty directory
    // yields an empty array.
    try
    { 
        setDirectory();
        Enumeration e = s_directory.findAllBusComponents(0);
        Vector result = new Vector();
    
        while (e.hasMoreElements())
        {
            com.valmeren.services.directory.BusComponent b3imp = 
                (com.valmeren.services.directory.BusComponent)e.nextElement();
            result.addElement(b3imp.getIdentifier());
        }        
        String[] stringArray = new String[result.size()];
        result.copyInto(stringArray);
        
        if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
        { Log.message("DirectoryToolkit listAllBusComponentIds returned a list of " + 
                stringArray.length + " buscomponentIds"); }            
        
        StringArraySorter.quicksortStringArray(stringArray);
        return stringArray;
    }
    catch ( com.valmeren.services.directory.DirectoryException ee )
    {
        if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
        {Log.message("DirectoryToolkit listAllBusComponentIds DirectoryException : " + ee.getMessage()); }
        throw createDirectoryException( ee.getMessage() );
    }    
}
/**
 * @see com.garrarix.b3.legacydirectory.DirectoryToolkit#insertBusComponent(IBusComponent)
 */
public void insertBusComponent(IBusComponent bc) throws IllegalArgumentException, DirectoryException
{
    if (bc == null)
    {
        throw new IllegalArgumentException(
            "Argument busComponent in function insertBusComponent may not be null");
    }
    
    // The cast requires bc to be this package's BusComponent, as returned by createBusComponent or
    // getBusComponent, since only that class exposes the library entry to store.
    BusComponent b3Bc = (BusComponent)bc;

    try 
    {
        setDirectory();        
        // This is where an entry built by createBusComponent is actually written to the directory.
        s_directory.storeBusComponent(b3Bc.m_impl);
        
        if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
        {Log.message("DirectoryToolkit insertBusComponent, Inserted BusComp. " + 
            "'" + b3Bc.getId()+ "' successfully in the directory"); }  
        
    }
    catch ( com.valmeren.services.directory.DirectoryException ee )
        {
        if (( Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
        {Log.message("DirectoryToolkit insertBusComponent DirectoryException : " + ee.getMessage()); }

        throw createDirectoryException( ee.getMessage() );
    }
}

}
