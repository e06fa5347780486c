package com.valmeren.co;

/**
 * An error reported by the bus or the backend. Its text holds the message.
 */
public interface BusError extends CommunicationObject {

	public static final String ERROR_TAG = "error";

}
