package com.valmeren.xml.util;

import com.garrarix.b3.dom.NamedNodeMap;
import com.garrarix.b3.dom.Node;

import java.io.UnsupportedEncodingException;

/**
 * Writes a DOM tree as XML text in the compact form that goes over the wire: no whitespace is
 * added, so the text of an element is exactly its content, and an element without children is
 * written as "&lt;tag/&gt;". A Document starts with an XML declaration; any other node is written
 * as a fragment without one.
 * <p>
 * In text, "&amp;", "&lt;" and "&gt;" are escaped; in attribute values also the double quote, tab,
 * line feed and carriage return, so that values are read back unchanged.
 */
public class DOMWriter {

    static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    Node m_node;

    public DOMWriter(Node node) {
        m_node = node;
    }

    /**
     * A null node gives the empty string.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        write(m_node, out, 0);
        return out.toString();
    }

    /**
     * The text of toString in UTF-8, as the declaration says.
     */
    public byte[] getBytes() {
        try {
            return toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnknownError("UTF-8 not supported: " + e);
        }
    }

    /**
     * Writes node and its subtree; depth is the nesting level, which only subclasses use.
     */
    void write(Node node, StringBuffer out, int depth) {
        if (node == null)
            return;
        switch (node.getNodeType()) {
            case Node.DOCUMENT_NODE:
                out.append(XML_DECLARATION);
                writeChildren(node, out, depth);
                break;
            case Node.DOCUMENT_FRAGMENT_NODE:
                writeChildren(node, out, depth);
                break;
            case Node.ELEMENT_NODE:
                out.append('<').append(node.getNodeName());
                writeAttributes(node, out);
                if (node.hasChildNodes()) {
                    out.append('>');
                    writeChildren(node, out, depth + 1);
                    out.append("</").append(node.getNodeName()).append('>');
                } else {
                    out.append("/>");
                }
                break;
            default:
                writeLeaf(node, out);
        }
    }

    void writeChildren(Node node, StringBuffer out, int depth) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            write(child, out, depth);
    }

    /**
     * Writes the nodes that have no children of their own. Document types, attributes, entities
     * and notations are not written.
     */
    static void writeLeaf(Node node, StringBuffer out) {
        switch (node.getNodeType()) {
            case Node.TEXT_NODE:
                out.append(escape(node.getNodeValue(), false));
                break;
            case Node.CDATA_SECTION_NODE:
                writeCData(node.getNodeValue(), out);
                break;
            case Node.COMMENT_NODE:
                out.append("<!--").append(node.getNodeValue()).append("-->");
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                out.append("<?").append(node.getNodeName());
                if (node.getNodeValue() != null && node.getNodeValue().length() > 0)
                    out.append(' ').append(node.getNodeValue());
                out.append("?>");
                break;
            case Node.ENTITY_REFERENCE_NODE:
                out.append('&').append(node.getNodeName()).append(';');
                break;
        }
    }

    /**
     * Writes data as a CDATA section. "]]>" would end the section early, so it is split over two
     * sections.
     */
    static void writeCData(String data, StringBuffer out) {
        if (data == null)
            data = "";
        int end;
        while ((end = data.indexOf("]]>")) >= 0) {
            out.append("<![CDATA[").append(data.substring(0, end + 2)).append("]]>");
            data = data.substring(end + 2);
        }
        out.append("<![CDATA[").append(data).append("]]>");
    }

    static void writeAttributes(Node element, StringBuffer out) {
        NamedNodeMap attributes = element.getAttributes();
        if (attributes == null)
            return;
        for (int i = 0, max = attributes.getLength(); i < max; i++) {
            Node a = attributes.item(i);
            out.append(' ').append(a.getNodeName()).append("=\"")
                .append(escape(a.getNodeValue(), true)).append('"');
        }
    }

    /**
     * Escapes text for element content, or with attribute true for a double-quoted attribute
     * value. A null value gives the empty string.
     */
    static String escape(String value, boolean attribute) {
        if (value == null)
            return "";
        StringBuffer sb = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\r': sb.append("&#13;"); break;
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                case '\n': sb.append(attribute ? "&#10;" : "\n"); break;
                case '\t': sb.append(attribute ? "&#9;" : "\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
