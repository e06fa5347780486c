package com.garrarix.b3.xml.sax;

/**
 * Receives unparsed entity and notation declarations from the parser.
 */
public abstract interface DTDHandler
{

  public abstract void unparsedEntityDecl(String s, String s1, String s2, String s3)
      throws SAXException;

  public abstract void notationDecl(String s, String s1, String s2)
      throws SAXException;
}
