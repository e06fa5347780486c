/*
 * Runs as a daemon thread that delivers messages for one inproc port, taking them from a
 * Connection.LocalMessage slot and passing each to the current BusListener. The loop polls the
 * slot, where getMessage waits up to 250 ms and may return null, so it checks the stop flag
 * between polls. setFinish from another thread ends the loop after the current poll or delivery,
 * and the finally block then releases the slot and listener.
 */
package com.valmeren.connection.inproc;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.Message;
import com.valmeren.connection.NotHandledException;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

/***********************************************************************
 * Title: MessageReader
 * 
 * Description: Used to rout messages from a server to a listener.
 * 
 * Used in "inproc" protocol only.
 * 
 ***********************************************************************/
class MessageReader extends Thread {
    /**
     * Appended to each thread name and then incremented, so the first reader on port 3 is named
     * MessageReaderThread(Inproc:3)-0.
     */
    private static int s_threadInstance = 0;

    private BusListener m_listener = null;

    private Connection.LocalMessage m_LocalMessage = null;

    /* port for this listener */
    private int m_InProcPort;

    /**
     * Volatile so that a setFinish call from the closing thread is seen by the run loop without
     * locking.
     */
    private volatile boolean m_finish = false;

    void setFinish() {
        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
            Log.message("setFinish() on thread " + this.getName());
        }
        m_finish = true;
    }

    MessageReader(BusListener listener, Connection.LocalMessage localMessage,
            int InProcPort) throws BusException {
        super("MessageReaderThread(Inproc:" + InProcPort + ")-"
                + (s_threadInstance++));

        m_LocalMessage = localMessage;
        m_InProcPort = InProcPort;
        m_finish = false;
        // As a daemon, this thread does not keep the JVM alive.
        setDaemon(true);

        if ((Log.FULL & Log.MASK) == Log.FULL) {
            Log.message("All threads:");
            // Thread.enumerate copies at most 100 threads of the current group and its subgroups
            // and ignores the rest.
            Thread[] threads = new Thread[100];
            int numThreads = Thread.enumerate(threads);
            for (int i = 0; i < numThreads; i++) {
                String threadClass = threads[i].getClass().getName();
                String threadName = threads[i].getName();
                Log.message(i + ") " + threadClass + " " + threadName);
            }
        }
    }

    void SetListener(BusListener listener) {
        m_listener = listener;
    }

    /**
     * Thread run method
     */
    public void run() {
        try {
            while (!m_finish) {
                Message message = m_LocalMessage.getMessage();
                // Null means the 250 ms wait passed with no message, so the loop rechecks
                // m_finish.
                if (message == null) {
                    continue;
                }

                if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
                    Log.message("Received a message of size "
                            + message.getText().length + " on Inproc port: '"
                            + m_InProcPort + "'");
                    if ((Log.FULL & Log.MASK) == Log.FULL) {
                        Log.message(message.toString());
                    }
                }
                // send message on to the listener
                if (m_listener != null) {
                    try {
                        m_listener.onReceive(message);
                    } catch (NotHandledException nhex) {
                        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
                            Log.message("Listener did not handle message. Ignoring it. Exception: "
                                    + nhex);
                        }
                    }
                }

            }
        } finally {
            // Runs on any exit from the loop, including an unchecked exception thrown by the
            // listener.
            m_listener = null;
            m_LocalMessage = null;
            m_InProcPort = -1;
            m_finish = true;
            if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) {
                Log.message("Listener thread finished");
            }
        }
    }
}
