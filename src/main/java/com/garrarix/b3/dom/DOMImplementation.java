package com.garrarix.b3.dom;

/**
 * Tells which features the implementation behind a document supports.
 */
public interface DOMImplementation {
}
