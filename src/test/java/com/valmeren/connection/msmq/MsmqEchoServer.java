package com.valmeren.connection.msmq;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.Message;
import com.valmeren.connection.Middleware;
import com.valmeren.connection.NotHandledException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.URI;

import java.util.Vector;

/**
 * Started in its own JVM by MsmqConnectionTest: a server component with one msmq connection
 * point (args[0]). A request is "reply-to URI" newline "text"; the answer "echo:text" goes to
 * the reply-to URI. Prints READY once listening, and stops when its standard input closes.
 */
public class MsmqEchoServer implements BusListener {

    Middleware m_middleware;

    public void onReceive(Message request) throws NotHandledException {
        String text = request.toString();
        int nl = text.indexOf('\n');
        try {
            URI replyTo = URI.createURI(text.substring(0, nl));
            Message reply = new Message(("echo:" + text.substring(nl + 1)).getBytes("UTF-8"));
            reply.setURI(replyTo);
            m_middleware.getConnected(replyTo).send(reply);
        } catch (Exception e) {
            throw new NotHandledException(e.toString());
        }
    }

    public static void main(String[] args) throws Exception {
        BusComponent server = new BusComponent("cn=Echo,o=Bus", "uid=test");
        Vector cps = new Vector();
        cps.addElement(new ConnectionPoint("cn=Echo msmq, cn=Echo,o=Bus", URI.createURI(args[0])));
        server.setConnectionPoints(cps);
        MsmqEchoServer listener = new MsmqEchoServer();
        synchronized (listener) {
            listener.m_middleware = new Middleware(server, listener);
        }
        System.out.println("READY");
        System.out.flush();
        while (System.in.read() >= 0)
            ;
        listener.m_middleware.close();
    }
}
