package com.valmeren.services.activation;

import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.UserInfoCo;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;

/**
 * 
 *
 * interface for the activation services, which start a backend when a client
 * connects to a BusComponent configured for activation, and stop it again when
 * the client closes the connection.
 */
public interface IActivationService
{
	/**
	 * @return a human readable name of the implementation
	 */
	public String ActivationServiceImplementation();

	/**
	 * Starts the backend of the BusComponent.
	 * @param bc the BusComponent to activate
	 * @param userInfo the user (and password) the backend is started for
	 * @return the BusComponent of the started backend, null if the activation of bc is of another type
	 * @throws BusException if the backend could not be started
	 */
	public BusComponent Activate(BusComponent bc, UserInfoCo userInfo) throws BusException;

	/**
	 * Stops the backend the connection talks to.
	 * @param connection the connection to the activated backend
	 * @throws BusException if the backend could not be stopped
	 */
	public void Deactivate(Connection connection) throws BusException;
}
