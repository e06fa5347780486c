/*
 * Stores bus components with an activation entry in the file directory, then opens a client
 * Connection to each so that activation starts a James server. One server runs as a separate
 * process from a command line, the other inside this JVM. Each test checks that the server's port
 * accepts connections afterwards. The inproc test then finds the new idle timer thread by its
 * class, forces its expiry and waits for the port to close. The timeout property and james.cfg are
 * written before all tests, and any child process whose command line names James is killed after
 * them.
 */
package com.garrarix.b3.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.exception.BusException;
import com.valmeren.java.james.James;
import com.valmeren.services.activation.ActivationHosts;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * A client's Connection to a component that is started on demand: James through ExecCmd (a
 * command line) and inproc (in this JVM). The server is refused a licence, so it answers the
 * client's deactivation with its licence error and ends by its idle timeout.
 */
@ExtendWith(FileDirectorySettings.class)
class ServerActivationTest {

    @BeforeAll
    static void settings() throws Exception {
        System.setProperty("bus.bdf.manager.timeout", "10000");
        // james.cfg goes into the directory folder, which both tests make the server's user.dir.
        ChildJvm.write(new File(FileDirectorySettings.DIR, "james.cfg"), "Math java.lang.Math\n");
    }

    @AfterAll
    static void endStartedServers() {
        // The exec test's server is a child process outside this JVM; matching on the James class
        // name limits the forced kill to those children.
        ProcessHandle.current().children().filter(p -> p.info().commandLine().orElse("").contains(James.class.getName()))
            .forEach(p -> p.destroyForcibly());
    }

    /**
     * Stores a component on a free port with a server timeout of one minute, the least there is.
     */
    static BusComponent store(String id, String type, String serviceReference) throws Exception {
        // A fresh free port for each component keeps the two tests' listeners apart.
        int port = ActivationHosts.freePort();
        BusComponent bc = new BusComponent(id, "uid=tester");
        ConnectionPoint cp = new ConnectionPoint("cn=cp, " + id, URI.createURI("bidisocket://127.0.0.1:" + port + "/"));
        cp.setPreferredConnection("true");
        bc.setConnectionPoints(new Vector(List.of(cp)));
        // The "1" is the server timeout, which the inproc test reads back from the timer as one
        // minute.
        bc.setActivation(new Activation(serviceReference, type, "1", null));
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(bc);
        // The component is read back from the directory and returned, so callers work with the
        // stored version.
        return new DirectoryServiceProvider().getDirectoryService().retrieveBusComponent(id);
    }

    /**
     * Connects; the server answers the deactivation that closing sends with its licence error.
     */
    static void connectAndClose(BusComponent bc) throws Exception {
        Connection client = new Connection(bc, BoiToolkit.getDefaultToolkit().createUserSession());
        // The connection's server component must match the stored one by identifier.
        assertEquals(bc.getIdentifier(), client.getServerComponent().getIdentifier());
        // close must throw a BusException; returning normally fails the test.
        BusException refused = assertThrows(BusException.class, client::close);
        assertTrue(refused.getMessage().contains("No Valid Server License"), refused.getMessage());
    }

    static boolean accepts(int port) {
        // A connect that succeeds means a listener is on the port; any IOException, refused or
        // not, counts as not accepting.
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    void execCmdStartsJamesWithItsAsmPortAndTheClientConnects() throws Exception {
        // The command runs the java launcher for the directory folder with that folder as user.dir
        // and starts James with its asm port option; %PORT% and %BUSC% are stored literally in the
        // service reference.
        String command = String.join(" ", ActivationHosts.java(FileDirectorySettings.DIR)) + " -Duser.dir=" + FileDirectorySettings.DIR + " "
            + James.class.getName() + " -asmp %PORT% %BUSC%";
        BusComponent bc = store("cn=JamesExec,o=Bus", "ExecCmd", command + "#;#");
        connectAndClose(bc);
        // The port checked is the one store picked, read from the component's preferred
        // connection.
        assertTrue(accepts(bc.getPreferredConnection().getURI().getPort()));
    }

    static Set<Thread> timers() {
        Set<Thread> timers = Thread.getAllStackTraces().keySet();
        // getAllStackTraces builds a new map for this call, so removing from its key set affects
        // nothing else; timer threads are matched by class name.
        timers.removeIf(t -> !t.getClass().getName().equals(ServerRuntimeImpl.class.getName() + "$Timer"));
        return timers;
    }

    @Test
    void inprocStartsJamesInThisJvmWhoseIdleTimeoutEndsIt() throws Exception {
        BusComponent bc = store("cn=JamesInproc,o=Bus", "inproc", "java-owserver");
        int port = bc.getPreferredConnection().getURI().getPort();
        // The timers running before the connect are subtracted later, so only the one this
        // activation starts remains.
        Set<Thread> before = timers();
        String dir = System.getProperty("user.dir");
        // user.dir points at the directory folder, where james.cfg lies, while the server starts
        // in this JVM, and the finally restores it even if the connect fails.
        System.setProperty("user.dir", FileDirectorySettings.DIR.getPath());
        try {
            connectAndClose(bc);
        } finally {
            System.setProperty("user.dir", dir);
        }
        assertTrue(accepts(port));

        // the idle timer runs for the component's timeout (a minute); its expiry stops the server
        Set<Thread> started = timers();
        // Exactly one new timer must appear.
        started.removeAll(before);
        assertEquals(1, started.size());
        Thread timer = started.iterator().next();
        // m_time and m_f are private fields of the timer class, read by reflection; m_time must
        // equal the 1 stored as the component's timeout.
        Field minutes = timer.getClass().getDeclaredField("m_time");
        Field runtime = timer.getClass().getDeclaredField("m_f");
        minutes.setAccessible(true);
        runtime.setAccessible(true);
        assertEquals(1, minutes.getInt(timer));
        ((ServerRuntimeImpl) runtime.get(timer)).timeExpired();
        // Calling timeExpired on the runtime the timer holds ends the server without waiting the
        // minute; the timer thread must then end within five seconds.
        timer.join(5000);
        assertFalse(timer.isAlive());
        // The listener may close slightly later, so the port is polled up to 50 times at 100 ms,
        // five seconds in all.
        for (int i = 0; i < 50 && accepts(port); i++)
            Thread.sleep(100);
        assertFalse(accepts(port));
    }
}
