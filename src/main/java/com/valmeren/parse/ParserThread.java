package com.valmeren.parse;

import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.SAXException;
import com.garrarix.b3.xml.sax.SAXParseException;
import com.garrarix.b3.xml.sax.helpers.ParserFactory;
import com.garrarix.b3impl.connection.Correlator;
import com.valmeren.co.BusDoc;
import com.valmeren.co.parser.EventDelegator;
import com.valmeren.connection.Message;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Parses the messages of a message pool into business documents and hands each one to the
 * correlator, which wakes the thread waiting for it. A message that cannot be parsed is logged
 * and dropped; its waiter then times out.
 */
public class ParserThread extends Thread {

    private Correlator m_correlator;
    private MessagePool m_pool;
    private Parser m_parser;
    private EventDelegator m_handler;

    public ParserThread(Correlator correlator, MessagePool pool) throws BusException {
        m_correlator = correlator;
        m_pool = pool;
        try {
            m_parser = ParserFactory.makeParser();
        } catch (Exception e) {
            throw new BusException("Cannot create the XML parser: " + e);
        }
        m_handler = new EventDelegator();
        m_parser.setDocumentHandler(m_handler);
        setName("ParserThread");
        // Never keeps the JVM alive on its own.
        setDaemon(true);
    }

    public void run() {
        Message message;
        while ((message = m_pool.nextMessage()) != null) {
            try {
                m_correlator.deliver(parse(message));
            } catch (BusException e) {
                if ((Log.MASK & Log.PARSE) == Log.PARSE) {
                    Log.message("ParserThread: reply dropped, " + e.getMessage());
                }
            }
        }
    }

    /**
     * Ends the thread; messages not yet parsed are dropped.
     */
    public void close() {
        m_pool.close();
    }

    private BusDoc parse(Message message) throws BusException {
        if (message.HasMessageDigest() && !message.CheckMessageDigest())
            throw new BusException("Wrong Message Digest, message ignored");
        m_handler.reset();
        try {
            m_parser.parse(new InputSource(new ByteArrayInputStream(message.getText())));
        } catch (SAXParseException f) {
            throw new BusException(f.toString() + " at (line, col): (" + f.getLineNumber() + ", " + f.getColumnNumber() + ")");
        } catch (SAXException e) {
            throw new BusException(e.toString());
        } catch (IOException q) {
            throw new BusException(q.toString());
        }
        BusDoc busdoc = m_handler.getBusDoc();
        if (busdoc == null)
            throw new BusException("Message holds no business document");
        return busdoc;
    }
}
