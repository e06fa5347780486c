// Stand-in for the WFC class com.ms.wfc.ui.RadioButton over Swing.
package com.ms.wfc.ui;

import javax.swing.JRadioButton;

/**
 * The radio buttons of one parent form a group: checking one unchecks the others, each raising
 * its checkedChanged. A click on a checked one leaves it checked.
 */
public class RadioButton extends CheckBox {
    public RadioButton() {
        super(new JRadioButton());
    }

    public void setChecked(boolean checked) {
        boolean was = m_checked;
        super.setChecked(checked);
        if (checked && !was && m_parent != null)
            for (Control c : m_parent.m_controls)
                if (c != this && c instanceof RadioButton)
                    ((RadioButton) c).setChecked(false);
    }
}
