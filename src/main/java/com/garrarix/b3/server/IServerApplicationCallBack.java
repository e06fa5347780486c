package com.garrarix.b3.server;

/**
 * The IServerApplicationCallBack interface is implemented by the application
 * that runs a server runtime. The runtime reports license messages and other
 * information for the user through it.
 *<P>
 * Both methods must be public: license events reach them by reflection, on a
 * thread of their own.
 *
 * @see ServerRuntimeImpl
 */
public interface IServerApplicationCallBack
{
	/**
	 * Reports an informational message to the application.
	 * @param message The message.
	 */
	public void output(String message);

	/**
	 * Reports an error message to the application.
	 * @param errorMessage The error message.
	 */
	public void error(String errorMessage);

}	// end interface
