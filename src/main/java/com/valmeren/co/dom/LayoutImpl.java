/*
 * Represents a layout element that nests child layouts and mirrors its flags into XML attributes.
 * reference writes "relation" as association or aggregation. Alias and constructor share the
 * "type" attribute, with constructor also adding "href". The Java fields are what the getters
 * return, so they can differ from the attributes; for example, setAlias(true) followed by
 * setConstructor("c1") leaves alias true while type reads "constructor".
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.Layout;

/**
 * An implementation of a {@link Layout}.
 */
public class LayoutImpl extends BusinessElementImpl implements Layout
{

	private boolean alias = false;
	private boolean reference = false;
	private String constructorId;


	public void setReference(boolean p_ref)
	{
		reference = p_ref;
		// Both branches write the attribute, so after any call "relation" is present.
		if (p_ref)
			setAttribute("relation", "association");
		else
			setAttribute("relation", "aggregation");
	}


	/**
	 * @see com.valmeren.co.Layout#getReference()
	 */
	public boolean getReference()
	{
		return reference;
	}

	/**
	 * @see com.valmeren.co.Layout#createLayout(java.lang.String)
	 */
	public Layout createLayout(String p_tag)
	{
		// Creates a child layout with the given tag, appends it here and returns the child.
		return appendLayout(new LayoutImpl(p_tag));
	}

	/**
	 * @see com.valmeren.co.Layout#getParentLayout()
	 */
	public Layout getParentLayout()
	{
		// Null for a layout whose parent is missing or is not a Layout.
		Node l_node = super.getParentNode();
		if (l_node instanceof Layout)
			return (Layout) l_node;
		return null;
	}


	/**
	 * Constructor.
	 */
	public LayoutImpl()
	{
		super("layout");
	}

	/**
	 * Constructor.
	 */
	public LayoutImpl(String p_tag)
	{
		super(p_tag);
	}

	/**
	 * @see com.valmeren.co.Layout#setConstructor(java.lang.String)
	 */
	public void setConstructor(String p_id)
	{
		constructorId = p_id;
		// Clearing with null removes type and href only when type still says "constructor", so an
		// alias marking survives.
		if (p_id != null)
		{
			setAttribute("type", "constructor");
			setAttribute("href", p_id);
		}
		else if (this.getAttribute("type").equals("constructor"))
		{
			removeAttribute("type");
			removeAttribute("href");
		}
	}

	/**
	 * @see com.valmeren.co.Layout#getConstructor()
	 */
	public String getConstructor()
	{
		return constructorId;
	}

	/**
	 * @see com.valmeren.co.Layout#setAlias(boolean)
	 */
	public void setAlias(boolean p_bAlias)
	{
		alias = p_bAlias;

		// Clearing removes "type" only when it still reads "alias", leaving a constructor marking
		// in place.
		if (p_bAlias)
			setAttribute("type", "alias");
		else if (this.getAttribute("type").equals("alias"))
			removeAttribute("type");
	}

	/**
	 * @see com.valmeren.co.Layout#getAlias()
	 */
	public boolean getAlias()
	{
		return alias;
	}

	/**
	 * @see com.valmeren.co.Layout#appendLayout(com.valmeren.co.Layout)
	 */
	public Layout appendLayout(Layout p_layout)
	{
		// p_layout must be a LayoutImpl or the cast throws.
		return (Layout) super.appendChild((LayoutImpl) p_layout);
	}

}
