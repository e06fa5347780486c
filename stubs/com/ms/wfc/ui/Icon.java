// Stand-in for the WFC class com.ms.wfc.ui.Icon over Swing.
package com.ms.wfc.ui;

/** The type of a form icon. No icon resource is shipped, so none is ever made. */
public class Icon {
    private Icon() {
    }
}
