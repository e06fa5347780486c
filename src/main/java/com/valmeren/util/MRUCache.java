package com.valmeren.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A table that keeps at most a given number of entries: when a new key makes it too large, the
 * entry used least recently (by get or put) leaves. put returns that entry, so that the caller can
 * close it.
 */
public class MRUCache {

    private LinkedHashMap m_map;
    private int m_size;

    public MRUCache(int size) {
        m_size = size;
        m_map = new LinkedHashMap(16, 0.75f, true);
    }

    public synchronized Object get(Object key) {
        return m_map.get(key);
    }

    /**
     * @return the value that left the cache to make room, or the value that was stored under key
     *   before; null if neither
     */
    public synchronized Object put(Object key, Object value) {
        Object old = m_map.put(key, value);
        if (old == null && m_map.size() > m_size) {
            Iterator eldest = m_map.values().iterator();
            old = eldest.next();
            eldest.remove();
        }
        return old;
    }

    public synchronized Object remove(Object key) {
        return m_map.remove(key);
    }

    /**
     * @return the values, as they are at the time of the call
     */
    public synchronized Enumeration elements() {
        return new Vector(m_map.values()).elements();
    }

    public synchronized void removeAll() {
        m_map.clear();
    }
}
