package com.garrarix.asm;

import com.valmeren.services.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

//----------------------------------------------------------------------------------
//----- class definition
//----------------------------------------------------------------------------------
public class AsmClientAPI {

	//---------------------------------------------------------------------------------
	//----- reserved port for the Application Services Manager
	//---------------------------------------------------------------------------------
	private static final int ASM_DEFAULT_PORT = 7150;

	//---------------------------------------------------------------------------------
	//----- set to maximum timeout (120 seconds) for the Application Services Manager
	//---------------------------------------------------------------------------------
	public static final int ASM_MAX_TIMEOUT = 120000;

	//---------------------------------------------------------------------------------
	//----- identifier to tag an ASM request.
	//---------------------------------------------------------------------------------
	private static final String ASM_REQUESTTAG  = "ASMRequest";
	/**
	 * This version is sent in every request header and compared with the version at the start of
	 * every response. Any difference makes the call return ASM_EVERSION_MISMATCH.
	 */
	private static short ASM_CURRVERSION = 2;

	//---------------------------------------------------------------------------------
	//----- defines returned in function calls
	//---------------------------------------------------------------------------------
	public static final int ASM_SUCCESS = 0;			/* call has succeeded */
	/**
	 * The codes are negative so that callers can test a send result with "< 0". Each code needs a
	 * matching case in ASM_GiveErrorStringFromCode, or it is reported as "undefined error".
	 */
	public static final int ASM_EPROTO_INVAL = -1;		/* invalid protocol usage */
	public static final int ASM_ESERVICE_INVAL = -2;   /* invalid service name */
	public static final int ASM_ESERVICE_ALREADY_STARTED = -3;
														/* service already started */
	public static final int ASM_ESERVICE_NOT_STARTED = -4;
												  /* service could not be started */
	public static final int ASM_ESERVICE_ALREADY_STOPPED = -5;
														  /* service already stopped */
	public static final int ASM_ESERVICE_NOT_STOPPED = -6;
														/* service could not be stopped */
	public static final int ASM_EVERSION_MISMATCH = -7;	/* version mismatch between client and server */
	public static final int ASM_ECOMMUNICATION_FAILED = -8;/* failed to communicate with ASM daemon */
	public static final int ASM_ESERVER_TIMEOUT = -9;	/* application services manager did not respond within timeout period */
	public static final int ASM_ENORESPONSE = -10;		/* no response from host */
	public static final int ASM_EADDRESS_IN_USE = -11; /* port address already in use */
	public static final int ASM_ESOCK_INVAL = -12;		/* invalid Socket descriptor */

	//---------------------------------------------------------------------------------
	//----- textual description of return values above
	//---------------------------------------------------------------------------------
	public static final String STR_ASM_SUCCESS = "success";
	public static final String STR_ASM_EPROTO_INVAL = "Invalid protocol usage.";
	public static final String STR_ASM_ESERVICE_INVAL = "Invalid service name.";
	public static final String STR_ASM_ESERVICE_ALREADY_STARTED = "Service already started.";
	public static final String STR_ASM_ESERVICE_NOT_STARTED = "Service could not be started.";
	public static final String STR_ASM_ESERVICE_ALREADY_STOPPED = "Service already stopped.";
	public static final String STR_ASM_ESERVICE_NOT_STOPPED = "Service could not be stopped.";
	public static final String STR_ASM_EVERSION_MISMATCH = "Version mismatch between client and server.";
	public static final String STR_ASM_ECOMMUNICATION_FAILED = "Failed to communicate with ASM daemon.";
	public static final String STR_ASM_ESERVER_TIMEOUT = "Application Services Manager did not respond within timeout period.";
	public static final String STR_ASM_ENORESPONSE = "No response from host.";
	public static final String STR_ASM_EADDRESS_IN_USE = "Port address already in use.";
	public static final String STR_ASM_ESOCK_INVAL = "Invalid Socket descriptor.";

	//---------------------------------------------------------------------------------
	//----- identifiers of messages sent to ASM daemon
	//---------------------------------------------------------------------------------
	private static final short ASM_MSG_OpenConnection 			= 0x1;
	private static final short ASM_MSG_CloseConnection			= 0x2;
	private static final short ASM_MSG_GetServiceInstances 		= 0x3;
	private static final short ASM_MSG_StartServiceInstance 	= 0x4;
	private static final short ASM_MSG_StopServiceInstance 		= 0x5;
	private static final short ASM_MSG_StartAllInstances 		= 0x6;
	private static final short ASM_MSG_StopAllInstances 		= 0x7;
	private static final short ASM_MSG_PutInstanceID 			= 0x8;
	private static final short ASM_MSG_Unknown 					= 0x9;

	/**
	 * These are the status values an instance can carry. constructInstanceList parses them from
	 * the fifth string of each instance record.
	 */
	public static final int ASM_ISTAT_Stopped = 0;
	public static final int ASM_ISTAT_Running = 1;
	public static final int ASM_ISTAT_Defined = 2;

	/**
	 * Each instance arrives as five consecutive strings: environment name, installation directory,
	 * service type, instance name and status.
	 */
	private static final int NR_MSGS_ONE_INSTANCE = 5;

	//---------------------------------------------------------------------------------
	//----- instance variables
	//---------------------------------------------------------------------------------
	private String m_hostname = null;	// hostname of ASM daemon to connect to
	private int m_port = 0;				// port of ASM daemon to connect to
	/**
	 * This is set only after a successful open handshake. While it is false, every call except
	 * ASM_OpenConnection and ASM_PutInstanceID returns ASM_ESOCK_INVAL.
	 */
	private boolean m_connected = false;// flag to keep track if client connected to ASM daemon
	private Socket m_socket = null;
	private DataInputStream m_is = null;
	private DataOutputStream m_os = null;

	/**
	 * Holds the detail text of the last I/O failure. Each failure overwrites it, and
	 * ASM_GiveLastErrorString clears it.
	 */
	private String m_LastError = "";

	//----------------------------------------------------------------------------------
	//----- function : ASM_StartAllInstances()
	//----- purpose  : sends a request to the ASM daemon to start all service instances
	//-----          of service type 'serviceType'.
	//-----			   'timeout' specifies the number of milliseconds to wait for an answer
	//-----          from the ASM daemon. It has no influence on the timeout between the
	//-----          daemon and the service controller.
	//-----          The output parameter 'status' will hold the return status of the server.
	//-----		   The 'instanceList' output parameter will hold a list of the instances
	//-----		   for which the start command has been send successfully to the Service
	//-----          Controller.
	//----------------------------------------------------------------------------------
	public synchronized int ASM_StartAllInstances(int timeout, String serviceType,
		int[] status, AsmInstanceList instanceList )
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;

		// This is checked before the socket is touched, because the socket is null while
		// disconnected.
		if (!m_connected)
			return ASM_ESOCK_INVAL;

		// The timeout applies to each read on the socket, not to the call as a whole.
		setSocketTimeout(timeout);

		request = new AsmRequestBlock(ASM_MSG_StartAllInstances);
		request.addParam(serviceType);

		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
			{
				// The daemon's own code replaces the local result. The instance records are parsed
				// only when the daemon reports success.
				errorCode = response.getReturnCode();
				if (errorCode == ASM_SUCCESS)
					errorCode = constructInstanceList(response, instanceList, status);
			}
		}

		return errorCode;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_StartServiceInstance()
	//----- purpose  : sends a request to the ASM daemon to start the service of
	//-----          instance 'environmentName' with installation directory 'installationDirectory'
	//-----          and of service type 'serviceType'. A parameter 'optionalParam1'
	//-----          (and 'optionalParam2') can be included to further identify the service
	//-----	         instance to start (possibly a locator string to the authentication
	//-----	         sever where the service instance can be found).
	//-----			   'timeout' specifies the number of milliseconds to wait
	//-----          for an answer from the ASM daemon. It also has influence on
	//-----			   the timeout between the daemon and the service controller.
	//-----          The 'returnMsg' output parameter can hold additional information
	//-----		   about the starting of the service (if started by the ASM daemon).
	//----------------------------------------------------------------------------------
	public synchronized int ASM_StartServiceInstance( int timeout,
		String environmentName, String installationDirectory, String serviceType,
		String optionalParam1, String optionalParam2, StringBuffer returnMsg)
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;
		int nMsgs=0;

		if (!m_connected)
			return ASM_ESOCK_INVAL;

		setSocketTimeout(timeout);

		request = new AsmRequestBlock(ASM_MSG_StartServiceInstance);
		request.addParam(environmentName);
		request.addParam(installationDirectory);
		request.addParam(serviceType);
		// The daemon gets the timeout in whole seconds, rounded down: 2500 ms is sent as 2, and
		// anything below 1000 as 0. It is sent unclamped, while the local read timeout is clamped
		// by setSocketTimeout.
		request.addParam(timeout/1000);
		// Parameters are positional, so optionalParam2 is sent only after optionalParam1. A null
		// optionalParam1 drops both.
		if (optionalParam1 != null) {
			request.addParam(optionalParam1);
			if (optionalParam2 != null)
				request.addParam(optionalParam2);
		}
		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
				errorCode = response.getReturnCode();
			if (errorCode==ASM_SUCCESS)
			{
				// Zero messages leave returnMsg empty, one message is copied, and more than one is
				// a protocol error.
				returnMsg.setLength(0);
				nMsgs = response.nrMsgs();
				if (nMsgs==1)
					returnMsg.append(response.getMsg(0));
				else if (nMsgs!=0) {
					errorCode = ASM_EPROTO_INVAL;
				}
			}
		}

		return (errorCode);
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_StopServiceInstance()
	//----- purpose  : sends a request to the ASM daemon to stop the service of
	//-----          instance 'environmentName' with installation directory 'installationDirectory'
	//-----          and of service type 'serviceType'. A parameter 'optionalParam1'
	//-----          (and 'optionalParam2') can be included to further identify the service
	//-----	         instance to stop (possibly a locator string to the authentication
	//-----	         sever where the service instance can be found).
	//-----			   'timeout' specifies the number of milliseconds to wait
	//-----          for an answer from the ASM daemon.
	//-----          The 'optionalParam1' (and 'optionalParam2') input parameter is necessary
	//-----          in case of a locator string to an authentication server.
	//----------------------------------------------------------------------------------
	public synchronized int ASM_StopServiceInstance( int timeout,
		String environmentName, String installationDirectory, String serviceType,
		String optionalParam1, String optionalParam2 )
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;

		if (!m_connected)
			return ASM_ESOCK_INVAL;

		setSocketTimeout(timeout);

		request = new AsmRequestBlock(ASM_MSG_StopServiceInstance);
		request.addParam(environmentName);
		request.addParam(installationDirectory);
		request.addParam(serviceType);
		// The same positional rule applies here: optionalParam2 is sent only together with
		// optionalParam1. Unlike a start request, no timeout parameter is sent.
		if (optionalParam1 != null) {
			request.addParam(optionalParam1);
			if (optionalParam2 != null)
				request.addParam(optionalParam2);
		}
		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
				errorCode = response.getReturnCode();
		}

		return errorCode;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_StopAllInstances()
	//----- purpose  : sends a request to the ASM daemon to stop all services of
	//-----          service type 'serviceType'.
	//-----			   'timeout' specifies the number of milliseconds to wait for an answer
	//-----          from the ASM daemon. It has no influence on the timeout between the
	//-----          daemon and the service controller.
	//-----          The output parameter 'status' will hold the return status of the server.
	//-----		   The output parameter 'instanceList' will hold a list of the instances
	//-----		   for which the stop command has been send successfully to the Service Controller.
	//----------------------------------------------------------------------------------
	public synchronized int ASM_StopAllInstances(int timeout, String serviceType,
									int[] status, AsmInstanceList instanceList )
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;

		if (!m_connected)
			return ASM_ESOCK_INVAL;

		setSocketTimeout(timeout);

		request = new AsmRequestBlock(ASM_MSG_StopAllInstances);
		request.addParam(serviceType);

		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
			{
				errorCode = response.getReturnCode();
				if (errorCode == ASM_SUCCESS)
					errorCode = constructInstanceList(response, instanceList, status);
			}
		}

		return errorCode;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_FreeInstanceID()
	//----------------------------------------------------------------------------------
	public synchronized void ASM_FreeInstanceID(String instanceID)
	{
		//NOT IMPLEMENTED
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	// private methods
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	//----- function : sendAsmRequestBlock()
	//----------------------------------------------------------------------------------
	private synchronized int sendAsmRequestBlock(AsmRequestBlock requestBlock)
	{
		int i=0;

		// The header goes out as tag, version, byte count, command and parameter count, in the
		// order the daemon reads them. The first failed write ends the sequence, leaving a partial
		// block on the stream.
		if ( (sendString(ASM_REQUESTTAG) == -1) ||
			(sendShort(ASM_CURRVERSION) == -1) ||
			(sendShort(requestBlock.getRemainingBytes()) == -1) ||
			(sendShort(requestBlock.getCommand()) == -1) ||
			(sendShort((short)requestBlock.nrParams()) == -1) )
				return ASM_ECOMMUNICATION_FAILED;

		// Each parameter follows as its own zero-terminated string.
		for (i=0; i<requestBlock.nrParams(); i++)
		{
			if (sendString(requestBlock.getParam(i)) == -1)
				return ASM_ECOMMUNICATION_FAILED;
		}
		return ASM_SUCCESS;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_GiveErrorStringFromCode()
	//----------------------------------------------------------------------------------
	public String ASM_GiveErrorStringFromCode(int code)
	{
		String errMsg;
		switch(code)
		{
			case ASM_SUCCESS                       : errMsg = STR_ASM_SUCCESS; break;
			case ASM_EPROTO_INVAL                  : errMsg = STR_ASM_EPROTO_INVAL; break;
			case ASM_ESERVICE_INVAL                : errMsg = STR_ASM_ESERVICE_INVAL; break;
			case ASM_ESERVICE_ALREADY_STARTED      : errMsg = STR_ASM_ESERVICE_ALREADY_STARTED; break;
			case ASM_ESERVICE_NOT_STARTED          : errMsg = STR_ASM_ESERVICE_NOT_STARTED; break;
			case ASM_ESERVICE_ALREADY_STOPPED      : errMsg = STR_ASM_ESERVICE_ALREADY_STOPPED; break;
			case ASM_ESERVICE_NOT_STOPPED          : errMsg = STR_ASM_ESERVICE_NOT_STOPPED; break;
			case ASM_EVERSION_MISMATCH             : errMsg = STR_ASM_EVERSION_MISMATCH; break;
			case ASM_ECOMMUNICATION_FAILED         : errMsg = STR_ASM_ECOMMUNICATION_FAILED; break;
			case ASM_ESERVER_TIMEOUT               : errMsg = STR_ASM_ESERVER_TIMEOUT; break;
			case ASM_ENORESPONSE                   : errMsg = STR_ASM_ENORESPONSE; break;
			case ASM_EADDRESS_IN_USE               : errMsg = STR_ASM_EADDRESS_IN_USE;break;
			case ASM_ESOCK_INVAL                   : errMsg = STR_ASM_ESOCK_INVAL;break;
			// Codes outside the defined set map to this text, including unknown codes passed
			// through from the daemon.
			default                                : errMsg = "undefined error"; break;
		}

		return errMsg;
	}

	//----------------------------------------------------------------------------------
	//----- determineASMPort()
	//----- to determine the ASM port with which to connect.
	//----------------------------------------------------------------------------------
	private int determineASMPort(int port)
	{
		// Zero or a negative port selects the reserved ASM port 7150.
		if (port <=0)
			return ASM_DEFAULT_PORT;
		return port;
	}

	//----------------------------------------------------------------------------------
	//----- sendString()
	//----- necessary since the protocol transports zero terminated strings.
	//----------------------------------------------------------------------------------
	private int sendString(String s)
	{
		try
		{
			int length = s.length();
			// getBytes uses the platform default charset, so the bytes sent for non-ASCII text
			// depend on the local encoding.
			byte[] buffer = s.getBytes();
			boolean sent = true;

			// Tracing happens only when this bit of the log mask is set.
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("ASMClient: sendString : '" + s + "' (" + length + ")");

			// Copying stops at the first zero byte. An embedded NUL therefore truncates the
			// string, instead of ending the field early and shifting the fields after it.
			for (int i=0; ((i<buffer.length) && sent); i++)
			{
				if (buffer[i]!=0)
					m_os.writeByte((int)buffer[i]);
				else
					sent = false;
			}
			// The terminator is always written, so an empty string goes out as a single zero byte.
			m_os.writeByte(0);
			return 0;
		}
		catch (IOException err)
		{
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("ASMClient: sendString exception: " + err.toString());

			m_LastError = err.toString();
			return -1;
		}
	}

	//----------------------------------------------------------------------------------
	//----- recvString()
	//----- necessary since the protocol transports zero terminated strings.
	//----------------------------------------------------------------------------------
	private String recvString() throws IOException
	{
		// Reads until a zero byte. If the stream ends first, readByte throws EOFException to the
		// caller.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int byteVal;

		while (true)
		{
			byteVal = m_is.readByte();
			if (byteVal==0)
				break;
			b.write(byteVal);
		}
		// The terminator is kept in the result, so each returned string ends with a zero
		// character.
		b.write(0);
		return b.toString();
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_GetServiceInstances()
	//----- purpose  : sends a request to the ASM daemon for its service instances.
	//-----			   'timeout' specifies the number of milliseconds to wait for an answer
	//-----          from the ASM daemon.
	//-----          The output parameter 'status' will hold the return status of the server.
	//-----		   The output parameter 'instanceList' will hold the list of instances.
	//----------------------------------------------------------------------------------
	public synchronized int ASM_GetServiceInstances(int timeout, int[] status,
									AsmInstanceList instanceList )
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;

		if (!m_connected)
			return ASM_ESOCK_INVAL;

		setSocketTimeout(timeout);

		request = new AsmRequestBlock(ASM_MSG_GetServiceInstances);
		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
			{
				errorCode = response.getReturnCode();
				if (errorCode == ASM_SUCCESS)
					errorCode = constructInstanceList(response, instanceList, status);
			}
		}

		return errorCode;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_CloseConnection()
	//----- purpose  : sends a request to the ASM daemon to close the connection with
	//-----          the ASM daemon.  Subsequent calls to other ASM functions will
	//-----          return with errors ASM_ESOCK_INVAL, until reconnect via
	//-----          ASM_OpenConnection().
	//----------------------------------------------------------------------------------
	public synchronized int ASM_CloseConnection()
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;

		if (!m_connected)
			return ASM_ESOCK_INVAL;

		request = new AsmRequestBlock(ASM_MSG_CloseConnection);
		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
				errorCode = response.getReturnCode();
		}
		// The socket is closed and the state reset whatever the daemon answered, so the client is
		// always disconnected afterwards. The return value reports only the exchange.
		try
		{
			m_socket.close();
		}
		catch (IOException err)
		{
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("ASMClient: ASM_CloseConnection, error closing connection: " + err.toString());
			m_LastError = err.toString();
		}

		m_socket = null;
		m_is = null;
		m_os = null;
		m_connected = false;
		m_hostname = null;
		m_port = 0;
		return errorCode;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_PutInstanceID()
	//----- purpose  : connects to the ASM running on the local host at 'port' and
	//-----          transfers the 'instanceID' to it. Reads on the connection time out
	//-----          after 'timeout' milliseconds. The connection is closed afterwards.
	//----------------------------------------------------------------------------------
	public synchronized int ASM_PutInstanceID(int port, int timeout, String instanceID)
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;

		String hostname = new String("localhost");
		// This call reuses the connection fields, so it is refused while a regular connection is
		// open rather than overwrite them.
		if (m_connected)
			return ASM_EPROTO_INVAL;

		try
		{
			if((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("ASM: Creating socket to host:'" + hostname + "', port'" + port + "'");
			m_socket = new Socket(hostname, port);
			// The timeout is used as given, unlike in setSocketTimeout, so 0 makes reads wait
			// indefinitely.
			m_socket.setSoTimeout(timeout);
			m_is = new DataInputStream( m_socket.getInputStream() );
			m_os = new DataOutputStream( m_socket.getOutputStream() );
		}
		catch(UnknownHostException unknownhostexception)
		{
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.exception(unknownhostexception);
			m_LastError = unknownhostexception.toString();
			return ASM_ESOCK_INVAL;
		}
		catch(SocketException socketexception)
		{
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.exception(socketexception);
			// Only a failure before the socket exists aborts. A later SocketException is logged
			// and the request is still attempted.
			if (m_socket==null)
			{
				m_LastError = socketexception.toString();
				return ASM_ESOCK_INVAL;
			}
		}
		catch(IOException ioexception)
		{
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.exception(ioexception);
			m_LastError = ioexception.toString();
			return ASM_ESOCK_INVAL;
		}

		request = new AsmRequestBlock(ASM_MSG_PutInstanceID);
		request.addParam(instanceID);

		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
				errorCode = response.getReturnCode();
		}

		// One request per connection: the socket is always closed here, and m_connected is never
		// set.
		if (m_socket != null)
		{
			try
			{
				m_socket.close();
			}
			catch (IOException err) { m_LastError = err.toString(); }
			m_socket = null;
			m_is = null;
			m_os = null;
		}
		return errorCode;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_FreeInstanceList()
	//----------------------------------------------------------------------------------
	public synchronized void ASM_FreeInstanceList(AsmInstance instanceList)
	{
		//NOT IMPLEMENTED
	}

	//----------------------------------------------------------------------------------
	//----- function : discardBytes()
	//----- purpose  : read 'nrBytes' bytes from input stream and discard them
	//----------------------------------------------------------------------------------
	private void discardBytes(short nrBytes)
	{
		// Drops the rest of a rejected response so the next read starts at a new header. skipBytes
		// may skip fewer bytes than asked.
		try { m_is.skipBytes(nrBytes); } catch(IOException err){} //just discard silently
	}

	//----------------------------------------------------------------------------------
	//----- function : constructInstanceList
	//----- purpose  : to construct 'instanceList' from the messages in 'response'
	//----------------------------------------------------------------------------------
	private synchronized int constructInstanceList(AsmResponseBlock response,
		AsmInstanceList instanceList, int[] status)
	{
		int nrInstances = 0;
		int nrMsgs = 0;
		int readIndex = 0;

		AsmInstanceList tmpList = null;

		// The message count must be a multiple of five: 10 messages give two instances, and 7
		// messages are a protocol error. Zero passes and means no instances.
		if ((response == null) || ((response.nrMsgs() % NR_MSGS_ONE_INSTANCE) != 0) )
			return ASM_EPROTO_INVAL;

		nrMsgs = response.nrMsgs();
		if (nrMsgs < 1)
		{
			status[0] = nrInstances;
			return ASM_SUCCESS;
		}
		// The caller's list is filled, so the instances reach it.
		tmpList = (instanceList != null) ? instanceList : new AsmInstanceList();
		// Each pass consumes exactly one five-string record, so readIndex stays aligned with the
		// record boundaries.
		while (readIndex < nrMsgs)
		{
			String environmentName = response.getMsg(readIndex++);
			String installationDirectory = response.getMsg(readIndex++);
			String serviceType = response.getMsg(readIndex++);
			String instanceName = response.getMsg(readIndex++);
			// received strings carry a trailing zero character
			Integer instanceStatus = new Integer(response.getMsg(readIndex++).trim());

			tmpList.addInstance(environmentName, installationDirectory, serviceType,
				instanceName, instanceStatus.intValue());
		}
		instanceList = tmpList;
		status[0] = instanceList.nrInstances();
		return ASM_SUCCESS;
	}

	//----------------------------------------------------------------------------------
	//----- function : setSocketTimeout
	//----- purpose  : to set the timeout of the connection socket to the given
	//-----          value 'timeout'.
	//----- notes    : if 'timeout' is <=0 or >=ASM_MAX_TIMEOUT (2 minutes),
	//-----          ASM_MAX_TIMEOUT is used.
	//----------------------------------------------------------------------------------
	private void setSocketTimeout(int timeout)
	{
		try
		{
			// Values from 1 to 119999 ms are used as they are, so 5000 stays 5000. Values of 0, -1
			// or 120000 all become 120000.
			if (timeout>0 && timeout<ASM_MAX_TIMEOUT)
				m_socket.setSoTimeout(timeout);
			else
				m_socket.setSoTimeout(ASM_MAX_TIMEOUT);
		}
		catch (SocketException err) {/*discard silently */}
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_GiveLastErrorString()
	//----- purpose  : Once any function of the client API returns an ASM_EXXX error
	//-----          code, ASM_GiveLastErrorString() can be called to obtain a detailed
	//-----          descriptive text of the last error code.
	//-----          Calling this function clears its internal error status, i.e. once
	//-----          the last error string message is returned to the caller, any
	//-----          subsequent calls will return an empty string until the ASM client
	//-----          API has again set its error status.
	//----------------------------------------------------------------------------------
	public synchronized String ASM_GiveLastErrorString()
	{
		// Read-and-clear: a second call returns an empty string until the next failure.
		String str = m_LastError;
		m_LastError = "";
		return str;
	}

	//----------------------------------------------------------------------------------
	//----- function : ASM_OpenConnection
	//----- purpose  : To connect to an ASM-daemon, running on host 'hostname'.
	//-----		   The connection will be made to the port the daemon listens on ('port').
	//----------------------------------------------------------------------------------
	public synchronized int ASM_OpenConnection(String hostname, int port)
	{
		AsmRequestBlock request = null;
		AsmResponseBlock response = null;
		int errorCode = ASM_SUCCESS;
		int tmpPort = determineASMPort(port);

		// An open while already connected returns success without reconnecting, even if another
		// host or port is asked for.
		if (m_connected)
			return ASM_SUCCESS;

		try
		{
			m_socket = new Socket(hostname, tmpPort);
			// During the handshake, reads wait up to the maximum timeout of 120 seconds.
			m_socket.setSoTimeout(ASM_MAX_TIMEOUT);
			m_is = new DataInputStream( m_socket.getInputStream() );
			m_os = new DataOutputStream( m_socket.getOutputStream() );
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("ASMClient: ASM_OpenConnection, created output stream '"
					+ m_os.toString() + "', to socket adress '" + tmpPort + "', on host '" + hostname + "'");
		}
		catch(UnknownHostException unknownhostexception)
		{
			m_LastError = unknownhostexception.toString();
			return ASM_ESOCK_INVAL;
		}
		catch(SocketException socketexception)
		{
			// A SocketException after the socket was created is not fatal, and the handshake is
			// still attempted.
			if (m_socket==null)
			{
				m_LastError = socketexception.toString();
				return ASM_ESOCK_INVAL;
			}
		}
		catch(IOException ioexception)
		{
			m_LastError = ioexception.toString();
			return ASM_ESOCK_INVAL;
		}

		request = new AsmRequestBlock(ASM_MSG_OpenConnection);
		if (sendAsmRequestBlock(request) < 0)
			errorCode = ASM_ECOMMUNICATION_FAILED;

		if (errorCode==ASM_SUCCESS)
		{
			response = new AsmResponseBlock();
			errorCode = receiveAsmResponseBlock(response);
			if (errorCode==ASM_SUCCESS)
				errorCode = response.getReturnCode();
		}

		// The connection state is committed only after the daemon accepts the open. On any failure
		// the socket is closed, so a retry starts from scratch.
		if (errorCode==ASM_SUCCESS)
		{
			m_connected = true;
			m_port = tmpPort;
			m_hostname = hostname;
		}
		else
		{
			try
			{
				m_socket.close();
			}
			catch (IOException err) { m_LastError = err.toString(); }
			m_socket = null;
			m_is = null;
			m_os = null;
		}
		return errorCode;
	}

	/**
	 * Reads version, byte count, return code and message count as big-endian shorts, then that
	 * many zero-terminated strings. responseBlock is filled only when the versions match.
	 */
	private int receiveAsmResponseBlock(AsmResponseBlock responseBlock)
	{
		Integer asmClientVersion = null;
		Integer asmServerVersion = null;
		Integer remainingBytes = new Integer(0);
		int i=0;
		short returnCode = 0;
		short val = 0;

		try
		{
			/*************** get version number of ASM protocol ****************/
			val = recvShort();
			asmServerVersion = new Integer(val);

			/* get number of remaining bytes */
			val = recvShort();
			remainingBytes = new Integer(val);

			asmClientVersion = new Integer( ASM_CURRVERSION );
			// On a version mismatch, the announced byte count is skipped and the rest of the
			// response is not parsed.
			if ( asmClientVersion.compareTo(asmServerVersion) != 0 )
			{
				discardBytes(remainingBytes.shortValue());
				return ASM_EVERSION_MISMATCH;
			}

			//****************** get return code from ASM ****************/
			val = recvShort();
			returnCode = val;

			/*************** get number of parameters  ***************/
			val = recvShort();
			i = val;

			//****** set remaining bytes, return code and save the parameters
			responseBlock.setReturnCode(returnCode);
			responseBlock.setRemainingBytes(remainingBytes.shortValue());

			// The count comes from the daemon, so zero or a negative value adds no messages.
			while (i-- > 0)
				responseBlock.addMsg(recvString());

			return ASM_SUCCESS;
		}
		catch(IOException err)
		{
			// A stream that ends or times out mid-response is reported as
			// ASM_ECOMMUNICATION_FAILED, not ASM_ESERVER_TIMEOUT. The socket stays open.
			m_LastError = err.toString();
			return ASM_ECOMMUNICATION_FAILED;
		}
	}

	//----------------------------------------------------------------------------------
	//----- sendShort()
	//----- writes a short as two bytes, high byte first.
	//----------------------------------------------------------------------------------
	private int sendShort(short s)
	{
		if((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
			Log.message("ASMClient: sendShort : '" + s + "'");

        byte[] buffer = new byte[2];
        // Big-endian, matching readShort on the other side: 2 goes out as 0x00 0x02, and -8 as
        // 0xFF 0xF8.
        buffer[0] = new Integer((s >> 8)&0xFF).byteValue();
        buffer[1] = new Integer((s&0xFF)).byteValue();
		try
		{
			m_os.write(buffer, 0, 2);
		}
		catch (IOException err)
		{
			m_LastError = err.toString();

			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("ASMClient: sendShort exception: " + err.toString());

			return -1;
		}

		return 0;
	}

	//----------------------------------------------------------------------------------
	//----- recvShort()
	//----- reads a short from the input stream.
	//----------------------------------------------------------------------------------
	private short recvShort() throws IOException
	{
		// Reads two bytes, high byte first. An early end of stream throws EOFException.
		return m_is.readShort();
	}

	//----------------------------------------------------------------------------------
}
