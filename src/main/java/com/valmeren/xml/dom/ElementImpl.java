/*
 * Element node whose attributes live in a name-keyed map that getAttributes creates on first use,
 * so every attribute method also works on a fresh element. normalize, getElementsByTagName and the
 * copying in cloneNode all walk the children through the first-child and next-sibling links.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Attr;
import com.garrarix.b3.dom.CharacterData;
import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.NamedNodeMap;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;
import com.garrarix.b3.dom.Text;

import java.util.Enumeration;

public class ElementImpl extends NodeImpl implements Element {

    NamedNodeMapImpl attributes;
    String tag;

    public String getNodeName() {
        return tag;
    }

    public short getNodeType() {
        return Node.ELEMENT_NODE;
    }

    public void normalize() {
        /* 
         * Merges adjacent text children and normalizes child elements.
         */
        Node child = getFirstChild();
        CharacterData t = null;
        // Example: children text 'a', text 'b', an element and text 'c' end up as 'ab', the
        // element (normalized in turn) and 'c'. t is the first text node of the current run and
        // absorbs the rest of it.
        while (child != null) {
            // Read before a removeChild clears the sibling link.
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE) {
                if (t != null) {
                    // The later node of a run is detached before its text is copied into t.
                    removeChild(child);
                    t.appendData(((Text) child).getData());
                } else {
                    t = (Text) child;
                }
            } else {
                t = null;
                if ((getNodeType() == ELEMENT_NODE) && (child.getNodeType() == ELEMENT_NODE)) {
                    ((Element) child).normalize();
                }
            }
            child = next;
        }
    }

    /**
     * A missing attribute yields the empty string, not null, so a caller cannot tell it from an
     * attribute with an empty value.
     */
    public String getAttribute(String name) {
        Node a = getAttributes().getNamedItem(name);
        if (a == null) {
            return "";
        } else {
            return a.getNodeValue();
        }
    }

    public void setAttribute(String name, String value) throws DOMException {
        // Always builds a fresh AttrImpl; the map's setNamedItem decides what happens to an
        // earlier attribute of the same name.
        setAttributeNode(new AttrImpl(name, value));
    }

    public void removeAttribute(String name) throws DOMException {
        getAttributes().removeNamedItem(name);
    }

    public Attr getAttributeNode(String name) {
        return (Attr) getAttributes().getNamedItem(name);
    }

    public Attr setAttributeNode(Attr newAttr) throws DOMException {
        return (Attr) getAttributes().setNamedItem(newAttr);
    }

    public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
        // Removes by name, so the attribute stored under oldAttr's name goes even if it is a
        // different object.
        return (Attr) getAttributes().removeNamedItem(oldAttr.getNodeName());
    }

    public ElementImpl() {
    }

    public ElementImpl(String tag) {
        this.tag = tag;
    }

    public ElementImpl(String tag, Document ownerDocument) {
        this.tag = tag;
        this.ownerDocument = ownerDocument;
    }

    public NamedNodeMap getAttributes() {
        if (attributes == null) attributes = new NamedNodeMapImpl();
        return attributes;
    }

    /**
     * Only direct children are checked, not deeper descendants. '*' matches every element child,
     * and the result is a new list filled now, not a live view.
     */
    public NodeList getElementsByTagName(String name) {

        boolean all = name.equals("*");
        NodeListImpl elements = new NodeListImpl();

        Node node = firstChild;
        while (node != null) {
            if (node.getNodeType() == ELEMENT_NODE)
                if (all || node.getNodeName().equals(name)) elements.items.addElement(node);

            node = node.getNextSibling();
        }

        return elements;
    }
    /**
     * The clone gets a new map filled with copies of the Attr objects of this element. Without
     * attributes, the clone's map stays null until it is first accessed.
     */
    public void copyAttributesInto(ElementImpl clone) {
        if (attributes != null) {
            clone.attributes = new NamedNodeMapImpl();
            Enumeration e = attributes.items.elements();
            while (e.hasMoreElements()) {
                Attr a = (Attr) e.nextElement();
                clone.attributes.setNamedItem(new AttrImpl(a.getName(), a.getValue()));
            }
        }
    }

    public Node cloneNode(boolean deep) {
        // The clone has no owner document. A shallow clone keeps the tag and the attributes, but
        // no children.
        ElementImpl clone = new ElementImpl(tag, null);
        copyAttributesInto(clone);
        if (deep) {
            copyChildrenInto(clone, deep);
        }
        return clone;
    }

		public String getTagName() {
			return tag;
		}
}
