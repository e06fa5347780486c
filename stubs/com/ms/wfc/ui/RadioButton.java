// Stand-in for the WFC class com.ms.wfc.ui.RadioButton over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * The radio buttons of one parent form a group: checking one unchecks the others, each raising
 * its checkedChanged. A click on a checked one leaves it checked.
 */
public class RadioButton extends CheckBox {
    public RadioButton() {
        super(new JRadioButton());
    }

    /**
     * Checking one marks it checked and unchecks the others before its own checkedChanged, so
     * every handler sees one checked button; a handler that checks another one in turn takes
     * its place, and then the first raises nothing more.
     */
    public void setChecked(boolean checked) {
        if (!checked || m_checked || m_parent == null) {
            super.setChecked(checked);
            return;
        }
        ((JToggleButton) m_view).setSelected(true);
        m_checked = true;
        for (Control c : m_parent.m_controls)
            if (c != this && c instanceof RadioButton)
                ((RadioButton) c).setChecked(false);
        if (m_checked)
            fire("checkedChanged", new Event());
    }
}
