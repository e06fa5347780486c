package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.uri.parser.ParseException;
import com.garrarix.owimpl.b3.jms.util.Logger;
import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;

import javax.jms.JMSException;
import javax.naming.NamingException;

//-------------------------------------------------------------------------------------------------
/**
 * Class JmsConnection.
 * 
 * @see com.valmeren.connection.IConnection
 */
//-------------------------------------------------------------------------------------------------
public class JmsConnection implements IConnection, IJmsConstants {
	
 //-----------------------------------------------------------------------------------------------
 // private members
 //-----------------------------------------------------------------------------------------------
 
  /** Object managing the ConnectionPoint or BusComponent */
 private ConfigurationManager  	m_configurationManager = null;
  /** Listener receiving incoming messages. */
 private BusListener           	m_listener = null;
  /** Reads incoming messages from JMS. */
 private JmsMessageReader      	m_messageReader = null;
  /** The values specfied on the connection or component are valid. */
 private boolean               	m_initialized = false;
 
 /**
  * m_state starts at 0, which is neither value, until open or close succeeds.
  */
 private static final int 		OPENED = 1;
 private static final int 		CLOSED = 2;
 
 private int 					m_state;
 
 	/** The class logger. */
private static final Logger LOG = new Logger( ( JmsConnection.jmsConnectionClass == null ?
   jmsConnectionClass = loadClass("com.garrarix.owimpl.b3.jms.JmsConnection") :
   JmsConnection.jmsConnectionClass) );
   
 //-----------------------------------------------------------------------------------------------
 public JmsConnection() {
  super();
  LOG.enterCreate("()");
  LOG.message("Created JMS Connection instance.");
  LOG.exitCreate("()");
 }

	//-------------------------------------------------------------------------------------------------
	/**
	 * Initialises the JMS connection object with a bus component.
	 * 
	 * <p>
	 * Calls after a successful initialisation have no effect.
	 * </p>
	 * 
	 * @param busComponent the {@code BusComponent} instance to use for initialisation 
	 * @throws BusException if {@code busComponent} is null or initialisation fails
	 * @see com.valmeren.connection.IConnection#initialize(com.valmeren.services.directory.BusComponent)
	 * @see com.valmeren.services.directory.BusComponent
	 */
	public void initialize(BusComponent busComponent) throws BusException {
		
	 LOG.enter("initialize(BusComponent)");

	 // After success, a call with a different component is ignored and the first configuration
	 // stays.
	 if (m_initialized) {
	   LOG.exit("initialize(BusComponent)1");
	   return;
	  }

	  if (busComponent == null) {
	   LOG.exit("initialize(BusComponent)2");
	   throw new BusException("Bus Component cannot be null.");
	  }
	  
	  LOG.message("Initializing Bus Component: " + busComponent);

	  try {
	  	// obtain the ConfigurationManager for the BusComponent
	   m_configurationManager = ConfigurationManager.getConfigurationManager(busComponent);
	  } catch (ParseException ex) {
	   LOG.exit("initialize(BusComponent)3");
	   throw new BusException("Could not parse bus component: " + ex.getMessage());
	  }

	  // A null manager means the component held no usable configuration.
	  if (m_configurationManager == null) {
	   LOG.exit("initialize(BusComponent)4");
	   throw new BusException("Could not initialise the connection; no valid bus component specified.");
	  }

	  // m_configurationManager is already assigned. If reader creation fails below, m_initialized
	  // stays false and a later initialize call may retry.
	  initialize();
	  
	  LOG.exit("initialize(BusComponent)5");
	}

	//-------------------------------------------------------------------------------------------------
	/**
	 * Initialises the JMS connection object with a connectionpoint.
	 * 
	 * <p>
	 * Calls after a successful initialisation have no effect.
	 * </p>
	 * 
	 * @param connectionPoint the {@code ConnectionPoint} instance to use for initialisation 
	 * @throws BusException if {@code connectionPoint} is null or initialisation fails
	 * @see com.valmeren.connection.IConnection#initialize(com.valmeren.services.directory.ConnectionPoint)
	 * @see com.valmeren.services.directory.ConnectionPoint
	 */
	public void initialize(ConnectionPoint connectionPoint) throws BusException {
		
		LOG.enter("initialize(ConnectionPoint)");
		
		if (m_initialized) {
			LOG.exit("initialize(ConnectionPoint)1");
			return;
		}
		
		if (connectionPoint == null) {
			LOG.exit("initialize(ConnectionPoint)2");
			throw new BusException("Null argument not allowed for initialize.");
		}
		  
	  	LOG.message("Initializing ConnectionPoint on " + this);
	  	
		try {
		  // obtain the ConfigurationManager for the ConnectionPoint
		  m_configurationManager = ConfigurationManager.getConfigurationManager(connectionPoint);
		} catch (ParseException ex) {
		  LOG.exit("initialize(ConnectionPoint)3");
		  throw new BusException("Could not parse connection point: " + ex.getMessage());
		}
		
		if (m_configurationManager == null) {
			LOG.exit("initialize(ConnectionPoint)4");
			throw new BusException("Could not initialise the connection; no valid connection point specified.");
		}
		
		initialize();
		
	  	LOG.exit("initialize(ConnectionPoint)4");
	}
 
 	//-------------------------------------------------------------------------------------------------
	/**
	 * Initialse the JMS connection object.
	 * 
	 * 
	 * @throws BusException
	 * @see javax.jms.JMSException
	 * @see javax.naming.NamingException
	 * @see com.garrarix.owimpl.b3.jms.UnexpectedClassException
	 */
	private void initialize() throws BusException {
		
		LOG.enter("initialize()");
		
		try {
			final GetConfiguration getConfiguration = m_configurationManager.getGetConfiguration();
		 	m_messageReader = new JmsMessageReader(getConfiguration);
		} catch (JMSException ex) {
			// The provider's underlying cause is carried as the JMSException's linked exception,
			// separate from its message.
			LOG.message("JMS Linked Exception: " + ex.getLinkedException());
		 	LOG.exit("initialize()1");
		 	throw new BusException(ex);
		} catch (NamingException ex) {
		 	LOG.exit("initialize()2");
		 	throw new BusException(ex);
		} catch (UnexpectedClassException ex) {
		 	LOG.exit("initialize()3");
		 	throw new BusException(ex);
		}
		
		// This is set only after the reader was constructed, which makes later initialize calls
		// no-ops.
		m_initialized = true;
		
		LOG.exit("initialize()4");
	}

	//-------------------------------------------------------------------------------------------------
	/**
	 * Installs a BusListener with the connection to receive incoming messages.
	 * 
	 * @param busListener the BusListener to install
	 * @see com.valmeren.connection.IConnection#installBusListener(com.valmeren.connection.BusListener)
	 * @see com.valmeren.connection.BusListener
	 */
	public synchronized void installBusListener(BusListener busListener) throws BusException {

		LOG.enter("installBusListener(BusListener)");
		
		if (busListener == null) {
			LOG.exit("installBusListener(BusListener)1");
			throw new BusException("Null argument not allowed for installBusListener().");
		}
		
		LOG.message("Installing Buslistener on " + this);
		// The listener is stored before the reader check, so it is kept even when this call
		// throws.
		m_listener = busListener;
		
		if(m_messageReader == null){
		    LOG.exit("installBusListener(BusListener)2");
		    throw new BusException(
		     "Cannot Install Listener, the object is not yet initialized.");
		   }
		   m_messageReader.installBusListener(busListener);
		   
		   LOG.exit("installBusListener(BusListener)3");
	}

	//-------------------------------------------------------------------------------------------------
	/**
	 * Opens the JMS connection.
	 * 
	 * @see com.valmeren.connection.IConnection#open()
	 */
	public void open() throws BusException {
		
		LOG.enter("open()");
		
		// Initialization is judged by the reader, which is non-null only after initialize()
		// constructed it.
		if(m_messageReader == null){
			LOG.exit("open()1");
			throw new BusException(
			"Connection not yet initialized, cannot open.");
		}
		
		try {
			m_messageReader.start();
		} catch (JMSException ex) {
			LOG.exit("open()2");
			throw new BusException(ex);
		}
		
		// This is set only after start succeeds; a failed start leaves the previous state.
		m_state = OPENED;
		
		LOG.message("Connection Open on " + this + ". Message Reader Started." );
		LOG.exit("open()3");
	}

	//-------------------------------------------------------------------------------------------------
	/**
	 * Closes the JMS connection.
	 * 
	 * @see com.valmeren.connection.IConnection#close()
	 */
	public void close() throws BusException {

		LOG.enter("close()");
		if(m_messageReader == null){
			LOG.exit("close()1");
			throw new BusException(
			"Connection not initialized, cannot close.");
		}
		
		try {
			m_messageReader.stop();
		} catch (JMSException ex) {
			LOG.exit("close()2");
			throw new BusException(ex);
		}
		
		// This is set only after stop succeeds; a failed stop leaves the state unchanged.
		m_state = CLOSED;
		
		LOG.message("Connection closed on " + this + ". Message Reader stopped, no more messages will be recieved.");
		LOG.exit("close()3");
	}

	//-------------------------------------------------------------------------------------------------
	/**
	 * Send a message through the JMS connection.
	 * 
	 * @param message a Bus message
	 * @throws BusException
	 * @see com.valmeren.connection.IConnection#send(com.valmeren.connection.Message)
	 */
	public synchronized void send(Message message) throws BusException {
		
		LOG.enter("send(Message)");
		LOG.message("Sending on Connection " + this);
		
		// m_state is 0 until the first open, so sending before open fails, and so does sending
		// after close.
		if(m_state != OPENED){
			LOG.exit("send(Message)1");
			throw new BusException("Cannot send message, the object is not opened." );
		}
		
		try{
		 	// get a PutConfiguration for each message
		 	PutConfiguration putConfiguration = m_configurationManager.getPutConfiguration(message);
		 	if (putConfiguration == null) {
		  		LOG.exit("send(Message)2");
		  		throw new BusException("Cannot send the message " + message + 
		   		". No valid receiver specified.");
		 	} else{
		  		// A new sender is built for every message; none is reused across sends.
		  		JmsMessageSender messageSender = new JmsMessageSender(putConfiguration);
		  		try {
		  			messageSender.send(message);
		  		} finally {
		  			messageSender.close();
		  		}
		   		LOG.message("Sent message " + message 
		   		+ " through " + this + ".\n");
		 	}
		} catch (JMSException ex) {
		 	LOG.exit("send(Message)3");
		 	throw new BusException(ex);
		} catch (ParseException ex) {
		 	LOG.exit("send(Message)4");
		 	throw new BusException("Could not parse destination URI: " + ex.getMessage());
		} catch (NamingException ex) {
		 	LOG.exit("send(Message)5");
		 	throw new BusException(ex);
		} catch (UnexpectedClassException ex) {
		 	LOG.exit("send(Message)6");
		 	throw new BusException(ex);
		} catch (ConfigurationException ex) {
		 	LOG.exit("send(Message)7");
		 	throw new BusException(ex);
		}
		LOG.exit("send(Message)8");
	}
	
	/**
	@return human readable reprsentation of this instance
	*/
	public String toString() {
		// This is the same fixed text for every instance, so log lines naming "this" do not tell
		// connections apart.
		return "com.garrarix.owimpl.b3.jms.JmsConnection";
	}
	/** The Class object of JmsConnection. */
	static Class jmsConnectionClass;
	
	/**
	Returns the Class object for a class name like com.garrarix.owimpl.b3.jms.JmsConnection.
	@param name the fully qualified class name
	@return Class the class object
	@throws NoClassDefFoundError when the class cannot be found
	*/
	static Class loadClass(final String name) {
	 try {
	 	// This is also called from the static LOG initializer, before the jmsConnectionClass
	 	// declaration. That field has no initializer, so the value stored there survives.
	 	return Class.forName(name);
	 } catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
