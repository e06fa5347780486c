package com.garrarix.b3.boi1;

/**
 * The backend function that was called reported a failure; each error it reported is a
 * descriptor.
 */
public class BoiApplicationException extends BoiException {

    BoiApplicationException(String message, IExceptionDescriptor[] descriptors) {
        super(message, descriptors);
    }
}
