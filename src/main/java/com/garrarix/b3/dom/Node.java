package com.garrarix.b3.dom;

/**
 * A node of the document tree. The type constants are the values getNodeType returns; the tree
 * operations declare DOMException.
 */
public interface Node {
    public static final short ELEMENT_NODE                = 1;
    public static final short ATTRIBUTE_NODE              = 2;
    public static final short TEXT_NODE                   = 3;
    public static final short CDATA_SECTION_NODE          = 4;
    public static final short ENTITY_REFERENCE_NODE       = 5;
    public static final short ENTITY_NODE                 = 6;
    public static final short PROCESSING_INSTRUCTION_NODE = 7;
    public static final short COMMENT_NODE                = 8;
    public static final short DOCUMENT_NODE               = 9;
    public static final short DOCUMENT_TYPE_NODE          = 10;
    public static final short DOCUMENT_FRAGMENT_NODE      = 11;
    public static final short NOTATION_NODE               = 12;

    public String getNodeName();
    public String getNodeValue() throws DOMException;
    public short getNodeType();
    public Node getParentNode();
    public NodeList getChildNodes();
    public Node getFirstChild();
    public Node getLastChild();
    public Node getPreviousSibling();
    public Node getNextSibling();
    /**
     * Only elements have attributes; other nodes return null.
     */
    public NamedNodeMap getAttributes();
    public Node insertBefore(Node newChild, Node refChild) throws DOMException;
    public Node removeChild(Node oldChild) throws DOMException;
    public Node appendChild(Node newChild) throws DOMException;
    public boolean hasChildNodes();
    /**
     * Children are copied only when deep is true.
     */
    public Node cloneNode(boolean deep);
}
