package com.garrarix.b3.xml.sax;

import java.io.InputStream;
import java.io.Reader;

/**
 * Describes one input document by public and system identifiers, a byte stream, a character stream
 * and an encoding; unset fields stay null.
 */
public class InputSource
{

  public void setSystemId(String systemId1)
  {
    systemId = systemId1;
  }

  public String getSystemId()
  {
    return systemId;
  }

  public void setCharacterStream(Reader characterStream1)
  {
    characterStream = characterStream1;
  }

  public void setEncoding(String encoding1)
  {
    encoding = encoding1;
  }

  public InputSource()
  {
  }

  /**
   * Each constructor sets one source only; the rest stay null until their setters are called.
   */
  public InputSource(String systemId1)
  {
    setSystemId(systemId1);
  }

  public InputSource(InputStream byteStream1)
  {
    setByteStream(byteStream1);
  }

  public InputSource(Reader characterStream1)
  {
    setCharacterStream(characterStream1);
  }

  public String getEncoding()
  {
    return encoding;
  }

  public Reader getCharacterStream()
  {
    return characterStream;
  }

  public void setPublicId(String publicId1)
  {
    publicId = publicId1;
  }

  public String getPublicId()
  {
    return publicId;
  }

  public void setByteStream(InputStream byteStream1)
  {
    byteStream = byteStream1;
  }

  public InputStream getByteStream()
  {
    return byteStream;
  }

  private String publicId;
  private String systemId;
  private InputStream byteStream;
  private String encoding;
  private Reader characterStream;
}
