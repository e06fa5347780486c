package com.valmeren.xml.util;

import com.garrarix.b3.dom.NamedNodeMap;
import com.garrarix.b3.dom.Node;

/**
 * Writes a DOM tree as a list of its nodes for debugging, one node a line, indented by depth:
 * the node type, the name and, for elements, the attributes; text-like nodes show their value in
 * quotes with line breaks as \n. Whitespace-only text is shown too, so the exact tree is seen.
 */
public class DebugDOMWriter extends DOMWriter {

    private static final String[] TYPE_NAMES = {
        "NODE", "ELEMENT", "ATTRIBUTE", "TEXT", "CDATA", "ENTITY_REFERENCE", "ENTITY",
        "PROCESSING_INSTRUCTION", "COMMENT", "DOCUMENT", "DOCUMENT_TYPE", "DOCUMENT_FRAGMENT",
        "NOTATION"
    };

    public DebugDOMWriter(Node node) {
        super(node);
    }

    void write(Node node, StringBuffer out, int depth) {
        if (node == null)
            return;
        if (out.length() > 0)
            out.append('\n');
        for (int i = 0; i < depth; i++)
            out.append("  ");
        short type = node.getNodeType();
        out.append(type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "NODE(" + type + ")");
        if (node.getNodeName() != null)
            out.append(' ').append(node.getNodeName());
        if (type == Node.ELEMENT_NODE) {
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0, max = attributes == null ? 0 : attributes.getLength(); i < max; i++) {
                Node a = attributes.item(i);
                out.append(' ').append(a.getNodeName()).append("=\"").append(a.getNodeValue()).append('"');
            }
        } else if (node.getNodeValue() != null) {
            out.append(" \"").append(node.getNodeValue().replace("\n", "\\n")).append('"');
        }
        writeChildren(node, out, depth + 1);
    }
}
