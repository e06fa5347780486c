/*
 * Metadata of a manager: the object types it manages, a membership test by interface ID, its
 * methods in two forms, and its type name.
 */
package com.garrarix.b3.boi1.metadata;

public interface IManagerMetadata {

    public IBusinessObjectMetadata[] getManagedObjects();
    public String[] getDescription();

    public boolean isManagerOf(String objectInterfaceID);
    public IMethodMetadata[] getMethods();
    public IManagerMethodMetadata[] getMethods2();

    public String getTypeName();
}
