package com.valmeren.co;

/**
 * A request for data, written in the language named by its <code>language</code> attribute.
 */
public interface Constructor extends CommunicationObject {

	public static final String CONSTRUCTOR_TAG = "constructor";

	public static final String LANGUAGE_ATTRIB = "language";

	public String getLanguage();

}
