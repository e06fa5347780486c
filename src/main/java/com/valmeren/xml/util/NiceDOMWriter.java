package com.valmeren.xml.util;

import com.garrarix.b3.dom.Node;

/**
 * Writes a DOM tree as indented XML for people to read, as in the log: each element on its own
 * line, two spaces deeper than its parent. An element that holds only text keeps it on its line;
 * text that is only whitespace is left out. Escaping is the same as DOMWriter's; the result is not
 * meant for the wire.
 */
public class NiceDOMWriter extends DOMWriter {

    private static final String INDENT = "  ";

    public NiceDOMWriter(Node node) {
        super(node);
    }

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
                newLine(out, depth);
                out.append('<').append(node.getNodeName());
                writeAttributes(node, out);
                if (!node.hasChildNodes()) {
                    out.append("/>");
                } else if (holdsOnlyText(node)) {
                    out.append('>');
                    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
                        writeLeaf(child, out);
                    out.append("</").append(node.getNodeName()).append('>');
                } else {
                    out.append('>');
                    writeChildren(node, out, depth + 1);
                    newLine(out, depth);
                    out.append("</").append(node.getNodeName()).append('>');
                }
                break;
            case Node.TEXT_NODE:
                String text = node.getNodeValue();
                if (text == null || text.trim().length() == 0)
                    break;
                newLine(out, depth);
                out.append(escape(text.trim(), false));
                break;
            default:
                newLine(out, depth);
                writeLeaf(node, out);
        }
    }

    private static boolean holdsOnlyText(Node element) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            short type = child.getNodeType();
            if (type != Node.TEXT_NODE && type != Node.CDATA_SECTION_NODE
                    && type != Node.ENTITY_REFERENCE_NODE)
                return false;
        }
        return true;
    }

    /**
     * Starts a line at the given depth; nothing is put before the first line.
     */
    private static void newLine(StringBuffer out, int depth) {
        if (out.length() > 0)
            out.append('\n');
        for (int i = 0; i < depth; i++)
            out.append(INDENT);
    }
}
