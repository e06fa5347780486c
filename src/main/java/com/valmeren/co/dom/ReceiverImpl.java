/*
 * Exposes a receiver element's address as sent-to, using the URI accessors of AddressImpl, which
 * is given the receiver tag and the name sent-to.
 */
package com.valmeren.co.dom;

import com.valmeren.co.Receiver;
import com.valmeren.services.directory.URI;

/**
 * An implementation of a {@link Receiver}.
 */
public class ReceiverImpl extends AddressImpl implements Receiver
{
	/**
	 * Constructor.
	 */
	public ReceiverImpl()
	{
		super(RECEIVER_TAG, "sent-to");
	}

	public URI getSentTo()
	{
		return getURI();
	}

	public void setSentTo(URI p_uri)
	{
		setURI(p_uri);
	}
}
