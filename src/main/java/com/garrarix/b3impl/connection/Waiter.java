package com.garrarix.b3impl.connection;

import com.valmeren.co.BusDoc;

/**
 * Waits for the replies on a set of sent documents. The waiter registers itself with the
 * correlator before the documents go out, so that no reply can arrive unnoticed.
 */
public class Waiter {

    private BusDoc[] m_requests;
    private BusDoc[] m_replies;
    private int m_missing;

    public Waiter(Correlator correlator, BusDoc[] requests) {
        m_requests = requests;
        m_replies = new BusDoc[requests.length];
        m_missing = requests.length;
        for (int i = 0; i < requests.length; i++) {
            // A request without an id gets one now; sending keeps it.
            if (requests[i].getHeader().getCorrelationId() == null)
                requests[i].getHeader().generateNewCorrelationId();
            correlator.addWaiter(requests[i], this);
        }
    }

    /**
     * Stores the reply in the place of its request and wakes the suspended thread.
     */
    synchronized void putReply(BusDoc reply) {
        String key = Correlator.key(reply);
        for (int i = 0; i < m_requests.length; i++) {
            if (m_replies[i] == null && key.equals(Correlator.key(m_requests[i]))) {
                m_replies[i] = reply;
                m_missing--;
                notifyAll();
                return;
            }
        }
    }

    /**
     * Waits until every request has its reply.
     * @param timeout the milliseconds to wait; 0 waits without limit
     * @return the replies, in the order of the requests
     * @throws BusTimeOutException when the time is up (or the wait is interrupted) first
     */
    public synchronized BusDoc[] suspend(long timeout) throws BusTimeOutException {
        long end = System.currentTimeMillis() + timeout;
        while (m_missing > 0) {
            long left = 0;
            if (timeout > 0) {
                left = end - System.currentTimeMillis();
                if (left <= 0)
                    throw new BusTimeOutException("No reply received within " + timeout + " ms");
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                throw new BusTimeOutException("Interrupted while waiting for a reply");
            }
        }
        return m_replies;
    }
}
