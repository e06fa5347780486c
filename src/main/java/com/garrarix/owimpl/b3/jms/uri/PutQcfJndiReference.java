package com.garrarix.owimpl.b3.jms.uri;

/**
 * The queue connection factory reference of a put section, <code>qcf(...)</code>. Each of its
 * values may be <code>local</code>: the sender's own get configuration gives it.
 */
public class PutQcfJndiReference extends AbstractJndiReference {

    public PutQcfJndiReference(boolean localContextFactory, String contextFactory,
                               boolean localProviderUrl, String providerUrl,
                               boolean localName, String name) {
        super("qcf", localContextFactory, contextFactory, localProviderUrl, providerUrl, localName, name);
    }

    public boolean useLocalContextFactory() {
        return m_localContextFactory;
    }

    public boolean useLocalProviderUrl() {
        return m_localProviderUrl;
    }

    public boolean useLocalName() {
        return m_localName;
    }
}
