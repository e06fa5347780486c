package com.valmeren.co;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;

/**
 * A call of a function in a DLL of the backend. The function is the text of the
 * <code>method</code> element, whose attributes describe the return value (<code>scope</code>
 * is set when one is expected, <code>dt</code> gives its type and <code>rt</code> the tag of the
 * answer). The parameters are the children of <code>parameters</code>, each with the attributes
 * <code>dt</code> and <code>scope</code> (<code>in</code>, <code>out</code> or <code>inout</code>).
 */
public interface BaanDLLCall extends Constructor {

	public static final String LANGUAGE = "BaanDLL";

	public String getDLLName();

	public void setDLLName(String dllName);

	public String getMethodName();

	public void setMethodName(String methodName);

	public Element getMethod();

	/**
	 * Asks for a return value of the given type; null asks for none.
	 */
	public void setReturnType(String dataType);

	/**
	 * Adds a parameter element. Further attributes and business elements can be added to the
	 * element returned.
	 *
	 * @param value the text value, may be null.
	 * @param scope <code>in</code>, <code>out</code> or <code>inout</code>.
	 */
	public Element addParameter(String name, String value, String dataType, String scope);

	/**
	 * Returns the node whose children are the parameter elements.
	 */
	public Node getParameters();

}
