package com.garrarix.b3.dom;

/**
 * Unchecked; code tells which of the constants below went wrong.
 */
public abstract class DOMException extends RuntimeException {
    public static final short INDEX_SIZE_ERR              = 1;
    public static final short NOT_FOUND_ERR               = 8;

    public short code;

    public DOMException(short code, String message) {
        super(message);
        this.code = code;
    }
}
