/*
 * Supplies the client side of the SSL socket transport by reusing the bidirectional-socket client
 * connection and changing only how its socket is made. SocketCreation builds that socket, so the
 * SSL socket arrives with the shared cipher suite list already set.
 */
package com.valmeren.connection.sslsockets;

import com.valmeren.connection.sslsockets.utils.SocketCreation;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Client Connection for the sslsockets protocol.
 * 
 */

class ClientConnection extends com.valmeren.connection.bidisockets.ClientConnection {

	public ClientConnection() {
		super();
	
		if((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("SSL.ClientConnection");
	}
	
	protected Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, BusException {
		// A NoClassDefFoundError from the helper means the SSL classes could not be loaded. It is
		// logged and turned into a BusException, so callers see the transport's usual checked
		// failure rather than an Error.
		try {
			// using a helper class to avoid instantiation of SSLSocketFactory
			// when running with Java 1.3
			return SocketCreation.createClientSocket(host, port, localAddress, localPort);
		} catch (NoClassDefFoundError e) {
			if((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.message("Transport SSLSockets can only be used in combination with Java 1.4 or later (" + e.toString() + ")");
			throw new BusException("Transport SSLSockets can only be used in combination with Java 1.4 or later (" + e.toString() + ")");
		}
	}

}
