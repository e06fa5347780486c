package com.valmeren.services.directory;

import com.valmeren.exception.BusException;

/**
 * Thrown when a text cannot be read as a URI, or a port range is invalid.
 */
public class MalformedURIException extends BusException {

    public MalformedURIException(String message) {
        super(message);
    }
}
