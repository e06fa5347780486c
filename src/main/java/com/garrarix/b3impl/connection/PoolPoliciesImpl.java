/*
 * Turns a component's configured pooling-policy string into an IPoolPolicy that decides which slot
 * of a PooledConnection serves each new reference, and when a slot's connection is released.
 * getInstance reads the policy from the component's activation and parses it into one of three
 * inner policies: one shared connection, connections shared by up to n references each, or a
 * capped set of connections with delayed closing. Each policy keeps its state in the
 * PooledConnection's per-slot reference counts and is called as GetReference/ReleaseReference
 * pairs. The delayed close runs on a Timer thread that calls back into ReleaseReference under the
 * policy's lock.
 */
package com.garrarix.b3impl.connection;

import com.valmeren.exception.BusException;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

/**
 * The three policy classes are inner (non-static) classes, so they are created through the
 * s_instance object, which serves as their enclosing instance.
 */
public class PoolPoliciesImpl
{

    /**
     * Matched case-insensitively by getInstance, while the two prefixed ids below are matched
     * case-sensitively with startsWith.
     */
    private static String POLICY_SHARED_ID = "shared";
    // limited with formal parameter max=n e.g. "limitedshared:5"
    static String POLICY_LIMITEDSHARED_ID = "limitedshared";
    // e.g. 'limitedconnection:2:5:3'
    // ARG1 e.g. '2' = number of connections to create for this DataSource(maxConnections)
    // ARG2 e.g. '5' = when to start new connection (number of references on first connection)
    // ARG3 e.g. '3' = number of seconds before closing timed out connection
    static String POLICY_LIMITEDCONNECTION_ID = "limitedconnection";

    /**
     * Declared before s_instance_SharedPolicy because static initializers run in textual order,
     * and the shared policy needs this instance to exist.
     */
    static private PoolPoliciesImpl s_instance = new PoolPoliciesImpl();
    /**
     * One SharedPolicy object serves every component configured as "shared", so their synchronized
     * calls all contend for this single lock.
     */
    static private IPoolPolicy s_instance_SharedPolicy = s_instance.createSharedPolicy();

    IPoolPolicy createSharedPolicy()
    {
        return new SharedPolicy();
    }

    IPoolPolicy createLimitedSharedPolicy(int max)
    {
        return new LimitedSharedPolicy(max);
    }

    IPoolPolicy createLimitedConnectionPolicy(int maxConnection, int managerTresshold,
                                              int timeout)
    {
        return new LimitedConnectionPolicy(maxConnection, managerTresshold, timeout);
    }

    /**
     * Static synchronized, so only one policy is built at a time; all policy strings are rejected
     * with BusException unless they match one of the three forms.
     */
    static public synchronized IPoolPolicy getInstance(BusComponent busComponent,
                                                       boolean forceSingleRef)
                                                                              throws BusException
    {
        String policy = "";
        // if there is an activation, there *SHOULD* be a pool policy
        try
        {
            // A missing activation attribute falls back to "shared" and is not an error.
            policy = busComponent.getActivation().getPolicy();
        }
        catch (AttributeNotSpecifiedException aexc)
        {
            // The policy is read (and this fallback logged) even when forceSingleRef later
            // overrides it.
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message("Trying to create Pooling policy for BusComponent without proper Activation, using default policy");
            // set to shared
            policy = POLICY_SHARED_ID;
        }

        // if singleref, always use LimitedShared(1) policy,
        if (forceSingleRef)
            return s_instance.createLimitedSharedPolicy(1);

        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
            Log.message("create Pooling policy code for policy :'" + policy + "'.");

        // const, only one shared!!
        if (policy.equalsIgnoreCase(POLICY_SHARED_ID))
            return s_instance_SharedPolicy;

        // the limited shared can have up to n SHARED copies:"limitedshared:n"
        if ((policy.length() > POLICY_LIMITEDSHARED_ID.length())
                && (policy.startsWith(POLICY_LIMITEDSHARED_ID)))
        {
            // A policy such as "limitedsharedX" that has no colon still enters this branch and
            // gets the default limit of 1.
            int limit = 1;
            int p = policy.indexOf(":");
            if (p == -1)
                return s_instance.createLimitedSharedPolicy(limit);
            // Everything after the first colon is the limit, e.g. "limitedshared:5" gives "5" and
            // a policy allowing five references per connection.
            String strLimit = policy.substring(p + 1, policy.length());
            try
            {
                limit = Integer.parseInt(strLimit);
                // Only zero is rejected here; this BusException is not caught by the
                // NumberFormatException handler below, so it propagates.
                if (limit == 0)
                    throw new BusException("Invalid limit in 'limitedshared' policy '" + policy
                            + "', '0' not allowed.");
            }
            catch (NumberFormatException ne)
            {
                throw new BusException("Invalid limit in 'limitedshared' policy '" + policy
                        + "', Not a number.");
            }
            return s_instance.createLimitedSharedPolicy(limit);
        }
        // --- LIMITEDCONNECTION ---
        if ((policy.length() > POLICY_LIMITEDCONNECTION_ID.length())
                && (policy.startsWith(POLICY_LIMITEDCONNECTION_ID)))
        {
            // Defaults used when the policy carries no arguments: one connection, a threshold of 1
            // and an immediate (0 second) close.
            int MaxConnections = 1;
            // when num(refs of first conn) == managerTresshold, use a second connection,
            // 2 when used by 5 proxies, create second connection for 3 proxies, thereafter "iterate"
            int ManagerTresshold = 1;
            int timeout = 0;

            // p and p2 bracket the first two arguments; with only one colon they are equal and the
            // defaults are used.
            int p = policy.indexOf(":");
            int p2 = policy.lastIndexOf(":");
            if ((p == -1) || (p == p2))
                return s_instance.createLimitedConnectionPolicy(MaxConnections,
                                                                ManagerTresshold,
                                                                timeout);

            // For "limitedconnection:2:5:3", p is the first colon and p2 the last, so strArguments
            // is "2:5" and the text after p2 ("3") is the timeout.
            String strArguments = policy.substring(p + 1, p2);
            p = strArguments.indexOf(":");
            // Exactly two colons, e.g. "limitedconnection:2:5", leaves strArguments as "2" with no
            // colon and is rejected.
            if (p == -1)
                throw new BusException("Invalid arguments for '" + POLICY_LIMITEDCONNECTION_ID
                        + "' policy, arguments " + policy + "'");

            // two arguments only
            String strMaxConnectiosn = strArguments.substring(0, p);
            // With four or more arguments this keeps the extra colons (e.g. "3:4"), so parseInt
            // fails and the catch below reports bad arguments.
            String strManagerTresshold = strArguments.substring(p + 1, strArguments.length());
            String strTimeOut = policy.substring(p2 + 1, policy.length());

            try
            {
                MaxConnections = Integer.parseInt(strMaxConnectiosn);
                ManagerTresshold = Integer.parseInt(strManagerTresshold);
                timeout = Integer.parseInt(strTimeOut);

                // The threshold is checked before the connection count, so a policy with both
                // invalid reports the threshold; these BusExceptions are not caught by the handler
                // below.
                if (ManagerTresshold < 1)
                    throw new BusException("Invalid ManagerTresshold in '"
                            + POLICY_LIMITEDCONNECTION_ID + "' policy '" + policy
                            + "', '0' or lower not allowed.");

                if (MaxConnections < 1)
                    throw new BusException("Invalid connection limit in '"
                            + POLICY_LIMITEDCONNECTION_ID + "' " + policy
                            + "', '0' or lower not allowed.");
                if (timeout < 0)
                    throw new BusException("Invalid release offset in '"
                            + POLICY_LIMITEDCONNECTION_ID + "' policy '" + policy
                            + "', < 0 not allowed.");
            }
            catch (NumberFormatException ne)
            {
                throw new BusException("Invalid arguments for '" + POLICY_LIMITEDCONNECTION_ID
                        + "' policy, arguments " + policy + "'");
            }
            return s_instance.createLimitedConnectionPolicy(MaxConnections,
                                                            ManagerTresshold,
                                                            timeout);
        }
        // not recognized/supported, throw exception
        throw new BusException("Invalid pooling policy '" + policy
                + "', check your BusComponent Configuration.");
    }

    //------------------------------
    //  ------- IPoolPolicy -----
    //------------------------------
    private class SharedPolicy implements IPoolPolicy
    {
        /**
         * Every count and connection lives in slot 0. Returns true only when this call dropped the
         * last reference and released the connection.
         */
        public synchronized boolean ReleaseReference(PooledConnection pooledConnection,
                                                     Connection releaseThisConnection)
                                                                                      throws BusException
        {
            // nrReferences is located in the first slot
            int nrRefs = pooledConnection.getNrReferences(0);
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message("Policy(shared): ReleaseReference, nr references = " + nrRefs);

            // The count is decremented before ReleaseConnection, so slot 0 reads zero afterwards
            // and the next GetReference sees nrRefs <= 0 and opens a fresh connection.
            if (nrRefs == 1)
            {
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message("Policy(shared): ReleaseReference, Last Reference, releasing Connection. ");
                pooledConnection.decNrReferences(0);
                pooledConnection.ReleaseConnection(0);
                return true;
            }
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message("Policy(shared): ReleaseReference, decreasing nrReferences " + nrRefs
                        + "->" + (nrRefs - 1));
            pooledConnection.decNrReferences(0);

            return false;
        }

        /**
         * The first caller, or the first caller after the last release, creates the connection;
         * later callers only raise the count and get the same Connection.
         */
        public synchronized Connection GetReference(PooledConnection pooledConnection)
                                                                                      throws BusException
        {
            // nrReferences is located in the first slot
            int nrRefs = pooledConnection.getNrReferences(0);
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message("Policy(shared): GetReference, NrReferences = " + nrRefs);

            if (nrRefs <= 0)
            {
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message("Policy(shared): GetReference, First time, creating connection.");

                // The connection is added before the count is raised, so getConnection(0) always
                // returns a live slot.
                pooledConnection.addConnection(0); // Connection
                pooledConnection.incNrReferences(0);
                return pooledConnection.getConnection(0);
            }
            else
            {
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message("Policy(shared): GetReference, Pooling, NrReferences = " + nrRefs
                            + "->" + (nrRefs + 1));
                pooledConnection.incNrReferences(0);
                return pooledConnection.getConnection(0);
            }
        }
    }

    //------------------------------
    //  ------- IPoolPolicy -----
    //------------------------------
    class LimitedSharedPolicy implements IPoolPolicy
    {
        /**
         * Maximum references per connection; getInstance only rejects zero, so it is normally at
         * least 1.
         */
        private int m_limit;
        // prepend this message..
        public String LOGPREFIX = null;

        public LimitedSharedPolicy(int limit)
        {
            m_limit = limit;
            LOGPREFIX = "Policy(" + POLICY_LIMITEDSHARED_ID + "(" + m_limit + ")): ";
        }

        /**
         * Finds the slot by the Connection object itself; an unknown connection (idx -1) changes
         * nothing but still gets the total check below.
         */
        public synchronized boolean ReleaseReference(PooledConnection pooledConnection,
                                                     Connection releaseThisConnection)
                                                                                      throws BusException
        {
            int nrSlots = pooledConnection.getNrConnectionsManaged();
            int idx = pooledConnection.getIndex(releaseThisConnection);

            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(LOGPREFIX + "ReleaseReference, NrConnections = " + nrSlots
                        + ", Releasing reference on connection " + idx);

            if (idx != -1)
            {
                // Only the last reference on a slot releases that slot's connection; other slots
                // stay untouched.
                int nrRefs = pooledConnection.getNrReferences(idx);

                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message(LOGPREFIX + "NrReferences " + nrRefs + "->" + (nrRefs - 1));
                // last reference, close connection
                if (nrRefs != 1)
                    pooledConnection.decNrReferences(idx);
                else
                {
                    if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                        Log.message(LOGPREFIX + "Last reference, releasing connection");

                    pooledConnection.decNrReferences(idx);
                    pooledConnection.ReleaseConnection(idx);
                }
            }
            // Returns true only when TotalNoReferences reports zero across the whole
            // PooledConnection, not just this slot.
            if (pooledConnection.TotalNoReferences() == 0)
                return true;
            return false;
        }

        /**
         * Fills slots in index order: the first slot below m_limit is used, so with a limit of 2
         * and counts [2,1], slot 1 rises to 2, and with [2,2] a new slot 2 is added.
         */
        public synchronized Connection GetReference(PooledConnection pooledConnection)
                                                                                      throws BusException
        {
            int nrSlots = pooledConnection.getNrConnectionsManaged();

            int idx = 0;
            while (idx < nrSlots)
            {
                int nrRefs = pooledConnection.getNrReferences(idx);
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message(LOGPREFIX + "GetReference, NrConnections = " + nrSlots
                            + ", NrReferences = " + nrRefs);

                if (nrRefs < m_limit)
                {
                    if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                        Log.message(LOGPREFIX + "GetReference, using slot " + idx);

                    // A slot whose count fell to zero had its connection released, so it gets a
                    // new connection at the same index instead of reusing the old one.
                    if (pooledConnection.getNrReferences(idx) == 0)
                    {
                        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                            Log.message(LOGPREFIX + "GetReference, Creating new Connection");

                        pooledConnection.addConnection(idx); // Connection
                        pooledConnection.incNrReferences(idx);
                        return pooledConnection.getConnection(idx);
                    }
                    else
                    {
                        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                            Log.message(LOGPREFIX + "GetReference, Reusing Connection NrRefs "
                                    + nrRefs + "->" + (nrRefs + 1));
                        pooledConnection.incNrReferences(idx);
                        return pooledConnection.getConnection(idx);
                    }
                }
                // Slots already at the limit are skipped; no cap exists on how many slots are
                // appended.
                idx++;
            }
            // idx is at nrSlots!,
            pooledConnection.addConnection(idx);
            // The loop leaves idx equal to nrSlots, so the new connection is appended after all
            // existing slots.
            pooledConnection.incNrReferences(idx);
            return pooledConnection.getConnection(idx);
        }
    }

    //------------------------------
    //  ------- IPoolPolicy -----
    //------------------------------
    public class LimitedConnectionPolicy implements IPoolPolicy
    {
        /**
         * Hard cap on slots; getConnectionToUse stops appending once getNrConnectionsManaged
         * reaches it.
         */
        private int m_ConnectionLimit;
        /**
         * Seconds a slot with no references stays open before its Timer closes it; 0 means the
         * Timer expires at once.
         */
        private int m_timeout;
        /**
         * Slots below this count are preferred for new references; only when every slot is at or
         * above it is a new connection added.
         */
        private int m_ManagerTresshold; // when num(references of first conn) == managerTresshold,
        // use a second connection,
        // 2 when used by 5 proxies, create second connection for 3 proxies, thereafter "iterate"
        // prepend this message..
        public String LOGPREFIX = null;

        /**
         * ReleaseOffSet is the timeout argument parsed by getInstance, stored in m_timeout.
         */
        public LimitedConnectionPolicy(int MaxConnections, int ManagerTresshold,
                                       int ReleaseOffSet)
        {
            m_ConnectionLimit = MaxConnections;
            m_timeout = ReleaseOffSet;
            m_ManagerTresshold = ManagerTresshold;

            LOGPREFIX = "Activation PoolingPolicy(" + POLICY_LIMITEDCONNECTION_ID + "(con="
                    + m_ConnectionLimit + ", ref=" + m_ManagerTresshold + ", time=" + m_timeout
                    + ")): ";
        }

        /**
         * A slot's count doubles as its state: positive means in use, 0 means idle with a running
         * Timer, and -1 means closed after the Timer called back.
         */
        public synchronized boolean ReleaseReference(PooledConnection pooledConnection,
                                                     Connection releaseThisConnection)
                                                                                      throws BusException
        {
            int nrSlots = pooledConnection.getNrConnectionsManaged();
            int idx = pooledConnection.getIndex(releaseThisConnection);
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(LOGPREFIX + "ReleaseReference, on Connection(" + idx
                        + ") (total slots = " + nrSlots + ")");

            if (idx != -1)
            {
                int nrRefs = pooledConnection.getNrReferences(idx);
                if (nrRefs > 0)
                {
                    if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                        Log.message(LOGPREFIX + "Connection(" + idx + "), NrReferences "
                                + nrRefs + "->" + (nrRefs - 1));
                }

                // Trace for a timeout of 3: counts 1 to 0 starting a 3 second Timer, which later
                // calls here with 0, taking the else branch that decrements to -1 and closes the
                // connection.
                if (nrRefs > 1)
                    pooledConnection.decNrReferences(idx);
                else if (nrRefs == 1)
                {
                    if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                        Log.message(LOGPREFIX + "Releasing Last reference to connection(" + idx
                                + "), starting timer");
                    // when the timer expires, call RelaseReference;
                    pooledConnection.decNrReferences(idx); // release last reference
                    // This method holds the policy's monitor while the Timer starts, so even a
                    // zero timeout cannot reach the callback until setTimer has stored the Timer
                    // and this call has returned.
                    pooledConnection.setTimer(idx,
                                              new Timer(PoolPoliciesImpl.this,
                                                        this,
                                                        pooledConnection,
                                                        releaseThisConnection,
                                                        m_timeout));
                }
                else
                {
                    if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                        Log.message(LOGPREFIX + "Closing connection(" + idx + ")");
                    pooledConnection.decNrReferences(idx);
                    pooledConnection.ReleaseConnection(idx);
                }
            }
            // When this call comes from the Timer, the return value is ignored by run.
            if (pooledConnection.TotalNoReferences() == 0)
                return true;
            return false;
        }

        // get connection to use
        private int getConnectionToUse(PooledConnection pooledConnection)
        {
            // Returns the slot index to use, or -1 to ask GetReference to append a new connection;
            // it reads counts only and changes nothing.
            int nrConnections = pooledConnection.getNrConnectionsManaged();
            // max_nr connections is created and still more are needed
            if (nrConnections == m_ConnectionLimit)
            {
                // Full pool: prefer any slot in use but below the threshold, then the first idle
                // (0) slot, then the slot with the fewest references.
                int minRefs = Integer.MAX_VALUE;
                int index = 0;
                int freeIndex = -1;
                for (int i = 0; i < nrConnections; i++)
                {
                    // Example with threshold 5: counts [5,3] return 1 at once; [6,7] return 0 as
                    // least used; [0,7] return 0 as the idle slot whose Timer can be stopped.
                    int refs = pooledConnection.getNrReferences(i);
                    // try thresshold first
                    if ((refs < m_ManagerTresshold) && (refs > 0))
                        return i;

                    // otherwise check for least used
                    if ((minRefs > refs) || (refs == 0))
                    {
                        // Detect free(=timed out) connection slot.
                        if ((refs == 0) && (freeIndex == -1))
                            freeIndex = i;
                        else
                        {
                            // save index of least used connection
                            minRefs = refs;
                            // A closed slot (-1) also lands here and, being below every positive
                            // count, is picked as least used when no idle slot exists.
                            index = i;
                        }
                    }
                }
                // Reuse free slot, if present
                if (freeIndex == -1)
                    return index;
                else
                    return freeIndex;
            }
            // not all slots created yet, look for one below the threshold
            for (int i = 0; i < nrConnections; i++)
            {
                // Pool not full: any slot below the threshold wins, including idle (0) or closed
                // (-1) ones, so a pool of one connection at 5 references with threshold 5 returns
                // -1 and grows to two.
                if (pooledConnection.getNrReferences(i) < m_ManagerTresshold)
                    return i;
            }
            return -1; // create a new connection for this!
        }

        public synchronized Connection GetReference(PooledConnection pooledConnection)
                                                                                      throws BusException
        {
            // Read before getConnectionToUse so the -1 case appends exactly at the current slot
            // count.
            int nrConnections = pooledConnection.getNrConnectionsManaged();
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(LOGPREFIX + "GetReference, NrConnections = " + nrConnections);

            // create a new connection if max not created yet and we need more connections
            int idx = getConnectionToUse(pooledConnection);
            // if idx==-1, all connections are at or above the threshold, create a new one
            if (idx >= 0)
            {
                int nrRefs = pooledConnection.getNrReferences(idx);
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message(LOGPREFIX + "GetReference, using slot/connection " + idx + " ref("
                            + nrRefs + ")");

                // Non-positive counts split by state: 0 reuses the still-open connection and
                // cancels its pending close, and -1 reopens the slot.
                if (nrRefs <= 0)
                {
                    if (nrRefs == 0)
                    {
                        // A count of 0 is only reached through the timed release, so a Timer for
                        // this slot is expected to be stored.
                        Timer timer = pooledConnection.getTimer(idx);

                        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                            Log.message(LOGPREFIX
                                    + "GetReference, Timer is running, stopping timer, re-using connection("
                                    + idx + ")");
                        // Interrupting the timer makes run return without releasing, so the
                        // connection stays open for this reference.
                        timer.stopTimer(); // stop the timer!!
                        // Raising the count to 1 also lets the Timer's delayed ReleaseReference,
                        // if it still runs, see a used slot rather than close it.
                        pooledConnection.incNrReferences(idx);
                    }
                    else
                    {
                        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                            Log.message(LOGPREFIX + "GetReference, Creating new Connection(" + idx
                                    + ")");
                        // The slot's connection was closed by an earlier timed release, so a new
                        // one is created at the same index.
                        pooledConnection.addConnection(idx); // Connection
                        pooledConnection.incNrReferences(idx);
                    }
                    return pooledConnection.getConnection(idx);
                }
                else
                {
                    if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                        Log.message(LOGPREFIX + "GetReference, Reusing Connection(" + idx
                                + "), NrRefs " + nrRefs + "->" + (nrRefs + 1));
                    pooledConnection.incNrReferences(idx);
                    return pooledConnection.getConnection(idx);
                }
            }
            else
            { // create new connection
                // First reference on an empty pool also comes here, creating slot 0.
                pooledConnection.addConnection(nrConnections);
                pooledConnection.incNrReferences(nrConnections);
                return pooledConnection.getConnection(nrConnections);
            }
        }
    }

    /**
     * One thread per pending close, started from the constructor; it sleeps, then calls the
     * policy's ReleaseReference for the same connection unless stopTimer was called.
     */
    static class Timer extends Thread
    {
        /**
         * Delay in milliseconds, converted from the configured seconds.
         */
        private int m_iTime;
        private IPoolPolicy m_cCallBack;
        private PooledConnection m_PooledConnection;
        private Connection m_Connection;
        final PoolPoliciesImpl m_Owner;

        /**
         * Interrupting wakes sleep with InterruptedException, or, if the sleep already ended,
         * makes the isInterrupted check in run skip the release.
         */
        public void stopTimer()
        {
            interrupt();
        }

        public Timer(PoolPoliciesImpl owner, IPoolPolicy cCallBack,
                     PooledConnection oPooledConnection, Connection oConnection,
                     int releaseOffset)
        {
            m_Owner = owner;
            m_cCallBack = cCallBack;
            // For a timeout of 3 seconds this gives 3000 ms.
            m_iTime = releaseOffset * 1000;
            m_PooledConnection = oPooledConnection;
            m_Connection = oConnection;
            setName("PoolingPolicyTimer"); //$NON-NLS-1$
            // The thread starts here, so run begins as soon as construction completes and before
            // setTimer stores the object.
            start();
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(getName() + ": Timer is Started"); //$NON-NLS-1$
        }

        public void run()
        {
            try
            {
                // Sleeps outside the policy's lock so other references can be taken and released
                // meanwhile.
                sleep(m_iTime);
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message(getName()
                            + ": Timer is expired, calling ReleaseReference"); //$NON-NLS-1$
                // The expiry takes the policy's lock, so it waits for any GetReference in progress
                // on that policy, and does not release a connection that one has taken again.
                synchronized (m_cCallBack)
                {
                    // The flag is read inside the lock, so a stopTimer issued by a GetReference
                    // that has just finished is seen here.
                    if (!isInterrupted())
                        m_cCallBack.ReleaseReference(m_PooledConnection, m_Connection);
                }
                return;
            }
            catch (InterruptedException iexc)
            {
                // stop is called
                return;
            }
            catch (BusException e)
            {
                // A failing release is only logged; the thread then ends and nothing retries the
                // close.
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message("BusException in waiting thread of pooling policy:" + e.toString()); //$NON-NLS-1$
            }
            return;
        }
    }
}
