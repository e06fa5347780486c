/*
 * Generated code calls the create methods of the single instance to describe managers, business
 * objects, their methods, parameters and members, and each call wraps its arguments in a small
 * private holder class. Calls on the metadata are passed on: invokeWithStrings goes to the
 * IMethodAdapter, and values go to the member accessors. Types given only by business object class
 * name stay unresolved until getType or getManagedObjects asks MetadataUtil for them, so the
 * metadata of one class may name classes whose metadata is built later. Apart from managers,
 * descriptions are dropped, as are scope, minimum cardinality and the read-only flag of business
 * objects.
 */
package com.garrarix.b3impl.boi1.metadata;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMethodMetadata;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMethodMetadata;
import com.garrarix.b3.boi1.metadata.IMemberAccessor;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodAdapter;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IObjectMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalMemberAccessor;
import com.garrarix.b3.boi1.metadata.IPrimalMemberMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.boi1.metadata.MetadataUtil;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds the metadata of the generated managers and business objects. The metadata only holds
 * what it was given; methods and members are performed by the adapters and accessors that the
 * generated classes hand in. A business object type named by class name is looked up when first
 * asked for.
 */
public class MetadataFactory implements IMetadataFactory
{
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static MetadataFactory s_instance = new MetadataFactory();

	public static MetadataFactory getInstance()
	{
		return s_instance;
	}

	/**
	 * Private, so getInstance is the only way to reach the factory.
	 */
	private MetadataFactory()
	{
	}

	public IPrimalObjectMetadata createPrimalObjectMetadata(String javaType, String xmlDataType, Object description)
	{
		// The description is not kept; the holder keeps the Java type name and the XML data type
		// as given.
		return new PrimalObjectMetadata(javaType, xmlDataType);
	}

	public IIteratorMetadata createIteratorMetadata(String businessObjectClassName, Object description)
	{
		// Only the class name of the iterated business objects is kept, and getTypeName yields it.
		return new IteratorMetadata(businessObjectClassName);
	}

	public IParameterMetadata createParameterMetadata(int scope, String name, IObjectMetadata type, Object description)
	{
		// Scope and description are dropped; with the type given, getType returns it without any
		// lookup.
		return new ParameterMetadata(name, type, null);
	}

	public IParameterMetadata createParameterMetadata(int scope, String name, String businessObjectClassName, Object description)
	{
		// Leaves the type null and keeps the class name, so the type is first looked up through
		// MetadataUtil when getType is called.
		return new ParameterMetadata(name, null, businessObjectClassName);
	}

	public IMethodMetadata createMethodMetadata(String name, IParameterMetadata[] parameters, IParameterMetadata returnType,
			IMethodAdapter adapter, Object description)
	{
		// The adapter is stored as given; invokeWithStrings on the result calls it with target and
		// arguments unchanged.
		return new MethodMetadata(name, parameters, returnType, adapter);
	}

	public IManagerMetadata createManagerMetadata(String managerClassName, IMethodMetadata[] methods,
			String[] managedClassNames, Object description)
	{
		// The only create method that keeps its description, turned into lines by toStrings; the
		// managed classes are kept as names and looked up by getManagedObjects.
		return new ManagerMetadata(managerClassName, methods, managedClassNames, toStrings(description));
	}

	public IBusinessObjectMetadata createBusinessObjectMetadata(String className, String xmlDataType,
			IMethodMetadata[] methods, IMemberMetadata[] members, Object description, boolean readOnly)
	{
		// The readOnly flag and the description are not kept, so the result carries class name,
		// XML data type, methods and members only.
		return new BusinessObjectMetadata(className, xmlDataType, methods, members);
	}

	public IPrimalMemberMetadata createPrimalMemberMetadata(String name, IPrimalObjectMetadata type,
			int cardinalityMin, int cardinalityMax, IPrimalMemberAccessor accessor, Object description,
			boolean readOnly, boolean attribute)
	{
		// cardinalityMin is dropped; the one primal accessor serves both the plain value calls and
		// the string conversions.
		return new PrimalMemberMetadata(name, type, cardinalityMax, accessor, readOnly, attribute);
	}

	public IMemberMetadata createMemberMetadata(String name, String businessObjectClassName,
			int cardinalityMin, int cardinalityMax, IMemberAccessor accessor, Object description,
			boolean readOnly)
	{
		// A member of business objects always gets a null type here, so its type comes from the
		// class name at the first getType.
		return new MemberMetadata(name, null, businessObjectClassName, cardinalityMax, accessor, readOnly);
	}

	/**
	 * A description as lines: none for null, one for a String.
	 */
	private static String[] toStrings(Object description)
	{
		// An array is returned as is, not copied, so later changes to it show in getDescription.
		if (description instanceof String[])
			return (String[])description;
		if (description == null)
			return new String[0];
		// Any other object becomes one line, e.g. a StringBuffer holding "Streets" gives
		// {"Streets"}.
		return new String[] { description.toString() };
	}

	/**
	 * The given type, or else the metadata of the named business object class.
	 */
	private static IObjectMetadata resolve(IObjectMetadata type, String className)
	{
		return type != null ? type : MetadataUtil.getBusinessObjectMetadata(className);
	}

	private static class PrimalObjectMetadata implements IPrimalObjectMetadata
	{
		private String m_javaType;
		private String m_xmlDataType;

		PrimalObjectMetadata(String javaType, String xmlDataType)
		{
			m_javaType = javaType;
			m_xmlDataType = xmlDataType;
		}

		public String getTypeName()
		{
			return m_javaType;
		}

		public String getXmlDataType()
		{
			return m_xmlDataType;
		}
	}

	private static class IteratorMetadata implements IIteratorMetadata
	{
		private String m_className;

		IteratorMetadata(String className)
		{
			m_className = className;
		}

		public String getTypeName()
		{
			return m_className;
		}
	}

	private static class ParameterMetadata implements IParameterMetadata
	{
		private String m_name;
		private IObjectMetadata m_type;
		private String m_className;

		ParameterMetadata(String name, IObjectMetadata type, String className)
		{
			m_name = name;
			m_type = type;
			m_className = className;
		}

		public String getName()
		{
			return m_name;
		}

		public IObjectMetadata getType()
		{
			// Stores the result, so a found type is looked up only once; if the lookup yields
			// null, m_type stays null and the next call looks it up again.
			m_type = resolve(m_type, m_className);
			return m_type;
		}
	}

	/**
	 * The methods of managers and of business objects alike.
	 */
	private static class MethodMetadata implements IManagerMethodMetadata, IBusinessObjectMethodMetadata
	{
		private String m_name;
		private IParameterMetadata[] m_parameters;
		private IParameterMetadata m_returnType;
		private IMethodAdapter m_adapter;

		MethodMetadata(String name, IParameterMetadata[] parameters, IParameterMetadata returnType, IMethodAdapter adapter)
		{
			m_name = name;
			m_parameters = parameters;
			m_returnType = returnType;
			m_adapter = adapter;
		}

		public String getName()
		{
			return m_name;
		}

		public IParameterMetadata[] getParameters()
		{
			return m_parameters;
		}

		public IParameterMetadata getReturnType()
		{
			return m_returnType;
		}

		public Object invokeWithStrings(Object target, Object[] args) throws IllegalArgumentException, InvocationTargetException
		{
			return m_adapter.invoke(target, args);
		}
	}

	private static class ManagerMetadata implements IManagerMetadata
	{
		private String m_className;
		private IMethodMetadata[] m_methods;
		private String[] m_managedClassNames;
		private String[] m_description;

		ManagerMetadata(String className, IMethodMetadata[] methods, String[] managedClassNames, String[] description)
		{
			m_className = className;
			m_methods = methods;
			m_managedClassNames = managedClassNames;
			m_description = description;
		}

		public IBusinessObjectMetadata[] getManagedObjects()
		{
			// Looked up anew on each call, one entry per managed class name in the same order;
			// nothing is cached.
			IBusinessObjectMetadata[] objects = new IBusinessObjectMetadata[m_managedClassNames.length];
			for (int i = 0; i < objects.length; i++)
				objects[i] = MetadataUtil.getBusinessObjectMetadata(m_managedClassNames[i]);
			return objects;
		}

		public String[] getDescription()
		{
			return m_description;
		}

		/**
		 * @param objectInterfaceID the class name of a business object
		 */
		public boolean isManagerOf(String objectInterfaceID)
		{
			// Exact, case-sensitive match on the class names the manager was created with; a
			// manager without names gives false.
			for (int i = 0; i < m_managedClassNames.length; i++)
			{
				if (m_managedClassNames[i].equals(objectInterfaceID))
					return true;
			}
			return false;
		}

		public IMethodMetadata[] getMethods()
		{
			return m_methods;
		}

		public IManagerMethodMetadata[] getMethods2()
		{
			IManagerMethodMetadata[] methods = new IManagerMethodMetadata[m_methods.length];
			// The copy checks each element's type: MethodMetadata implements both method
			// interfaces, so methods made by createMethodMetadata pass, while any other
			// IMethodMetadata class would raise ArrayStoreException.
			System.arraycopy(m_methods, 0, methods, 0, methods.length);
			return methods;
		}

		public String getTypeName()
		{
			return m_className;
		}
	}

	private static class BusinessObjectMetadata implements IBusinessObjectMetadata
	{
		private String m_className;
		private String m_xmlDataType;
		private IMethodMetadata[] m_methods;
		private IMemberMetadata[] m_members;

		BusinessObjectMetadata(String className, String xmlDataType, IMethodMetadata[] methods, IMemberMetadata[] members)
		{
			m_className = className;
			m_xmlDataType = xmlDataType;
			m_methods = methods;
			m_members = members;
		}

		public String getTypeName()
		{
			return m_className;
		}

		public String getXmlDataType()
		{
			return m_xmlDataType;
		}

		/**
		 * A new, empty business object of the class.
		 *
		 * @throws IllegalStateException when the class cannot be instantiated
		 */
		public Object newInstance()
		{
			try
			{
				// Class.forName uses the class loader of this class, and the named class needs an
				// accessible no-argument constructor.
				return Class.forName(m_className).newInstance();
			}
			catch (Exception e)
			{
				// Only Exceptions are wrapped, and their cause appears only in the message text;
				// an Error such as NoClassDefFoundError passes through unchanged.
				throw new IllegalStateException("Cannot instantiate " + m_className + ": " + e);
			}
		}

		public IMethodMetadata[] getMethods()
		{
			return m_methods;
		}

		public IBusinessObjectMethodMetadata[] getMethods2()
		{
			IBusinessObjectMethodMetadata[] methods = new IBusinessObjectMethodMetadata[m_methods.length];
			// Same per-element type check as in ManagerMetadata.getMethods2, here against
			// IBusinessObjectMethodMetadata.
			System.arraycopy(m_methods, 0, methods, 0, methods.length);
			return methods;
		}

		public IMemberMetadata[] getMembers()
		{
			return m_members;
		}
	}

	/**
	 * A member holding business objects.
	 */
	private static class MemberMetadata implements IMemberMetadata
	{
		private String m_name;
		private IObjectMetadata m_type;
		private String m_className;
		private int m_cardinalityMax;
		private IMemberAccessor m_accessor;
		private boolean m_readOnly;

		MemberMetadata(String name, IObjectMetadata type, String className, int cardinalityMax, IMemberAccessor accessor,
				boolean readOnly)
		{
			m_name = name;
			m_type = type;
			m_className = className;
			m_cardinalityMax = cardinalityMax;
			m_accessor = accessor;
			m_readOnly = readOnly;
		}

		public String getName()
		{
			return m_name;
		}

		public IObjectMetadata getType()
		{
			m_type = resolve(m_type, m_className);
			return m_type;
		}

		public int getCardinalityMax()
		{
			return m_cardinalityMax;
		}

		public boolean isAttribute()
		{
			// Members of business objects are never XML attributes; only PrimalMemberMetadata
			// overrides this.
			return false;
		}

		public boolean isReadOnly()
		{
			return m_readOnly;
		}

		public Object getValue(BusinessObject object)
		{
			// The accessor handed in by the generated class reads the value; this class adds no
			// checks of its own.
			return m_accessor.getValue(object);
		}

		public void setValue(BusinessObject object, Object value)
		{
			m_accessor.setValue(object, value);
		}
	}

	private static class PrimalMemberMetadata extends MemberMetadata implements IPrimalMemberMetadata
	{
		private IPrimalMemberAccessor m_primalAccessor;
		private boolean m_attribute;

		PrimalMemberMetadata(String name, IPrimalObjectMetadata type, int cardinalityMax, IPrimalMemberAccessor accessor,
				boolean readOnly, boolean attribute)
		{
			// Passes the primal type as the type and a null class name, so with a non-null type
			// getType never asks MetadataUtil; the accessor also serves as the plain
			// IMemberAccessor for getValue and setValue.
			super(name, type, null, cardinalityMax, accessor, readOnly);
			m_primalAccessor = accessor;
			m_attribute = attribute;
		}

		public boolean isAttribute()
		{
			return m_attribute;
		}

		public void setValueFromString(BusinessObject object, Object value)
		{
			// String conversions go through the primal accessor, the same object the superclass
			// uses for getValue and setValue.
			m_primalAccessor.setValueFromString(object, value);
		}

		public Object getValueToString(BusinessObject object)
		{
			return m_primalAccessor.getValueToString(object);
		}
	}
}
