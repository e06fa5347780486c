/*
 * Entity node; its public id, system id and notation name are package fields that stay null until
 * code in this package sets them.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Entity;

public class EntityImpl extends NodeImpl implements Entity {
    String publicId;
	String systemId;
	String notationName;
	
    public String getSystemId() {
        return systemId;
    }

	public String getNotationName()
	{
		return notationName;
	}
	
	public String getPublicId()
	{
		return publicId;
	}
	
	public short getNodeType()
	{
		return ENTITY_NODE;
	}
}
