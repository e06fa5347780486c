package com.valmeren.services.guid;

import com.valmeren.services.guid.standard.NearEnoughGuidFactory;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;

/**
 * A globally unique identifier, such as the msg-id that correlates a request with its reply.
 * Two Guids are equal when their text is equal.
 * <p>
 * New Guids come from the GuidFactory class named by the property
 * <i>bus.services.guid.GuidFactory</i>; when that class cannot be used, the standard
 * NearEnoughGuidFactory makes them.
 */
public class Guid {

    private static GuidFactory s_factory = null;

    private String m_value;

    /**
     * Wraps the text of an existing Guid, for example the msg-id read from a parsed document.
     */
    public Guid(String value) {
        m_value = value;
    }

    public static Guid createGuid() {
        return getFactory().createGuid();
    }

    private static synchronized GuidFactory getFactory() {
        if (s_factory == null) {
            String className = BusProperties.getProperty(BusProperties.GUID_FACTORY);
            if (className != null) {
                try {
                    s_factory = (GuidFactory) Class.forName(className).newInstance();
                } catch (Throwable t) {
                    if ((Log.MASK & Log.GUID) == Log.GUID)
                        Log.message("Cannot use GuidFactory '" + className + "': " + t);
                }
            }
            if (s_factory == null)
                s_factory = new NearEnoughGuidFactory();
        }
        return s_factory;
    }

    public String toString() {
        return m_value;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Guid))
            return false;
        String otherValue = ((Guid) other).m_value;
        return m_value == null ? otherValue == null : m_value.equals(otherValue);
    }

    public int hashCode() {
        return m_value == null ? 0 : m_value.hashCode();
    }
}
