/*
 * Tests how Message finds, fills and checks the MD digest attribute in a document's raw bytes.
 * addMessageDigest overwrites the 32 characters of the value in place, CheckMessageDigest checks
 * against the current bytes, and HasMessageDigest only accepts a 32-character MD attribute on the
 * root element.
 */
package com.valmeren.connection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MessageTest {

    /**
     * 32 characters, the length of value that a Message recognises as a digest to fill.
     */
    static final String N32 = "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN";

    static byte[] bytes(String text) throws Exception {
        return text.getBytes("UTF-8");
    }

    @Test
    void theDigestIsFilledInAndVerifiedAndAChangedByteFailsIt() throws Exception {
        String doc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><busdoc version=\"3\" MD=\"" + N32 + "\"><header/><lic-inf>\u00e9</lic-inf></busdoc>";
        Message m = new Message(bytes(doc));
        assertTrue(m.HasMessageDigest());
        // The placeholder value does not pass the check until addMessageDigest has run.
        assertFalse(m.CheckMessageDigest());
        m.addMessageDigest();
        assertTrue(m.CheckMessageDigest());
        assertTrue(m.copy().CheckMessageDigest());

        // only the 32 places of the attribute change
        String filled = m.toString();
        int at = doc.indexOf(N32);
        assertEquals(doc, filled.substring(0, at) + N32 + filled.substring(at + 32));
        assertFalse(filled.contains(N32));

        // one changed byte anywhere fails the check
        byte[] text = m.getText();
        // getText hands out the message's own array, so flipping one bit in it changes the
        // message; this byte lies in the closing lic-inf tag, after the digest.
        text[text.length - 12] ^= 1;
        assertFalse(m.CheckMessageDigest());
    }

    @Test
    void onlyAnMdAttributeOfTheRootElementIsADigest() throws Exception {
        String[] none = {
            "<busdoc version=\"1\"><x MD=\"" + N32 + "\"/></busdoc>",
            "<busdoc XMD=\"" + N32 + "\"/>",
            "<busdoc MD=\"NNNN\"/>",
            "<!-- MD=\"" + N32 + "\" --><busdoc/>" };
        for (String doc : none) {
            Message m = new Message(bytes(doc));
            // Each case breaks one rule: MD on a child element, a longer attribute name ending in
            // MD, a 4-character value, or the text inside a comment. In every case
            // addMessageDigest leaves the bytes untouched.
            assertFalse(m.HasMessageDigest(), doc);
            m.addMessageDigest();
            assertArrayEquals(bytes(doc), m.getText(), doc);
        }
        // A comment before the root, a newline before the attribute and single quotes are all
        // still accepted.
        assertTrue(new Message(bytes("<!-- c --><busdoc\nMD='" + N32 + "'/>")).HasMessageDigest());
    }
}
