package com.valmeren.co.dom;

import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;

/**
 * The part shared by the receiver and the sender in the header: the identifier of the component
 * in <code>component</code> and a URI in a child with the tag given by the subclass.
 */
abstract class AddressImpl extends BusinessElementImpl
{
	private static final String COMPONENT_TAG = "component";

	private String uriTag;

	private BusComponent component;

	private URI uri;

	AddressImpl(String p_tag, String p_uriTag)
	{
		super(p_tag);
		uriTag = p_uriTag;
	}

	/**
	 * Returns the component set, or, in a parsed document, one made from the identifier.
	 */
	public BusComponent getComponent()
	{
		if (component == null)
		{
			String l_id = element2String(childElement(COMPONENT_TAG));
			if (l_id != null)
				component = new BusComponent(l_id, null);
		}
		return component;
	}

	public void setComponent(BusComponent p_component)
	{
		component = p_component;
		setChildText(COMPONENT_TAG, p_component == null ? null : p_component
				.getIdentifier());
	}

	/**
	 * Returns the URI set, or, in a parsed document, the one read; null when absent or malformed.
	 */
	URI getURI()
	{
		if (uri == null)
		{
			String l_text = element2String(childElement(uriTag));
			if (l_text != null)
			{
				try
				{
					uri = URI.createURI(l_text);
				}
				catch (MalformedURIException e)
				{
				}
			}
		}
		return uri;
	}

	void setURI(URI p_uri)
	{
		uri = p_uri;
		setChildText(uriTag, p_uri == null ? null : p_uri.toString());
	}
}
