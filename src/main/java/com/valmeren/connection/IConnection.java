package com.valmeren.connection;

import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;

/**
 * A transport of bus messages for one protocol. A connection is initialized with the connection
 * point it serves (or a component, of which it takes the first connection point of its
 * protocol), gets its listener, is opened, sends messages and is closed.
 * <p>
 * The listener receives the incoming messages on the threads of the transport.
 */
public interface IConnection {

    public void initialize(BusComponent component) throws BusException;

    public void initialize(ConnectionPoint connectionPoint) throws BusException;

    /**
     * Starts receiving; the listener must be installed before.
     */
    public void open() throws BusException;

    public void close() throws BusException;

    public void installBusListener(BusListener listener) throws BusException;

    /**
     * Sends to the URI of the message or, when it has none, to the receiver of the message.
     */
    public void send(Message message) throws BusException;
}
