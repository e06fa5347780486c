/*
 * Doctype node that gives the document type name and its maps of entities and notations.
 */
package com.garrarix.b3.dom;

public interface DocumentType extends Node {
    public NamedNodeMap getEntities();
    public String getName();
    public NamedNodeMap getNotations();
}
