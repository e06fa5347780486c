package com.valmeren.services.activation;

import com.garrarix.asm.AsmClientAPI;
import com.garrarix.b3.server.ServerActivationCallBack;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;
import com.valmeren.xml.util.DOMWriter;

/**
 * 
 * Callback of a server that runs in its own process, started by the ASM daemon
 * or by the ExecCmd/ExecBaan activation. The starter listens on the ASM port
 * it passed to the server; the server reports there, as an ASM instance id,
 * either its BusComponent in XML or an error text starting with "Error".
 * Stopping the server ends the process.
 */
public class ActivationCallBackASM extends ServerActivationCallBack implements IActivationCallBack
{
	/** milliseconds to wait for the starter to confirm a report */
	private static final int REPORT_TIMEOUT = AsmClientAPI.ASM_MAX_TIMEOUT;

	private int m_asmPortNr = 0;
	private BusComponent m_busComponent = null;
	private String m_activationError = null;

	public void setASMPortNr(int asmPortNr)
	{
		m_asmPortNr = asmPortNr;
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
		return ACTIVATION_TYPE_ASM;
	}

	/**
	 * Reports the BusComponent (in XML) to the starter.
	 * @return the BusComponent, null when there is none to report
	 */
	public BusComponent returnBusComponent()
	{
		if (m_busComponent == null)
		{
			returnActivationError();
			return null;
		}
		report(new DOMWriter(m_busComponent.toDOM()).toString());
		return m_busComponent;
	}

	/**
	 * Reports the activation error to the starter.
	 */
	public void returnActivationError()
	{
		String error = m_activationError;
		if (error == null)
			error = "server not started";
		report("Error, " + error);
	}

	/**
	 * Ends the server process. The server runtime has been stopped before.
	 */
	public void stopServer()
	{
		if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
			Log.message("ACTIVATION: Server stopped, ending the process");
		System.exit(0);
	}

	private void report(String message)
	{
		if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
			Log.message("ACTIVATION: Reporting to the activation on port " + m_asmPortNr + ": " + message);
		AsmClientAPI asm = new AsmClientAPI();
		int rc = asm.ASM_PutInstanceID(m_asmPortNr, REPORT_TIMEOUT, message);
		if (rc != AsmClientAPI.ASM_SUCCESS)
		{
			m_activationError = "Cannot report to the activation on port " + m_asmPortNr + ", "
				+ asm.ASM_GiveErrorStringFromCode(rc) + " " + asm.ASM_GiveLastErrorString();
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("ACTIVATION: " + m_activationError);
		}
	}
}
