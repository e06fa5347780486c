package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.uri.AbstractJndiReference;
import com.garrarix.owimpl.b3.jms.uri.AbstractRemainder;
import com.garrarix.owimpl.b3.jms.uri.GetSection;
import com.garrarix.owimpl.b3.jms.uri.Parser;
import com.garrarix.owimpl.b3.jms.uri.PutQcfJndiReference;
import com.garrarix.owimpl.b3.jms.uri.PutQueueJndiReference;
import com.garrarix.owimpl.b3.jms.uri.PutSection;
import com.garrarix.owimpl.b3.jms.uri.RuntimeRemainder;
import com.garrarix.owimpl.b3.jms.uri.parser.ParseException;
import com.garrarix.owimpl.b3.jms.util.Logger;
import com.valmeren.services.directory.URI;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.NamingException;

/**
 * Class to hold one set of B3 <code>put</code> configuration properties.
 *
 */
final class PutConfiguration extends AbstractConfiguration {

	private static final Logger LOG = new Logger(PutConfiguration.class);

	/** URI for these configuration settings. */
	private final URI m_uri;

	/** Get configuration for these settings. */
	private final GetConfiguration m_getConfiguration;

	/** Remainder object from the parser. */
	private final AbstractRemainder m_remainder;

	/** 
	 * Reply destination if there is one.
	 * If this is set the target 'put' queue is designated by an embedded GUID.
	 * In these circumstances the send message will be delivered directly to the 
	 * return queue of the received message.
	 */
	private final ReplyDestination m_replyDestination;

	/** Combined JNDI context factory name (from put and get sections). */
	private final String m_contextFactoryName;

	/** Combined JNDI provider URL (from put and get sections). */
	private final String m_providerUrl;


	/**
	 * Create.
	 */
	PutConfiguration(URI uri, GetConfiguration getConfiguration) throws ParseException {
		// A RuntimeRemainder carries a GUID naming a reply destination. Any other remainder leaves
		// it null, so the queue and its connection factory are looked up through JNDI.
		LOG.enterCreate("(URI,GetConfiguration)");
		m_uri = uri;
		m_getConfiguration = getConfiguration;
		m_remainder = Parser.getRemainder(m_uri);

		if (m_remainder instanceof RuntimeRemainder) {
			// The destination is removed from ConfigurationManager under this GUID and held here
			// for the life of this configuration.
			m_replyDestination = 
				ConfigurationManager.removeReplyDestination(((RuntimeRemainder) m_remainder).getGuid());
		} else {
			m_replyDestination = null;
		}

		String jndi_context_factory_name = null;
		String provider_url = null;

		PutSection put_section = m_remainder.getPutSection();
		GetSection get_section = m_remainder.getGetSection();

		// Resolve any indirection in JNDI context factory and provider URL details.
		if (put_section != null) {
			if (put_section.useLocalJndiContextFactory()) {
				jndi_context_factory_name = m_getConfiguration.getJndiContextFactoryName();
			} else {
				jndi_context_factory_name = put_section.getJndiContextFactory();
			}
			if (put_section.useLocalJndiProviderUrl()) {
				provider_url = m_getConfiguration.getJndiProviderUrl();
			} else {
				provider_url = put_section.getJndiProviderUrl();
			}
		}

		// The context factory is resolved in this order: put section, then get section, then the
		// get configuration. The first non-null value wins.
		if ((get_section != null) && (jndi_context_factory_name == null)) {
			jndi_context_factory_name = get_section.getJndiContextFactory();
		}

		if (jndi_context_factory_name == null) {
			jndi_context_factory_name = m_getConfiguration.getJndiContextFactoryName();
		}

		if ((get_section != null) && (provider_url == null)) {
			provider_url = get_section.getJndiProviderUrl();
		}

		// If neither the put section, its local flag nor the get section gave a provider URL,
		// the get configuration's URL is used.
		if (provider_url == null) {
			provider_url = m_getConfiguration.getJndiProviderUrl();
		}

		m_contextFactoryName = jndi_context_factory_name;
		m_providerUrl = provider_url;
		LOG.exitCreate("(URI,GetConfiguration)");
	}

	// Some overriding methods to handle B3 defaulting.

	/** Get a JNDI context factory name. */
	final String getJndiContextFactoryName() {
		LOG.enter("getJndiContextFactoryName()");
		LOG.exit("getJndiContextFactoryName()");
		return m_contextFactoryName;
	}

	/** Get a JNDI provider url */
	final String getJndiProviderUrl() {
		LOG.enter("getJndiProviderUrl()");
		LOG.exit("getJndiProviderUrl()");
		return m_providerUrl;
	}


	/** Get the QueueConnectionFactory JNDI context factory name. */
	String getQcfJndiContextFactoryName() { 
		LOG.enter("getQcfJndiContextFactoryName()");
		String jndi_context_factory_name = null;

		PutSection put_section = m_remainder.getPutSection();
		if (put_section != null) {
			PutQcfJndiReference qcf_ref = put_section.getQueueConnectionFactoryReference();
			if (qcf_ref != null) {
				// A local flag returns the get configuration's value at once, even if it is null.
				// The get section and the combined default are then skipped.
				if (qcf_ref.useLocalContextFactory()) {
					LOG.exit("getQcfJndiContextFactoryName()1");
					return m_getConfiguration.getQcfJndiContextFactoryName();
				} else {
					jndi_context_factory_name = qcf_ref.getContextFactory();
				}
			}
		}

		GetSection get_section = m_remainder.getGetSection();
		// This is reached only if the put section gave no QCF context factory. The get section is
		// tried next, then the combined name from the constructor.
		if ((jndi_context_factory_name == null) && (get_section != null)) {
			AbstractJndiReference qcf_ref = get_section.getQueueConnectionFactoryReference();
			if (qcf_ref != null) {
				jndi_context_factory_name = qcf_ref.getContextFactory(); // Could still be null;
			}
		}

		if (jndi_context_factory_name == null) {
			jndi_context_factory_name = getJndiContextFactoryName();
		}

		LOG.exit("getQcfJndiContextFactoryName()2");
		return jndi_context_factory_name;
	}

	/** Get the QueueConnectionFactory JNDI provider URL. */
	String getQcfJndiProviderUrl() { 
		LOG.enter("getQcfJndiProviderUrl()");
		String provider_url = null;

		PutSection put_section = m_remainder.getPutSection();
		if (put_section != null) {
			PutQcfJndiReference qcf_ref = put_section.getQueueConnectionFactoryReference();
			if (qcf_ref != null) {
				// Same rule as the QCF context factory: a local flag returns the get
				// configuration's value directly.
				if (qcf_ref.useLocalProviderUrl()) {
					LOG.exit("getQcfJndiProviderUrl()1");
					return m_getConfiguration.getQcfJndiProviderUrl();
				} else {
					provider_url = qcf_ref.getProviderUrl();
				}
			}
		}

		GetSection get_section = m_remainder.getGetSection();
		if ((provider_url == null) && (get_section != null)) {
			AbstractJndiReference qcf_ref = get_section.getQueueConnectionFactoryReference();
			if (qcf_ref != null) {
				provider_url = qcf_ref.getProviderUrl(); // Could still be null.
			}
		}

		if (provider_url == null) {
			provider_url = getJndiProviderUrl();
		}

		LOG.exit("getQcfJndiProviderUrl()2");
		return provider_url;
	}

	/** Get the QueueConnectionFactory JNDI name. */
	String getQcfJndiName() { 
		LOG.enter("getQcfJndiName()");
		String name = null;

		PutSection put_section = m_remainder.getPutSection();
		if (put_section != null) {
			PutQcfJndiReference qcf_ref = put_section.getQueueConnectionFactoryReference();
			if (qcf_ref != null) {
				// A local flag returns the get configuration's QCF name directly.
				if (qcf_ref.useLocalName()) {
					LOG.exit("getQcfJndiName()1");
					return m_getConfiguration.getQcfJndiName();
				} else {
					name = qcf_ref.getName();
				}
			}
		}

		GetSection get_section = m_remainder.getGetSection();
		if ((name == null) && (get_section != null)) {
			AbstractJndiReference qcf_ref = get_section.getQueueConnectionFactoryReference();
			if (qcf_ref != null) {
				name = qcf_ref.getName(); // Could still be null.
			}
		}

		// The last fallback is the get configuration's QCF name, not a combined default.
		if (name == null) {
			name = m_getConfiguration.getQcfJndiName();
		}

		LOG.exit("getQcfJndiName()2");
		return name;
	}

	/** Get the Queue JNDI context factory name. */
	String getQueueJndiContextFactoryName() {
		LOG.enter("getQueueJndiContextFactoryName()");
		String jndi_context_factory_name = null;

		PutSection put_section = m_remainder.getPutSection();
		if (put_section != null) {
			PutQueueJndiReference queue_ref = put_section.getQueueReference();
			if (queue_ref != null) {
				if (queue_ref.useLocalContextFactory()) {
					LOG.exit("getQueueJndiContextFactoryName()1");
					return m_getConfiguration.getQueueJndiContextFactoryName();
				} else {
					jndi_context_factory_name = queue_ref.getContextFactory();
				}
			}
		}

		GetSection get_section = m_remainder.getGetSection();
		if ((jndi_context_factory_name == null) && (get_section != null)) {
			AbstractJndiReference queue_ref = get_section.getQueueReference();
			if (queue_ref != null) {
				jndi_context_factory_name = queue_ref.getContextFactory(); // Could still be null;
			}
		}

		if (jndi_context_factory_name == null) {
			jndi_context_factory_name = getJndiContextFactoryName();
		}

		LOG.exit("getQueueJndiContextFactoryName()2");
		return jndi_context_factory_name;
	}

	/** Get the Queue JNDI provider URL. */
	String getQueueJndiProviderUrl() { 
		LOG.enter("getQueueJndiProviderUrl()");
		String provider_url = null;

		PutSection put_section = m_remainder.getPutSection();
		if (put_section != null) {
			PutQueueJndiReference queue_ref = put_section.getQueueReference();
			if (queue_ref != null) {
				if (queue_ref.useLocalProviderUrl()) {
					LOG.exit("getQueueJndiProviderUrl()1");
					return m_getConfiguration.getQueueJndiProviderUrl();
				} else {
					provider_url = queue_ref.getProviderUrl();
				}
			}
		}

		GetSection get_section = m_remainder.getGetSection();
		if ((provider_url == null) && (get_section != null)) {
			AbstractJndiReference queue_ref = get_section.getQueueReference();
			if (queue_ref != null) {
				provider_url = queue_ref.getProviderUrl(); // Could still be null.
			}
		}

		if (provider_url == null) {
			provider_url = getJndiProviderUrl();
		}


		LOG.exit("getQueueJndiProviderUrl()2");
		return provider_url;
	}

	/** Get the Queue JNDI name. */
	String getQueueJndiName() { 
		LOG.enter("getQueueJndiName()");
		String name = null;

		PutSection put_section = m_remainder.getPutSection();
		if (put_section != null) {
			PutQueueJndiReference queue_ref = put_section.getQueueReference();
			if (queue_ref != null) {
				name = queue_ref.getName();
			}
		}

		GetSection get_section = m_remainder.getGetSection();
		if ((name == null) && (get_section != null)) {
			AbstractJndiReference queue_ref = get_section.getQueueReference();
			if (queue_ref != null) {
				name = queue_ref.getName(); // Could still be null.
			}
		}

		LOG.exit("getQueueJndiName()2");
		return name;
	}


	/** Get a QueueConnectionFactory. */
	QueueConnectionFactory getQueueConnectionFactory()
		throws NamingException, UnexpectedClassException {
		LOG.enter("getQueueConnectionFactory()");
		// A reply destination bypasses all JNDI settings of this put configuration.
		if (m_replyDestination != null) {
			// The reply destination resolves the return queue connection factory.
			LOG.exit("getQueueConnectionFactory()1");
			return m_replyDestination.getQueueConnectionFactory();
		}

		QueueConnectionFactory result = (QueueConnectionFactory) 
			getDirectoryObject(
				getQcfJndiContextFactoryName(),
				getQcfJndiProviderUrl(),
				getQcfJndiName(),
				QueueConnectionFactory.class);
		LOG.exit("getQueueConnectionFactory()2");
		return result;
	}

	/** Get a Queue. */
	Queue getQueue() throws NamingException, UnexpectedClassException, ConfigurationException {
		LOG.enter("getQueue()");
		// The reply queue is returned without any JNDI lookup, so the queue-name check below does
		// not apply.
		if (m_replyDestination != null) {
			// The reply destination holds the return queue.
			LOG.exit("getQueue()1");
			return m_replyDestination.getQueue();
		}

		String jndi_context_factory_name = getQueueJndiContextFactoryName();
		String provider_url = getQueueJndiProviderUrl();
		String queue_name = getQueueJndiName();

		// A queue name must come from the put or get section, or no queue can be looked up.
		if (queue_name == null) {
			LOG.exit("getQueue()2");
			throw new ConfigurationException(
				"Cannot find appropriate 'put' queue for URI " + m_uri +
				" Note:- the queue cannot be configured as a 'temporary' queue.");
		}

		Queue queue = (Queue) getDirectoryObject(
			jndi_context_factory_name,
			provider_url,
			queue_name,
			Queue.class);
		LOG.exit("getQueue()3");
		return queue;
	}

	/** Get the message persistent setting. */
	int getDeliveryMode() {
		LOG.enter("getDeliveryMode()");
		// Messages are non-persistent unless the put section marks them persistent. This includes
		// the case with no put section.
		int delivery_mode = DeliveryMode.NON_PERSISTENT;
		PutSection put_section = m_remainder.getPutSection();
		if ((put_section != null) &&
			put_section.isPersistent()) {
			delivery_mode = DeliveryMode.PERSISTENT;
		}
		LOG.exit("getDeliveryMode()");
		return delivery_mode;
	}

	/** Get the message time-to-live. */
	long getTimeToLive() {
		LOG.enter("getTimeToLive()");
		// In JMS, 0 means the message never expires. A missing put section or a non-positive value
		// (e.g. -5) gives 0.
		long time_to_live = 0; 
		PutSection put_section = m_remainder.getPutSection();
		if (put_section != null) {
			long time = put_section.getTimeToLive();
			if (time > 0) {
				time_to_live = time;
			}
		}
		LOG.exit("getTimeToLive()");
		return time_to_live;
	}

	/** Set the 'reply to' message properties for a send message. */
	void setReplyToProperties(Message message) throws JMSException {
		LOG.enter("setReplyToProperties(Message)");
		// Reply-to properties come only from the get configuration. The put section plays no part.
		m_getConfiguration.setReplyToProperties(message);
		LOG.exit("setReplyToProperties(Message)");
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
