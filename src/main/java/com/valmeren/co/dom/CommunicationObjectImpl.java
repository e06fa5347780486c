/*
 * Finds the communication object that follows this one among its later siblings, passing over text
 * and other nodes in between.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.CommunicationObject;

/**
 * An implementation of a {@link CommunicationObject}.
 */
public class CommunicationObjectImpl extends BusinessElementImpl implements
	CommunicationObject
{
	/**
	 * Constructor.
	 */
	public CommunicationObjectImpl(String p_tag)
	{
		super(p_tag);
	}

	/**
	 * @see com.valmeren.co.CommunicationObject#getNextCO()
	 */
	public CommunicationObject getNextCO()
	{
		Node l_node = getNextSibling();
		// Siblings of any other type are skipped; null comes back when no later sibling is a
		// communication object.
		while (l_node != null && !(l_node instanceof CommunicationObject))
			l_node = l_node.getNextSibling();
		return (CommunicationObject) l_node;
	}
}
