/*
 * Attribute node holding a name and a value; getValue and getNodeValue read the same field.
 * specified starts false, and the constructor does not change it.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Attr;

class AttrImpl extends NodeImpl implements Attr {
    String nodeValue;
    String name;
    boolean specified = false;
    public short getNodeType() {
        return ATTRIBUTE_NODE;
    }
    public String getValue() {
        return nodeValue;
    }
    public void setValue(String s) {
        this.nodeValue = s;
    }
    AttrImpl(String name, String value) {
        this.name = name;
        this.nodeValue = value;
    }
    public boolean getSpecified() { return specified; }
    public String getNodeValue() { return nodeValue; }
    public String getName() { return name; }
    public String getNodeName() { return name; }
}
