/*
 * Declares callbacks for unparsed entity and notation declarations; either can throw SAXException
 * to stop the caller.
 */
package com.garrarix.b3.xml.sax;

public abstract interface DTDHandler
{

  public abstract void unparsedEntityDecl(String name, String publicId, String systemId, String notationName)
      throws SAXException;

  public abstract void notationDecl(String name, String publicId, String systemId)
      throws SAXException;
}
