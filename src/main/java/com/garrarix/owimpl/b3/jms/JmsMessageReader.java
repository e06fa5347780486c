package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.util.ILoggers;
import com.garrarix.owimpl.b3.jms.util.Logger;
import com.garrarix.owimpl.b3.jms.util.Util;
import com.valmeren.connection.BusListener;
import com.valmeren.connection.NotHandledException;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.NamingException;

/**
 * Handles the details of reading messages from a queue. Received messages
 * are checked and passed to the installed bus listener; messages that cannot
 * be processed are posted to the dead letter queue.
 */
class JmsMessageReader 
implements ExceptionListener, MessageListener
{
    /** The logger for this class. */            
    private static final Logger LOG = new Logger(JmsMessageReader.class);
    
    /** This reader has been initialized but not yet started. */
    private static final int INITIALIZED = 0;

    /** This reader has been started. */
    private static final int STARTED = 1;
    
    /** This reader has been stopped. */
    private static final int STOPPED = 2;
    
    /** Textual descriptions of the internal state numbers. */
    private static final String[] STATUS_DESC = {
        "Initialized",
        "Started",
        "Stopped"
    };
    
    /** This class can obtain JMS attributes from the configuration server. */
    private final GetConfiguration m_getConfiguration;
    
    /** The object responsible for message delivery to application part. */
    private BusListener m_listener = null;    

    /** The JMS Factory for QueueConnection objects. */
    private QueueConnectionFactory m_queueConFact = null;
    
    /** The JMS Queue Connection. */
    private QueueConnection m_queueConnection = null;
    
    /** The JMS Queue Session. */
    private QueueSession m_queueSession = null;
    
    /** The JMS Queue Message Receiver. */
    private QueueReceiver m_queueReceiver = null;
    
    /** The JMS Queue that messages are read from. */
    private Queue m_queue = null;

    /**
     * The current status of this reader (initialized, started or stopped).
     */
    private int m_status;

    /**
     * Creates a new message reader for the specified configuration.
     * The resulting object is not yet initialized with the right message 
     * delivery object; this information is only available from the call to
     * <code>installBusListener</code> method.
     * @param p_getConfiguration the configuration that specifies the Queue
     * where we have to read.
     */
    public JmsMessageReader(GetConfiguration p_getConfiguration) 
        throws JMSException, NamingException, UnexpectedClassException
    {
        // The constructor only wires up the JMS objects. The provider creates a connection
        // stopped, so no message reaches onMessage until start() starts the connection. Any
        // failure here propagates and leaves no usable reader.
        LOG.enterCreate("(GetConfiguration)");
        m_getConfiguration = p_getConfiguration;
        LOG.message("Message Reader instance created.");
        
        LOG.message("Preparing the JMS Framework.");
        
        // Create connection etc. from factory
        m_queueConFact = p_getConfiguration.getQueueConnectionFactory();
        LOG.message("Queue Connection Factory obtained: " + 
            		m_queueConFact);
        
        ILoggers.QCF.enter("createQueueConnection()");            		
        m_queueConnection = m_queueConFact.createQueueConnection();
        ILoggers.QCF.exit("createQueueConnection()");
        boolean created = false;
        try {

        LOG.message("Queue Connection obtained: " +
        			 m_queueConnection);
        
        ILoggers.QCF.enter("setExceptionListener(ExceptionListener)");        
        // Asynchronous connection failures reach onException, which only logs them. Without this
        // registration the provider would have nowhere to report them.
        m_queueConnection.setExceptionListener(this);
        ILoggers.QCF.exit("setExceptionListener(ExceptionListener)");
        
        ILoggers.QCONNECTION.enter("createQueueSession(boolean,int)");
        // The session is non-transacted with CLIENT_ACKNOWLEDGE, so a message counts as consumed
        // only when onMessage calls acknowledge(). Acknowledging one message acknowledges every
        // message this session has delivered so far.
        m_queueSession = m_queueConnection
                .createQueueSession(false, Session.CLIENT_ACKNOWLEDGE);
        ILoggers.QCONNECTION.exit("createQueueSession(boolean,int)");
        
        // The configuration builds the receiver for this session. All reads happen through it, not
        // through m_queue.
        m_queueReceiver = p_getConfiguration.createQueueReceiver(m_queueSession);
        ILoggers.QRECEIVER.enter("setMessageListener(MessageListener)");    
        // The listener is registered before the connection is started, so the first delivered
        // message already goes to onMessage.
        m_queueReceiver.setMessageListener(this);
        ILoggers.QRECEIVER.exit("setMessageListener(MessageListener)");
        created = true;
        } finally {
            if (!created) {
                try {
                    m_queueConnection.close();
                } catch (JMSException e) {
                    Util.logWarningThrowable(LOG, "Could not close queue connection:", e);
                }
            }
        }
        
        LOG.exitCreate("(GetConfiguration)");
    }
    
    /**
     * Returns the queue that messages are read from.
     */
    public Queue getQueue()
    {
        LOG.enter("getQueue()");
        LOG.exit("getQueue()");
        return m_queue;
    }

    /**
     * Starts to receive messages. The user should call <code>start</code> only
     * after the start of the bus so that the message reader can correctly
     * send messages to the bus.
     * @throws JMSException if there is a failure in the underlying JMS
     * infrastructure that prevents the operation to succeed.
     */
    public void start() throws JMSException
    {
        LOG.enter("start()");
        
        // A second call while STARTED returns without touching the connection.
        if (m_status == STARTED) {
            LOG.exit("start()1");
            return;
        }
        
        // onMessage processes a message only in this status. In any other status it posts the
        // message to the dead letter queue.
        int previousStatus = m_status;
        m_status = STARTED;
        
        ILoggers.QCONNECTION.enter("start()");
        // Message delivery to onMessage begins once the connection is started.
        try {
            m_queueConnection.start();
        } catch (JMSException e) {
            m_status = previousStatus;
            throw e;
        }
        ILoggers.QCONNECTION.exit("start()");

        LOG.message("Queue Connection " + STATUS_DESC[m_status] + 
                ". Can start receiving messages...");
        
        LOG.exit("start()2");
    }
    
    /**
     * Stops the reception of messages from the Queue and locks up the whole
     * object so that it can never receive another message. This method is
     * idempotent.
     * @throws JMSException if there is a failure in the underlying JMS
     * infrastructure that prevents the operation to succeed.
     */
    public void stop() throws JMSException
    {
        LOG.enter("stop()");
        
        // Repeated calls after the first stop return here, which keeps stop() idempotent.
        if (m_status == STOPPED) {
            LOG.exit("stop()1");
            return;
        }
        
        ILoggers.QCONNECTION.enter("close()");
        // Per JMS, closing the connection halts delivery and waits for an onMessage call already
        // in progress to return; it also lets go of the queue, which a stopped connection's
        // receiver would go on taking messages from, and deletes a temporary queue.
        m_queueConnection.close();
        ILoggers.QCONNECTION.exit("close()");
        
        m_status = STOPPED;

        LOG.message("Queue Connection " + STATUS_DESC[m_status] + 
                ". Cannot receive messages anymore. Bye Bye.");
        
        // free all references that might prevent the GC
        m_queue = null;
        // The receiver and listener stay referenced. Only the factory, connection, session and
        // queue references are dropped.
        m_queueSession = null;
        m_queueConnection = null;
        m_queueConFact = null;
        
        LOG.exit("stop()2");
    }
    
    /**
     * Installs the specified listener for message delivery. The previous
     * listener (if any) is overwritten.
     * @param p_listener the object that we use to deliver messages to the
     * application software (or part of it).
     */
    public void installBusListener(BusListener p_listener)
    {
        LOG.enter("installBusListener(BusListener)");
        m_listener = p_listener;        
        LOG.message("BusListener installed.");        
        // Installing a listener resets the status to INITIALIZED, even on a started reader. From
        // then on, incoming messages go to the dead letter queue until start() runs again.
        m_status = INITIALIZED;
        LOG.exit("installBusListener(BusListener)");        
    }
    
    /**
     * Implements the <code>javax.jms.MessageListener</code> interface.
     * Called by the JMS provider to deliver a message received from the queue.
     */
    public void onMessage(javax.jms.Message p_message)
    {
        // The message passes these checks in order: acknowledge, reader status, BytesMessage type,
        // magic number, major version, minor version, data length, data, reply destination, then
        // delivery to the listener. Every rejection ends in postDeadLetter.
        LOG.enter("onMessage(javax.jms.Message)");
        
        // A null message is logged and dropped, since there is nothing to acknowledge or
        // dead-letter.
        if (p_message == null) {
            LOG.fatalError(
            		"Received onMessage() event from JMS provider " +
            		"with null parameter.");
            
            return;
        }
        
        // Stage 0: acknowledge the message receipt in any case
        try {
            ILoggers.MESSAGE.enter("acknowledge()");
            // The message is acknowledged before any check, so the provider does not redeliver a
            // message that later fails. A failed message survives only as its dead letter copy. If
            // acknowledge itself fails, the message is not processed at all.
            p_message.acknowledge();
            ILoggers.MESSAGE.exit("acknowledge()");
        } catch (JMSException e) {
            // in this case we are really messed up
            Util.logFatalThrowable(LOG, "Could not acknowledge message.", e);
            LOG.exit("onMessage(javax.jms.Message)1");
            return;
        }
        
        // verify the current status
        if (m_status != STARTED) {
            // The status check comes after acknowledge, so a message arriving outside STARTED is
            // moved to the dead letter queue instead of staying on the queue.
            LOG.fatalError("The received message cannot be processed when the " +
            		"status of the message reader is '" + STATUS_DESC[m_status] + "'.");
            postDeadLetter(p_message);
            LOG.exit("onMessage(javax.jms.Message)1.1");
            return;
        }
        
        // First stage: see if the message is a bytes message
        LOG.message("In onMessage, a new message is available.");
        
        // Only a BytesMessage can carry the layout written by JmsMessageSender.send.
        if ( ! (p_message instanceof BytesMessage)) {
            LOG.warning("Received a message that is not of type javax.jms.BytesMessage.");
            postDeadLetter(p_message);
            return;
        }
        
        BytesMessage msg = (BytesMessage) p_message;

        try {
            // Second stage: retrieve the magic number
            byte[] magicNumberActual = new byte[4];        
            ILoggers.BMESSAGE.enter("readBytes(byte[],int)");
            // The body layout matches JmsMessageSender.send: 4 magic bytes, major version int,
            // minor version int, data length int, then the data. That is a 16-byte header.
            msg.readBytes(magicNumberActual, 4);
            ILoggers.BMESSAGE.exit("readBytes(byte[],int)");        
            LOG.message("Magic Number: " + new String(magicNumberActual));    

            // All four bytes must equal IJmsConstants.MAGIC_NUMBER. Any difference sends the
            // message to the dead letter queue.
            if (magicNumberActual[0] != IJmsConstants.MAGIC_NUMBER[0] 
                  || magicNumberActual[1] != IJmsConstants.MAGIC_NUMBER[1] 
                  || magicNumberActual[2] != IJmsConstants.MAGIC_NUMBER[2] 
                  || magicNumberActual[3] != IJmsConstants.MAGIC_NUMBER[3] ) 
            {            
                // The bytes are logged as signed decimal values joined by dots.
                LOG.warning("Received message with incorrect Magic Number " +
                        "(found " + magicNumberActual[0] + '.' + 
                        			   magicNumberActual[1] + '.' + 
                        			   magicNumberActual[2] + '.' + 
                        			   magicNumberActual[3] + ", expected " +                        			   
                                           IJmsConstants.MAGIC_NUMBER[0] + '.' + 
                                           IJmsConstants.MAGIC_NUMBER[1] + '.' + 
                                           IJmsConstants.MAGIC_NUMBER[2] + '.' + 
                                           IJmsConstants.MAGIC_NUMBER[3] + ").");
                postDeadLetter(msg);            
                LOG.exit("onMessage(javax.jms.Message)2");                    
                return;
            }

            LOG.message("Magic Number OK, the message is indeed from our JMS implementation.");

            // Third stage: major format version
            ILoggers.BMESSAGE.enter("readInt()");
            // The major version must be exactly 1. Any other value means an incompatible layout.
            int majorVersionActual = msg.readInt();
            ILoggers.BMESSAGE.exit("readInt()");        
            
            LOG.message("Format Major Version: " + majorVersionActual);
            
            if (majorVersionActual != 1) {
                LOG.warning("Received message with incorrect Format Major " +
                		"Version (found " + majorVersionActual + ", expected " +
                		1 + ").");
                postDeadLetter(msg);
                LOG.exit("onMessage(javax.jms.Message)3");                                    
                return;
            }

            LOG.message("Format Major Version OK, the message is of the correct format.");

            // Fourth stage: minor format version
            ILoggers.BMESSAGE.enter("readInt()");
            // The minor version is only logged when it differs from 1. Processing continues either
            // way.
            int minorVersionActual = msg.readInt();
            ILoggers.BMESSAGE.exit("readInt()");        
            
            LOG.message("Format Minor Version: " + minorVersionActual);

            if (minorVersionActual != 1) {
                LOG.message("Received message with Format Minor Version that " +
                		"is newer or older (found " + minorVersionActual + ", " +
                		"current is " + 1 + "); " +
                		"should be compatible; continuing.");
            }
            
            LOG.message("Format Minor Version OK.");

            // Now we read data length.
            ILoggers.BMESSAGE.enter("readInt()"); 
            int dataLength = msg.readInt();
            ILoggers.BMESSAGE.exit("readInt()"); 
            
            LOG.message("The messsage length is " + dataLength);

            // getBodyLength counts the whole body including the 16 header bytes, so it only bounds
            // the declared length from above. Example: a 116-byte body accepts lengths 0 to 116. A
            // negative length is rejected before the array allocation below could throw.
            if (dataLength < 0 || dataLength > msg.getBodyLength()) {
                LOG.warning("Received message with invalid data length " +
                        "(found " + dataLength + ", body length is " +
                        msg.getBodyLength() + ").");
                postDeadLetter(msg);
                LOG.exit("onMessage(javax.jms.Message)3.1");
                return;
            }

            // Finally the actual message data
            byte[] data = new byte[dataLength];        
            ILoggers.BMESSAGE.enter("readBytes(byte[],int)");
            // Per JMS, readBytes returns -1 when the body has no bytes left to read. Otherwise it
            // returns the count actually read; fewer than the declared length means a short body.
            int bytesRead = msg.readBytes(data, dataLength);
            ILoggers.BMESSAGE.exit("readBytes(byte[],int)");    
            if (bytesRead < dataLength) {
                LOG.message("Cannot read the actual message Data from the " +
                		"Bytes Message.");
                postDeadLetter(msg);            
                LOG.exit("onMessage(javax.jms.Message)4");                    
                return;
            }            
            LOG.message("Read " + bytesRead + " bytes from the Message. " +
            		"Constructing OW message.");
            
            com.valmeren.connection.Message owMsg;
            // The application message is built only from the data bytes; the header is not passed
            // on.
            owMsg = new com.valmeren.connection.Message(data);

            // If sender GUID exists, we read the ReplyTo and register it
            ILoggers.BMESSAGE.enter("getStringProperty(String)"); 
            // The reply destination is registered only for messages that carry a sender GUID.
            // Without the property the message is delivered with no reply registration.
            String senderGuid = msg
                    .getStringProperty("B3_SENDER_GUID");
            ILoggers.BMESSAGE.exit("getStringProperty(String)");
            
            if (senderGuid != null) {
                ILoggers.BMESSAGE.enter("getJMSReplyTo()"); 
                Destination replyTo = msg.getJMSReplyTo();
                ILoggers.BMESSAGE.exit("getJMSReplyTo()");
                // A sender GUID with no JMSReplyTo cannot be registered, so the message goes to
                // the dead letter queue.
                if (replyTo == null) {
                    LOG.fatalError("Received a JMS message with valid sender " +
                            "GUID (" + senderGuid + ") but no JMSReplyTo field.");
                    postDeadLetter(msg);
                    LOG.exit("onMessage(javax.jms.Message)4.1");                                        
                    return;
                }
                // Only Queue reply destinations are accepted. Any other Destination type is
                // rejected.
                if ( ! (replyTo instanceof Queue)) {
                    LOG.fatalError("Received a JMS message with a valid " +
                            "JMSReplyTo field (replyTo=" + replyTo + ") but " +
                            "the associated object is not of type " +
                            "javax.jms.Queue (it is of type " + 
                            replyTo.getClass().getName() + ").");
                    postDeadLetter(msg);
                    return;
                }
                
                // The registration happens before the listener sees the message, so the reply
                // destination is already registered when the listener receives it.
                ConfigurationManager.addReplyDestination(senderGuid, (Queue) replyTo, m_getConfiguration);           
            }
            
            // Fifth stage: we pass the message to the application part of
            // OW B3
            LOG.message("Passing the message to the bus listener "
                    + m_listener);
            m_listener.onReceive(owMsg);
        } catch (NotHandledException e) {
            LOG.message("Listener could not handle the message. " +
            		"Ignoring it. Exception: " + e);
            // Each catch posts the original message, which is the same object as msg. The message
            // has already been acknowledged at this point.
            postDeadLetter(p_message);
        } catch (JMSException e) {
            LOG.message("Error during the read operation on the the incoming " +
            		"message " + e);
            postDeadLetter(p_message);
        } catch (ConfigurationException e) {
            LOG.message("Configuration problem detected while receiving message: " + e);
            postDeadLetter(p_message);
        }
        LOG.exit("onMessage(javax.jms.Message)5");
        return;
    }
    
    /**
     * Posts the specified message to the dead letter queue specified in our
     * configuration. If there is no such queue, then an error is logged and
     * nothing is done. This method never throws an exception, except for
     * internal programming errors that should never happen.
     */
    private void postDeadLetter(javax.jms.Message p_message)
    {
        // Each post uses its own short-lived AUTO_ACKNOWLEDGE session, closed in finally. Checked
        // exceptions are logged, never rethrown, so the failure paths in onMessage always return
        // normally.
        LOG.enter("handleDeadLetter(javax.jms.Message)");
        try {            
            javax.jms.Queue deadLetterQueue = 
            	m_getConfiguration.getDeadLetterQueue();
            // With no dead letter queue the message is only logged. Because it was already
            // acknowledged, it is then lost.
            if (deadLetterQueue == null) {
                LOG.fatalError(m_getConfiguration.getClass().getName() + 
                        ".getDeadLetterQueue() returned null " +
                        "(which should never happen)");
                LOG.exit("handleDeadLetter(javax.jms.Message)1");                
                return;
            }
            
            ILoggers.QCONNECTION.enter("createQueueSession(boolean,int)");            
            QueueSession sess = 
                m_queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);            
            ILoggers.QCONNECTION.exit("createQueueSession(boolean,int)");
            
            try {
                QueueSender sender = sess.createSender(deadLetterQueue);
                ILoggers.QSENDER.enter("send(Message)");
                sender.send(p_message);
                ILoggers.QSENDER.exit("send(Message)");
            } finally {
                // Closing the session also closes the sender created on it, even when send threw.
                sess.close();
            }
            LOG.exit("handleDeadLetter(javax.jms.Message)2");
        } catch (JMSException e) {
            Util.logFatalThrowable(LOG, "While posting to dead letter queue:", e);
        } catch (NamingException e) {
            Util.logFatalThrowable(LOG, "Could not retrieve JMS " +
            		"configuration object for dead letter queue:", e);
        } catch (UnexpectedClassException e) {
            Util.logFatalThrowable(LOG, "While posting to dead letter queue:", e);            
        }       
        LOG.exit("handleDeadLetter(javax.jms.Message)3");
    }
    
    /**
     * Callback implementation for <code>ExceptionListener</code> class.
     */
    public void onException(JMSException p_exception)
    {
        // Provider errors are only logged. The connection is neither stopped nor recreated here.
        LOG.enter("onException(JMSException p_exception)");
        Util.logWarningThrowable(LOG, 
        		"Asynchronous exception report from JMS provider: ", p_exception);        
        LOG.exit("onException(JMSException p_exception)");
    }
    
    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError.
     */
    static Class class$(String p_name)
    {
        try {
            return Class.forName(p_name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
