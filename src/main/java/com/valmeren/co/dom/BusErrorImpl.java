package com.valmeren.co.dom;

import com.valmeren.co.BusError;

/**
 * An implementation of a {@link BusError}.
 */
public class BusErrorImpl extends CommunicationObjectImpl implements BusError
{
	/**
	 * Constructor.
	 *
	 * @param p_message the text of the error, may be null.
	 */
	public BusErrorImpl(String p_tag, String p_message)
	{
		super(p_tag);
		if (p_message != null)
			appendChild(new BusinessDataElementImpl(p_message));
	}
}
