package com.valmeren.services.directory;

import com.valmeren.exception.BusException;

/**
 * Thrown by a getter of a directory entry when the entry does not carry that attribute. It is not
 * a DirectoryException: callers catch the two apart.
 */
public class AttributeNotSpecifiedException extends BusException {

    public AttributeNotSpecifiedException(String attribute) {
        super("Attribute not specified: " + attribute);
    }
}
