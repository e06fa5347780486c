package com.garrarix.owimpl.b3.jms.uri.parser;

/**
 * Thrown when a jms uri cannot be read: a wrong protocol or version, or a remainder that does not
 * follow the grammar of RemainderParser.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
