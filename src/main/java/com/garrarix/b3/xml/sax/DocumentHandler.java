package com.garrarix.b3.xml.sax;

/**
 * Receives document events from a Parser in document order.
 */
public abstract interface DocumentHandler
{

  /**
   * As in SAX 1, i is the start offset into ac and j the character count.
   */
  public abstract void ignorableWhitespace(char ac[], int i, int j)
      throws SAXException;

  public abstract void startElement(String s, AttributeList attributelist)
      throws SAXException;

  public abstract void startDocument()
      throws SAXException;

  public abstract void endElement(String s)
      throws SAXException;

  public abstract void endDocument()
      throws SAXException;

  /**
   * Same slice convention as ignorableWhitespace.
   */
  public abstract void characters(char ac[], int i, int j)
      throws SAXException;

  public abstract void setDocumentLocator(Locator locator);

  public abstract void processingInstruction(String s, String s1)
      throws SAXException;
}
