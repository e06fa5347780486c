package com.valmeren.services.licensing;

/**
 * Class that handles Concurrent User Licenses: one license of the product's
 * pool for the user running this JVM, for as long as it is confirmed.
 *
 * A concurrent license counts only while the SLM server knows of it, so it is
 * never cached: without the SLM server there is no license.
 */
public class ConcurrentUserLicense extends License {

	/**
	 * Constructor, requests the license for the current user.
	 * @param idNr the product id
	 * @exception LicenseException thrown if the SLM client is not correctly installed
	 */
	public ConcurrentUserLicense( int idNr ) throws LicenseException {
		super( idNr );
	}

	/**
	 * No cache: nothing is found offline.
	 */
	protected com.garrarix.bclm.License readLicenseFromCache( 
		int idNr, String application, String userName, String hostName ) {
		return null;
	}

	/**
	 * No cache: nothing is stored.
	 */
	protected void writeLicenseToCache( int idNr, String application, String userName,
		String hostName, com.garrarix.bclm.License bclm ) {
	}
}
