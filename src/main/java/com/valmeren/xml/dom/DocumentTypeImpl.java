/*
 * Document type node holding a name, which getName and getNodeName both return, plus its own
 * entity and notation maps, which start empty.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DocumentType;
import com.garrarix.b3.dom.NamedNodeMap;

class DocumentTypeImpl extends NodeImpl implements DocumentType {
    
    String name;
    NamedNodeMap entities = new NamedNodeMapImpl();
    NamedNodeMap notations = new NamedNodeMapImpl();
    public short getNodeType() {
        return DOCUMENT_TYPE_NODE; 
    }
    DocumentTypeImpl(String name) {
        this.name = name;
    }
    public NamedNodeMap getEntities() { return entities; }
    public String getName() { return name; }
    public NamedNodeMap getNotations() { return notations; }
    public String getNodeName() { return name; }
}
