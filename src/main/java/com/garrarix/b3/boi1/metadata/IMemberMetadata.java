package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * Describes a member of a business object and reads or writes it.
 */
public interface IMemberMetadata {

    public String getName();
    public IObjectMetadata getType();
    /**
     * 1 for a single value, -1 for any number of values.
     */
    public int getCardinalityMax();
    public boolean isAttribute();
    public boolean isReadOnly();

    /**
     * The value of the member of object: a primal as its Java wrapper, a business object, or for
     * a member of more than one value an array (BusinessObject[] for business objects). Null when
     * a single member is absent.
     */
    public Object getValue(BusinessObject object);

    /**
     * Sets the member of object; a member of more than one value takes an array and replaces all
     * its values. Null removes the member.
     */
    public void setValue(BusinessObject object, Object value);
}
