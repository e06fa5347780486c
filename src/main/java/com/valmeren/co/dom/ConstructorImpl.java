package com.valmeren.co.dom;

import com.valmeren.co.Constructor;

/**
 * An implementation of a {@link Constructor}.
 */
public class ConstructorImpl extends CommunicationObjectImpl implements Constructor
{
	private static final String FUNCTION_ATTRIB = "function";

	/**
	 * Constructor.
	 */
	public ConstructorImpl()
	{
		super(CONSTRUCTOR_TAG);
	}

	/**
	 * Constructor.
	 *
	 * @param p_function the function to call, may be null.
	 */
	public ConstructorImpl(String p_language, String p_function)
	{
		this();
		setLanguage(p_language);
		String2Attribute(FUNCTION_ATTRIB, p_function);
	}

	/**
	 * @see com.valmeren.co.Constructor#getLanguage()
	 */
	public String getLanguage()
	{
		return attribute2String(LANGUAGE_ATTRIB);
	}

	/**
	 * Sets the <code>language</code> attribute.
	 */
	public void setLanguage(String p_language)
	{
		String2Attribute(LANGUAGE_ATTRIB, p_language);
	}
}
