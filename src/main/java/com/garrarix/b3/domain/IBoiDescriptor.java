package com.garrarix.b3.domain;

/**
 * Describes one business object of a domain.
 */
public interface IBoiDescriptor {

    /** The name of the business object. */
    String getName();

    /** The fully qualified class name of its business object manager, or null when none is given. */
    String getManagerClass();
}
