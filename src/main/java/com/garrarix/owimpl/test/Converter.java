package com.garrarix.owimpl.test;

import com.valmeren.xml.dom.SAXDocument;
import com.valmeren.xml.util.DOMWriter;
import com.valmeren.xml.util.W3CDOMWriter;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Converts between XML strings and either W3C DOM or com.garrarix.b3.dom documents.
 */
public class Converter
{

   /**
	* This method convertes string to a W3C DOM 2 document
	*
	* @param xmlString		String to convert
	* @returns w3c.dom.Document containing xml data
	*/
	public Document stringToDocumentForDom2(String xmlString) throws SAXParseException, SAXException, Exception
	{
		Document docParsed  = null;
		// The parser reads the characters of the string directly, so any encoding named in
		// the declaration does not change how the text is decoded.
		InputSource is = new InputSource(new java.io.StringReader(xmlString));

		// A new factory is created on every call; external entities and DTDs are not loaded.
		DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setXIncludeAware(false);
		DocumentBuilder parser = dbf.newDocumentBuilder();

		docParsed = parser.parse(is);

		return docParsed;
	}

   /**
	* This method convertes string to a com.garrarix.b3.dom document (for VB)
	*
	* @param xmlString		String to convert
	* @returns com.garrarix.b3.dom.Document containing xml data
	*/
	public com.garrarix.b3.dom.Document stringToDocumentForVb(String xmlString) throws com.garrarix.b3.xml.sax.SAXParseException,
			com.garrarix.b3.xml.sax.SAXException, Exception
	{
	        // Same steps as the static stringToDocument; the two must be changed together.
	        SAXDocument document = null;
                java.io.InputStream is = new java.io.ByteArrayInputStream(xmlString.getBytes("UTF8"));

                document = new SAXDocument();
                document.load(is);

                return document;
	}

   /**
	* This method convertes a W3C DOM 2 document to string
	*
	* @param document		Document to convert
	* @returns String containing data in previous 'document'
	*/
	public String DocumentToStringForDom2(org.w3c.dom.Document document)
	{
		String strXml = null;
		com.valmeren.xml.util.W3CDOMWriter domWriter = new com.valmeren.xml.util.W3CDOMWriter(document);
		strXml = domWriter.toString();
		domWriter = null;
		return strXml;
	}

   /**
	* This method convertes string to a com.garrarix.b3.dom document
	*
	* @param xmlString		String to convert
	* @returns com.garrarix.b3.dom.Document containing xml data
	*/
	static public com.garrarix.b3.dom.Document stringToDocument(String xmlString) throws com.garrarix.b3.xml.sax.SAXParseException,
			com.garrarix.b3.xml.sax.SAXException, Exception
	{
                SAXDocument document = null;
                java.io.InputStream is = new java.io.ByteArrayInputStream(xmlString.getBytes("UTF8"));

                document = new SAXDocument();
                document.load(is);

                return document;
	}

	/**
	 * Same output as DocumentToStringForVb.
	 */
	static public String DocumentToString(com.garrarix.b3.dom.Document document)
	{
		DOMWriter domWriter = new DOMWriter(document);
		return domWriter.toString();
	}

   /**
	* This method convertes a com.garrarix.b3.dom document (for VB) to string
	*
	* @param document		Document to convert
	* @returns String containing data in previous 'document'
	*/
	public String DocumentToStringForVb(com.garrarix.b3.dom.Document document)
	{
		DOMWriter domWriter = new DOMWriter(document);
		return domWriter.toString();
	}
}
