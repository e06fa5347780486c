package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.uri.AbstractJndiReference;
import com.garrarix.owimpl.b3.jms.uri.ConfiguredRemainder;
import com.garrarix.owimpl.b3.jms.uri.GetQueueJndiReference;
import com.garrarix.owimpl.b3.jms.uri.GetSection;
import com.garrarix.owimpl.b3.jms.uri.Parser;
import com.garrarix.owimpl.b3.jms.uri.RuntimeRemainder;
import com.garrarix.owimpl.b3.jms.uri.parser.ParseException;
import com.garrarix.owimpl.b3.jms.util.ILoggers;
import com.garrarix.owimpl.b3.jms.util.Logger;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.naming.NamingException;

import org.doomdark.uuid.UUIDGenerator;

/**
 The receiving (GET) part of a JMS configuration.
 <p>This class represents the GET section of an
 {@link com.garrarix.owimpl.b3.jms.AbstractConfiguration AbstractConfiguration},
 as parsed from the uri on a ConnectionPoint.</p>
*/
final class GetConfiguration extends AbstractConfiguration {
 /** The class logger. */
 private static final Logger LOG = new Logger( ( GetConfiguration.getConfigurationClass == null ?
    getConfigurationClass = loadClass("com.garrarix.owimpl.b3.jms.GetConfiguration") :
    GetConfiguration.getConfigurationClass) );

 private final ConnectionPoint m_connectionPoint;
 /** The parsed remainder of the uri on the connectionpoint. */
 private final ConfiguredRemainder m_remainder;
 /** The queue messages are received from; also used as the JMSReplyTo destination. */
 private Queue m_queue = null;
 /** A unique identifier sent as the B3_SENDER_GUID property when a temporary queue is used. */
 private String m_guid = null;
 
 /**
  * These are null when the uri has no GET section. They are the fallback for the connection
  * factory, queue and dead letter lookups.
  */
 private final String m_contextFactoryName;
 private final String m_providerUrl;

 //-----------------------------------------------------------------------------------------------
 /**
 Constructor taking a connectionpoint part which specifies the JMS server to connect to.
 <p>The URI is parsed and the result is represented by a ConfiguredRemainder.</p>
 @param connectionPoint the connection point
 @throws ParseException parsing the uri went wrong
 @throws MalformedURIException the uri failed
 @see com.garrarix.owimpl.b3.jms.uri.Parser
 @see com.garrarix.owimpl.b3.jms.uri.ConfiguredRemainder
 */
 GetConfiguration(ConnectionPoint connectionPoint)
 throws ParseException, MalformedURIException {
  LOG.enterCreate("(ConnectionPoint)");
  m_connectionPoint = connectionPoint;
  // The uri is parsed once here; every getter reads this result.
  m_remainder = Parser.getConfiguredRemainder(m_connectionPoint.getURI());
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   m_contextFactoryName = getSection.getJndiContextFactory();
   m_providerUrl = getSection.getJndiProviderUrl();
  } else {
   m_contextFactoryName = null;
   m_providerUrl = null;
  }
  LOG.exitCreate("(ConnectionPoint)");
 }

 final String getJndiContextFactoryName() {
  LOG.enter("getJndiContextFactoryName()");
  LOG.exit("getJndiContextFactoryName()");
  return m_contextFactoryName;
 }

 final String getJndiProviderUrl() {
  LOG.enter("getJndiProviderUrl()");
  LOG.exit("getJndiProviderUrl()");
  return m_providerUrl;
 }

 String getQcfJndiContextFactoryName() {
  LOG.enter("getQcfJndiContextFactoryName()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getQueueConnectionFactoryReference();
   if ( jndiReference != null ) {
    name = jndiReference.getContextFactory();
   }
  }
  // Falls back to the GET section's value, which is null when the uri has no GET section.
  if (name == null) {
   name = getJndiContextFactoryName();
  }
  LOG.exit("getQcfJndiContextFactoryName()2");
  return name;
 }

 String getQcfJndiProviderUrl() {
  LOG.enter("getQcfJndiProviderUrl()");
  String url = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getQueueConnectionFactoryReference();
   if ( jndiReference != null ) {
    url = jndiReference.getProviderUrl();
   }
  }
  if (url == null) {
   url = getJndiProviderUrl();
  }
  LOG.exit("getQcfJndiProviderUrl()2");
  return url;
 }

 String getQcfJndiName() {
  LOG.enter("getQcfJndiName()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getQueueConnectionFactoryReference();
   if ( jndiReference != null ) {
    name = jndiReference.getName();
   }
  }
  if (name == null) {
   // This default is used when the GET section or its connection factory reference is absent, or
   // the reference has no name.
   name = "cn=defaultQueueConnectionFactory";
  }
  LOG.exit("getQcfJndiName()2");
  return name;
 }

 String getQueueJndiContextFactoryName() {
  LOG.enter("getQueueJndiContextFactoryName()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getQueueReference();
   if ( jndiReference != null ) {
    name = jndiReference.getContextFactory();
   }
  }
  if (name == null) {
   name = getJndiContextFactoryName();
  }
  LOG.exit("getQueueJndiContextFactoryName()2");
  return name;
 }

 String getQueueJndiProviderUrl() {
  LOG.enter("getQueueJndiProviderUrl()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getQueueReference();
   if ( jndiReference != null ) {
    name = jndiReference.getProviderUrl();
   }
  }
  if (name == null) {
   name = getJndiProviderUrl();
  }
  LOG.exit("getQueueJndiProviderUrl()2");
  return name;
 }

 /**
  * Unlike the connection factory and dead letter names, there is no default. The result is null
  * when the uri names no queue.
  */
 String getQueueJndiName() {
  LOG.enter("getQueueJndiName()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final GetQueueJndiReference jndiReference = getSection.getQueueReference();
   if ( jndiReference != null ) {
    name = jndiReference.getName();
   }
  }
  LOG.exit("getQueueJndiName()3");
  return name;
 }

 String getDlqJndiContextFactoryName() {
  LOG.enter("getDlqJndiContextFactoryName()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getDeadLetterQueueReference();
   if ( jndiReference != null ) {
    name = jndiReference.getContextFactory();
   }
  }
  if (name == null) {
   name = getJndiContextFactoryName();
  }
  LOG.exit("getDlqJndiContextFactoryName()2");
  return name;
 }

 String getDlqJndiProviderUrl() {
  LOG.enter("getDlqJndiProviderUrl()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getDeadLetterQueueReference();
   if ( jndiReference != null ) {
    name = jndiReference.getProviderUrl();
   }
  }
  if (name == null) {
   name = getJndiProviderUrl();
  }
  LOG.exit("getDlqJndiProviderUrl()2");
  return name;
 }

 String getDlqJndiName() {
  LOG.enter("getDlqJndiName()");
  String name = null;
  final GetSection getSection = m_remainder.getGetSection();
  if ( getSection != null ) {
   final AbstractJndiReference jndiReference = getSection.getDeadLetterQueueReference();
   if ( jndiReference != null ) {
    name = jndiReference.getName();
   }
  }
  if (name == null) {
   // This default is used when the GET section or its dead letter reference is absent, or the
   // reference has no name.
   name = "cn=deadLetterQueue";
  }
  LOG.exit("getDlqJndiName()2");
  return name;
 }

 QueueConnectionFactory getQueueConnectionFactory() throws NamingException, UnexpectedClassException {
  LOG.enter("getQueueConnectionFactory()");
  // The expected class is loaded on first use and cached in a static field.
  final QueueConnectionFactory queueConnectionFactory =
   (QueueConnectionFactory) getDirectoryObject(
    getQcfJndiContextFactoryName(),
    getQcfJndiProviderUrl(),
    getQcfJndiName(),
    (queueConnectionFactoryClass == null ?
    	queueConnectionFactoryClass = ( loadClass("javax.jms.QueueConnectionFactory")) :
	    queueConnectionFactoryClass));
  LOG.exit("getQueueConnectionFactory()");
  return queueConnectionFactory;
 }
 //-----------------------------------------------------------------------------------------------
 /**
 Creates the JMS QueueReceiver on the specified QueueSession.
 <p>Using the uri on the ConnectionPoint the correct queue is specified.</p>
 @param queueSession the QueueSession to create the QueueReceiver on
 @throws JMSException something JMS related went wrong
 @throws NamingException
 @throws UnexpectedClassException
 @see com.garrarix.owimpl.b3.jms.UnexpectedClassException
 @see javax.jms.QueueReceiver
 @see #retrieveQueue(QueueSession)
 */
 QueueReceiver createQueueReceiver(QueueSession queueSession) throws
 JMSException, NamingException, UnexpectedClassException {
  LOG.enter("createQueueReceiver(QueueSession)");
  // The queue is resolved once per configuration. Later calls, even with another session, get the
  // same queue, including a temporary queue created on the first session.
  final Queue queue = retrieveQueue(queueSession);
  ILoggers.QSESSION.enter("createReceiver(Queue)");
  final QueueReceiver queueReceiver = queueSession.createReceiver(queue);
  ILoggers.QSESSION.exit("createReceiver(Queue)");
  LOG.exit("createQueueReceiver(QueueSession)");
  return queueReceiver;
 }

 private Queue getQueue(){
  LOG.enter("getQueue()");
  // This is valid only after retrieveQueue has set m_queue; before that it throws.
  if ( m_queue != null ) {
   LOG.exit("getQueue()1");
   return m_queue;
  }
  LOG.exit("getQueue()2");
  throw new IllegalStateException(
   "There is a bug in the JMS transport code. "
   + getClass().getName()
   + ".getQueue() has been called before the m_queue member variable was defined.");
 }

 Queue getDeadLetterQueue() throws NamingException, UnexpectedClassException {
  LOG.enter("getDeadLetterQueue()");
  final Queue queue =
   (Queue) getDirectoryObject(
    getDlqJndiContextFactoryName(),
    getDlqJndiProviderUrl(),
    getDlqJndiName(),
    (queueClass == null ?
	    queueClass = loadClass("javax.jms.Queue") :
	    queueClass));
  LOG.exit("getDeadLetterQueue()");
  return queue;
 }

 private Queue retrieveQueue(QueueSession queueSession)
 throws JMSException, NamingException, UnexpectedClassException {
  LOG.enter("retrieveQueue(QueueSession)");
  // the queue is created only once for a connectionpoint
  if(m_queue != null){
   LOG.exit("retrieveQueue(QueueSession)1");
   return m_queue;
  }

  // first we try to look up the queue using the jndi info
  m_queue =
   (Queue) getDirectoryObject(
    getQueueJndiContextFactoryName(),
    getQueueJndiProviderUrl(),
    getQueueJndiName(),
    (queueClass == null ?
    	queueClass = loadClass("javax.jms.Queue") :
	    queueClass));

  // if this failed, create a temporary queue
  if(m_queue == null) {
	ILoggers.QSESSION.enter("createTemporaryQueue()");
	m_queue = queueSession.createTemporaryQueue();
	ILoggers.QSESSION.exit("createTemporaryQueue()");

   // set up a guid for the connection point and store it in the uri
   m_guid = UUIDGenerator.getInstance().generateRandomBasedUUID()
     .toString();
   // The runtime uri is the configured remainder plus the new guid. The connection point then
   // carries the guid, while m_remainder keeps the parsed configuration that the getters read.
   String guidString = new RuntimeRemainder(m_remainder, m_guid).toUriString();

   URI uri = null;
   try {
     uri = URI.createURI(guidString);
   }
   catch(MalformedURIException e){
     // This should never happen
     throw new RuntimeException(
      "URI.createURI() failed this should never happen: " + e);
   }
   // From here the connection point's URI is the runtime form, not the one parsed in the
   // constructor.
   m_connectionPoint.setURI(uri);

   String policy = null;
   try {
     // A missing policy attribute is only logged; policy stays null.
     policy = m_connectionPoint.getPolicy();
   }
   catch (AttributeNotSpecifiedException e1) {
     LOG.message("ConnectionPoint's policy attribute is not specified.");
     // informational, do not rethrow
   }
   // The comparison ignores case, and a missing policy (null) counts as not "variable", so it also
   // logs the warning.
   if(!"variable".equalsIgnoreCase(policy)){
     // the CP should have the put policy set!
     LOG.warning(
      "ConnectionPoint specifies a temporary queue put policy is variable."
      );
   }
  }
  LOG.exit("retrieveQueue(QueueSession)2");
  return m_queue;
 }
 //-----------------------------------------------------------------------------------------------
 void setReplyToProperties(Message jmsMessage) throws JMSException {
  LOG.enter("setReplyToProperties(Message)");
  // m_guid is set only after a temporary queue has been created. Messages whose receive queue came
  // from JNDI are left unchanged. m_queue is assigned before m_guid, so getQueue cannot throw
  // here.
  if (m_guid != null) {
   ILoggers.MESSAGE.enter("setStringProperty(String,String)");
   jmsMessage.setStringProperty("B3_SENDER_GUID", m_guid);
   ILoggers.MESSAGE.exit("setStringProperty(String,String)");
   final Queue queue = getQueue();
   ILoggers.MESSAGE.enter("setJMSReplyTo(Queue)");
   jmsMessage.setJMSReplyTo(queue);
   ILoggers.MESSAGE.exit("setJMSReplyTo(Queue)");
  }
  LOG.exit("setReplyToProperties(Message)");
 }

  /**
  Returns the Class object for a class name like javax.jms.Queue.
  @param name the fully qualified class name
  @return Class the class object
  @throws NoClassDefFoundError when the class cannot be found
  */
  static Class loadClass(final String name) {
   try {
    // This uses the class loader of the calling class and initializes the class.
    return Class.forName(name);
   } catch (ClassNotFoundException ex) {
       throw new NoClassDefFoundError(ex.getMessage());
   }
  }
  /**
   * These caches have no initializer, so the value stored while the static LOG field is
   * initialized, which runs before this declaration, is kept. Access is unsynchronized: racing
   * threads may each call loadClass, which returns the same Class either way.
   */
  static Class getConfigurationClass;
  static Class queueConnectionFactoryClass;
  static Class queueClass;


}
