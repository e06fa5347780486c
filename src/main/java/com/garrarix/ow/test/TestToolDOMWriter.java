package com.garrarix.ow.test;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.NamedNodeMap;
import com.garrarix.b3.dom.Node;

/**
 * Writes the input and output documents of the Test tool as indented XML, one element per line,
 * so that a user can fill in the values of an input document by hand. An element holding only
 * text keeps it on its own line: executeMethod joins the trimmed lines again when it reads the
 * file.
 */
public class TestToolDOMWriter
{
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final String INDENT = "  ";

    private Document m_document;

    /**
      constructs a writer for a document
      @param i_document the document to be written
    */
    public TestToolDOMWriter(Document i_document)
    {
        m_document = i_document;
    }

    /**
      returns the document as a string, starting with the XML declaration
    */
    public String convertToString()
    {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>").append(NEWLINE);
        for (Node child = m_document.getFirstChild(); child != null; child = child.getNextSibling())
        {
            writeNode(sb, child, "");
        }
        return sb.toString();
    }

    private void writeNode(StringBuffer sb, Node node, String indent)
    {
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                writeElement(sb, node, indent);
                return;
            case Node.TEXT_NODE:
                // Whitespace between elements is dropped; the indentation takes its place.
                String text = node.getNodeValue().trim();
                if (text.length() > 0)
                    sb.append(indent).append(escape(text, false)).append(NEWLINE);
                return;
            case Node.CDATA_SECTION_NODE:
                sb.append(indent).append("<![CDATA[").append(node.getNodeValue()).append("]]>").append(NEWLINE);
                return;
            case Node.COMMENT_NODE:
                sb.append(indent).append("<!--").append(node.getNodeValue()).append("-->").append(NEWLINE);
                return;
            case Node.PROCESSING_INSTRUCTION_NODE:
                sb.append(indent).append("<?").append(node.getNodeName()).append(' ').append(node.getNodeValue()).append("?>").append(NEWLINE);
                return;
            case Node.ENTITY_REFERENCE_NODE:
                sb.append(indent).append('&').append(node.getNodeName()).append(';').append(NEWLINE);
                return;
            default:
                // document types and the like are not written
                return;
        }
    }

    private void writeElement(StringBuffer sb, Node element, String indent)
    {
        sb.append(indent).append('<').append(element.getNodeName());
        NamedNodeMap attributes = element.getAttributes();
        if (attributes != null)
        {
            for (int i = 0; i < attributes.getLength(); i++)
            {
                Node attribute = attributes.item(i);
                sb.append(' ').append(attribute.getNodeName()).append("=\"")
                  .append(escape(attribute.getNodeValue(), true)).append('"');
            }
        }
        Node first = element.getFirstChild();
        if (first == null)
        {
            sb.append("/>").append(NEWLINE);
            return;
        }
        sb.append('>');
        if (first.getNextSibling() == null && first.getNodeType() == Node.TEXT_NODE)
        {
            // a value element: <Name>value</Name> on one line
            sb.append(escape(first.getNodeValue(), false));
        }
        else
        {
            sb.append(NEWLINE);
            for (Node child = first; child != null; child = child.getNextSibling())
            {
                writeNode(sb, child, indent + INDENT);
            }
            sb.append(indent);
        }
        sb.append("</").append(element.getNodeName()).append('>').append(NEWLINE);
    }

    private static String escape(String value, boolean attribute)
    {
        if (value == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++)
        {
            char ch = value.charAt(i);
            if (ch == '&')
                sb.append("&amp;");
            else if (ch == '<')
                sb.append("&lt;");
            else if (ch == '>')
                sb.append("&gt;");
            else if (ch == '"' && attribute)
                sb.append("&quot;");
            else
                sb.append(ch);
        }
        return sb.toString();
    }
}
