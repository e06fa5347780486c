// Stand-in for the WFC class com.ms.wfc.ui.MouseEvent over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class MouseEvent extends Event {
    /** LEFT 0x100000, RIGHT 0x200000, MIDDLE 0x400000. */
    public int button;
    /** Where the mouse is, relative to the control. */
    public int x;
    public int y;

    MouseEvent(int button, int x, int y) {
        this.button = button;
        this.x = x;
        this.y = y;
    }
}
