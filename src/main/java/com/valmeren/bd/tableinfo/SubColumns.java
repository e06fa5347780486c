/*
 * Holds an ordered list of column-name strings as a BusinessObject. Each string is stored as a
 * primal value wrapped with PrimalVal.getInstance and read back through getString. Every operation
 * goes to the BusinessObject base class with member slot m_columnName and vector slot
 * v_columnName, both 0, and with the tag name columnName. The first static initializer registers
 * the tag names with BusinessObject and no element classes, and the second maps the columnName tag
 * to its slots. retrieveMetadata builds a description of the seven list methods and the primal
 * member on its first call, and returns the cached result after that.
 */
package com.valmeren.bd.tableinfo;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class SubColumns extends com.garrarix.b3.boi1.BusinessObject
{
  /**
   * Hands the base class the shared static tables, which the static blocks fill before any
   * instance can exist.
   */
  public SubColumns()
  {
    super(_TAG_NAME,s_memberCount,s_vectorCount,s_classElements,s_elementsByTagName,false);
  }

  /**
   * The body is empty, but calling it makes the JVM run the static initializers, which register
   * this class with BusinessObject.
   */
  public static void initializeClass()
  {
  }

// Member SubColumns.columnName
  private static final int m_columnName = 0;
  /**
   * Both slots are 0 because columnName is the only member, and it has no class slot.
   */
  private static final int v_columnName = 0;
  private static final String TAG_columnName = "columnName";

  public String getColumnNameAt(int i) throws java.lang.IndexOutOfBoundsException
	{
    // The 7 passed here also appears in the getColumnNameAt, addColumnName, setColumnNameAt and
    // insertColumnNameAt adapters and in the member accessor below.
    return vectorElementsAtPrimal(v_columnName, i, 7).getString();
	}

  public void setColumnNameAt(String value, int i) throws java.lang.IndexOutOfBoundsException
	{
		// The string is wrapped with PrimalVal.getInstance and stored together with its tag name,
		// unlike Index elements, which are stored as objects.
		setMemberBusinessElementAtPrimal(m_columnName, PrimalVal.getInstance(value), TAG_columnName, v_columnName, i);
	}

  public int sizeColumnName()
	{
    return sizeVectorElements(v_columnName);
	}

  public void addColumnName(String value)
	{
		// Appends the wrapped string to the end of vector v_columnName, after the wrap and the tag
		// name as in setColumnNameAt.
		addMemberBusinessElementPrimal(m_columnName, PrimalVal.getInstance(value), TAG_columnName, v_columnName);
	}

  public void insertColumnNameAt(String value, int i) throws java.lang.IndexOutOfBoundsException
	{
		// Inserts at position i rather than at the end, with the same wrapping and tag as
		// addColumnName.
		insertMemberBusinessElementAtPrimal(m_columnName, PrimalVal.getInstance(value), TAG_columnName, v_columnName, i);
	}

  public void removeAllColumnName()
	{
		removeAllMemberBusinessElement(m_columnName, v_columnName);
	}

  public void removeColumnNameAt(int i) throws java.lang.IndexOutOfBoundsException
	{
		// Passes the vector's field name as a string, as the removeColumnNameAt metadata does.
		removeMemberBusinessElementAt(m_columnName, v_columnName, i, "v_columnName");
	}

//Constants
  private static final int s_memberCount = 1;
  /**
   * One member and one vector, both for the columnName list.
   */
  private static final int s_vectorCount = 1;
  public static final String _TAG_NAME = "SubColumns";
  /**
   * Filled by the second static block with a single entry for the columnName tag.
   */
  private static final Dictionary s_elementsByTagName = new Hashtable(1);
  /**
   * Empty because the only member holds strings, not business objects; its tag entry carries -1
   * instead of a class slot.
   */
  private static final Class s_classElements[] = new Class[0];
  /**
   * Null until the first retrieveMetadata call caches the built metadata here.
   */
  private static IBusinessObjectMetadata s_metadata = null;
  // Lazily loaded class reference
  private static Class subColumnsClass;
// Class Info
  static
  {
    String classNames[] = new String[3];
    classNames[0] = _TAG_NAME;
    classNames[1] = _TAG_NAME;
    classNames[2] = "com.valmeren.bd.tableinfo.SubColumns";
    // Empty, so no element class is registered for vector v_columnName.
    Class vectorClasses[] = new Class[0];
    // Looking up this same class during its own initialization returns at once on the same thread,
    // without re-running the static blocks.
    BusinessObject.putBusinessObjectInfo(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), classNames, vectorClasses);
  }
  // Elements

  static
  {
		// Maps "columnName" to {0, 0, -1}: member 0, vector 0, and -1 because s_classElements has
		// no entry to point at.
		s_elementsByTagName.put(TAG_columnName, new int[] {m_columnName, v_columnName, -1});
  }
  /**
   * The entries are built in this order: sizeColumnName, getColumnNameAt, addColumnName,
   * setColumnNameAt, insertColumnNameAt, removeAllColumnName, removeColumnNameAt.
   */
  public static IBusinessObjectMetadata retrieveMetadata()
  {
    if (s_metadata == null)
    {
      IMethodMetadata methods[] = new IMethodMetadata[7];
      IMemberMetadata members[] = new IMemberMetadata[1];
      IMetadataFactory factory = getMetadataFactory();
      IPrimalObjectMetadata primalObjectMetadata = null;
      IParameterMetadata parameterMetadata = null;
      IParameterMetadata parameterMetadatas[] = null;
      parameterMetadatas = new IParameterMetadata[0];
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", primalObjectMetadata, null);
      // The size result is described as "ui2", like every index parameter here, although the Java
      // methods use int.
      methods[0] = factory.createMethodMetadata("sizeColumnName", parameterMetadatas, parameterMetadata, createBoMethodAdapter(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), 15, new int[] {v_columnName}, null, null), null);
      parameterMetadatas = new IParameterMetadata[1];
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      // The element type is described as java.lang.String, matching what getColumnNameAt returns
      // through getString.
      primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "columnName", primalObjectMetadata, null);
      methods[1] = factory.createMethodMetadata("getColumnNameAt", parameterMetadatas, parameterMetadata, createBoMethodAdapter(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), 2, new int[] {v_columnName, 7}, null, null), null);
      parameterMetadatas = new IParameterMetadata[1];
      primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "columnName", primalObjectMetadata, null);
      // The adapters for writing methods also receive the parameter name "columnName" alongside
      // the slots and the code 7.
      methods[2] = factory.createMethodMetadata("addColumnName", parameterMetadatas, null, createBoMethodAdapter(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), 5, new int[] {m_columnName, v_columnName, 7}, new String[] {"columnName"}, null), null);
      parameterMetadatas = new IParameterMetadata[2];
      primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "columnName", primalObjectMetadata, null);
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[1] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      methods[3] = factory.createMethodMetadata("setColumnNameAt", parameterMetadatas, null, createBoMethodAdapter(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), 8, new int[] {m_columnName, v_columnName, 7}, new String[] {"columnName"}, null), null);
      parameterMetadatas = new IParameterMetadata[2];
      primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "columnName", primalObjectMetadata, null);
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[1] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      methods[4] = factory.createMethodMetadata("insertColumnNameAt", parameterMetadatas, null, createBoMethodAdapter(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), 11, new int[] {m_columnName, v_columnName, 7}, new String[] {"columnName"}, null), null);
      parameterMetadatas = new IParameterMetadata[0];
      methods[5] = factory.createMethodMetadata("removeAllColumnName", parameterMetadatas, null, createBoMethodAdapter(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), 12, new int[] {m_columnName, v_columnName}, null, null), null);
      parameterMetadatas = new IParameterMetadata[1];
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      // This adapter receives the vector field name "v_columnName", the same string that
      // removeColumnNameAt passes to the base class.
      methods[6] = factory.createMethodMetadata("removeColumnNameAt", parameterMetadatas, null, createBoMethodAdapter(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), 13, new int[] {m_columnName, v_columnName}, new String[] {"v_columnName"}, null), null);
      primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      // The member is built as a primal member, with the string type description and an accessor
      // that uses the same 7 as getColumnNameAt.
      members[0] = factory.createPrimalMemberMetadata("columnName", primalObjectMetadata, 1, -1, createPrimalMemberAccessor(subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), primalObjectMetadata, 7, 1, -1, 0, 0, "columnName"), null, false, false);
      // Stored last, so later calls return this one finished object.
      s_metadata = factory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.SubColumns", "SubColumns", methods, members, null, false);
    }
    return s_metadata;
  }
  /**
   * Static initializers and inline ternaries cannot throw a checked exception, so a missing class
   * is rethrown as NoClassDefFoundError with the same message.
   */
  static private Class loadClass(String className)
  {
    try
  	{
      return Class.forName(className);
  	}
    catch (ClassNotFoundException e)
  	{
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
