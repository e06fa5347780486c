package com.valmeren.services.directory;

import com.valmeren.exception.BusException;

/**
 * Thrown when the directory service cannot be reached, or cannot find, store or delete an entry.
 */
public class DirectoryException extends BusException {

    public DirectoryException(String message) {
        super(message);
    }
}
