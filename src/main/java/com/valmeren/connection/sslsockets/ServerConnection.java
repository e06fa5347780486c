/*
 * Server listener for the SSL socket transport. It keeps the bidirectional-socket listener's
 * behaviour under the given protocol name and changes only how the listening socket is made.
 * SocketCreation supplies an SSL server socket with the shared cipher suites enabled.
 */
package com.valmeren.connection.sslsockets;

import com.valmeren.connection.sslsockets.utils.SocketCreation;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The server listener.
 * 
 */

class ServerConnection extends com.valmeren.connection.bidisockets.ServerConnection {

	public ServerConnection(String protocolName) {
		super(protocolName);
	}

/**
 * Synchronized on the listener, so two threads cannot build a server socket through it at once. A
 * missing SSL class surfaces as NoClassDefFoundError and is logged and rethrown as BusException.
 */
protected synchronized ServerSocket createServerSocket(int port, int backlog, InetAddress hostAddress) throws IOException, BusException {
	try{
		// using a helper class to avoid instantiation of SSLServerSocketFactory
		// when running with Java 1.3
		return SocketCreation.createServerSocket(port, backlog, hostAddress);
		} catch (NoClassDefFoundError e) {
			if((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.message("Transport SSLSockets can only be used in combination with Java 1.4 or later (" + e.toString() + ")");
			throw new BusException("Transport SSLSockets can only be used in combination with Java 1.4 or later (" + e.toString() + ")");
		}
}

}
