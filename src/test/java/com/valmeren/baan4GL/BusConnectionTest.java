/*
 * Starts the 4GL side as a FourGLServer in a child JVM, which serves a directory component over a
 * socket, then checks clients of this JVM against it. The first test sends a DLL call, a buffered
 * module query and a query on a missing table through generated managers. The second test uses a
 * raw backend for ping, statistics and type, then deactivates the server. The order annotation is
 * required because the second test ends the child process that the first one uses. start4GL is
 * public static so that other test classes can start their own servers under their own ids.
 */
package com.valmeren.baan4GL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IBackend;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.baanvm.fourgl.FourGLServer;
import com.valmeren.bd.baanmodule.Modules;
import com.valmeren.bd.baanmodule.ModulesManager;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;
import com.valmeren.test.regression.typesafe.basicTypeManager;
import com.valmeren.test.regression.typesafe.copyintreturn;
import com.valmeren.version.IProductNameConstants;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The 4GL side (the stand-in's main in a child JVM, serving its component through BusConnection)
 * answering clients of this JVM. The last test deactivates it.
 */
@ExtendWith(FileDirectorySettings.class)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class BusConnectionTest {

    static final String ID = "cn=Erp4GL,o=Bus";

    /**
     * Shared by both tests: the second waits for it to exit, and AfterAll destroys it whatever the
     * outcome.
     */
    static Process s_server;

    /** The tables that the 4GL side answers from. */
    public static final File TABLES = new File("stubs/com/garrarix/baanvm/fourgl/fourgl-tables.xml");

    /**
     * Stores a component on a socket whose port the server picks, starts the 4GL side for it on
     * the tables and waits for the port in the directory.
     */
    public static Process start4GL(String id, File tables) throws Exception {
        // The URI has no port, so the server picks one and waitForPort reads it back from the
        // directory; clients look the component up only after start4GL returns.
        FileDirectorySettings.store(id, "socket://localhost/");
        // The child gets the id and the absolute path of the tables, so its working directory does
        // not matter.
        Process p = ChildJvm.start(FileDirectorySettings.DIR, FileDirectorySettings.CHILD_ARGS, FourGLServer.class, id, tables.getAbsolutePath());
        FileDirectorySettings.waitForPort(id, p);
        return p;
    }

    public static Process start4GL(String id) throws Exception {
        return start4GL(id, TABLES);
    }

    @BeforeAll
    static void startThe4GLSide() throws Exception {
        // Set before any manager is created, and cleared in AfterAll so that it does not carry
        // over into later test classes.
        System.setProperty("bus.bdf.manager.timeout", "10000");
        s_server = start4GL(ID);
    }

    @AfterAll
    static void endThe4GLSide() throws Exception {
        // destroyForcibly covers a second test that failed before deactivating; waitFor makes sure
        // the process is gone before another class starts its own.
        s_server.destroyForcibly().waitFor();
        System.clearProperty("bus.bdf.manager.timeout");
    }

    /**
     * A query on a table the 4GL side does not have.
     */
    static class MissingTableManager extends BusinessObjectManager {
        /**
         * A query over a table named nosuch, which the tables file lacks, with Modules as its row
         * type.
         */
        static final BaanSqlQuerySpec LIST = new BaanSqlQuerySpec("select nosuch.* from nosuch", "list", null, new BaanSqlQueryReturnTypeSpec(Modules.class));

        MissingTableManager() throws BoiException {
        }

        /**
         * Modules is the only business-object class, matching the return type of LIST.
         */
        protected Class[] getBusinessObjectClasses() {
            return new Class[] { Modules.class };
        }

        Iterator list() throws BoiException {
            // The query has no arguments, so an empty array is passed.
            return baanSqlQueryIterator(LIST, new String[0]);
        }
    }

    @Test
    @Order(1)
    void aDllCallAndAQueryInBuffersComeBackTypedAndAMissingTableGivesTheError() throws Exception {
        basicTypeManager types = new basicTypeManager();
        types.initialize(ID);
        // copyint sends the integer through the DLL and returns it typed in a copyintreturn.
        copyintreturn copied = types.copyint(42);
        assertEquals(42, copied.getInt2());
        types.close();

        ModulesManager modules = new ModulesManager();
        modules.initialize(ID);
        Iterator it = modules.list("tc", "tt", "a", "zzz");
        // With a fetch size of 2, the five rows come in fetches of 2, 2 and 1, so the loop crosses
        // buffer boundaries.
        it.setFetchSize(2);
        StringBuilder found = new StringBuilder();
        while (it.hasMoreElements()) {
            Modules m = (Modules) it.nextElement();
            found.append(m.getModulesPackage()).append('/').append(m.getModule()).append('=').append(m.getStatusLine()).append(' ');
        }
        // Packages tc to tt with modules a to zzz give five rows in package and then module order,
        // each with its status line.
        assertEquals("tc/mcs=1 tm/boa=1 tt/aad=1 tt/adv=1 tt/stp=0 ", found.toString());
        modules.close();

        MissingTableManager missing = new MissingTableManager();
        missing.initialize(ID);
        // The error is raised by the first fetch in hasMoreElements, not by list(), and its
        // message names the table.
        BoiException e = assertThrows(BoiException.class, () -> missing.list().hasMoreElements());
        assertTrue(String.valueOf(e.getMessage()).contains("nosuch"), e.getMessage());
        missing.close();
    }

    @Test
    @Order(2)
    void aClientPingsReadsAndResetsTheStatisticsReadsTheTypeAndDeactivatesThe4GLSide() throws Exception {
        // A raw backend for the same component, which bypasses the generated managers.
        IBackend backend = BoiToolkit.getDefaultToolkit().createBackend(ID);
        backend.setTimeout(10000);
        assertTrue(backend.ping() >= 0);
        IBackend.Statistics before = backend.statistics();
        // By now at least two control requests have been counted, and Total is never below
        // Control.
        assertTrue(before.Control >= 2 && before.Total >= before.Control, before.Control + " of " + before.Total);
        assertEquals(IProductNameConstants.ERPRUNTIMECOMPONENTS, backend.getType());
        backend.reset();
        IBackend.Statistics after = backend.statistics();
        // only the statistics request itself counts after the reset
        assertEquals(1, after.Total);
        assertEquals(1, after.Control);
        // Function, query and bus-error counts are all zero after the reset.
        assertEquals(0, after.Function + after.Query + after.BusErrors);
        // deactivate asks the 4GL side to end; the child must then exit on its own within 20
        // seconds with code 0, and its output must name the stopped component.
        backend.deactivate();
        backend.close();
        assertTrue(s_server.waitFor(20, TimeUnit.SECONDS), "the 4GL side did not end");
        // The output is read after the exit so that the assertion messages show what the child
        // printed.
        String out = ChildJvm.read(s_server.getInputStream());
        assertEquals(0, s_server.exitValue(), out);
        assertTrue(out.contains("stopped " + ID), out);
    }
}
