package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * Reads and writes the member that a member metadata describes; made by
 * BusinessObject.createBoMemberAccessor.
 */
public interface IMemberAccessor {

    /**
     * @see IMemberMetadata#getValue(BusinessObject)
     */
    public Object getValue(BusinessObject object);

    /**
     * @see IMemberMetadata#setValue(BusinessObject, Object)
     */
    public void setValue(BusinessObject object, Object value);
}
