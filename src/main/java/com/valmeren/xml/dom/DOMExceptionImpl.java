package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DOMException;

/**
 * The DOMException thrown by the nodes of this package.
 */
class DOMExceptionImpl extends DOMException {

    DOMExceptionImpl(short code, String message) {
        super(code, message);
    }
}
