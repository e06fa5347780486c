/*
 * Entity reference node that DocumentImpl.createEntityReference builds from a name. That name is
 * also the node name, and getChildNodes always returns null.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.EntityReference;
import com.garrarix.b3.dom.NodeList;

public class EntityReferenceImpl extends NodeImpl implements EntityReference {
    String name;
	boolean childrenHaveBeenReferenced=false;
    public short getNodeType() {
        return ENTITY_REFERENCE_NODE; 
    }
    EntityReferenceImpl(String name) {
        this.name = name;
    }
    
    public NodeList getChildNodes() {
        return null;
    }
		
    public String getNodeName() { return name; }
	
	
}
