// Stand-in for the WFC class com.ms.wfc.ui.Font over Swing.
package com.ms.wfc.ui;

public class Font {
    /** The dialog font: 8 point MS Sans Serif, 11 pixels at 96 dpi. */
    public static final Font DEFAULT_GUI = new Font(new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 11));

    final java.awt.Font m_font;

    private Font(java.awt.Font font) {
        m_font = font;
    }

    /**
     * Units 8 means points (turned into pixels at 96 dpi), any other unit pixels. Courier faces map
     * to the monospaced font, all others to the dialog font; weight 700 and up is bold.
     */
    public Font(String name, float size, int units, int weight, boolean italic, boolean underline,
            boolean strikeout, int charSet, int pitchAndFamily) {
        String family = name.startsWith("Courier") ? java.awt.Font.MONOSPACED : java.awt.Font.DIALOG;
        int style = (weight >= 700 ? java.awt.Font.BOLD : 0) | (italic ? java.awt.Font.ITALIC : 0);
        m_font = new java.awt.Font(family, style, 1).deriveFont(units == 8 ? size * 96 / 72 : size);
    }
}
