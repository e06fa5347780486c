package com.valmeren.services.datatypes;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.services.log.Log;
import com.valmeren.xml.dom.SAXDocument;
import com.valmeren.xml.util.DOMWriter;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * Converts between XML text and the bus's own DOM nodes, which can be appended into business
 * documents.
 */
public class XMLNode {

    /**
     * Parses the text of a node from the Baan side.
     *
     * @return its root element, null when the text cannot be parsed.
     */
    public static Node FromString2BaanXmlNode(String xml) {
        return FromString2XmlElement(xml);
    }

    /**
     * @return the root element of the text, null when it cannot be parsed.
     */
    public static Element FromString2XmlElement(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            return FromByteArray2XmlElement(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * @return the root element of the UTF-8 text, null when it cannot be parsed.
     */
    public static Element FromByteArray2XmlElement(byte[] xml) {
        try {
            SAXDocument document = new SAXDocument();
            document.load(new ByteArrayInputStream(xml));
            return document.getDocumentElement();
        } catch (Exception e) {
            if ((Log.MASK & Log.CO) == Log.CO) {
                Log.message("XMLNode: cannot parse: " + e);
            }
            return null;
        }
    }

    /**
     * Writes a node and all its descendants.
     */
    public static String FromXmlNode2String(Node node) {
        return new DOMWriter(node).toString();
    }
}
