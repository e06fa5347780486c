/*
 * Pins down the grammar of the jms URI remainder as read through uri.Parser. The version in the
 * authority chooses a strict or a loose grammar, no term may appear twice, and quoted strings
 * allow only two escapes. A RuntimeRemainder written out with its guid parses back to the same
 * terms. configured and error wrap the parser so each case is a single URI.
 */
package com.garrarix.owimpl.b3.jms.uri.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.owimpl.b3.jms.uri.AbstractRemainder;
import com.garrarix.owimpl.b3.jms.uri.ConfiguredRemainder;
import com.garrarix.owimpl.b3.jms.uri.Parser;
import com.garrarix.owimpl.b3.jms.uri.RuntimeRemainder;
import com.valmeren.services.directory.URI;

import org.junit.jupiter.api.Test;

/**
 * The rules of the jms: URI remainder, read through uri.Parser as the transport reads it.
 */
class RemainderParserTest {

    static ConfiguredRemainder configured(String uri) throws Exception {
        return Parser.getConfiguredRemainder(URI.createURI(uri));
    }

    static String error(String uri) {
        // The URI is the assertion message, so a case that unexpectedly parses names itself.
        return assertThrows(ParseException.class, () -> configured(uri), uri).getMessage();
    }

    @Test
    void theStrictGrammarRejectsAnUnknownTermThatTheLooseGrammarSkips() throws Exception {
        String remainder = "#get(queue(name=\"q\"),retries=3,ssl(cipher=\"x\",keys(a)),trace),audit";
        // v1.0 is strict: retries is the first unknown term, at position 21 with the # counted as
        // 0.
        String message = error("jms://v1.0/" + remainder);
        assertTrue(message.startsWith("Unknown term 'retries' at position 21"), message);
        // v1.2 is loose: retries, the nested ssl group, trace and the trailing audit are all
        // skipped, and toString keeps only the known get section.
        ConfiguredRemainder loose = configured("jms://v1.2/" + remainder);
        assertEquals("q", loose.getGetSection().getQueueReference().getName());
        assertEquals("get(queue(name=\"q\"))", loose.toString());
    }

    @Test
    void aTermGivenTwiceIsAnError() {
        String message = error("jms://v1.1/#get(queue(name=\"a\"), queue(name=\"b\"))");
        // The repeat is reported at the second queue, position 22 with the # counted as 0, because
        // a blank comes before it.
        assertTrue(message.startsWith("Term 'queue' is given twice at position 22"), message);
    }

    @Test
    void aQuotedStringTakesEscapedQuotesAndBackslashesOnly() throws Exception {
        // In the URI the name is cn=a \"b\" \\c, and the parser removes each escaping backslash.
        ConfiguredRemainder r = configured("jms://v1.0/#get(queue(name=\"cn=a \\\"b\\\" \\\\c\"))");
        assertEquals("cn=a \"b\" \\c", r.getGetSection().getQueueReference().getName());
        // \n is not an allowed escape.
        String message = error("jms://v1.0/#get(queue(name=\"a\\nb\"))");
        assertTrue(message.startsWith("Expected \\\" or \\\\ after a backslash but found 'n'"), message);
    }

    @Test
    void theRuntimeUriParsesBackToTheSameTermsAndGuidInTheSameGrammar() throws Exception {
        String guid = "f0635527-2535-486e-b1d7-16b692d7b0b6";
        String terms = "get(contextFactory=\"F\",providerUrl=\"vm://b3\",qcf(name=\"cn=qcf\"),queue(providerUrl=\"u\",name=\"a\\\"b\\\\\"),"
            + "dlq(name=\"cn=dlq\")),put(contextFactory=local,qcf(providerUrl=local,name=local),queue(contextFactory=local,name=\"cn=q\"),"
            + "persistent,timeToLive=60000)";
        // A runtime URI written from a v1.3 configured remainder comes out as v1.1, with guid
        // appended as the last term; quoted values and the bare word local are kept.
        String uri = new RuntimeRemainder(configured("jms://v1.3/#" + terms), guid).toUriString();
        assertEquals("jms://v1.1/#" + terms + ",guid=\"" + guid + "\"", uri);
        // Parsing the runtime URI gives back a RuntimeRemainder that carries the same guid.
        AbstractRemainder back = Parser.getRemainder(URI.createURI(uri));
        assertEquals(guid, ((RuntimeRemainder) back).getGuid());
        assertEquals(terms + ",guid=\"" + guid + "\"", back.toString());
        // the strict grammar stays strict
        assertEquals("jms://v1.0/#guid=\"" + guid + "\"", new RuntimeRemainder(configured("jms://v1.0/#"), guid).toUriString());
    }
}
