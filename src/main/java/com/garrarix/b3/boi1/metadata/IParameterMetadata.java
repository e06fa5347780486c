package com.garrarix.b3.boi1.metadata;

/**
 * Describes a parameter or the result of a method.
 */
public interface IParameterMetadata {

    public static final int SCOPE_IN    = 1;
    public static final int SCOPE_OUT   = 2;
    public static final int SCOPE_INOUT = 3;

    public String getName();
    /**
     * A primal type, a business object type or an iterator.
     */
    public IObjectMetadata getType();
}
