package com.garrarix.b3.xml.sax;

import java.io.IOException;
import java.util.Locale;

/**
 * Handlers are registered through the setters; parse then reads from an InputSource or from the
 * string s.
 */
public abstract interface Parser
{

  public abstract void parse(InputSource inputsource)
      throws SAXException,
      IOException;

  public abstract void parse(String s)
      throws SAXException,
      IOException;

  public abstract void setLocale(Locale locale)
      throws SAXException;

  public abstract void setEntityResolver(EntityResolver entityresolver);

  public abstract void setDocumentHandler(DocumentHandler documenthandler);

  public abstract void setErrorHandler(ErrorHandler errorhandler);

  public abstract void setDTDHandler(DTDHandler dtdhandler);
}
