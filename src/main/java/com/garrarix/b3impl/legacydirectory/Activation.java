/*
 * Adapts an activation record from the wrapped directory library to the IActivation interface,
 * forwarding each getter to the held object, which the package-private constructor requires to be
 * non-null.
 */
package com.garrarix.b3impl.legacydirectory;

import com.garrarix.b3.legacydirectory.IActivation;

class Activation implements IActivation
{
    /* Wrapped implementation class */
    com.valmeren.services.directory.Activation m_impl;

    public String getServiceReference()
    { return m_impl.getServiceReference(); }

    /**
     * Rejecting null here lets every getter call m_impl without a check.
     */
    Activation( com.valmeren.services.directory.Activation p_impl ) throws IllegalArgumentException
    {
        if ( p_impl != null )
        { m_impl = p_impl; }
        else
        { throw new IllegalArgumentException( "p_impl must be non-null" ); }
    }

    public String getType()
    { return m_impl.getType(); }

    public String getServerTimeout()
    { return m_impl.getServerTimeout(); }

    public String getPolicy()
    { return m_impl.getPolicy(); }
}
