// Stand-in for the WFC class com.ms.wfc.ui.ComboBox over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

/**
 * A drop-down (editable, the default) or, with style 2, a drop-down list. selectedIndexChanged is
 * raised when the selection changes, by the program or by the user; dropDown before the list opens.
 * A sorted box keeps its items in case-insensitive order.
 */
public class ComboBox extends Control {
    private boolean m_sorted;
    private boolean m_quiet;
    private int m_index = -1;

    public ComboBox() {
        super(new JComboBox<Object>());
        box().setEditable(true);
        box().addActionListener(e -> {
            if (!m_quiet)
                selected();
        });
        box().addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                fire("dropDown", new Event());
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private JComboBox<Object> box() {
        return (JComboBox<Object>) m_view;
    }

    private DefaultComboBoxModel<Object> model() {
        return (DefaultComboBoxModel<Object>) box().getModel();
    }

    /** Raises selectedIndexChanged when the index differs from the last one seen. */
    private void selected() {
        int index = box().getSelectedIndex();
        if (index != m_index) {
            m_index = index;
            fire("selectedIndexChanged", new Event());
        }
    }

    /** 1 drop-down with an edit field, 2 drop-down list. */
    public void setStyle(int style) {
        box().setEditable(style != 2);
    }

    public void setSorted(boolean sorted) {
        m_sorted = sorted;
    }

    public void setItems(Object[] items) {
        removeAll();
        for (Object item : items)
            addItem(item);
    }

    public void addItem(Object item) {
        int i = model().getSize();
        while (m_sorted && i > 0 && model().getElementAt(i - 1).toString().compareToIgnoreCase(item.toString()) > 0)
            i--;
        m_quiet = true;
        model().insertElementAt(item, i);
        m_quiet = false;
        m_index = box().getSelectedIndex();
    }

    /** Removes the item; when it was the selected one nothing is selected afterwards. */
    public void removeItem(Object item) {
        boolean wasSelected = item.equals(getSelectedItem());
        m_quiet = true;
        model().removeElement(item);
        if (wasSelected)
            box().setSelectedIndex(-1);
        m_quiet = false;
        m_index = box().getSelectedIndex();
    }

    public void removeAll() {
        m_quiet = true;
        model().removeAllElements();
        m_quiet = false;
        m_index = -1;
    }

    /** -1 selects nothing. */
    public void setSelectedIndex(int index) {
        m_quiet = true;
        box().setSelectedIndex(index);
        m_quiet = false;
        selected();
    }

    /** Selects the item equal to the one given, or nothing when there is none. */
    public void setSelectedItem(Object item) {
        setSelectedIndex(model().getIndexOf(item));
    }

    public Object getSelectedItem() {
        return box().getSelectedIndex() < 0 ? null : box().getSelectedItem();
    }

    /** The edit field's text; for a drop-down list the selected item's text or "". */
    public String getText() {
        if (box().isEditable())
            return ((JTextComponent) box().getEditor().getEditorComponent()).getText();
        Object item = getSelectedItem();
        return item == null ? "" : item.toString();
    }

    /** Fills the edit field; a drop-down list selects the item with that text instead. */
    public void setText(String text) {
        if (box().isEditable())
            box().getEditor().setItem(text == null ? "" : text);
        else
            setSelectedItem(text);
    }

    /** Opens or closes the list as the user does with the arrow; opening raises dropDown first. */
    public void setDroppedDown(boolean down) {
        box().setPopupVisible(down);
    }

    public void addOnSelectedIndexChanged(EventHandler handler) {
        addHandler("selectedIndexChanged", handler);
    }

    public void addOnDropDown(EventHandler handler) {
        addHandler("dropDown", handler);
    }
}
