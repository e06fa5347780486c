/*
 * Element node with a tag name, access to attributes by name either as strings or as Attr nodes,
 * lookup of descendants by tag name, and normalize.
 */
package com.garrarix.b3.dom;

public interface Element extends Node {
    public void normalize();

    //
    // Attribute Manipulation Methods
    //
    public String getAttribute(String name);
    
    public void setAttribute(String name, String value) throws DOMException;
    
    public void removeAttribute(String name) throws DOMException;
    
    public Attr getAttributeNode(String name);
    
    public Attr setAttributeNode(Attr newAttr) throws DOMException;
    
    public Attr removeAttributeNode(Attr oldAttr) throws DOMException; 


    //
    // Helper Methods
    //
    public NodeList getElementsByTagName(String name);

    public String getTagName();
}
