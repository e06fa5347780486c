package com.valmeren.connection.bidisockets;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.exception.NestedBusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Implements the client-side of a bi-directional socket connection.
 *
**/

public class ClientConnection implements IConnection {

	/**
	 * The local connection point.
	 */
	private ConnectionPoint m_connectionPoint = null;

	/**
	 * The client socket
	 */
	private Socket m_clientSocket = null;

	/**
	 * Write-stream on the client socket.
	 */
	private DataOutputStream m_dos = null;
	private BusListener m_listener = null;
	private MessageReader m_reader = null;

	/* (non-Javadoc)
	 * @see com.valmeren.connection.IConnection#initialize(com.valmeren.services.directory.BusComponent)
	 */
	public void initialize(BusComponent bc) throws BusException {
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("ClientConnection.initialize(BusComponent)");
		throw new BusException("Unexpected invocation");
	}

	/* (non-Javadoc)
	 * @see com.valmeren.connection.IConnection#close()
	 */
	public void close() throws BusException {
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("ClientConnection.close");

		// Closing the reader closes its socket, which ends its thread (a Thread.stop reaching
		// the thread while it ends can stop the JVM's cleaner and with it the JVM)
		if (m_reader != null) {

			// Let other threads run
			Thread.yield();
			// MessageReader.close closes the same socket this reader was given, so the socket
			// close below may find it already closed. Closing a socket twice has no further
			// effect.
			m_reader.close();
		}
		// Try to close the socket we got
		if (m_clientSocket != null) {
			try {
				m_dos.close();
				m_clientSocket.close();
			} catch (IOException e) {
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.exception(e);
			}
		}

		// Break references
		m_reader = null;
		m_clientSocket = null;
		m_dos = null;

		// Let other threads run
		Thread.yield();
	}

	/**
	 * Open the connection.
	 */
	public void open() throws BusException {
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("ClientConnection.open");
	}

	/**
	 * Create a new uninitialized ClientConnection.
	 */
	public ClientConnection() {
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("ClientConnection");

	}
	/**
	 * Creates a socket in the given range.
	 */
	private Socket createSocketInRange(
	       String remoteServer,
	       int port,
	       InetAddress localAddr,
	       int startPortRange,
	       int endPortRange)
		throws IOException, BusException {

	   Socket socket = null;
	   IOException ioe = null;
	   // Local ports are tried in ascending order, end port included, until one socket opens. For
	   // example, range 5000-5002 tries at most three ports.
	   for (int i = startPortRange; i <= endPortRange && socket == null; i++) {
	      try {
	         if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
	            Log.message("Trying to open port " + i);
	         socket = createSocket(remoteServer, port, localAddr, i);
	         if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
	            Log.message("Port " + i + " has been opened succesfully");
	      } catch (java.net.ConnectException ce) {
	         /**
	          * This exception is thrown when the server refuses on connecting,
	          * if we "could not bind", we will continue with the next port
	          */
	         if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
	            Log.message("Failed to connect to remote host using local port "
	                  + i + ": " + ce);
	         ioe = ce;
	         // A refusal by the server ends the scan at once. Only other IOExceptions move on to
	         // the next local port.
	         throw ioe;
	      } catch (IOException e) {
	         ioe = e;
	         // With a single-port range, the original error is rethrown rather than the generic
	         // range message below.
	         if (startPortRange == endPortRange)
	            throw ioe;
	      } catch (BusException e) {
	         throw e;
	      }
	   }
	   if (socket == null)
	      throw new IOException("Failed to open a socket in range " + startPortRange + "-" + endPortRange);
	   return socket;
	}

	/**
	 * Create a socket to the server addressed by the message.
	 */
	private Socket openSocket(Message msg) throws BusException {
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("ClientConnection.openSocket");

		Socket socket = null;

		URI clientURI = m_connectionPoint.getURI();
		String localHost = Connection.getHost(clientURI);
		int port = clientURI.getPort();
		int endPort = clientURI.getEndPort();

		URI serverURI = msg.getURI();
		String remoteHost= Connection.getHost(serverURI);
		int remotePort = serverURI.getPort();

		String policy = m_connectionPoint.getPolicy();

		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION) {
			Log.message("Client URI: " + clientURI);
			Log.message("Server URI: " + serverURI);
			Log.message("Policy: " + policy);
		}

		try {
			InetAddress localAddr = InetAddress.getByName(localHost);
			if (Connection.VARIABLE_POLICY.equalsIgnoreCase(policy)) {
				// A negative port becomes 0, which lets the system pick any free local port.
				if (port < 0) port = 0;
			    try {
			       socket = createSocket(remoteHost, remotePort, localAddr, port);
			    } catch (IOException ioe) {
			       // Under the variable policy, the configured port is only a preference. If it
			       // fails, any free local port is used.
			       socket = createSocket(remoteHost, remotePort, localAddr, 0);
			    }
			} else {
			   // The fixed policy needs a positive start port. When an end port is set, it must
			   // not lie below the start (equal to it means a single port).
			   if (port <= 0 || (endPort > 0 && port > endPort)) {
			      throw new BusException("Invalid port in uri " + clientURI);
			   }

			   // An end port that is not set (zero or negative) gives a range of just the start
			   // port. For example, port 6000 with end port -1 gives 6000-6000.
			   int endPortRange = endPort <= 0 ? port : endPort;
			   socket = createSocketInRange(remoteHost, remotePort, localAddr, port, endPortRange);
			}

			// Set local port which might have been selected automatically.
			URI uri = m_connectionPoint.getURI();
			// The bound local port is written back into the connection point URI, including one
			// picked automatically.
			uri.setPort(socket.getLocalPort());
			m_connectionPoint.setURI(uri);
		}
		catch (IOException e) {
			BusException be = new NestedBusException(e, "Failed to open connection");
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.exception(be);
			throw be;
		} catch (IllegalArgumentException iae) {
		    // IllegalArgumentException from the Socket constructor, such as for an out-of-range
		    // port, is wrapped the same way as I/O failures.
		    BusException be = new NestedBusException(iae, "Failed to open connection");
		    if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
		        Log.exception(be);
		    throw be;
		} catch (BusException e) {
			throw e;
		}

		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("Client socket opened on local port " + socket.getLocalPort());
		return socket;
	}

	/**
	 * The URI of this connection point supplies the local host and port range when the first
	 * socket is opened.
	 */
	public void initialize(ConnectionPoint conp) throws BusException {
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("ClientConnection.initialize(ConnectionPoint)");

		m_connectionPoint = conp;
	}

	/**
	 * The listener is handed to the reader created on the first send. Installing it later does not
	 * reach a reader that already exists.
	 */
	public void installBusListener(BusListener listener) throws BusException {
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("ClientConnection.installBusListener");

		m_listener = listener;

	}
	/**
	 * All socket creation goes through this method, both in openSocket and in createSocketInRange.
	 */
	protected Socket createSocket(String host, int port, InetAddress localAddr, int localPort) throws java.io.IOException, BusException {
		return new Socket(host, port, localAddr, localPort);
	}

	/**
	 * @param msg The message to send
	 * @throws BusException
	 */
	public void send(Message msg) throws BusException {

		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("ClientConnection.send");

		try {
			// Drop the references of a connection whose reader-thread
			// has stopped, so that a new socket gets opened.
			if (m_reader != null && !m_reader.isAlive()) {
				m_clientSocket = null;
				m_dos = null;
				m_reader = null;
			}
			// The socket is opened on the first send, toward that message's URI. Later messages
			// reuse it whatever their URI.
			if (m_clientSocket == null) {

				m_clientSocket = openSocket(msg);

				BufferedOutputStream bos;
				try {
					bos = new BufferedOutputStream(
					 m_clientSocket.getOutputStream(), Connection.BUFFER_SIZE);
				} catch (java.io.IOException e) {
					try {
						m_clientSocket.close();
					} catch (java.io.IOException ce) {
						if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
							Log.exception(ce);
					}
					m_clientSocket = null;
					throw e;
				}

				m_dos = new DataOutputStream(bos);

				// Set up the reader-thread
				m_reader = new MessageReader(
					m_clientSocket,
					m_listener);
			}

			// Write failures are only logged; send does not throw for them.
			MessageProtocol.write(m_dos, msg);

		}
		catch (java.io.IOException e) {
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.exception(e);
		}
	}

}
