// Stand-in for the WFC class com.ms.wfc.ui.Font over Swing.
package com.ms.wfc.ui;

public class Font {
    /** A narrow sans serif, near the width of MS Sans Serif; Java falls back to its dialog font. */
    private static final String SANS = "DejaVu Sans Condensed";

    /** The dialog font: 8 point MS Sans Serif, 11 pixels at 96 dpi. */
    public static final Font DEFAULT_GUI = new Font(new java.awt.Font(SANS, java.awt.Font.PLAIN, 11));

    final java.awt.Font m_font;

    private Font(java.awt.Font font) {
        m_font = font;
    }

    /**
     * Units 8 means points (turned into pixels at 96 dpi), any other unit pixels. Courier faces map
     * to the monospaced font, all others to the narrow sans serif; weight 700 and up is bold.
     */
    public Font(String name, float size, int units, int weight, boolean italic, boolean underline,
            boolean strikeout, int charSet, int pitchAndFamily) {
        String family = name.startsWith("Courier") ? java.awt.Font.MONOSPACED : SANS;
        int style = (weight >= 700 ? java.awt.Font.BOLD : 0) | (italic ? java.awt.Font.ITALIC : 0);
        m_font = new java.awt.Font(family, style, 1).deriveFont(units == 8 ? size * 96 / 72 : size);
    }
}
