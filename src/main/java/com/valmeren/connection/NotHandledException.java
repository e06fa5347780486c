package com.valmeren.connection;

import com.valmeren.exception.BusException;

/**
 * Thrown by a BusListener that does not handle a message.
 */
public class NotHandledException extends BusException {

    public NotHandledException(String message) {
        super(message);
    }
}
