/*
 * Metadata of one business object type: its XML data type, its members, its methods in two forms,
 * and creation of new instances.
 */
package com.garrarix.b3.boi1.metadata;

public interface IBusinessObjectMetadata extends IObjectMetadata {

    public String getXmlDataType();
    public Object newInstance();
    public IMethodMetadata[] getMethods();
    public IBusinessObjectMethodMetadata[] getMethods2();
    public IMemberMetadata[] getMembers();
}
