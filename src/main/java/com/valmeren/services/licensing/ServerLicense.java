package com.valmeren.services.licensing;

import java.util.Hashtable;

/**
 * Class that handles Server Licenses: the license a server (connector or
 * adapter) holds for the product it serves. The connector name is the user
 * the license is requested for, so each connector of a host has its own.
 *
 * The cache is kept in memory for the life of the process: when the SLM
 * server cannot be reached, a server that requested its license before in
 * this process goes on with the answer it got then. As for every cached
 * license, an answer that was not valid, or has no days left, is not used.
 */
public class ServerLicense extends License {

	/**
	 * The last SLM answers, by product, application, user and host.
	 */
	private static Hashtable s_cache = new Hashtable();

	/**
	 * Constructor, requests the server license.
	 * @param idNr the product id
	 * @param connectorName the name of the connector, used as the user name
	 * @exception LicenseException thrown if the SLM client is not correctly installed
	 */
	public ServerLicense( int idNr, String connectorName ) throws LicenseException {
		super( idNr, connectorName );
	}

	protected com.garrarix.bclm.License readLicenseFromCache( 
		int idNr, String application, String userName, String hostName ) {
		return (com.garrarix.bclm.License) s_cache.get( cacheKey( idNr, application, userName, hostName ) );
	}

	protected void writeLicenseToCache( int idNr, String application, String userName,
		String hostName, com.garrarix.bclm.License bclm ) {
		if( bclm != null ) {
			s_cache.put( cacheKey( idNr, application, userName, hostName ), bclm );
		}
	}

	private static String cacheKey( int idNr, String application, String userName, String hostName ) {
		return idNr + ";" + application + ";" + userName + ";" + hostName;
	}
}
