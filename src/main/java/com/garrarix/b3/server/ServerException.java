package com.garrarix.b3.server;

/**
 * Thrown by the server runtime when a request cannot be handled by the
 * server implementation.
 */
public class ServerException extends Exception
{
	/**
	 * @param message The reason.
	 */
	public ServerException(String message)
	{
		super(message);
	}

}	// end class
