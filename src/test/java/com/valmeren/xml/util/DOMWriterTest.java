/*
 * Builds nodes by hand on one DocumentImpl and compares the exact strings the writers produce. It
 * covers escaping and a read-back through SAXDocument, the compact form of each kind of node, and
 * the declaration being written only for documents. It also covers the UTF-8 byte output, a null
 * node, the indented debug form, and W3CDOMWriter on a tree built by the JDK's parser.
 */
package com.valmeren.xml.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.dom.SAXDocument;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * The escaping and the compact form of the writers.
 */
class DOMWriterTest {

    /**
     * JUnit creates a new test instance for each method, so the root r appended in one test cannot
     * clash with another test's document.
     */
    Document doc = new DocumentImpl();

    @Test
    void escapesTextAndAttributesSoTheyReadBackUnchanged() throws Exception {
        String text = "a<b & c>d \"q\" 'a'\ttab\nline";
        String value = "x<y & \"z\" 'w'\ttab\nline";
        Element e = doc.createElement("e");
        e.setAttribute("v", value);
        e.appendChild(doc.createTextNode(text));

        String xml = new DOMWriter(e).toString();
        // Attribute values also escape the double quote, and they turn tab and newline into
        // character references, because a parser would normalize those characters to spaces. Text
        // escapes only <, & and >, leaving quotes, tab and newline literal.
        assertEquals("<e v=\"x&lt;y &amp; &quot;z&quot; 'w'&#9;tab&#10;line\">"
            + "a&lt;b &amp; c&gt;d \"q\" 'a'\ttab\nline</e>", xml);

        SAXDocument back = new SAXDocument();
        back.load(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals(value, back.getDocumentElement().getAttribute("v"));
        // the parser hands the text over in pieces
        back.getDocumentElement().normalize();
        assertEquals(text, back.getDocumentElement().getFirstChild().getNodeValue());
    }

    @Test
    void compactFormOfTheOtherNodes() throws Exception {
        Element e = doc.createElement("e");
        e.appendChild(doc.createComment(" c "));
        // Writing "]]>" literally would end the section early, so it is split: "<raw>]]" closes
        // the first section, and ">&" opens a second.
        e.appendChild(doc.createCDATASection("<raw>]]>&"));
        e.appendChild(doc.createProcessingInstruction("pi", "data"));
        e.appendChild(doc.createEntityReference("ent"));
        e.appendChild(doc.createElement("empty"));
        assertEquals("<e><!-- c --><![CDATA[<raw>]]]]><![CDATA[>&]]><?pi data?>&ent;<empty/></e>",
            new DOMWriter(e).toString());

        // only a document gets the declaration; non-ASCII text goes out as UTF-8
        doc.appendChild(doc.createElement("r")).appendChild(doc.createTextNode("\u00e9\u20ac"));
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><r>\u00e9\u20ac</r>", new DOMWriter(doc).toString());
        byte[] bytes = new DOMWriter(doc.getDocumentElement()).getBytes();
        // The string é€ takes 2 + 3 bytes in UTF-8, plus 3 for "<r>" and 4 for "</r>", which makes
        // 12. An element gets no declaration.
        assertEquals(12, bytes.length);
        // A null node writes as the empty string.
        assertEquals("", new DOMWriter(null).toString());
    }

    @Test
    void debugAndW3CWriters() throws Exception {
        Element e = doc.createElement("e");
        e.setAttribute("k", "v");
        e.appendChild(doc.createTextNode("t\n"));
        // Each line gives the node kind, its name and attributes, with children indented two
        // spaces and text quoted, a newline shown as \n.
        assertEquals("ELEMENT e k=\"v\"\n  TEXT \"t\\n\"", new DebugDOMWriter(e).toString());

        org.w3c.dom.Document w3c = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader("<a k=\"1 &amp; 2\"><b>x&lt;y</b><c/></a>")));
        String written = new W3CDOMWriter(w3c).toString();
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><a k=\"1 &amp; 2\"><b>x&lt;y</b><c/></a>", written);
        // An element rather than a document gets no declaration, so the output starts at its tag.
        assertTrue(new W3CDOMWriter(w3c.getDocumentElement()).toString().startsWith("<a "));
    }
}
