/*
 * Adapts a connection point from the wrapped directory library to IConnectionPoint and wraps its
 * URI in URIimpl. Missing attributes map to defaults: false for the preferred flag, an empty
 * string for the policy, and null for an unparsable URI.
 */
package com.garrarix.b3impl.legacydirectory;

import com.garrarix.b3.legacydirectory.IConnectionPoint;
import com.garrarix.b3.legacydirectory.URI;

class ConnectionPoint implements IConnectionPoint
{
    /* Wrapped implementation class */
    com.valmeren.services.directory.ConnectionPoint m_impl;

    /**
     * Throwing MalformedURIException from here lets Toolkit.createConnectionPoint turn a bad URI
     * into an IllegalArgumentException at creation time.
     */
    ConnectionPoint (com.valmeren.services.directory.ConnectionPoint  p_impl)
    throws IllegalArgumentException,
    com.valmeren.services.directory.MalformedURIException
    {
        if ( p_impl != null )
        {
            m_impl = p_impl;

            /* pass the API call through for exceptions... */
            m_impl.getURI();
        }
        else
        { throw new IllegalArgumentException( "p_impl must be non-null" ); }
    }

    public boolean isPreferredConnection()
    {
        try
        { return m_impl.isPreferredConnection(); }
        catch (com.valmeren.services.directory.AttributeNotSpecifiedException ee)
        { return false; }
    }

    public URI getURI()
    {
        try
        {
            com.valmeren.services.directory.URI uriImpl = m_impl.getURI();
            return new URIimpl(uriImpl);
        }
        catch ( com.valmeren.services.directory.MalformedURIException ee )
        { return null; }
    }

    public String getPolicy()
    {
        try
        {
        	String polString = m_impl.getPolicy();
        	
        	// A null policy and an unspecified one both come back as an empty string, so callers
        	// never need a null check.
        	if ( polString == null )
        	{ return ""; }
        	else
        	{ return polString; }
        }
        catch (com.valmeren.services.directory.AttributeNotSpecifiedException ee)
        { return ""; }
    }
}
