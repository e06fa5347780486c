/*
 * Keeps outgoing socket streams in a Hashtable shared with the caller, keyed by component name.
 * register reads the component name from the sender header of an incoming message. If that name
 * has no entry yet, it builds a writer over the socket, and the writer's constructor adds itself
 * to the table. getMessageWriter reads the receiver header of an outgoing message and returns the
 * writer stored under that name, or throws BusException when there is none. Closing a writer
 * closes its socket and stream and removes its entry, so that name must be registered again before
 * it can be sent to.
 */
package com.valmeren.connection.bidisockets;

import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

class MessageWriter
{

	/**
	 * Counts messages sent by all writers; it is only incremented inside the debug logging branch
	 * of send, so it stays at zero while debugging is masked off.
	 */
	private static int s_noSent = 0;
	private Socket m_socket = null;
	private DataOutputStream m_dos = null;
	private IConnection m_connection = null;
	private Hashtable m_writers = null;
	private String m_component = null;
	
	//------------------------------------------------------------
	// Static methods
	//------------------------------------------------------------

	static MessageWriter getMessageWriter(	Message message, 
													Hashtable writers) 
	throws BusException
	{
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageWriter.getMessageWriter");
		
		String receiverComponent = getReceiverComponent(message);
		
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
			Log.message("Find writer for component " + receiverComponent);
			
		MessageWriter messageWriter = null;
		synchronized (writers)
		{
			messageWriter = (MessageWriter)writers.get(
				receiverComponent);
		}
		if (messageWriter == null)
		{
			throw new BusException("No writer for component " +
				receiverComponent);
		}
		return messageWriter;
	}

	static void close(Socket socket, Hashtable writers)
	{
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageWriter.close");
		synchronized (writers)
		{
			Enumeration writerEnum = writers.elements();
			MessageWriter messageWriter = null;		
			while (writerEnum.hasMoreElements())
			{
				messageWriter = (MessageWriter)writerEnum.nextElement();
				// Sockets are compared by identity, and only the first writer bound to this socket
				// is closed.
				if (messageWriter.m_socket == socket)
				{
					break;
				}
				messageWriter=null;		
			}
			if (messageWriter!=null)
				messageWriter.close();
		}
		
	}

	private static String getSenderComponent(Message message) 
	throws BusException
	{
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageWriter.getSenderComponent");
			
		return getComponent(message, "sender");

	}

	private static byte[] getElement(byte[] message, String element) 
	throws BusException
	{
		element.getBytes();
		// Tags are matched as raw bytes in the platform default charset; element "receiver" gives
		// the patterns <receiver> and </receiver>.
		String startElement = '<' + element + '>';
		byte[] startElementB = new String(startElement).getBytes();
		String endElement = "</" + element + '>';
		byte[] endElementB = new String(endElement).getBytes();
		int startElementStart = indexOf(message, startElementB);
		if (startElementStart<0)
		{
			throw new BusException("Tag not found: " + startElement);
		}
		int startElementEnd = startElementStart + startElementB.length;
		// The end tag is searched only after the start tag, so "<a>x</a>" with element "a" yields
		// the bytes of "x"; the first end tag after the start tag is used, so nested tags with the
		// same name are cut short.
		int endElementStart = indexOf(
			message,
			endElementB, 
			startElementEnd);
		if (endElementStart<0)
		{
			throw new BusException("Tag not found: " + endElement);
		}
		byte[] elementB = substring(message, startElementEnd, endElementStart);
		return elementB;
	}
	
	private MessageWriter(	String component, 
							Socket socket, 
							IConnection connection,
							Hashtable writers)
	throws BusException
	{
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
		{
			Log.message("MessageWriter");
			Log.message("Component is: " + component);
		}
		try
		{
			// The stream is opened before any field is set or the writer is registered, so a
			// failing socket leaves the table unchanged; 100000 is the buffer size in bytes.
			m_dos = new DataOutputStream(
				new BufferedOutputStream(
					socket.getOutputStream(),
					100000));
				
		}
		catch (IOException ex)
		{
			throw new BusException(ex);
		}
				
		m_component = component;
		m_socket = socket;
		m_connection = connection;
		m_writers = writers;
		synchronized(m_writers)
		{
			// register holds this same lock around its lookup and the construction, so two
			// registrations for one name cannot both add a writer.
			m_writers.put(component, this);
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.message("No of writers: " + m_writers.size());
		}
	}
	
	private static int indexOf(byte[] text, byte[] pattern) 
	{
		return indexOf(text, pattern, 0);
	}

	private static int indexOf(byte[] text, byte[] pattern, int fromIndex) 
	{
		// A pattern longer than the text, or a fromIndex past the last position where it fits,
		// makes the loop not run and gives -1.
		for (int i=fromIndex; i <= text.length-pattern.length; i++)
		{
			if (equals(text, i, pattern))
			{
				return i;
			}
		}
		return -1;
	}

	
	private static String getComponent(Message message, String element) 
	throws BusException
	{
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
		{
			Log.message("MessageWriter.getComponent");
			Log.message("tag: " + element);
		}
	
		// The header element is cut out first and then its component, so
		// <sender><component>A</component></sender> yields "A".
		byte[] header = getElement(message.getText(), element);
		
		byte[] componentB = getElement(header, "component");
		
		String component = new String(componentB);
		if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
		{
			Log.message("Component name is: " + component);
		}
		return component;
	}
	
	private static boolean equals(byte[] text, int start, byte[] pattern) 
	{
		for (int i=0; i<pattern.length; i++)
		{
			if (text[start + i] != pattern[i])
			{
				return false;
			}
		}
		return true;
	}

	static void register(	Message message, 
							Socket socket,
							IConnection connection,
							Hashtable writers)
	throws BusException
	{
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageWriter.register");
		String component = getSenderComponent(message);
		synchronized (writers)
		{
			MessageWriter writer = (MessageWriter)writers.get(component);
			// An existing entry is kept, so a later message from a registered component does not
			// move it to the new socket.
			if (writer==null)
			{
				if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
					Log.message("Register writer for component: " + component);
				writer = new MessageWriter(	component, 
											socket,
											connection,
											writers);
			}
		}
	}

	private static String getReceiverComponent(Message message) 
	throws BusException
	{
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageWriter.getReceiverComponent");
			
		return getComponent(message, "receiver");

	}

	//------------------------------------------------------------
	// Instance methods
	//------------------------------------------------------------

	synchronized void close()
	{
		// No more messages to send on the socket
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageWriter.close");
			
		try
		{
			m_socket.close();
			//m_dos wraps a BufferedOutputStream
			m_dos.close();
		}
		catch (IOException ex)
		{
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.exception(ex);
		}
		// The entry is removed even when closing failed, which the emptying loop in
		// ServerConnection.close depends on to finish.
		synchronized (m_writers)
		{
			m_writers.remove(m_component);
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.message("No of writers: " + m_writers.size());
					
		}
		Thread.yield();
	}

	void send(Message message) throws BusException
	{
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("MessageWriter.send");
			
		try
		{
			// An IOException is wrapped and rethrown, and the writer stays registered.
			MessageProtocol.write(m_dos, message);
		}
		catch(IOException ex)
		{
			BusException busEx = new BusException(ex);
			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
				Log.exception(busEx);
			throw busEx;
		}
		if ((Log.MASK & Log.DEBUGGING) == Log.DEBUGGING)
			Log.message("No of messages sent: " + ++s_noSent);
	}

	private static byte[] substring(byte[] text, int start, int end) 
	{
		// A negative range becomes empty, and a range running past the text returns an empty array
		// rather than a partial copy: length 5, start 3, end 7 gives an empty result.
		int length = end - start;
		if (length<0)
		{
			length = 0;
		}
		if (start+length > text.length)
		{
			return new byte[0];
		}
			
		byte[] result = new byte[length];
		for (int i=0; i<length; i++)
		{
			result[i] = text[start+i];
		}
		return result;
	}

	
}
