package com.garrarix.b3.server;

import com.garrarix.b3.dom.Element;
import com.valmeren.services.datatypes.XMLNode;
import com.valmeren.xml.dom.ElementImpl;
import com.valmeren.xml.dom.TextImpl;

/**
 * This helper class provides method to access the XML node classes.
 */
public class DOMHelper
{
	/////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	/////////////////////////////////////////////////////////////////////////////
	/**
	 * Create an XML element.
	 *
	 * @param  fullname The element name.
	 *
	 * @return Element  The created element
	 */
	public static Element createElement(String fullname)
	{
		// The element is created without children. Use the two-argument overload for a text value.
		return new ElementImpl(fullname);
	}
	
	/**
	 * Create an XML element with a text child.
	 *
	 * @param  fullname  The element name.
	 * @param  nodeValue The node value.
	 *
	 * @return Element   The created element
	 */
	public static Element createElement(String fullname,String nodeValue)
	{
		// createElement("qty", "5") builds <qty>5</qty>. The text node is the only child, which is
		// where ParameterImpl.getValueString reads scalar values.
		TextImpl dataNode = new TextImpl(nodeValue);
		ElementImpl elem = new ElementImpl(fullname);
		elem.appendChild(dataNode);
		return elem;
	}
	
	/**
	 * Serialize the XML node and all its subelements into a string.
	 *
	 * @param  elem The element to serialize
	 * @return The serialized XML string.
	 */
	public static String serializeElement(Element elem)
	{
		// Serializes the element together with all of its descendants.
		return XMLNode.FromXmlNode2String(elem);
	}
	
	/**
	 * Parse an XML string into an XML element.
	 *
	 * @param  xml The XML string.
	 * @return The XML element.
	 */
	public static Element parseElement(String xml)
	{
		// The root element of the parsed string is returned, with its own name, not a
		// caller-chosen one.
		return XMLNode.FromString2XmlElement(xml);
	}
}
