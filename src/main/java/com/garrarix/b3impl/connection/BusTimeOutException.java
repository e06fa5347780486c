package com.garrarix.b3impl.connection;

import com.valmeren.exception.BusException;

/**
 * Thrown when the replies on sent documents do not all arrive within the timeout.
 */
public class BusTimeOutException extends BusException {

    public BusTimeOutException(String message) {
        super(message);
    }
}
