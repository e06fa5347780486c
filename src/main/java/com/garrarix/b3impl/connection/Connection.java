package com.garrarix.b3impl.connection;

import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.b3impl.boi1.UserInfo;
import com.garrarix.b3impl.boi1.UserSession;
import com.valmeren.co.BusDoc;
import com.valmeren.co.LicenseInfoCo;
import com.valmeren.co.dom.BusDocImpl;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.connection.Middleware;
import com.valmeren.exception.BusException;
import com.valmeren.parse.MessagePool;
import com.valmeren.parse.ParserThread;
import com.valmeren.services.activation.ActivationServiceFactory;
import com.valmeren.services.activation.IActivationService;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryEntry;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.log.Log;
import com.valmeren.services.profiling.DefaultTimerFactory;
import com.valmeren.services.profiling.ITimer;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.util.DOMWriter;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * One client identity talking to one server component: outgoing documents go over the physical
 * connection, and replies arrive in the message pool, where the parser thread hands them to the
 * correlator to wake the matching waiter.
 */
public class Connection {

    private MessagePool     m_messagePool       = null;
    private ParserThread    m_parser            = null;
    private Middleware      m_middleware        = null;
    private Correlator      m_correlator        = null;
    private IConnection     m_fysicalConnection = null;
    private BusComponent    m_clientComponent   = null;
    private BusComponent    m_serverComponent   = null;
	private String			m_ServerComponentId = null;
	private String			m_ActivationType	= null;
	private IActivationService	m_activationService	= null;
	private UserInfo			m_UserInfo		= null;
	private boolean				bUserSetUserInfo = true;
	private LicenseInfoCo		m_LicenseInfo	= null;

	private static final DefaultTimerFactory	s_timerFactory  = DefaultTimerFactory.getInstance();
	private static final String	 TIMER_APPLICATION_LEVEL	= "Application";

	/**
	 * Deactivation runs before the middleware and parser are closed. Afterwards the middleware,
	 * parser, pool and physical connection are all null, so this object cannot send again.
	 */
	public synchronized void close() throws BusException
	{
		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
			Log.message("Connection close");
		try {
		if (m_ActivationType != null)
		{
			if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
				Log.message("Activation Type = " + m_ActivationType + ", using Activation Code to Deactivate the backend.");
			// Reached only when the session constructor found an activation type, which is also
			// when it created the activation service.
			m_activationService.Deactivate(this);
		}
		} finally {
		if (m_middleware != null)
			m_middleware.close();
		m_middleware = null;
		
		if (m_parser != null)
			m_parser.close();
		m_parser = null;
		m_messagePool = null;
		m_fysicalConnection = null;
		m_activationService = null;
		m_UserInfo = null;
		}
	}
	/**
	 * Connects to the server. If that fails, the middleware and the parser thread that the
	 * constructor started are closed again.
	 */
	private void connect(URI theUri) throws BusException
	{
		boolean connected = false;
		try {
			m_fysicalConnection = m_middleware.getConnected(theUri);
			connected = true;
		} finally {
			if (!connected) {
				m_middleware.close();
				m_parser.close();
			}
		}
	}
	/**
	 * With bus.component set, the client identity is read from the directory. Otherwise an
	 * anonymous one is created under a unique name. Either way the result is marked as a client
	 * component.
	 */
	private synchronized BusComponent createClientcomponent(UserInfo theUserInfo, String theProtocol)
		throws BusException
	{
		
		BusComponent client	      = null;
		String		 hostname	  = null;
		String		 uname		  = null;
		BusComponent myBusComponent = null; 
		
        String bus_component = BusProperties.getProperty("bus.component");
        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
            Log.message(  "Connection : Creating buscomponent, properties are: bus.component = '" 
						+ bus_component + "', protocol = '" + theProtocol + "'");

	    if (bus_component != null && !bus_component.equals("") ) 
        {
            // The client configuration is defined in the propertes file so look in the directory for that component.
            try
            {
                if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
                    Log.message(  "Connection, Client Component configured in bus.properties, trying to find it in the directory");
				// Get the directory instance (also initializes it when necessary).
				Directory aDirectory = new DirectoryServiceProvider().getDirectoryService();

				// Get the BusComponent.
				DirectoryEntry dirBC = aDirectory.retrieveBusComponent(bus_component);
    	            	   // The directory entry is written out as XML and parsed into a new
    	            	   // BusComponent, rather than using the entry object itself.
    	            	   BusComponent myBC  = new BusComponent( (new DOMWriter(dirBC.toDOM())).toString() );
                client = myBC;
            }
            catch (DirectoryException e)
            {
				if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
	                Log.message("Connection, error finding BusComponent '" + bus_component + "' in the directory");
                throw new BusException(e);
            }
        }
		else 
        {
            // Create a BusComponent, construct the name of the BusComponent based on the 
			// user who logged on to the host and the hostname
            
        	  if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
                Log.message(  "Connection, Client Component not configured in bus.properties, creating an 'anonymous' one");
        	// Create an unique name for this component: use the authenticated username in OpenWorld
        	// If none available use the OS username running the process
			try
			{
	            hostname	= java.net.InetAddress.getLocalHost().getHostName();
			}catch(java.net.UnknownHostException e)
			{
				// A placeholder keeps the name buildable when the local host name cannot be
				// resolved.
				hostname = "?";
			}

			String userName;
			if(theUserInfo!=null)userName = theUserInfo.getUsername();
			else userName = System.getProperty("user.name");
			
			// For example, user "user1" on host "host1" gives "cn=user1@host1-" followed by a new
			// GUID, so two connections never share a name.
			uname		= "cn=" + userName + "@" + hostname + "-" + Guid.createGuid();
			
	            // Create an anonymous BusComponent and return
            try
            {
            	if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
                	Log.message(  "Connection : Creating anonymous buscomponent -" + uname + "- -" + userName + "-");
				myBusComponent = new DirectoryServiceProvider().getDirectoryService().createAnonymousComponent(uname, userName, theProtocol);
            }catch (DirectoryException DE)
            {
				if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
				{
                	Log.message(  "Error in Creating anonymous buscomponent -" + uname + "- -" + userName + "-");
                	Log.exception(DE);
				}
                throw new BusException(DE);
            }
            client = myBusComponent;
        }
		client.isClientComponent(true);		 
		return client;
	}
    
    public String toString() {
        return (m_serverComponent.toString());
    }

 /**
  * Constructs an Connection object. A connection is used to talk bidirectional to the server component
  * @param theBusComponent  BusComponent of server
  * @param theUserInfo      user info, may be null
  */
    
    public Connection(BusComponent theBusComponent, IUserInfo theUserInfo) 
    throws BusException {
        // With a null component nothing is created and every field stays null.
        if(theBusComponent != null){
	 // A BusComponent configured for activation requires a UserSession
	 try {
	  // This call returning normally means activation is configured, so that case is rejected.
	  // Only the AttributeNotSpecifiedException path builds a connection.
	  theBusComponent.getActivation();
	  throw new BusException("Trying to initialize a Manager with a BusComponent that is configured for automatic activation, this requires the Manager to be part of an UserSession.");
	 } catch(AttributeNotSpecifiedException e) {
	  ConnectionPoint p;
	  p = theBusComponent.getPreferredConnection();
	            
	  URI theUri;
	  theUri = p.getURI();
    
	  String	theProtocol = theUri.getProtocol();

	  // We need to handle userInfo
	  m_UserInfo = (UserInfo) theUserInfo;

	  m_clientComponent = createClientcomponent(m_UserInfo, theProtocol);

	  m_serverComponent = theBusComponent;

				// With user info the id becomes, for example, "srv1-user1". This matches the key
				// ConnectionFactory uses for its simple pool, so releaseConnection can find the
				// entry.
				if (m_UserInfo != null)		// implement SSO
					m_ServerComponentId = m_serverComponent.getIdentifier() + "-" + m_UserInfo.getUsername();
				else
					m_ServerComponentId = m_serverComponent.getIdentifier();

	  // Create a messagepool for the incomming messages.
	  m_messagePool = new MessagePool();
	  // create a correlator to keep track of message -- response
	  m_correlator = new Correlator();
	  // Create an instance of the mid-ware layer
	  m_middleware = new Middleware(m_clientComponent, m_messagePool);

	  // create a parser thread which receives the messages and notifies the correlator
	  m_parser = new ParserThread(m_correlator, m_messagePool);
	  // The parser thread is started before connecting, so it is already consuming the pool when
	  // the first message can arrive.
	  m_parser.start();
				// Create connection, we have to use the preferred URI protocol
	  connect(theUri);
				if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
									Log.message("Creating Connection class for " + m_ServerComponentId);
	 }
        }
    }

 /**
  * Takes user info, license info and the flag deciding whether documents carry user info from the
  * session. With a null component it only logs, leaving all fields null.
  */
 public Connection(BusComponent theBusComponent, IUserSession theUserSession) 
	throws BusException {

  if (theBusComponent != null) {
			UserSession aUserSession = (UserSession) theUserSession;

            m_UserInfo = new UserInfo(aUserSession.getUserInfo());
				bUserSetUserInfo = aUserSession.bUserSetUserInfo;
  
			m_LicenseInfo = aUserSession.getLicenseInfo();

	  // The BusComponent can have more than 1 Connection point.
	  // Locate the Connection point thru which the preferred protocol is available.
	  ConnectionPoint p = null;
	  p = theBusComponent.getPreferredConnection();
				if (p == null) {
					throw new BusException("No Connection Configured within '" +theBusComponent.getIdentifier()+ "'");
				}
	  URI theUri = null;
	  theUri = p.getURI();
    
	  // The URI is taken from the component as passed in. If activation returns a different
	  // component, the connection still goes to this URI, while documents are addressed to the
	  // returned component.
	  String	theProtocol = theUri.getProtocol();

	  m_clientComponent   = createClientcomponent(m_UserInfo, theProtocol); // Create a BusComponent identity for us

	  // getActivation throws AttributeNotSpecifiedException when no activation is configured, and
	  // the server is then assumed to be running. Otherwise the activation service must return the
	  // component to talk to.
	  try {
			  // Check to see if we might have to start the server via Activation
		  m_ActivationType = theBusComponent.getActivation().getType();
		  //We will use this type to find our activation service
		  m_activationService = ActivationServiceFactory.createActivationService(m_ActivationType);
		  if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
					  Log.message(  "Connection : Trying to start server by activation service");
              // Check to see if user credentials have been specified
               if (m_UserInfo == null)
                  throw new BusException("Trying to autoacivate Backend without specifying username/password");
			  theBusComponent = m_activationService.Activate(theBusComponent, m_UserInfo.getInternalObject());
			  if (theBusComponent == null) {
				  if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
						  Log.message(  "Connection : Server not started by Activation ("+m_ActivationType+")");
				  throw new BusException("OpenWorldX Adapter Server not started with Activation ("+m_ActivationType+")");
			  }
              if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION){

					  Log.message(  "Connection : Server started by activation service, received buscomponent");
					  Log.message(  "Connection : "+theBusComponent.toString());
              }
		  m_serverComponent = theBusComponent;
			  } catch (AttributeNotSpecifiedException e) {
		  if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
					  Log.message(  "Connection : No Activation information found in BusComponent, assuming it is running.");
		  m_serverComponent = theBusComponent;
	   }

			// Unlike the user-info constructor, this id never includes the username.
			m_ServerComponentId = m_serverComponent.getIdentifier();

	  // Create a messagepool for the incomming messages.
	  m_messagePool = new MessagePool();
	  // create a correlator to keep track of message -- response
	  m_correlator = new Correlator();
	  // create a middleware instance to create connections
	  m_middleware = new Middleware(m_clientComponent, m_messagePool);
	  // create a parser thread which receives the messages and notifies the correlator
	  m_parser = new ParserThread(m_correlator, m_messagePool);
	  // Start the parserthread
	  m_parser.start();
	  // Create an connection with the server
	  connect(theUri);
		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
		   Log.message(  "Connection : New Connection class");	 
	 }else{
		if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
		   Log.message(  "Trying to create an Connection without an BusComponent that is null");
 	 }
 }
 
 public BusComponent getServerComponent() {
  return m_serverComponent;
 }
 
 public String getServerComponentId() {
  return m_ServerComponentId;
 }
    

 /*------------------------- Send & Receive Documents ----------------------------------*/
 
 /**
  * Send BusDocs and wait for the answers with timeout
  * @param theBusDocs        BusDocs to send
  * @param theTimeOut        TimeOut after which BusTimeOutException is thrown
  * @return the response BusDocs
  * @exception com.valmeren.exception.BusException
  */
    public synchronized BusDoc[] sendAndWaitForAnswer(BusDoc[] theBusDocs, long theTimeOut)
    throws BusException
    {
        Message   message = null;
		ITimer lITimerInstance = s_timerFactory.newTimer("handle client request");
        if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
            Log.message(  "Connection : sendAndWaitForAnswer called");
        
        // associate a waiter with this reply.
        Waiter waiter = new Waiter(m_correlator, theBusDocs);
        
        for (int i=0; i < theBusDocs.length; i++)
        {
            // Set the server buscomponent address
            theBusDocs[i].setReceiver(m_serverComponent);
            // Set the client buscomponent address!
            theBusDocs[i].setSender(m_clientComponent);
	    
            // Set the user info
            
            if(m_UserInfo != null){
            	// User info is attached only when the session allows it; the flag defaults to
            	// true.
            	if (bUserSetUserInfo){
            		theBusDocs[i].setUserInfo(m_UserInfo.getInternalObject());
            	}
            }
                
            if (m_LicenseInfo != null)
            	theBusDocs[i].setLicenseInfo(m_LicenseInfo);

            // now send the message
            message = theBusDocs[i].toMessage();
			
			// The same timer is attached to every message and to the pool, and it is stopped once
			// the replies have been handled.
			message.setITimer(lITimerInstance);
			
			m_messagePool.setITimer(lITimerInstance);
            
            if ((Log.XML_SENT & Log.MASK) == Log.XML_SENT) 
            { //Checking for a bus doc logging level of detailed 
                if ((Log.FULL & Log.MASK) == Log.FULL) 
                { //Whole document
                    Log.nicexmlmessage(theBusDocs[i]);
                }
                else
                { //Only the header
                    Log.nicexmlmessage(theBusDocs[i].getHeader());
                }
            }

            if(message.HasMessageDigest())
            {
								if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
								   Log.message("Adding message digest to busdoc");
                // The digest is added after the message has been built from the complete document.
                message.addMessageDigest();
            }

            
			m_fysicalConnection.send(message);
        }
        
        try
        {
            // wait for the reply to come back!
            BusDoc[] aDoc = waiter.suspend(theTimeOut);
				 lITimerInstance.stop("reply handled");

            return(aDoc);
        }
        catch (BusTimeOutException b)
        {
            // no reply has come in, so remove the waiter.
            for (int i=0; i < theBusDocs.length; i++)
			{
				if ((Log.CONNECTION & Log.MASK) == Log.CONNECTION)
					Log.message("Timeout in sendAndWaitForAnswer for " + theBusDocs[i].getHeader().getCorrelationId());
                // Waiters are removed on timeout, so the correlator keeps no entry for replies
                // that arrive late.
                m_correlator.removeWaiter(theBusDocs[i]);
			}
            
            // throw the exception
            throw (b);
        }
    }
    
    
    public BusDoc sendAndWaitForAnswer(BusDoc theBusDoc, long theTimeOut)
        throws BusException
    {
		// The array is a BusDocImpl[], so the document must be a BusDocImpl or storing it throws
		// ArrayStoreException. Only the first reply is returned.
		BusDoc[] aBusDoc = new BusDocImpl[1];
		aBusDoc[0] = theBusDoc;
		
		aBusDoc = sendAndWaitForAnswer(aBusDoc, theTimeOut);
		return(aBusDoc[0]);
    }
}
