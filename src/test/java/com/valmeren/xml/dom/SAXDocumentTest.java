/*
 * Checks that SAXDocument turns UTF-8 XML bytes into a tree that the compact and pretty writers
 * write back exactly as it was read. It also checks that a malformed document raises the parser's
 * own exception and leaves the document object usable. A third case checks that a processing
 * instruction stays under its element, both for a tree from load and for a DocumentImpl fed
 * directly by the Driver. The load helper encodes the text as UTF-8 so that every case reads
 * through the same byte-stream path.
 */
package com.valmeren.xml.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.jclark.xml.sax.Driver;
import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.SAXParseException;
import com.valmeren.xml.util.DOMWriter;
import com.valmeren.xml.util.NiceDOMWriter;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class SAXDocumentTest {

    /**
     * The writers put this before a document's root: nothing follows it in the compact form, a
     * newline follows it in the pretty form.
     */
    static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    static SAXDocument load(String xml) throws Exception {
        SAXDocument doc = new SAXDocument();
        doc.load(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        return doc;
    }

    @Test
    void loadsAndWritesBackCompactAndPretty() throws Exception {
        // The escaped &amp; and &lt; must come out escaped the same way, and the empty note must
        // keep its short form, so the compact output equals DECLARATION plus this text.
        String xml = "<busdoc version=\"1\"><header><msg-id>AB12</msg-id>"
            + "<sender><component>cn=u@h-1,o=Bus</component></sender></header>"
            + "<dataset><tuple id=\"t&amp;1\"><old><qty>5 &lt; 6</qty><note/></old></tuple></dataset></busdoc>";
        SAXDocument doc = load(xml);

        Element root = doc.getDocumentElement();
        assertEquals("busdoc", root.getTagName());
        assertEquals("1", root.getAttribute("version"));

        String compact = new DOMWriter(doc).toString();
        assertEquals(DECLARATION + xml, compact);
        // Reading the compact output and writing it again must give the same string, so the round
        // trip is stable.
        assertEquals(compact, new DOMWriter(load(compact)).toString());
        // getBytes yields the same content as toString, encoded as UTF-8.
        assertEquals(compact, new String(new DOMWriter(doc).getBytes(), "UTF-8"));

        String nice = new NiceDOMWriter(doc).toString();
        assertEquals(DECLARATION + "\n"
            + "<busdoc version=\"1\">\n"
            + "  <header>\n"
            + "    <msg-id>AB12</msg-id>\n"
            + "    <sender>\n"
            + "      <component>cn=u@h-1,o=Bus</component>\n"
            + "    </sender>\n"
            + "  </header>\n"
            + "  <dataset>\n"
            + "    <tuple id=\"t&amp;1\">\n"
            + "      <old>\n"
            + "        <qty>5 &lt; 6</qty>\n"
            + "        <note/>\n"
            + "      </old>\n"
            + "    </tuple>\n"
            + "  </dataset>\n"
            + "</busdoc>", nice);
        // whitespace of the pretty form is text again when read back, nothing else changes
        assertEquals(nice, new NiceDOMWriter(load(nice)).toString());
    }

    @Test
    void malformedDocumentGivesTheParsersErrorWithItsLine() throws Exception {
        SAXParseException e = assertThrows(SAXParseException.class,
            () -> load("<a>\n<b>\n</a>\n"));
        assertEquals(3, e.getLineNumber());
        assertTrue(e.getMessage().contains("b"), e.getMessage());

        // the same document object can be loaded again after a failure
        SAXDocument doc = new SAXDocument();
        // The parse of "<x>" fails because the element is never closed.
        assertThrows(SAXParseException.class,
            () -> doc.load(new ByteArrayInputStream("<x>".getBytes())));
        doc.load(new ByteArrayInputStream("<y/>".getBytes()));
        assertEquals("y", doc.getDocumentElement().getNodeName());
        // A single child shows that nothing from the failed parse is kept beside y.
        assertEquals(1, doc.getChildNodes().getLength());
    }

    @Test
    void aProcessingInstructionStaysInTheElementThatHoldsIt() throws Exception {
        String xml = "<a><?keep me?><b/></a>";
        // DocumentImpl serves here as the Driver's document handler, and both roots must give the
        // same tree shape.
        DocumentImpl built = new DocumentImpl();
        Driver parser = new Driver();
        parser.setDocumentHandler(built);
        parser.parse(new InputSource(new StringReader(xml)));
        Node[] roots = { load(xml), built };
        for (Node doc : roots) {
            assertEquals(1, doc.getChildNodes().getLength());
            // The document's first child is the root a, and the instruction is a's first child,
            // still ahead of b.
            Node pi = doc.getFirstChild().getFirstChild();
            assertEquals(Node.PROCESSING_INSTRUCTION_NODE, pi.getNodeType());
            assertEquals("keep", pi.getNodeName());
        }
    }
}
