// Stand-in for the WFC class com.ms.wfc.ui.Label over Swing.
package com.ms.wfc.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Static text from the top, wrapped between words at the control's width. The label draws its
 * lines itself: Swing's HTML labels, which wrap, would set them in a font of their own.
 */
public class Label extends Control {
    public Label() {
        super(new Text());
    }

    void showText() {
        ((JLabel) m_view).setText(label(m_text));
    }

    /** 0 left, 1 right, 2 centre. */
    public void setTextAlign(int align) {
        ((JLabel) m_view).setHorizontalAlignment(align == 2 ? SwingConstants.CENTER : align == 1 ? SwingConstants.RIGHT : SwingConstants.LEFT);
    }

    /** A Swing label that paints its text as wrapped lines, with no margin. */
    private static class Text extends JLabel {
        protected void paintComponent(Graphics g) {
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
            Object hints = getToolkit().getDesktopProperty("awt.font.desktophints");
            if (hints instanceof Map)
                ((Graphics2D) g).addRenderingHints((Map<?, ?>) hints);
            g.setFont(getFont());
            g.setColor(isEnabled() ? getForeground() : UIManager.getColor("Label.disabledForeground"));
            FontMetrics fm = g.getFontMetrics();
            int y = fm.getAscent();
            for (String line : lines(getText(), fm, getWidth())) {
                int space = getWidth() - fm.stringWidth(line);
                int align = getHorizontalAlignment();
                g.drawString(line, align == CENTER ? space / 2 : align == RIGHT ? space : 0, y);
                y += fm.getHeight();
            }
        }

        /** The lines of the text: a line ends at a line break, or before the word that would not fit. */
        private static Vector<String> lines(String text, FontMetrics fm, int width) {
            Vector<String> lines = new Vector<>();
            for (String paragraph : text.replace("\r", "").split("\n", -1)) {
                String line = null;
                for (String word : paragraph.split(" ", -1)) {
                    String longer = line == null ? word : line + " " + word;
                    if (line != null && !line.isBlank() && fm.stringWidth(longer.stripTrailing()) > width) {
                        lines.addElement(line.stripTrailing());
                        line = word;
                    } else
                        line = longer;
                }
                lines.addElement(line);
            }
            return lines;
        }
    }
}
