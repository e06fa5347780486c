// Stand-in for the WFC class com.ms.wfc.ui.GroupBox over Swing.
package com.ms.wfc.ui;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/** A titled frame; its children are placed relative to its top left corner. */
public class GroupBox extends Control {
    public GroupBox() {
        super(new JPanel(null));
        TitledBorder border = new TitledBorder("");
        border.setTitleFont(Font.DEFAULT_GUI.m_font);
        m_view.setBorder(border);
    }

    void showText() {
        ((TitledBorder) m_view.getBorder()).setTitle(label(m_text));
        m_view.repaint();
    }
}
