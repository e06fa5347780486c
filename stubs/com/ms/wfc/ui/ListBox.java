// Stand-in for the WFC class com.ms.wfc.ui.ListBox over Swing.
package com.ms.wfc.ui;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** A scrolled list. Items may be added from any thread; the list is updated on the Swing thread. */
public class ListBox extends Control {
    private int m_count;

    public ListBox() {
        super(new JList<Object>(new DefaultListModel<Object>()), true);
    }

    @SuppressWarnings("unchecked")
    private JList<Object> list() {
        return (JList<Object>) m_view;
    }

    /** Adds the item at the end and returns its index. */
    public synchronized int addItem(Object item) {
        ui(() -> ((DefaultListModel<Object>) list().getModel()).addElement(item));
        return m_count++;
    }

    public synchronized void removeAll() {
        m_count = 0;
        ui(() -> ((DefaultListModel<Object>) list().getModel()).clear());
    }

    public void setSelectedIndex(int index) {
        ui(() -> {
            list().setSelectedIndex(index);
            list().ensureIndexIsVisible(index);
        });
    }

    public Object getSelectedItem() {
        return list().getSelectedValue();
    }

    /** Tab characters show as spaces either way. */
    public void setUseTabStops(boolean use) {
    }
}
