/*
 * Runs a BusinessDocumentManager against a TestPeer server that it finds through the file
 * directory, once for each socket protocol, and checks the ProtocolErrors rules that turn a
 * reply's errors into exceptions. The first test creates the peer, which stores its component in
 * the directory, and then gives the manager only that component's identifier, so the manager has
 * to look the server up. Each request goes through retrieveData, and the test checks the peer's
 * fixed answers. The second test builds the reply documents by hand with a BusDocFactoryImpl and
 * needs no server.
 */
package com.valmeren.bdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3impl.connection.BusTimeOutException;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.DataSet;
import com.valmeren.co.Tuple;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.SynchronizationErrorImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.xml.util.DOMWriter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The document manager against a server component found in the directory, and the rules by
 * which a reply's errors become exceptions.
 */
@ExtendWith(FileDirectorySettings.class)
class BusinessDocumentManagerTest {

    /**
     * Builds the DLL call that every request in the first test uses; only the method name changes,
     * and TestPeer branches on it: "silent" gets no reply, "fail" gets an application error, and
     * any other name gets a result row.
     */
    static BaanDLLCall call(BusDocFactory f, String method) {
        BaanDLLCall call = f.createBaanDLLCall();
        call.setDLLName("ottstptableinfo");
        call.setMethodName(method);
        call.setReturnType("i4");
        call.addParameter("qty", "5", "int", "in");
        return call;
    }

    @Test
    void aManagerCallsAServerFromTheDirectoryOverSocketAndBidisocket() throws Exception {
        for (String protocol : new String[] { "socket", "bidisocket" }) {
            // Each protocol gets a fresh peer under its own identifier, so the two rounds use
            // separate directory entries.
            TestPeer peer = new TestPeer("cn=" + protocol + "Peer,o=Bus", protocol);
            BusinessDocumentManager bdm = new BusinessDocumentManager();
            try {
                // Only the identifier is passed, so the manager must read the server's connection
                // points from the entry that the TestPeer constructor stored.
                bdm.initialize(peer.component.getIdentifier());
                BusDocFactory f = bdm.getFactory();
                DataSet ds = bdm.retrieveData(call(f, "gettables"));
                // The peer's row has a gettables root, a gettables child holding 7, and a Tables
                // list of t0 to t2, so the prefix together with "t2" shows that the whole element
                // came back.
                String row = new DOMWriter(ds.getFirstTuple().getBusinessElement()).toString();
                assertTrue(row.startsWith("<gettables><gettables>7</gettables><Tables>") && row.contains("t2"), row);

                BaanSQLQuery q = f.createBaanSQLQuery();
                q.setQueryText("select ttadv100.* from ttadv100 where cpac = $pac");
                // The fourth argument is null here; TestPeer reads the value back by the first
                // parameter's node name, so every row's cpac is "tt".
                q.addParameter("pac", "tt", "string", null);
                int n = 0;
                // The loop walks the tuples until getNextTuple gives null; n counts the rows and
                // is also the expected cmod index, m0 to m24, because without a cursor the peer
                // numbers its rows from 0.
                for (Tuple t = bdm.retrieveData(q).getFirstTuple(); t != null; t = t.getNextTuple(), n++)
                    assertEquals("<ttadv100><cmod>m" + n + "</cmod><cpac>tt</cpac></ttadv100>", new DOMWriter(t.getBusinessElement()).toString());
                // No cursor was created, so the peer's buffer size is 0 and it sends all ROWS (25)
                // rows in one reply.
                assertEquals(TestPeer.ROWS, n, protocol);

                // The peer answers "fail" with an error inside a DataSet, which the manager raises
                // as a BusApplicationException carrying that error's text.
                BusApplicationException e = assertThrows(BusApplicationException.class, () -> bdm.retrieveData(call(f, "fail")));
                assertEquals("no such table", e.getMessage());
                // The peer never answers "silent", so once the timeout is set to 500 the call ends
                // in a BusTimeOutException instead of waiting.
                bdm.setTimeOut(500);
                assertThrows(BusTimeOutException.class, () -> bdm.retrieveData(call(f, "silent")));
            } finally {
                // the server first: a bidisocket server closing while a client leaves can deadlock
                peer.close();
                bdm.close();
            }
        }
    }

    @Test
    void busErrorsApplicationErrorsAndSynchronizationErrorsAreToldApart() throws Exception {
        // No server is involved: the documents are built here and passed straight to
        // ProtocolErrors.
        BusDocFactory f = new BusDocFactoryImpl();
        BusDoc busError = f.createBusDoc();
        busError.addCO(f.createError("error", "No Valid Server License"));
        // An error added to the document itself, not inside a DataSet, is a bus error: it is
        // thrown as a plain BusException, not as the application subclass.
        BusException e = assertThrows(BusException.class, () -> ProtocolErrors.seekAndThrowManagerExceptions(busError));
        assertFalse(e instanceof BusApplicationException);
        assertEquals("No Valid Server License", e.getMessage());

        BusDoc appErrors = f.createBusDoc();
        DataSet ds = f.createDataSet();
        ds.appendChild(f.createError("error", "first"));
        ds.appendChild(f.createError("error", "second"));
        appErrors.addCO(ds);
        // The errors inside a DataSet become one BusApplicationException whose message joins their
        // texts in order with "; ", and which still hands out each error through getErrors.
        BusApplicationException a = assertThrows(BusApplicationException.class, () -> ProtocolErrors.seekAndThrowManagerExceptions(appErrors));
        assertEquals("first; second", a.getMessage());
        assertTrue(a.getErrors().hasMoreElements());

        // a tuple's errors refuse a synchronization, its warnings alone do not
        BusDoc warned = f.createBusDoc();
        DataSet wds = f.createDataSet();
        Tuple t = f.createTuple();
        t.addError(new SynchronizationErrorImpl("careful", false));
        wds.addTuple(t);
        warned.addCO(wds);
        // Both checks must pass while the tuple carries only the false-flagged entry; if either
        // check threw here, the test would fail.
        ProtocolErrors.seekAndThrowManagerExceptions(warned);
        ProtocolErrors.seekAndThrowSynchronizeExceptions(new BusDoc[] { warned });
        // The true flag makes this entry an error; once it is added to the same tuple, the
        // synchronize check throws, with this entry's text as the message rather than the earlier
        // one's.
        t.addError(new SynchronizationErrorImpl("duplicate key", true));
        BusSynchronizationException s = assertThrows(BusSynchronizationException.class,
            () -> ProtocolErrors.seekAndThrowSynchronizeExceptions(new BusDoc[] { warned }));
        assertEquals("duplicate key", s.getMessage());
    }
}
