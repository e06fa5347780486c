/*
 * Wraps a metadata node whose tag decides its role. An "element" tag is a leaf field with name,
 * type and length attributes, and any other tag is treated as a group whose size is its child
 * count. Relation and occurrence are attributes with defaults applied on read, aggregation and
 * "Required", and setters for type and size do nothing on non-"element" tags.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.MetaElement;
import com.valmeren.xml.dom.ElementImpl;

/**
 * An implementation of a {@link MetaElement}.
 */
public class MetaElementImpl extends ElementImpl implements MetaElement
{
	/**
	 * @see com.valmeren.co.MetaElement#getRelation()
	 */
	public String getRelation()
	{
		// Any value other than "association", including null or an empty string, reads as
		// aggregation.
		String rel = getAttribute("relation");
		if (rel == null)
			return "aggregation";
		else if (rel.equals("association"))
			return "association";
		else
			return "aggregation";
	}

	public void setRelation(String p_rel)
	{
		// Values other than the two names are ignored and leave the attribute unchanged; a null
		// argument throws.
		if (p_rel.equals("association"))
			setAttribute("relation", "association");
		if (p_rel.equals("aggregation"))
			setAttribute("relation", "aggregation");
	}
	/**
	 * @see com.valmeren.co.MetaElement#isGroup()
	 */
	public boolean isGroup()
	{
		// The comparison is exact and case-sensitive.
		if (getTagName().equals("group"))
			return true;
		return false;
	}

	/**
	 * @see com.valmeren.co.MetaElement#isElement()
	 */
	public boolean isElement()
	{
		if (getTagName().equals("element"))
			return true;
		return false;
	}

	public MetaElementImpl(String p_nodeName)
	{
		super(p_nodeName);
	}

	/**
	 * @see com.valmeren.co.MetaElement#getName()
	 */
	public String getName()
	{
		return getAttribute("name");
	}

	/*
	 * (non-Javadoc)
	 * @see com.valmeren.co.MetaElement#getType()
	 */
	public String getType()
	{
		// Any tag other than "element" reports "group", not only a "group" tag.
		if (getTagName().equals("element"))
			return getAttribute("type");
		else
			return "group";
	}

	/*
	 * (non-Javadoc)
	 * @see com.valmeren.co.MetaElement#getSize()
	 */
	public int getSize()
	{
		if (getTagName().equals("element"))
			return getAttribute("length").length() == 0 ? 0 : new Integer(getAttribute("length")).intValue();
		else
		{
			// Counts every child node, of whatever kind.
			int l_children = 0;
			Node l_node = getFirstChild();
			while (l_node != null)
			{
				l_children++;
				l_node = l_node.getNextSibling();
			}
			return l_children;
		}
	}

	/**
	 * @see com.valmeren.co.MetaElement#getOccurence()
	 */
	public String getOccurence()
	{
		String occur = getAttribute("occurs");
		// Absent or empty means "Required".
		if (occur == null || occur.equals(""))
			return "Required";
		return occur;
	}

	/**
	 * @see com.valmeren.co.MetaElement#setOccurence(java.lang.String)
	 */
	public void setOccurence(String p_occurence)
	{
		setAttribute("occurs", p_occurence);
	}

	/*
	 * (non-Javadoc)
	 * @see com.valmeren.co.MetaElement#setName(java.lang.String)
	 */
	public void setName(String p_name)
	{
		setAttribute("name", p_name);
	}

	/*
	 * (non-Javadoc)
	 * @see com.valmeren.co.MetaElement#setType(java.lang.String)
	 */
	public void setType(String p_type)
	{
		// Ignored unless the tag is "element".
		if (getTagName().equals("element"))
			setAttribute("type", p_type);
	}

	/*
	 * (non-Javadoc)
	 * @see com.valmeren.co.MetaElement#setSize(int)
	 */
	public void setSize(int p_size)
	{
		// Writes the decimal form, so setSize(12) stores "12" and getSize returns 12.
		if (getTagName().equals("element"))
			setAttribute("length", new Long(p_size).toString());
	}

}
