package com.valmeren.tools.rtf;

/**
 * Builds a small RTF document, such as a rich edit control shows: text lines in one font, with
 * bold, size and colour switched on the way. Sizes are in half points, so 20 is 10 points.
 */
public class Rtf
{
  /** Index into the font table. */
  public static final int FONT_MS_SANS_SERIF = 0;

  /** Indexes into the colour table. */
  public static final int COLOR_BLACK = 1;
  public static final int COLOR_BLUE = 2;

  private static final String HEADER = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0\\fswiss MS Sans Serif;}}"
    + "{\\colortbl ;\\red0\\green0\\blue0;\\red0\\green0\\blue255;}";

  private StringBuffer m_body = new StringBuffer();

  /**
   * Starts the document with the given font, size (half points), colour, and bold and italic.
   */
  public Rtf(int font, int halfPoints, int color, boolean bold, boolean italic)
  {
    m_body.append("\\f" + font + "\\fs" + halfPoints + "\\cf" + color);
    if (bold)
      m_body.append("\\b");
    if (italic)
      m_body.append("\\i");
    m_body.append(' ');
  }

  public void setBold()
  {
    m_body.append("\\b ");
  }

  /** Back to plain text: not bold, not italic, the default size and colour. */
  public void setPlain()
  {
    m_body.append("\\plain ");
  }

  public void setFontSize(int halfPoints)
  {
    m_body.append("\\fs" + halfPoints + " ");
  }

  public void setFontColor(int color)
  {
    m_body.append("\\cf" + color + " ");
  }

  /** Adds the text and ends the line. */
  public void addTextNewLine(String text)
  {
    addText(text);
    m_body.append("\\par\n");
  }

  /** Adds a line "name: value". */
  public void addPropertyValue(String name, String value)
  {
    addTextNewLine(name + ": " + value);
  }

  /**
   * Adds text with '\', '{' and '}' escaped; other characters beyond ASCII go as \'hh (Latin-1)
   * or as \\uN (Unicode).
   */
  private void addText(String text)
  {
    if (text == null)
      return;
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '\\' || c == '{' || c == '}')
        m_body.append('\\').append(c);
      else if (c < 0x80)
        m_body.append(c);
      else if (c < 0x100)
        m_body.append("\\'" + Integer.toHexString(c));
      else
        m_body.append("\\u" + (int) (short) c + "?");
    }
  }

  /** Returns the whole document. */
  public String getRtf()
  {
    return HEADER + m_body + "}";
  }
}
