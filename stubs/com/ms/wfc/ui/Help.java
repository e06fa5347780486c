// Stand-in for the WFC class com.ms.wfc.ui.Help over Swing.
package com.ms.wfc.ui;

/** Opens HTML help. There is no help viewer on this system, so the request is only reported. */
public class Help {
    public static void showHelp(Control owner, String helpFile, String topic) {
        System.err.println("Help: no viewer for " + helpFile + ", topic " + topic);
    }

    public static void showHelp(Control owner, String helpFile, int command, Object data) {
        System.err.println("Help: no viewer for " + helpFile + ", command 0x" + Integer.toHexString(command));
    }
}
