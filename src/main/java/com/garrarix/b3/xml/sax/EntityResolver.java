package com.garrarix.b3.xml.sax;

import java.io.IOException;

/**
 * Lets the application supply the input of an external entity; null means the parser opens the
 * system identifier itself.
 */
public abstract interface EntityResolver
{

  public abstract InputSource resolveEntity(String publicId, String systemId)
      throws SAXException,
      IOException;
}
