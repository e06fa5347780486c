package com.valmeren.services.activation.utils;

import com.valmeren.services.log.Log;

/**
 * Class for putting two threads in communication with one another
 * Essentially an object which a thread can ask for a value and wait
 * until it get it
 */
public class Synchronize {

    String m_reply = null;

    public void reset() {
        m_reply = null;
    }

    /**
     * Wait for timeoutLen milliseconds for the reply,
     * @param timeoutLen number of timeoutLen milliseconds to wait for untill 
     * @return the reply, null if no reply within the specified time
     */
    public synchronized String getReply(int timeoutLen) {
        if (m_reply == null) {
            try {
               if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                    Log.message ("Going into wait for " + timeoutLen + " on thread " + Thread.currentThread());
                }
               
                wait(timeoutLen);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION && m_reply == null) {
                    Log.message("Interrupted, reason timeout");
                }
            }
        }
        return m_reply;
    }

    public synchronized void putReply(String reply) {

        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
            Log.message("put reply " + Thread.currentThread());
        
        m_reply = reply;
        notify();

        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
            Log.message("Notified thread " + Thread.currentThread());
        
	}

}
