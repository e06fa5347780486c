/*
 * Static helpers read attribute values and child-element text from DOM nodes. Element lookups go
 * through getNode, which turns an empty match list into null, and elements without a first child
 * yield a single space instead of null.
 */
package com.garrarix.owimpl.test;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

class XMLReader {

    static String getAttributeValue(Node node, String name) {
        try {
            // Any exception thrown along this chain is caught and turned into a null result.
            return node.getAttributes().getNamedItem(name).getNodeValue();
        } catch (Exception e) {
            return null;
        }
    }

    static NodeList getNode(Node node, String name) {
        // The cast needs node to be an Element; this exception is not caught.
        NodeList list = ((Element) node).getElementsByTagName(name);
        return (list.getLength() != 0) ? list : null;
    }

    static String getNodeValue(Node node, String name) {
        String value = new String(" ");
        NodeList list = getNode(node, name);
        if (list != null && list.getLength() != 0) {
            // Only the first match's first child is read.
            Node text = list.item(0).getFirstChild();
            value = (text != null) ? text.getNodeValue() : new String(" ");
        }
        return value;
    }

    static String getTextNodeValue(Document document, String elementName) {
        Element element = document.getDocumentElement();
        NodeList list = element.getElementsByTagName(elementName);
        Node node = list.item(0);
        // There are no null checks here, unlike getNodeValue.
        return node.getFirstChild().getNodeValue();
    }

    static String[] getNodeValues(Node node, String name) {
        NodeList list = getNode(node, name);
        if (list == null || list.getLength() == 0) {
            return null;
        }
        String[] values = new String[list.getLength()];
        // There is one entry per match, so matches "a", empty, "c" give {"a", " ", "c"}.
        for (int i = 0; i < list.getLength(); i++) {
            Node text = list.item(i).getFirstChild();
            values[i] = (text != null) ? text.getNodeValue() : new String(" ");
        }
        return values;
    }
}
