// Stand-in for the WFC class com.ms.wfc.ui.NodeLabelEditEvent over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class NodeLabelEditEvent extends Event {
    /** The node whose label was edited. */
    public TreeNode node;
    /** The new label, or null when the edit was cancelled. */
    public String label;

    NodeLabelEditEvent(TreeNode node, String label) {
        this.node = node;
        this.label = label;
    }
}
