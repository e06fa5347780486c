/*
 * Registers slot layouts by position for four AFC type names, then uses them through a manager in
 * a user session against a TestPeer. A DLL call returns a result that is read by slot index, and a
 * SQL query with a named parameter is iterated in pages. The peer's request log checks the calls
 * and their order.
 */
package com.garrarix.b3impl.boi1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valmeren.bdf.TestPeer;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.services.directory.file.FileDirectorySettings;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * What the .NET connector does with the AFC classes: it registers the slot layout of its types,
 * opens a user session with a manager, calls a DLL function and iterates over a query.
 */
@ExtendWith(FileDirectorySettings.class)
class AFC_ConnectorTest {

    @Test
    void aSessionsManagerCallsAFunctionAndIteratesAQuery() throws Exception {
        // The tag registrations that follow put the gettables value in slot 0 of TablesMethod and
        // the nested Tables in slot 1; slot 0 of Tables is the TableInfo vector, and slot 0 of
        // TableInfo is tableName.
        AFC_BusinessObjectImpl.initializeTypeInfo("TablesMethod", "gettables", 2, 0, 1, true);
        AFC_BusinessObjectImpl.registerTagName("TablesMethod", "gettables", 0, -1, -1);
        AFC_BusinessObjectImpl.registerTagName("TablesMethod", "Tables", 1, -1, 0);
        AFC_BusinessObjectImpl.setClassElement("TablesMethod", 0, "Tables");
        AFC_BusinessObjectImpl.initializeTypeInfo("Tables", "Tables", 1, 1, 1, true);
        AFC_BusinessObjectImpl.registerTagName("Tables", "TableInfo", 0, 0, 0);
        AFC_BusinessObjectImpl.setClassElement("Tables", 0, "TableInfo");
        AFC_BusinessObjectImpl.initializeTypeInfo("TableInfo", "TableInfo", 1, 0, 0, true);
        AFC_BusinessObjectImpl.registerTagName("TableInfo", "tableName", 0, -1, -1);
        // Modules travels as ttadv101 and maps cmod to slot 0 and cpac to slot 1, which the loop
        // below reads as module and package.
        AFC_BusinessObjectImpl.initializeTypeInfo("Modules", "ttadv101", 2, 0, 0, false);
        AFC_BusinessObjectImpl.registerTagName("Modules", "cmod", 0, -1, -1);
        AFC_BusinessObjectImpl.registerTagName("Modules", "cpac", 1, -1, -1);

        TestPeer peer = new TestPeer("cn=AfcPeer,o=Bus", "socket");
        AFC_UserSession session = new AFC_UserSession("jdoe", "secret");
        AFC_BusinessObjectManagerImpl manager = new AFC_BusinessObjectManagerImpl();
        // Each registration ties a name in the server's answers to a registered type: gettables
        // for the DLL result and ttadv101 for query rows.
        manager.registerBusinessObject("gettables", "TablesMethod");
        manager.registerBusinessObject("ttadv101", "Modules");
        session.addManager(manager);
        // The manager joins the session before initialize, so its requests carry jdoe.
        manager.initialize(peer.component.getIdentifier());

        BaanDLLCall call = manager.getFactory().createBaanDLLCall();
        call.setDLLName("ottstptableinfo");
        call.setMethodName("gettables");
        // Slot 0 holds the count as text and slot 1 the Tables object; vectorElementsAt(0, 2) is
        // the third entry of that object's slot 0 vector.
        AFC_BusinessObjectImpl result = manager.retrieveDataBusinessObject(call, "gettables");
        assertEquals("7", result.getMemberElementPrimal(0));
        AFC_BusinessObjectImpl tables = result.getMemberElement(1);
        assertEquals(3, tables.sizeVectorElements(0));
        assertEquals("t2", tables.vectorElementsAt(0, 2).getMemberElementPrimal(0));

        AFC_BaanSQLQuery query = new AFC_BaanSQLQuery();
        query.setQueryText("select ttadv101.* from ttadv101 where ttadv101.cpac = :pac");
        // The :pac placeholder in the query text is bound by name to the string tt.
        query.addParameter("pac", "tt", "string", null);
        AFC_Iterator it = new AFC_Iterator(query, manager, null);
        // With fetch size 10 and TestPeer.ROWS rows, the pages are 0-10, 10-20 and 20-25, as the
        // log shows.
        it.setFetchSize(10);
        int n = 0;
        for (; it.hasMoreElements(); n++) {
            AFC_BusinessObjectImpl module = it.nextElement();
            assertEquals("m" + n, module.getMemberElementPrimal(0));
            assertEquals("tt", module.getMemberElementPrimal(1));
        }
        assertEquals(TestPeer.ROWS, n);
        peer.close();
        manager.close();
        // No control requests appear here, since this test makes no backend calls.
        assertEquals(List.of("jdoe dll:gettables", "jdoe sql:ttadv101 0-10", "jdoe sql:ttadv101 10-20",
            "jdoe sql:ttadv101 20-25"), peer.requests);
    }
}
