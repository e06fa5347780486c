package com.valmeren.connection.inproc;

import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.URI;

/**
 * Hands a message to the inproc connection in this VM that serves the port of a URI.
 */
class MessageWriter {

    private URI m_uri;

    MessageWriter(URI uri) {
        m_uri = uri;
    }

    /**
     * Waits while the mailbox of the port still holds an unread message.
     *
     * @throws BusException if no inproc connection serves the port
     */
    void send(Message message) throws BusException {
        if (m_uri == null)
            throw new BusException("No inproc URI to send to");
        Connection.LocalMessage mailbox = Connection.getLocalListener(m_uri.getPort());
        if (mailbox == null)
            throw new BusException("No inproc connection listens on " + m_uri);
        mailbox.putMessage(message);
    }
}
