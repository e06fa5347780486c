package com.garrarix.b3.boi1;

/**
 * An error that the backend reported for one business object of a synchronization; the
 * descriptors of a BoiSynchronizationException are of this kind.
 */
public interface ISynchronizationExceptionDescriptor extends IExceptionDescriptor {
}
