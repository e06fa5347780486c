package com.valmeren.connection.msmq;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.connection.NotHandledException;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.util.MRUCache;

import java.util.Enumeration;
import java.util.Hashtable;

/*************************************************************
 * Title: OBW Connection for Microsoft Message Queue
 * Description: Implementation of OBW Connection for Microsoft Message Queue.
 * 
 ***************************************************************/
public class Connection extends Thread implements IConnection {
	private static final String protocol = "msmq";

	private static int threadInstance = 0;

	private BusComponent id = null;

	private BusListener listener = null;

	private MessageQueue reader;

	private MRUCache messageWriters = new MRUCache(50);

	private boolean available = false;

	/**
	 * Maps a serving URI to the connection reading it in this JVM. send checks it so that messages
	 * to a local reader skip the queue.
	 */
	private static Hashtable activeConnections = new Hashtable();

	private URI servingURI;

	static int timeout = 1000;

	// the read timeout may be overridden by a bus property
	static {
		// If the property is missing or not an integer, the 1000 ms default is kept.
		try {
			timeout = Integer.parseInt(BusProperties
					.getProperty("bus.queue.read.timeout"));
		} catch (NullPointerException ignore) {
		} catch (NumberFormatException ignore) {
		}
	}

	/**
	 * Initializes the connection with the local tag represented by the <id>.
	 * 
	 * @param id
	 *            The client to connect with.
	 * @throws BusException
	 *             If the connection is already opened, or could not be opened
	 */
	public synchronized void initialize(BusComponent id) throws BusException {
		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
			Log.message("Opening MSMQ Connection for Connection "
					+ id.getIdentifier());
		}

		if (this.available) {
			throw new BusException("Connection already opened");
		}

		this.id = id;

		this.servingURI = getMSMQUri(id);

		// Only one connection per URI may read in this JVM. A second initialize for the same URI
		// is refused.
		if (activeConnections.get(this.servingURI) != null) {
			throw new BusException("MSMQ Connection already available for "
					+ id.getIdentifier());
		}

		// As in initialize(ConnectionPoint), a URI with no queue path gives a send-only connection.
		if (MessageQueue.getPathName(this.servingURI) != null) {
			this.reader = new MessageQueue(this.servingURI, 2, timeout);
			activeConnections.put (servingURI, this);
		}

		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
			Log.message("Opened MSMQ Connection for Connection"
					+ id.getIdentifier());
		}
	}

	/**
	 * Initializes the connection with the queue name represented by the
	 * connection point <cp>.
	 * 
	 * @param cp
	 *            The connection point to connect with.
	 * @throws BusException
	 *             If the connection is already opened, or could not be opened
	 */
	public synchronized void initialize(ConnectionPoint cp) throws BusException {
		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
			Log.message("Initializing MSMQ Connection for Connection uri "
					+ cp.getURI());
		}

		if (this.available) {
			throw new BusException("Connection already opened");
		}

		this.servingURI = cp.getURI();

		if (!protocol.equals(this.servingURI.getProtocol())) {
			throw new BusException(
					"Connection point has invalid protocol for msmq");
		}

		if (activeConnections.get(this.servingURI) != null) {
			throw new BusException("MSMQ Connection already available for "
					+ this.servingURI);
		}

		// A URI with no queue path gives a send-only connection. It has no reader and is not
		// registered, and run returns at once.
		if (MessageQueue.getPathName(this.servingURI) != null) {
			this.reader = new MessageQueue(this.servingURI, 2, timeout);
			activeConnections.put(this.servingURI, this);
			if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
				Log.message("Initialized MSMQ Connection on uri "
						+ this.servingURI);
			}
		} else {
			this.reader = null;
			if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
				Log.message("Initialized send-only MSMQ Connection");
			}
		}
	}

	/**
	 * Shut the connection down and close all open streams. This also removes
	 * the connection from the open connections list.
	 * 
	 * @throws BusException
	 *             If the connection is not open
	 */
	public synchronized void close() throws BusException {
		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
			Log.message("Closing MSMQ Connection for uri " + this.servingURI);
		}

		if (!this.available) {
			throw new BusException("Connection is not open");
		}

		// The flag is cleared before the reader is closed. The read error the close causes in run
		// is then treated as a normal end rather than a failure.
		this.available = false;

		if (this.reader != null) {
			this.reader.close();
		}

		Enumeration e = this.messageWriters.elements();
		while (e.hasMoreElements()) {
			((MessageQueue) e.nextElement()).close();
		}

		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
			Log.message("Closed MSMQ Connection for uri " + this.servingURI);
		}

		// Dropping the registration makes later sends to this URI go through MSMQ again.
		activeConnections.remove(this.servingURI);
	}

	/**
	 * Starts the reader thread to receive messages.
	 * 
	 * @throws BusException
	 *             If the connection is already open
	 */
	public synchronized void open() throws BusException {
		if (this.available) {
			throw new BusException("Connection already opened");
		}

		this.available = true;

		// A Thread can be started only once, so a connection that has been closed cannot be opened
		// again. start would throw IllegalThreadStateException.
		this.start();
		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
			if (this.reader != null) {
				Log.message("Started reading on uri " + this.servingURI);
			} else {
				Log.message("Started anonymous msmq client (only for sending)");
			}
		}
	}

	static final String MSMQ_CONNECTION_DLL = "eibmsmq";

	static boolean libLoaded = false;

	/**
	 * Default constructor. Loads the native msmq library if it is not loaded
	 * yet.
	 * 
	 * @throws BusException
	 *             If the native library cannot be loaded
	 */
	public Connection() throws BusException {
		super("MSMQ Connection " + (threadInstance++));

		// libLoaded is static, so the native library is loaded at most once per class rather than
		// once per connection.
		if (!libLoaded) {
			try {
				System.loadLibrary(MSMQ_CONNECTION_DLL);
				libLoaded = true;
			} catch (UnsatisfiedLinkError ex) {
				throw new BusException(ex.toString());
			}
		}
	}

	/**
	 * Iterates through the connection points contained in <id> and returns the
	 * URI of the MSMQ Connection point (if available).
	 * 
	 * @param id
	 *            The client to search in for the MSMQ Connection point.
	 * @return The URI of the MSMQ Connection point.
	 * @throws BusException
	 *             If no MSMQ Connection point is available.
	 */
	private URI getMSMQUri(BusComponent id) throws BusException {
		Enumeration cps = id.getConnectionPoints();
		while (cps.hasMoreElements()) {
			try {
				ConnectionPoint cp = (ConnectionPoint) cps.nextElement();
				URI uri = cp.getURI();
				if (protocol.equals(uri.getProtocol())) {
					return uri;
				}
			} catch (MalformedURIException ex) {
				if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
					Log.exception(ex);
				}
			}
		}

		throw new BusException("Cannot find MSMQ URI for component "
				+ id.getIdentifier());
	}

	/**
	 * Used to install a Listener.
	 * 
	 * @param listener -
	 *            implementation that can handle the Message.
	 * @throws BusException
	 *             If the connection is already open
	 */
	public synchronized void installBusListener(BusListener listener)
			throws BusException {
		// The listener can only be changed while the connection is not open.
		if (this.available) {
			throw new BusException("Connection already opened");
		}

		this.listener = listener;
	}

	/**
	 * Returns the protocol for which this connection supports
	 * 
	 * @return The string "msmq".
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * After MSMQ Connection.open is called in the Bus, this method is used to
	 * listen to incoming messages from MSMQ, which are received and then given
	 * to the installed BusListener.
	 */
	public void run() {
	
		// A send-only connection has nothing to read, so its thread ends at once.
		if (this.reader == null) {
			return;
		}

		try {
			while (this.available) {
				try {
					byte[] data = this.reader.read();

					if (data != null) {
						if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
							Log.message("Received a message of size "
									+ (data.length) + " on " + servingURI);
							if ((Log.FULL & Log.MASK) == Log.FULL) {
								Log.message(new String(data, "UTF8"));
							}
						}

						if (this.listener != null) {
							try {
								this.listener.onReceive(new Message(data));
							} catch (NotHandledException ex) {
								Log.exception(ex);
							}
						}
					}
				} catch (BusException ex) {
					// A read failure while the connection is open is logged, and clearing the flag
					// ends the loop. After close the same failure is expected.
					if (this.available) {
						Log.exception(ex);
						this.available = false;
					}else {
						// The queue has been closed, and this reader has
						// finished.
						if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
							Log.message(
									"Reading from MSMQ failed, and queue is no"
											+ " longer available. Probably the "
											+ "queue is closed.");
							Log.exception(ex);
						}
					}
				}
			}
		} catch (ThreadDeath td) {
			// ThreadDeath is rethrown so that a stopped thread really ends. Any other Throwable
			// stops reading and is logged.
			throw td;
		} catch (Throwable t) {
			this.available = false;
			Log.message("Exception in MSMQ message handler loop:");
			Log.exception(t);
		}
	}

	/**
	 * Sends the message on the MSMQ protocol.
	 * 
	 * @param message -
	 *            the message to send.
	 * @throws BusException
	 *             If the connection is not open or the message cannot be sent
	 */
	public void send(com.valmeren.connection.Message message) throws BusException {
		if (!this.available) {
			throw new BusException("Connection is not open");
		}

		URI uri = message.getURI();

		if (uri == null) {
			// A message without a URI is sent to the receiver's first msmq connection point.
			// BusException is thrown if the receiver has none.
			uri = getMSMQUri(message.getReceiver());
		}

		Connection localConn = (Connection) activeConnections.get(uri);

		// The destination is read by a connection in this JVM. A copy is handed straight to its
		// listener on the sender's thread, and nothing is written to MSMQ.
		if (localConn != null) {

			// inproc Connection, no need to send a disk message
			com.valmeren.connection.Message msg = message.copy();

			if (localConn.listener != null) {
				localConn.listener.onReceive(msg);
			}
		} else {
			if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
				Log.message("Now to send a message of size "
						+ message.getText().length + " to " + uri);
			}

			// Writer queues are kept per destination URI, up to 50 of them. A queue displaced from
			// the cache is closed.
			MessageQueue writer = (MessageQueue) this.messageWriters.get(uri);

			if (writer == null) {
				writer = new MessageQueue(uri, 4, timeout);

				MessageQueue old = (MessageQueue) this.messageWriters.put(uri,
						writer);

				if (old != null) {
					old.close();
				}
			}

			byte[] out = message.getText();
			writer.write(out);

			if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
				Log.message("Just wrote the message");
			}
		}
	}
}
