package com.garrarix.b3.xml.sax;

/**
 * Receives parse problems by severity: warning, error or fatal error.
 */
public abstract interface ErrorHandler
{

  public abstract void warning(SAXParseException saxparseexception)
      throws SAXException;

  public abstract void fatalError(SAXParseException saxparseexception)
      throws SAXException;

  public abstract void error(SAXParseException saxparseexception)
      throws SAXException;
}
