package com.valmeren.co.dom;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.co.BaanDLLCall;

/**
 * An implementation of a {@link BaanDLLCall}. Its parts are the children <code>dll</code>,
 * <code>method</code> and <code>parameters</code>, in that order; each is added when first
 * needed.
 */
public class BaanDLLCallImpl extends ConstructorImpl implements BaanDLLCall
{
	private static final String[] PARTS = { "dll", "method", "parameters" };

	private static final int DLL = 0;
	private static final int METHOD = 1;
	private static final int PARAMETERS = 2;

	/**
	 * Constructor.
	 */
	public BaanDLLCallImpl()
	{
		super(LANGUAGE, null);
	}

	/**
	 * Constructor for the subclasses of another language.
	 */
	protected BaanDLLCallImpl(String p_language)
	{
		super(p_language, null);
	}

	/**
	 * Returns the part with the given index, adding it before the parts that follow it when it is
	 * absent.
	 */
	private BusinessElementImpl part(int p_index)
	{
		Node l_before = null;
		for (Node l_node = getFirstChild(); l_node != null; l_node = l_node.getNextSibling())
		{
			String l_name = l_node.getNodeName();
			if (PARTS[p_index].equals(l_name))
				return (BusinessElementImpl) l_node;
			for (int i = p_index + 1; l_before == null && i < PARTS.length; i++)
			{
				if (PARTS[i].equals(l_name))
					l_before = l_node;
			}
		}
		BusinessElementImpl l_part = new BusinessElementImpl(PARTS[p_index]);
		if (l_before == null)
			appendChild(l_part);
		else
			insertBefore(l_part, l_before);
		return l_part;
	}

	public String getDLLName()
	{
		return element2String(part(DLL));
	}

	public void setDLLName(String p_dllName)
	{
		String2Element(PARTS[DLL], p_dllName, part(DLL));
	}

	public String getMethodName()
	{
		return element2String(part(METHOD));
	}

	public void setMethodName(String p_methodName)
	{
		String2Element(PARTS[METHOD], p_methodName, part(METHOD));
	}

	public Element getMethod()
	{
		return part(METHOD);
	}

	/**
	 * @see com.valmeren.co.BaanDLLCall#setReturnType(java.lang.String)
	 */
	public void setReturnType(String p_dataType)
	{
		BusinessElementImpl l_method = part(METHOD);
		l_method.String2Attribute("scope", p_dataType == null ? null : "out");
		l_method.String2Attribute("dt", p_dataType);
	}

	/**
	 * @see com.valmeren.co.BaanDLLCall#addParameter(java.lang.String, java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public Element addParameter(String p_name, String p_value, String p_dataType, String p_scope)
	{
		BusinessElementImpl l_parameter = new BusinessElementImpl(p_name);
		if (p_value != null)
			l_parameter.appendChild(new BusinessDataElementImpl(p_value));
		l_parameter.String2Attribute("dt", p_dataType);
		l_parameter.String2Attribute("scope", p_scope);
		part(PARAMETERS).appendChild(l_parameter);
		return l_parameter;
	}

	public Node getParameters()
	{
		return part(PARAMETERS);
	}
}
