/*
 * Runs Middleware servers and clients over each transport inside the test JVM, and for plain
 * sockets also from a second JVM started with ChildJvm, whose entry point is main and which looks
 * the server up in the file directory. Each message is a bare busdoc header naming its sender and
 * receiver, plus an x element holding the protocol, so every arrival can be traced to its
 * transport. The second test checks that a Middleware whose construction fails leaves the port it
 * had already opened free again.
 */
package com.valmeren.connection;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;

import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.Security;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(FileDirectorySettings.class)
class MiddlewareTest {

    static {
        // JDK 17 disables the anonymous suites that sslsocket uses; this takes effect only
        // before the first use of TLS in the JVM
        StringBuilder disabled = new StringBuilder();
        // Rebuilds the disabled list in its original order without the "anon" entry; the sslsocket
        // connection is then limited to one anonymous suite, which needs no certificates.
        for (String algorithm : Security.getProperty("jdk.tls.disabledAlgorithms").split(","))
            if (!algorithm.trim().equals("anon"))
                disabled.append(disabled.length() == 0 ? "" : ", ").append(algorithm.trim());
        Security.setProperty("jdk.tls.disabledAlgorithms", disabled.toString());
        com.valmeren.connection.sslsockets.Connection.ENABLED_CIPHER_SUITES = new String[] { "TLS_DH_anon_WITH_AES_128_GCM_SHA256" };
    }

    static ConnectionPoint cp(String uri) throws Exception {
        // The URI has no port; the Middleware picks one, and the tests read it back with uri().
        ConnectionPoint cp = new ConnectionPoint("cn=" + uri, URI.createURI(uri));
        cp.setPolicy("variable");
        return cp;
    }

    static BusComponent component(String id, ConnectionPoint... cps) {
        BusComponent bc = new BusComponent(id, "uid=tester");
        bc.setConnectionPoints(new Vector(List.of(cps)));
        return bc;
    }

    /**
     * Returns the URI of the first connection point with that protocol, or null if there is none;
     * read after the Middleware is built, it includes the chosen port.
     */
    static URI uri(BusComponent bc, String protocol) throws Exception {
        for (Enumeration e = bc.getConnectionPoints(); e.hasMoreElements();) {
            URI uri = ((ConnectionPoint) e.nextElement()).getURI();
            if (uri.getProtocol().equals(protocol))
                return uri;
        }
        return null;
    }

    static Message message(String from, String to, URI uri) throws Exception {
        // The header names the receiver and sender components, and the x element carries the
        // protocol so that the receiving side can tell which transport delivered the message.
        Message m = new Message(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><busdoc><header><receiver><component>" + to
            + "</component></receiver><sender><component>" + from + "</component></sender></header><x>"
            + uri.getProtocol() + "</x></busdoc>").getBytes("UTF-8"));
        m.setURI(uri);
        return m;
    }

    /**
     * A client component with one connection point, as b3impl.connection.Connection makes it.
     */
    static Middleware client(String id, String protocol, BusListener listener) throws Exception {
        BusComponent client = component(id, cp(protocol + "://localhost/"));
        // Marked as a client component, which the answer-over-the-same-socket check in the first
        // test depends on.
        client.isClientComponent(true);
        return new Middleware(client, listener);
    }

    /**
     * The second process: finds the server in the directory and sends to its socket.
     */
    public static void main(String[] args) throws Exception {
        // args[0] is the server's identifier, passed in by the test; the stored entry's socket
        // connection point gives the address.
        URI to = uri(new DirectoryServiceProvider().getDirectoryService().retrieveBusComponent(args[0]), "socket");
        // The parent searches the output for this line to confirm the directory gave the address
        // the server holds.
        System.out.println("found " + to);
        Middleware mw = client("cn=SocketClient", "socket", m -> { });
        mw.getConnected(to).send(message("cn=SocketClient", args[0], to));
        mw.close();
        // System.exit ends the process even if connection threads are still running.
        System.exit(0);
    }

    @Test
    void aServerReceivesOnEachTransportAndBidirectionalSocketsAnswerOnTheSameSocket() throws Exception {
        BusComponent server = component("cn=Server,o=Bus", cp("socket://localhost/"), cp("bidisocket://localhost/"),
            cp("sslsocket://localhost/"), cp("inproc://localhost/"));
        BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
        // Every message the server receives, on any transport, lands in this one queue.
        Middleware mw = new Middleware(server, received::add);
        try {
            // the chosen socket port is in the directory entry, where a second process finds it
            URI socket = uri(server, "socket");
            assertTrue(socket.getPort() > 0, socket.toString());
            // The child runs main with the server's identifier, and its output is returned so the
            // next line can check it.
            String out = ChildJvm.run(FileDirectorySettings.DIR, FileDirectorySettings.CHILD_ARGS, MiddlewareTest.class, server.getIdentifier());
            assertTrue(out.contains("found " + socket), out);
            // poll gives null after 10 seconds and String.valueOf turns that into "null", so a
            // missing message fails the assertion instead of throwing.
            assertTrue(String.valueOf(received.poll(10, TimeUnit.SECONDS)).contains("<x>socket</x>"));

            for (String protocol : new String[] { "bidisocket", "sslsocket", "inproc" }) {
                String id = "cn=" + protocol + "Client";
                BlockingQueue<Message> replies = new LinkedBlockingQueue<Message>();
                Middleware client = client(id, protocol, replies::add);
                URI to = uri(server, protocol);
                client.getConnected(to).send(message(id, server.getIdentifier(), to));
                assertTrue(String.valueOf(received.poll(10, TimeUnit.SECONDS)).contains("<x>" + protocol + "</x>"), protocol);
                // inproc is checked in one direction only.
                if (!protocol.equals("inproc")) {
                    // the client has no listening port: the answer can only come over its socket
                    mw.getConnected(to).send(message(server.getIdentifier(), id, to));
                    assertNotNull(replies.poll(10, TimeUnit.SECONDS), protocol);
                }
                // Each client is closed before the next protocol's client is made.
                client.close();
            }
        } finally {
            mw.close();
        }
    }

    static boolean freed(URI uri) throws Exception {
        // Tries to bind the port again up to 50 times, 100 ms apart, about five seconds in all; a
        // successful bind means the previous owner has let go, and try-with-resources releases the
        // probe at once.
        for (int i = 0; i < 50; i++, Thread.sleep(100)) {
            try (ServerSocket again = new ServerSocket(uri.getPort(), 1, InetAddress.getByName(uri.getHost()))) {
                return true;
            } catch (BindException e) {
                // not yet
            }
        }
        return false;
    }

    @Test
    void aServerThatCannotOpenAConnectionPointOpensNone() throws Exception {
        BusListener ignore = m -> { };
        // An unknown protocol makes the constructor throw.
        assertThrows(BusException.class, () -> new Middleware(component("cn=Gopher,o=Bus", cp("gopher://localhost/")), ignore));

        // Port 0 lets the system pick a free port, which this socket then holds, so the socket
        // connection point below cannot bind it.
        try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            // The bidisocket point comes first, so it is already open when the taken socket point
            // fails, and that is what the freed check tests.
            BusComponent bc = component("cn=Taken,o=Bus", cp("bidisocket://localhost/"),
                new ConnectionPoint("cn=taken", URI.createURI("socket://localhost:" + taken.getLocalPort() + "/")));
            assertThrows(BusException.class, () -> new Middleware(bc, ignore));
            // the port opened before the failure is let go of (by its accepting thread, soon after)
            assertTrue(freed(uri(bc, "bidisocket")));
        }
    }
}
