package com.garrarix.b3impl.connection;

import com.garrarix.b3impl.boi1.UserSession;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;

import java.util.Vector;

/**
 * The connections of one user session to one server component, kept in numbered slots. Each slot
 * holds a connection, its number of references and the timer of a delayed release. The policy
 * decides when a slot is opened, shared or closed; a slot never goes away, so its index stays
 * valid for the life of the pool.
 */
public class PooledConnection
{
    private BusComponent m_busComponent;
    private UserSession m_userSession;
    private IPoolPolicy m_policy;
    private Vector m_slots = new Vector();

    /**
     * A count of 0 means unused (or idle with a release timer pending), a negative count means
     * closed; only the policies give the counts this meaning.
     */
    private static class Slot
    {
        Connection m_connection = null;
        int m_references = 0;
        PoolPoliciesImpl.Timer m_timer = null;
    }

    public PooledConnection(BusComponent busComponent, UserSession userSession, IPoolPolicy policy)
    {
        m_busComponent = busComponent;
        m_userSession = userSession;
        m_policy = policy;
    }

    public IPoolPolicy getPolicy()
    {
        return m_policy;
    }

    UserSession getUserSession()
    {
        return m_userSession;
    }

    /**
     * Opens a new connection in the slot, appending slots up to it when needed. The new
     * connection starts without references.
     */
    public synchronized void addConnection(int index) throws BusException
    {
        Connection connection = new Connection(m_busComponent, m_userSession);
        while (m_slots.size() <= index)
            m_slots.addElement(new Slot());
        Slot slot = (Slot) m_slots.elementAt(index);
        slot.m_connection = connection;
        slot.m_references = 0;
        slot.m_timer = null;
    }

    public synchronized Connection getConnection(int index)
    {
        return slot(index).m_connection;
    }

    /**
     * Closes the connection of the slot; the slot stays, with its count, for a later reopen.
     */
    public synchronized void ReleaseConnection(int index) throws BusException
    {
        Slot slot = slot(index);
        Connection connection = slot.m_connection;
        slot.m_connection = null;
        slot.m_timer = null;
        if (connection != null)
            connection.close();
    }

    /**
     * A slot that does not exist yet has no references.
     */
    public synchronized int getNrReferences(int index)
    {
        if (index < 0 || index >= m_slots.size())
            return 0;
        return slot(index).m_references;
    }

    public synchronized void incNrReferences(int index)
    {
        slot(index).m_references++;
    }

    public synchronized void decNrReferences(int index)
    {
        slot(index).m_references--;
    }

    public synchronized void setTimer(int index, PoolPoliciesImpl.Timer timer)
    {
        slot(index).m_timer = timer;
    }

    public synchronized PoolPoliciesImpl.Timer getTimer(int index)
    {
        return slot(index).m_timer;
    }

    public synchronized int getNrConnectionsManaged()
    {
        return m_slots.size();
    }

    /**
     * @return the slot holding the connection, -1 when no slot holds it
     */
    public synchronized int getIndex(Connection connection)
    {
        for (int i = 0; i < m_slots.size(); i++)
        {
            if (connection != null && slot(i).m_connection == connection)
                return i;
        }
        return -1;
    }

    /**
     * The references of all slots together; closed slots (negative counts) add nothing.
     */
    public synchronized int TotalNoReferences()
    {
        int total = 0;
        for (int i = 0; i < m_slots.size(); i++)
        {
            if (slot(i).m_references > 0)
                total += slot(i).m_references;
        }
        return total;
    }

    private Slot slot(int index)
    {
        return (Slot) m_slots.elementAt(index);
    }
}
