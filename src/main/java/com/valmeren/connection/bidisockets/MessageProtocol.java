package com.valmeren.connection.bidisockets;

import com.valmeren.connection.Message;
import com.valmeren.services.log.Log;
import com.valmeren.services.profiling.DefaultTimerFactory;
import com.valmeren.services.profiling.ITimer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

	/**
	 * Write and reads messages.
	 */
	class MessageProtocol {
	
	    /**
	     * The stream isn't accessible anymore.
	     */
	    private static final int STREAM_CLOSED = -1;
	
		/*
		 * Marker byte sent in front of every message
		 */	
		private static final byte MAGIC_NUMBER = (byte)0x07;
		
		/**
		 * Used to track messages through the system.
		 */
		private static final DefaultTimerFactory s_timerFactory = 
		DefaultTimerFactory.getInstance();
	
		/**
		 * Frame layout: one marker byte, a 4-byte big-endian length, then the payload. A 3-byte
		 * message takes 8 bytes on the wire.
		 */
		public static Message read(DataInputStream dis) throws java.io.IOException {
	
			int magicNo = dis.read();
	
			if(magicNo == STREAM_CLOSED) throw new IOException("Encountered a closed message-stream ?!"); 
			// A wrong marker is only logged; the length and payload are still read.
			if (magicNo != (int)MAGIC_NUMBER) {
					Log.message("Client uses invalid or outdated protocol");
			}
			int bytesLeft = dis.readInt();
			// A negative length is rejected before any buffer is allocated.
			if (bytesLeft < 0) throw new IOException("Invalid message length: " + bytesLeft);
			byte[] data = readData(dis, bytesLeft);
	
			Message msg= new Message(data);
			
			
			/* Measure the time it takes for this message to travel through the system. */
			ITimer timer = DefaultTimerFactory.newTimer("handle request");
			msg.setITimer(timer);
			return msg;
		}
	
		/**
		 * Reads the given number of bytes, growing the buffer as the data arrives.
		 */
		private static byte[] readData(DataInputStream dis, int length) throws IOException {
			// The chunk size is capped at BUFFER_SIZE, so a length of 250000 is read in chunks of
			// at most 100000 bytes.
			byte[] chunk = new byte[Math.min(length, Connection.BUFFER_SIZE)];
			ByteArrayOutputStream bos = new ByteArrayOutputStream(chunk.length);
			int remaining = length;
			while (remaining > 0) {
				int n = dis.read(chunk, 0, Math.min(remaining, chunk.length));
				// End of stream before the full payload arrives raises EOFException.
				if (n < 0) throw new EOFException();
				bos.write(chunk, 0, n);
				remaining -= n;
			}
			return bos.toByteArray();
		}
	
		public static void write(DataOutputStream dos, Message msg) throws java.io.IOException { 
	
			// Header: the magic number followed by the length of the message
			dos.write(MAGIC_NUMBER);
	
			byte [] msgData = msg.getText();
			dos.writeInt(msgData.length);
	
			dos.write(msgData);
			
			// The stream is buffered, so without this flush the frame could stay in the buffer.
			dos.flush();
			
			/** Mark message as sent for profiling */
			ITimer timer = msg.getITimer();
			if (timer != null) {
				timer.split("message sent");
			}
		}
	
	}
