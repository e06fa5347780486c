package com.garrarix.b3.xml.sax;

import java.io.IOException;
import java.util.Locale;

/**
 * Handlers are registered through the setters; parse then reads from an InputSource or from the
 * string systemId.
 */
public abstract interface Parser
{

  public abstract void parse(InputSource source)
      throws SAXException,
      IOException;

  public abstract void parse(String systemId)
      throws SAXException,
      IOException;

  public abstract void setLocale(Locale locale)
      throws SAXException;

  public abstract void setEntityResolver(EntityResolver resolver);

  public abstract void setDocumentHandler(DocumentHandler handler);

  public abstract void setErrorHandler(ErrorHandler handler);

  public abstract void setDTDHandler(DTDHandler handler);
}
