/*
 * Holds a command and its environment entries as one service reference string, with "#;#" between
 * the command and the environment section and ":#:" between entries. One constructor composes the
 * reference from the parts using SplitString's getWhole; the other splits a reference back into
 * the command and an environment array.
 */
package com.valmeren.services.activation;

import com.valmeren.services.activation.utils.SplitString;

public class ServiceRefExecCmd 
{
	private String m_ServiceRef;
	private String m_Command;
	private String m_sEnv[];
	private String DELIMITER1 = "#;#";
	private String DELIMITER2 = ":#:";

	public ServiceRefExecCmd(String command, String env[])
	{
		m_Command = command;
		m_sEnv = env;
		SplitString setupEnvVars = new SplitString(env,DELIMITER2);
		String setupEnvVarString = setupEnvVars.getWhole();
		m_ServiceRef = m_Command + DELIMITER1 + setupEnvVarString;
	}
	
	public ServiceRefExecCmd(String serviceRef) throws Exception
	{
		m_ServiceRef = serviceRef;
    	SplitString splitServiceRef = new SplitString(serviceRef,DELIMITER1);
		String serviceRefParts[] = splitServiceRef.getParts();
		m_Command = serviceRefParts[0];
		// A reference must yield exactly two "#;#" parts; any other count throws an exception that
		// quotes the reference.
		if (serviceRefParts.length == 2)
		{
			SplitString splitEnv = new SplitString(serviceRefParts[1], DELIMITER2);
			m_sEnv = splitEnv.getParts();
		}
		else
			throw new Exception("Service ref not correct, '" + serviceRef + "'");
	}
	
	
	public String getCommand() {
		return m_Command;
	}
	
	public String getServiceRef() {
		return m_ServiceRef;
	}

	public String[] getEnv() {
		return m_sEnv;
	}
}
