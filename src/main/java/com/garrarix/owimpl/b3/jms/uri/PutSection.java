/*
 * Holds the parsed put section of a jms uri as immutable values and writes it back in uri form.
 * RemainderParser builds it, passing null for a string whose local flag is set. toString writes
 * the terms in a fixed order: contextFactory, providerUrl, qcf, queue, persistent, timeToLive.
 */
package com.garrarix.owimpl.b3.jms.uri;

import com.garrarix.owimpl.b3.jms.util.Util;

/**
 * The put section of a jms uri, <code>put(...)</code>: how a message is sent to the component
 * the uri belongs to. A context factory or provider url written as <code>local</code> is taken
 * from the sender's own get configuration.
 */
public class PutSection {

    /**
     * When the local flag is true, the matching string is null, and toString writes key=local
     * instead of a quoted value.
     */
    private final boolean m_localContextFactory;
    private final String m_contextFactory;
    private final boolean m_localProviderUrl;
    private final String m_providerUrl;
    private final PutQcfJndiReference m_qcfReference;
    private final PutQueueJndiReference m_queueReference;
    /**
     * False leaves the persistent term out of the uri form.
     */
    private final boolean m_persistent;
    /** The time to live in ms; -1 when the uri gives none. */
    private final long m_timeToLive;

    public PutSection(boolean localContextFactory, String contextFactory,
                      boolean localProviderUrl, String providerUrl,
                      PutQcfJndiReference qcfReference,
                      PutQueueJndiReference queueReference,
                      boolean persistent, long timeToLive) {
        m_localContextFactory = localContextFactory;
        m_contextFactory = contextFactory;
        m_localProviderUrl = localProviderUrl;
        m_providerUrl = providerUrl;
        m_qcfReference = qcfReference;
        m_queueReference = queueReference;
        m_persistent = persistent;
        m_timeToLive = timeToLive;
    }

    public boolean useLocalJndiContextFactory() {
        return m_localContextFactory;
    }

    public String getJndiContextFactory() {
        return m_contextFactory;
    }

    public boolean useLocalJndiProviderUrl() {
        return m_localProviderUrl;
    }

    public String getJndiProviderUrl() {
        return m_providerUrl;
    }

    public PutQcfJndiReference getQueueConnectionFactoryReference() {
        return m_qcfReference;
    }

    public PutQueueJndiReference getQueueReference() {
        return m_queueReference;
    }

    public boolean isPersistent() {
        return m_persistent;
    }

    public long getTimeToLive() {
        return m_timeToLive;
    }

    /** The section in uri form. */
    public String toString() {
        StringBuffer sb = new StringBuffer("put(");
        // appendValue returns the number of terms written so far, which decides whether a comma
        // goes first. With contextFactory=local and no provider url, itms is 1 after both calls,
        // so the next term gets a leading comma.
        int itms = AbstractJndiReference.appendValue(sb, 0, "contextFactory", m_contextFactory, m_localContextFactory);
        itms = AbstractJndiReference.appendValue(sb, itms, "providerUrl", m_providerUrl, m_localProviderUrl);
        if (m_qcfReference != null) {
            Util.appendComma(sb, itms++).append(m_qcfReference);
        }
        if (m_queueReference != null) {
            Util.appendComma(sb, itms++).append(m_queueReference);
        }
        // The persistent term is a bare word with no value.
        if (m_persistent) {
            Util.appendComma(sb, itms++).append("persistent");
        }
        // Zero is written as a term; only a negative value (the -1 default) leaves it out. For
        // example, persistent with 5000 gives put(persistent,timeToLive=5000).
        if (m_timeToLive >= 0) {
            // This is the last term, so itms is not incremented.
            Util.appendComma(sb, itms).append("timeToLive=").append(m_timeToLive);
        }
        return sb.append(')').toString();
    }
}
