package com.valmeren.co;

/**
 * Carries the tuples of a synchronization to the backend.
 */
public interface Update extends CommunicationObject {

	public static final String UPDATE_TAG = "update";

	public void addTuple(Tuple tuple);

}
