package com.valmeren.services.activation.utils;

import com.valmeren.services.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listen on a port and get the ASM reply message
 */
public class ASMReply extends Thread {

    ServerSocket m_sReply = null;
    Synchronize m_notifyClass = null;
    ASMReply m_extraReply = null;
    private static final String PROPERTY_ACTIVATION_TIMEOUT = "com.ow.activation.timeout";
    private static final int DEFAULT_TIMEOUT = 90000;

    int ListenPort = 0; 
    int SwappedListenPort = 0; 

    public void close() {
        try {
            // Closing the socket ends the thread's accept.
            if (m_sReply != null)
                m_sReply.close();  
            if (m_extraReply == null) 
                return; 
            m_extraReply.close();
        } catch (IOException e) {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message("Error closing socket " + m_sReply.toString());
            }
        }
    }
    


    /**
     * Constructor. Listens on a free port; on Windows also listens on a
     * second port whose number has its two bytes swapped.
     * 
     * @param notifyClass  The object which gets the ASM reply
     */
    public ASMReply(Synchronize notifyClass) {
        String portStr;
        try {
            this.m_notifyClass = notifyClass;
            m_sReply = new ServerSocket(0);
            ListenPort  = m_sReply.getLocalPort(); 
            start();

            if (Windows.isWindows()) { 
                try { 
                    portStr = Integer.toHexString(ListenPort); 
                    if (portStr.length() == 3) 
                        portStr = "0" + portStr; 

                    portStr = portStr.substring(2,4) + portStr.substring(0,2);
                    SwappedListenPort = Integer.parseInt(portStr, 16); 

                    m_extraReply = new ASMReply(this.m_notifyClass, SwappedListenPort);

                } catch (Exception e) { 
                    //assume the port does not exist 
                }
            }            
        } catch (IOException e) {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message("Error creating socket, " + e.getMessage());
            }
        }
    }


    /**
     * Constructor. Will instantiate a ASM alias with the specified port
     * 
     * @param notifyClass  The object which gets the ASM reply
     * @param port  TCP port number if for which we are listening for an ASM reply
     */
    public ASMReply(Synchronize notifyClass,int port) {
        try {
            ListenPort = port; 
            this.m_notifyClass = notifyClass;
            m_sReply = new ServerSocket(ListenPort);
            start();
        } catch (IOException e) {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message("Error creating socket ");
            }
        }
    }



    /**
     * Returns the number milliseconds to wait for an ASM reply
     * @return number of milliseconds to wait
     */
    public static int getActivationReplyTimeout() {
		
        int timeout = DEFAULT_TIMEOUT;
		String timeoutStr  = System.getProperty(PROPERTY_ACTIVATION_TIMEOUT);
        if (timeoutStr != null && timeoutStr.length() > 0) {
			try {
                timeout = Integer.parseInt(timeoutStr);
            } catch (Exception e) {
		    	// bad int in property
			}
		}
		if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) 
			Log.message("Will wait for " + timeout + " milliseconds for an activation reply");
		
		return timeout;
	}

    

    /**
     * Grabs the data on the port and calls back the object which is 
     * waiting with the results;
     */
    public void run() {
        Socket s = null;
  
        try {
           if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) 
               Log.message("Waiting for reply on socket " + m_sReply.toString());

            //wait for reply
            s = m_sReply.accept();
            
            //get the data
            InputStream inStream = s.getInputStream();
            DataInputStream d = new DataInputStream(inStream);

			byte[] answer = new byte[4096];
            //skip header (last section of it is protocol version)
            d.skipBytes(11);
			short proto = d.readShort();
            
            if (proto < 3) {
                d.skipBytes(6);
            } else {
                d.skipBytes(8); //protocol 3 and above has a longer header
            }

			ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            byte b;
            while ((b = d.readByte()) !=  (byte)0) {
                byteArray.write(b);
            }
            String answeredMsg = byteArray.toString();    
            int answerLength = answeredMsg.length();;
			
            //log the reply size
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message("got reply (ASM ver=" + proto +")("+ answerLength + " bytes) on port "  + m_sReply.getLocalPort() ); 
            }
            
            //wake up the guy listening
            m_notifyClass.putReply(answeredMsg);
            
            //write a reply to the socket
            OutputStream outStream = s.getOutputStream();
            DataOutputStream o = new DataOutputStream(outStream);
            o.writeShort(proto);  //return same protocol version
            if (proto < 3) {
                o.writeShort(4);      
            } else{
                o.writeInt(4);      
            }
            o.writeShort(0);      
            o.writeShort(0);            

        } catch (IOException e) {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION) {
                Log.message("Error in waiting for reply, " + e.getMessage());
            }
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }


    /**
     * @return The port number for which the listener thread listens to 
     */
    public int getPort() {
        return ListenPort; 
    }


    /**
     * Method to return the byte-swapped port used on Windows. 
     * @return the reversed port number 
     */
    int getReversedPort() {
        return SwappedListenPort;
    }

} // end class AsmReply
