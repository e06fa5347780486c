/*
 * Checks that each kind of communication object survives a round trip. Each one is built with the
 * factory, written with toMessage, parsed back through TestPeer.parse, and compared node by node,
 * as text, and through the typed accessors. A second test checks that createReply on a parsed
 * request swaps sender and receiver and carries over the correlation and transaction ids. Neither
 * test needs a network or a directory.
 */
package com.valmeren.co;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.dom.Node;
import com.valmeren.bdf.TestPeer;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.URI;
import com.valmeren.xml.util.DOMWriter;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Business documents written to the wire and parsed back, and the reply rules of a document.
 */
class BusDocWireTest {

    /**
     * One factory builds every document; the parsed copies come from TestPeer.parse, not from this
     * factory.
     */
    static final BusDocFactory f = new BusDocFactoryImpl();

    static BusinessElement element(String tag, String text) {
        BusinessElement e = f.createBusinessElement(tag);
        // Unlike TestPeer's helper, this one always adds a data child, so the text must be given.
        e.appendChild(f.createBusinessDataElement(text));
        return e;
    }

    /** Same class, name and value for every node, and as many children. */
    static void assertSameTree(Node built, Node parsed) {
        // Comparing classes shows that the parser recreates the same typed nodes the factory made,
        // such as a BaanSQLQuery, a Cursor or a Tuple, rather than plain elements.
        assertEquals(built.getClass(), parsed.getClass(), built.getNodeName());
        assertEquals(built.getNodeName(), parsed.getNodeName());
        assertEquals(built.getNodeValue(), parsed.getNodeValue());
        // Children are walked in pairs; when the loop stops, both lists must have ended together,
        // which catches a missing or extra child on either side.
        Node b = built.getFirstChild(), p = parsed.getFirstChild();
        for (; b != null && p != null; b = b.getNextSibling(), p = p.getNextSibling())
            assertSameTree(b, p);
        assertEquals(b == null, p == null, "children of " + built.getNodeName());
    }

    @Test
    void eachKindOfDocumentComesBackFromTheWireWithItsClassesAndContent() throws Exception {
        BaanDLLCall call = f.createBaanDLLCall();
        call.setDLLName("ottstptableinfo");
        call.setMethodName("gettables");
        call.setReturnType("i4");
        call.addParameter("qty", "5", "int", "in");
        BaanSQLQuery sql = f.createBaanSQLQuery();
        sql.setQueryText("select ttadv100.* from ttadv100 where cpac = $pac");
        sql.addParameter("pac", "tt", "string", "package");
        // The buffer size of 10 is read back after parsing through getCursor.
        sql.createCursor().setBufferSize(10);
        Control control = f.createControl();
        control.setTypeIsRequestForAction();
        Action action = f.createAction();
        action.setActionType("ping");
        control.setAction(action);
        DataSet dataSet = f.createDataSet();
        for (int i = 0; i < 2; i++) {
            Tuple t = f.createTuple();
            t.setOriginal(element("ttadv100", "old" + i));
            t.setCurrent(element("ttadv100", "new" + i));
            // Each tuple carries an error, so error lists inside tuples are round-tripped as well.
            t.addError(f.createSynchronizationError("duplicate key"));
            dataSet.addTuple(t);
        }
        BusError error = f.createError("error", "no such table");

        BusDoc[] parsed = new BusDoc[5];
        CommunicationObject[] cos = { call, sql, control, dataSet, error };
        for (int i = 0; i < cos.length; i++) {
            BusDoc built = f.createBusDoc();
            built.setVersion(2);
            built.addCO(cos[i]);
            // The wire bytes are UTF-8 text, and they are decoded as UTF-8 below.
            byte[] wire = built.toMessage().getText();
            parsed[i] = TestPeer.parse(wire);
            assertSameTree(built.getDocumentElement(), parsed[i].getDocumentElement());
            // Writing the parsed document must give exactly the bytes that were sent, so nothing
            // may be reordered, dropped or reformatted.
            assertEquals(new String(wire, "UTF-8"), new DOMWriter(parsed[i]).toString());
            assertEquals(built.getHeader().getCorrelationId(), parsed[i].getHeader().getCorrelationId());
        }
        // the typed accessors read what the parser gave them
        assertEquals("gettables", ((BaanDLLCall) parsed[0].getConstructor()).getMethodName());
        BaanSQLQuery q = (BaanSQLQuery) parsed[1].getConstructor();
        assertEquals("tt", q.getParameter("pac"));
        assertEquals(10, q.getCursor().getBufferSize());
        assertEquals("ping", parsed[2].getControl().getAction().getActionType());
        // The assertion below expects "new1", so getBusinessElement gives the current row once one
        // is set; its first child is the data node, which is written as the bare text.
        Tuple second = ((DataSet) parsed[3].getFirstCO()).getFirstTuple().getNextTuple();
        assertEquals("new1", new DOMWriter(second.getBusinessElement().getFirstChild()).toString());
        assertTrue(second.getErrors().hasMoreElements());
        assertTrue(parsed[4].getErrors().hasMoreElements());
    }

    static BusComponent component(String id, String uri) throws Exception {
        BusComponent bc = new BusComponent(id, "uid=tester");
        // The connection point is marked preferred and carries the given URI with its port, so the
        // reply's addresses can be checked by port.
        ConnectionPoint cp = new ConnectionPoint("cn=cp, " + id, URI.createURI(uri));
        cp.setPreferredConnection("true");
        bc.setConnectionPoints(new Vector(List.of(cp)));
        return bc;
    }

    @Test
    void aReplyGoesBackToTheSenderWithTheRequestsIds() throws Exception {
        BusDoc request = f.createBusDoc();
        request.setSender(component("cn=Client,o=Bus", "socket://localhost:7001/"));
        request.setReceiver(component("cn=Server,o=Bus", "socket://localhost:7002/"));
        // A fresh correlation id is generated so the reply's copy can be compared with it.
        request.getHeader().generateNewCorrelationId();
        request.getHeader().setTransactionId("trx-1");
        // The request passes through bytes and the parser first, so createReply works on what a
        // server would actually receive.
        BusDoc reply = TestPeer.parse(request.toMessage().getText()).createReply();
        assertEquals("cn=Client,o=Bus", reply.getHeader().getReceiver().getComponent().getIdentifier());
        // The reply's receiver gets the client's port as sentTo, and its sender gets the server's
        // port as replyTo.
        assertEquals(7001, reply.getHeader().getReceiver().getSentTo().getPort());
        assertEquals("cn=Server,o=Bus", reply.getHeader().getSender().getComponent().getIdentifier());
        assertEquals(7002, reply.getHeader().getSender().getReplyTo().getPort());
        assertEquals(request.getHeader().getCorrelationId(), reply.getHeader().getCorrelationId());
        assertEquals("trx-1", reply.getHeader().getTransactionId());
    }
}
