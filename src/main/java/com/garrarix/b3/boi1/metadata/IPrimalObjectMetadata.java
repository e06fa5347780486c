package com.garrarix.b3.boi1.metadata;

/**
 * Describes a primal (non business object) type.
 */
public interface IPrimalObjectMetadata extends IObjectMetadata {

    /**
     * The XML data type the value travels as, e.g. "i4", "string" or "dateTime".
     */
    public String getXmlDataType();
}
