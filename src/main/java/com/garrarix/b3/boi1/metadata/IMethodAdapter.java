package com.garrarix.b3.boi1.metadata;

import java.lang.reflect.InvocationTargetException;

/**
 * Performs the method that a method metadata describes; made by the static create..Adapter
 * methods of BusinessObject and BusinessObjectManager.
 */
public interface IMethodAdapter {

    /**
     * @see IMethodMetadata#invokeWithStrings(Object, Object[])
     */
    public Object invoke(Object target, Object[] args)
        throws IllegalArgumentException, InvocationTargetException;
}
