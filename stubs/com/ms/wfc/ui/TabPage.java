// Stand-in for the WFC class com.ms.wfc.ui.TabPage over Swing.
package com.ms.wfc.ui;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** One page of a tab control; its text is the tab's caption. */
public class TabPage extends Control {
    public TabPage() {
        super(new JPanel(null));
    }

    void showText() {
        if (m_parent instanceof TabControl) {
            JTabbedPane tabs = (JTabbedPane) m_parent.m_view;
            tabs.setTitleAt(tabs.indexOfComponent(m_peer), label(m_text));
        }
    }
}
