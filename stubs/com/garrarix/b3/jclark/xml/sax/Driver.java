/*
 * Stand-in for the SAX 1 XML parser driver that BusProperties names as "org.xml.sax.parser"
 * (an outside parser shipped with the product, not available here). It hands the parsing on to
 * the JDK's own SAX parser (javax.xml.parsers.SAXParserFactory, not namespace aware, not
 * validating) and passes the document events and the locator on to the b3 SAX 1 document
 * handler. The project sets no other handler, so entity, DTD and error handlers are not kept: the
 * JDK parser's defaults apply (entities resolved by system identifier, warnings and errors
 * ignored, a fatal error thrown).
 */
package com.garrarix.b3.jclark.xml.sax;

import com.garrarix.b3.xml.sax.AttributeList;
import com.garrarix.b3.xml.sax.DTDHandler;
import com.garrarix.b3.xml.sax.DocumentHandler;
import com.garrarix.b3.xml.sax.EntityResolver;
import com.garrarix.b3.xml.sax.ErrorHandler;
import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Locator;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.SAXException;
import com.garrarix.b3.xml.sax.SAXParseException;

import java.io.IOException;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One parse at a time per instance. A fatal error ends the parse with a SAXParseException carrying
 * the line and column; a SAXException thrown by the handler ends the parse and reaches the caller
 * of parse unchanged.
 */
public class Driver implements Parser
{
  private DocumentHandler documentHandler;

  public Driver()
  {
  }

  public void setLocale(Locale locale)
      throws SAXException
  {
    // messages come in the JDK's locale
  }

  public void setEntityResolver(EntityResolver resolver)
  {
  }

  public void setDocumentHandler(DocumentHandler handler)
  {
    documentHandler = handler;
  }

  public void setErrorHandler(ErrorHandler handler)
  {
  }

  public void setDTDHandler(DTDHandler handler)
  {
  }

  public void parse(String systemId)
      throws SAXException,
      IOException
  {
    parse(new InputSource(systemId));
  }

  public void parse(InputSource source)
      throws SAXException,
      IOException
  {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(false);
      factory.setValidating(false);
      factory.newSAXParser().parse(toJdk(source), new Adapter());
    }
    catch (Carrier c) {
      throw c.carried;
    }
    catch (org.xml.sax.SAXParseException e) {
      throw new SAXParseException(e.getMessage(), e.getLineNumber(), e.getColumnNumber(), e);
    }
    catch (org.xml.sax.SAXException e) {
      throw new SAXException(e.getMessage(), e);
    }
    catch (ParserConfigurationException e) {
      throw new SAXException(e.getMessage(), e);
    }
  }

  private static org.xml.sax.InputSource toJdk(InputSource source)
  {
    org.xml.sax.InputSource jdk = new org.xml.sax.InputSource();
    jdk.setByteStream(source.getByteStream());
    jdk.setCharacterStream(source.getCharacterStream());
    jdk.setEncoding(source.getEncoding());
    jdk.setPublicId(source.getPublicId());
    jdk.setSystemId(source.getSystemId());
    return jdk;
  }

  /**
   * Takes a b3 exception through the JDK parser, which only lets its own exceptions out of the
   * handler methods.
   */
  private static class Carrier extends org.xml.sax.SAXException
  {
    final SAXException carried;

    Carrier(SAXException carried)
    {
      super(carried.getMessage());
      this.carried = carried;
    }
  }

  /**
   * Receives the JDK parser's events and calls the b3 document handler, if one is set.
   */
  private class Adapter extends DefaultHandler
  {
    public void setDocumentLocator(final org.xml.sax.Locator locator)
    {
      if (documentHandler == null) {
        return;
      }
      documentHandler.setDocumentLocator(new Locator() {
        public String getSystemId() { return locator.getSystemId(); }
        public String getPublicId() { return locator.getPublicId(); }
        public int getLineNumber() { return locator.getLineNumber(); }
        public int getColumnNumber() { return locator.getColumnNumber(); }
      });
    }

    public void startDocument()
        throws org.xml.sax.SAXException
    {
      try {
        if (documentHandler != null) documentHandler.startDocument();
      }
      catch (SAXException e) {
        throw new Carrier(e);
      }
    }

    public void endDocument()
        throws org.xml.sax.SAXException
    {
      try {
        if (documentHandler != null) documentHandler.endDocument();
      }
      catch (SAXException e) {
        throw new Carrier(e);
      }
    }

    public void startElement(String uri, String localName, String qName,
        final Attributes attributes)
        throws org.xml.sax.SAXException
    {
      try {
        if (documentHandler != null) {
          documentHandler.startElement(qName, new AttributeList() {
            public int getLength() { return attributes.getLength(); }
            public String getName(int i) { return attributes.getQName(i); }
            public String getValue(int i) { return attributes.getValue(i); }
            public String getValue(String name) { return attributes.getValue(name); }
            public String getType(int i) { return attributes.getType(i); }
            public String getType(String name) { return attributes.getType(name); }
          });
        }
      }
      catch (SAXException e) {
        throw new Carrier(e);
      }
    }

    public void endElement(String uri, String localName, String qName)
        throws org.xml.sax.SAXException
    {
      try {
        if (documentHandler != null) documentHandler.endElement(qName);
      }
      catch (SAXException e) {
        throw new Carrier(e);
      }
    }

    public void characters(char[] ch, int start, int length)
        throws org.xml.sax.SAXException
    {
      try {
        if (documentHandler != null) documentHandler.characters(ch, start, length);
      }
      catch (SAXException e) {
        throw new Carrier(e);
      }
    }

    public void ignorableWhitespace(char[] ch, int start, int length)
        throws org.xml.sax.SAXException
    {
      try {
        if (documentHandler != null) documentHandler.ignorableWhitespace(ch, start, length);
      }
      catch (SAXException e) {
        throw new Carrier(e);
      }
    }

    public void processingInstruction(String target, String data)
        throws org.xml.sax.SAXException
    {
      try {
        if (documentHandler != null) documentHandler.processingInstruction(target, data);
      }
      catch (SAXException e) {
        throw new Carrier(e);
      }
    }
  }
}
