package com.valmeren.co;

/**
 * A business element that is a direct part of a business document, such as a header, a
 * constructor or a data set.
 */
public interface CommunicationObject extends BusinessElement {

	/**
	 * Returns the next communication object among the following siblings, or null.
	 */
	public CommunicationObject getNextCO();

}
