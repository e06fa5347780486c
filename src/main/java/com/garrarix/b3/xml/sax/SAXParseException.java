package com.garrarix.b3.xml.sax;

/**
 * An error or warning from the parser, with the place in the input where it was found. Line and
 * column are -1 when not known.
 */
public class SAXParseException extends SAXException
{

  public SAXParseException(String message, int lineNumber, int columnNumber, Exception e)
  {
    super(message, e);
    this.lineNumber = lineNumber;
    this.columnNumber = columnNumber;
  }

  public int getLineNumber()
  {
    return lineNumber;
  }

  public int getColumnNumber()
  {
    return columnNumber;
  }

  private int lineNumber;
  private int columnNumber;
}
