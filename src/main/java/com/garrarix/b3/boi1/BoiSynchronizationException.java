package com.garrarix.b3.boi1;

/**
 * The backend refused one or more changes of a synchronization; each refusal is an
 * ISynchronizationExceptionDescriptor.
 */
public class BoiSynchronizationException extends BoiException {

    BoiSynchronizationException(String message, IExceptionDescriptor[] descriptors) {
        super(message, descriptors);
    }
}
