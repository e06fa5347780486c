/*
 * Serves and sends bus messages over plain TCP sockets for URIs whose protocol is socket.
 * initialize binds a server socket for a connection point and registers this instance in a
 * process-wide table keyed by its URI. open starts this thread, whose run loop accepts clients and
 * starts a MessageReader per socket that feeds the installed listener. send hands a copy straight
 * to the listener of a Connection registered in the same process; otherwise it reuses or creates a
 * MessageWriter per target URI. close stops accepting, closes writers and readers and removes the
 * table entry.
 */
package com.valmeren.connection.sockets;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.exception.NestedBusException;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;
import com.valmeren.services.profiling.DefaultTimerFactory;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.util.MRUCache;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/* Implementation of bus connection which communicates bus messages
   over default plain BSD sockets. <BR> <P> URIs used are: <socket:host:port> 
*/

public class Connection extends Thread implements IConnection {
	/**
	 * URI protocol this class handles: initialize rejects any other, and both connection-point
	 * lookups match on it.
	 */
	final static private String protocol = "socket";
	final private static boolean PRINT_DEBUG_INFO = false;
    /**
     * Counter used only for thread names, so the first instance's thread is named "Socket
     * Connection 0".
     */
    private static int     threadInstance=0; 
    /**
     * Process-wide map from served URI to the Connection serving it. It is filled at the end of
     * initialize, emptied in close, and checked by send for local delivery.
     */
    private static Dictionary activeConnections = new Hashtable();
    private BusListener    listener          = null;
    private ServerSocket   socketServer      = null;
    int                    port              = 0;
    /**
     * Server socket backlog; stays 50 unless bus.connection.max.readers parses as an int.
     */
    int backlog = 50;
    private BusComponent   id                = null;
    private URI            servingURI        = null;
    /**
     * Shared with every MessageReader, which adds itself in its constructor and removes itself
     * when its thread ends; close walks it to close the readers still present.
     */
    private Vector         messageReaderAdministration = new Vector();
    private MRUCache       messageWriters = null;
    /**
     * Set true by open and false by close or when the accept loop ends; send throws while it is
     * false.
     */
    private boolean available                = false;
    private static final DefaultTimerFactory s_timerFactory = DefaultTimerFactory.getInstance();
    
    /**
       @see IConnection#initialize(BusComponent)
    */
    public synchronized void initialize(BusComponent id) throws BusException{
        // Stored before the lookup, so it is set even if no socket connection point is found and
        // the call throws.
        this.id = id;
        initialize(getSocketCP(id));
    }
    
    public synchronized void initialize(ConnectionPoint connection_point) throws BusException{
        servingURI = connection_point.getURI();
        // Only socket URIs can be served; any other protocol fails here before a socket is opened.
        if(!protocol.equals(servingURI.getProtocol()))
            throw new BusException("Connection does not support protocol "+servingURI.getProtocol());
        // One Connection per URI in a process; a second initialize for a registered URI fails
        // before binding.
        if(activeConnections.get(servingURI)!=null){
            throw new BusException("Socket connection for uri "+servingURI+" already present");
        }
        messageWriters = new MRUCache(100);
        InetAddress ia = null;
        try{
            ia = InetAddress.getByName(servingURI.getHost());
        }catch(NullPointerException e){
            throw new BusException("Failed to locate host for "+servingURI+": "+e);
        }                                          
        catch(UnknownHostException e){
            throw new BusException("Failed to find host: "+e);
        }
        port = servingURI.getPort();
        try{
            // Any failure, such as a missing property or a non-numeric value, keeps the default of
            // 50.
            backlog = Integer.parseInt(BusProperties.getProperty("bus.connection.max.readers"));
        }catch (Exception e){
            //ignored
        }
        
        // Stays empty when the connection point specifies no policy, so that case takes the
        // fixed-port branch.
        String policy = "";
        try{
            policy = connection_point.getPolicy();
        }catch(AttributeNotSpecifiedException anse){
        }
        
        // Variable policy: a negative port becomes 0, meaning any free port. If binding the
        // requested port fails, it retries on an ephemeral port. For example, with port 4000 in
        // use the socket binds to some free port and the URI takes that port.
        if(new String("variable").equalsIgnoreCase(policy)){
            if(port < 0)
                port = 0;
            
            try{
                socketServer = new ServerSocket(port, backlog, ia);
            }
            catch(IOException ioe){
                try{
                    socketServer = new ServerSocket(0, backlog, ia);
                }catch (IOException e){
                    throw new NestedBusException("Cannot start socket server "+ioe);
                }catch (IllegalArgumentException e){
                    throw new NestedBusException(e, "Failed to open Connection for uri "+servingURI);
                }
            }
            // The actual port is written back into the URI and the connection point so peers learn
            // it; the updated URI is also the key registered below.
            servingURI.setPort(socketServer.getLocalPort());
            connection_point.setURI(servingURI);
        }else{
            // The fixed policy needs an explicit positive port; 0 or a negative value throws
            // instead of picking a free port.
            if(port > 0){
                try{
                    socketServer = new ServerSocket(port, backlog, ia);
                }catch (IOException e){
                    throw new NestedBusException(e, "Failed to open Connection for uri "+servingURI);
                }catch (IllegalArgumentException e){
                    throw new NestedBusException(e, "Failed to open Connection for uri "+servingURI);
                }
            }
            else
            {
                throw new BusException("Cannot start listening on socket "+port);
            }
        }
		// Registered only after binding succeeded, so a failed initialize leaves no entry in the
		// table.
		activeConnections.put(servingURI, this);
		if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
					Log.message("SocketServer constructed for uri "+servingURI);
		}
    }
    
    /**
       @see IConnection#close()
    */
    public synchronized void close(){
        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
            Log.message("Closing socket connection on uri "+ servingURI);
        }
        // closing the server socket ends the thread's accept loop
        available = false;
        try {
            socketServer.close();
        } catch (IOException e) {
            Log.message("Could not close socketserver: "+e);
        }
        // close all clients
        Enumeration enumeration = messageWriters.elements();
        while (enumeration.hasMoreElements()) {
            MessageWriter writer = (MessageWriter) enumeration.nextElement();
            writer.close();
        }
        messageWriters.removeAll();

        int n = messageReaderAdministration.size();
        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
            Log.message("There are " + n + " clients connected");
        }
        for(int i=0;i<n;i++) {
            MessageReader messageReader = (MessageReader)messageReaderAdministration.elementAt(i);
            if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                Log.message("Closing reader on port: " + messageReader.readingSocket);
            }
            // Called from this thread, so MessageReader.close closes the reader's socket. Its
            // blocked read then fails, and the reader removes itself in its own finally block.
            messageReader.close(); 
        }

        // Emptied here as well, so no entry remains even if a reader thread has not yet reached
        // its cleanup.
        messageReaderAdministration.removeAllElements();

        // Frees the URI, so another Connection can then initialize on it.
        activeConnections.remove(servingURI);        	
        Thread.yield();
        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
            Log.message("Closed socket connection on uri "+ servingURI);
        }
    }
    
    /**
     * Used by send when a message has no URI. It returns the first connection-point URI with the
     * socket protocol. Malformed URIs are skipped and logged only when connection logging is on,
     * and a BusException follows if none matches.
     */
    private URI getSocketURI(BusComponent id)  throws BusException{
        Enumeration cps = id.getConnectionPoints();
        while (cps.hasMoreElements()) {
            ConnectionPoint current_cp = (ConnectionPoint) cps.nextElement();
            try {
                URI candidate = current_cp.getURI();
                if (protocol.equals(candidate.getProtocol())) {
                    return candidate;
                }
            } catch (MalformedURIException e) {
                if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                    Log.exception(e);
                }
            }
        }
        throw new BusException("Cannot find sockets URI for component "+id.getIdentifier());        
    }

    
    /**
       @see IConnection#open()
    */
    public synchronized void open(){
        // A Thread can only be started once, so calling open again on the same instance throws
        // IllegalThreadStateException.
        start();
        available = true;
        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
            Log.message("Opened socket connection on uri "+ servingURI);
        }
    }
    
    public Connection(){
        super("Socket Connection " + threadInstance++);
    }
    
    /**
     * Same search as getSocketURI, but it returns the connection point itself, which initialize
     * needs for the policy and for writing back a changed port.
     */
    private ConnectionPoint getSocketCP(BusComponent id) throws BusException{
        Enumeration cps = id.getConnectionPoints();
        while (cps.hasMoreElements()) {
            ConnectionPoint current_cp = (ConnectionPoint) cps.nextElement();
            try {
                URI candidate = current_cp.getURI();
                if (protocol.equals(candidate.getProtocol())) {
                    return current_cp;
                }
            } catch (MalformedURIException e) {
                if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                    Log.exception(e);
                }
            }
        }
        throw new BusException("Cannot find socket Connection Point for component "+id.getIdentifier());
    }
	
    /**
       @see IConnection#installBusListener(BusListener)
    */
    public synchronized void installBusListener(BusListener l){
        // Has to be installed before open, because run reads it once at start.
        listener = l;
    }
	
    /**
       @see IConnection#getProtocol()
    */
    public String getProtocol(){
        return protocol;
    }
	
    /**
       Accepts incoming sockets and starts a MessageReader for each of them.
    */
    public void run(){
        try {
            Socket ss;
            if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                Log.message("Opening Connection to the Bus");
            }
            MessageReader msgr;
            // Without a listener the accept loop is skipped, and the thread ends at once, leaving
            // available false.
            if(listener!=null){
                while (true){
                    try{
                        // Blocks until a client connects; closing socketServer in close makes this
                        // throw IOException, which breaks the loop.
                        ss = socketServer.accept();
                        msgr = new MessageReader(ss, listener, messageReaderAdministration);
                        msgr.start();
                    }catch (BusException e) {
                        Log.exception(e);
                    }catch(java.io.IOException e){
                        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION)
                            Log.exception(e);
                        break;
                    }
                }
            }
            
        } catch (ThreadDeath td) {
           // ThreadDeath is rethrown so a stopped thread still dies; any other Throwable is only
           // logged.
           throw td; 
        } catch (Throwable t) {
            Log.exception(t); 
        }
        available = false;
    }
	
    /**
       @see IConnection#send(Message)
    */
    public synchronized void send(Message message) throws BusException{
        if(!available)
            throw new BusException("Connection not initialized");
        URI uri = message.getURI();
        if(uri == null){
            // Without an explicit URI, the receiver's socket URI is used; a receiver with none
            // makes send throw BusException.
            uri = getSocketURI(message.getReceiver());
        }
                // If the uri is served by a connection in this process, hand a copy
                // to its listener directly. This leaves out the serialization and deserialization.
                Connection localConnection = (Connection) activeConnections.get(uri);
                if (localConnection != null){
                    Message msg;
                    // The local listener gets its own copy, with a fresh "handle request" timer,
                    // as MessageProtocol.read gives on the socket path.
                    msg = message.copy();
                    msg.setITimer(s_timerFactory.newTimer("handle request"));
                    localConnection.listener.onReceive(msg);
                    return;
                }
        // One writer per target URI, so repeated sends to one peer reuse it; the cache itself is
        // also handed to a new writer.
        MessageWriter messageWriter = (MessageWriter) messageWriters.get(uri);
        if (messageWriter == null) {
            messageWriter = new MessageWriter(uri,messageWriters);
            // If put returns an earlier writer for the same URI, that writer is closed so only the
            // new one stays in use.
            MessageWriter dummy = (MessageWriter) messageWriters.put(uri,
                        messageWriter);
            if (dummy != null) {
                dummy.close();
            }
        }
        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
            if((Log.MASK&Log.FULL)==Log.FULL)
                Log.message("Now sending "+message.getText().length+" bytes to "+uri+", bytes are:\n"+message);
            else
                Log.message("Now to send a message of size "+message.getText().length+" to "+uri);
        }
        // Runs under this object's lock, so sends through one Connection happen one at a time.
        messageWriter.send(message);
    }
}
