// Stand-in for the WFC class com.ms.wfc.app.RegistryKey over Swing.
package com.ms.wfc.app;

import java.util.Hashtable;

/**
 * A registry key held in memory. Key and value names ignore case; a path names nested keys
 * separated by '\'. Nothing is there until written, so reads of a fresh key answer "absent".
 */
public class RegistryKey {
    private final Hashtable<String, RegistryKey> m_keys = new Hashtable<>();
    private final Hashtable<String, Object> m_values = new Hashtable<>();

    RegistryKey() {
    }

    /** Returns the key at path below this one, or null when it does not exist. */
    public RegistryKey getSubKey(String path) {
        return find(path, false);
    }

    /** Returns the key at path below this one, creating the missing keys. */
    public RegistryKey createSubKey(String path) {
        return find(path, true);
    }

    /** Returns the named value, or null when it is absent. */
    public Object getValue(String name) {
        return m_values.get(name.toLowerCase());
    }

    public void setValue(String name, Object value) {
        m_values.put(name.toLowerCase(), value);
    }

    private RegistryKey find(String path, boolean create) {
        synchronized (Registry.class) {
            RegistryKey key = this;
            for (String part : path.split("\\\\")) {
                if (part.length() == 0)
                    continue;
                RegistryKey sub = key.m_keys.get(part.toLowerCase());
                if (sub == null) {
                    if (!create)
                        return null;
                    key.m_keys.put(part.toLowerCase(), sub = new RegistryKey());
                }
                key = sub;
            }
            return key;
        }
    }
}
