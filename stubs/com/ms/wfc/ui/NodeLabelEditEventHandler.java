// Stand-in for the WFC class com.ms.wfc.ui.NodeLabelEditEventHandler over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

/** Binds a method (Object sender, NodeLabelEditEvent e) of the target by name. */
public class NodeLabelEditEventHandler extends EventHandler {
    public NodeLabelEditEventHandler(Object target, String name) {
        super(target, name, NodeLabelEditEvent.class);
    }
}
