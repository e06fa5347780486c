package com.garrarix.owimpl.b3.jms.uri;

/**
 * The queue reference of a put section, <code>queue(...)</code>. Its context factory and provider
 * url may be <code>local</code>; its name may not, since the sender's own queue is no target.
 */
public class PutQueueJndiReference extends AbstractJndiReference {

    public PutQueueJndiReference(boolean localContextFactory, String contextFactory,
                                 boolean localProviderUrl, String providerUrl,
                                 String name) {
        super("queue", localContextFactory, contextFactory, localProviderUrl, providerUrl, false, name);
    }

    public boolean useLocalContextFactory() {
        return m_localContextFactory;
    }

    public boolean useLocalProviderUrl() {
        return m_localProviderUrl;
    }
}
