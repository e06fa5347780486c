package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DOMImplementation;

/**
 * The nodes of this package implement the XML feature of DOM Level 1 only.
 */
class DOMImplementationImpl implements DOMImplementation {

    public boolean hasFeature(String feature, String version) {
        return "XML".equalsIgnoreCase(feature) && (version == null || version.equals("1.0"));
    }
}
