package com.valmeren.co.dom;

import com.valmeren.co.SynchronizationError;

/**
 * An implementation of a {@link SynchronizationError}: a <code>message</code> element with the
 * text of the error or warning.
 */
public class SynchronizationErrorImpl extends BusinessElementImpl implements
	SynchronizationError
{
	private boolean error;

	/**
	 * Creates an error.
	 *
	 * @param p_message the text, may be null.
	 */
	public SynchronizationErrorImpl(String p_message)
	{
		this(p_message, true);
	}

	/**
	 * Constructor.
	 *
	 * @param p_isError true for an error, false for a warning.
	 */
	public SynchronizationErrorImpl(String p_message, boolean p_isError)
	{
		super("message");
		error = p_isError;
		if (p_message != null)
			appendChild(new BusinessDataElementImpl(p_message));
	}

	public boolean isError()
	{
		return error;
	}
}
