/*
 * Entry point of the SSL socket transport, registered under the protocol name "sslsocket". On
 * initialize it fills in the default host on the connection point's URI. It then builds either a
 * client or a server SSL connection, depending on what the point asks for. SocketCreation makes
 * the actual sockets and reads the cipher suite list held here.
 */
package com.valmeren.connection.sslsockets;

import com.valmeren.exception.BusException;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;

public class Connection
	extends com.valmeren.connection.bidisockets.Connection {

	/**
	 * Cipher suite names passed to setEnabledCipherSuites on every client and server SSL socket
	 * that SocketCreation makes. A name the platform does not support makes that call throw, and
	 * the new socket is then closed.
	 */
	public static String[] ENABLED_CIPHER_SUITES = new String[] {
		"SSL_DH_anon_WITH_RC4_128_MD5",
		"SSL_DH_anon_WITH_DES_CBC_SHA",
		"SSL_DH_anon_WITH_3DES_EDE_CBC_SHA",
		"SSL_DH_anon_EXPORT_WITH_RC4_40_MD5",
		"SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA"
	};

	/**
	 * Construct an SSL socket connection.
	 */
	public Connection() {
		super("sslsocket");
	
		if((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("SSL.Connection");
	}

	public void initialize(ConnectionPoint p) throws BusException {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
		Log.message("SSL.Connection.initialize(ConnectionPoint)");
	
		// set default host name
		URI uri = p.getURI();
		// The host is resolved through the parent class, and the URI is set back on the point
		// afterwards so the connection initialized below reads the filled-in host.
		uri.setHost(com.valmeren.connection.bidisockets.Connection.getHost(uri));
		p.setURI(uri);
	
		// The flag is kept in the inherited field. The new connection gets the same point, and a
		// server connection also gets the inherited protocol name.
		m_isClientConnection = p.isClientConnection();
		if (m_isClientConnection) {
			// create client connection
			m_connection = new com.valmeren.connection.sslsockets.ClientConnection();
			m_connection.initialize(p);
		} else {
			// create server connection
			m_connection = new com.valmeren.connection.sslsockets.ServerConnection(m_protocol);
			m_connection.initialize(p);
		}
	}
}
