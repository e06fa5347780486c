package com.valmeren.connection.inproc;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;

import java.util.Enumeration;
import java.util.Hashtable;

/*************************************************************
 * Title:		 	OBW Connection (inproc)
 * Description:		Implementation of OBW Connection for inproc within one java vm.
 *
 ***************************************************************/
public class Connection implements IConnection {
    private final static String s_protocol = "inproc";
    private final static boolean PRINT_DEBUG_INFO = false;

    /**
     * Used to map a port to a message queue, the key is a string which is a
     * portnumber, while the value is a local message object
     */
    private static Hashtable s_listenerStorage = new Hashtable();

    private BusListener m_listener = null;

    private static int s_NextPortNo = 0;

    private URI m_servingURI = null;

    /* port number for this object */
    private int m_localPort = -1;

    private MessageReader m_inprocMessageReader = null;

    /**
     * One-slot mailbox shared by senders to one port and that port's MessageReader. It holds at
     * most one message at a time.
     */
    class LocalMessage {
        private Message m_message = null;

        /**
         * A sender waits while the slot is full. The notify in getMessage wakes it once the reader
         * has taken the message.
         */
        public synchronized void putMessage(Message a_message) {
            while (m_message != null) {
                try {
                    wait();
                } catch (InterruptedException ignore) {
                    // No action planned.
                }
            }

            m_message = a_message;
            notify();
        }

        public synchronized Message getMessage() {
            if (m_message == null) {
                try {
                    // The wait is capped at 250 ms so the reader loop keeps coming back to check
                    // its finish flag. A null return means nothing arrived in that time.
                    wait(250);
                } catch (InterruptedException ignore) {
                    // No action planned.
                }
            }
            Message returnValue = m_message;
            m_message = null;
            // Emptying the slot and then notifying is what lets a putMessage blocked on a full
            // slot go ahead.
            notify();
            return returnValue;
        }
    }

    /**
     * Initializes the connection with the local tag represented by the <component>.
     * 
     * @param component The client to connect with.
     * @throws BusException if an exception occurs
     */
    public void initialize(BusComponent component) throws BusException {
        // Uses the first connection point whose protocol is "inproc" and throws BusException if
        // the component has none.
        this.initialize(getInprocCP(component));
    }

    /**
     * Initializes the connection with the local tag represented by the
     * connection point <cp>.
     * 
     * @param cp The connection point to connect with.
     * @throws BusException if an exception occurs
     */
    public void initialize(ConnectionPoint cp) throws BusException {
        m_servingURI = cp.getURI();

        // The protocol is checked before a port is taken, so a rejected connection point uses up
        // no port number.
        if (!s_protocol.equals(m_servingURI.getProtocol())) {
            throw new BusException("Connection does not support protocol: '"
                    + m_servingURI.getProtocol() + "'");
        }

        // get port number for this connection
        m_localPort = getNextPortNo();
        // The allocated port is written back into the connection point's URI so senders can
        // address this connection. The same port is the key under which the mailbox is stored.
        m_servingURI.setPort(m_localPort);
        cp.setURI(m_servingURI);

        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
            Log.message("Start local inproc listener '" + m_localPort + "'");
        }

        // create object for local listener, and add it to the sharedMem
        LocalMessage l_localMessage = new LocalMessage();
        // Once registered, getLocalListener(port) finds this mailbox. close removes it again.
        putLL(m_localPort, l_localMessage);

        // create the reader thread; it is started in open()
        m_inprocMessageReader = new MessageReader(m_listener, l_localMessage,
                m_localPort);
        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
            Log.message("InprocServer constructed for uri '" + m_servingURI
                    + "'");
        }
    }

    /**
     * Shut the connection down and releases its port.
     */
    public void close() {
        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
            Log.message("Closing inproc connection on uri " + m_servingURI
                    + ", nproc listener '" + m_localPort + "'");
        }
        // This only sets a flag. The reader thread ends after its current getMessage returns,
        // which takes at most about 250 ms, so it may still deliver one message.
        m_inprocMessageReader.setFinish();

        /* (1) Release this port */
        removeLL(m_localPort);

        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
            Log.message("Closed inproc connection on uri " + m_servingURI);
        }

        // Set all null
        m_listener = null;
        m_servingURI = null;
        m_localPort = -1;
        m_inprocMessageReader = null;
    }

    /**
     * Starts the reader thread to receive messages.
     */
    public void open() {
        // The reader is created in initialize, so open must follow it. Thread.start throws
        // IllegalThreadStateException if open is called twice.
        m_inprocMessageReader.start();
        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
            Log.message("Opened inproc connection on uri " + m_servingURI);
        }

    }

    /**
     * Iterates through the connection points contained in <component> and
     * returns the URI of the Inproc Connection point (if available).
     * 
     * @param component The client to search in for the Inproc Connection point.
     * @return The URI of the Inproc Connection point.
     * @throws BusException If no Inproc Connection point is available.
     */
    private URI getInprocURI(BusComponent component) throws BusException {
        Enumeration cps = component.getConnectionPoints();
        while (cps.hasMoreElements()) {
            try {
                ConnectionPoint cp = (ConnectionPoint) cps.nextElement();
                URI uri = cp.getURI();
                if (s_protocol.equals(uri.getProtocol())) {
                    return uri;
                }
            } catch (MalformedURIException ex) {
                if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
                    Log.exception(ex);
                }
            }
        }

        throw new BusException("Cannot find Inprocs URI for component "
                + component.getIdentifier());
    }

    /*
     * Stores the <lls> within the <llstorage>, with key <port>
     */
    private synchronized static void putLL(int port, LocalMessage lls) {
        // The key is the port as a decimal string, so port 7 is stored under "7". All map access
        // goes through these synchronized static methods.
        s_listenerStorage.put("" + port, lls);
    }

    /*
     * Retrieves the LocalMessage stored under <key>
     */
    private synchronized static LocalMessage getLL(int key) {
        return (LocalMessage) s_listenerStorage.get("" + key);
    }

    /**
     * Iterates through the connection points contained in <component> and
     * returns the Inproc Connection point (if available).
     * 
     * @param component The client to search in for the Inproc Connection point.
     * @return The Inproc Connection point.
     * @throws BusException If no Inproc Connection point is available.
     */
    private ConnectionPoint getInprocCP(BusComponent component)
            throws BusException {
        Enumeration cps = component.getConnectionPoints();
        while (cps.hasMoreElements()) {
            try {
                ConnectionPoint cp = (ConnectionPoint) cps.nextElement();
                URI uri = cp.getURI();
                if (s_protocol.equals(uri.getProtocol())) {
                    return cp;
                }
            } catch (MalformedURIException ex) {
                if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
                    Log.exception(ex);
                }

            }
        }

        throw new BusException(
                "Cannot find inproc Connection Point for component "
                        + component.getIdentifier());
    }

    /**
     * Used to install a Listener.
     * 
     * @param listener implementation that can handle the Message.
     */
    public void installBusListener(BusListener listener) {
        m_listener = listener;
        // The reader is created in initialize, so this must be called after initialize.
        m_inprocMessageReader.SetListener(m_listener);
    }

    /**
     * Returns the LocalListener at port l_InprocPort, if no such listener
     * exists null is returned;
     */
    public synchronized static LocalMessage getLocalListener(int l_InprocPort) {
        // hasLL and getLL take the same class lock as this method, so the check and the lookup see
        // the same map.
        if (hasLL(l_InprocPort)) {
            // OK. Listener for this port exists
            return getLL(l_InprocPort);
        }
        // No listener on this port.
        return null;
    }

    /**
     * Returns the protocol for which this connection supports
     * 
     * @return The string "inproc".
     */
    public String getProtocol() {
        return s_protocol;
    }

    /**
     * Sends the message on the inproc protocol.
     * 
     * @param message The message to send.
     * @throws BusException if an exception occurs
     */
    public void send(Message message) throws BusException {
        URI uri = message.getURI();
        MessageWriter messageWriter = new MessageWriter(uri);

        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
	    	// Bit 0x20 adds the whole message to the log, on top of its size and target.
	    	if ((Log.FULL & Log.MASK) == Log.FULL) {
	            Log.message("Now sending " + message.getText().length + " bytes to "
	                    + uri + ", bytes are:\n" + message);
	        }else {
	            Log.message("Now to send a message of size "
	                    + message.getText().length + " to " + uri);
	        }
        }
        
        messageWriter.send(message);
    }

    /*
     * Return the next available port number
     */
    private synchronized static int getNextPortNo() {
        // Ports start at 0 and go up by one for each initialize in this JVM. A released port is
        // never handed out again.
        return s_NextPortNo++;
    }

    /*
     * Removes the LocalMessage stored under <key>
     */
    private synchronized static void removeLL(int key) {
        s_listenerStorage.remove("" + key);
    }

    /*
     * Checks if there is a LocalMessage stored under <key>
     */
    private synchronized static boolean hasLL(int key) {
        return s_listenerStorage.containsKey("" + key);
    }
}
