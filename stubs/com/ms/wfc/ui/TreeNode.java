// Stand-in for the WFC class com.ms.wfc.ui.TreeNode over Swing.
package com.ms.wfc.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/** A top-level node of a tree view; a removed node may be added again. */
public class TreeNode {
    String m_text;
    TreeView m_tree;
    final DefaultMutableTreeNode m_node = new DefaultMutableTreeNode(this);

    public TreeNode(String text) {
        m_text = text;
    }

    public String getText() {
        return m_text;
    }

    /** Shown by the Swing tree, and edited from there. */
    public String toString() {
        return m_text;
    }

    public void remove() {
        if (m_tree != null)
            m_tree.removeNode(this);
    }

    public void ensureVisible() {
        if (m_tree != null)
            m_tree.tree().scrollPathToVisible(m_tree.path(this));
    }

    /** Ends the edit of this label as the user does: types it and presses Enter, or Escape when null. */
    public void endEdit(String label) {
        if (m_tree == null || !m_tree.tree().isEditing())
            return;
        if (label == null) {
            m_tree.tree().cancelEditing();
            return;
        }
        m_tree.m_field.setText(label);
        m_tree.tree().stopEditing();
    }

    /** Starts editing the label in place; afterLabelEdit follows when the edit ends. */
    public void beginEdit() {
        if (m_tree != null)
            m_tree.tree().startEditingAtPath(m_tree.path(this));
    }
}
