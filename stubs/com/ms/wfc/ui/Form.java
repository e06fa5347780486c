// Stand-in for the WFC class com.ms.wfc.ui.Form over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * A window: a Swing dialog whose content pane is this control's view, sized by the client size.
 * Every form is shown modally, the main form of Application.run too; the show ends when a dialog
 * result is set, or when the form is closed or disposed. The close box closes the form.
 */
public class Form extends Control {
    /** Owned by the window active when the form is made, so a dialog stays above its caller. */
    final JDialog m_window = new JDialog(activeWindow());
    private int m_result;
    /** The forms being shown, the last one on top. */
    private static final Vector<Form> s_shown = new Vector<>();

    public Form() {
        super(new JPanel(null));
        m_window.setContentPane(m_view);
        m_window.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        m_window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        m_window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
    }

    void showText() {
        m_window.setTitle(m_text);
    }

    public void setClientSize(Point p) {
        m_view.setPreferredSize(new Dimension(p.x, p.y));
        m_window.pack();
    }

    /** The size of the whole window, frame included. */
    public Point getSize() {
        return new Point(m_window.getWidth(), m_window.getHeight());
    }

    /** The smallest size the user may give the window; null for no limit. */
    protected Point getMinTrackSize() {
        return null;
    }

    /** 1 (fixed single) and 3 (fixed dialog) fix the size; the other styles let it be changed. */
    public void setBorderStyle(int style) {
        m_window.setResizable(style != 1 && style != 3);
    }

    /** Forms open at the centre of the active window or of the screen, whatever the setting. */
    public void setStartPosition(int position) {
    }

    /** No icon resource is shipped, so there is never an icon to set. */
    public void setIcon(Icon icon) {
    }

    /** Scaling, scrolling and caption buttons are left to Swing; these settings change nothing. */
    public void setAutoScaleBaseSize(Point size) {
    }

    public void setAutoScale(boolean scale) {
    }

    public void setAutoScroll(boolean scroll) {
    }

    public void setMaximizeBox(boolean box) {
    }

    public void setMinimizeBox(boolean box) {
    }

    public void setShowInTaskbar(boolean show) {
    }

    /** Enter presses this button. */
    public void setAcceptButton(Button button) {
        m_window.getRootPane().setDefaultButton((JButton) button.m_view);
    }

    /** Escape presses this button. */
    public void setCancelButton(Button button) {
        JComponent root = m_window.getRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        root.getActionMap().put("cancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                ((JButton) button.m_view).doClick(0);
            }
        });
    }

    /**
     * Shows the form modally and returns its dialog result: the one set by a button or by
     * setDialogResult, or 2 (Cancel) when the form was closed without one.
     */
    public int showDialog() {
        m_result = 0;
        Point min = getMinTrackSize();
        if (min != null)
            m_window.setMinimumSize(new Dimension(min.x, min.y));
        m_window.pack();
        m_window.setLocationRelativeTo(activeWindow());
        s_shown.addElement(this);
        try {
            m_window.setVisible(true);
        } finally {
            s_shown.removeElement(this);
        }
        m_window.dispose();
        return m_result == 0 ? DialogResult.CANCEL : m_result;
    }

    /** The form shown last of those still showing (a modal one is above its caller), or null. */
    public static Form getActiveForm() {
        synchronized (s_shown) {
            return s_shown.isEmpty() ? null : s_shown.lastElement();
        }
    }

    /** Sets the result and ends a modal show. */
    public void setDialogResult(int result) {
        m_result = result;
        if (m_window.isVisible())
            m_window.dispose();
    }

    /** Raises closed, then disposes the form. */
    public void close() {
        fire("closed", new Event());
        dispose();
    }

    public void dispose() {
        m_window.dispose();
    }

    public void addOnClosed(EventHandler handler) {
        addHandler("closed", handler);
    }
}
