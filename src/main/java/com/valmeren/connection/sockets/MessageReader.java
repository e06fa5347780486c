/*
 * Runs one daemon thread per accepted socket. It reads framed messages with MessageProtocol.read
 * and passes each to the bus listener until the stream fails or the reader is closed. The
 * constructor turns on TCP no-delay, wraps the input in a 100000-byte buffered stream, disables
 * the read timeout and adds the reader to a vector shared with its Connection. When the thread
 * ends, its finally block closes the socket and removes the reader from that vector. close ends
 * the loop through the running flag when called on the reader's own thread, and otherwise by
 * closing the socket under a blocked read.
 */
package com.valmeren.connection.sockets;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.Message;
import com.valmeren.connection.NotHandledException;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

/** Reads messages from a socket and calls the listener onReceive method
 *  so that they can be handled
 */
class MessageReader extends Thread{
    
    /**
     * Counter used only for thread names; the first reader is named "MessageReaderThread-0".
     */
    private static int threadInstance = 0;
    Socket readingSocket;
    private BusListener listener;
    private Vector readerAdministration;
    private DataInputStream is;
    private OutputStream os;
    /**
     * Checked before each read, and cleared only by close when it runs on this reader's own
     * thread.
     */
    private boolean running = true;
    /**
     * A timeout of 0 means reads block with no limit, so a reader ends only on end of stream, an
     * IO error or close.
     */
    public static final int SOCKET_TIMEOUT = 0;    
    // input buffer size in bytes
    static final int BUFFER_SIZE = 100000;
    

    /** Put this MessageReader in the thread to die-mode, i.e stop
     */
    void close(){ 
        // From within this thread the loop ends on running; otherwise closing the socket below
        // ends the thread's read
        if (Thread.currentThread() == this){
            Thread.yield();
            running = false;
        }
        try {
            // The field is set to null after closing, so repeated calls, or a call after the run
            // loop's own cleanup, do nothing.
            if ( readingSocket == null)
                return; 
            readingSocket.close();
            readingSocket = null;
            
        } catch (IOException e) {  
            if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                Log.message("MessageReader.close(): Failed to close serving socket, exception is:");
                Log.exception(e);
            }
        }
    }
	
    MessageReader (Socket readingSocket, BusListener listener, Vector readerAdministration) throws BusException {
        super("MessageReaderThread-"+(threadInstance++));
        // Daemon thread, so open client connections do not keep the JVM alive.
        this.setDaemon(true);
        this.readingSocket = readingSocket;
        try{
            // Failure to set no-delay is only logged; reading works either way.
            readingSocket.setTcpNoDelay(true);
        }catch (SocketException e){
            if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                Log.message("Could not set tcp-no-delay: "+e);
            }
        }
        this.listener = listener;
        this.readerAdministration = readerAdministration;
        
        try {
            is = new DataInputStream( new BufferedInputStream(readingSocket.getInputStream(), BUFFER_SIZE) );
            readingSocket.setSoTimeout(SOCKET_TIMEOUT);
            // Added only after the stream opened, so a reader whose constructor throws never
            // enters the shared vector.
            readerAdministration.addElement(this);
        } catch (IOException e) {
            throw new BusException("Could not open stream on current serving socket " + e);
        }
        
        // Print all existing threads
        if((Log.MASK&Log.FULL)==Log.FULL){
          Log.message("All threads:");
          // Only the first 100 threads fit; Thread.enumerate leaves out any beyond the array
          // length.
          Thread lArray[] = new Thread[100];
          int count = Thread.enumerate(lArray);
          for (int i = 0; i < count; i++){
            String lClass = lArray[i].getClass().getName();
            String lName = lArray[i].getName();
            Log.message(i + ") " + lClass + " " + lName);
          }
        }

    
    } /* Constructor */
    
    private void closeSocketAndRemoveReaderFromAdministration() {
        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
            Log.message("Closing socket reader");
        }
        try{
            if ( readingSocket != null){
                readingSocket.close();
                readingSocket = null;
            }
            // Runs even when close already set the socket to null, so the reader still leaves the
            // shared vector.
            readerAdministration.removeElement(this);    
        } catch (IOException e) {  
            if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                Log.message("MessageReader.closeSocket....(): Failed to close serving socket, exception is:");
                Log.exception(e);
            }
        }
    }
    
	public void run(){
        try {
            while(running){
                try{
                    // Blocks for the next framed message; end of stream or a socket closed by
                    // close raises IOException here.
                    Message msg = MessageProtocol.read(is);
                    if((Log.MASK&Log.CONNECTION)==Log.CONNECTION){
                      Log.message("Received a message of size "+msg.getText().length+" on "+readingSocket);
                      if((Log.MASK&Log.FULL)==Log.FULL)
                        Log.message(msg.toString());
                    }
                    
                    
                    // Receiver: hand the message to the listener
                    if(listener!=null)  try{
                        // A NotHandledException drops only this message, and the reader keeps
                        // reading.
                        listener.onReceive(msg);
                    }catch (NotHandledException e) {
                        if((Log.MASK&Log.CONNECTION)==Log.CONNECTION)
                            Log.message("Listener did not handle message. Ignoring it. Exception: "+e);
                    }
                } catch (InterruptedIOException iioe){ 
                    if((Log.MASK&Log.CONNECTION)==Log.CONNECTION)
                        Log.message("MessageReader.run(): Ignoring InterruptedIOEXception.");
                    // Both IO cases end the loop, and the finally block then closes the socket.
                    break;
                } catch (IOException e) {
                    if((Log.MASK&Log.CONNECTION)==Log.CONNECTION)
                        Log.message("MessageReader.run(): Ignoring IO Exception.");
                    break;
                }
            
            } // MsgReading Loop
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {   
            Log.exception(t);
        }
        finally{
            closeSocketAndRemoveReaderFromAdministration();
        }
	}  
	
    
} /* MessageReader */
