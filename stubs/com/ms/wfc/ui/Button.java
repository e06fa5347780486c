// Stand-in for the WFC class com.ms.wfc.ui.Button over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

import java.awt.Insets;

import javax.swing.JButton;

public class Button extends Control {
    private int m_dialogResult;

    public Button() {
        super(new JButton());
        JButton button = (JButton) m_view;
        // The caption has the whole button inside its frame, as WFC sized it: no margin.
        button.setMargin(new Insets(0, 0, 0, 0));
        button.addActionListener(e -> click());
    }

    /** Raises click, then hands a set dialog result to the form, which ends a modal show. */
    private void click() {
        fire("click", new Event());
        Form form = getForm();
        if (m_dialogResult != 0 && form != null)
            form.setDialogResult(m_dialogResult);
    }

    /** Presses the button as the user does; a disabled button does nothing. */
    public void performClick() {
        if (getEnabled())
            click();
    }

    public void setDialogResult(int result) {
        m_dialogResult = result;
    }
}
