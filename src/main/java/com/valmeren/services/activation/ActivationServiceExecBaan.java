/*
 * Starts a backend dedicated server for a bus component by building a shell command and running it
 * on the local host over the rexec protocol, then waiting for the started server to report back.
 * Activate parses the service reference with ServiceRefExecBaan and resolves the executable from
 * the BSE's lib/ipc_info file. It then creates an ASMReply whose port is passed on the command
 * line as -asmp, and starts an RExec thread that sends the credentials and the command. Two
 * Synchronize objects carry the results: one receives the rexec status from the RExec thread, the
 * other receives the backend's reply through ASMReply, which becomes the new BusComponent.
 * Deactivate sends a control stop message on an existing connection.
 */
package com.valmeren.services.activation;

import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.UserInfoCo;
import com.valmeren.co.dom.UserInfoCoImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.utils.AS400;
import com.valmeren.services.activation.utils.ASMReply;
import com.valmeren.services.activation.utils.AdjustCommand;
import com.valmeren.services.activation.utils.Synchronize;
import com.valmeren.services.activation.utils.Windows;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Implementation of <CODE>IActivationService</CODE> interface.   This class can be
 * used to activate Baan Dedicated Servers within a Linkset on Windows/Unix/AS400. <BR>
 *
 * This activation service translates a BSE/Environment path to an executable path, sets Baan
 * server specific variables, and then executes the resulting command through REXEC on the
 * local host.
 */
public class ActivationServiceExecBaan implements IActivationService
{
    /**
     * Simple type indentification of the ExecBaan activation.
     */
    public final static String TYPE = "ExecBaan";

    
    /**
     * LOG Prefix.
     */
    public final static String LOG_PREFIX = TYPE + ": ";


    /**
     * Human readable identification of this activation service.
     */
    private static final String TYPE_IDENTIFICATION = "Execute Baan using REXEC";

    /**
     * File separator, eg 'back slash' on NT, 'forward slash' on Unix.
     */
    static private final String fileSeparator = new String(System.getProperty("file.separator"));

    /**
     * Human readable implementation.
     */
    public String ActivationServiceImplementation()
    {
        return TYPE_IDENTIFICATION;
    }


    /**
     * Deactivate the Baan Dedicated Server.
     */
    public void Deactivate(Connection connection) throws BusException
    {
        ControlStopMessage.Send(connection);
    }

    
    /**
     * Time in milliseconds to wait for a reply from rexec.
     */
     public static final int TIMEOUT_FOR_STARTING_SERVER = 5000;
     
    /**
     * Activate the Baan Dedicated Server.
     * @param bc the BusComponent that needs to be activated.
     * @param userInfoCo the user info object from which user and password are
     *                   retrieved; it must be a <CODE>UserInfoCoImpl</CODE>.
     * @return the activated buscomponent if successful, otherwise null.
     * @throws BusException if the backend could not be started.
     */
    public synchronized BusComponent Activate(BusComponent bc, UserInfoCo userInfoCo) throws BusException
    {
        /**
         * ExecBaan values .
         */
        String bseLabel = "";
        String quotedArgs = "";
        String startupText = "";

        String busc = bc.getIdentifier();
        
        UserInfoCoImpl userInfo = null;

        Activation activation = bc.getActivation();
        // Only components whose activation type matches ExecBaan, ignoring case, are handled;
        // others return null so the caller can try another service.
        if (!TYPE.equalsIgnoreCase(activation.getType())) return null;

        String serviceRef = activation.getServiceReference();
        if (serviceRef==null)
        {
            throw new BusException("serviceReference not correct cannot use execBaan, check "+
                                   "BusComponent Configuration for '"+busc+"'.");
        }

        ServiceRefExecBaan baanInfo = null;
        try
        {                	
        	baanInfo = new ServiceRefExecBaan(serviceRef);
        }
        catch(Exception e)
        {
            // This parse happens before the main try block, so any failure here reaches the caller
            // as a BusException rather than being logged and turned into null.
            throw new BusException(e);
        }


        String user = userInfoCo.getUsername(false);
        if( (Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
        {
            Log.message(LOG_PREFIX+"Retrieved activation info."+ 
                                   " BSE = '"+bseLabel+"'."+
	                               " # Environment vars = '"+(baanInfo.getNrEnvVars())+"'."+
									" Bshell entry = '"+baanInfo.getBshellEntry()+"'."+
									" BshellArgs = '"+baanInfo.getBshellArgs()+"'."+
									" ExtraOWServerArgs = '"+baanInfo.getExtraOWServerArgs()+"'."+
	                               " User = '"+user+"'.");
        }
	    
	    // The cast requires the concrete UserInfoCoImpl; any other implementation throws
	    // ClassCastException here, outside the try block, so it reaches the caller.
	    userInfo = (UserInfoCoImpl) userInfoCo;
	    String password = userInfo.getPassword(false);

	    /**
	     * Sync used to retrieve activation reply.
	     */
	    com.valmeren.services.activation.utils.Synchronize syncASM;
	    ASMReply asmReply = null;
        
		try
		{			    
		    syncASM = new com.valmeren.services.activation.utils.Synchronize();
		    // ASMReply is built around syncASM and supplies the port passed to the server as
		    // -asmp; the backend's reply is later read from syncASM.
		    asmReply = new ASMReply(syncASM);
			int port = asmReply.getPort();
		    
		    StringBuffer strCommand = new StringBuffer();
		    // The executable is resolved once for both command layouts; a bad BSE path or a
		    // missing entry throws BusException, which is rethrown unchanged below.
		    String realEntry = resolveEntryFromIpcInfo(baanInfo.getBse(), baanInfo.getBshellEntry());
		    // On Windows, variables are passed as '-set NAME=VALUE' arguments after the
		    // executable, as in 'C:\bse\bin\bshell.exe  -set BSE=C:\bse -set A=1'; elsewhere they
		    // are shell assignments before it, as in 'A=1 BSE=/bse /bse/bin/bshell '.
		    if (Windows.isWindows()) {
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                    Log.message(LOG_PREFIX + "Running on Windows");
                }
                strCommand.append(realEntry).append(" ").append(startupText).append(" -set BSE=")
                    .append(baanInfo.getBse());
                for (int i = 0; i < baanInfo.getNrEnvVars(); i++) {
                    strCommand.append(" -set ").append(baanInfo.getEnvVarAt(i));
                }
            }
		    else {
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                    Log.message(LOG_PREFIX + "Running on Unix or AS/400");
                }
		        for (int i=0; i<baanInfo.getNrEnvVars(); i++) {
		            strCommand.append(baanInfo.getEnvVarAt(i)).append(" ");
		        }
                strCommand
                    .append("BSE=").append(baanInfo.getBse())
                    .append(" ").append(realEntry)
                    .append(" ").append(startupText);
		    }
		    
		    strCommand.append(" -server ");

            // Optional bshell arguments go between -server and the server object name; null or
            // empty ones are skipped.
            if (null != baanInfo.getBshellArgs() && baanInfo.getBshellArgs().length() > 0 ) {	
                strCommand.append(baanInfo.getBshellArgs()).append(" ");
            }

		    // The component identifier is quoted so it stays one argument, and -asmp carries the
		    // reply port; for identifier X and port 4000 this appends 'otmboaasmserver -busc "X"
		    // -asmp 4000 ' followed by the extra server arguments.
		    strCommand.append("otmboaasmserver -busc \"")
		        .append(bc.getIdentifier())
		        .append("\"").append(" -asmp ").append(port)
		        .append(" ")
		        .append(baanInfo.getExtraOWServerArgs());
		    
		    StringBuffer adjustedCommand = null;
		    // On AS/400 the command is rewritten by AS400.adjustCommand; on all other platforms
		    // AdjustCommand.removeSpaceInBusComponent post-processes it instead.
		    if (AS400.isAs400()) {
		        adjustedCommand = AS400.adjustCommand(strCommand);
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                    Log.message(LOG_PREFIX + "Running on AS/400, adjusted startup command to: " 
                        + adjustedCommand);
                }
		    }
		    else
		    {
		        adjustedCommand = AdjustCommand.removeSpaceInBusComponent(strCommand);
		    }
			
			if( (Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) Log.message(LOG_PREFIX+"Command: "+adjustedCommand);
		   
			// separate sync for the rexec reply; syncASM still receives the backend reply
			com.valmeren.services.activation.utils.Synchronize syncRexec = new com.valmeren.services.activation.utils.Synchronize();
		    
		    // Constructing RExec opens the socket and starts its thread at once; the rexec status
		    // then arrives through syncRexec.
		    RExec rexec = new RExec(this, user, password, adjustedCommand.toString(), syncRexec);
    		// Waits at most TIMEOUT_FOR_STARTING_SERVER milliseconds (5 seconds); null means no
    		// status arrived in time.
    		String reply = syncRexec.getReply(TIMEOUT_FOR_STARTING_SERVER);
    		
    		if (reply == null) 
    		{
                if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                    Log.message(LOG_PREFIX + "Did not receive reply from rexec," +
                    		    " assuming success");
			}
                // A missing status counts as success, so activation goes on to wait for the
                // backend's own reply.
                reply = "ok";
            }
    		
    		if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message(LOG_PREFIX + "REXEC execute returned = " + reply);
            }
    		
		    // The rexec socket is no longer needed once a status or a timeout is known; the
		    // backend's answer comes through syncASM instead.
		    rexec.close();
                			   				   			    				     
		    // RExec reports 'ok' or 'ok, <output>' on success and a string starting with 'Error'
		    // on failure, so anything not starting with 'ok' aborts with the rexec text appended.
		    if (!reply.startsWith("ok"))
		    {				    	
		    	asmReply.close();
		    	throw new BusException("Error in execBaan, check Activation Configuration " +
		    	                       "for '"+busc+"'."+reply); 
        }
		    
		    // This second wait uses the ASMReply activation timeout; null means the server never
		    // answered, and a leading 'Error' carries the backend's own failure text.
		    reply = syncASM.getReply(ASMReply.getActivationReplyTimeout());
			if (reply == null) 
			{
			    asmReply.close();
			    throw new BusException("Did not receive reply from the Baan backend before timeout expired");
			}
			
			if (reply.startsWith("Error"))
			{
			    asmReply.close();
			    throw new BusException(reply);
            }
			
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message(LOG_PREFIX + "Reply from backend:");
                Log.message(LOG_PREFIX + reply);
            }
            
			asmReply.close();
			// asmReply is closed here and again in finally; the finally close swallows any
			// exception, so closing twice cannot replace the returned component.
			return new BusComponent(reply);
		}
        catch (IOException ioe) {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.exception( ioe );
            }
        }
		catch (BusException be) 
		{
		    throw be;
		}
        catch (Exception ex) 
		{
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.exception( ex );
            }
		}
		finally
		{
		    try {
		        // The finally block makes sure the reply channel is closed on every path,
		        // including the early throws that already closed it.
		        if (asmReply != null) asmReply.close();
		    }
		    catch (Exception ce) {
		        // nothing
		    }
		}
        return null;
    }
    
    /**
     * Looks up the executable of the given bshell entry in the lib/ipc_info file
     * of the BSE, replacing ${BSE} by the BSE path.
    */
    private String resolveEntryFromIpcInfo(String bsePath, String entry)
        throws BusException
    {
        // For example, bsePath '/opt/bse' on Unix reads '/opt/bse/lib/ipc_info'.
        String ipcInfoName =
            bsePath + fileSeparator + "lib" + fileSeparator + "ipc_info";
        BufferedReader ipcInfoFile = null;
        
        try {
            ipcInfoFile = new BufferedReader(new FileReader(ipcInfoName));
        }
        catch (FileNotFoundException e) {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message(LOG_PREFIX + "The specified BSE path ("
                    + bsePath + ") is invalid.");
                if ((Log.MASK & Log.EXCEPTION) == Log.EXCEPTION) {
                    Log.exception(e);
                }
            }
            throw new BusException("The specified BSE path (" + bsePath
                + ") is invalid.");            
        }
        
        String line;        
        try {
            while ((line = ipcInfoFile.readLine()) != null) {
                // A line matches when it starts with entry and the next character is a space or
                // tab, so entry 'bshell' matches 'bshell 1 /x' but not 'bshell6 1 /x'.
                if (line.startsWith(entry) && line.length() > entry.length()) {
                    if (line.charAt(entry.length()) == ' '
                        || line.charAt(entry.length()) == '\t') {
        
                        // The executable path is the text after the last space or tab on the line,
                        // so 'bshell s 0 ${BSE}/bin/bshell6' yields '${BSE}/bin/bshell6'.
                        int tabIdx = line.lastIndexOf('\t');
                        int spaceIdx = line.lastIndexOf(' ');                    
                        int realCmdStartIdx = 
                            (tabIdx > spaceIdx ? tabIdx : spaceIdx) + 1;                    
                        String bseEntryPath = new String(line.toCharArray(), 
                            realCmdStartIdx, 
                            line.length() - realCmdStartIdx);
                        
                        // Only the first ${BSE} is replaced: with bsePath '/opt/bse',
                        // '${BSE}/bin/bshell6' becomes '/opt/bse/bin/bshell6'; a path without the
                        // token is returned as it is.
                        String bseString = new String("${BSE}");                    
                        int bseStringIndex = bseEntryPath.indexOf(bseString);                        
                        if (bseStringIndex < 0) {
                            return bseEntryPath;
                        }
                        else {
                            StringBuffer result = new StringBuffer();
                            if (bseStringIndex != 0) {                        
                                result.append(new String(bseEntryPath.toCharArray(),
                                    0, bseStringIndex));
                            }                        
                            int idx = bseStringIndex + bseString.length();
                            result.append(bsePath);                        
                            if (idx < bseEntryPath.length()) {                            
                                result.append(new String(bseEntryPath.toCharArray(),
                                    idx, bseEntryPath.length() - idx));
                            }                        
                            return result.toString();
                        }
                    }
                }                
            }
        }
        catch (IOException e) {
            // Report the read error
            throw new BusException(e);
        }
        finally {
            try {
                // The reader is closed on every exit, including the returns from inside the loop.
                ipcInfoFile.close();
            }
            catch (IOException ce) {
                // nothing
            }
        }
        
        // This is reached only when no line of the file matched the entry.
        throw new BusException("Failed to locate entry '" + entry 
            + "' inside ipc_info file for BSE: " + bsePath);
    }

    /**
     * Executes a command on the local host using the rexec protocol and reports
     * the outcome to a <CODE>Synchronize</CODE> object.
     */
    static class RExec extends Thread {

        /**
         * This is the well-known rexec service port; the connection always goes to localhost.
         */
        private final int REXECPORT = 512;

        Synchronize              m_notifyClass   = null;
        /**
         * Optional input streamed after the command; it is copied only when non-null.
         */
        private InputStream      m_data           = null;
        private InputStream      m_in  = null;
        private OutputStream     m_out = null;
        private Socket           m_socket  = null;

        private String m_user    = null;
        private String m_passwd  = null;
        private String m_command = null;

        private Vector listeners = null;

        /**
         * Any exception ends the close sequence and is ignored, so close can be called repeatedly,
         * as both the thread and Activate do.
         */
        public void close()
        {
            try{
                m_in.close();
                m_out.close();
                m_socket.close();
            }
            catch(Exception e)
            {
                //nothing
            }
        }

        public RExec( ActivationServiceExecBaan owner, String user, String passwd,
                      String command, Synchronize notify ) throws Exception
        {
            m_notifyClass = notify;

            m_user    = user;
            m_passwd  = passwd;
            m_command = command;

            if( (Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) Log.message(LOG_PREFIX+"Starting RExec" );

            try {
                m_socket = new Socket("localhost", REXECPORT);
                m_in   = m_socket.getInputStream();
                m_out  = m_socket.getOutputStream();
            }
            catch( UnknownHostException e )
            {
                throw new Exception( e.toString() );
            }
            catch( IOException e )
            {
                throw new Exception( e.toString() );
            }
            // The thread starts only after the socket has connected, so run always has open
            // streams; connection failures surface as a plain Exception carrying the cause text.
            start();
        }

        private void readRexecRequest() throws IOException
        {
            byte[] error = new byte[1];
            // In rexec, the first reply byte is a status: zero means the command was accepted, and
            // non-zero means an error text follows until the connection closes.
            if( m_in.read(error,0,1) == -1 ) throw new IOException("rexec connection closed without status");

            byte[] useless = new byte[2048];

            if( error[0] == 0 )
            {
                // On success, a single read of up to 2048 bytes captures whatever output is
                // already available, reported as 'ok, <text>', or plain 'ok' at end of stream.
                int read = m_in.read( useless, 0, useless.length );
                if( read == -1 )
                {
                    m_notifyClass.putReply("ok");
                }
                else
                {
                    m_notifyClass.putReply("ok, "+ new String(useless, 0, read) );
                }
            }
            else
            {
                int read;

                // there was an error, collect its text
                StringBuffer log = null;

                while( (read = m_in.read( useless, 0, useless.length )) != -1)
                {
                    if( log == null ) log = new StringBuffer();
                    log.append( new String(useless, 0, read) );
                }

                close();

                if( log != null )
                {
                    // A trailing zero byte that ends the error text is dropped before reporting.
                    if( log.charAt(log.length()-1) == 0)
                    {
                        log = new StringBuffer( log.toString().substring( 0, log.length()-1 ) );
                    }

                    String strLog = new String( log.toString().getBytes(), "UTF-8" );
                    m_notifyClass.putReply("Error, "+strLog );
                }
                else
                {
                    m_notifyClass.putReply("Error");
                }
            }
        }

        private void placeRexecRequest() throws IOException
        {
            // Request layout per rexec: an empty stderr port field (a lone zero byte), then user,
            // password and command, each terminated by a zero byte.
            m_out.write( 0 );

            m_out.write( m_user.getBytes() );
            m_out.write( 0 );

            m_out.write( m_passwd.getBytes() );
            m_out.write( 0 );

            byte[] cmdBytes = m_command.getBytes();
            // The command is truncated to at most 4096 bytes, so a 5000-byte command sends only
            // its first 4096.
            int len = 4096;
            if( cmdBytes.length < len )
               len = cmdBytes.length;
            m_out.write( cmdBytes, 0, len );
            m_out.write( 0 );

            if( m_data != null )
            {
                int read;
                byte[] buf = new byte[1024];
                while( true )
                {
                    read = m_data.read( buf, 0, buf.length);
                    if( read == -1 ) break;
                    m_out.write( buf, 0, read );
                }
            }
        }

        /**
         * run sends the request, then reads the status; any I/O failure closes the socket and
         * reports 'Error, <exception>', which Activate treats as a failed start.
         */
        public void run() {
            try{
                placeRexecRequest();
                readRexecRequest();
            }
            catch( IOException e )
            {
                close();
                m_notifyClass.putReply("Error, "+e.toString());
            }
        }
    }
}
