/*
 * Checks the DOM node implementation: moving, inserting and removing children, text normalization,
 * shallow and deep cloning, attribute and tag lookup, the single-root rule of the document and
 * text splitting. Every node comes from the one DocumentImpl field, and most results are compared
 * by serializing the tree with DOMWriter, so a wrong parent or sibling link shows up as wrong
 * markup.
 */
package com.valmeren.xml.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;
import com.garrarix.b3.dom.Text;
import com.valmeren.xml.util.DOMWriter;

import org.junit.jupiter.api.Test;

/**
 * The tree operations of the DOM nodes.
 */
class NodeImplTest {

    /**
     * A fresh document per test instance keeps the root appended in one test from affecting
     * another.
     */
    DocumentImpl doc = new DocumentImpl();

    /**
     * Builds an element with one empty child element per name, in the order given.
     */
    Element element(String tag, String... children) {
        Element e = doc.createElement(tag);
        for (int i = 0; i < children.length; i++)
            e.appendChild(doc.createElement(children[i]));
        return e;
    }

    static String xml(Node n) {
        return new DOMWriter(n).toString();
    }

    @Test
    void appendInsertAndRemoveKeepBothListsLinked() {
        Element p = element("p", "x", "y");
        Element q = element("q", "z");
        Node x = p.getFirstChild();

        // Appending a node that already has a parent detaches it from that parent first, so p
        // loses x as q gains it.
        q.appendChild(x);
        assertEquals("<p><y/></p>", xml(p));
        assertEquals("<q><z/><x/></q>", xml(q));

        // The first child of p, now y, is moved to the front of q.
        q.insertBefore(p.getFirstChild(), q.getFirstChild());
        assertEquals("<p/>", xml(p));
        assertEquals("<q><y/><z/><x/></q>", xml(q));
        assertSame(q, q.getFirstChild().getParentNode());
        // The moved node's links are checked directly, not only through the serialized form.
        assertNull(q.getFirstChild().getPreviousSibling());

        // moving within the same parent
        q.insertBefore(q.getLastChild(), q.getFirstChild());
        // Moving the last child to the front of its own parent gives three children, not four;
        // item past the end returns null.
        assertEquals("<q><x/><y/><z/></q>", xml(q));
        assertEquals(3, q.getChildNodes().getLength());
        assertEquals("z", q.getChildNodes().item(2).getNodeName());
        assertNull(q.getChildNodes().item(3));

        Node y = q.getChildNodes().item(1);
        // removeChild returns the removed node and clears its parent and sibling links.
        assertSame(y, q.removeChild(y));
        assertEquals("<q><x/><z/></q>", xml(q));
        assertNull(y.getParentNode());
        assertNull(y.getNextSibling());

        // q's first child is not a child of p, so removing it fails with NOT_FOUND_ERR, and using
        // it as the reference node for insertBefore throws as well.
        DOMException e = assertThrows(DOMException.class, () -> p.removeChild(q.getFirstChild()));
        assertEquals(DOMException.NOT_FOUND_ERR, e.code);
        assertThrows(DOMException.class, () -> p.insertBefore(doc.createElement("n"), q.getFirstChild()));
    }

    @Test
    void normalizeMergesEveryRunOfText() {
        Element e = doc.createElement("e");
        e.appendChild(doc.createTextNode("a"));
        e.appendChild(doc.createTextNode("b"));
        e.appendChild(doc.createTextNode("c"));
        e.appendChild(doc.createElement("i"));
        e.appendChild(doc.createTextNode("d"));
        e.appendChild(doc.createTextNode("e"));
        Element inner = doc.createElement("n");
        inner.appendChild(doc.createTextNode("1"));
        inner.appendChild(doc.createTextNode("2"));
        e.appendChild(inner);

        // Runs a, b, c merge into abc and d, e into de, with i still between them, and n's own 1
        // and 2 merge too, leaving four children: abc, i, de, n.
        e.normalize();
        assertEquals(4, e.getChildNodes().getLength());
        assertEquals("abc", ((Text) e.getFirstChild()).getData());
        assertEquals("de", ((Text) e.getChildNodes().item(2)).getData());
        assertEquals(1, inner.getChildNodes().getLength());
        assertEquals("<e>abc<i/>de<n>12</n></e>", xml(e));
    }

    @Test
    void clonesCopyAttributesAndDeepClonesCopyChildren() {
        Element e = element("e", "c");
        e.setAttribute("k", "v");

        Element deep = (Element) e.cloneNode(true);
        Element shallow = (Element) e.cloneNode(false);
        assertEquals("<e k=\"v\"><c/></e>", xml(deep));
        assertEquals("<e k=\"v\"/>", xml(shallow));
        // The deep clone's child is a new node, not the original moved or shared.
        assertNotSame(e.getFirstChild(), deep.getFirstChild());

        // Changing either clone's attribute leaves the original at v, so both clones hold
        // attribute nodes of their own.
        deep.getAttributeNode("k").setValue("deep");
        shallow.setAttribute("k", "shallow");
        assertEquals("v", e.getAttribute("k"));
        assertEquals("deep", deep.getAttribute("k"));
    }

    @Test
    void attributesAndChildElementsByName() {
        Element e = element("e", "a", "b", "a");
        e.setAttribute("k", "1");
        // Setting the same name twice replaces the value, so there is still only one attribute.
        e.setAttribute("k", "2");
        assertEquals("2", e.getAttribute("k"));
        assertEquals(1, e.getAttributes().getLength());
        // A missing attribute reads as an empty string, not null.
        assertEquals("", e.getAttribute("missing"));
        e.removeAttribute("k");
        assertNull(e.getAttributeNode("k"));

        // Matches come in document order, so item 1 is the third child, the last one; * matches
        // all three.
        NodeList as = e.getElementsByTagName("a");
        assertEquals(2, as.getLength());
        assertSame(e.getLastChild(), as.item(1));
        assertNull(as.item(2));
        assertEquals(3, e.getElementsByTagName("*").getLength());
    }

    @Test
    void documentKeepsOneRootAndTextSplits() {
        doc.appendChild(doc.createElement("first"));
        // A second root element replaces the first rather than being added, so the document keeps
        // one child.
        doc.appendChild(doc.createElement("second"));
        assertEquals("second", doc.getDocumentElement().getNodeName());
        assertEquals(1, doc.getChildNodes().getLength());

        Text t = doc.createTextNode("abcd");
        Element e = doc.createElement("e");
        e.appendChild(t);
        // splitText(1) keeps the first character in t and returns the rest as a new node; offset 5
        // is past the length of 4 and throws.
        Text rest = t.splitText(1);
        assertEquals("a", t.getData());
        assertEquals("bcd", rest.getData());
        assertThrows(DOMException.class, () -> t.splitText(5));
    }
}
