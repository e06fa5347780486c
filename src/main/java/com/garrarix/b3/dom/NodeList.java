package com.garrarix.b3.dom;

/**
 * Ordered list of nodes; an index out of range gives null.
 */
public interface NodeList {
    public Node item(int index);
    public int getLength();
}
