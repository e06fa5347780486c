package com.garrarix.b3.dom;

/**
 * A notation declared in the document type.
 */
public interface Notation extends Node {
}
