package com.garrarix.b3.dom;

/**
 * Nodes looked up by name, such as the attributes of an element. The order of item is not
 * defined.
 */
public interface NamedNodeMap {
    public Node getNamedItem(String name);
    /**
     * Returns the node that had the same name before, or null.
     */
    public Node setNamedItem(Node arg) throws DOMException;
    public Node removeNamedItem(String name) throws DOMException;
    public Node item(int index);
    public int getLength();
}
