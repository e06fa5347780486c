package com.valmeren.co.dom;

import com.valmeren.co.Action;

/**
 * An implementation of an {@link Action}: the type in the <code>type</code> attribute, the
 * parameter as text.
 */
public class ActionImpl extends BusinessElementImpl implements Action
{
	private static final String TYPE_ATTRIB = "type";

	/**
	 * Constructor.
	 */
	public ActionImpl()
	{
		super(ACTION_TAG);
	}

	public String getActionType()
	{
		return attribute2String(TYPE_ATTRIB);
	}

	public void setActionType(String p_type)
	{
		String2Attribute(TYPE_ATTRIB, p_type);
	}

	public String getActionParameter()
	{
		return element2String(this);
	}

	public void setActionParameter(String p_parameter)
	{
		String2Element(tag, p_parameter == null ? "" : p_parameter, this);
	}
}
