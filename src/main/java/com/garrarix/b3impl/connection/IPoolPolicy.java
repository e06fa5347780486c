package com.garrarix.b3impl.connection;

import com.valmeren.exception.BusException;

/**
 * The rule by which a pooled connection hands out and takes back references to its connections.
 */
public interface IPoolPolicy
{
    /**
     * Returns a connection of the pool for one more user, opening one when the rule asks for it.
     */
    public Connection GetReference(PooledConnection pooledConnection) throws BusException;

    /**
     * Takes back one reference to the connection.
     * @return true when no connection of the pool has references left
     */
    public boolean ReleaseReference(PooledConnection pooledConnection,
                                    Connection releaseThisConnection) throws BusException;
}
