package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.util.ILoggers;
import com.garrarix.owimpl.b3.jms.util.Logger;
import com.garrarix.owimpl.b3.jms.util.Util;
import com.valmeren.connection.Message;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.NamingException;

/**
 * Handles the details of putting a message to a queue. Equivalent of 
 * <code>JmsMessageReader</code> class for put operations.
 * See that class for more information about the architecture.
 */
class JmsMessageSender 
implements ExceptionListener
{
    /** The logger for this class. */            
    private static final Logger LOG = new Logger(JmsMessageSender.class);
    
    /** This class can obtain JMS attributes from the configuration server. */
    private final PutConfiguration m_putConfiguration;
    
    /** The JMS Queue Connection. */
    private final QueueConnection m_queueConnection;
    
    /** The JMS Queue Session. */
    private final QueueSession m_queueSession;
    
    /** The JMS Queue that messages are sent to. */
    private final Queue m_queue;
    
    /**
     * This sender is bound to m_queue, with the delivery mode and time to live from the
     * configuration applied once in the constructor.
     */
    private final QueueSender m_queueSender;
    
    /**
     * Creates a new message sender for the specified configuration.
     * @param p_putConfiguration the configuration that specifies the Queue
     * where we have to write.
     */
    JmsMessageSender(PutConfiguration p_putConfiguration)
    	throws JMSException, NamingException, UnexpectedClassException,
    	ConfigurationException
    {
        // The connection is never started. Per JMS, sending does not need a started connection;
        // only receiving does.
        LOG.enterCreate("(PutConfiguration)");
        LOG.message("Message Sender instance created.");
        
        m_putConfiguration = p_putConfiguration;

        QueueConnectionFactory qcf = 
            p_putConfiguration.getQueueConnectionFactory();
        // Looked up before the connection is made, so a missing queue leaves no connection open.
        m_queue = p_putConfiguration.getQueue();

        ILoggers.QCF.enter("createQueueConnection()");        	
        m_queueConnection = qcf.createQueueConnection();
        boolean created = false;
        try {
        ILoggers.QCF.exit("createQueueConnection()");

        ILoggers.QCF.enter("setExceptionListener(ExceptionListener)");
        m_queueConnection.setExceptionListener(this);
        ILoggers.QCF.exit("setExceptionListener(ExceptionListener)");
        
        ILoggers.QCONNECTION.enter("createQueueSession(boolean,int)");        
        // The session is non-transacted, so each send goes out on its own with no commit step.
        m_queueSession = m_queueConnection
                .createQueueSession(false, Session.AUTO_ACKNOWLEDGE);   
        ILoggers.QCONNECTION.exit("createQueueSession(boolean,int)");
        
        ILoggers.QSESSION.enter("createSender(Queue)");
        m_queueSender = m_queueSession.createSender(m_queue);
        ILoggers.QSESSION.exit("createSender(Queue)");
        
        // The delivery mode and time to live are fixed on the sender here and apply to every later
        // send.
        int deliveryMode = m_putConfiguration.getDeliveryMode();
        ILoggers.QSENDER.enter("setDeliveryMode(int)");        
        m_queueSender.setDeliveryMode(deliveryMode);
        ILoggers.QSENDER.exit("setDeliveryMode(int)");
        
        long timeToLive = m_putConfiguration.getTimeToLive();
        ILoggers.QSENDER.enter("setTimeToLive(long)");        
        m_queueSender.setTimeToLive(timeToLive);
        ILoggers.QSENDER.exit("setTimeToLive(long)");
        created = true;
        } finally {
            if (!created) {
                try {
                    m_queueConnection.close();
                } catch (JMSException e) {
                    Util.logWarningThrowable(LOG, "Could not close the connection: ", e);
                }
            }
        }
        
        LOG.exitCreate("(PutConfiguration)");
    }
    
    /**
     * Builds the body JmsMessageReader.onMessage expects. Example: 100 data bytes give a 116-byte
     * body: 4 magic bytes, then three ints of 4 bytes each, then the data. All calls share one JMS
     * session, and per JMS a session must not be used by two threads at once.
     */
    public void send(Message p_message) throws JMSException
    {
        LOG.enter("send(Message)");
                
        // we must: 
        // 1. wrap the message in a JMS message.
        // 2. add the magic number in order to let the receiving reader know
        //    that it's from us.
        // 3. add the format version in order to let the receiver deal with
        //    any backward compatibilities.
        // 4. send it.
                
        // Step 1        
        ILoggers.QSESSION.enter("createBytesMessage()");
        javax.jms.BytesMessage jmsMsg = m_queueSession.createBytesMessage();
        ILoggers.QSESSION.exit("createBytesMessage()");
        LOG.message("Created an Empty JMS Bytes Message.");
        
        // Step 2
        ILoggers.BMESSAGE.enter("writeBytes(byte[])");
        jmsMsg.writeBytes(IJmsConstants.MAGIC_NUMBER);
        ILoggers.BMESSAGE.exit("writeBytes(byte[])");
        
        // Step 3
        ILoggers.BMESSAGE.enter("writeInt(int)");
        // Major version 1. The reader rejects any other value.
        jmsMsg.writeInt(1);
        ILoggers.BMESSAGE.exit("writeInt(int)");
        
        ILoggers.BMESSAGE.enter("writeInt(int)");
        // Minor version 1. The reader only logs a different value.
        jmsMsg.writeInt(1);
        ILoggers.BMESSAGE.exit("writeInt(int)");
        
        // The data length is written ahead of the data so that the reader
        // knows how many bytes to read.
        int dataLength = p_message.getText().length;
        ILoggers.BMESSAGE.enter("writeInt(int)");
        // The length is written ahead of the data. The reader checks it against the body length
        // before allocating a buffer.
        jmsMsg.writeInt(dataLength);
        ILoggers.BMESSAGE.exit("writeInt(int)");
        
        LOG.message("Written data length = " + dataLength + " bytes to the message.");
        
        // Then we write the actual message (OW format) to the bytes message.                
        ILoggers.BMESSAGE.enter("writeBytes(byte[])");
        jmsMsg.writeBytes(p_message.getText());
        ILoggers.BMESSAGE.exit("writeBytes(byte[])");
                
        // Step 4
        
        // First we want to know if the message has to be sent with a reply.
        m_putConfiguration.setReplyToProperties(jmsMsg);
        
        LOG.message("Bytes Message generated: " + jmsMsg.toString());        

        LOG.message("Sending a message using the Message Sender "+ m_queueSender);
        ILoggers.QSENDER.enter("send(Message)");
        m_queueSender.send(jmsMsg);
        ILoggers.QSENDER.exit("send(Message)");
        LOG.message("Message sent!");
        LOG.exit("send(Message)");
    }        
    
    /**
     * Closes the connection, and with it the session and the sender. JmsConnection makes one
     * sender for each message and closes it after the send.
     */
    void close() throws JMSException
    {
        ILoggers.QCONNECTION.enter("close()");
        m_queueConnection.close();
        ILoggers.QCONNECTION.exit("close()");
    }

    /**
     * Callback implementation for <code>ExceptionListener</code> class.
     */
    public void onException(JMSException p_exception)
    {
        LOG.enter("onException(JMSException p_exception)");
        Util.logWarningThrowable(LOG, 
        		"Asynchronous exception report from JMS provider: ", p_exception);
        LOG.exit("onException(JMSException p_exception)");
    }
    
    public String toString()
    {
        // Returns a fixed class name, without connection or queue details.
        return "com.garrarix.owimpl.b3.jms.JmsMessageSender";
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
