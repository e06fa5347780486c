package com.valmeren.co;

import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.URI;

/**
 * The receiver in the header: the component (by identifier in <code>component</code>) and the
 * URI the document is sent to (<code>sent-to</code>).
 */
public interface Receiver extends BusinessElement {

	public static final String RECEIVER_TAG = "receiver";

	public BusComponent getComponent();

	public void setComponent(BusComponent component);

	public URI getSentTo();

	public void setSentTo(URI uri);

}
