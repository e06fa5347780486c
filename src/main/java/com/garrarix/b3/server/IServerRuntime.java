package com.garrarix.b3.server;

/**
 * The IServerRuntime interface aggregates all methods to start, 
 * stop and wait for the termination of an IBusComponent.
 *
 */
public interface IServerRuntime  
{
    /** Version of the server API. */
    public static final int SERVER_API_VERSION = 1;
    
    /**
     *  @return              True if the server runtime has a valid license
    */
    public boolean hasValidLicense();
    
    
    /**
     *  Enables deactivation of the server runtime.
     *  @see   ServerActivationCallBack#getActivationType
     *  @see   ServerActivationCallBack#returnActivationError
     */
    public void enableDeactivation();
    
    /**
    *  Get the logged on user of the license.
    *  @return              license user
    **/
    public String getLicenseUser();
    
    /**
    *  Get the logged on host name of the license.
    *  @return              license host name
    **/
    public String getLicenseHost();
    
    /**
    * Get the expiration date of the loaded license
    *  @return The expiration date of the loaded license.
    */
    public String   getLicenseExpirationDate();
    
    /**
    * Get the number of days until the license expires.
    *  @return The number of days until the license expires.
    */
    public int getLicenseDaysLeft();
    
    /**
    *  Starts the activation component.
    *  @param componentId    Name of activation component.
    *  @param callback       Interface used for callbacks to keep <i>parent</i> component alive.
    *  @return               Handle used by the caller to refer to the component.
    */
    public int startActivationComponent(String componentId, ServerActivationCallBack callback);
    
    /**
    *  Starts a handler component.
    *  @param componentId   Id of the component.
    *  @return              componentHandleIdentifier component handle to
    *                       use while referring to the component.
    */
    public int startComponent(String componentId);
    
    /**
    *  Stops the component.
    *  
    *  @param  componentHandleIdentifier Handle of the component to stop.
    *  @return              true if successful, false otherwise.
    */
    public boolean stopComponent(int componentHandleIdentifier);
    
    /**
    *  Frees all resources allocated for this component.
    *  @param componentHandleIdentifier Handle of the component to finish and remove.
    */
    public void finishComponentInBackground(int componentHandleIdentifier);
    
    /**
    *  Stops the server runtime.
    */
    public void stopServerRuntime();

    
    /**
    *  Wait for the component to finish. 
    *  @param componentId   Handle of the component to wait for.
    *  @param timelimit     Milliseconds to wait for the component to finish.
    *  @return              true: The component finished<br>
    *                       false: The component was not finished before the timelimit expired<br>
    */
    public boolean waitForFinish(int componentId, long timelimit);
	
	
}	// end interface
