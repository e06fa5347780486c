// Stand-in for the WFC class com.ms.wfc.ui.ContextMenu over Swing.
package com.ms.wfc.ui;

import javax.swing.JPopupMenu;

/** The menu a control shows when it is pressed with the right mouse button. */
public class ContextMenu extends Menu {
    void show(Control control, int x, int y) {
        JPopupMenu popup = new JPopupMenu();
        for (MenuItem item : m_items)
            popup.add(item.m_item);
        popup.show(control.m_view, x, y);
    }
}
