package com.garrarix.b3.server;

import com.valmeren.services.licensing.LicenseException;

/**
 * Thrown when a server runtime cannot initialize its server license.
 */
public class ServerLicenseException extends LicenseException
{
	/**
	 * @param message The reason the license failed.
	 */
	public ServerLicenseException(String message)
	{
		super(message);
	}

}	// end class
