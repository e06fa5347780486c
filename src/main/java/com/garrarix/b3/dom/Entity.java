package com.garrarix.b3.dom;

/**
 * An entity declared in the document type; getNotationName is null for a parsed entity.
 */
public interface Entity extends Node {
    public String getPublicId();
    public String getSystemId();
    public String getNotationName();
}
