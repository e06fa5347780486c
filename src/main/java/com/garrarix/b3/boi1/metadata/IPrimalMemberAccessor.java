package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * Accessor of a primal member; made by BusinessObject.createPrimalMemberAccessor.
 */
public interface IPrimalMemberAccessor extends IMemberAccessor {

    /**
     * @see IPrimalMemberMetadata#setValueFromString(BusinessObject, Object)
     */
    public void setValueFromString(BusinessObject object, Object value);

    /**
     * @see IPrimalMemberMetadata#getValueToString(BusinessObject)
     */
    public Object getValueToString(BusinessObject object);
}
