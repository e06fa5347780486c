// Stand-in for the WFC class com.ms.wfc.ui.MouseEventHandler over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

/** Binds a method (Object sender, MouseEvent e) of the target by name. */
public class MouseEventHandler extends EventHandler {
    public MouseEventHandler(Object target, String name) {
        super(target, name, MouseEvent.class);
    }
}
