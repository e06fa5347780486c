/*
 * Stores one bus component per test whose inproc activation constructs InprocServer, then drives
 * ConnectionFactory's give and release under the shared, limitedshared and limitedconnection
 * policies. Each construction counts as an opened connection, and each control:deactivate request
 * at the shared TestPeer counts as a closed one. pool() resets both counts. The peer and counters
 * are static and shared by all tests, so each test relies on pool() having reset them first.
 */
package com.garrarix.b3impl.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.b3.server.ServerActivationCallBack;
import com.garrarix.b3impl.boi1.UserSession;
import com.valmeren.bdf.TestPeer;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.ActivationCallBackInproc;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.file.FileDirectorySettings;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The pooling policies of the activation, seen from the server: each connection the pool opens
 * activates the server in this JVM (inproc), each one it closes sends it a deactivate.
 */
@ExtendWith(FileDirectorySettings.class)
class PoolPoliciesTest {

    /**
     * Static, because InprocServer is constructed by the activation, not by the test, and reaches
     * the peer and the counter only through these fields.
     */
    static TestPeer s_peer;
    static int s_started;
    static final ConnectionFactory f = ConnectionFactory.getInstance();
    /**
     * Every connection in these tests is asked for with this one session.
     */
    static final UserSession s_session = new UserSession(null);

    /** The server that the inproc activation starts: it answers as the test peer. */
    public static class InprocServer {
        public InprocServer(String name, ServerActivationCallBack callBack) {
            // Each construction counts as one opened connection, and the callback is given the
            // peer's component.
            s_started++;
            ((ActivationCallBackInproc) callBack).setBusComponent(s_peer.component);
        }
    }

    @BeforeAll
    static void startPeer() throws Exception {
        s_peer = new TestPeer("cn=PoolPeer,o=Bus", "socket");
    }

    @AfterAll
    static void stopPeer() throws Exception {
        s_peer.close();
    }

    static String pool(String name, String policy) throws Exception {
        String id = "cn=" + name + ",o=Bus";
        BusComponent bc = new BusComponent(id, "uid=tester");
        bc.setCompanyNumber("570");
        // Every pool's connection point uses the peer's URI, so all policies reach the same peer.
        ConnectionPoint cp = new ConnectionPoint("cn=cp, " + id, s_peer.component.getPreferredConnection().getURI());
        cp.setPreferredConnection("true");
        bc.setConnectionPoints(new Vector(List.of(cp)));
        // The policy string is stored in the activation, with InprocServer as the class the inproc
        // activation constructs.
        bc.setActivation(new Activation(InprocServer.class.getName(), "inproc", "5", policy));
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(bc);
        // The counters are reset after the store, so each test sees only its own opens and closes.
        s_started = 0;
        s_peer.requests.clear();
        return id;
    }

    /** How many connections were opened and closed. */
    static String opened() {
        // Closes are counted as exact control:deactivate entries in the peer log; one of each
        // gives "1 opened, 1 closed".
        return s_started + " opened, " + Collections.frequency(s_peer.requests, "control:deactivate") + " closed";
    }

    @Test
    void sharedGivesOneConnectionUntilItsLastRelease() throws Exception {
        String id = pool("PoolShared", "shared");
        Connection c1 = f.giveConnection(id, s_session), c2 = f.giveConnection(id, s_session);
        // Under shared, both requests get the same object, and it closes only when the second
        // release ends its last use.
        assertSame(c1, c2);
        f.releaseConnection(c1);
        assertEquals("1 opened, 0 closed", opened());
        f.releaseConnection(c2);
        assertEquals("1 opened, 1 closed", opened());
        // After that close, a new request opens a fresh connection.
        assertNotSame(c1, f.giveConnection(id, s_session));
        assertEquals("2 opened, 1 closed", opened());
    }

    @Test
    void limitedSharedGivesEachConnectionToNUsers() throws Exception {
        // limitedshared:2 lets two users share a connection: requests 0-1, 2-3 and 4 go to three
        // different connections.
        String id = pool("PoolLimited", "limitedshared:2");
        Connection[] c = new Connection[5];
        for (int i = 0; i < c.length; i++)
            c[i] = f.giveConnection(id, s_session);
        assertSame(c[0], c[1]);
        assertSame(c[2], c[3]);
        assertEquals(3, new java.util.HashSet(List.of(c)).size());
        f.releaseConnection(c[0]);
        f.releaseConnection(c[1]);
        // Releasing both users of the first connection closes it: 3 opened, 1 closed.
        assertEquals("3 opened, 1 closed", opened());
        // the first slot is free again, and gets a new connection
        Connection again = f.giveConnection(id, s_session);
        // The freed place gets a fourth connection, not the closed one.
        assertNotSame(c[0], again);
        assertEquals("4 opened, 1 closed", opened());
        f.releaseConnection(again);
        for (int i = 2; i < c.length; i++)
            f.releaseConnection(c[i]);
        // The new one, the connection shared by c[2] and c[3], and c[4]'s each close once, making
        // 4 closed.
        assertEquals("4 opened, 4 closed", opened());
    }

    @Test
    void limitedConnectionOpensUpToMaxAtTheThresholdAndClosesAfterTheTimeout() throws Exception {
        // As the asserts show, requests 0-1 share one connection and 2-3 a second; no third is
        // opened, so the fifth joins the first.
        String id = pool("PoolLimitedConnection", "limitedconnection:2:2:1");
        Connection[] c = new Connection[5];
        for (int i = 0; i < c.length; i++)
            c[i] = f.giveConnection(id, s_session);
        assertSame(c[0], c[1]);
        assertNotSame(c[0], c[2]);
        assertSame(c[2], c[3]);
        // at the maximum the least used one is shared further
        assertSame(c[0], c[4]);
        f.releaseConnection(c[0]);
        f.releaseConnection(c[1]);
        f.releaseConnection(c[4]);
        // the idle one is taken again before its timeout: its closing is called off
        Connection again = f.giveConnection(id, s_session);
        assertSame(c[0], again);
        f.releaseConnection(again);
        f.releaseConnection(c[2]);
        f.releaseConnection(c[3]);
        // Releases do not close at once under this policy; both connections are still open after
        // every use has been released.
        assertEquals("2 opened, 0 closed", opened());
        // The closes come from idle timers after the timeout, so the test polls for up to ten
        // seconds.
        for (int i = 0; i < 100 && !opened().endsWith("2 closed"); i++)
            Thread.sleep(100);
        assertEquals("2 opened, 2 closed", opened());
    }

    @Test
    void aLimitedConnectionPolicyWithoutItsTimeoutIsRefused() throws Exception {
        // Two arguments where three are needed make giveConnection throw, and the message echoes
        // the policy string.
        String id = pool("PoolNoTimeout", "limitedconnection:2:5");
        BusException e = assertThrows(BusException.class, () -> f.giveConnection(id, s_session));
        assertEquals("Invalid arguments for 'limitedconnection' policy, arguments limitedconnection:2:5'", e.getMessage());
    }

    @Test
    void aTimerThatExpiresWhileItsIdleConnectionIsTakenAgainLeavesItOpen() throws Exception {
        // A timeout of 0 makes the idle timer expire at once, so the test can catch a timer
        // expiring while the connection is taken again.
        String id = pool("PoolTakenAgain", "limitedconnection:1:1:0");
        BusComponent bc = new DirectoryServiceProvider().getDirectoryService().retrieveBusComponent(id);
        // The policy and a PooledConnection are built directly so that the timer of slot 0 can be
        // reached.
        IPoolPolicy policy = PoolPoliciesImpl.getInstance(bc, false);
        PooledConnection pc = new PooledConnection(bc, s_session, policy);
        Connection c = policy.GetReference(pc);
        PoolPoliciesImpl.Timer timer;
        // Holding the policy's monitor keeps the expired timer from acting: it blocks on the
        // policy while GetReference hands out the same connection again.
        synchronized (policy) {
            policy.ReleaseReference(pc, c);
            timer = pc.getTimer(0);
            // the timer has slept its 0 s and waits for the policy
            while (timer.getState() != Thread.State.BLOCKED)
                Thread.sleep(10);
            assertSame(c, policy.GetReference(pc));
        }
        // Once the monitor is released, the timer finds the connection in use again and ends
        // without closing it: one reference, no deactivate.
        timer.join();
        assertEquals(1, pc.getNrReferences(0));
        assertEquals("1 opened, 0 closed", opened());
        // This final release starts a new timer, which this time closes the connection.
        policy.ReleaseReference(pc, c);
        for (int i = 0; i < 100 && !opened().endsWith("1 closed"); i++)
            Thread.sleep(100);
        assertEquals("1 opened, 1 closed", opened());
    }
}
