package com.garrarix.b3.server;

import com.garrarix.b3.dom.Element;
import com.valmeren.exception.BusException;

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
    }

}	// end class
