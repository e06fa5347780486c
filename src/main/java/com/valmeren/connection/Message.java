package com.valmeren.connection;

import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.URI;
import com.valmeren.services.profiling.ITimer;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A bus message as it goes over a transport: the bytes of a business document (UTF-8 XML),
 * with the URI it is sent to and the receiving component, which the transports use when there
 * is no URI.
 * <p>
 * A document that carries user, licence or content information has an attribute MD on its root
 * element, at first 32 times 'N'. addMessageDigest replaces these by the MD5 of the bytes of the
 * message (taken with the 32 'N' in place), in hexadecimal; CheckMessageDigest tells whether
 * they still match.
 */
public class Message {

    private static final int DIGEST_LENGTH = 32;
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private byte[] m_text;
    private URI m_uri = null;
    private BusComponent m_receiver = null;
    private ITimer m_timer = null;

    public Message(byte[] text) {
        m_text = text;
    }

    public byte[] getText() {
        return m_text;
    }

    /**
     * @return the URI the message is sent to; null when it goes to the receiver's connection
     *   point of the transport
     */
    public URI getURI() {
        return m_uri;
    }

    public void setURI(URI uri) {
        m_uri = uri;
    }

    public BusComponent getReceiver() {
        return m_receiver;
    }

    public void setReceiver(BusComponent receiver) {
        m_receiver = receiver;
    }

    public ITimer getITimer() {
        return m_timer;
    }

    public void setITimer(ITimer timer) {
        m_timer = timer;
    }

    /**
     * @return a message with a copy of the bytes and the same URI, receiver and timer
     */
    public Message copy() {
        Message copy = new Message(m_text.clone());
        copy.m_uri = m_uri;
        copy.m_receiver = m_receiver;
        copy.m_timer = m_timer;
        return copy;
    }

    /**
     * @return true when the root element has an MD attribute of 32 characters
     */
    public boolean HasMessageDigest() {
        return findDigest() >= 0;
    }

    /**
     * Writes the digest into the MD attribute; nothing happens without one.
     */
    public void addMessageDigest() {
        int at = findDigest();
        if (at < 0)
            return;
        byte[] digest = digest(at);
        System.arraycopy(digest, 0, m_text, at, DIGEST_LENGTH);
    }

    /**
     * @return true when the MD attribute holds the digest of this message
     */
    public boolean CheckMessageDigest() {
        int at = findDigest();
        if (at < 0)
            return false;
        byte[] digest = digest(at);
        for (int i = 0; i < DIGEST_LENGTH; i++)
            if (Character.toLowerCase((char) m_text[at + i]) != digest[i])
                return false;
        return true;
    }

    /**
     * The bytes read as UTF-8.
     */
    public String toString() {
        try {
            return new String(m_text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(m_text);
        }
    }

    /**
     * @return the index of the value of the MD attribute in the start tag of the root element,
     *   -1 when there is none
     */
    private int findDigest() {
        int i = 0;
        // skip the XML declaration, processing instructions and comments
        while (true) {
            while (i < m_text.length && m_text[i] != '<')
                i++;
            if (i + 1 >= m_text.length)
                return -1;
            if (m_text[i + 1] != '?' && m_text[i + 1] != '!')
                break;
            i++;
        }
        for (; i < m_text.length && m_text[i] != '>'; i++) {
            if (m_text[i] == 'M' && i + 3 < m_text.length && m_text[i + 1] == 'D' && m_text[i + 2] == '='
                && Character.isWhitespace((char) m_text[i - 1])) {
                byte quote = m_text[i + 3];
                int at = i + 4;
                if ((quote == '"' || quote == '\'') && at + DIGEST_LENGTH < m_text.length
                    && m_text[at + DIGEST_LENGTH] == quote)
                    return at;
                return -1;
            }
        }
        return -1;
    }

    /**
     * @return the MD5 in lower case hexadecimal of the bytes with 'N' at the 32 places from at
     */
    private byte[] digest(int at) {
        byte[] text = m_text.clone();
        for (int i = 0; i < DIGEST_LENGTH; i++)
            text[at + i] = 'N';
        byte[] md5;
        try {
            md5 = MessageDigest.getInstance("MD5").digest(text);
        } catch (NoSuchAlgorithmException e) {
            throw new UnknownError("MD5 not available: " + e);
        }
        byte[] hex = new byte[DIGEST_LENGTH];
        for (int i = 0; i < md5.length; i++) {
            hex[2 * i] = (byte) HEX[(md5[i] >> 4) & 0xf];
            hex[2 * i + 1] = (byte) HEX[md5[i] & 0xf];
        }
        return hex;
    }
}
