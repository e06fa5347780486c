/*
 * Root of a document tree and factory for its nodes. Elements, attributes, text, comments, CDATA
 * sections, processing instructions, entity references and fragments are all created here, and the
 * root element, doctype, implementation and tag-name lookups are reached from it.
 */
package com.garrarix.b3.dom;

public interface Document extends Node {
    public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException;
    public EntityReference createEntityReference(String name) throws DOMException;
    public Element getDocumentElement();
    public Element createElement(String tagName) throws DOMException;
    public Attr createAttribute(String name) throws DOMException;
    public DocumentType getDoctype();
    public CDATASection createCDATASection(String data) throws DOMException;
    public Text createTextNode(String data);
    public NodeList getElementsByTagName(String tagname);
    public DocumentFragment createDocumentFragment();
    public Comment createComment(String data);
    public DOMImplementation getImplementation();
}
