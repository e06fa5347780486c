package com.garrarix.owimpl.b3.jms.uri;

import com.garrarix.owimpl.b3.jms.util.Util;

/**
 * The get section of a jms uri, <code>get(...)</code>: where the connection point receives.
 * Its context factory and provider url are the fallback of its three references. Each getter
 * returns null when the uri leaves the value out.
 */
public class GetSection {

    private final String m_contextFactory;
    private final String m_providerUrl;
    private final AbstractJndiReference m_qcfReference;
    private final GetQueueJndiReference m_queueReference;
    private final AbstractJndiReference m_dlqReference;

    public GetSection(String contextFactory, String providerUrl,
                      AbstractJndiReference qcfReference,
                      GetQueueJndiReference queueReference,
                      AbstractJndiReference dlqReference) {
        m_contextFactory = contextFactory;
        m_providerUrl = providerUrl;
        m_qcfReference = qcfReference;
        m_queueReference = queueReference;
        m_dlqReference = dlqReference;
    }

    public String getJndiContextFactory() {
        return m_contextFactory;
    }

    public String getJndiProviderUrl() {
        return m_providerUrl;
    }

    public AbstractJndiReference getQueueConnectionFactoryReference() {
        return m_qcfReference;
    }

    public GetQueueJndiReference getQueueReference() {
        return m_queueReference;
    }

    public AbstractJndiReference getDeadLetterQueueReference() {
        return m_dlqReference;
    }

    /** The section in uri form. */
    public String toString() {
        StringBuffer sb = new StringBuffer("get(");
        int itms = AbstractJndiReference.appendValue(sb, 0, "contextFactory", m_contextFactory, false);
        itms = AbstractJndiReference.appendValue(sb, itms, "providerUrl", m_providerUrl, false);
        Object[] refs = { m_qcfReference, m_queueReference, m_dlqReference };
        for (int i = 0; i < refs.length; i++) {
            if (refs[i] != null) {
                Util.appendComma(sb, itms++).append(refs[i]);
            }
        }
        return sb.append(')').toString();
    }
}
