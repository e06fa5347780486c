package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.util.Logger;

import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.NamingException;

/** 
 * Holds reply destination QueueConnectionFactory and Queue objects
 * for use when the put configuration designates that replies should
 * be sent to the JMS queue associated with a B3 Event.
 */
final class ReplyDestination {

	private static final Logger LOG = new Logger(ReplyDestination.class);

	/** Queue identified by the GUID. */
	private final Queue m_replyQueue;

	/** Get configuration that provides access to the return queue connection factory. */
	private final GetConfiguration m_getConfiguration;

	/** Create. */
	ReplyDestination(Queue replyQueue, GetConfiguration getConfiguration) {
		LOG.enterCreate("ReplyDestination(Queue,GetConfiguration)");
		m_replyQueue = replyQueue;
		m_getConfiguration = getConfiguration;
		LOG.exitCreate("ReplyDestination(Queue,GetConfiguration)");
	}

	/** Get a QueueConnectionFactory. */
	QueueConnectionFactory getQueueConnectionFactory()
		throws NamingException, UnexpectedClassException {
		LOG.enter("getQueueConnectionFactory()");
		// The connection factory is obtained through the get configuration.
		QueueConnectionFactory result = m_getConfiguration.getQueueConnectionFactory();
		LOG.exit("getQueueConnectionFactory()");
		return result;
	}

	/** Get a Queue. */
	Queue getQueue() { 
		LOG.enter("getQueue()");
		LOG.exit("getQueue()");
		return m_replyQueue;
	}

	/**
	 * Check that the reply destination object has the same Queue as this.
	 * The Queue objects are compared with equals() and the underlying
	 * get configuration objects must be the same instance.
	 * Of course we will fail if the queues are the same queue looked up
	 * from different queue managers.
	 */
	void checkThatItEquals(ReplyDestination replyDestination) throws ConfigurationException {
		LOG.enter("checkThatItEquals(ReplyDestination)");
		String get_configuration_failure = null;
		String reply_queue_failure = null;

		// Both queues must be non-null. The argument must be non-null too.
		if (!m_replyQueue.equals(replyDestination.m_replyQueue)) {

			reply_queue_failure = " with different associated reply queues (" +
				m_replyQueue + " and " + replyDestination.m_replyQueue + ")";
		}

		// Identity, not equals(): two equal but separate get configurations still count as
		// different.
		if (m_getConfiguration != replyDestination.m_getConfiguration) {
			get_configuration_failure = 
				" received from different JMS queues (specified by get configurations " + 
				m_getConfiguration + ", and " + replyDestination.m_getConfiguration + ")";
		}

		// Both failures are collected first, so one exception can report either or both.
		if ((get_configuration_failure != null) ||
			(reply_queue_failure != null)) {
			StringBuffer message = 
				new StringBuffer("Read identical sender GUIDS from messages");
			if (get_configuration_failure != null) {
				message.append(get_configuration_failure);
			}
			if (reply_queue_failure != null) {
				message.append(reply_queue_failure);
			}
			LOG.exit("checkThatItEquals(ReplyDestination)1");
			throw new ConfigurationException(message.toString());
		}
		LOG.exit("checkThatItEquals(ReplyDestination)2");
	}

	/** Add Class.forName() to allow wrapping of exception. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
