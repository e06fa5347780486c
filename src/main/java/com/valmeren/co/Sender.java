package com.valmeren.co;

import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.URI;

/**
 * The sender in the header: the component (by identifier in <code>component</code>) and the URI
 * a reply goes to (<code>reply-to</code>).
 */
public interface Sender extends BusinessElement {

	public static final String SENDER_TAG = "sender";

	public BusComponent getComponent();

	public void setComponent(BusComponent component);

	public URI getReplyTo();

	public void setReplyTo(URI uri);

}
