// Stand-in for the WFC class com.ms.wfc.ui.RichEdit over Swing.
package com.ms.wfc.ui;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

/** A scrolled, wrapping text pane that also takes RTF. */
public class RichEdit extends Edit {
    public RichEdit() {
        super(new JTextPane());
    }

    /** Shows the RTF document; getText then answers its plain text. */
    public void setRTF(String rtf) {
        m_quiet = true;
        try {
            Document doc = text().getDocument();
            doc.remove(0, doc.getLength());
            new RTFEditorKit().read(new ByteArrayInputStream(rtf.getBytes(StandardCharsets.ISO_8859_1)), doc, 0);
            m_text = doc.getText(0, doc.getLength());
        } catch (IOException | BadLocationException e) {
            throw new IllegalArgumentException("cannot read RTF: " + e);
        } finally {
            m_quiet = false;
        }
    }
}
