// Stand-in for the WFC class com.ms.wfc.ui.Cursor over Swing.
package com.ms.wfc.ui;

public class Cursor {
    public static final Cursor DEFAULT = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    public static final Cursor WAIT = new Cursor(java.awt.Cursor.WAIT_CURSOR);

    final java.awt.Cursor m_cursor;

    private Cursor(int type) {
        m_cursor = java.awt.Cursor.getPredefinedCursor(type);
    }
}
