// Stand-in for the WFC class com.ms.wfc.ui.Font over Swing.
package com.ms.wfc.ui;

import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

/**
 * WFC sizes its controls for the narrow Windows dialog font; a sans serif font of the same size
 * is wider, so its captions would be cut. Every face but Courier maps to Java's logical dialog
 * font, which resolves on any machine (to DejaVu Sans where only fonts-dejavu-core is installed),
 * condensed to the width of MS Sans Serif.
 */
public class Font {
    /** Letters whose width sets the condensing. */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * The average width of a letter at 11 pixels: near MS Sans Serif at 8 points, a little under,
     * as the lower case that captions are mostly made of runs wider in the sans serif.
     */
    private static final double LETTER_WIDTH = 5.4 / 11;

    /** The dialog font: 8 point MS Sans Serif, 11 pixels at 96 dpi. */
    public static final Font DEFAULT_GUI = new Font("MS Sans Serif", 11, 2, 400, false, false, false, 1, 0);

    final java.awt.Font m_font;

    /**
     * Units 8 means points (turned into pixels at 96 dpi), any other unit pixels. Courier faces map
     * to the monospaced font, all others to the condensed dialog font; weight 700 and up is bold.
     */
    public Font(String name, float size, int units, int weight, boolean italic, boolean underline,
            boolean strikeout, int charSet, int pitchAndFamily) {
        boolean courier = name.startsWith("Courier");
        int style = (weight >= 700 ? java.awt.Font.BOLD : 0) | (italic ? java.awt.Font.ITALIC : 0);
        java.awt.Font font = new java.awt.Font(courier ? java.awt.Font.MONOSPACED : java.awt.Font.DIALOG, style, 1)
                .deriveFont(units == 8 ? size * 96 / 72 : size);
        if (!courier) {
            double width = font.deriveFont(java.awt.Font.PLAIN).getStringBounds(LETTERS, new FontRenderContext(null, false, false)).getWidth();
            font = font.deriveFont(AffineTransform.getScaleInstance(LETTERS.length() * LETTER_WIDTH * font.getSize2D() / width, 1));
        }
        m_font = font;
    }
}
