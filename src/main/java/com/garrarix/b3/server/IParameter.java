package com.garrarix.b3.server;

import com.garrarix.b3.dom.Element;

/**
 *
 * Represents interfaces for input and output parameters
 *<P>
 * The IParameter interface represents interfaces for input and output 
 * parameters of a Service or Function call that can be contained within an IRequest. 
 * The name of the parameter is the same as the element name of a function. 
 * Different parameters within a single Service or Function can not have the 
 * same name. The value of the parameter is stored in an XML element.
 *
 */
public interface IParameter  
{
    /**
            Direction of the parameter is "in". Parameters of this direction are
            only available for the server. Changes to the values of these parameters
            will not be reported back to the client.
        */
    public static final int SCOPE_IN    = 0x0001; 

        /**
            Direction of the parameter is "out". Parameters of this direction are
            not available for the server. For performance reasons, behavior components
            should refrain from accessing the internal representation of parameters
            with a "Scope Out". After the reply to the client has been sent these 
            parameters are deleted.
        */
        public static final int SCOPE_OUT   = 0x0002;

        /**
            Direction of the parameter is "inout". Parameters of this direction are
            available for both the client and server for input and output.
        */
        public static final int SCOPE_INOUT = 0x0003;

        /**
             Parameter type Element. An XML structure with the possibility to 
             contain more elements.
        */
        public static final int TYPE_ELEMENT    = 0x0000;

        /**
             Parameter type enumeration. Enumeration is a kind of string that contains 
             one of a set of possible values, that can evaluate to a meaning of the 
             Enumeration. These values are defined in the model definition.
        */
        public static final int TYPE_ENUMERATION   = 0x0001;

        /**
            Parameter type String.
        */
        public static final int TYPE_STRING        = 0x0002;

        /**
             Parameter type Number.
        */
        public static final int TYPE_NUMBER        = 0x0003;

        /**
             Parameter type Integer. This data type specifies a 32-bit 
             signed integer value.
        */
        public static final int TYPE_INT           = 0x0004;

        /**
             Parameter type Boolean. Values are "true" or "false" (without quotes).
        */
        public static final int TYPE_BOOLEAN       = 0x0005;

        /**
             Parameter type DateTime. A DateTime is a string consisting of 8
             numbers for the date part and 6 numbers for the time part (without 
             time zone offset). 
        */
        public static final int TYPE_DATETIME      = 0x0006;

        /**
             Parameter type DateTime with timezone. A DateTime is a string consisting 
             of 8 numbers for the date part and 6 numbers for the time part (with 
             a time zone offset). The complete string is formatted as YYMMDDhhmmss+hhmm 
             or YYYYMMDDhhmmss+hhmm.
        */
        public static final int TYPE_DATETIME_TZ   = 0x0007;

        /**
             Parameter type Date. A date is a string of 8 numbers formatted as 
             YYYYMMDD. Resetting any of the values is possible.
        */
        public static final int TYPE_DATE          = 0x0008;

        /**
             Parameter type Time. A time value is a string of 6 numbers formatted as 
             hhmmss. Resetting any of the values is possible.
         */
        public static final int TYPE_TIME          = 0x0009;

        /**
             Parameter type Time with Timezone. A Time with Timezone is a string 
             consisting of 6 numbers formatted as hhmmss+hhmm.            
             Resetting any of the values is possible.
        */
        public static final int TYPE_TIME_TZ       = 0x000a;

        /**
             Parameter type 1-byte integer. Integer number range from -128 to 127.
        */
        public static final int TYPE_I1            = 0x000b;

        /**
             Parameter type 2-byte integer. Integer number range from -32768 to 32767.
         */
        public static final int TYPE_I2            = 0x000c;        

        /**
             Parameter type 4-byte integer. This represents the XSDint type.
         */
        public static final int TYPE_I4            = 0x000d;

        /**
             Parameter type 8-byte integer. This represents the XSDlong type.
         */
        public static final int TYPE_I8            = 0x000e;

        /**
             Parameter type 1-byte integer without sign. Integer number range between 
             0 and 255.  This represents the XSDunsignedByte type.
         */
        public static final int TYPE_UI1           = 0x000f;        

        /**
             Parameter type 2-byte integer without sign. Integer number range between 
             0 and 65535. This represents the XSDunsignedShort type.
         */
        public static final int TYPE_UI2           = 0x0010;

        /**
             Parameter type 4-byte integer without sign. This represents the XSDunsignedInt type.
         */
        public static final int TYPE_UI4           = 0x0011;

        /**
             Parameter type 8-byte integer without sign. This represents the XSDunsignedLong type.
        */
        public static final int TYPE_UI8           = 0x0012;

        /**
             Parameter type 4-byte float. This represents the XSDfloat type.
         */
        public static final int TYPE_R4            = 0x0013;

        /**
             Parameter type 8-byte float. This represents the XSDdouble type.
         */
        public static final int TYPE_R8            = 0x0014;

        /**
             Parameter type base64 encoded binary. This represents the XSDbase64Binary 
             type.
         */
        public static final int TYPE_BIN_BASE64    = 0x0015;

        /**
             Parameter type Embedded XML fragment. An embedded XML fragment is an 
             arbitrary XML fragment inside an element.
        */
        public static final int TYPE_XML_NODE      = 0x0016;


        /**
             Parameter type Character. Only a single character is permitted.
        */
        public static final int TYPE_CHAR          = 0x0017;

        /** DO NOT USE. This is the number of known type ids in this implementation. */
        public static final int MAX_TYPES          = 0x0018;

/**
 * Get the XML element with the parameters value.
 * @return The XML element.
 */
public Element getValueElement();

/**
 * Set a value to this parameter from a string. The string can be
 * - a single string if the parameter is a simple data type
 * - an XML string if the parameter represents an object. This method
 *   then automatically parses the string buffer into the internal xml structures.
 * @param value The value to set.
 */
public void setValue(String value);

/**
* Set a value to this parameter from an XML structure.
* @param value The value to set.
*/
public void setValue(Element value);

/**
* Get the value of the parameter as a string. If the parameter represents
* a scalar value, the return buffer will be a direct string representation
* of that scalar value, else it will contain a (serialized) XML representation 
* of the parameter.
*
* @return String containing the value of the parameter
*/
public String getValueString();

/**
* Get the scope of the parameter
* @return int containing the scope (SCOPE_IN, SCOPE_OUT, SCOPE_INOUT).
*/
public int getScope();

/**
* Get the name of the parameter
* @return String Name of the parameter
*/
public String getName();

/**
* Get the type of the parameter
* @return int containing the type
*/
public int getType();


/**
*  Get the dimension of the parameter
*  @return int Dimension of the parameter. 0 means "no array". 1 means 1-dimensional array, etc.
*/
public int getDims();

}	// end interface
