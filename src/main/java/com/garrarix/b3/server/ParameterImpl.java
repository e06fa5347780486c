package com.garrarix.b3.server;

import com.garrarix.b3.dom.Element;
import com.valmeren.exception.BusException;
import com.valmeren.xml.dom.ElementImpl;
import com.valmeren.xml.dom.TextImpl;

import java.util.Hashtable;

/**
    This class represents interfaces for input and output 
    parameters. These parameters are part of a request and contain data
    that is being transported between client and server.
 */
public class ParameterImpl implements IParameter  
{
    /**
     * The type is read from "dt" first. "ct" is the fallback, used only when "dt" is absent or
     * empty.
     */
    private static final String ATTR_TYPE           = "dt";
    private static final String ATTR_ELEM           = "ct";
    private static final String ATTR_RETURN         = "rt";
    private static final String ATTR_SCOPE          = "scope";
    private static final String ATTR_DIMS           = "dims";
    
    /**
     * The element type is spelled "elements", plural. Attribute text must match these strings
     * exactly, including case.
     */
    private static final String TYPE_ELEMENT_STR    = "elements";
    private static final String TYPE_ENUMERATION_STR= "enumeration";
    private static final String TYPE_STRING_STR     = "string";
    private static final String TYPE_NUMBER_STR     = "number";
    private static final String TYPE_INT_STR        = "int";
    private static final String TYPE_BOOLEAN_STR    = "boolean";
    private static final String TYPE_DATETIME_STR   = "dateTime";
    private static final String TYPE_DATETIME_TZ_STR= "dateTime.tz";
    private static final String TYPE_DATE_STR       = "date";
    private static final String TYPE_TIME_STR       = "time";
    private static final String TYPE_TIME_TZ_STR    = "time.tz";

    private static final String TYPE_I1_STR         = "i1";
    private static final String TYPE_I2_STR         = "i2";
    private static final String TYPE_I4_STR         = "i4";
    private static final String TYPE_I8_STR         = "i8";

    private static final String TYPE_UI1_STR        = "ui1";
    private static final String TYPE_UI2_STR        = "ui2";
    private static final String TYPE_UI4_STR        = "ui4";
    private static final String TYPE_UI8_STR        = "ui8";
    private static final String TYPE_R4_STR         = "r4";
    private static final String TYPE_R8_STR         = "r8";
    private static final String TYPE_BIN_BASE64_STR = "bin.base64";

    private static final String TYPE_XML_NODE_STR   = "xml.node";
    private static final String TYPE_CHAR_STR       = "char";

    private static final String SCOPE_IN_STR        = "in";
    private static final String SCOPE_OUT_STR       = "out";
    private static final String SCOPE_INOUT_STR     = "inout";

    protected Element   m_parameterData      = null;
    private   Element   m_returnData         = null;
    private   String    m_name               = null;
    /**
     * Both defaults stand until initialize runs. A scope that is missing or unrecognized,
     * including "in", stays SCOPE_IN.
     */
    protected int       m_type               = TYPE_ELEMENT;
    private   int       m_scope              = SCOPE_IN;
    private   int       m_dims               = 0;

    /**
     * Maps the type attribute text to the TYPE_ constants. Lookups are case-sensitive, so "String"
     * is an unknown type.
     */
    protected static Hashtable s_typeTable = new Hashtable();

    static
    {
        //fill typetable for faster access
        s_typeTable.put(TYPE_ELEMENT_STR, new Integer(TYPE_ELEMENT));
        s_typeTable.put(TYPE_ENUMERATION_STR, new Integer(TYPE_ENUMERATION));
        s_typeTable.put(TYPE_STRING_STR, new Integer(TYPE_STRING));
        s_typeTable.put(TYPE_NUMBER_STR, new Integer(TYPE_NUMBER));
        s_typeTable.put(TYPE_INT_STR, new Integer(TYPE_INT));
        s_typeTable.put(TYPE_BOOLEAN_STR, new Integer(TYPE_BOOLEAN));
        s_typeTable.put(TYPE_DATETIME_STR, new Integer(TYPE_DATETIME));
        s_typeTable.put(TYPE_DATETIME_TZ_STR, new Integer(TYPE_DATETIME_TZ));
        s_typeTable.put(TYPE_DATE_STR, new Integer(TYPE_DATE));
        s_typeTable.put(TYPE_TIME_STR, new Integer(TYPE_TIME));
        s_typeTable.put(TYPE_TIME_TZ_STR, new Integer(TYPE_TIME_TZ));
        s_typeTable.put(TYPE_I1_STR, new Integer(TYPE_I1));
        s_typeTable.put(TYPE_I2_STR, new Integer(TYPE_I2));
        s_typeTable.put(TYPE_I4_STR, new Integer(TYPE_I4));
        s_typeTable.put(TYPE_I8_STR, new Integer(TYPE_I8));
        s_typeTable.put(TYPE_UI1_STR, new Integer(TYPE_UI1));
        s_typeTable.put(TYPE_UI2_STR, new Integer(TYPE_UI2));
        s_typeTable.put(TYPE_UI4_STR, new Integer(TYPE_UI4));
        s_typeTable.put(TYPE_UI8_STR, new Integer(TYPE_UI8));
        s_typeTable.put(TYPE_R4_STR, new Integer(TYPE_R4));
        s_typeTable.put(TYPE_R8_STR, new Integer(TYPE_R8));
        s_typeTable.put(TYPE_BIN_BASE64_STR, new Integer(TYPE_BIN_BASE64));
        s_typeTable.put(TYPE_XML_NODE_STR, new Integer(TYPE_XML_NODE));
        s_typeTable.put(TYPE_CHAR_STR, new Integer(TYPE_CHAR));
    }    
    
    /**
     * Reads the name, type, scope and dims from the element's attributes. Nothing else in this
     * class sets them, so every constructor path must call this first.
     */
    protected void initialize(Element parameterData) throws BusException
    {
        m_parameterData = parameterData;
        m_name = m_parameterData.getNodeName();
        String type = m_parameterData.getAttribute(ATTR_TYPE);
        // An empty "dt" counts as absent. An empty "ct" is not null, so it fails below as an
        // unknown type rather than a missing one.
        if(type == null || type.equals("")) { 
            // Fall back to the alternative type attribute.
            type = m_parameterData.getAttribute(ATTR_ELEM);
        }  
        if (type == null)
        {
            ServerLog.message("ParameterImpl: parameter " + m_name +
                " has no type attribute");
            throw new BusException("parameter has no type attribute");
        }
        // A name missing from the table rejects the parameter; there is no default type.
        Integer typeInt = (Integer) s_typeTable.get(type);
        if (typeInt == null)  
        {
            ServerLog.message("ParameterImpl: parameter " + m_name +
                " has unknown type " + type);
            throw new BusException("parameter has unknown type attribute");
        }
        m_type = typeInt.intValue();
        String scope = m_parameterData.getAttribute(ATTR_SCOPE);
        if(scope != null)
        {
            // Only "out" and "inout" change the scope. Any other value keeps SCOPE_IN.
            if(scope.equals(SCOPE_OUT_STR))
                m_scope = SCOPE_OUT;
            else if(scope.equals(SCOPE_INOUT_STR))
                m_scope = SCOPE_INOUT;
        }
        String dims = m_parameterData.getAttribute(ATTR_DIMS);
        // dims="2" gives 2. Text that does not parse, such as "x", gives 0 ("no array"). Negative
        // numbers are kept as parsed.
        if(dims != null && !dims.equals("")) {
            try {  
                m_dims = Integer.parseInt(dims); 
            } catch (Exception e) {
                m_dims = 0;
            }
        }
        

        // Only out and inout parameters get a return element. For SCOPE_IN, m_returnData stays
        // null.
        if(m_scope != SCOPE_IN)
        {
            // The element is empty and named after the parameter. Scalar values set later are
            // appended into it as text.
            m_returnData = new ElementImpl(m_name);
        }  
    }  

    /**
        Get the XML element with the parameters value.<p>
        @return The XML element.
     */
    public Element getValueElement()
    {
        return m_parameterData;
    }

    /**
        Set a value to this parameter from a string. The string can be
        - a single string if the parameter is a simple data type
        - an XML string if the parameter represents an object. This method
          then automatically parses the string buffer into the internal xml structures.
        @param value The value to set.
     */
    public void setValue(String value)
    {
        // Element-typed values replace the return element with the parsed XML, whose root name
        // comes from the string.
        if(m_type == TYPE_ELEMENT)
        {
            m_returnData = DOMHelper.parseElement(value);
        }
        else
        {
            // Each call appends one more text child to the element created in initialize. Repeated
            // calls accumulate text and do not replace it.
            TextImpl data = new TextImpl(value);
            m_returnData.appendChild(data);
        }
    }

    /**
        Set a value to this parameter from an XML structure.

        @param value The value to set.
     */
    public void setValue(Element value)
    {
        // Replaces the return element outright. ReturnParameterImpl appends instead.
        m_returnData = value;
    }

    /**
    * Constructs an input/output parameter for a server call.
    * For performance reasons, behavior components
    * should refrain from accessing the internal representation of parameters
    * with a "Scope Out".
    * @param parameterData A dom element representing the initial parameter value.
    * @exception BusException when the parameter cannot be successfully
    *                  created from the parameterData
    */
    public ParameterImpl(Element parameterData) throws BusException
    {
        initialize(parameterData);
    }

    /**
     * Leaves every field at its default, with m_parameterData null. A subclass using this
     * constructor must call initialize before any getter that reads the element.
     */
    protected ParameterImpl() {} 
    
    /**
        Get the value of the parameter as a string. If the parameter represents
        a scalar value, the return buffer will be a direct string representation
        of that scalar value, else it will contain a (serialized) XML representation
        of the parameter.

        @return String containing the value of the parameter
     */
    public String getValueString()
    {
        // Reads the incoming element, not the return data. Only its first child is used.
        if(m_parameterData.getFirstChild() != null)
        {
            if (m_type == TYPE_ELEMENT)
            {
                return DOMHelper.serializeElement(m_parameterData);
            }
            else
            {
                // For <qty dt="int">5</qty> this returns "5".
                return m_parameterData.getFirstChild().getNodeValue();
            }
        }
        else
        {
            // An element with no children yields an empty string, whatever its type.
            return "";
        }


    }

    /**
        Get the scope of the parameter

        @return int containing the scope (SCOPE_IN, SCOPE_OUT, SCOPE_INOUT).
     */
    public int getScope()
    {
        return m_scope;
    }

    /**
        Get the name of the parameter

        @return String Name of the parameter
     */
    public String getName()
    {
        return m_name;
    }

    /**
        Get the type of the parameter

        @return int containing the type
     */
    public int getType()
    {
        return m_type;
    }

    /**
     * The value is null for SCOPE_IN parameters, so callers must check the scope first.
     */
    public Element getReturnData()
    {
        return m_returnData;
    }

    /**
       Get the dimension of the parameter. @see IParameter.getDims()
    */
    public int getDims() {
        return m_dims;
    }

}	// end class
