package com.garrarix.ow.test;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Node;
import com.valmeren.xml.util.NiceDOMWriter;

/**
 * Writes the input and output documents of the Test tool as indented XML, one element per line,
 * so that a user can fill in the values of an input document by hand. An element holding only
 * text keeps it on its own line: executeMethod joins the trimmed lines again when it reads the
 * file.
 */
public class TestToolDOMWriter
{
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
      returns the document as a string, starting with the XML declaration; the nodes below the
      document are written by NiceDOMWriter
    */
    public String convertToString()
    {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>");
        for (Node child = m_document.getFirstChild(); child != null; child = child.getNextSibling())
        {
            sb.append('\n').append(new NiceDOMWriter(child).toString());
        }
        return sb.append('\n').toString();
    }
}
