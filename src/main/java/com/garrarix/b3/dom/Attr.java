/*
 * Attribute node with a name, a value that can be read and written, and a flag saying whether it
 * was specified.
 */
package com.garrarix.b3.dom;

public interface Attr extends Node {
    public String getValue();
    public void setValue(String value);
    public boolean getSpecified();
    public String getName(); 
}
