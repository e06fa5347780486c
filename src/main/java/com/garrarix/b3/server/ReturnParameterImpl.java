package com.garrarix.b3.server;

import com.garrarix.b3.dom.Element;
import com.valmeren.exception.BusException;
import com.valmeren.xml.dom.ElementImpl;

/**
 * Represents interfaces for parameters of type
 * RETURN
 */
public class ReturnParameterImpl extends ParameterImpl  
{

    public void setValue(Element value)
    {
        // Appends the value as a child of the return element. The element is kept, and repeated
        // calls add siblings.
        getReturnData().appendChild(value);
    }

    public ReturnParameterImpl(Element parameterData) throws BusException
    {
        super(parameterData);
        // A return value goes out whatever its scope says, so it always gets its element
        if (getReturnData() == null)
            super.setValue(new ElementImpl(getName()));
    }

}	// end class
