/*
 * Builds SSL client and server sockets from the platform's default factories and applies the
 * sslsocket Connection's cipher suite list to each before returning it. All javax.net.ssl
 * references live in this class, so ClientConnection and ServerConnection touch those classes only
 * when a socket is requested. That is where they catch NoClassDefFoundError. Both methods follow
 * one shape: get the default factory, create the socket, set the suites, and close on failure.
 */
package com.valmeren.connection.sslsockets.utils;

import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class avoids the instantiation of SSLServerSockets when running the
 * framework with Java 1.3.
 * 
 */

public class SocketCreation  {

	public static ServerSocket createServerSocket(int port, int backlog, InetAddress hostAddress) throws IOException, BusException {
		javax.net.ServerSocketFactory ssf = null;

		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("Creating SSLServerSocket on port " + port);

		ssf = (javax.net.ssl.SSLServerSocketFactory) javax.net.ssl.SSLServerSocketFactory.getDefault();

		if (ssf == null)
			throw new com.valmeren.exception.BusException("Failed to retrieve default SSLServerSocketFactory");

		ServerSocket ls = ssf.createServerSocket(port, backlog, hostAddress);

		javax.net.ssl.SSLServerSocket ss = (javax.net.ssl.SSLServerSocket) ls;

		if (ss == null)
			throw new com.valmeren.exception.BusException("Failed to create an SSL server socket");

		// If the suite list is rejected, for example because a name is unknown to the platform,
		// the just-bound socket is closed before the exception goes on. This keeps the port from
		// being held by an unusable socket.
		try {
			ss.setEnabledCipherSuites(com.valmeren.connection.sslsockets.Connection.ENABLED_CIPHER_SUITES);
		} catch (RuntimeException e) {
			ls.close();
			throw e;
		}

		return ls;
	}
	
	/**
	 * When createSocket returns, the socket is already connected to host and port from localHost
	 * and localPort. The log line reports the local port, not the remote one.
	 */
	public static Socket createClientSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, BusException {
		javax.net.SocketFactory sf = null;

		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("Creating SSLSocket on port " + localPort);

		sf = (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();

		if (sf == null)
			throw new com.valmeren.exception.BusException("Failed to retrieve default SSLSocketFactory");

		Socket ls = sf.createSocket(host,port,localHost,localPort);

		javax.net.ssl.SSLSocket ss = (javax.net.ssl.SSLSocket) ls;

		if (ss == null)
			throw new com.valmeren.exception.BusException("Failed to create an SSL server socket");

		// As with the server socket, a rejected suite list closes the connected socket before
		// rethrowing, since the caller never receives it and could not close it.
		try {
			ss.setEnabledCipherSuites(com.valmeren.connection.sslsockets.Connection.ENABLED_CIPHER_SUITES);
		} catch (RuntimeException e) {
			ls.close();
			throw e;
		}

		return ls;
	}
}
