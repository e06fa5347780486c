// Stand-in for the WFC class com.ms.wfc.ui.DialogResult over Swing.
package com.ms.wfc.ui;

/** The Win32 dialog result codes. */
public class DialogResult {
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int YES = 6;
}
