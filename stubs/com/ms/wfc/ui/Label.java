// Stand-in for the WFC class com.ms.wfc.ui.Label over Swing.
package com.ms.wfc.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Static text from the top, wrapped at the control's width. */
public class Label extends Control {
    public Label() {
        super(new JLabel());
        ((JLabel) m_view).setVerticalAlignment(SwingConstants.TOP);
    }

    void showText() {
        String text = label(m_text).replace("&", "&amp;").replace("<", "&lt;").replace("\r\n", "<br>").replace("\n", "<br>");
        ((JLabel) m_view).setText(text.length() == 0 ? "" : "<html>" + text + "</html>");
    }

    /** 0 left, 1 right, 2 centre. */
    public void setTextAlign(int align) {
        ((JLabel) m_view).setHorizontalAlignment(align == 2 ? SwingConstants.CENTER : align == 1 ? SwingConstants.RIGHT : SwingConstants.LEFT);
    }
}
