package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DocumentFragment;
import com.garrarix.b3.dom.Node;

/**
 * Holds nodes outside the document tree; the owner document is set by the document that creates
 * it.
 */
class DocumentFragmentImpl extends NodeImpl implements DocumentFragment {

    public short getNodeType() {
        return DOCUMENT_FRAGMENT_NODE;
    }

    public String getNodeName() {
        return "#document-fragment";
    }

    public Node cloneNode(boolean deep) {
        DocumentFragmentImpl f = new DocumentFragmentImpl();
        f.ownerDocument = ownerDocument;
        if (deep)
            copyChildrenInto(f, deep);
        return f;
    }
}
