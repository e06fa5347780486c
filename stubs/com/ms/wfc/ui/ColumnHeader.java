// Stand-in for the WFC class com.ms.wfc.ui.ColumnHeader over Swing.
package com.ms.wfc.ui;

/** A column of a list view in report view. */
public class ColumnHeader {
    String m_text = "";
    int m_width = 60;

    public void setText(String text) {
        m_text = text;
    }

    public void setWidth(int width) {
        m_width = width;
    }
}
