/*
 * Exposes a sender element's address as reply-to, using the URI accessors of AddressImpl, which is
 * given the sender tag and the name reply-to.
 */
package com.valmeren.co.dom;

import com.valmeren.co.Sender;
import com.valmeren.services.directory.URI;

/**
 * An implementation of a {@link Sender}.
 */
public class SenderImpl extends AddressImpl implements Sender
{
	/**
	 * Constructor.
	 */
	public SenderImpl()
	{
		super(SENDER_TAG, "reply-to");
	}

	public URI getReplyTo()
	{
		return getURI();
	}

	public void setReplyTo(URI p_uri)
	{
		setURI(p_uri);
	}
}
