package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.IBackend;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3impl.connection.Connection;
import com.garrarix.b3impl.connection.ConnectionFactory;
import com.valmeren.bdf.ProtocolErrors;
import com.valmeren.co.Action;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.Control;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;

import java.util.StringTokenizer;

public class Backend implements IBackend
{
	private static long m_defaultTimeout = 0;

	/**
	 * The property must exist and parse as a long. Otherwise Long.parseLong throws and the class
	 * fails to initialize.
	 */
	static 
	{
		m_defaultTimeout = Long.parseLong(BusProperties.getProperty("bus.bdf.manager.timeout"));
	}
	
	/**
	 * The timeout value that needs to be used.
	 */	
	private long m_Timeout = 0;
	
	/**
	 * The factory for handling the communication with the server.
	 */	
	private ConnectionFactory m_ConnectionFactory = null;
	
	/**
	 * The connection to the server to send and receive messages...
	 */	
	private Connection m_Connection = null;
	
	/**
	 * The userinfo to be used for creating a connection to the server.
	 */
	private IUserInfo m_userinfo = null;
	
	/**
	 * The componentName to be used for the connection.
	 */
	private String m_busComponentId = null;
	
	/**
	 * The factory for building messages
	 */
	BusDocFactory m_factory = null;
	
	/**
	 * m_initialized is true only while a connection from the factory is held. m_closed is final:
	 * once set, every operation except getTimeout and close throws.
	 */
	private boolean m_initialized = false;
	private boolean m_closed = false;

    /**
     * Log prefix.
     */
    public final static String LOG_PREFIX = "Backend: ";
	
	/**
	 * Closes the connection (needs to be called).
	 */
	public void close()
    {
        if ((Log.MASK&Log.SERVER)==Log.SERVER)
        	Log.message(LOG_PREFIX + "Close Connection");

        if (m_Connection == null)
        {
            m_closed = true;
            return;
        }
        
        try
        {
        	m_initialized = false;
            m_ConnectionFactory.releaseConnection(m_Connection);
            m_Connection = null;
            m_closed = true;
        }
        catch (BusException e)
        {
            if ((Log.MASK&Log.SERVER)==Log.SERVER)
            	Log.message(LOG_PREFIX + "Close Connection failed " + e.toString());
        }
    }
	
	/**
	 * Any earlier connection is released before a new one is requested. m_userinfo is
	 * cast to UserInfo, so another IUserInfo implementation throws ClassCastException here. On
	 * failure m_initialized stays false and the next call retries.
	 */
	private void Initialize() throws BoiException
	{
		if ((Log.MASK&Log.SERVER)==Log.SERVER)
		{
			if (m_userinfo != null)
				Log.message(LOG_PREFIX + "Initializing Backend interface for '" + m_busComponentId + "', with UserInfo set");
			else
				Log.message(LOG_PREFIX + "Initializing Backend interface for '" + m_busComponentId + "', without UserInfo ");
		}
		
		try
		{
			if (m_Connection != null)
			{
				m_initialized = false;
				m_ConnectionFactory.releaseConnection(m_Connection);
			}
			
			m_Connection = m_ConnectionFactory.giveConnection(m_busComponentId,(UserInfo) m_userinfo);
			m_initialized = true;
		}
		catch (BusException e)
		{
			m_initialized = false;
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "Failed initializing Backend, " + e.getMessage());
			throw (Toolkit.getInstance().createBoiException(new BusException("Error Initializing, " + e.getMessage())));
		}	
	}
	 /**
	  * 
	  * @throws BoiException
	  */
	public void reset() throws BoiException
	{
		// Like the other operations, this rejects a closed backend and connects on first use.
		if (m_closed)
			throw (Toolkit.getInstance().createBoiException(new BusException("Backend Object is already closed")));
		  
		if (!m_initialized)
			Initialize();
		
		try
		{
			//reset the backend statistics
			sendControlMessage(ACTION_RESET);
		}
		catch (BusException e)
		{
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "Error resetting backend statistics, " + e.getMessage());
			throw (Toolkit.getInstance().createBoiException(new BusException("Error resetting backend statistics, " + e.getMessage())));
		}
	}
	 /**
	  * 
	  * @throws BoiException
	  */
	public void deactivate() throws BoiException
	{
		if (m_closed)
			throw (Toolkit.getInstance().createBoiException(new BusException("Backend Object is already closed")));
		  
		if (!m_initialized)
			Initialize();
		
		try
		{
			//deactivate the backend
			sendControlMessage(ACTION_DEACTIVATE);
		}
		catch (BusException e)
		{
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "Error deactivation backend, " + e.getMessage());
			throw (Toolkit.getInstance().createBoiException(new BusException("Error deactivation backend, " + e.getMessage())));
		}	
	}
	
	/**
	 * Create a new Backend object for a given componentId.
	 * @param busComponentId The componentId passed to ConnectionFactory. 
	 */
	Backend(String busComponentId)
	{
		// No connection is made here; it is opened on the first operation.
		m_factory = new BusDocFactoryImpl();
		m_ConnectionFactory = ConnectionFactory.getInstance();
		m_busComponentId = busComponentId;
		m_Timeout = m_defaultTimeout;
	}

	/**
	 * Basic call to send a controlMessage to the connected backend.  Returned string will hold the data.
	 * @param action The action to be send to the backend.
	 * @return String holding the data returned (may be empty).
	 * @throws BusException Thrown when an exception from the backend or the infrastructure.
	 */
	private String sendControlMessage(String action) throws BusException
    {
        if ((Log.MASK & Log.SERVER) == Log.SERVER)
            Log.message(LOG_PREFIX + "send ContolMessage(" + action + ") to backend '" + m_Connection.getServerComponentId() + "' with timeout '" + this.m_Timeout + "'");

        BusDoc doc = m_factory.createBusDoc();
        Control control = m_factory.createControl();
        Action contolAction = m_factory.createAction();

        // Setup the control
        control.setTypeIsRequestForAction();

        // Setup the action
        contolAction.setActionParameter("");
        contolAction.setActionType(action);

        // Put action in control
        control.setAction(contolAction);

        // Put control in doc
        doc.addCO(control);
        doc.setVersion(2);

        // create the send and wait for answer object
        BusDoc answer = m_Connection.sendAndWaitForAnswer(doc, this.m_Timeout);

        // check answer for error!!!
        ProtocolErrors.seekAndThrowManagerExceptions(answer);

        // return the result
        return answer.getControl().getAction().getActionParameter();
    }
	   /** 
	    *
	    * @return long
	    * @throws BoiException
	    */
	public long ping() throws BoiException
	{
		if (m_closed)
			throw (Toolkit.getInstance().createBoiException(new BusException("Backend Object is already closed")));
		  
		if (!m_initialized)
			Initialize();
		
		try
		{
			// Wall-clock round trip in ms, including message building and the error check.
			long now = System.currentTimeMillis();
			sendControlMessage(ACTION_PING);
			long duration = System.currentTimeMillis() - now;
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "PING: Reply from '" + m_busComponentId + "' took "+ duration + " ms");
			return(duration);
		}
		catch (BusException e)
		{
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "Error pinging backend, " + e.getMessage());
			throw (Toolkit.getInstance().createBoiException(new BusException("Error pinging backend, " + e.getMessage())));
		}	
	}
	
	/**
	 * Retrieve the statistics from the backend and returns them in a Statistics class.
	 * @return The statistics retrieved.
	 * @throws BoiException Thrown when there is an exception from the backend or the infrastructure
	 */
	public IBackend.Statistics statistics() throws BoiException
	{
		if (m_closed)
			throw (Toolkit.getInstance().createBoiException(new BusException("Backend Object is already closed")));
		  
		if (!m_initialized)
			Initialize();
		
		try
		{	
			String sResult = sendControlMessage(ACTION_STATISTICS);
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "STATISTICS from '" + m_busComponentId + "' returned " + sResult);
			
			IBackend.Statistics stat = new IBackend.Statistics();
			
			// Exactly 10 '#'-separated fields are expected, for example
			// "10#4#3#2#1#0#0#0#1500#60000". StringTokenizer skips empty fields, so "1##2" counts
			// as 2.
			StringTokenizer st = new StringTokenizer(sResult, "#");
			
			if (st.countTokens() != 10)
			{
				if ((Log.MASK&Log.SERVER)==Log.SERVER)
					Log.message(LOG_PREFIX + "Error in data returned by server: " + sResult);
				throw (Toolkit.getInstance().createBoiException(new BusException("Error in data returned by server: " + sResult)));
			}
				
			// A non-numeric field throws NumberFormatException, which is not turned into a
			// BoiException.
			stat.Total = Integer.parseInt((String) st.nextElement());
			stat.Function = Integer.parseInt((String) st.nextElement());
			stat.Query = Integer.parseInt((String) st.nextElement());
			stat.Update = Integer.parseInt((String) st.nextElement());
			stat.Control = Integer.parseInt((String) st.nextElement());
			stat.BusErrors = Integer.parseInt((String) st.nextElement());
			stat.ApplicationErrors = Integer.parseInt((String) st.nextElement());
			stat.FatalErrors = Integer.parseInt((String) st.nextElement());
			stat.ProcessingTime = Long.parseLong((String) st.nextElement());
			stat.RunningTime = Long.parseLong((String) st.nextElement());
			return(stat);
		}
		catch (BusException e)
		{
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "Error retreiving statistics backend, " + e.getMessage());
			throw (Toolkit.getInstance().createBoiException(new BusException("Error retreiving statistics backend, " + e.getMessage())));
		}	
	}
	
	/**
	 * Method to provide the class with a userinfo object.
	 * @param userinfo The userinfo object to be used.
	 * @throws BoiException Thrown when there is an exception from the infrastructure or backend
	 */
	public void setUserInfo(IUserInfo userinfo) throws BoiException
	{
		// Allowed only before the first connection. The user info is read only in Initialize.
		if (m_initialized || m_closed)
			throw(Toolkit.getInstance().createBoiException(new BusException("Backend Object is already initialized, UserInfo needs to be set before first call.")));
		m_userinfo = userinfo;
	}
	
	/**
	 * Retrieve the type of the backend.
	 * @return String Holding the type of the backend.
	 * @throws BoiException
	 */
	public String getType() throws BoiException
	{
		if (m_closed)
			throw (Toolkit.getInstance().createBoiException(new BusException("Backend Object is already closed")));
		  
		if (!m_initialized)
			Initialize();
		
		try
		{
			String type = sendControlMessage(ACTION_TYPE_VERSION);
			if ((Log.MASK&Log.SERVER)==Log.SERVER)
				Log.message(LOG_PREFIX + "GetType: Reply from '" + m_busComponentId + "' = '" + type +"'");
			return(type);
		} catch (BusException e)
		{
			throw (Toolkit.getInstance().createBoiException(new BusException("Error getting type from backend, " + e.getMessage())));
		}	
 
    }
	/**
	 * Closes a backend the caller left open. It runs only on garbage collection, so callers still
	 * must call close.
	 */
	protected void finalize()
	{
		if (!m_closed)
			close();
	}
	/**
	 * Method to set the timeout value to be used for communication.
	 * @param timeout The timeout in ms.
	 * @throws BoiException
	 */
	public void setTimeout(long timeout) throws BoiException
	{
		if (m_closed)
			throw (Toolkit.getInstance().createBoiException(new BusException("Backend Object is already closed")));
		
		m_Timeout = timeout;
	}
	/**
	 * Returns the current timeout value for this object.
	 * @return long The current timeout in ms.
	 * @throws BoiException
	 */
	public long getTimeout() throws BoiException
	{
		return(m_Timeout);
	}
	
	/**
	 * Sent as the action type of the control message.
	 */
	public final static String ACTION_PING = "ping";
	public final static String ACTION_STATISTICS = "getstats";
	public final static String ACTION_DEACTIVATE = "deactivate";
	public final static String ACTION_TYPE_VERSION = "gettypeandversion";
	public final static String ACTION_RESET = "reset"; 
}
