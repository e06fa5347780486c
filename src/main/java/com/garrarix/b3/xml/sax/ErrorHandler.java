/*
 * Declares three callbacks, one per severity, each receiving a SAXParseException and able to throw
 * SAXException to abort.
 */
package com.garrarix.b3.xml.sax;

public abstract interface ErrorHandler
{

  public abstract void warning(SAXParseException exception)
      throws SAXException;

  public abstract void fatalError(SAXParseException exception)
      throws SAXException;

  public abstract void error(SAXParseException exception)
      throws SAXException;
}
