/*
 * Acts as the server side of the client-stack tests. The constructor opens a Middleware for a
 * directory component and then stores that component, so that clients can find it by identifier.
 * Each incoming Message reaches onReceive, which parses the bytes with parse, uses createReply so
 * the reply is addressed to the request's sender, fills the reply according to the request type,
 * and sends it over the middleware's connection to that address. Tests read requests to see what
 * arrived and call close to shut the middleware down.
 */
package com.valmeren.bdf;

import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.helpers.ParserFactory;
import com.valmeren.co.Action;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Control;
import com.valmeren.co.Cursor;
import com.valmeren.co.DataSet;
import com.valmeren.co.Tuple;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.CursorImpl;
import com.valmeren.co.parser.EventDelegator;
import com.valmeren.connection.BusListener;
import com.valmeren.connection.Message;
import com.valmeren.connection.Middleware;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.BusProperties;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * The server component of the client-stack tests: a Middleware on a port it picks, stored in the
 * file directory, answering each request with a reply document built by the project's classes;
 * requests logs each request, after the user it carries. Controls get their action back with
 * "ok" (getstats: ten counters). A DLL call gets an element named after the method holding the
 * return value 7 and a Tables list of three TableInfo; method "fail" gets an application error,
 * "silent" no reply. A SQL query gets ROWS rows of the table it names, in the buffers its cursor
 * asks for.
 */
public class TestPeer implements BusListener {

    /**
     * The total number of rows in any queried table; cursor paging is capped at this count.
     */
    public static final int ROWS = 25;
    /**
     * Log lines in arrival order: an optional username and a space, then the kind and detail, for
     * example "control:getstats" or "sql:ttadv100 0-25".
     */
    public final Vector<String> requests = new Vector<String>();
    public final BusComponent component;
    private final Middleware m_middleware;
    private final BusDocFactoryImpl f = new BusDocFactoryImpl();

    public TestPeer(String id, String protocol) throws Exception {
        // The URI gives no port; the component is stored only after the Middleware is built, so
        // the stored entry carries the port that the Middleware picked.
        component = FileDirectorySettings.component(id, protocol + "://localhost/");
        m_middleware = new Middleware(component, this);
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(component);
    }

    public void close() throws Exception {
        m_middleware.close();
    }

    public static BusDoc parse(byte[] xml) throws Exception {
        // The return value is ignored; the call only has to happen before the parser is made.
        BusProperties.getProperties();
        // The handler turns the parser's events into a BusDoc, which is read out once parse has
        // consumed the whole input.
        EventDelegator handler = new EventDelegator();
        Parser parser = ParserFactory.makeParser();
        parser.setDocumentHandler(handler);
        parser.parse(new InputSource(new ByteArrayInputStream(xml)));
        return handler.getBusDoc();
    }

    /**
     * A null text gives an element with no data child, which is used for containers such as
     * Tables.
     */
    private BusinessElement element(String tag, String text) {
        BusinessElement e = f.createBusinessElement(tag);
        if (text != null)
            e.appendChild(f.createBusinessDataElement(text));
        return e;
    }

    /**
     * Each row becomes a tuple that holds the element as its original.
     */
    private void addRow(DataSet ds, BusinessElement e) {
        Tuple t = f.createTuple();
        t.setOriginal(e);
        ds.addTuple(t);
    }

    public void onReceive(Message m) {
        try {
            BusDoc req = parse(m.getText());
            // createReply addresses the reply back to the request's sender and keeps its ids; the
            // version is copied separately.
            BusDoc rep = req.createReply();
            rep.setVersion(req.getVersion());
            DataSet ds = f.createDataSet();
            // When the request carries user info, its username and a trailing space prefix the log
            // line.
            String who = req.getUserInfo() == null ? "" : req.getUserInfo().getUsername(false) + " ";
            Control control = req.getControl();
            if (control != null) {
                String type = control.getAction().getActionType();
                requests.add(who + "control:" + type);
                Control answer = f.createControl();
                // A control is answered with a control of its own and no DataSet, which is why the
                // DataSet is added further down only when control is null.
                answer.setTypeIsReplyOnAction();
                Action a = f.createAction();
                a.setActionType(type);
                a.setActionParameter(type.equals("getstats") ? "10#4#3#2#1#0#0#0#1500#60000" : "ok");
                answer.setAction(a);
                rep.addCO(answer);
            } else if (req.getConstructor() instanceof BaanDLLCall) {
                String method = ((BaanDLLCall) req.getConstructor()).getMethodName();
                requests.add(who + "dll:" + method);
                // Returning before the send leaves the client with no reply at all, and the
                // manager's timeout test relies on that.
                if (method.equals("silent"))
                    return;
                if (method.equals("fail")) {
                    // The error goes inside the DataSet rather than on the document, so the client
                    // sees an application error and not a bus error.
                    ds.appendChild(f.createError("error", "no such table"));
                } else {
                    BusinessElement result = element(method, null);
                    result.appendChild(element(method, "7"));
                    BusinessElement tables = element("Tables", null);
                    for (int i = 0; i < 3; i++) {
                        BusinessElement info = element("TableInfo", null);
                        info.appendChild(element("tableName", "t" + i));
                        tables.appendChild(info);
                    }
                    result.appendChild(tables);
                    addRow(ds, result);
                }
            } else {
                BaanSQLQuery q = (BaanSQLQuery) req.getConstructor();
                // The table is the first word after "from ": for "select ttadv100.* from ttadv100
                // where cpac = $pac" it is ttadv100. Text without "from " throws here, the catch
                // below handles it, and no reply is sent.
                String table = q.getQueryText().split("from ")[1].split(" ")[0];
                Cursor cursor = q.getCursor();
                // Without a cursor the size is 0 and the whole table is sent; a cursor's position
                // is the next row index as text, and 0 when it is unset.
                int size = cursor == null ? 0 : cursor.getBufferSize();
                int from = cursor == null || cursor.getPosition() == null ? 0 : Integer.parseInt(cursor.getPosition());
                // For example, a size of 10 at position 20 gives from 20 and to min(25, 30) = 25,
                // so rows 20 to 24 are sent.
                int to = size == 0 ? ROWS : Math.min(ROWS, from + size);
                requests.add(who + "sql:" + table + " " + from + "-" + to);
                // Only the first parameter's value is used, looked up by its node name; with no
                // parameters, every row gets "none".
                String value = q.getParameters() == null ? "none" : q.getParameter(q.getParameters().getFirstChild().getNodeName());
                for (int i = from; i < to; i++) {
                    BusinessElement row = element(table, null);
                    row.appendChild(element("cmod", "m" + i));
                    row.appendChild(element("cpac", value));
                    addRow(ds, row);
                }
                if (cursor != null) {
                    // The returned cursor keeps the buffer size and points at the first row not
                    // yet sent, so the next request continues from there; end of data is set once
                    // to reaches ROWS.
                    CursorImpl next = new CursorImpl();
                    next.setBufferSize(size);
                    next.setPosition(String.valueOf(to));
                    next.setEndOfData(to >= ROWS);
                    ds.appendChild(next);
                }
            }
            if (control == null)
                rep.addCO(ds);
            Message out = rep.toMessage();
            // createReply took this address from the request's sender, so the reply goes back over
            // the connection to the client.
            URI uri = rep.getHeader().getReceiver().getSentTo();
            out.setURI(uri);
            m_middleware.getConnected(uri).send(out);
        } catch (Exception e) {
            // Any failure in parsing, building or sending is only printed, and the client then
            // gets no reply.
            e.printStackTrace();
        }
    }
}
