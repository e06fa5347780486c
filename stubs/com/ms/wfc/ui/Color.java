// Stand-in for the WFC class com.ms.wfc.ui.Color over Swing.
package com.ms.wfc.ui;

import javax.swing.UIManager;

/** The system and plain colours the tools use, taken from the Swing look where one matches. */
public class Color {
    public static final Color CONTROL = new Color(UIManager.getColor("Panel.background"));
    public static final Color INACTIVEBORDER = CONTROL;
    public static final Color WINDOW = new Color(java.awt.Color.WHITE);
    public static final Color WHITE = WINDOW;
    public static final Color WINDOWTEXT = new Color(java.awt.Color.BLACK);
    public static final Color INFOTEXT = WINDOWTEXT;
    public static final Color BLACK = WINDOWTEXT;

    final java.awt.Color m_color;

    private Color(java.awt.Color color) {
        m_color = color;
    }
}
