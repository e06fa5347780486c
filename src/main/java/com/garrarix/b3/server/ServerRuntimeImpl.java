package com.garrarix.b3.server;

import com.garrarix.b3.server.connection.BusListenerImpl;
import com.valmeren.bdf.BusinessObjectRegistration;
import com.valmeren.co.dom.LicenseInfoCoImpl;
import com.valmeren.connection.Middleware;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.IActivationCallBack;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseEvent;
import com.valmeren.services.licensing.LicenseException;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.services.licensing.LicenseListener;
import com.valmeren.services.log.Log;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class contains the functionality to allow the Server Implementor to
 * start/stop BusinessComponent listeners
 * 
 * 
 */
public abstract class ServerRuntimeImpl implements IServerRuntime, LicenseListener
{
	/** Constant to indicate that the server is stopped because of timeout. */
	public static final int STOP_SERVER_TIMEOUT      = 1;
	
	/** Constant to indicate that the server is stopped because of a client message. */
	public static final int STOP_CLIENT_MESSAGE      = 2;

	private Directory        m_directory             = null;
	private boolean          m_initialized           = false;
	private boolean          m_EnableStopAndClose    = false;
	/**
	 * Both tables are keyed by the same Integer id, and entries are always added to both together.
	 * s_startedConnections is the one checked to decide whether an id is live.
	 */
	Hashtable                s_startedBusComponents  = new Hashtable ();
	Hashtable                s_startedConnections    = new Hashtable ();
	/**
	 * Ids start at 1 and are never reused; -1 is kept as the failure result of the start methods.
	 */
	private int              s_connectionId = 1;
	Timer                    m_Timer = null;
	private ILicense         m_DefaultLicense = null;
	private boolean          m_LicenseOverride = false;
	private String           m_ServerType = "Generic";
	private IActivationCallBack m_ActivationCallBack = null ;
    private IServerApplicationCallBack 
                             m_serverApplicationCallBack = null;
    private ApplicationCallBackThread m_applicationCallBackThread = null;

	/**
	 * Enables the stopAndClose(int) message for this ServerRuntimeImpl, which means
	 * that upon receiving a message on stopAndClose(), the server should stop itself.
	 * This means shutting itself down contains releasing its license and exiting the jvm.
	 */
	public void enableDeactivation(){
		// Only has effect in stopAndClose when no activation callback was set.
		m_EnableStopAndClose = true;
	}
	/**
	 * 
	 * @return user name of license
	 */
	public java.lang.String getLicenseUser(){
		if (m_DefaultLicense != null){
			return m_DefaultLicense.getUserName();
		}
		return "No valid license";
	}
	/**
	 * Method to register a Business Object using the Reflection API.
	 * @param objectName Fully qualified name of the Business Object.
	 */
	public static boolean registerBusinessObject(String objectName){
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("GENERIC SERVER: ServerRuntimeImpl: register Business Object " + objectName);
		}
		try{
			BusinessObjectRegistration.register(Class.forName(objectName));
			return true;
		} catch (Exception e) {
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: register Business Object failed: " + e);
			}
			return false;
		} /* end try */	
	}
	/**
	 * @param boName The Business Object Name.
	 * @param functionName The Function Name.
	 * @param in Input fields.
	 * @param io Input/Output fields.
	 * @return Message or Buffer that must be returned to client as multiinterface xml
	 * @exception ServerException In case of an Error.
	 */
	public String dispatch(String boName, String functionName, IParameter[] in ,IParameter io) throws ServerException{
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("GENERIC SERVER: ServerRuntimeImpl: Default implementation of function 'dispatch' called, make sure you implement it in your server specific code");		
		}
		throw new ServerException("GENERIC SERVER: ServerRuntimeImpl: Default implementation of function 'dispatch' called, make sure you implement it in your server specific code");		
	}
	/**
	 * Called from the Timer thread when the full timeout passes without a reset.
	 */
	void timeExpired(){
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("GENERIC SERVER: ServerRuntimeImpl: Server Timeout has occured, stopping...");
		}
		stopAndClose(STOP_SERVER_TIMEOUT);
	}
	/**
	 * This methods starts an component controlled by Active Server Manager
	 * @param busCompID the business component to start
	 * @param callback activation callback
	 * @return ID for referencing this component
	 */
	public int startActivationComponent(String busCompID, ServerActivationCallBack callback){
		// The callback must also implement IActivationCallBack, or this cast throws
		// ClassCastException. It is stored even when the directory failed to initialize, so
		// stopAndClose still reaches it.
		m_ActivationCallBack = (IActivationCallBack) callback ;
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("GENERIC SERVER: ServerRuntimeImpl: startComponent called, starting server with Activation "+ m_ActivationCallBack.getActivationType());
		}
		int returnValue = -1;
			
		if (m_initialized) {
			BusComponent             busComponent = null;
			BusListenerImpl bLIf = null;
			Middleware               connection = null;
			
			try {
				// check if the component is "known" in the directory
				busComponent = m_directory.retrieveBusComponent(busCompID);
				if (busComponent == null){
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("GENERIC SERVER: ServerRuntimeImpl: BusComponent not found in the Directory, stopping");
					}
					return -1;
				}else{
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("GENERIC SERVER: ServerRuntimeImpl: BusComponent found in the Directory");
					}
				}
				Activation activ = busComponent.getActivation();
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: BusComponent Id   = '"+ busCompID + "'");
					Log.message("GENERIC SERVER: ServerRuntimeImpl: timeout (minutes) = '"+activ.getServerTimeout()+"'");
				}
				bLIf = new BusListenerImpl (this,m_ServerType);
				// The listener gets the license state at start; later changes reach it through
				// licenseChanged.
				bLIf.setDefaultLicense(hasValidLicense());
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("GENERIC SERVER: ServerRuntimeImpl: Now opening connections for " + busComponent.getIdentifier());
					}
				connection = new Middleware (busComponent, bLIf);
				// Middleware is built with the listener and the listener is then given the
				// middleware, so each can reach the other.
				bLIf.setMiddleware (connection);
				
				returnValue = s_connectionId++;
				s_startedBusComponents.put (new Integer (returnValue), busComponent);
				s_startedConnections.put (new Integer (returnValue), connection);
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("GENERIC SERVER: ServerRuntimeImpl: Constructed connection for " + busCompID + " with id " + returnValue);
					}
				m_ActivationCallBack.setBusComponent(busComponent);
				// Only the "asm" activation type, in any case, is handed the component back.
				if (m_ActivationCallBack.getActivationType().equalsIgnoreCase("asm"))
					m_ActivationCallBack.returnBusComponent();
					
				int serverTimeout = 0;
				try{
					serverTimeout = Integer.parseInt(activ.getServerTimeout());  
				}catch (NumberFormatException e){
					//DO NOTHING, LEAVE DEFAULT ZERO
				}
				// Only components started through activation get an inactivity timer;
				// startComponent never creates one. A timeout of 0 or less means none.
				if (serverTimeout > 0)
					m_Timer = new Timer(this,serverTimeout);
			}catch (DirectoryException dE){
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Failed to connect to the Directory, " + dE);
				}
					return -1;
			}
			catch(AttributeNotSpecifiedException anse){
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: BusComponent does not contain Activation info" + busCompID + ": " + anse);
				}
					return -1;
			}
			catch (BusException e) {
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Failed to start connection for " + busCompID + ": " + e);
				}
				returnValue = -1; // just to make sure
			}
		}
		return returnValue;
	}	
	/**
	 * 
	 * @return expiration date of license
	 */
	public java.lang.String getLicenseExpirationDate(){
		if (m_DefaultLicense != null){
			return m_DefaultLicense.getFormattedExpirationDate();
		}
		return "No valid license";

	}
	/**
	 * Constructs a ServerRuntimeImpl instance for the given serverId and 
	 * server License type.
	 * @param serverId The ID of the server.
	 * @param serverType The type of the server e.g. MCD or UTIL.
	 * @exception com.garrarix.b3.server.ServerLicenseException It is thrown whenever no valid license could be found.
	 */
	public ServerRuntimeImpl (int serverId, String serverType) throws com.garrarix.b3.server.ServerLicenseException{
		this (null, serverId,serverType,false);
	}
	/**
	 * Constructs a ServerRuntimeImpl instance for the given serverId and 
	 * server License type.
	 * @param serverId The ID of the server.
	 * @param serverType The type of the server e.g. MCD or UTIL.
	 * @param overrideLicense If true, the server will not check/load any
	 * valid license in memory.
	 * @exception com.garrarix.b3.server.ServerLicenseException It is thrown whenever no valid license could be found.
	 */
	public ServerRuntimeImpl (IServerApplicationCallBack cb, int serverId, String serverType, boolean overrideLicense) throws com.garrarix.b3.server.ServerLicenseException{
		m_serverApplicationCallBack = cb;
		m_ServerType = serverType;
		m_LicenseOverride = overrideLicense;

			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: Constructing ServerRuntimeImpl (License Override = '" + m_LicenseOverride + "')");
			}
		
		try{
			if (!m_LicenseOverride){
				// First try to get the license from memory
				String licenseMessage = "";
				int daysLeft = 0;
				// With overrideLicense true no license is created, so m_DefaultLicense stays null.
				// The license getters then return "No valid license", hasValidLicense is false and
				// getLicenseDaysLeft is -1.
				m_DefaultLicense = LicenseFactory.createServerLicense(serverId,serverType);
				// Registering first means later license changes reach licenseChanged for the life
				// of this runtime.
				m_DefaultLicense.addLicenseListener(this);
				daysLeft = m_DefaultLicense.getDaysLeft();
				licenseMessage = m_DefaultLicense.getMessage();
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: " + licenseMessage);
				}

				if( m_serverApplicationCallBack != null )
			    {
				    // Report the license state to the application
					if (daysLeft == -1){
						if ((Log.MASK & Log.SERVER) == Log.SERVER) {
							Log.message("GENERIC SERVER: ServerRuntimeImpl: Running in License Override mode");
						}
						m_serverApplicationCallBack.error(licenseMessage);
                    } else if (daysLeft <= 14 ) {
		                m_serverApplicationCallBack.output(licenseMessage);
                    }
                }
            }
		}catch(LicenseException lE){
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: Initialization of License failed: " + lE);
			}	
			// A license failure aborts construction before the directory is contacted.
			throw new ServerLicenseException(lE.toString());
		}
		try {
			m_directory = new DirectoryServiceProvider().getDirectoryService();
		} catch (DirectoryException e) {
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: Initialization of Directory failed: " + e);
			}
			// A directory failure does not throw. The instance exists, but startComponent and
			// startActivationComponent then return -1.
			m_initialized = false;
			return;
		}
		m_initialized = true;
	}
	/**
	 * 
	 * @return host the license resides on or "No valid license" if no
	 * valid license has been found.
	 */
	public java.lang.String getLicenseHost(){
		if (m_DefaultLicense != null){
			return m_DefaultLicense.getHostName();
		}
		return "No valid license";

	}
	/**
	 * 
	 * @return true if a valid licence resides in memory or false otherwise
	 */
	public boolean hasValidLicense(){
		// Days left of -1 or less, or no license at all, count as no valid license; 0 still counts
		// as valid.
		if (m_DefaultLicense != null &&  m_DefaultLicense.getDaysLeft() >= 0 ){
			return true;
		}	
		return false;
	}
	/**
	 * This method she be called by the ASM or client wishing to shut
	 * down this server. 
	 * @param reason The reason why the server is shut down.
	 */
	public void stopAndClose(int reason){
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			if (reason == STOP_SERVER_TIMEOUT){
				Log.message("GENERIC SERVER: ServerRuntimeImpl: 'stopAndClose' called, reason = timeout");
			}else if (reason == STOP_CLIENT_MESSAGE){
				Log.message("GENERIC SERVER: ServerRuntimeImpl: 'stopAndClose' called, reason = stop message from client");
			}else{
				Log.message("GENERIC SERVER: ServerRuntimeImpl: 'stopAndClose' called, reason = unknown");
			}
			Log.message("GENERIC SERVER: ServerRuntimeImpl: Stopping Server runtime");
		}

		// With an activation callback, the runtime and its license are released before the
		// activation side is asked to stop the server.
		if (m_ActivationCallBack != null){
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: Calling 'stopServer' functionality of ActivationCallback");
			}
			stopServerRuntime();
			m_ActivationCallBack.stopServer();
		} else{
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: ActivationCallback is null, cannot send stop request to Activation implementation");
			}
			// Without an activation callback, the JVM exits only if enableDeactivation was called;
			// otherwise the stop request is logged and ignored.
			if (m_EnableStopAndClose){
			    if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				    Log.message("GENERIC SERVER: ServerRuntimeImpl: Deactivation is enabled, trying to stop server");
			    }
			    stopServerRuntime();
			    System.exit(0);
			}
			else{
			    if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				    Log.message("GENERIC SERVER: ServerRuntimeImpl: Deactivation is not enabled by this server, ignoring the stop message");
			    }
			}
		}
	}
	/**
	 * This methods starts an component never be controlled by ServerRuntimeImpl
	 * @param busCompID the business component to start
	 * @return ID for referencing this component
	 */
	public int startComponent(String busCompID){
		int returnValue = -1;
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("GENERIC SERVER: ServerRuntimeImpl: startComponent called for " + busCompID);
		}
		if (m_initialized) {
			BusComponent                 busComponent = null;
			BusListenerImpl     bLIf = null;
			Middleware                  connection = null;
			
			try {
				// check if the component is "known" in the directory
				busComponent = m_directory.retrieveBusComponent(busCompID);
				if (busComponent == null)
					throw new BusException ("BusComponent " + busCompID + " not found in the Directory");

				// Check if the component was already started
				if (s_startedBusComponents.contains (busComponent)) {
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("GENERIC SERVER: ServerRuntimeImpl: Connection for " + busCompID + " already exists");
					}
					// The contains check above compares the stored BusComponent values, not the
					// integer keys, so a component already running is refused. The throw is caught
					// below and the method returns -1.
					throw new BusException ("Connection already exists");
				}
				
				bLIf = new BusListenerImpl(this,m_ServerType);
				bLIf.setDefaultLicense(hasValidLicense());
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Now opening connections for " + busComponent.getIdentifier());
				}
				connection = new Middleware(busComponent, bLIf);
				bLIf.setMiddleware (connection);
						
				returnValue = s_connectionId++;			
				s_startedBusComponents.put (new Integer (returnValue), busComponent);
				s_startedConnections.put (new Integer (returnValue), connection);
					
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Constructed connection for " + busCompID + " with id " + returnValue);
				}		
			} catch (BusException e) {
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Failed to start connection for " + busCompID + ": " + e);
				}
			}
		}else{
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: startComponent failed: Directory not initialized");
			}
		}
		return returnValue;
	}
	
	/**
	 * This method can be used to stop a particular component started with startComponent(java.lang.String) or startActivationComponent.
	 * @param compID the ID of the component as it was returned from startComponent(java.lang.String) or startActivationComponent
	 * @return true successfully stopped component, false could not stop component
	 */
	public boolean stopComponent(int compID){
		boolean returnValue = false;
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("GENERIC SERVER: ServerRuntimeImpl: stopComponent called for id " + compID);
		}
		try {
			Integer IntegerID = new Integer (compID);
			// Removing the connection first makes a second stop of the same id find nothing and
			// return false.
			Middleware connection = (Middleware) s_startedConnections.remove(IntegerID);
			if (connection != null) {
				BusComponent busComponent = (BusComponent) s_startedBusComponents.remove (IntegerID);
				BusListenerImpl listener = (BusListenerImpl) connection.getBusListener();
			    // There is a single shared timer, so stopping any component cancels the inactivity
			    // timeout for the whole runtime.
			    if (m_Timer != null){
				    if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					    Log.message("GENERIC SERVER: ServerRuntimeImpl: Stopping the timeout timer");
				    }	
					// Set the finish flag before interrupting: the interrupt wakes the sleep, and
					// the loop in Timer.run only exits if m_finish is already true. In the other
					// order the timer would start a new full wait.
					m_Timer.setFinish();
					m_Timer.interrupt();
					m_Timer = null; 
				}
				returnValue = true;		
				
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Stopped connection for " + busComponent.getIdentifier());
				}
				connection.close();
				listener.stop();
			} else {
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Cannot find connection for id " + compID);
				}
			}				
		} catch (BusException e) {
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: Failed to stop connection for " + compID + ": " + e);
			}
		}		
		return returnValue;
	}
	public void finishComponentInBackground(int compID){
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("GENERIC SERVER: ServerRuntimeImpl: finishComponentInBackground called for id " + compID);
		}
		Integer IntegerID = new Integer (compID);
		Middleware connection = (Middleware) s_startedConnections.get(IntegerID);
		if (connection != null) {
			BusComponent busComponent = (BusComponent) s_startedBusComponents.get (IntegerID);
			BusListenerImpl listener = (BusListenerImpl) connection.getBusListener();
			// stop the listener but don't stop the server
			listener.stopInBackground();
			new ComponentStopper(listener,IntegerID);
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: Stopping connection for " + busComponent.getIdentifier());
			}
		} else {
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: Cannot find connection for id " + IntegerID);
			}
		}				
	}
	
	private class ComponentStopper extends Thread {
	    private final BusListenerImpl m_listener;
	    private final Integer m_connectionId;
	    
	    ComponentStopper (BusListenerImpl listener, Integer connectionId) {
	        m_listener = listener;
	        m_connectionId = connectionId;
	        start ();
	    }
	    
	    public void run () {
			m_listener.waitForStop(0); // no timeout
			try {
				// A null here means stopComponent already removed this id while the listener was
				// stopping; nothing more is done.
				Middleware connection = (Middleware) s_startedConnections.remove (m_connectionId);
				if (connection != null) {
					BusComponent busComponent = (BusComponent) s_startedBusComponents.remove (m_connectionId);
					
					if (m_Timer != null){
						if ((Log.MASK & Log.SERVER) == Log.SERVER) {
							Log.message("GENERIC SERVER: ServerRuntimeImpl: Stopping the timeout timer");
						}
						// Same order as in stopComponent: flag first, then interrupt, so the timer
						// loop ends instead of restarting its wait.
						m_Timer.setFinish();
						m_Timer.interrupt();
						m_Timer = null; 
					}
					
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("GENERIC SERVER: ServerRuntimeImpl: Stopped connection for " + busComponent.getIdentifier());
					}
					connection.close();
				} else {
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("GENERIC SERVER: ServerRuntimeImpl: Cannot find connection for id " + m_connectionId + "; connection probably previously stopped");
					}
				}				
			} catch (BusException e) {
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("GENERIC SERVER: ServerRuntimeImpl: Failed to stop connection for " + m_connectionId + ": " + e);
				}
			}		    
	    }
	}
		/**
		 * @see com.valmeren.services.licensing.LicenseListener#licenseChanged(LicenseEvent)
		 */
		public void licenseChanged(LicenseEvent event){
			event.getLicense();
			int reason = event.getReason();
			boolean hasLicense = true; 
			String methodName = "";
			String message = event.getMessage();
			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
				Log.message("GENERIC SERVER: ServerRuntimeImpl: " + message);
			}
			try{
				
				switch(reason){
					case 1:
						hasLicense = false;
						methodName = "error";
						break;
					case 2:
						hasLicense = true;
						methodName = "output";
						break;
					case 3:
						hasLicense = true;
						methodName = "output"; 
						break;
					case 4:
						hasLicense = false;
						methodName = "error";
						break;
					}
				
				// Reason 3 leaves every listener's license flag unchanged. For any reason other
				// than 1 to 4, hasLicense stays true and methodName stays empty. getMethod then
				// fails inside ApplicationCallBackThread's constructor, which swallows it, so no
				// callback is sent.
				if (reason != 3 ){
					Enumeration enumConnections = s_startedConnections.elements();
					while(enumConnections.hasMoreElements()){
						Middleware nextConnection = (Middleware)enumConnections.nextElement();
						if (nextConnection != null){
							BusListenerImpl nextListener = (BusListenerImpl) nextConnection.getBusListener();
							nextListener.setDefaultLicense(hasLicense);
						}
					}
				}
                if( m_serverApplicationCallBack == null )
                {
                    return;
                }
                
                // The application callback runs on its own thread, so application code never
                // blocks the thread that delivers license events.
                new ApplicationCallBackThread(
                        m_serverApplicationCallBack, 
                        methodName, 
                        new Object[] {message}
                );
                return;
			}catch(Exception e){
				//LET THE SERVER KEEP RUNNING
				return;	
			}
		}
		private class Timer extends Thread {
			private ServerRuntimeImpl m_f;
			private int m_time;
			private volatile boolean m_finish;
		    public void resetTimer(){
				// The interrupt wakes Thread.sleep in run, and the loop starts a new full m_time
				// wait unless m_finish is set. This is how activity pushes the timeout back.
				interrupt();        
			}
		    public void setFinish(){
		    	if ((Log.MASK & Log.SERVER) == Log.SERVER) {
		    		Log.message("setFinish()");
		    	}
		        m_finish = true;        
		    }
			public Timer(ServerRuntimeImpl f, int t) {
			    m_f = f;
			    m_time = t;
			    m_finish = false;			                              
			    start();	    	    
			}
			public void run() {
			      while (!m_finish) {
			          try {
			              // m_time is in minutes, e.g. 5 gives 300000 ms of sleep.
			              Thread.sleep(m_time*60000);  // sleep for m_time minutes
			              // Setting the flag before timeExpired ends the loop after one expiry, so
			              // stopAndClose is never triggered twice by one timer.
			              m_finish = true;
			              m_f.timeExpired();
			          }catch (InterruptedException e) {
		              	if ((Log.MASK & Log.SERVER) == Log.SERVER) {
		            		Log.message("GENERIC SERVER: Timer interrupted");
		            	} 
			          }                        
			      }
		          if ((Log.MASK & Log.SERVER) == Log.SERVER) {
	          		Log.message("GENERIC SERVER: Timer loop finished");
		          }            
			}
		}


		/**
		 * Does nothing when no activation component has started a timer.
		 */
		public void ResetTimer(){
	    		if (m_Timer != null){
	    		m_Timer.resetTimer();
			}			
		}
	    /**
	     * This method will stop the ServerRuntimeImpl itself, which means that its
	     * Bus Listeners will be stopped and the License will be released.
	     */
	    public void stopServerRuntime(){
	    	
	    	if (m_initialized){
	    		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
	    			Log.message("GENERIC SERVER: ServerRuntimeImpl: StopServerRuntime called");
	    		}
	    		// All started components are stopped first, then the method calls itself again.
	    		// The recursion ends once the component table is empty.
	    		if (s_startedBusComponents.size() != 0){ // we should first stop all started components
	    			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
	    				Log.message("GENERIC SERVER: ServerRuntimeImpl: There are still Started components.");
	    			}	
	    			Enumeration keys = s_startedBusComponents.keys();
	    			while (keys.hasMoreElements()){
	    				Integer key = (Integer)keys.nextElement();
	    				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
	    					Log.message("GENERIC SERVER: ServerRuntimeImpl: Stopping Component with ID '" +key.intValue()+"'");
	    				}
	    				stopComponent(key);
	    			}
	    			// OK Retry
	    			stopServerRuntime();
	    			return;
	    		}
	    		if (m_DefaultLicense != null){
	    			if ((Log.MASK & Log.SERVER) == Log.SERVER) {
	    				Log.message("GENERIC SERVER: ServerRuntimeImpl: Releasing the license");
	    			}	
	    			//Release the normal License
	    		   	if (m_DefaultLicense != null){
	    		   		m_DefaultLicense.removeLicenseListener(this);
	    		   		m_DefaultLicense.release();
	    		   	}
	    		}
	    		//Release possibly held OverrideLicenses as well
	    		LicenseInfoCoImpl.releaseOverrideLicenses();
	    		m_initialized = false;
	    	}
	    }
	    /*
	     * Make sure the stopServerRuntime has been called sometime.
	     * 
	     */
	    public void finalize(){
	    	// finalize is not guaranteed to run, so callers should not rely on it to release the
	    	// license.
	    	stopServerRuntime();
	    }

		/**
		 * An id that is not, or no longer, in the table returns true, the same as a listener that
		 * stopped in time.
		 */
		public boolean waitForFinish (int connectionId, long timeout) {
			boolean stop = true;
			Middleware middleware = (Middleware) s_startedConnections.get (new Integer (connectionId));
			if (middleware != null) {
				BusListenerImpl listener = (BusListenerImpl) middleware.getBusListener();
				stop = listener.waitForStop (timeout);
			}
			return stop;
		}
		/**
		 * -1 is returned without a license, the same value that marks override mode in the
		 * constructor.
		 */
		public int getLicenseDaysLeft() {
			if (m_DefaultLicense != null){
				return m_DefaultLicense.getDaysLeft();
			}
			return -1;
		}
    
        /**
         * Looks up a public one-String method by name on the callback object. If the lookup fails,
         * the thread is never started and the message is dropped without notice.
         */
        private class ApplicationCallBackThread extends Thread 
        {
            private IServerApplicationCallBack m_callback_obj = null;
            private Method m_callback_method = null;
            private Object[] m_callback_args = null;
            
            public ApplicationCallBackThread(
                    IServerApplicationCallBack cb, 
                    String methodName,
                    Object[] args
                    )
            {
                try
                {
                    m_callback_obj = cb;
                    m_callback_method 
                        = m_callback_obj
                            .getClass()
                            .getMethod(
                                methodName,
                                Class.forName("java.lang.String")
                            );
                    m_callback_args = args;
                    
                    this.setName("ApplicationCallBackThread Thread");
                    this.start();
                    
                }
                catch( Exception err )
                {
                }
                
            }
            
            /*
             * (non-Javadoc)
             * 
             * @see java.lang.Runnable#run()
             */
            public void run() 
            {
                try
                {
                    /*
                     * This will exactly send one string to the application callback
                     */
                    m_callback_method.invoke(m_callback_obj, m_callback_args);
                    
                }
                catch( Exception e )
                {
                    
                }
                
            }
            
        }
	
}
