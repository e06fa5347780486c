package com.valmeren.connection.msmq;

import com.valmeren.exception.BusException;
import com.valmeren.services.directory.URI;

/*************************************************************
 * Title: Message Queue
 * Description: One open Microsoft Message Queue, reached through the native library eibmsmq,
 * which the Connection loads. A queue is opened either to read (access 2) or to write
 * (access 4) the raw bytes of messages.
 *
 ***************************************************************/
public class MessageQueue {
	private static final int RECEIVE_ACCESS = 2;

	private static final int SEND_ACCESS = 4;

	/** The native queue handle, 0 once the queue is closed. */
	private long handle;

	private final Object lock = new Object();

	private String pathName;

	private int timeout;

	/**
	 * Opens the queue that <uri> names.
	 * 
	 * @param uri
	 *            An msmq URI with a queue path, for example msmq://host/private$/sales.
	 * @param access
	 *            2 to read from the queue, 4 to write to it.
	 * @param timeout
	 *            The milliseconds read waits for a message; a negative value waits without end.
	 * @throws BusException
	 *             If the URI names no queue or the queue cannot be opened
	 */
	public MessageQueue(URI uri, int access, int timeout) throws BusException {
		this.pathName = getPathName(uri);
		if (this.pathName == null) {
			throw new BusException("The msmq URI " + uri + " names no queue");
		}
		if (access != RECEIVE_ACCESS && access != SEND_ACCESS) {
			throw new BusException("Invalid access " + access + " for queue "
					+ this.pathName);
		}
		this.timeout = timeout;
		this.handle = open(this.pathName, access);
	}

	/**
	 * Gives the MSMQ path name of the queue in <uri>: the host, or "." for this machine, and
	 * the path with '\' for '/'. msmq://host/private$/sales gives host\private$\sales.
	 * 
	 * @return The path name, or null if the URI has no path (a send-only connection point).
	 */
	public static String getPathName(URI uri) {
		String path = uri.getPath();
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		if (path.length() == 0) {
			return null;
		}
		String host = uri.getHost();
		if (host == null || host.equalsIgnoreCase("localhost")) {
			host = ".";
		}
		return host + "\\" + path.replace('/', '\\');
	}

	/**
	 * Takes the next message from the queue, waiting at most the timeout.
	 * 
	 * @return The bytes of the message, or null if none came within the timeout.
	 * @throws BusException
	 *             If the queue is closed, also while waiting, or cannot be read
	 */
	public byte[] read() throws BusException {
		synchronized (this.lock) {
			if (this.handle == 0) {
				throw new BusException("Queue " + this.pathName + " is closed");
			}
			return receive(this.handle, this.timeout);
		}
	}

	/**
	 * Puts one message on the queue.
	 * 
	 * @throws BusException
	 *             If the queue is closed or cannot be written
	 */
	public void write(byte[] data) throws BusException {
		synchronized (this.lock) {
			if (this.handle == 0) {
				throw new BusException("Queue " + this.pathName + " is closed");
			}
			send(this.handle, data);
		}
	}

	/**
	 * Closes the queue. A read waiting on it ends with a BusException.
	 */
	public synchronized void close() {
		if (this.handle == 0) {
			return;
		}
		// cancel makes a waiting receive give up, so that the lock comes free
		cancel(this.handle);
		synchronized (this.lock) {
			free(this.handle);
			this.handle = 0;
		}
	}

	private static native long open(String pathName, int access)
			throws BusException;

	private static native byte[] receive(long handle, int timeout)
			throws BusException;

	private static native void send(long handle, byte[] data)
			throws BusException;

	private static native void cancel(long handle);

	private static native void free(long handle);
}
