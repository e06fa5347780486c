package com.garrarix.b3.dom;

/**
 * A reference "&name;" left in the tree; the name is its node name.
 */
public interface EntityReference extends Node {
}
