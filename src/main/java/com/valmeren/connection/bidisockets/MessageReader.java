package com.valmeren.connection.bidisockets;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.connection.NotHandledException;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One daemon thread per socket reads frames until the stream fails, then closes itself.
 */
class MessageReader extends Thread {

    /**
     * Keeps track on number of threads, used to name threads in a decent way.
     */
	private static int s_threadInstance = 0;
	private static int s_noReceived = 0;
	private Socket m_socket; // The socket we process data on
	private DataInputStream m_inputStream;
	private BusListener m_listener;
	private IConnection m_connection = null;
	private Vector m_readers = null;
	private Hashtable m_writers = null;

	/**
	 * Closes the socket, unregisters this reader and closes
	 * the writers registered for the socket.
	 */
	synchronized void close() {

		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("MessageReader.close");

		if (m_socket != null)
			try {
				// Closing the socket makes a read blocked in run fail, which ends the thread.
				m_socket.close();
				m_inputStream.close();
			} catch (java.io.IOException e) {
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.exception(e);
			}

		if (m_readers != null)
			synchronized (m_readers) {
				m_readers.removeElement(this);
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.message("Removed reader, no of readers: " + m_readers.size());
			}
		// Writers registered for this socket are closed as well, but only when a writer table was
		// given.
		if(m_writers != null)
			MessageWriter.close(m_socket, m_writers);
			
		//Break references
		m_inputStream = null;
		m_socket = null;

		// Let other threads run
		Thread.yield();

	}
	MessageReader(Socket s, BusListener listener) throws BusException {

		// The client form has no connection, reader list or writer table, so nothing is registered
		// and no responses are tracked.
		this(s, listener, null, null, null);

	}

	MessageReader(
		Socket s,
		BusListener listener,
		IConnection connection,
		Vector readers,
		Hashtable writers)
		throws BusException {
		// Threads are numbered from a static counter, for example MessageReaderThread-0.
		super("MessageReaderThread-" + s_threadInstance++);
		// A daemon thread does not keep the JVM alive while the connection stays open.
		this.setDaemon(true);
		m_listener = listener;
		m_socket = s;
		m_connection = connection;
		m_readers = readers;
		m_writers = writers;
		
		/**
		 * Disable Nagle's algorithm
		 */
		try {
			m_socket.setTcpNoDelay(true);
		} catch (SocketException se) {
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.message("Could not set tcp-no-delay: " + se);
		}

			try {
				BufferedInputStream bis =
					new BufferedInputStream(m_socket.getInputStream(), Connection.BUFFER_SIZE);
				m_inputStream = new DataInputStream(bis);
	            m_socket.setSoTimeout(Connection.SOCKET_TIMEOUT);

			} catch (IOException e) {
				BusException be =
					new BusException(
						"Could not open input stream on reading socket " + e);
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.exception(be);
				throw be;
			}

		if (m_readers != null)
			synchronized (m_readers) {
				// The reader is registered before it starts, so close can always remove it.
				m_readers.addElement(this);
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.message("Added reader, no of readers: " + m_readers.size());
			}		
		
		
		// The thread starts only after the streams are set up, so run never sees a null stream.
		start();

	}
	
	public void run() {

		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageReader.run");

		// Every exit path, including exceptions thrown by the listener, closes the reader in the
		// finally block.
		try {
		try {
			while (true) {
			// For a server-connection the socket is registered with the
			// message, so that the response can be sent back on it.

	{
		Message msg = MessageProtocol.read(m_inputStream);

		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING) {
			s_noReceived++;
			Log.message("No of messages received: "+s_noReceived);
		}

		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message(
				"Receive "
					+ msg.getText().length
					+ " on "
					+ m_socket);

		// Simple diagnostics
		if ((Log.MASK & Log.FULL) == Log.FULL)
			Log.message(msg.toString());

		if (m_connection instanceof ServerConnection)
			MessageWriter.register(msg, m_socket, m_connection, m_writers);

		// NotHandledException is logged and reading continues. Any other exception from the
		// listener ends the loop.
		if (m_listener != null)
			try {
				// Let buscom-listener handle it
				m_listener.onReceive(msg);
			} catch (NotHandledException nhe) {
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.message(
						"Listener did not handle message. Ignoring it. Exception: "
							+ nhe);
			}
	}

			}

		} catch (java.io.InterruptedIOException e) {
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION) {
				Log.exception(e);
				Log.message("Timeout for waiting on data expired.");
			}

		} catch (java.io.IOException ioe) {

			// This exception occures, when the client end did
			// close the socket, so no need to stack-trace this.
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION) {
				Log.message("Got IO/Socket Exception, " + ioe.getMessage());
			}
		
		} catch (Exception e) {

			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.exception(e);
		}
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.message("Ready processing, stopping reader thread");
		} finally {
			// Make sure that socket gets clean
			// upon unexpected exceptions
			this.close();
		}
	}

}
