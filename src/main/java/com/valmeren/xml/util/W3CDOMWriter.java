/*
 * Turns an org.w3c.dom tree into one string by a recursive walk. toString starts write at the held
 * node; write appends the markup for one node and, for containers, calls writeChildren, which
 * calls write back for each child in order. The declaration constant, escape and writeCData are
 * taken from DOMWriter rather than copied. No state is kept besides the node.
 */
package com.valmeren.xml.util;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes a tree of the JDK's own DOM (org.w3c.dom) in the same compact form and with the same
 * escaping as DOMWriter. Namespace prefixes are written as part of the names.
 */
public class W3CDOMWriter {

    private Node m_node;

    public W3CDOMWriter(Node node) {
        m_node = node;
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        write(m_node, out);
        return out.toString();
    }

    /**
     * A null node appends nothing, so a writer made with null gives the empty string.
     */
    private static void write(Node node, StringBuffer out) {
        if (node == null)
            return;
        // Document types, attributes, entities and notations match no case and add nothing to the
        // output.
        switch (node.getNodeType()) {
            case Node.DOCUMENT_NODE:
                out.append(DOMWriter.XML_DECLARATION);
                writeChildren(node, out);
                break;
            case Node.DOCUMENT_FRAGMENT_NODE:
                writeChildren(node, out);
                break;
            case Node.ELEMENT_NODE:
                out.append('<').append(node.getNodeName());
                NamedNodeMap attributes = node.getAttributes();
                // Attributes come out in the map's index order, and each value is escaped for
                // double quotes, so a"b is written as a&quot;b.
                for (int i = 0; i < attributes.getLength(); i++) {
                    Node a = attributes.item(i);
                    out.append(' ').append(a.getNodeName()).append("=\"")
                        .append(DOMWriter.escape(a.getNodeValue(), true)).append('"');
                }
                // A single empty text child still counts as a child, so that element is written as
                // <a></a> and not <a/>.
                if (node.hasChildNodes()) {
                    out.append('>');
                    writeChildren(node, out);
                    out.append("</").append(node.getNodeName()).append('>');
                } else {
                    out.append("/>");
                }
                break;
            case Node.TEXT_NODE:
                out.append(DOMWriter.escape(node.getNodeValue(), false));
                break;
            // A value holding "]]>" is split, so a]]>b becomes <![CDATA[a]]]]><![CDATA[>b]]>.
            case Node.CDATA_SECTION_NODE:
                DOMWriter.writeCData(node.getNodeValue(), out);
                break;
            case Node.COMMENT_NODE:
                out.append("<!--").append(node.getNodeValue()).append("-->");
                break;
            // The space before the data is written only when data is non-empty, so target t with
            // no data gives <?t?>.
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

    private static void writeChildren(Node node, StringBuffer out) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            write(child, out);
    }
}
