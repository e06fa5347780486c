/*
 * Drives the default toolkit against a TestPeer server component. A user session gets its
 * credentials once, a backend makes control calls with them, and two managers are added to the
 * session before initialize, so every request the peer logs carries the user name. The second test
 * builds business objects locally, edits a vector slot by value and by position, and checks the
 * XML element they serialize to. The timeout property is JVM-wide state, set before all tests and
 * cleared after them.
 */
package com.garrarix.b3.boi1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.bd.baanmodule.Modules;
import com.valmeren.bd.baanmodule.ModulesManager;
import com.valmeren.bd.tableinfo.TableInfo;
import com.valmeren.bd.tableinfo.TableInfoManager;
import com.valmeren.bd.tableinfo.Tables;
import com.valmeren.bd.tableinfo.TablesMethod;
import com.valmeren.bd.tableinfo.TablesQuery;
import com.valmeren.bdf.TestPeer;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.xml.util.DOMWriter;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The business-object API of the default toolkit against a server component, and the slots of
 * the business objects that generated classes build on.
 */
@ExtendWith(FileDirectorySettings.class)
class BoiToolkitTest {

    /** Backend reads it once, when it loads, and needs it. */
    @BeforeAll
    static void timeout() {
        // Set as a system property so every test in the class sees it; the AfterAll below removes
        // it again so other test classes start without it.
        System.setProperty("bus.bdf.manager.timeout", "10000");
    }

    @AfterAll
    static void noTimeout() {
        System.clearProperty("bus.bdf.manager.timeout");
    }

    @Test
    void aUserSessionsBackendAndGeneratedManagersTalkToTheServer() throws Exception {
        // The peer logs each request it receives as "user kind:name" in peer.requests, so the
        // order of the calls below is itself checked by the final assertion.
        TestPeer peer = new TestPeer("cn=BoiPeer,o=Bus", "bidisocket");
        String id = peer.component.getIdentifier();
        BoiToolkit toolkit = BoiToolkit.getDefaultToolkit();
        IUserInfo user = toolkit.createUserInfo();
        user.setUsername("jdoe");
        user.setPassword("secret");
        IUserSession session = toolkit.createUserSession(user);
        assertEquals("jdoe", session.getUserName());

        // The backend gets the same IUserInfo; ping, statistics, getType and reset each show up as
        // one control request (getType as gettypeandversion), while close adds none to the log.
        IBackend backend = toolkit.createBackend(id);
        backend.setUserInfo(user);
        assertTrue(backend.ping() >= 0);
        IBackend.Statistics statistics = backend.statistics();
        assertEquals(10, statistics.getTotal());
        assertEquals(60000, statistics.getRunningTime());
        assertEquals("ok", backend.getType());
        backend.reset();
        backend.close();

        TableInfoManager tableInfo = new TableInfoManager();
        // Adding the manager to the session before initialize makes its requests go out under
        // jdoe, as the logged "jdoe dll:gettables" shows.
        session.addManager(tableInfo);
        tableInfo.initialize(id);
        TablesQuery query = new TablesQuery();
        query.setFromPackage("tt");
        TablesMethod tables = tableInfo.getTables(query);
        assertEquals(7, tables.getGettables());
        assertEquals(3, tables.getTables().sizeTableInfo());
        // Index 2 is the last of the three table infos.
        assertEquals("t2", tables.getTables().getTableInfoAt(2).getTableName());
        tableInfo.close();

        ModulesManager modules = new ModulesManager();
        session.addManager(modules);
        modules.initialize(id);
        Iterator it = modules.list("tt", "tt", "a", "z");
        // With a fetch size of 10, the iterator asks for rows in pages; the log shows 0-10, 10-20
        // and 20-25, so TestPeer.ROWS is 25 and the last page is short.
        it.setFetchSize(10);
        int n = 0;
        for (; it.hasMoreElements(); n++) {
            Modules m = (Modules) it.nextElement();
            assertEquals("m" + n, m.getModule());
            assertEquals("tt", m.getModulesPackage());
        }
        assertEquals(TestPeer.ROWS, n);
        peer.close();
        modules.close();
        // Eight entries in call order: four control requests from the backend, one DLL call from
        // the table info manager and three query pages from the modules manager.
        assertEquals(List.of("jdoe control:ping", "jdoe control:getstats", "jdoe control:gettypeandversion",
            "jdoe control:reset", "jdoe dll:gettables", "jdoe sql:ttadv101 0-10", "jdoe sql:ttadv101 10-20",
            "jdoe sql:ttadv101 20-25"), peer.requests);
    }

    /**
     * Joins the table names in vector order, so "abc" means a, b, c at indexes 0, 1, 2; an empty
     * vector gives an empty string.
     */
    static String names(Tables tables) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tables.sizeTableInfo(); i++)
            s.append(tables.getTableInfoAt(i).getTableName());
        return s.toString();
    }

    @Test
    void membersAndVectorsKeepTheirSlotsInTheElement() {
        TableInfo a = new TableInfo(), b = new TableInfo(), c = new TableInfo();
        // hasTableName stays false until a value is set, and setting twice keeps only the last
        // value, "a".
        assertFalse(a.hasTableName());
        a.setTableName("x");
        a.setTableName("a");
        b.setTableName("b");
        c.setTableName("c");
        assertTrue(a.hasTableName());
        assertEquals("a", a.getTableName());

        Tables tables = new Tables();
        tables.addTableInfo(a);
        tables.addTableInfo(c);
        // Inserting at index 1 shifts c to index 2, giving a, b, c.
        tables.insertTableInfoAt(b, 1);
        assertEquals("abc", names(tables));
        // removeTableInfo returns true only while b is in the vector; the second call finds
        // nothing and returns false.
        assertTrue(tables.removeTableInfo(b));
        assertFalse(tables.removeTableInfo(b));
        // After index 0 is removed only c is left, and setTableInfoAt replaces it with b instead
        // of inserting.
        tables.removeTableInfoAt(0);
        tables.setTableInfoAt(b, 0);
        assertEquals("b", names(tables));
        // The element holds only set slots: b's tableName inside TableInfo inside Tables.
        assertEquals("<Tables><TableInfo><tableName>b</tableName></TableInfo></Tables>",
            new DOMWriter(BusinessObject.getBusinessElement(tables)).toString());
    }
}
