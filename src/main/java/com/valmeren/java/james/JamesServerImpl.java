package com.valmeren.java.james;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ServerException;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.b3.server.ServerRuntimeImpl;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.log.Log;
import com.valmeren.version.IProductNameConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.Base64;
import java.util.Hashtable;

/**
 * The server runtime of James. A DLL call on the bus is served by a Java class:
 * the DLL name is looked up in james.cfg (see registerSC), and the function name
 * is the name of a public method of that class.
 *<P>
 * The Java parameter types follow from the parameters of the request, in their
 * order: each XML type has one Java type (i4 is int, string is String, elements is
 * an Element, and so on, see javaType). An in parameter is passed as its value; an
 * out or inout parameter is passed as a one-element array of that type, whose
 * element the method sets. The value the method returns becomes the return value
 * of the call. A static method is called as it is, an instance method on one
 * instance of the class, made with its public no-argument constructor when it is
 * first needed.
 *<P>
 * An unknown DLL or method, a value that does not convert, and a method that
 * throws give an application error: dispatch returns its text.
 */
public class JamesServerImpl extends ServerRuntimeImpl
{
	private IServerApplicationCallBack m_callBack = null;
	private registerSC m_serverClasses = null;
	/**
	 * The instances that serve the instance methods, keyed by class.
	 */
	private Hashtable m_instances = new Hashtable();

	/**
	 * Constructs the server runtime for the Connector for Java.
	 * @param cb The application, which gets the license messages and a "JAMES:" line for each executed method.
	 * @param serverClasses The DLL names and their classes, as read from james.cfg.
	 * @exception ServerLicenseException When the license cannot be initialized.
	 */
	public JamesServerImpl(IServerApplicationCallBack cb, registerSC serverClasses) throws ServerLicenseException
	{
		super(cb, ILicense.PRODUCT_ID_JAMES, IProductNameConstants.CONNECTORNAME, false);
		m_callBack = cb;
		m_serverClasses = serverClasses;
	}

	/**
	 * Runs the Java method for a DLL call.
	 * @param boName The DLL name.
	 * @param functionName The method name.
	 * @param in All parameters of the call, in their order.
	 * @param io The return value, or null when the call expects none.
	 * @return "" when the method ran, else the application error.
	 */
	public String dispatch(String boName, String functionName, IParameter[] in, IParameter io) throws ServerException
	{
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("JAMES: dispatch " + boName + "." + functionName);
		}
		String className = m_serverClasses.getClassName(boName);
		if (className == null) {
			return appError("DLL '" + boName + "' is not served by James (not in james.cfg)");
		}
		Class serverClass;
		try {
			serverClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			return appError("Class '" + className + "' of DLL '" + boName + "' not found");
		}

		// The Java signature and the arguments, from the request's parameters
		Class[] types = new Class[in.length];
		Object[] args = new Object[in.length];
		for (int i = 0; i < in.length; i++) {
			if (in[i].getDims() != 0) {
				return appError("Parameter '" + in[i].getName() + "' is an array (dims " + in[i].getDims() + "), James takes no arrays");
			}
			Class type = javaType(in[i].getType());
			Object value = null;
			if (in[i].getScope() != IParameter.SCOPE_OUT) {
				try {
					value = toJava(in[i]);
				} catch (IllegalArgumentException e) {
					return appError("Parameter '" + in[i].getName() + "': value '" + in[i].getValueString() + "' is not a valid " + type.getName());
				}
			}
			if (in[i].getScope() == IParameter.SCOPE_IN) {
				types[i] = type;
				args[i] = value;
			} else {
				// out and inout: a holder of one element
				Object holder = java.lang.reflect.Array.newInstance(type, 1);
				if (value != null) {
					java.lang.reflect.Array.set(holder, 0, value);
				}
				types[i] = holder.getClass();
				args[i] = holder;
			}
		}

		Method method;
		try {
			method = serverClass.getMethod(functionName, types);
		} catch (NoSuchMethodException e) {
			return appError("Method " + signature(functionName, types) + " not found in class '" + className + "'");
		}

		Object result;
		try {
			Object target = null;
			if (!Modifier.isStatic(method.getModifiers())) {
				target = getInstance(serverClass);
			}
			result = method.invoke(target, args);
		} catch (InvocationTargetException e) {
			return appError(className + "." + functionName + " failed: " + e.getTargetException());
		} catch (Exception e) {
			return appError(className + "." + functionName + " could not be called: " + e);
		}

		// Write back the out and inout parameters and the return value
		for (int i = 0; i < in.length; i++) {
			if (in[i].getScope() != IParameter.SCOPE_IN) {
				setValue(in[i], java.lang.reflect.Array.get(args[i], 0));
			}
		}
		if (io != null && method.getReturnType() != Void.TYPE) {
			setValue(io, result);
		}

		if (m_callBack != null) {
			m_callBack.output("JAMES:" + boName + "." + functionName);
		}
		return "";
	}

	/**
	 * Reports an application error to the application and returns it.
	 */
	private String appError(String message)
	{
		if ((Log.MASK & Log.SERVER) == Log.SERVER) {
			Log.message("JAMES: " + message);
		}
		if (m_callBack != null) {
			m_callBack.error("JAMES:" + message);
		}
		return message;
	}

	/**
	 * The one instance of a class that serves its instance methods.
	 */
	private synchronized Object getInstance(Class serverClass) throws Exception
	{
		Object instance = m_instances.get(serverClass);
		if (instance == null) {
			instance = serverClass.getConstructor(new Class[0]).newInstance(new Object[0]);
			m_instances.put(serverClass, instance);
		}
		return instance;
	}

	/**
	 * The Java type of an XML type.
	 */
	private static Class javaType(int type)
	{
		switch (type) {
			case IParameter.TYPE_ELEMENT:
			case IParameter.TYPE_XML_NODE:
				return Element.class;
			case IParameter.TYPE_INT:
			case IParameter.TYPE_I4:
			case IParameter.TYPE_UI2:
				return Integer.TYPE;
			case IParameter.TYPE_BOOLEAN:
				return Boolean.TYPE;
			case IParameter.TYPE_I1:
				return Byte.TYPE;
			case IParameter.TYPE_I2:
			case IParameter.TYPE_UI1:
				return Short.TYPE;
			case IParameter.TYPE_I8:
			case IParameter.TYPE_UI4:
				return Long.TYPE;
			case IParameter.TYPE_UI8:
				return BigInteger.class;
			case IParameter.TYPE_R4:
				return Float.TYPE;
			case IParameter.TYPE_R8:
			case IParameter.TYPE_NUMBER:
				return Double.TYPE;
			case IParameter.TYPE_CHAR:
				return Character.TYPE;
			case IParameter.TYPE_BIN_BASE64:
				return byte[].class;
			default:
				// string, enumeration and the date and time types
				return String.class;
		}
	}

	/**
	 * The value of a parameter as its Java type. An empty scalar gives the type's
	 * empty value (0, false, no character).
	 * @exception IllegalArgumentException When the text is not a value of the type.
	 */
	private static Object toJava(IParameter param)
	{
		int type = param.getType();
		if (type == IParameter.TYPE_ELEMENT || type == IParameter.TYPE_XML_NODE) {
			return param.getValueElement();
		}
		String value = param.getValueString();
		Class javaType = javaType(type);
		if (javaType == String.class) {
			return value;
		}
		value = value.trim();
		if (javaType == byte[].class) {
			return Base64.getMimeDecoder().decode(value);
		}
		if (javaType == Boolean.TYPE) {
			if (value.equals("true") || value.equals("1")) {
				return Boolean.TRUE;
			}
			if (value.equals("false") || value.equals("0") || value.equals("")) {
				return Boolean.FALSE;
			}
			throw new IllegalArgumentException(value);
		}
		if (javaType == Character.TYPE) {
			if (value.length() > 1) {
				throw new IllegalArgumentException(value);
			}
			return new Character(value.length() == 0 ? '\0' : value.charAt(0));
		}
		if (value.equals("")) {
			value = "0";
		}
		// NumberFormatException is an IllegalArgumentException
		if (javaType == Integer.TYPE) {
			return Integer.valueOf(value);
		}
		if (javaType == Byte.TYPE) {
			return Byte.valueOf(value);
		}
		if (javaType == Short.TYPE) {
			return Short.valueOf(value);
		}
		if (javaType == Long.TYPE) {
			return Long.valueOf(value);
		}
		if (javaType == BigInteger.class) {
			return new BigInteger(value);
		}
		if (javaType == Float.TYPE) {
			return Float.valueOf(value);
		}
		return Double.valueOf(value);
	}

	/**
	 * Writes a Java value into an out parameter or the return value. A null value
	 * leaves it empty.
	 */
	private static void setValue(IParameter param, Object value)
	{
		if (value == null) {
			return;
		}
		if (value instanceof Element) {
			param.setValue((Element) value);
		} else if (value instanceof byte[]) {
			param.setValue(Base64.getEncoder().encodeToString((byte[]) value));
		} else if (value instanceof Character) {
			char c = ((Character) value).charValue();
			param.setValue(c == '\0' ? "" : String.valueOf(c));
		} else {
			param.setValue(value.toString());
		}
	}

	/**
	 * A method signature for messages, such as copyint(int, int[]).
	 */
	private static String signature(String functionName, Class[] types)
	{
		StringBuffer buffer = new StringBuffer(functionName).append('(');
		for (int i = 0; i < types.length; i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			if (types[i].isArray()) {
				buffer.append(types[i].getComponentType().getName()).append("[]");
			} else {
				buffer.append(types[i].getName());
			}
		}
		return buffer.append(')').toString();
	}
}
