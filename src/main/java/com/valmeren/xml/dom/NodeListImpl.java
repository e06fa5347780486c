package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

import java.util.Vector;

/**
 * A list filled through items; it does not follow later changes of the tree.
 */
class NodeListImpl implements NodeList {
    Vector items = new Vector();

    public Node item(int index) {
        if (index < 0 || index >= items.size())
            return null;
        return (Node) items.elementAt(index);
    }

    public int getLength() {
        return items.size();
    }
}
