package com.garrarix.b3.dom;

/**
 * Character content of an element.
 */
public interface Text extends CharacterData {
    /**
     * This node keeps the text before offset; the returned node holds the rest.
     */
    public Text splitText(int offset) throws DOMException;
}
