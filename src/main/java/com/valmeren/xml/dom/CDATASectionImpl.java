package com.valmeren.xml.dom;

import com.garrarix.b3.dom.CDATASection;
import com.garrarix.b3.dom.Node;

/**
 * Text that a writer puts out unescaped inside a CDATA section.
 */
class CDATASectionImpl extends TextImpl implements CDATASection {

    public short getNodeType() {
        return CDATA_SECTION_NODE;
    }

    public Node cloneNode(boolean deep) {
        CDATASectionImpl c = new CDATASectionImpl();
        c.stringData = stringData;
        return c;
    }
}
