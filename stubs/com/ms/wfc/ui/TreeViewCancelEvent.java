// Stand-in for the WFC class com.ms.wfc.ui.TreeViewCancelEvent over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class TreeViewCancelEvent extends Event {
    /** Set by a handler to keep the current selection. */
    public boolean cancel;
}
