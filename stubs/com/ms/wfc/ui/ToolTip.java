// Stand-in for the WFC class com.ms.wfc.ui.ToolTip over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Container;

import javax.swing.ToolTipManager;

/** Tool tips on controls; the activation and delays apply to all tool tips of the program. */
public class ToolTip {
    public ToolTip(Container container) {
    }

    public void setToolTip(Control control, String text) {
        control.m_view.setToolTipText(text);
    }

    public void setActivate(boolean active) {
        ToolTipManager.sharedInstance().setEnabled(active);
    }

    public void setAutoPopDelay(int ms) {
        ToolTipManager.sharedInstance().setDismissDelay(ms);
    }

    public void setInitialDelay(int ms) {
        ToolTipManager.sharedInstance().setInitialDelay(ms);
    }

    public void setReshowDelay(int ms) {
        ToolTipManager.sharedInstance().setReshowDelay(ms);
    }
}
