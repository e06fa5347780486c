/*
 * Hands out Connections from two pools held by a shared factory instance. Calls that pass a
 * UserInfo use a reference-counted table keyed by component id, or by id plus "-" plus username.
 * Calls that pass a UserSession use ConnectionPool, indexed both by session and component id and
 * by Connection, where an IPoolPolicy decides which Connection is returned and when it is dropped.
 * releaseConnection checks the session pool first and falls back to the simple table. The
 * directory is obtained once, when the factory is constructed.
 */
package com.garrarix.b3impl.connection;

import com.garrarix.b3impl.boi1.UserInfo;
import com.garrarix.b3impl.boi1.UserSession;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.log.Log;

import java.util.Enumeration;
import java.util.Hashtable;

public class ConnectionFactory {

    /**
     * Stays null when the directory could not be obtained; both giveConnection methods then throw
     * a BusException before using it.
     */
    private Directory               m_directoryService  = null;
    
    private static ConnectionFactory     s_instance          = new ConnectionFactory();
    private ConnectionPool				 m_connectionPool    = new ConnectionPool();
	// implement SSO (simple connection pooling for NullPolicy)
	private Hashtable					 m_simpleConnectionPool  = new Hashtable();

    public ConnectionFactory() 
    {
		// The DirectoryException is swallowed so the factory can still be built; the failure
		// surfaces only when a connection has to be resolved.
		try{
			m_directoryService = new DirectoryServiceProvider().getDirectoryService();
		}catch(DirectoryException e){
			m_directoryService = null;
		}
    }
    
    
    public synchronized void releaseConnection(Connection theConnection)
        throws BusException
    {
        if (theConnection != null) 
        {
    	
    	// A connection found here came from the session pool, and its policy decides via
    	// ReleaseReference whether the entry is removed; a null or unknown connection changes
    	// nothing.
    	PooledConnection pc = m_connectionPool.getPooledConnection(theConnection);
    	if(pc != null)
            {
                IPoolPolicy p = pc.getPolicy();
		if (p.ReleaseReference(pc, theConnection))
		   m_connectionPool.removePooledConnection(theConnection);
     }

					// implement SSO, simple connection pooling for NullPolicy.
					else
					{
						// entries are keyed by the requested id and user, so find the releasing connection's one
						Object key = null;
						// The scan stops at the first entry whose connection is the same object,
						// since entries are compared by reference.
						for (Enumeration keys = m_simpleConnectionPool.keys(); keys.hasMoreElements() && key == null;)
						{
							Object k = keys.nextElement();
							if (((SimplePooledConnection)m_simpleConnectionPool.get(k)).getConnection() == theConnection)
								key = k;
						}
						SimplePooledConnection spc = key == null ? null : (SimplePooledConnection)m_simpleConnectionPool.get(key);
						if (spc != null)
						{
							// Example: a count of 3 becomes 2 and the connection stays open. At a
							// count of 1 this is the last release, so the connection is closed and
							// its entry removed.
							if (spc.getNrReferences() > 1)
							{
								spc.decNrReferences();
							}
							else
							{
								spc.getConnection().close();
								m_simpleConnectionPool.remove(key);
							}
						}
					}
           
        }
    }
    
    
    /**
     * On a miss, this resolves the component, builds a Connection and stores it with count 1; on a
     * hit, it increments the count and returns the same Connection. Example: two calls for id "x"
     * and user "u" both get the entry under "x-u", leaving its count at 2. A null UserInfo uses
     * the bare id, so all such callers share one connection.
     */
    public synchronized Connection giveConnection(String theBusCompId, UserInfo theUserInfo)
        throws BusException
    {
		// implement SSO: the username is part of the key, so that connections
		// of different users are pooled separately
		SimplePooledConnection spc;
   	    if (theUserInfo != null)
   	    	spc = (SimplePooledConnection)m_simpleConnectionPool.get(theBusCompId + "-" + theUserInfo.getUsername());
   	    else
   	    	spc = (SimplePooledConnection)m_simpleConnectionPool.get(theBusCompId);

        if (spc == null)
        {
            BusComponent     aBusComp   = null;
			if (m_directoryService == null) throw new BusException("Initializing/loading of the directory failed.");
			try {
		    	aBusComp = m_directoryService.retrieveBusComponent(theBusCompId);
			}catch(DirectoryException de) {throw new BusException(de);}
            // If the constructor throws, nothing is stored, so a later call tries again.
            Connection best = new Connection(aBusComp, theUserInfo);
            spc = new SimplePooledConnection(best);
	    
			if (theUserInfo != null)
				m_simpleConnectionPool.put(theBusCompId + "-" + theUserInfo.getUsername(), spc);
			else
			    m_simpleConnectionPool.put(theBusCompId, spc);
            return spc.getConnection();
        }
        else
		{
			spc.incNrReferences();
	    	return spc.getConnection();
		}
    }
    
    /**
     * Synchronizing on the session keeps concurrent calls for the same session from creating two
     * PooledConnections; the component is fetched from the directory on every call, hit or miss.
     */
    public Connection giveConnection(String theBusCompId, UserSession theUserSession)
        throws BusException	{

	synchronized(theUserSession)
	{
	   Connection best = null;
	   BusComponent     aBusComp   = null;  
		if (m_directoryService == null) 
				throw new BusException("Initializing/loading of the directory failed.");
		try{
		   aBusComp = m_directoryService.retrieveBusComponent(theBusCompId);
		}catch(DirectoryException de){
			 throw new BusException(de);
		}
	   PooledConnection pc = m_connectionPool.getPooledConnection(theUserSession, theBusCompId);

	 if (pc == null) {

      if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION) 
            Log.message("Connection: pooledConnection for usersession: "+theUserSession+" and '" + theBusCompId + "' not found in the connectionpool: + " + m_connectionPool);
         // The type counts as APS when it equals "aps", ignoring case; any exception, such as a
         // missing activation attribute, leaves it false.
         boolean isAPS = false;
		 try {
			 isAPS = aBusComp.getActivation().getType().equalsIgnoreCase("aps");
		 } catch (Exception e) {
			 // no activation configured, not APS
		 }
		 IPoolPolicy policy  = PoolPoliciesImpl.getInstance(aBusComp, isAPS); 
         pc = new PooledConnection(aBusComp, theUserSession, policy);
	    best = policy.GetReference(pc);
	    m_connectionPool.putPooledConnection(theUserSession, theBusCompId, pc, best);
	   }
		 else 
			{
				// The policy may return a Connection that is not yet indexed, so it is registered;
				// one that is already indexed is not put again.
				best = pc.getPolicy().GetReference(pc);

				if (m_connectionPool.getPooledConnection(best) == null)
	                m_connectionPool.putPooledConnection(theUserSession, theBusCompId, pc, best);
			}
	    return best;
	}
}
    
    
    public static ConnectionFactory getInstance() {
        return (s_instance);
    }

	  /**
	   * Keeps two indexes, session to a table of component id to PooledConnection, and Connection
	   * to PooledConnection, so lookups work both when giving out and when releasing.
	   */
	  private class ConnectionPool 
	  {
		  private Hashtable	m_userSessions = null;
		/**
		 * Reassigned at the start of each get and put and read only within that same synchronized
		 * call.
		 */
		private Hashtable	  m_pooledConnectionsPerBusComponentId = null;
		private Hashtable	  m_pooledConnectionsPerConnection	   = null;
		  
		  ConnectionPool()
		  {
			m_userSessions							= new Hashtable();
		m_pooledConnectionsPerConnection	  = new Hashtable();
	  }
		
		  synchronized PooledConnection getPooledConnection(Connection theConnection)
		  {
			  PooledConnection pc = null;
			  
			  if (theConnection != null)
			pc = (PooledConnection)m_pooledConnectionsPerConnection.get(theConnection);
			  
			  return(pc);
		  }
		
		  synchronized PooledConnection getPooledConnection(UserSession theUserSession, String theBusCompId)
		  {
			  PooledConnection pc = null;
			  m_pooledConnectionsPerBusComponentId = (Hashtable) m_userSessions.get(theUserSession);
			  if (m_pooledConnectionsPerBusComponentId != null)
				 pc = (PooledConnection)m_pooledConnectionsPerBusComponentId.get(theBusCompId);
			  
			  return(pc);
		  }
		 
		 synchronized void putPooledConnection(UserSession theUserSession, String theBusCompId, PooledConnection thePooledConnection, Connection theConnection)
		 {
			m_pooledConnectionsPerBusComponentId = (Hashtable) m_userSessions.get(theUserSession);
		if (m_pooledConnectionsPerBusComponentId == null)
		{
			m_pooledConnectionsPerBusComponentId = new Hashtable();
					   m_userSessions.put(theUserSession, m_pooledConnectionsPerBusComponentId);
		}
			m_pooledConnectionsPerBusComponentId.put(theBusCompId, thePooledConnection);	
		   m_pooledConnectionsPerConnection.put(theConnection, thePooledConnection);
		 }

		 synchronized void removePooledConnection(Connection theConnection)
		 {
			// The entry is looked up in the table of the releasing connection's own session and
			// removed by value, since it was stored under the requested component id.
			PooledConnection	lPooled = (PooledConnection) m_pooledConnectionsPerConnection.remove(theConnection);
			// The session is taken from the removed PooledConnection, so no session has to be
			// passed in.
			Hashtable	lUserBusCompId = (Hashtable) m_userSessions.get(lPooled.getUserSession());
			if (lUserBusCompId == null)
				return;
			// Removal is by identity, so every component id pointing at this PooledConnection is
			// dropped.
			for (Enumeration e = lUserBusCompId.keys(); e.hasMoreElements();)
			{
				Object lKey = e.nextElement();
				if (lUserBusCompId.get(lKey) == lPooled)
					lUserBusCompId.remove(lKey);
			}
		// A session with no pooled connections left has its table removed as well.
		if (lUserBusCompId.isEmpty() == true)
			m_userSessions.remove(lPooled.getUserSession());
		 }
	 }

// implement SSO, connection pooling
private class SimplePooledConnection
{
	Connection		m_connection;
	int			m_references;

	SimplePooledConnection(Connection conn)
	{
		m_connection = conn;
		// The count starts at 1 because the creating giveConnection call already holds the first
		// reference.
		m_references = 1;
	}

	void incNrReferences()
	{
		m_references++;
	}

	void decNrReferences()
	{
		m_references--;
	}

	int getNrReferences()
	{
		return m_references;
	}

	Connection getConnection()
	{
		return m_connection;
	}
}

}
