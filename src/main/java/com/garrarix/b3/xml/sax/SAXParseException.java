package com.garrarix.b3.xml.sax;

/**
 * An error or warning from the parser, with the place in the input where it was found. Line and
 * column are -1 when not known.
 */
public class SAXParseException extends SAXException
{

  public SAXParseException(String message, String publicId1, String systemId1,
      int lineNumber1, int columnNumber1, Exception e)
  {
    super(message, e);
    publicId = publicId1;
    systemId = systemId1;
    lineNumber = lineNumber1;
    columnNumber = columnNumber1;
  }

  public String getPublicId()
  {
    return publicId;
  }

  public String getSystemId()
  {
    return systemId;
  }

  public int getLineNumber()
  {
    return lineNumber;
  }

  public int getColumnNumber()
  {
    return columnNumber;
  }

  private String publicId;
  private String systemId;
  private int lineNumber;
  private int columnNumber;
}
