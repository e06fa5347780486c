/*
 * Checks the jms transport end to end over the broker that JNDI provides. The first test stores a
 * server component with a get queue, runs a Middleware whose callback replies to each request, and
 * sends through a client Connection whose connection point names no get queue, so its reply-to
 * carries a guid. The second writes malformed messages straight to the server queue with plain JMS
 * and expects each one on the dead letter queue with none delivered. The third checks the parse
 * errors of bad connection-point URIs.
 */
package com.garrarix.owimpl.b3.jms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.helpers.ParserFactory;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.BusDoc;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.parser.EventDelegator;
import com.valmeren.connection.Message;
import com.valmeren.connection.Middleware;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.BusProperties;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The jms transport over the in-JVM ActiveMQ broker that jndi.properties names.
 */
@ExtendWith(FileDirectorySettings.class)
class JmsConnectionTest {

    static final String SERVER = "cn=JmsServer,o=Bus";

    /**
     * Builds the server component with one preferred connection point that reads requests from the
     * queue named cn=serverQueue; both of the first two tests use it.
     */
    static BusComponent server() throws Exception {
        BusComponent bc = new BusComponent(SERVER, "uid=tester");
        ConnectionPoint cp = new ConnectionPoint("cn=jms, " + SERVER, URI.createURI("jms://v1.0/#get(queue(name=\"cn=serverQueue\"))"));
        cp.setPreferredConnection("true");
        // The component takes its connection points as a raw Vector.
        bc.setConnectionPoints(new Vector(List.of(cp)));
        return bc;
    }

    @Test
    void aClientsRequestReachesTheServerQueueAndTheReplyComesBackThroughItsTemporaryQueue() throws Exception {
        // The component is stored and read back, so the server runs on the component as the
        // directory returns it.
        Directory directory = new DirectoryServiceProvider().getDirectoryService();
        directory.storeBusComponent(server());
        BusComponent found = (BusComponent) directory.retrieveBusComponent(SERVER);
        BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
        // A one-element array lets the callback reach the Middleware it is passed to, since
        // server[0] is only assigned after construction returns.
        Middleware[] server = new Middleware[1];
        server[0] = new Middleware(found, m -> {
            try {
                // The raw request is queued before the reply is built, so its reply-to can be
                // checked even if building the reply fails.
                requests.add(new String(m.getText(), "UTF-8"));
                EventDelegator handler = new EventDelegator();
                Parser parser = ParserFactory.makeParser();
                parser.setDocumentHandler(handler);
                // The request bytes are parsed into a BusDoc through EventDelegator, and the reply
                // is created from that BusDoc.
                parser.parse(new InputSource(new ByteArrayInputStream(m.getText())));
                BusDoc reply = handler.getBusDoc().createReply();
                Message out = reply.toMessage();
                // The reply is addressed to the URI held by the reply header's receiver, and
                // getConnected opens a connection to it.
                out.setURI(reply.getHeader().getReceiver().getSentTo());
                server[0].getConnected(out.getURI()).send(out);
            } catch (Exception e) {
                // Errors are printed, not rethrown, because the callback has no caller to hand
                // them to.
                e.printStackTrace();
            }
        });
        // the anonymous client component gets this connection point: no get queue, so a temporary one
        System.setProperty(BusProperties.DEFAULT_CONNECTION_POINT, "jms://v1.0/#");
        Connection client = null;
        try {
            client = new Connection(found, (IUserInfo) null);
            BusDoc request = new BusDocFactoryImpl().createBusDoc();
            // Waits up to 10000 ms for the reply.
            BusDoc reply = client.sendAndWaitForAnswer(request, 10000);
            // The reply can only come after the callback has queued the request, so a one-second
            // poll is enough.
            String received = requests.poll(1, TimeUnit.SECONDS);
            // A guid term in the reply-to shows that a temporary reply queue was created.
            assertTrue(received.contains("<reply-to>jms://v1.0/#guid=\""), received);
            // Matching correlation ids tie the reply to this request.
            assertEquals(request.getHeader().getCorrelationId(), reply.getHeader().getCorrelationId());
        } finally {
            System.getProperties().remove(BusProperties.DEFAULT_CONNECTION_POINT);
            if (client != null)
                client.close();
            server[0].close();
        }
    }

    @Test
    void aMessageThatTheReaderRejectsLandsOnTheDeadLetterQueue() throws Exception {
        BlockingQueue<Message> delivered = new LinkedBlockingQueue<Message>();
        // Every message that reaches the callback lands in delivered, and the test expects none
        // to.
        Middleware server = new Middleware(server(), delivered::add);
        InitialContext jndi = new InitialContext();
        // Plain JMS objects from JNDI bypass the transport, so bodies can be written in shapes the
        // transport would not produce.
        QueueConnection connection = ((QueueConnectionFactory) jndi.lookup("cn=defaultQueueConnectionFactory")).createQueueConnection();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            QueueSender sender = session.createSender((Queue) jndi.lookup("cn=serverQueue"));
            javax.jms.Message text = session.createTextMessage("<busdoc/>");
            // The kind property labels each message, so the order on the dead letter queue can be
            // checked.
            text.setStringProperty("kind", "text");
            sender.send(text);
            // magic, major, minor, length, data: each wrong in one place
            Object[][] bodies = { { "magic", "B3JX", 1, 4 }, { "version", "B3JM", 2, 4 }, { "short", "B3JM", 1, 8 } };
            for (Object[] body : bodies) {
                BytesMessage m = session.createBytesMessage();
                m.writeBytes(((String) body[1]).getBytes("US-ASCII"));
                m.writeInt((Integer) body[2]);
                m.writeInt(1);
                m.writeInt((Integer) body[3]);
                m.writeBytes("abcd".getBytes("US-ASCII"));
                m.setStringProperty("kind", (String) body[0]);
                sender.send(m);
            }
            // This connection must be started before its receiver can take anything, and by then
            // all four messages have been sent.
            connection.start();
            QueueReceiver dlq = session.createReceiver((Queue) jndi.lookup("cn=deadLetterQueue"));
            StringBuilder kinds = new StringBuilder();
            // Exactly four reads of up to 10 s each; a missing message appends "none" and breaks
            // the expected string.
            for (int i = 0; i < 4; i++) {
                javax.jms.Message dead = dlq.receive(10000);
                kinds.append(dead == null ? "none" : dead.getStringProperty("kind")).append(' ');
            }
            // The dead-letter order matches the sending order: the text message first, then the
            // three bytes messages.
            assertEquals("text magic version short ", kinds.toString());
            assertEquals(0, delivered.size());
        } finally {
            connection.close();
            server.close();
        }
    }

    @Test
    void malformedUrisGiveTheirParseErrors() throws Exception {
        String[][] cases = {
            { "jms:///#", "JMS URI is not versioned" },
            { "socket://localhost/#", "Expected protocol jms but found protocol socket" },
            { "jms://v1.0/#get(queue(name=cn))", "Expected a quoted string but found 'c' at position 16" } };
        for (String[] c : cases) {
            ConnectionPoint cp = new ConnectionPoint("cn=bad", URI.createURI(c[0]));
            // The parse happens in initialize, not when the URI is created, so createURI accepts
            // all three.
            BusException e = assertThrows(BusException.class, () -> new JmsConnection().initialize(cp), c[0]);
            assertTrue(e.getMessage().startsWith("Could not parse connection point: " + c[1]), e.getMessage());
        }
    }
}
