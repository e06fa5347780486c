/*
 * Declares the callbacks a parser makes while reading a document: its start and end, the start and
 * end of each element, runs of characters and ignorable whitespace, and processing instructions.
 */
package com.garrarix.b3.xml.sax;

public abstract interface DocumentHandler
{

  /**
   * As in SAX 1, start is the start offset into ch and length the character count.
   */
  public abstract void ignorableWhitespace(char ch[], int start, int length)
      throws SAXException;

  public abstract void startElement(String name, AttributeList atts)
      throws SAXException;

  public abstract void startDocument()
      throws SAXException;

  public abstract void endElement(String name)
      throws SAXException;

  public abstract void endDocument()
      throws SAXException;

  public abstract void characters(char ch[], int start, int length)
      throws SAXException;

  /**
   * The only callback here declared without throws SAXException, so an implementation cannot raise
   * that checked exception from it.
   */
  public abstract void setDocumentLocator(Locator locator);

  public abstract void processingInstruction(String target, String data)
      throws SAXException;
}
