package com.garrarix.owimpl.b3.jms.uri;

import com.garrarix.owimpl.b3.jms.util.Util;

/**
 * The parsed remainder of a jms uri (the part after <code>#</code>): an optional get section and
 * an optional put section.
 */
public abstract class AbstractRemainder {

    private final GetSection m_getSection;
    private final PutSection m_putSection;
    /** True when the remainder was read with the strict grammar of minor version 0. */
    private final boolean m_strict;

    AbstractRemainder(GetSection getSection, PutSection putSection, boolean strict) {
        m_getSection = getSection;
        m_putSection = putSection;
        m_strict = strict;
    }

    /** The get section, or null. */
    public GetSection getGetSection() {
        return m_getSection;
    }

    /** The put section, or null. */
    public PutSection getPutSection() {
        return m_putSection;
    }

    boolean isStrict() {
        return m_strict;
    }

    /** The remainder in uri form, e.g. <code>get(queue(name="cn=serverQueue")),put(persistent)</code>. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (m_getSection != null) {
            sb.append(m_getSection);
        }
        if (m_putSection != null) {
            Util.appendComma(sb, Util.countTerms(null, new Object[] { m_getSection })).append(m_putSection);
        }
        return sb.toString();
    }
}
