package com.garrarix.b3.boi1.metadata;

/**
 * A method of a business object manager.
 */
public interface IManagerMethodMetadata extends IMethodMetadata {
}
