package com.garrarix.b3.dom;

/**
 * A light-weight holder of nodes that belongs to a document but is not part of its tree.
 */
public interface DocumentFragment extends Node {
}
