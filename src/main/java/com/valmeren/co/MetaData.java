package com.valmeren.co;

/**
 * Describes the layout of the business elements of a data set with <code>element</code> and
 * <code>group</code> children ({@link MetaElement}).
 */
public interface MetaData extends CommunicationObject {

	public static final String METADATA_TAG = "metadata";

}
