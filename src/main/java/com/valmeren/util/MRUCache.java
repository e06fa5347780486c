package com.valmeren.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A table that keeps at most a given number of entries: when a new key makes it too large, the
 * entry used least recently (by get or put) leaves. put returns that entry, so that the caller can
 * close it.
 */
public class MRUCache {

    private Hashtable m_table = new Hashtable();
    /**
     * The keys, the one used least recently first.
     */
    private Vector m_order = new Vector();
    private int m_size;

    public MRUCache(int size) {
        m_size = size;
    }

    public synchronized Object get(Object key) {
        Object value = m_table.get(key);
        if (value != null)
            touch(key);
        return value;
    }

    /**
     * @return the value that left the cache to make room, or the value that was stored under key
     *   before; null if neither
     */
    public synchronized Object put(Object key, Object value) {
        Object old = m_table.put(key, value);
        touch(key);
        if (old == null && m_order.size() > m_size) {
            Object eldest = m_order.firstElement();
            m_order.removeElementAt(0);
            old = m_table.remove(eldest);
        }
        return old;
    }

    public synchronized Object remove(Object key) {
        m_order.removeElement(key);
        return m_table.remove(key);
    }

    /**
     * @return the values, as they are at the time of the call
     */
    public synchronized Enumeration elements() {
        return ((Hashtable) m_table.clone()).elements();
    }

    public synchronized void removeAll() {
        m_table.clear();
        m_order.removeAllElements();
    }

    private void touch(Object key) {
        m_order.removeElement(key);
        m_order.addElement(key);
    }
}
