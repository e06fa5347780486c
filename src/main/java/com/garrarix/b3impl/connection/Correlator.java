package com.garrarix.b3impl.connection;

import com.valmeren.co.BusDoc;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.log.Log;

import java.util.Hashtable;

/**
 * Keeps the waiters of one connection by the correlation id of the documents they wait for, so
 * that the parser thread can hand each reply to the waiter of its request.
 */
public class Correlator {

    private Hashtable m_waiters = new Hashtable();

    synchronized void addWaiter(BusDoc request, Waiter waiter) {
        m_waiters.put(key(request), waiter);
    }

    /**
     * Forgets the waiter of a request, so that a reply arriving later is dropped.
     */
    public synchronized void removeWaiter(BusDoc request) {
        m_waiters.remove(key(request));
    }

    /**
     * Hands a reply to the waiter of the request with the same correlation id. A reply that
     * nobody waits for (any more) is dropped.
     */
    public void deliver(BusDoc reply) {
        Waiter waiter;
        synchronized (this) {
            waiter = (Waiter) m_waiters.remove(key(reply));
        }
        if (waiter == null) {
            if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
                Log.message("Correlator: no waiter for reply " + key(reply) + ", reply dropped");
            return;
        }
        waiter.putReply(reply);
    }

    static String key(BusDoc doc) {
        Guid id = doc.getHeader().getCorrelationId();
        return (id == null) ? "" : id.toString();
    }
}
