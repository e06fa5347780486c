// Stand-in for the WFC class com.ms.wfc.ui.CheckBox over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

/**
 * checkedChanged is raised whenever the state changes, by the program or by the user; click only
 * for the user, after the state has changed.
 */
public class CheckBox extends Control {
    boolean m_checked;

    public CheckBox() {
        this(new JCheckBox());
    }

    CheckBox(JToggleButton button) {
        super(button);
        // The box sits at the left edge and the caption has the rest, as WFC sized it: no margin.
        button.setBorder(BorderFactory.createEmptyBorder());
        button.addActionListener(e -> {
            setChecked(button.isSelected() || this instanceof RadioButton);
            fire("click", new Event());
        });
    }

    public boolean getChecked() {
        return m_checked;
    }

    public void setChecked(boolean checked) {
        ((JToggleButton) m_view).setSelected(checked);
        if (checked == m_checked)
            return;
        m_checked = checked;
        fire("checkedChanged", new Event());
    }

    /** Clicks the box as the user does; a disabled box does nothing. */
    public void performClick() {
        ((JToggleButton) m_view).doClick(0);
    }

    public void addOnCheckedChanged(EventHandler handler) {
        addHandler("checkedChanged", handler);
    }
}
