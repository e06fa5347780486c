// Stand-in for the WFC class com.ms.wfc.ui.Edit over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A text field; multiline, it becomes a text area. textChanged is raised once for each setText or
 * clear by the program that changes the text, and for each change the user types.
 */
public class Edit extends Control {
    boolean m_quiet;
    private boolean m_multiline;
    private char m_passwordChar;

    public Edit() {
        super(new JTextField());
        watch();
    }

    Edit(JTextComponent text) {
        super(text, true);
        watch();
    }

    JTextComponent text() {
        return (JTextComponent) m_view;
    }

    private void watch() {
        text().getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                typed();
            }

            public void removeUpdate(DocumentEvent e) {
                typed();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    private void typed() {
        if (m_quiet)
            return;
        m_text = text().getText();
        SwingUtilities.invokeLater(() -> fire("textChanged", new Event()));
    }

    void showText() {
        m_quiet = true;
        try {
            text().setText(m_text);
            text().setCaretPosition(0);
        } finally {
            m_quiet = false;
        }
    }

    public void setText(String text) {
        String old = m_text;
        super.setText(text);
        if (!m_text.equals(old))
            fire("textChanged", new Event());
    }

    public void clear() {
        setText("");
    }

    /** Puts text in place of the selection (at the caret when nothing is selected). */
    public void setSelectedText(String text) {
        int start = Math.min(text().getSelectionStart(), m_text.length());
        int end = Math.min(text().getSelectionEnd(), m_text.length());
        setText(m_text.substring(0, start) + text + m_text.substring(end));
    }

    public void setReadOnly(boolean readOnly) {
        text().setEditable(!readOnly);
    }

    public void setMultiline(boolean multiline) {
        m_multiline = multiline;
        rebuild();
    }

    public void setPasswordChar(char c) {
        m_passwordChar = c;
        rebuild();
    }

    /** 0 none, 1 horizontal, 2 vertical, 3 both; they show when the text needs them. */
    public void setScrollBars(int bars) {
        if (m_peer instanceof JScrollPane) {
            JScrollPane pane = (JScrollPane) m_peer;
            pane.setHorizontalScrollBarPolicy((bars & 1) != 0 ? JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            pane.setVerticalScrollBarPolicy((bars & 2) != 0 ? JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED : JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
    }

    /** Swing sizes the text to the bounds given; Enter goes to the accept button either way. */
    public void setAutoSize(boolean autoSize) {
    }

    public void setAcceptsReturn(boolean accepts) {
    }

    /** Swaps in the Swing text component that the settings need. */
    private void rebuild() {
        JTextComponent text;
        if (m_multiline)
            text = new JTextArea();
        else if (m_passwordChar != 0)
            text = new JPasswordField();
        else
            text = new JTextField();
        if (text instanceof JPasswordField)
            ((JPasswordField) text).setEchoChar(m_passwordChar);
        text.setEditable(text().isEditable());
        setPeer(text, m_multiline ? new JScrollPane(text) : text);
        showText();
        watch();
    }
}
