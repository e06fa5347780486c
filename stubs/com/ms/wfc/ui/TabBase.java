// Stand-in for the WFC class com.ms.wfc.ui.TabBase over Swing.
package com.ms.wfc.ui;

import javax.swing.JComponent;

/** The base of the tab control. */
public class TabBase extends Control {
    TabBase(JComponent view) {
        super(view);
    }
}
