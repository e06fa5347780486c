package com.garrarix.b3.boi1.metadata;

/**
 * Describes a type that a business object manager or business object works with.
 */
public interface IObjectMetadata {

    /**
     * The Java type name, e.g. "int", "java.lang.String" or the fully qualified class name of a
     * business object.
     */
    public String getTypeName();
}
