// Stand-in for the WFC class com.ms.wfc.ui.TreeView over Swing.
package com.ms.wfc.ui;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A flat list of nodes drawn by a Swing tree, kept in case-insensitive order when sorted.
 * Selecting a node, by the program or by the user, raises beforeSelect, which may cancel, then
 * afterSelect; removing the selected node raises afterSelect with no node. A label edit ends
 * (Enter or leaving the field commits, Escape cancels) with afterLabelEdit; afterwards the node
 * takes the new label.
 */
public class TreeView extends Control {
    private final Vector<TreeNode> m_nodes = new Vector<>();
    private final DefaultMutableTreeNode m_root = new DefaultMutableTreeNode();
    private TreeNode m_selected;
    private TreeNode m_editing;
    private boolean m_sorted;
    private boolean m_quiet;
    /** Where a label is edited. */
    final JTextField m_field = new JTextField();

    public TreeView() {
        super(new JTree(), true);
        JTree tree = tree();
        tree.setModel(new DefaultTreeModel(m_root) {
            public void valueForPathChanged(TreePath path, Object value) {
                // the label is taken by the afterLabelEdit step
            }
        });
        tree.setRootVisible(false);
        tree.setShowsRootHandles(false);
        tree.setInvokesStopCellEditing(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
        renderer.setLeafIcon(null);
        m_field.setFont(Font.DEFAULT_GUI.m_font);
        m_field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (!e.isTemporary() && tree.isEditing())
                    tree.stopEditing();
            }
        });
        DefaultTreeCellEditor editor = new DefaultTreeCellEditor(tree, renderer, new DefaultCellEditor(m_field)) {
            public Component getTreeCellEditorComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row) {
                m_editing = (TreeNode) ((DefaultMutableTreeNode) value).getUserObject();
                return super.getTreeCellEditorComponent(t, value, sel, exp, leaf, row);
            }

            public boolean shouldSelectCell(java.util.EventObject e) {
                return false;
            }
        };
        editor.addCellEditorListener(new CellEditorListener() {
            public void editingStopped(ChangeEvent e) {
                edited((String) editor.getCellEditorValue());
            }

            public void editingCanceled(ChangeEvent e) {
                edited(null);
            }
        });
        tree.setCellRenderer(renderer);
        tree.setCellEditor(editor);
        tree.addTreeSelectionListener(e -> {
            if (m_quiet)
                return;
            TreeNode node = node(e.getNewLeadSelectionPath());
            show(m_selected);
            SwingUtilities.invokeLater(() -> setSelectedNode(node));
        });
    }

    JTree tree() {
        return (JTree) m_view;
    }

    TreePath path(TreeNode node) {
        return new TreePath(new Object[] { m_root, node.m_node });
    }

    private static TreeNode node(TreePath path) {
        return path == null ? null : (TreeNode) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }

    /** Shows the selection without raising events. */
    private void show(TreeNode node) {
        m_quiet = true;
        if (node == null)
            tree().clearSelection();
        else
            tree().setSelectionPath(path(node));
        m_quiet = false;
    }

    /** Redraws the nodes in order. */
    private void refresh() {
        if (m_sorted)
            m_nodes.sort((a, b) -> a.m_text.compareToIgnoreCase(b.m_text));
        m_root.removeAllChildren();
        for (TreeNode node : m_nodes)
            m_root.add(node.m_node);
        m_quiet = true;
        ((DefaultTreeModel) tree().getModel()).reload();
        show(m_selected);
    }

    private void edited(String label) {
        TreeNode node = m_editing;
        m_editing = null;
        if (node != null)
            SwingUtilities.invokeLater(() -> {
                fire("afterLabelEdit", new NodeLabelEditEvent(node, label));
                if (label != null) {
                    node.m_text = label;
                    if (node.m_tree != null)
                        node.m_tree.refresh();
                }
            });
    }

    void removeNode(TreeNode node) {
        m_nodes.remove(node);
        node.m_tree = null;
        boolean wasSelected = node == m_selected;
        if (wasSelected)
            m_selected = null;
        refresh();
        if (wasSelected)
            fire("afterSelect", new TreeViewEvent(null));
    }

    public TreeNode addNode(String text) {
        TreeNode node = new TreeNode(text);
        addNode(node);
        return node;
    }

    public void addNode(TreeNode node) {
        if (node.m_tree != null)
            node.remove();
        node.m_tree = this;
        m_nodes.addElement(node);
        refresh();
    }

    public int getNodeCount() {
        return m_nodes.size();
    }

    public TreeNode getNode(int index) {
        return m_nodes.elementAt(index);
    }

    public TreeNode getNodeAt(int x, int y) {
        return node(tree().getPathForLocation(x, y));
    }

    public void removeAll() {
        while (!m_nodes.isEmpty())
            m_nodes.lastElement().remove();
    }

    public TreeNode getSelectedNode() {
        return m_selected;
    }

    /** Selects the node (null for none), unless a beforeSelect handler cancels. */
    public void setSelectedNode(TreeNode node) {
        if (node == m_selected)
            return;
        // The cancel event is made without the node about to be selected, whereas WFC's
        // beforeSelect event names that node.
        TreeViewCancelEvent before = new TreeViewCancelEvent();
        fire("beforeSelect", before);
        if (before.cancel) {
            show(m_selected);
            return;
        }
        m_selected = node;
        show(node);
        fire("afterSelect", new TreeViewEvent(node));
    }

    public void setLabelEdit(boolean edit) {
        tree().setEditable(edit);
    }

    public boolean getLabelEdit() {
        return tree().isEditable();
    }

    public void setSorted(boolean sorted) {
        m_sorted = sorted;
        refresh();
    }

    /** The nodes form a flat list, so lines, buttons and indent do not show. */
    public void setHideSelection(boolean hide) {
    }

    public void setIndent(int indent) {
    }

    public void setShowPlusMinus(boolean show) {
    }

    public void setShowLines(boolean show) {
    }

    public void setShowRootLines(boolean show) {
    }

    public void addOnAfterLabelEdit(NodeLabelEditEventHandler handler) {
        addHandler("afterLabelEdit", handler);
    }

    public void addOnAfterSelect(TreeViewEventHandler handler) {
        addHandler("afterSelect", handler);
    }

    public void addOnBeforeSelect(TreeViewCancelEventHandler handler) {
        addHandler("beforeSelect", handler);
    }
}
