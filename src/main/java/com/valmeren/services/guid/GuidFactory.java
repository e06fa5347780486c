package com.valmeren.services.guid;

/**
 * Makes new Guids; the class used is named by the property bus.services.guid.GuidFactory and
 * needs a public no-argument constructor.
 */
public abstract class GuidFactory {

    public abstract Guid createGuid();
}
