package com.valmeren.connection.sockets;

import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.exception.NestedBusException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;
import com.valmeren.util.MRUCache;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Sends messages to one URI over a socket that stays open between messages. The other side
 * only reads; its answers come over a socket of its own to the connection point of the sender.
 */
class MessageWriter {

    private URI uri;
    private MRUCache writers;
    private Socket socket = null;
    private DataOutputStream os = null;

    /**
     * @param uri where to send to
     * @param writers the cache this writer is kept in; a writer that fails leaves it
     */
    MessageWriter(URI uri, MRUCache writers) {
        this.uri = uri;
        this.writers = writers;
    }

    /**
     * Sends the message, opening the socket first if needed. When writing on a socket that was
     * open already fails (the other side may have closed it), a new socket is tried once.
     */
    synchronized void send(Message message) throws BusException {
        boolean wasOpen = socket != null;
        try {
            open();
            MessageProtocol.write(os, message);
            return;
        } catch (IOException e) {
            closeSocket();
            if (!wasOpen) {
                writers.remove(uri);
                throw new NestedBusException(e, "Failed to send to " + uri);
            }
            if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
                Log.message("Socket to " + uri + " failed, opening it again: " + e);
        }
        try {
            open();
            MessageProtocol.write(os, message);
        } catch (IOException e) {
            closeSocket();
            writers.remove(uri);
            throw new NestedBusException(e, "Failed to send to " + uri);
        }
    }

    /**
     * Closes the socket; a later send opens a new one.
     */
    synchronized void close() {
        closeSocket();
    }

    private void open() throws IOException {
        if (socket != null)
            return;
        if (uri.getHost() == null || uri.getPort() <= 0)
            throw new IOException("No host and port in " + uri);
        socket = new Socket(uri.getHost(), uri.getPort());
        socket.setTcpNoDelay(true);
        os = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), MessageReader.BUFFER_SIZE));
        if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
            Log.message("Opened socket to " + uri);
    }

    private void closeSocket() {
        if (socket == null)
            return;
        try {
            socket.close();
        } catch (IOException e) {
            if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION)
                Log.message("Could not close socket to " + uri + ": " + e);
        }
        socket = null;
        os = null;
    }
}
