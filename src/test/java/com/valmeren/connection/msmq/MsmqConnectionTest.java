/*
 * Starts MsmqEchoServer in a child JVM on the SERVER queue, waits for its READY line, and then
 * sends requests whose first line names the queue to answer to, checking each echo that comes
 * back. Parent and child find the same queues through the eibmsmq.dir property, which is set
 * before any connection is made and passed to the child together with java.library.path. The test
 * ends by closing the child's standard input and expecting exit code 0.
 */
package com.valmeren.connection.msmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.valmeren.connection.BusListener;
import com.valmeren.connection.Message;
import com.valmeren.connection.Middleware;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.URI;
import com.valmeren.services.runtime.ChildJvm;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The msmq transport over the stand-in of the native library (java.library.path must hold
 * libeibmsmq.so): a server in another JVM answers a client through queues in a temporary folder.
 */
class MsmqConnectionTest {

    static final URI SERVER = uri("msmq://localhost/private$/echo");
    static final URI CLIENT = uri("msmq://localhost/private$/client");

    @TempDir
    File dir;

    /**
     * Wraps the checked failure so that the URIs can be static constants.
     */
    static URI uri(String text) {
        try {
            return URI.createURI(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static BusComponent component(String id, URI uri) {
        BusComponent bc = new BusComponent(id, "uid=test");
        Vector cps = new Vector();
        cps.addElement(new ConnectionPoint("cn=msmq, " + id, uri));
        bc.setConnectionPoints(cps);
        return bc;
    }

    static Message request(String text) throws Exception {
        // The body's first line is the CLIENT queue URI; the echo server answers there, so every
        // reply, including the one to the send-only connection, reaches the middleware's listener.
        Message m = new Message((CLIENT + "\n" + text).getBytes("UTF-8"));
        m.setURI(SERVER);
        return m;
    }

    @Test
    void serverInAnotherProcessAnswersAndASendOnlyQueueOnlySends() throws Exception {
        // Set before the Middleware is built, so the client's queues are also created in the
        // temporary folder.
        System.setProperty("eibmsmq.dir", new File(dir, "queues").getPath());
        String[] jvmArgs = { "-Djava.library.path=" + System.getProperty("java.library.path"), "-Deibmsmq.dir=" + System.getProperty("eibmsmq.dir") };
        Process server = ChildJvm.start(dir, jvmArgs, MsmqEchoServer.class, SERVER.toString());
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
            // Waits for the server to report that it is ready before any request is sent.
            assertEquals("READY", out.readLine());

            final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<String>();
            BusListener collect = message -> replies.add(message.toString());
            BusComponent client = component("cn=Client,o=Bus", CLIENT);
            client.isClientComponent(true);
            // The client reads its CLIENT queue, where the server's answers arrive.
            Middleware middleware = new Middleware(client, collect);
            middleware.getConnected(SERVER).send(request("hello"));
            assertEquals("echo:hello", replies.poll(10, TimeUnit.SECONDS));

            // a connection point without a queue path: no reader, but it sends
            Connection sendOnly = new Connection();
            sendOnly.initialize(component("cn=Sender,o=Bus", uri("msmq://localhost/")));
            sendOnly.installBusListener(collect);
            sendOnly.open();
            // With no queue path the connection starts no reader, so its thread ends almost at
            // once; join waits up to 5000 for that to happen.
            sendOnly.join(5000);
            assertFalse(sendOnly.isAlive());
            sendOnly.send(request("one way"));
            // The answer arrives through the middleware, which is still open and reading CLIENT,
            // because the request names that queue.
            assertEquals("echo:one way", replies.poll(10, TimeUnit.SECONDS));
            sendOnly.close();
            middleware.close();

            // Closing the child's standard input tells it to stop; its exit code must be 0, and if
            // it is not, its remaining output is shown.
            server.getOutputStream().close();
            assertEquals(0, server.waitFor(), ChildJvm.read(server.getInputStream()));
        } finally {
            // destroy also ends the child when an earlier assertion failed, and clearing the
            // property keeps it from reaching other tests.
            server.destroy();
            System.clearProperty("eibmsmq.dir");
        }
    }
}
