package com.valmeren.services.directory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class URITest {

    static String parts(String text) throws Exception {
        URI uri = URI.createURI(text);
        assertEquals(uri, URI.createURI(uri.toString()));
        return uri.getProtocol() + "|" + uri.getHost() + "|" + uri.getPort() + "|" + uri.getEndPort() + "|"
            + uri.getPath() + "|" + uri.getRemainder() + "|" + uri;
    }

    @Test
    void partsAreReadAndPrintedBack() throws Exception {
        // A single port is also the end port; the empty path and remainder print as nothing
        // between the bars.
        assertEquals("socket|localhost|7912|7912||" + "|socket://localhost:7912/", parts("socket://localhost:7912/"));
        assertEquals("bidisocket|host|5000|5005|path|#rest|bidisocket://host:5000-5005/path#rest", parts("bidisocket://host:5000-5005/path#rest"));
        // no port is -1, no slash is still printed with one
        assertEquals("inproc|localhost|-1|-1|||inproc://localhost/", parts("inproc://localhost"));
        // a '/' or ':' inside the remainder stays in it
        assertEquals("jms|v1.0|-1|-1||#get(a:b/c)|jms://v1.0/#get(a:b/c)", parts("jms://v1.0/#get(a:b/c)"));
        // Three slashes leave the host null, which string concatenation prints as "null".
        assertEquals("msmq|null|-1|-1|private$/q||msmq:///private$/q", parts("msmq:///private$/q"));
        // the transports keep URIs as keys: the host is compared without case
        assertEquals(URI.createURI("socket://LocalHost:1/"), URI.createURI("socket://localhost:1/"));
        assertEquals(URI.createURI("socket://LocalHost:1/").hashCode(), URI.createURI("socket://localhost:1/").hashCode());
    }

    @Test
    void portsAndRanges() throws Exception {
        URI uri = URI.createURI("sslsocket://host:6000-6002/");
        // Setting a single port drops the range from the printed form.
        uri.setPort(7000);
        assertEquals("sslsocket://host:7000/", uri.toString());
        // An end port of -1 collapses the range to the start port.
        uri.setPortRange(7000, -1);
        assertEquals(7000, uri.getEndPort());
        // A port of -1 removes the port from the printed form.
        uri.setPort(-1);
        assertEquals("sslsocket://host/", uri.toString());
        assertThrows(MalformedURIException.class, () -> uri.setPortRange(7000, 6999));
    }

    @Test
    void malformedTextIsRefused() {
        // In order: null, no "://" separator, an empty protocol, a non-numeric port, a range
        // ending below its start, and a non-numeric end port.
        String[] bad = { null, "localhost:7912", "://host/", "socket://host:79x/", "socket://host:5005-5000/", "socket://host:1-x/" };
        for (String text : bad)
            assertThrows(MalformedURIException.class, () -> URI.createURI(text), text);
    }
}
