package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DOMImplementation;

/**
 * The nodes of this package implement the XML feature of DOM Level 1 only.
 */
class DOMImplementationImpl implements DOMImplementation {
}
