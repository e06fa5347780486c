package com.garrarix.b3.dom;

/**
 * An entity declared in the document type.
 */
public interface Entity extends Node {
}
