package com.garrarix.b3.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * A member of primal type, which can also be read and written as text.
 */
public interface IPrimalMemberMetadata extends IMemberMetadata {

    /**
     * Sets the member from its text: a String, or a String[] for a member of more than one value.
     *
     * @throws IllegalArgumentException when a text does not fit the type of the member
     */
    public void setValueFromString(BusinessObject object, Object value);

    /**
     * The text of the member: a String (null when absent), or a String[] for a member of more
     * than one value.
     */
    public Object getValueToString(BusinessObject object);
}
