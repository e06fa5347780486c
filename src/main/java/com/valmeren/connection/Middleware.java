package com.valmeren.connection;

import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The transports of one bus component. The protocol of a connection point's URI selects the
 * transport: socket, bidisocket, sslsocket, inproc, msmq or jms.
 * <p>
 * For a server component every connection point is opened at once, each passing what it
 * receives to the listener; a transport that picks a port (policy "variable") writes it into
 * the connection point of the component. For a client component (isClientComponent) a
 * connection point is opened when getConnected first asks for its protocol.
 */
public class Middleware {

    private BusComponent m_component;
    private BusListener m_listener;
    /**
     * The open connections by protocol; the first connection point of a protocol wins.
     */
    private Hashtable m_connections = new Hashtable();
    private Vector m_opened = new Vector();
    private boolean m_portChosen = false;

    /**
     * @param component the component whose connection points are served
     * @param listener receives every incoming message
     * @throws BusException if a connection point of a server cannot be opened, or a server has
     *   no connection point that can be
     */
    public Middleware(BusComponent component, BusListener listener) throws BusException {
        m_component = component;
        m_listener = listener;
        if (component.isClientComponent())
            return;
        try {
            Enumeration cps = component.getConnectionPoints();
            while (cps.hasMoreElements())
                open((ConnectionPoint) cps.nextElement());
        } catch (BusException e) {
            try {
                close();
            } catch (BusException ignore) {
                // the failure to open is the one to report
            }
            throw e;
        }
        if (m_opened.isEmpty())
            throw new BusException("BusComponent " + component.getIdentifier() + " has no connection point to open");
        // the directory entry carries the ports that the transports chose
        if (m_portChosen) {
            boolean stored = false;
            try {
                new DirectoryServiceProvider().getDirectoryService().storeBusComponent(component);
                stored = true;
            } finally {
                if (!stored) {
                    try {
                        close();
                    } catch (BusException ignore) {
                        // the failure to store is the one to report
                    }
                }
            }
        }
    }

    /**
     * @return the listener given to the constructor
     */
    public BusListener getBusListener() {
        return m_listener;
    }

    /**
     * Gives the open connection for the protocol of uri, on which a message to uri can be sent.
     * On a server this is the connection that received the requests, so that a bidisocket
     * answer goes back over the socket of the request.
     *
     * @throws BusException if the component has no connection point of that protocol, or it
     *   cannot be opened
     */
    public synchronized IConnection getConnected(URI uri) throws BusException {
        if (uri == null)
            throw new BusException("No URI to connect to");
        String protocol = uri.getProtocol();
        IConnection connection = (IConnection) m_connections.get(protocol);
        if (connection != null)
            return connection;
        if (m_component.isClientComponent()) {
            Enumeration cps = m_component.getConnectionPoints();
            while (cps.hasMoreElements()) {
                ConnectionPoint cp = (ConnectionPoint) cps.nextElement();
                if (protocol.equals(protocolOf(cp)))
                    return open(cp);
            }
        }
        throw new BusException("BusComponent " + m_component.getIdentifier() + " has no connection point for protocol " + protocol);
    }

    /**
     * Closes every connection, also when closing one of them fails.
     *
     * @throws BusException the first failure
     */
    public synchronized void close() throws BusException {
        BusException failure = null;
        for (int i = 0; i < m_opened.size(); i++) {
            try {
                ((IConnection) m_opened.elementAt(i)).close();
            } catch (BusException e) {
                if (failure == null)
                    failure = e;
            }
        }
        m_opened.removeAllElements();
        m_connections.clear();
        if (failure != null)
            throw failure;
    }

    /**
     * Opens the connection point; a point with a malformed URI is skipped.
     */
    private synchronized IConnection open(ConnectionPoint cp) throws BusException {
        String protocol = protocolOf(cp);
        if (protocol == null)
            return null;
        IConnection connection = createConnection(protocol);
        cp.isClientConnection(m_component.isClientComponent());
        connection.initialize(cp);
        connection.installBusListener(m_listener);
        connection.open();
        m_opened.addElement(connection);
        try {
            m_portChosen |= "variable".equalsIgnoreCase(cp.getPolicy());
        } catch (AttributeNotSpecifiedException e) {
            // no policy: a fixed port
        }
        if (m_connections.get(protocol) == null)
            m_connections.put(protocol, connection);
        if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
            Log.message("Middleware: opened " + cp.getURI() + " for " + m_component.getIdentifier());
        return connection;
    }

    private static String protocolOf(ConnectionPoint cp) {
        try {
            return cp.getURI().getProtocol();
        } catch (MalformedURIException e) {
            if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
                Log.message("Middleware: skipped connection point " + cp + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The msmq and jms transports are loaded by name, so that they are needed only when used.
     */
    private static IConnection createConnection(String protocol) throws BusException {
        if ("socket".equals(protocol))
            return new com.valmeren.connection.sockets.Connection();
        if ("bidisocket".equals(protocol))
            return new com.valmeren.connection.bidisockets.Connection();
        if ("sslsocket".equals(protocol))
            return new com.valmeren.connection.sslsockets.Connection();
        if ("inproc".equals(protocol))
            return new com.valmeren.connection.inproc.Connection();
        String className;
        if ("msmq".equals(protocol))
            className = "com.valmeren.connection.msmq.Connection";
        else if ("jms".equals(protocol))
            className = "com.garrarix.owimpl.b3.jms.JmsConnection";
        else
            throw new BusException("Unknown protocol " + protocol);
        try {
            return (IConnection) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new BusException("Cannot create the " + protocol + " transport " + className + ": " + e);
        } catch (LinkageError e) {
            throw new BusException("Cannot create the " + protocol + " transport " + className + ": " + e);
        }
    }
}
