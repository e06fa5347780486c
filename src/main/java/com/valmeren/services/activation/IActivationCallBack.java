package com.valmeren.services.activation;

import com.valmeren.services.directory.BusComponent;

/**
 * 
 *
 * interface for activation callback
 */
public interface IActivationCallBack
{

	/** identifier for ASM activation*/
	public String ACTIVATION_TYPE_ASM = "asm";
	/** identifier for the serviceReference for inproc (Java) activation*/
	public String ACTIVATION_TYPE_INPROC = "inproc";

	/**
	* to set the activationerror by the activation to the callback object <br>
	* @param error the error message from the activation service
	*/
	public void setActivationError(String error);
	
	/**
	* to get the activationerror from the activation object <br>
	* @return String with error message from the activation service
	*/
	public String getActivationError();
	
	/**
	* to get the busComponent from the activation<br>
	* @return the BusComponent after activation
	*/
	public BusComponent returnBusComponent();

	/**
	* called by the activation if an activation is failed
	*/
	public void returnActivationError();
											
	/** 
	 * to stop the activation service
	 */
	public void stopServer();
	
	/**
	 * to set the BusComponent object
	 * @param bc the BusComponent to set in the callback object
	 */
	public void setBusComponent(BusComponent bc);
	
	/**
	 * to get the activation-type
	 * @return the type for which the implementation is used (see the constants declared in this class)
	 */
	public String getActivationType();
	
}
