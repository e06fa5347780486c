// Stand-in for the WFC class com.ms.wfc.ui.ListView over Swing.
package com.ms.wfc.ui;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/** A list view in report view, drawn as a table; sorted, it orders the items by their text. */
public class ListView extends Control {
    private final Vector<ListItem> m_items = new Vector<>();
    private ColumnHeader[] m_columns = new ColumnHeader[0];
    private boolean m_sorted;
    private final AbstractTableModel m_model = new AbstractTableModel() {
        public int getRowCount() {
            return m_items.size();
        }

        public int getColumnCount() {
            return m_columns.length;
        }

        public String getColumnName(int column) {
            return m_columns[column].m_text;
        }

        public Object getValueAt(int row, int column) {
            ListItem item = m_items.elementAt(row);
            return column == 0 ? item.getText() : item.getSubItem(column - 1);
        }
    };

    public ListView() {
        super(new JTable(), true);
        table().setModel(m_model);
        table().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The list starts in single selection, whereas a WFC list view lets several items be
        // selected until setMultiSelect(false) is called.
        table().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private JTable table() {
        return (JTable) m_view;
    }

    /** Makes the change, sorts and redraws, keeping the selected items that remain selected. */
    void change(Runnable change) {
        ListItem[] selected = getSelectedItems();
        change.run();
        if (m_sorted)
            m_items.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        m_model.fireTableDataChanged();
        for (ListItem item : selected)
            select(item, true);
    }

    void select(ListItem item, boolean selected) {
        int row = m_items.indexOf(item);
        if (row < 0)
            return;
        if (selected)
            table().addRowSelectionInterval(row, row);
        else
            table().removeRowSelectionInterval(row, row);
    }

    void removeItem(ListItem item) {
        item.m_view = null;
        change(() -> m_items.remove(item));
    }

    public void setColumns(ColumnHeader[] columns) {
        m_columns = columns;
        m_model.fireTableStructureChanged();
        for (int i = 0; i < columns.length; i++)
            table().getColumnModel().getColumn(i).setPreferredWidth(columns[i].m_width);
    }

    public void addItem(ListItem item) {
        item.m_view = this;
        change(() -> m_items.addElement(item));
    }

    public void removeAllItems() {
        for (ListItem item : m_items)
            item.m_view = null;
        change(m_items::removeAllElements);
    }

    public int getItemCount() {
        return m_items.size();
    }

    public ListItem[] getItems() {
        return m_items.toArray(new ListItem[0]);
    }

    public ListItem[] getSelectedItems() {
        int[] rows = table().getSelectedRows();
        ListItem[] items = new ListItem[rows.length];
        for (int i = 0; i < rows.length; i++)
            items[i] = m_items.elementAt(rows[i]);
        return items;
    }

    /** 0 none, 1 ascending. */
    public void setSorting(int sorting) {
        change(() -> m_sorted = sorting != 0);
    }

    public void setMultiSelect(boolean multi) {
        table().setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    public void setGridLines(boolean lines) {
        table().setShowGrid(lines);
    }

    /** Rows are always selected whole, labels never wrap, view is report. */
    public void setFullRowSelect(boolean full) {
    }

    public void setLabelWrap(boolean wrap) {
    }

    /** 0 shows no header; the other styles show it. */
    public void setHeaderStyle(int style) {
        table().setTableHeader(style == 0 ? null : new JTableHeader(table().getColumnModel()));
    }

    public void setView(int view) {
    }
}
