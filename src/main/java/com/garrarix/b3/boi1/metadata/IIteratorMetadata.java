package com.garrarix.b3.boi1.metadata;

/**
 * Describes an iterator over business objects, as a query method returns it. Its type name is
 * that of the business objects handed out.
 */
public interface IIteratorMetadata extends IObjectMetadata {
}
