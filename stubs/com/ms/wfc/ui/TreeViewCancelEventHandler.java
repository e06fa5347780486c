// Stand-in for the WFC class com.ms.wfc.ui.TreeViewCancelEventHandler over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

/** Binds a method (Object sender, TreeViewCancelEvent e) of the target by name. */
public class TreeViewCancelEventHandler extends EventHandler {
    public TreeViewCancelEventHandler(Object target, String name) {
        super(target, name, TreeViewCancelEvent.class);
    }
}
