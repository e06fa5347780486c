package com.garrarix.b3.boi1.metadata;

import java.lang.reflect.InvocationTargetException;

/**
 * Describes a method of a business object manager or a business object, and invokes it.
 */
public interface IMethodMetadata {

    public String getName();
    public IParameterMetadata[] getParameters();
    /**
     * Null for a method that returns nothing.
     */
    public IParameterMetadata getReturnType();

    /**
     * Invokes the method on target. Each primal argument may be given as its text (as read from
     * a document) or as its Java value; each business object argument is a BusinessObject.
     * Returns the result as a Java object (a wrapper for a primal), or null.
     *
     * @throws IllegalArgumentException when target or an argument does not fit the method
     * @throws InvocationTargetException wrapping what the method itself threw
     */
    public Object invokeWithStrings(Object target, Object[] args)
        throws IllegalArgumentException, InvocationTargetException;
}
