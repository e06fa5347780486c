package com.garrarix.b3.boi1.dt;

/**
 * Enum-style class with a private constructor: what a synchronization asked the backend to do with
 * a business object. The three constants are the only instances, so == comparison is reliable.
 */
public class SynchronizationActionType {

    public static final SynchronizationActionType INSERT = new SynchronizationActionType("Insert");
    public static final SynchronizationActionType UPDATE = new SynchronizationActionType("Update");
    public static final SynchronizationActionType DELETE = new SynchronizationActionType("Delete");

    private final String m_description;

    private SynchronizationActionType(String description) {
        m_description = description;
    }

    /**
     * Returns the display name, e.g. "Insert" for INSERT.
     */
    public String toString() {
        return m_description;
    }
}
