package com.garrarix.owimpl.b3.jms.uri.parser;

import com.garrarix.owimpl.b3.jms.uri.AbstractRemainder;
import com.garrarix.owimpl.b3.jms.uri.ConfiguredRemainder;
import com.garrarix.owimpl.b3.jms.uri.GetQueueJndiReference;
import com.garrarix.owimpl.b3.jms.uri.GetSection;
import com.garrarix.owimpl.b3.jms.uri.PutQcfJndiReference;
import com.garrarix.owimpl.b3.jms.uri.PutQueueJndiReference;
import com.garrarix.owimpl.b3.jms.uri.PutSection;
import com.garrarix.owimpl.b3.jms.uri.RuntimeRemainder;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

/**
 * Parser for the remainder of a jms uri (the part after <code>#</code>).
 * <pre>
 * remainder = [ term { "," term } ]          top terms: get(...), put(...), guid="..."
 * get(...)  : contextFactory="..", providerUrl="..", qcf(ref), queue(ref), dlq(ref)
 * put(...)  : contextFactory=(".."|local), providerUrl=(".."|local), qcf(ref), queue(ref),
 *             persistent, timeToLive=&lt;ms&gt;
 * ref       : contextFactory="..", providerUrl="..", name=".."   (in put: each may be local,
 *             except the name of the queue)
 * string    : "..." with \" and \\ as the only escapes
 * </pre>
 * Blanks between tokens are ignored and each term may appear once in its list. The strict grammar
 * (minor version 0) rejects unknown terms; the loose one (newer minor versions) skips them, so
 * that terms added by a newer minor version do not stop an older reader.
 */
public class RemainderParser {

    private final Reader m_reader;
    private final boolean m_strict;
    /** The remainder text, read on the first call of an entry rule. */
    private String m_text;
    private int m_pos;

    public RemainderParser(Reader reader, boolean strict) {
        m_reader = reader;
        m_strict = strict;
    }

    /**
     * Reads the remainder of a connection point's own uri. A guid term, which a connection point
     * carries once its runtime uri has been written back, is read and dropped: a new temporary
     * queue gets a new guid.
     */
    public ConfiguredRemainder configuredRemainder() throws ParseException {
        Object[] parts = parseRemainder();
        return new ConfiguredRemainder((GetSection) parts[0], (PutSection) parts[1], m_strict);
    }

    /**
     * Reads the remainder of a target uri: a RuntimeRemainder when it has a guid term, else a
     * ConfiguredRemainder.
     */
    public AbstractRemainder remainder() throws ParseException {
        Object[] parts = parseRemainder();
        ConfiguredRemainder configured = new ConfiguredRemainder((GetSection) parts[0], (PutSection) parts[1], m_strict);
        if (parts[2] == null) {
            return configured;
        }
        return new RuntimeRemainder(configured, (String) parts[2]);
    }

    /** Returns the get section, the put section and the guid, each null when absent. */
    private Object[] parseRemainder() throws ParseException {
        readText();
        Object[] parts = new Object[3];
        Hashtable seen = new Hashtable();
        skipBlanks();
        // the uri class may hand over the fragment with its lead character
        if (peek() == '#') {
            m_pos++;
        }
        skipBlanks();
        if (peek() != -1) {
            do {
                String word = termName(seen);
                if (word.equals("get")) {
                    parts[0] = getSection();
                } else if (word.equals("put")) {
                    parts[1] = putSection();
                } else if (word.equals("guid")) {
                    expect('=');
                    parts[2] = string();
                } else {
                    unknownTerm(word);
                }
            } while (comma());
        }
        if (peek() != -1) {
            throw expected("',' or the end of the remainder");
        }
        return parts;
    }

    private GetSection getSection() throws ParseException {
        expect('(');
        String[] values = new String[2];
        GetQueueJndiReference[] refs = new GetQueueJndiReference[3];
        Hashtable seen = new Hashtable();
        if (!closing()) {
            do {
                String word = termName(seen);
                if (word.equals("contextFactory")) {
                    expect('=');
                    values[0] = string();
                } else if (word.equals("providerUrl")) {
                    expect('=');
                    values[1] = string();
                } else if (word.equals("qcf") || word.equals("queue") || word.equals("dlq")) {
                    String[] ref = reference(false, false);
                    refs[word.equals("qcf") ? 0 : word.equals("queue") ? 1 : 2] =
                        new GetQueueJndiReference(word, ref[0], ref[1], ref[2]);
                } else {
                    unknownTerm(word);
                }
            } while (comma());
        }
        expect(')');
        return new GetSection(values[0], values[1], refs[0], refs[1], refs[2]);
    }

    private PutSection putSection() throws ParseException {
        expect('(');
        String[] values = new String[2];
        PutQcfJndiReference qcf = null;
        PutQueueJndiReference queue = null;
        boolean persistent = false;
        long timeToLive = -1;
        Hashtable seen = new Hashtable();
        if (!closing()) {
            do {
                String word = termName(seen);
                if (word.equals("contextFactory")) {
                    expect('=');
                    values[0] = stringOrLocal();
                } else if (word.equals("providerUrl")) {
                    expect('=');
                    values[1] = stringOrLocal();
                } else if (word.equals("qcf")) {
                    String[] ref = reference(true, true);
                    qcf = new PutQcfJndiReference(ref[0] == LOCAL, local(ref[0]), ref[1] == LOCAL, local(ref[1]),
                                                  ref[2] == LOCAL, local(ref[2]));
                } else if (word.equals("queue")) {
                    String[] ref = reference(true, false);
                    queue = new PutQueueJndiReference(ref[0] == LOCAL, local(ref[0]), ref[1] == LOCAL, local(ref[1]), ref[2]);
                } else if (word.equals("persistent")) {
                    persistent = true;
                } else if (word.equals("timeToLive")) {
                    expect('=');
                    timeToLive = integer();
                } else {
                    unknownTerm(word);
                }
            } while (comma());
        }
        expect(')');
        return new PutSection(values[0] == LOCAL, local(values[0]), values[1] == LOCAL, local(values[1]),
                              qcf, queue, persistent, timeToLive);
    }

    /**
     * Reads <code>(contextFactory=..,providerUrl=..,name=..)</code>; returns the three values,
     * LOCAL for a value written as local.
     */
    private String[] reference(boolean localValues, boolean localName) throws ParseException {
        expect('(');
        String[] ref = new String[3];
        Hashtable seen = new Hashtable();
        if (!closing()) {
            do {
                String word = termName(seen);
                int i = word.equals("contextFactory") ? 0 : word.equals("providerUrl") ? 1 : word.equals("name") ? 2 : -1;
                if (i < 0) {
                    unknownTerm(word);
                } else {
                    expect('=');
                    ref[i] = (localValues && (i < 2 || localName)) ? stringOrLocal() : string();
                }
            } while (comma());
        }
        expect(')');
        return ref;
    }

    /** Stands for a value written as the word local. */
    private static final String LOCAL = new String("local");

    private static String local(String value) {
        return value == LOCAL ? null : value;
    }

    //---------------------------------------------------------------------------------------------
    // tokens

    private void readText() throws ParseException {
        if (m_text != null) {
            m_pos = 0;
            return;
        }
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[256];
        try {
            for (int n = m_reader.read(buf); n >= 0; n = m_reader.read(buf)) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new ParseException("Cannot read the JMS uri remainder: " + e);
        }
        m_text = sb.toString();
        m_pos = 0;
    }

    private int peek() {
        return m_pos < m_text.length() ? m_text.charAt(m_pos) : -1;
    }

    private void skipBlanks() {
        while (peek() == ' ' || peek() == '\t' || peek() == '\r' || peek() == '\n') {
            m_pos++;
        }
    }

    private void expect(char ch) throws ParseException {
        skipBlanks();
        if (peek() != ch) {
            throw expected("'" + ch + "'");
        }
        m_pos++;
    }

    /** Consumes a comma between terms, if there is one. */
    private boolean comma() {
        skipBlanks();
        if (peek() == ',') {
            m_pos++;
            return true;
        }
        return false;
    }

    /** True when the next token closes an (empty) list. */
    private boolean closing() {
        skipBlanks();
        return peek() == ')';
    }

    /** Reads a word: a letter or '_', then letters, digits, '_', '-' or '.'. */
    private String word() throws ParseException {
        skipBlanks();
        int start = m_pos;
        if (peek() != -1 && (Character.isLetter((char) peek()) || peek() == '_')) {
            m_pos++;
            while (peek() != -1 && (Character.isLetterOrDigit((char) peek()) || peek() == '_' || peek() == '-' || peek() == '.')) {
                m_pos++;
            }
        }
        if (start == m_pos) {
            throw expected("a term");
        }
        return m_text.substring(start, m_pos);
    }

    /** Reads the name of a term and checks that its list has no such term yet. */
    private String termName(Hashtable seen) throws ParseException {
        int start = m_pos;
        String word = word();
        if (seen.put(word, word) != null) {
            m_pos = start;
            skipBlanks();
            throw error("Term '" + word + "' is given twice");
        }
        return word;
    }

    private String string() throws ParseException {
        skipBlanks();
        if (peek() != '"') {
            throw expected("a quoted string");
        }
        m_pos++;
        StringBuffer sb = new StringBuffer();
        for (;;) {
            int ch = peek();
            if (ch == -1) {
                throw expected("the closing '\"' of a string");
            }
            m_pos++;
            if (ch == '"') {
                return sb.toString();
            }
            if (ch == '\\') {
                ch = peek();
                if (ch != '"' && ch != '\\') {
                    throw expected("\\\" or \\\\ after a backslash");
                }
                m_pos++;
            }
            sb.append((char) ch);
        }
    }

    private String stringOrLocal() throws ParseException {
        skipBlanks();
        if (peek() == '"') {
            return string();
        }
        int start = m_pos;
        if (!word().equals("local")) {
            m_pos = start;
            skipBlanks();
            throw expected("a quoted string or local");
        }
        return LOCAL;
    }

    private long integer() throws ParseException {
        skipBlanks();
        int start = m_pos;
        while (peek() >= '0' && peek() <= '9') {
            m_pos++;
        }
        try {
            return Long.parseLong(m_text.substring(start, m_pos));
        } catch (NumberFormatException e) {
            m_pos = start;
            throw expected("a number of milliseconds");
        }
    }

    /**
     * An unknown term is an error in the strict grammar; the loose grammar skips it with its
     * value: <code>word</code>, <code>word=value</code> or <code>word(terms)</code>.
     */
    private void unknownTerm(String word) throws ParseException {
        if (m_strict) {
            m_pos -= word.length();
            throw error("Unknown term '" + word + "'");
        }
        skipBlanks();
        if (peek() == '=') {
            m_pos++;
            skipBlanks();
            if (peek() == '"') {
                string();
            } else if (peek() >= '0' && peek() <= '9') {
                integer();
            } else {
                word();
            }
        } else if (peek() == '(') {
            m_pos++;
            if (!closing()) {
                do {
                    unknownTerm(word());
                } while (comma());
            }
            expect(')');
        }
    }

    private ParseException expected(String what) {
        return error("Expected " + what + " but found " + (peek() == -1 ? "the end" : "'" + (char) peek() + "'"));
    }

    private ParseException error(String message) {
        return new ParseException(message + " at position " + m_pos + " of the JMS uri remainder \""
            + m_text + "\" (" + (m_strict ? "strict" : "loose") + " grammar)");
    }
}
