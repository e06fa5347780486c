/*
 * Models a control element. It finds, replaces or removes its first Action child, and it reads or
 * writes the type attribute as one of two fixed values, so each type setter overwrites the other.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.Action;
import com.valmeren.co.Control;

/**
 * An implementation of a {@link Control}. Its <code>type</code> attribute is
 * <code>request-for-action</code> or <code>reply-on-action</code>.
 */
public class ControlImpl extends CommunicationObjectImpl implements Control
{
	private static final String TYPE_ATTRIB = "type";
	private static final String REQUEST_FOR_ACTION = "request-for-action";
	private static final String REPLY_ON_ACTION = "reply-on-action";

	/**
	 * Constructor.
	 */
	public ControlImpl()
	{
		super(CONTROL_TAG);
	}

	public Action getAction()
	{
		Node l_node = getFirstChild();
		// Text and other elements before the action are passed over; null means the control has no
		// action child.
		while (l_node != null && !(l_node instanceof Action))
			l_node = l_node.getNextSibling();
		return (Action) l_node;
	}

	/**
	 * Replaces the action; null removes it.
	 */
	public void setAction(Action p_action)
	{
		// Only the first action found is removed, and the new one is appended as the last child,
		// so its place among the children can change.
		Action l_old = getAction();
		if (l_old != null)
			removeChild(l_old);
		if (p_action != null)
			appendChild(p_action);
	}

	public boolean getTypeIsRequestForAction()
	{
		return REQUEST_FOR_ACTION.equals(getAttribute(TYPE_ATTRIB));
	}

	public void setTypeIsRequestForAction()
	{
		setAttribute(TYPE_ATTRIB, REQUEST_FOR_ACTION);
	}

	public boolean getTypeIsReplyOnAction()
	{
		return REPLY_ON_ACTION.equals(getAttribute(TYPE_ATTRIB));
	}

	public void setTypeIsReplyOnAction()
	{
		setAttribute(TYPE_ATTRIB, REPLY_ON_ACTION);
	}
}
