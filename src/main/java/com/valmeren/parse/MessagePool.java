package com.valmeren.parse;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.Message;
import com.valmeren.services.log.Log;
import com.valmeren.services.profiling.ITimer;

import java.util.Vector;

/**
 * The bus listener of a client connection: the transports put each received message here, and
 * the parser thread takes them out in the order they arrived.
 */
public class MessagePool implements BusListener {

    private Vector m_messages = new Vector();
    private ITimer m_timer = null;
    private boolean m_closed = false;

    public synchronized void onReceive(Message message) {
        if (m_closed)
            return;
        if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
            Log.message("MessagePool: message received");
        if (m_timer != null)
            m_timer.split("reply received");
        m_messages.addElement(message);
        notifyAll();
    }

    /**
     * Waits for the next message.
     * @return the message, or null once the pool is closed
     */
    synchronized Message nextMessage() {
        while (m_messages.isEmpty() && !m_closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                return null;
            }
        }
        if (m_closed)
            return null;
        Message message = (Message) m_messages.elementAt(0);
        m_messages.removeElementAt(0);
        return message;
    }

    /**
     * Drops the waiting messages and wakes the parser thread so it can end.
     */
    synchronized void close() {
        m_closed = true;
        m_messages.removeAllElements();
        notifyAll();
    }

    /**
     * The timer of the request in progress; a received reply marks a split on it.
     */
    public void setITimer(ITimer timer) {
        m_timer = timer;
    }
}
