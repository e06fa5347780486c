/*
 * Listens on a server socket and hands each accepted socket to a new MessageReader, while outgoing
 * messages go through the MessageWriter registered for their receiver component.
 * initialize(ConnectionPoint) must run first. It checks the protocol, resolves the host, binds the
 * server socket and writes the port actually bound back into the connection point's URI.
 * installBusListener must also come before open, because run only enters its accept loop when a
 * listener is set; open starts this thread as a daemon. close shuts the server socket, then every
 * reader, then every writer.
 */
package com.valmeren.connection.bidisockets;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.exception.NestedBusException;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ServerConnection
    extends Thread
    implements IConnection
{

 //------------------------------------------------------------
 //Static part
 //------------------------------------------------------------
 private static int s_threadInstance = 0;

 //------------------------------------------------------------
 //Member fields
 //------------------------------------------------------------
 private String m_protocol = null;
 private ConnectionPoint m_connectionPoint = null;
 private URI m_servingURI = null;
 private ServerSocket m_serverSocket = null;
 private BusListener m_listener = null;
 /**
  * Both collections are handed to every MessageReader; the writer table is keyed by component name
  * as filled by MessageWriter.register.
  */
 private Vector m_readers = new Vector();
 private Hashtable m_writers = new Hashtable();

 //------------------------------------------------------------
 //Constructor
 //------------------------------------------------------------
 public ServerConnection(String protocol)
 {
   super("ServerConnectionThread-" + s_threadInstance++);
   m_protocol = protocol;
 }

 //------------------------------------------------------------
 //IConnection implementation
 //------------------------------------------------------------
 public void initialize(BusComponent busComponent) throws BusException
 {
   if ( (Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
     Log.message("ServerConnection.initialize(BusComponent)");
     // Only the ConnectionPoint overload is supported, so this one always fails.
     throw new BusException("Unexpected invocation");
 }

 public synchronized void initialize(ConnectionPoint cp) throws BusException
 {
   if ( (Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
     Log.message("ServerConnection.initialize(ConnectionPoint)");
     //Get the URI
     m_servingURI = cp.getURI();
     //Check protocol
     if (!m_protocol.equals(m_servingURI.getProtocol()))
     {
       //Protocol do not match
       BusException ex = new BusException(
           "Connection does not support protocol " +
           m_servingURI.getProtocol()
       );
       if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
         Log.exception(ex);
       throw ex;
     }

     //get inetAddress
     InetAddress inetAddress;
     try
     {
       // A NullPointerException raised while resolving the host is reported as a BusException
       // naming the URI.
       inetAddress = InetAddress.getByName(Connection.getHost(m_servingURI));
     }
     catch (NullPointerException ex)
     {
       BusException busEx = new BusException(
           "Failed to locate host for " +
           m_servingURI +
           ": " +
           ex
       );
       if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
         Log.exception(busEx);
       throw busEx;
     }
     catch (UnknownHostException ex)
     {
       BusException busEx = new BusException("Failed to find host: " + ex);
       if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
         Log.exception(busEx);
       throw busEx;
     }

     //Get port and backlog
     int port = m_servingURI.getPort();
     int backlog = 0;
     try
     {
       // Any failure to read or parse the property leaves the backlog at 50.
       backlog = Integer.parseInt(
           BusProperties.getProperty("bus.connection.max.readers")
       );
     }
     catch (Exception ex)
     {
       //Did not work, 50 is default
       backlog = 50;
     }
     //Get servicePointPolicy
     String policy = "";
     try
     {
       // Without a policy attribute the policy stays empty, and the strict branch below is taken.
       policy = cp.getPolicy();
     }
     catch (AttributeNotSpecifiedException e)
     {
       //There is no policy
     }
     //Prepare for trying to open several times
     //depending on the port policy and the port
     //We try to create serversocket using a prefixed port number
     //if it works,  otherwise create a serversocket using a port
     //number selected by the OS.
     if ( ("variable".equalsIgnoreCase(policy)) &&
         (port == m_servingURI.getEndPort()))
     {
       //variable means that the port is considered just a starting point
       if (port < 0)
         port = 0;
       // With the variable policy and a single port, that port is tried first, and port 0 lets the
       // operating system pick a free one if binding fails; a negative port is clamped first, so
       // -1 goes straight to an OS-chosen port.
       try
       {
         m_serverSocket = createServerSocket(port, backlog, inetAddress);
       }
       catch (IOException ex)
       {
         //Failed to start server socket, try without any port number guess
         try
         {
           m_serverSocket = createServerSocket(0, backlog, inetAddress);
         }
         catch (IOException ex2)
         {
           //Fatal
           throw new NestedBusException(
               "Cannot start socket server " + ex);
         }
         catch (IllegalArgumentException illex2)
         {
           //Fatal
           throw new NestedBusException(illex2,
               "Failed to open Connection for uri " + m_servingURI);
         }
       }
       // The bound port replaces the requested one, so the connection point publishes where the
       // socket really listens.
       m_servingURI.setPort(m_serverSocket.getLocalPort());
       cp.setURI(m_servingURI);
     }
     else //"strict" means port should be the one given
     {
       // Any other case scans from the URI port to its end port and binds the first free one.
       try
       {
         //could throw BusException
         m_serverSocket = createServerSocketInRange(port, backlog,
             inetAddress, m_servingURI.getEndPort());
         m_servingURI.setPort(m_serverSocket.getLocalPort());
         cp.setURI(m_servingURI);
       }
       catch (IOException ex)
       {
         NestedBusException nestedEx = new NestedBusException(ex,
             "Failed to open connection for uri " + m_servingURI);
         if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
           Log.exception(nestedEx);
         throw nestedEx;
       }
       catch (IllegalArgumentException illex)
       {
         NestedBusException nestedEx = new NestedBusException(illex,
             "Failed to open connection for uri " + m_servingURI);
         if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
           Log.exception(nestedEx);
         throw nestedEx;
       }
     }
     if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
       Log.message("SocketServer constructed for uri " + m_servingURI);
 }

 protected ServerSocket createServerSocket(int port, int backlog, InetAddress ip_address) throws IOException,
     BusException
 {
   if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
     Log.message("Creating ServerSocket on port " + port);
   // Port 0 asks the operating system for a free port; a subclass overriding this method also
   // changes how createServerSocketInRange binds.
   return new ServerSocket(port, backlog, ip_address);
 }

 private ServerSocket createServerSocketInRange(int startPort, int backlog, InetAddress ip_address, int endPort) throws
     IOException,
     BusException
 {
   ServerSocket socket = null;
   int currentPort = startPort;
   // The range 5000-5002 tries 5000, 5001 and 5002 in order and returns the first that binds; a
   // start above the end skips the loop.
   while (currentPort <= endPort && socket == null)
   {
     try
     {
       if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
         Log.message("Trying to open server port " + currentPort);
       socket = createServerSocket(currentPort, backlog, ip_address);
       if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
         Log.message("Server port " + currentPort +
                     " has been opened succesfully");
     }
     catch (IOException ex)
     {
       // If we've been called with a startPort == endPort, we can just return
       // the exception
       if (startPort == endPort)
       {
         throw ex;
       }
     }
     currentPort++;
   }
   if (socket == null)
   {
     // Reached when every port in a multi-port range failed or the range was empty.
     throw new IOException(
         "Failed to open a server socket in range " + startPort + "-" +
         endPort);
   }
   return socket;
 }

 public void close() throws BusException
 {
   if ( (Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
     Log.message("ServerConnection.close");
     // Closing the server socket below ends the thread's accept loop
     if (m_serverSocket != null)
     {
       try
       {
         m_serverSocket.close();
       }
       catch (IOException ex)
       {
         if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
         {
           Log.message("serverSocket.close");
           Log.exception(ex);
           //No more actions needed here
         }
       }
       // Set to null so that a second close skips this block.
       m_serverSocket = null;
     }
     // Closed outside the lock: a reader that closes itself holds its own lock while it waits for
     // this one.
     Object[] readers = m_readers.toArray();
     // Iterating the array snapshot keeps this loop unaffected by changes made to m_readers while
     // readers close.
     for (int i = 0; i < readers.length; i++)
     {
       ( (MessageReader) readers[i]).close();
     }
     synchronized (m_writers)
     {
       // Each MessageWriter.close removes its own entry, which empties the table and ends this
       // loop; its nested lock on m_writers is reentrant under this one.
       while (!m_writers.isEmpty())
       { //Close one at a time, need to close completely
         //before we extract next element
         Enumeration writerEnum = m_writers.elements();
         if (writerEnum.hasMoreElements())
         {
           ( (MessageWriter) writerEnum.nextElement()).close();
         }
       }
     }

     //Give another thread a chance to
     //complete pending operation
     Thread.yield();
 }

 public void open() throws BusException
 {
   if ( (Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
     Log.message("ServerConnection.open");
     // As a daemon, the accept thread does not keep the JVM alive; a Thread can be started only
     // once, so open cannot be repeated.
     setDaemon(true);
     start();
 }

 public void installBusListener(BusListener listener) throws BusException
 {
   if ( (Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
     Log.message("ServerConnection.installBusListener");
   m_listener = listener;
 }

 //------------------------------------------------------------
 //From Thread
 //------------------------------------------------------------

 public void run()
 {
   if ( (Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
     Log.message("ServerConnection.run");
     try
     {
       // If no listener was installed before the thread started, run returns at once and no
       // connection is ever accepted.
       if (m_listener != null)
       {
         try
         {
           //Infinite loop
           while (true)
           {
             Socket socket = m_serverSocket.accept();
             // Each accepted socket gets its own MessageReader, which is given the listener, this
             // connection and both shared collections.
             MessageReader ar = new MessageReader(socket,
                                                  m_listener,
                                                  this,
                                                  m_readers,
                                                  m_writers);
           }
         }
         catch (IOException ex)
         {
           if ( (Log.MASK & Log.CONNECTION) == Log.CONNECTION)
           {
             //Closing the server socket makes accept throw
             Log.exception(ex);
             //No more actions needed here
           }
         }
       }
   }
   catch (ThreadDeath ex)
   {
     // ThreadDeath is rethrown so that stopping the thread still ends it; any other Throwable is
     // logged and the thread finishes.
     throw ex;
   }
   catch (Throwable ex)
   {
     Log.exception(ex);
   }
 }

 //------------------------------------------------------------
 //Sending
 //------------------------------------------------------------
 public void send(Message message) throws BusException
 {
   if ( (Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
     Log.message("ServerConnection.send");
   // The writer is chosen by the message's receiver component; BusException follows if that
   // component never registered or its writer was closed.
   MessageWriter writer = MessageWriter.getMessageWriter(message, m_writers);
   writer.send(message);
 }
}
