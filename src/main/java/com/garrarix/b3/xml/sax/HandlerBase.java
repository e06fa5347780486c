/*
 * Gives every DocumentHandler callback an empty body, so a parser can call them in any order and
 * nothing happens unless a subclass overrides the callback.
 */
package com.garrarix.b3.xml.sax;

/**
 * Default document handler: every event is ignored. Subclasses override only the events they
 * need.
 */
public class HandlerBase
    implements DocumentHandler
{

  /**
   * The locator is not stored; a subclass that wants the line and column of events must override
   * this and keep the locator itself.
   */
  public void setDocumentLocator(Locator locator)
  {
  }

  public void startDocument()
      throws SAXException
  {
  }

  public void endDocument()
      throws SAXException
  {
  }

  public void startElement(String name, AttributeList attributes)
      throws SAXException
  {
  }

  public void endElement(String name)
      throws SAXException
  {
  }

  public void characters(char ch[], int start, int length)
      throws SAXException
  {
  }

  public void ignorableWhitespace(char ch[], int start, int length)
      throws SAXException
  {
  }

  public void processingInstruction(String target, String data)
      throws SAXException
  {
  }
}
