package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.ISynchronizationExceptionDescriptor;
import com.garrarix.b3.boi1.dt.SynchronizationActionType;

/**
 * A change of one business object that the backend refused: the object (its class, tag and the
 * business object of the reply) and what was asked for it.
 */
public class SynchronizationExceptionDescriptor extends ExceptionDescriptor implements ISynchronizationExceptionDescriptor
{
	private String m_class;
	private String m_tag;
	private BusinessObject m_businessObject;
	private SynchronizationActionType m_action;

	SynchronizationExceptionDescriptor(boolean messageIsBusFault, String[] messages, String objectClass, String tag,
			BusinessObject businessObject, SynchronizationActionType action)
	{
		super(messageIsBusFault, messages);
		m_class = objectClass;
		m_tag = tag;
		m_businessObject = businessObject;
		m_action = action;
	}

	/**
	 * E.g. "Update of com.x.Streets <tmboa100> refused:" followed by the texts.
	 */
	public String toString()
	{
		return m_action + " of " + (m_businessObject != null ? m_businessObject.getClass().getName() : m_class)
			+ " <" + m_tag + "> refused: " + super.toString();
	}
}
