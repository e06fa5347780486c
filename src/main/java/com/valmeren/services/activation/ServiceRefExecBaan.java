/*
 * Parses and builds a five-part service reference whose fields are separated by "--;--", where the
 * third field holds environment entries separated by "::;::". The parsing constructor splits the
 * reference with SplitString, requires exactly five parts with the first two non-empty, and keeps
 * the fields and the environment list for the getters. The array constructor goes the other way
 * and composes only the reference string from its arguments.
 */
package com.valmeren.services.activation;

import com.valmeren.services.activation.utils.SplitString;

import java.util.Vector;

public class ServiceRefExecBaan 
{
//	APS --;-- BSHELL ENTRY --;-- ENV VAR 1::;::ENV VAR 2::;::ENV VAR N --;-- BSHELL args --;-- BSE Startup Parameters
	private String m_serviceRef;
	private String m_bse;
	private String m_bshellEntry;
	private String m_bshellArgs;
	private Vector m_envVars = new Vector();
	private String m_extraOWServerArgs;
	private static final String DELIMITER = "--;--";
	private static final String DELIMITER_ENV = "::;::";

	public ServiceRefExecBaan(String serviceRef) throws Exception
	{
		m_serviceRef = serviceRef;
		SplitString splitString = new SplitString(serviceRef,DELIMITER);
		String splitParts [] = splitString.getParts();
		if (splitParts.length != 5)
		{
			throw new Exception("Service reference not correct, '" + serviceRef + "'");
		}
		m_bse = splitParts[0];
		m_bshellEntry = splitParts[1];
		String envvars = splitParts[2];
		m_bshellArgs = splitParts[3];
		m_extraOWServerArgs = splitParts[4];
		if (m_bse.equals("") || m_bshellEntry.equals(""))
			throw new Exception("ServiceReference not correct. not all required fields are filled correctly");
		
		// An empty environment field leaves m_envVars empty, so getNrEnvVars returns 0; otherwise
		// each part SplitString returns becomes one entry, in order.
		if (!envvars.equals(""))
		{
			SplitString splitString2 = new SplitString(envvars,DELIMITER_ENV);
			String splitParts2 [] = splitString2.getParts();
			for (int i = 0; i < splitParts2.length; i++)
			{
				m_envVars.addElement(splitParts2[i]);
			}
		}
	}

	public int getNrEnvVars()
	{
		return m_envVars.size();
	}
	public String getEnvVarAt(int at)
	{
		return (String)m_envVars.elementAt(at);
	}
	/**
	 * Only m_serviceRef is set here; the other string fields stay null and m_envVars stays empty,
	 * so getNrEnvVars returns 0.
	 */
	public ServiceRefExecBaan(String uaseName, String bshellName, String[] envvars, String bshellArgs, String owserverargs)
	{
		String env = "";
		// Entries are joined with "::;::" with none after the last, so {"A=1","B=2"} gives
		// "A=1::;::B=2", and an empty array gives an empty field.
		for (int i = 0; i < envvars.length; i++)
		{
			if (i == envvars.length-1)
				env += envvars[i];
			else
				env += envvars[i] + "::;::";
		}
		m_serviceRef = uaseName + "--;--" + bshellName + "--;--" + env + "--;--" + bshellArgs + "--;--" + owserverargs;
	}
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(m_bse).append(DELIMITER);
		sb.append(m_bshellEntry).append(DELIMITER);
		for (int i = 0; i < m_envVars.size(); i++)
			if (i > 0)
				sb.append(DELIMITER_ENV).append(getEnvVarAt(i));
			else
				sb.append(getEnvVarAt(i));
		// Unlike the reference it was parsed from, the rebuilt string also ends with a trailing
		// "--;--" after the last field.
		sb.append(DELIMITER).append(m_bshellArgs).append(DELIMITER).append(m_extraOWServerArgs).append(DELIMITER);
		return sb.toString();
	}

	public String getBse() {
		return m_bse;
	}

	public String getServiceRef() {
		return m_serviceRef;
	}

	public String getBshellEntry() {
		return m_bshellEntry;
	}

	public String getBshellArgs() {
		return m_bshellArgs;
	}

	public String getExtraOWServerArgs() {
		return m_extraOWServerArgs;
	}

}
