package com.garrarix.b3.boi1.metadata;

/**
 * A method of a business object.
 */
public interface IBusinessObjectMethodMetadata extends IMethodMetadata {
}
