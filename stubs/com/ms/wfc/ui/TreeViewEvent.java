// Stand-in for the WFC class com.ms.wfc.ui.TreeViewEvent over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class TreeViewEvent extends Event {
    /** The node selected, or null when the selection was cleared. */
    public TreeNode node;

    TreeViewEvent(TreeNode node) {
        this.node = node;
    }
}
