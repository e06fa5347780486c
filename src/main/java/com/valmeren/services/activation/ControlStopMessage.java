/*
 * Asks the backend at the other end of a connection to stop: Send builds a version-2 BusDoc whose
 * single Control requests the action "deactivate" and checks the reply. It waits up to a timeout
 * of 5000 ms, or a lower bus.bdf.manager.timeout value. It throws BusException on a timeout, on a
 * send failure, on any error in the reply, or when the reply has no Control answering the
 * "deactivate" request.
 */
package com.valmeren.services.activation;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3impl.connection.BusTimeOutException;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.Action;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.Control;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.ControlImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.util.DOMWriter;

import java.util.Enumeration;

/**
 * 
 * Sending a stop message to a backend
 * 
 */
public class ControlStopMessage 
{

	/** time to wait for answers after sending stop message*/
	private static int defaultTimeOut = 5000;

	/** 
	 * sending a Control/Action/deactivate message to the origin of the incomming connection.<br>
	 * this message is a signal to the backend to stop
	 * @param con the connection to send deactivate message to
	 * @throws BusException in case of error or no reply.
	 */
	public static void Send(Connection con) throws BusException
	{
	
		if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
			Log.message("Deactivate backend for connection '"+con.getServerComponentId()+"'");
	
		BusDocFactory factory = new BusDocFactoryImpl();
		BusDoc busdoc = factory.createBusDoc();
		Control control = factory.createControl();
		Action action = factory.createAction();
		control.setTypeIsRequestForAction();
		action.setActionParameter("");
		action.setActionType("deactivate");
		control.setAction(action);
		busdoc.addCO(control);
        busdoc.setVersion(2);
		String mess = "";				
											

		//check Timeout property
		try{
            // Only a smaller numeric value is taken, and it is written into the shared static
            // field, so it persists: from 5000, a property of 2000 sets 2000, and a later property
            // of 3000 leaves 2000. A non-numeric value, including null, which parseInt rejects,
            // keeps the current timeout.
            int timeOutProperty = Integer.parseInt(BusProperties.getProperty("bus.bdf.manager.timeout"));
            if (timeOutProperty < defaultTimeOut) defaultTimeOut = timeOutProperty;
		}catch(NumberFormatException nfe){
            
		}

	    if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
	        Log.message("ACTIVATION: Using timeout = "+defaultTimeOut+" ms. for sending stop signal");        				


		BusDoc replyBusDoc;
		Enumeration err;
		try
		{
            // A timeout is handled apart from other BusExceptions so it gets its own warning
            // message; both paths end the method with a BusException.
            replyBusDoc = con.sendAndWaitForAnswer(busdoc,defaultTimeOut);
			err = replyBusDoc.getErrors();
		}
		catch (BusTimeOutException bte)
		{
			String me = "Deactivation warning, stop confirm not received within timeout.";
			if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
				Log.message("ACTIVATION: "+me);
			throw new BusException(me);
		}
		catch (BusException be)
		{
			mess = be.getMessage();	
			if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
				Log.message("ACTIVATION: Close failed, automatically started backend not stopped, "+mess);
				
			throw new BusException("Close failed, automatically started backend not stopped, "+mess);
		}
										
		if (err.hasMoreElements())
		{
			// Only the first error node is rendered to text with DOMWriter and reported.
			mess = new DOMWriter((Node) err.nextElement()).toString();
			if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
			Log.message("ACTIVATION: Close failed, automatically started backend not stopped, "+mess);
			throw new BusException("Close failed, automatically started backend not stopped, "+mess);
		}
										
		Node n = replyBusDoc.getFirstCO();
		// Skips other content objects up to the first ControlImpl; if there is none, n ends as
		// null and the check below fails.
		while (n != null && !(n instanceof ControlImpl))
		{
			n = n.getNextSibling();
		}		

		Control ctrl = (Control)n;
		String actionType = (ctrl != null && ctrl.getAction() != null) ? ctrl.getAction().getActionType() : null;								

		// Success needs a reply-type control whose action type is exactly "deactivate" (the
		// comparison is case-sensitive); any other reply counts as invalid.
		if (actionType != null && ctrl.getTypeIsReplyOnAction() && actionType.equals("deactivate")) 
		{
			if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
		 		Log.message("ACTIVATION: ActivationService : Close succeeded, Stop signal is send successfully to Backend.");
		}
		else
		{
			if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
				Log.message("ACTIVATION: Close failed, automatically started backend may not be stopped, Reply busDoc is invalid");
			throw new BusException("Close failed, automatically started backend may not be stopped, Reply busDoc is invalid");											    
		}
	}
}
