package com.garrarix.owimpl.b3.jms.uri;

import com.garrarix.owimpl.b3.jms.util.Util;

/**
 * A reference to an object in a JNDI directory, as written in a jms uri:
 * <code>keyword(contextFactory="...",providerUrl="...",name="...")</code>.
 * Each value is null when the uri leaves it out; the configuration then falls back to the
 * section around the reference.
 */
public abstract class AbstractJndiReference {

    /** The word the reference is written with: qcf, queue or dlq. */
    private final String m_keyword;
    private final String m_contextFactory;
    private final String m_providerUrl;
    private final String m_name;

    /** The 'local' flags of a put reference; always false in a get reference. */
    final boolean m_localContextFactory;
    final boolean m_localProviderUrl;
    final boolean m_localName;

    AbstractJndiReference(String keyword,
                          boolean localContextFactory, String contextFactory,
                          boolean localProviderUrl, String providerUrl,
                          boolean localName, String name) {
        m_keyword = keyword;
        m_localContextFactory = localContextFactory;
        m_contextFactory = contextFactory;
        m_localProviderUrl = localProviderUrl;
        m_providerUrl = providerUrl;
        m_localName = localName;
        m_name = name;
    }

    /** The JNDI initial context factory class name, or null. */
    public String getContextFactory() {
        return m_contextFactory;
    }

    /** The JNDI provider url, or null. */
    public String getProviderUrl() {
        return m_providerUrl;
    }

    /** The JNDI name of the object, or null. */
    public String getName() {
        return m_name;
    }

    /**
     * The reference in uri form, e.g. <code>queue(name="cn=serverQueue")</code>.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(m_keyword).append('(');
        int itms = appendValue(sb, 0, "contextFactory", m_contextFactory, m_localContextFactory);
        itms = appendValue(sb, itms, "providerUrl", m_providerUrl, m_localProviderUrl);
        appendValue(sb, itms, "name", m_name, m_localName);
        return sb.append(')').toString();
    }

    /**
     * Appends the term <code>key=local</code> or <code>key="value"</code> (escaped), preceded by a
     * comma when itms terms are already written; appends nothing when the value is absent.
     * Returns the number of terms written so far.
     */
    static int appendValue(StringBuffer sb, int itms, String key, String value, boolean local) {
        if (local) {
            Util.appendComma(sb, itms).append(key).append("=local");
            return itms + 1;
        }
        if (value == null) {
            return itms;
        }
        Util.appendComma(sb, itms).append(key).append("=\"");
        Util.appendEscaped(sb, value).append('"');
        return itms + 1;
    }
}
