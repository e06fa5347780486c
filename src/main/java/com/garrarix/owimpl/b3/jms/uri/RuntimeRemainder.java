package com.garrarix.owimpl.b3.jms.uri;

import com.garrarix.owimpl.b3.jms.util.Util;

/**
 * A configured remainder plus the GUID of a temporary reply queue, <code>...,guid="..."</code>.
 * A connection point that receives on a temporary queue gets this runtime form as its uri, so a
 * reply addressed to it is sent to the JMSReplyTo queue registered under the GUID.
 */
public class RuntimeRemainder extends AbstractRemainder {

    private final String m_guid;

    public RuntimeRemainder(ConfiguredRemainder configured, String guid) {
        super(configured.getGetSection(), configured.getPutSection(), configured.isStrict());
        m_guid = guid;
    }

    public String getGuid() {
        return m_guid;
    }

    /**
     * The complete uri, <code>jms://v1.&lt;minor&gt;/#&lt;remainder&gt;</code>, that parses back to
     * this remainder with the same grammar (minor version 0 for strict, 1 for loose).
     */
    public String toUriString() {
        return "jms://v1." + (isStrict() ? 0 : 1) + "/#" + toString();
    }

    /** The remainder in uri form, the guid term last. */
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        Util.appendComma(sb, Util.countTerms(null, new Object[] { getGetSection(), getPutSection() }));
        sb.append("guid=\"");
        return Util.appendEscaped(sb, m_guid).append('"').toString();
    }
}
