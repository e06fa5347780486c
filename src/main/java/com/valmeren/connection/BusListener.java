package com.valmeren.connection;

/**
 * Receives the messages that arrive on a connection.
 */
public interface BusListener {

    /**
     * @throws NotHandledException if the message is not for this listener; the transport then
     *   drops it
     */
    public void onReceive(Message message) throws NotHandledException;
}
