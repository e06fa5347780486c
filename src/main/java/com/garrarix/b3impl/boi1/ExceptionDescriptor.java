package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.IExceptionDescriptor;

/**
 * One error behind a BoiException: a fault of the bus (the request could not be handled) or an
 * error the backend application reported.
 */
public class ExceptionDescriptor implements IExceptionDescriptor
{
	private boolean m_busFault;
	private String[] m_messages;

	ExceptionDescriptor(boolean messageIsBusFault, String[] messages)
	{
		m_busFault = messageIsBusFault;
		m_messages = messages;
	}

	public String[] getMessage()
	{
		return m_messages;
	}

	/**
	 * The kind of error and its texts, one a line.
	 */
	public String toString()
	{
		StringBuffer text = new StringBuffer(m_busFault ? "Bus fault" : "Application error");
		for (int i = 0; i < m_messages.length; i++)
			text.append("\n").append(m_messages[i]);
		return text.toString();
	}
}
