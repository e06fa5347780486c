package com.garrarix.b3impl.directory;

import com.valmeren.services.directory.Activation;

/**
 * This object specifies the activation of a Bus Component.
 * All the Bus Components that are accessible trough a RPC Service Type, such as SMS or APS, need an activation.
 * The activation contains the information that is necessary for the System to start the Bus Component or to contact it. This information may consist of a driver name, command line parameters, or any other information.
 */

public class AFC_Activation {
	
	private Activation m_impl;
	
	/**
	 * Get the Service Reference 
	 */
	public String getServiceReference() {
		return m_impl.getServiceReference();
	}
	
	/**
	 * Package-private, so only classes in this package create wrappers. A null activation is
	 * rejected here, so every getter can delegate without a null check.
	 */
	AFC_Activation(Activation p_impl) throws IllegalArgumentException {
		if (p_impl == null)
		    throw new IllegalArgumentException("p_impl must be non-null");
		m_impl = p_impl;
	}
	
	/**
	 * Gives AFC_Directory the wrapped activation to attach to a new BusComponent.
	 */
	Activation getImpl() {
		return m_impl;
	}
	
	
	/** Get the Type
	 */
	public String getType() {
		return m_impl.getType();
	}
	
	/** Get the Server Timeout
	 */
	public String getServerTimeout() {
		return m_impl.getServerTimeout();
	}
	
	/** Get the Policy
	 */
	public String getPolicy() {
		return m_impl.getPolicy();
	}

}
