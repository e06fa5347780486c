// Stand-in for the WFC class com.ms.wfc.ui.Menu over Swing.
package com.ms.wfc.ui;

/** The base of menus: the items a menu holds. */
public class Menu {
    MenuItem[] m_items = new MenuItem[0];

    Menu() {
    }

    public void setMenuItems(MenuItem[] items) {
        m_items = items;
    }
}
