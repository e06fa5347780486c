// Stand-in for the WFC class com.ms.wfc.ui.ListItem over Swing.
package com.ms.wfc.ui;

/** A row of a list view: its text in the first column, the sub-items in the others. */
public class ListItem {
    private String m_text;
    private final String[] m_subItems;
    ListView m_view;

    public ListItem(String text, String[] subItems) {
        m_text = text;
        m_subItems = subItems.clone();
    }

    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
        resort();
    }

    public String getSubItem(int index) {
        return m_subItems[index];
    }

    public void setSubItem(int index, String text) {
        m_subItems[index] = text;
        resort();
    }

    private void resort() {
        if (m_view != null)
            m_view.change(() -> { });
    }

    public void setSelected(boolean selected) {
        if (m_view != null)
            m_view.select(this, selected);
    }

    public void remove() {
        if (m_view != null)
            m_view.removeItem(this);
    }
}
