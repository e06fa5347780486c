/*
 * Starts James from its main in child JVMs and checks it from outside. The tests store a component
 * with a bidisocket connection point in the file directory, start James on it, then run a client
 * in another child JVM or read what James prints. Every started James is kept in s_children and
 * forcibly ended after all tests. writeTheConfiguration writes james.cfg once before any test, and
 * store and args are also used by JamesServerImplTest.
 */
package com.valmeren.java.james;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.BoiException;
import com.valmeren.bd.tableinfo.TableInfoManager;
import com.valmeren.bd.tableinfo.TablesQuery;
import com.valmeren.services.activation.utils.ASMReply;
import com.valmeren.services.activation.utils.Synchronize;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * James started from its main in a child JVM, on a component of the file directory.
 */
@ExtendWith(FileDirectorySettings.class)
class JamesTest {

    /**
     * The settings of the child JVMs (a method: the client process must not load the extension).
     */
    static String[] args() {
        // Only the first of the extension's child arguments is kept, plus a 10 s manager timeout.
        return new String[] { FileDirectorySettings.CHILD_ARGS[0], "-Dbus.bdf.manager.timeout=10000" };
    }

    /**
     * A synchronized Vector of every started James, so endChildren can kill them even after a test
     * fails partway.
     */
    static final List<Process> s_children = new Vector<Process>();

    @BeforeAll
    static void writeTheConfiguration() throws Exception {
        // James reads james.cfg from its working directory
        ChildJvm.write(new File(FileDirectorySettings.DIR, "james.cfg"), "calc " + JamesServerImplTest.Calc.class.getName() + "\n");
    }

    @AfterAll
    static void endChildren() throws Exception {
        // destroyForcibly and then waitFor, so each child has really exited before the tests end.
        for (Process p : s_children)
            p.destroyForcibly().waitFor();
    }

    static Process james(String... args) throws Exception {
        // Runs James.main in the directory folder with args() as JVM settings; the process is
        // recorded before it is returned.
        Process p = ChildJvm.start(FileDirectorySettings.DIR, args(), James.class, args);
        s_children.add(p);
        return p;
    }

    /**
     * Stores a component whose bidisocket port the server picks (and writes back to the directory).
     */
    static BusComponent store(String id, Activation activation) throws Exception {
        BusComponent bc = FileDirectorySettings.component(id, "bidisocket://127.0.0.1/");
        // A null activation leaves the component without one, as the plain start test uses it.
        if (activation != null)
            bc.setActivation(activation);
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(bc);
        return bc;
    }

    /**
     * The client process: a DLL call through a generated business-object manager.
     */
    public static void main(String[] args) throws Exception {
        TableInfoManager manager = new TableInfoManager();
        // initialize with the component id connects the manager, and getTables makes the DLL call
        // that James answers.
        manager.initialize(args[0]);
        try {
            manager.getTables(new TablesQuery());
            System.out.println("answered");
        } catch (BoiException e) {
            System.out.println("refused: " + e.getMessage());
        }
        System.exit(0);
    }

    @Test
    void aStartedJamesListensOnItsComponentAndAnswersADllCallWithItsLicenceError() throws Exception {
        String id = "cn=James,o=Bus";
        store(id, null);
        Process james = james(id);
        // Waits until James has written its port back to the directory, so the client does not
        // look the component up too early.
        FileDirectorySettings.waitForPort(id, james);

        String out = ChildJvm.run(FileDirectorySettings.DIR, args(), JamesTest.class, id);
        assertTrue(out.contains("refused: ") && out.contains("No Valid Server License"), out);
        assertTrue(james.isAlive());
        // the licence refusal James printed at its start
        String log = new String(james.getInputStream().readNBytes(james.getInputStream().available()));
        assertTrue(log.contains("is not valid"), log);
    }

    @Test
    void wrongArgumentsGiveTheUsageAndExit1() throws Exception {
        // No arguments, and three arguments without -asmp, both count as wrong.
        for (String[] args : new String[][] { {}, { "cn=A,o=Bus", "cn=B,o=Bus", "4000" } }) {
            Process james = james(args);
            // The output is read to its end before waitFor, so a full pipe cannot keep James from
            // exiting.
            String out = ChildJvm.read(james.getInputStream());
            assertEquals(1, james.waitFor(), out);
            assertTrue(out.contains("Usage: com.valmeren.java.james.James <bus-component name> [-asmp <asm port number>]"), out);
        }
    }

    @Test
    void withAnAsmPortJamesReturnsItsComponentToTheListenerThere() throws Exception {
        String id = "cn=JamesAsm,o=Bus";
        // Stored with an ExecCmd activation; each loop pass tries one order of the -asmp flag and
        // the name.
        store(id, new Activation("James", "ExecCmd", "1", null));
        for (boolean flagFirst : new boolean[] { false, true }) {
            Synchronize reply = new Synchronize();
            // ASMReply listens on a port of its own; James is given that port with -asmp and sends
            // its component there, and Synchronize hands it to this thread.
            ASMReply listener = new ASMReply(reply);
            String port = String.valueOf(listener.getPort());
            Process james = flagFirst ? james("-asmp", port, id) : james(id, "-asmp", port);
            // Waits up to 30 s; a null reply fails with the order that was tried.
            String bc = reply.getReply(30000);
            listener.close();
            assertNotNull(bc, "no reply, flag first " + flagFirst);
            BusComponent returned = new BusComponent(bc);
            assertEquals(id, returned.getIdentifier());
            // The preferred connection of the returned component must carry the port James chose,
            // as written back to the directory.
            assertEquals(FileDirectorySettings.port(id), returned.getPreferredConnection().getURI().getPort());
            assertTrue(james.isAlive());
        }
    }
}
