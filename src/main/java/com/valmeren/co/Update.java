package com.valmeren.co;

/**
 * Carries the tuples of a synchronization to the backend.
 */
public interface Update extends CommunicationObject {

	public static final String UPDATE_TAG = "update";

	public void addTuple(Tuple tuple);

	public Tuple getFirstTuple();

	public void removeTuple(Tuple tuple);

}
