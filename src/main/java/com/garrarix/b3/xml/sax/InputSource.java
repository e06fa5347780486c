/*
 * Holds what describes one document to read: public and system identifiers, a byte stream, a
 * character stream and an encoding name. Each non-default constructor fills exactly one of system
 * id, byte stream or character stream through its setter, and the other fields stay null until
 * set.
 */
package com.garrarix.b3.xml.sax;

import java.io.InputStream;
import java.io.Reader;

public class InputSource
{

  public void setSystemId(String systemId)
  {
    this.systemId = systemId;
  }

  public String getSystemId()
  {
    return systemId;
  }

  public void setCharacterStream(Reader characterStream)
  {
    this.characterStream = characterStream;
  }

  public void setEncoding(String encoding)
  {
    this.encoding = encoding;
  }

  public InputSource()
  {
  }

  public InputSource(String systemId)
  {
    setSystemId(systemId);
  }

  public InputSource(InputStream byteStream)
  {
    setByteStream(byteStream);
  }

  public InputSource(Reader characterStream)
  {
    setCharacterStream(characterStream);
  }

  public String getEncoding()
  {
    return encoding;
  }

  public Reader getCharacterStream()
  {
    return characterStream;
  }

  public void setPublicId(String publicId)
  {
    this.publicId = publicId;
  }

  public String getPublicId()
  {
    return publicId;
  }

  public void setByteStream(InputStream byteStream)
  {
    this.byteStream = byteStream;
  }

  public InputStream getByteStream()
  {
    return byteStream;
  }

  /**
   * All five fields start null and change only through the setters, so any getter returns null for
   * a value never set.
   */
  private String publicId;
  private String systemId;
  private InputStream byteStream;
  private String encoding;
  private Reader characterStream;
}
