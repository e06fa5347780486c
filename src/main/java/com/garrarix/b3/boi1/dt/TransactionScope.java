package com.garrarix.b3.boi1.dt;

/**
 * Enum-style class with a private constructor: the scope within which the backend handles the
 * updates that a manager synchronizes. The constants are the only instances, so == comparison is
 * reliable.
 */
public class TransactionScope {

    private static final int I_MANAGER = 1;
    /**
     * All updates that one synchronize of a manager sends form one transaction.
     */
    public static final TransactionScope MANAGER = new TransactionScope(I_MANAGER, "Manager");

    private final int m_index;
    private final String m_description;

    private TransactionScope(int index, String description) {
        m_index = index;
        m_description = description;
    }

    /**
     * The number the scope travels as in an update document.
     */
    public int getScope() {
        return m_index;
    }

    /**
     * Returns the display name, e.g. "Manager" for MANAGER.
     */
    public String toString() {
        return m_description;
    }
}
