package com.garrarix.b3.dom;

/**
 * Text that is written without escaping, inside "<![CDATA[" and "]]>".
 */
public interface CDATASection extends Text {
}
