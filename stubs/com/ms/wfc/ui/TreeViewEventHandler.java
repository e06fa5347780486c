// Stand-in for the WFC class com.ms.wfc.ui.TreeViewEventHandler over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

/** Binds a method (Object sender, TreeViewEvent e) of the target by name. */
public class TreeViewEventHandler extends EventHandler {
    public TreeViewEventHandler(Object target, String name) {
        super(target, name, TreeViewEvent.class);
    }
}
