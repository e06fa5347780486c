// Stand-in for the WFC class com.ms.wfc.ui.TabControl over Swing.
package com.ms.wfc.ui;

import javax.swing.JTabbedPane;

/** Its children are its tab pages, in order. */
public class TabControl extends TabBase {
    private int m_pending = -1;

    public TabControl() {
        super(new JTabbedPane());
    }

    private JTabbedPane tabs() {
        return (JTabbedPane) m_view;
    }

    void add(Control page) {
        tabs().addTab(label(page.m_text), page.m_peer);
        if (m_pending == tabs().getTabCount() - 1)
            tabs().setSelectedIndex(m_pending);
    }

    /** An index set before its page exists is selected when the page is added. */
    public void setSelectedIndex(int index) {
        m_pending = index;
        if (index < tabs().getTabCount())
            tabs().setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return tabs().getSelectedIndex();
    }

    public TabPage getSelectedTab() {
        int i = tabs().getSelectedIndex();
        return i < 0 ? null : (TabPage) m_controls[i];
    }

    public void setSelectedTab(TabPage page) {
        tabs().setSelectedComponent(page.m_peer);
    }

    /** Swing sizes the tabs to their captions. */
    public void setItemSize(Point size) {
    }

    public void setSizeMode(int mode) {
    }
}
