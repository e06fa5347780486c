package com.valmeren.services.activation;

import com.garrarix.b3.server.ServerActivationCallBack;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

/**
 * 
 * Callback of a server started inside the client's JVM by the inproc
 * activation. The server hands its BusComponent (or an error) to this object,
 * where the activation picks it up. Stopping the server must leave the JVM
 * running, since the client lives in it.
 */
public class ActivationCallBackInproc extends ServerActivationCallBack implements IActivationCallBack
{
	private BusComponent m_busComponent = null;
	private String m_activationError = null;

	/**
	 * An inproc server is not reached through an ASM port.
	 */
	public void setASMPortNr(int asmPortNr)
	{
	}

	public void setActivationError(String s)
	{
		m_activationError = s;
	}

	public String getActivationError()
	{
		return m_activationError;
	}

	public void setBusComponent(BusComponent bc)
	{
		m_busComponent = bc;
	}

	public String getActivationType()
	{
		return ACTIVATION_TYPE_INPROC;
	}

	/**
	 * @return the BusComponent the server set, null after an activation error
	 */
	public BusComponent returnBusComponent()
	{
		if (m_activationError != null)
			return null;
		return m_busComponent;
	}

	/**
	 * The error stays here, for the activation to read with getActivationError.
	 */
	public void returnActivationError()
	{
		if (m_activationError == null)
			m_activationError = "server not started";
	}

	/**
	 * The server runtime has been stopped already; the JVM goes on.
	 */
	public void stopServer()
	{
		if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
			Log.message("ACTIVATION: Inproc server stopped");
	}
}
