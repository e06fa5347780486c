// Stand-in for the WFC class com.ms.wfc.app.Application over Swing.
package com.ms.wfc.app;

import com.ms.wfc.ui.Form;

public class Application {
    /** Shows the main form until it is closed, then ends the program. */
    public static void run(Form form) {
        form.showDialog();
        System.exit(0);
    }
}
