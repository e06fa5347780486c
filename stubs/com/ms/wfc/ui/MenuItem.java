// Stand-in for the WFC class com.ms.wfc.ui.MenuItem over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.util.Vector;

import javax.swing.JMenuItem;

public class MenuItem extends Menu {
    final JMenuItem m_item = new JMenuItem();
    private final Vector<EventHandler> m_click = new Vector<>();

    public MenuItem() {
        m_item.addActionListener(e -> {
            for (EventHandler handler : m_click)
                handler.invoke(this, new Event());
        });
    }

    public void setText(String text) {
        m_item.setText(Control.label(text));
    }

    public void setEnabled(boolean enabled) {
        m_item.setEnabled(enabled);
    }

    /** Picks the item as the user does; a disabled item does nothing. */
    public void performClick() {
        m_item.doClick(0);
    }

    public void addOnClick(EventHandler handler) {
        m_click.addElement(handler);
    }
}
