/*
 * Chooses a connection point whose URI protocol matches m_protocol, replaces a "localhost" host
 * with the local machine's name, and hands the work to a ClientConnection or ServerConnection
 * chosen by the point's client flag. Every later call (open, close, send, installBusListener) goes
 * straight to that inner connection, so initialize must run first. The package-visible constants
 * are shared with ClientConnection, MessageReader and MessageProtocol.
 */
package com.valmeren.connection.bidisockets;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * Baseclass for bi-directional socket connections
 */

public class Connection implements IConnection {
	
	/**
	 * Matched against each connection point's URI protocol in getBiDiSocketCP and passed to
	 * ServerConnection; the Connection(String) constructor lets a subclass use another name.
	 */
	protected String m_protocol = "bidisocket";
	
	/**
	 * ClientConnection compares its policy to this ignoring case; any other policy takes the fixed
	 * port-range path there.
	 */
	static final String VARIABLE_POLICY = "variable";
	/**
	 * Size in bytes of the buffered socket streams, and the largest chunk MessageProtocol.readData
	 * reads at once.
	 */
	static final int BUFFER_SIZE = 100000;
	static final int DEFAULT_BACKLOG = 50;
	/**
	 * MessageReader passes this to setSoTimeout; zero means reads block with no timeout.
	 */
	static final int SOCKET_TIMEOUT = 0;
	private static final String LOCALHOST = "localhost";
	
	/**
	 * Cache whether it is a client or server connection.
	 */
	protected boolean m_isClientConnection = false;
	/**
	 * Actual implementation.
	 */
	protected IConnection m_connection = null;
	
	/* (non-Javadoc)
	 * @see com.valmeren.connection.IConnection#initialize(com.valmeren.services.directory.BusComponent)
	 */
	public void initialize(BusComponent bc) throws BusException {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection.initialize(BusComponent)");
		// Throws a BusException when no connection point of the component carries the matching
		// protocol.
		ConnectionPoint conpt = getBiDiSocketCP(bc);
		// Copies the component's client flag onto the point, since initialize(ConnectionPoint)
		// picks the implementation from it.
		conpt.isClientConnection(bc.isClientComponent());
		initialize(conpt);
	}

	/* (non-Javadoc)
	 * @see com.valmeren.connection.IConnection#initialize(com.valmeren.services.directory.ConnectionPoint)
	 */
	public void initialize(ConnectionPoint conp) throws BusException {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection.initialize(ConnectionPoint)");
				
		// Replace "localhost" in the URI with the local host-name
		URI uri = conp.getURI();
		// The resolved host is written back with setURI, so the connection point itself keeps the
		// real host name.
		uri.setHost(getHost(uri));
		conp.setURI(uri);
		
		m_isClientConnection = conp.isClientConnection();
		if(m_isClientConnection){
			m_connection = new ClientConnection();
			m_connection.initialize(conp);
		} else {
			m_connection = new ServerConnection(m_protocol);
			m_connection.initialize(conp);
		}
	}

	/* (non-Javadoc)
	 * @see com.valmeren.connection.IConnection#close()
	 */
	public void close() throws BusException {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection.close");

		// m_connection is only set by initialize, so calling this earlier dereferences null.
		m_connection.close();
	}

	/* (non-Javadoc)
	 * @see com.valmeren.connection.IConnection#open()
	 */
	public void open() throws BusException {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection.open");
		m_connection.open();		
	}

	/**
	 * Creates uninitialized Connection
	 */
	public Connection() {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection()");
	}

	/**
	 * Enables subclassing
	 * @param protocol used on sending
	 */
	public Connection(String protocol) {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection(String)");

		m_protocol = protocol;
	}
	static protected String getHost(URI uri) throws BusException {
		String host = uri.getHost();
		// Exact, case-sensitive match: "localhost" becomes the local host name, while "LocalHost"
		// or any other name is returned unchanged.
		if(LOCALHOST.equals(host)){
			try {
				host = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				// An unresolvable local host surfaces as a BusException wrapping the
				// UnknownHostException.
				BusException be = new BusException(e);
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.exception(be);
				throw be;
			}
		}
		return host;
		
	}
	private ConnectionPoint getBiDiSocketCP(BusComponent comp)
		throws BusException {
		
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection.getBiDiSocketCP");

		ConnectionPoint res = null;
		// The first matching point wins through the break; a point whose URI is malformed is
		// logged and skipped, and the search goes on.
		for(Enumeration cpenum = comp.getConnectionPoints(); cpenum.hasMoreElements(); ){
			ConnectionPoint cp = null;
			try {
				cp = (ConnectionPoint)cpenum.nextElement();
				String protocol = cp.getURI().getProtocol();
				if(m_protocol.equals(protocol)){
					res = cp;
					if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
						Log.message("Found connectionpoint with URI: " + res.getURI());
					break;
				}
			} catch (MalformedURIException e) {
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.exception(e);
			}
		}
		// Reached when the component has no points or none matched.
		if(res == null){
			BusException be = new BusException("Cannot find matching connectionpoint for buscomponent " 
						+ comp.getIdentifier());
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.exception(be);
			throw be;
		}
		return res;
	}
	public void installBusListener(BusListener listener) throws BusException {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("Connection.installBusListener");

		m_connection.installBusListener(listener);
	}
	public void send(Message msg) throws BusException {
		
		// Log placeholder for a message without a destination URI.
		String destinationHostName = "*unknown*";
		URI destinationURI = msg.getURI();
		if (destinationURI != null) {
		   destinationHostName = "" + destinationURI;
		}
		
		if ((Log.MASK & Log.FULL) == Log.FULL) {
		   // Full logging adds the whole message text; both levels report its byte length.
		   Log.message("" + m_protocol + " sending " + msg.getText().length + " bytes to " + destinationHostName + " :\n" + msg);
		} else if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION) {
			Log.message("Connection.send");
			Log.message("Sending " + msg.getText().length + " bytes to " + destinationHostName);
		}
		m_connection.send(msg);

	}
}
