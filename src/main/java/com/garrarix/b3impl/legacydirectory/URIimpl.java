/*
 * Adapts a URI object from the wrapped directory library to the URI interface by forwarding
 * toString and each component getter (host, path, protocol, port and remainder) to the held
 * object, which the constructor requires to be non-null.
 */
package com.garrarix.b3impl.legacydirectory;

import com.garrarix.b3.legacydirectory.URI;

class URIimpl implements URI
{
	private com.valmeren.services.directory.URI m_impl;
	
	public String toString() 
	{ return m_impl.toString(); }
	
	URIimpl( com.valmeren.services.directory.URI p_impl ) throws IllegalArgumentException
	{
		
		if ( p_impl != null )
		{ m_impl = p_impl; }
		else
		{ throw new IllegalArgumentException( "p_impl must be non-null" ); }
		
	}
		
	
	public String getRemainder() 
	{
		return m_impl.getRemainder();
	}

	
	public String getHost() 
	{
		return m_impl.getHost();
	}


	public String getPath() 
	{
		return m_impl.getPath();
	}


	public String getProtocol() 
	{
		return m_impl.getProtocol();
	}


	public int getPort() 
	{
		return m_impl.getPort();
	}

}
