package com.valmeren.connection.sockets;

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
 * <code>MessageProtocol</code> defines the communication protocol between Valmeren instances
 */
class MessageProtocol 
{
    private static final int                    STREAM_CLOSED = -1;
    private static final byte MAGIC_NUMBER     = 5;
    private static final int READ_CHUNK_SIZE   = 8192;
    private static final DefaultTimerFactory s_timerFactory = DefaultTimerFactory.getInstance();
    /**
     * Read a Bus Message out of the Data input stream
     * This is done by reading the magic number first (a mismatch is only logged) and then
     * reading the size information. Filling up a buffer with this size and 
     * constructing the message from this buffer.
     * @param stream DataInputStream to read from 
     * @return bus message read
     * @throws IOException when something went wrong.
     */
    public static Message read(DataInputStream stream) throws IOException {
        int magic_number = stream.read();
        if (magic_number == STREAM_CLOSED)
            throw new IOException("Encountered a closed message-stream ?!");
        else if(magic_number!=MAGIC_NUMBER)
            Log.message("Client uses invalid or outdated protocol");
        int bufferSize = stream.readInt();
        if (bufferSize < 0)
            throw new IOException("Invalid message size " + bufferSize);
        byte[] message = readBytes(stream, bufferSize);
        Message msg = new Message(message);
        msg.setITimer(s_timerFactory.newTimer("handle request"));
        return  msg;
    }

    private static byte[] readBytes(DataInputStream stream, int length) throws IOException {
        int chunkSize = Math.min(length, READ_CHUNK_SIZE);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (count < 0)
                throw new EOFException();
            buffer.write(chunk, 0, count);
            remaining -= count;
        }
        return buffer.toByteArray();
    }
    
    /**
     * Write a Message to the DataOutputStream. This is done by writing the <CODE>MAGIC_NUMBER</CODE>
     * first, and then write 4 bytes representing the size of the actual message, followed by writing the message itself.
     * @param stream DataOutputStream to write to
     * @param msg    the Message to send
     * @throws IOException whenever anything goes wrong, e.g when socket closed
     */
    public static void write(DataOutputStream stream, Message msg) throws IOException{
        stream.write(MAGIC_NUMBER);
        byte[] out = msg.getText();
        stream.writeInt(out.length);
        stream.write(out); 
        stream.flush();
        ITimer timer = msg.getITimer();
        if (null != timer) {
            timer.split("message sent");
        }
    }
}
