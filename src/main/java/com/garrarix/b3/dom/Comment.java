package com.garrarix.b3.dom;

/**
 * The text between "<!--" and "-->".
 */
public interface Comment extends CharacterData {
}
