/*
 * Holds an ordered list of Index objects as a BusinessObject, and hands every list operation to
 * the BusinessObject base class with slot numbers that are all 0: member m_Index, vector v_Index
 * and class slot c_Index. Two static initializers run when the class loads. The first forces Index
 * to initialize, then registers this class's tag names and its Index element class with
 * BusinessObject. The second fills the tag table and class table that each constructor passes to
 * the base class. retrieveMetadata builds a description of the eight list methods and the single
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

public class Indices extends com.garrarix.b3.boi1.BusinessObject
{
  /**
   * Passes references to the shared static tables, so every instance works from the same tag map
   * and class array, which the static blocks have filled before any constructor can run.
   */
  public Indices()
  {
    super(_TAG_NAME,s_memberCount,s_vectorCount,s_classElements,s_elementsByTagName,false);
  }

  /**
   * The body is empty, but calling any static method makes the JVM run this class's static
   * initializers first, so a call here is enough to get the class registered with BusinessObject.
   */
  public static void initializeClass()
  {
  }

// Member Indices.Index
  private static final int c_Index = 0;
  /**
   * All three slots are 0 because Index is the only member; c_Index picks the entry in
   * s_classElements, and m_Index and v_Index pick the member and its vector in the base class.
   */
  private static final int m_Index = 0;
  private static final int v_Index = 0;
  private static final String TAG_Index = "Index";

  public com.valmeren.bd.tableinfo.Index getIndexAt(int i) throws java.lang.IndexOutOfBoundsException
	{
    // The cast relies on vector v_Index holding Index objects, the class registered for it in both
    // static blocks.
    return (com.valmeren.bd.tableinfo.Index)vectorElementsAt(v_Index, i);
	}

  public void setIndexAt(com.valmeren.bd.tableinfo.Index b, int i) throws java.lang.IndexOutOfBoundsException
	{
		setMemberBusinessElementAt(m_Index, b, v_Index, i);
	}

  public int sizeIndex()
	{
    return sizeVectorElements(v_Index);
	}

  public void addIndex(com.valmeren.bd.tableinfo.Index b)
	{
		addMemberBusinessElement(m_Index, b, v_Index);
	}

  public void insertIndexAt(com.valmeren.bd.tableinfo.Index b, int i) throws java.lang.IndexOutOfBoundsException
	{
		insertMemberBusinessElementAt(m_Index, b, v_Index, i);
	}

  public void removeAllIndex()
	{
		removeAllMemberBusinessElement(m_Index, v_Index);
	}

  public void removeIndexAt(int i) throws java.lang.IndexOutOfBoundsException
	{
		// Passes the vector's field name as a string along with its number; the metadata for
		// removeIndexAt and removeIndex supplies the same string.
		removeMemberBusinessElementAt(m_Index, v_Index, i, "v_Index");
	}

  public boolean removeIndex(com.valmeren.bd.tableinfo.Index b) throws java.lang.IndexOutOfBoundsException
	{
		// The base class's boolean is returned unchanged; the metadata names it "removed".
		return removeMemberBusinessElement(m_Index, b, v_Index, "v_Index");
	}

//Constants
  private static final int s_memberCount = 1;
  /**
   * One member and one vector, matching the single Index slot.
   */
  private static final int s_vectorCount = 1;
  public static final String _TAG_NAME = "Indices";
  /**
   * Filled by the second static block with "Index" mapped to {m_Index, v_Index, c_Index}, that is
   * {0, 0, 0}.
   */
  private static final Dictionary s_elementsByTagName = new Hashtable(1);
  /**
   * Length 1 because only slot c_Index (0) is used; it holds the Index class.
   */
  private static final Class s_classElements[] = new Class[1];
  /**
   * Stays null until the first retrieveMetadata call, which stores the built metadata here for
   * reuse.
   */
  private static IBusinessObjectMetadata s_metadata = null;
  // Lazily loaded class references
  private static Class indicesClass;
  /**
   * Caches the Index Class once loadClass has resolved it, so later uses skip another
   * Class.forName.
   */
  private static Class indexClass;
// Class Info
  static
  {
    // Holds the tag name twice, followed by the fully qualified class name.
    String classNames[] = new String[3];
    classNames[0] = _TAG_NAME;
    classNames[1] = _TAG_NAME;
    classNames[2] = "com.valmeren.bd.tableinfo.Indices";
    Class vectorClasses[] = new Class[1];
    // Static fields start out null, so this first use loads Index and stores it in indexClass.
    vectorClasses[0] = indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index"));
    // Invoking a static method of Index makes the JVM initialize that class before this class
    // registers itself.
    Index.initializeClass();
    // Class.forName on this class during its own initialization, on the same thread, returns at
    // once without re-running the static blocks.
    BusinessObject.putBusinessObjectInfo(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), classNames, vectorClasses);
  }
  // Elements

  static
  {
		s_elementsByTagName.put(TAG_Index, new int[] {m_Index, v_Index, c_Index});
    // indexClass was already set by the first static block, which runs earlier, so no second load
    // happens here.
    s_classElements[c_Index] = indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index"));
  }
  /**
   * The entries are built in this order: sizeIndex, getIndexAt, addIndex, setIndexAt,
   * insertIndexAt, removeAllIndex, removeIndexAt, removeIndex.
   */
  public static IBusinessObjectMetadata retrieveMetadata()
  {
    if (s_metadata == null)
    {
      IMethodMetadata methods[] = new IMethodMetadata[8];
      IMemberMetadata members[] = new IMemberMetadata[1];
      IMetadataFactory factory = getMetadataFactory();
      IPrimalObjectMetadata primalObjectMetadata = null;
      IParameterMetadata parameterMetadata = null;
      IParameterMetadata parameterMetadatas[] = null;
      // Each entry is built the same way: a parameter array, an optional return parameter, then an
      // adapter made from this class, a number code, an array of slot numbers, optional name
      // strings and an optional element class.
      parameterMetadatas = new IParameterMetadata[0];
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      // sizeIndex takes no parameters; its result is described as the output parameter "size".
      parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", primalObjectMetadata, null);
      methods[0] = factory.createMethodMetadata("sizeIndex", parameterMetadatas, parameterMetadata, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 15, new int[] {v_Index}, null, null), null);
      parameterMetadatas = new IParameterMetadata[1];
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Index", "com.valmeren.bd.tableinfo.Index", null);
      methods[1] = factory.createMethodMetadata("getIndexAt", parameterMetadatas, parameterMetadata, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 0, new int[] {m_Index, v_Index}, null, indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index"))), null);
      parameterMetadatas = new IParameterMetadata[1];
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Index", "com.valmeren.bd.tableinfo.Index", null);
      // A null return parameter marks addIndex as returning nothing; the adapter's last argument
      // names Index as the element class.
      methods[2] = factory.createMethodMetadata("addIndex", parameterMetadatas, null, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 3, new int[] {m_Index, v_Index, c_Index}, null, indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index"))), null);
      parameterMetadatas = new IParameterMetadata[2];
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Index", "com.valmeren.bd.tableinfo.Index", null);
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[1] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      methods[3] = factory.createMethodMetadata("setIndexAt", parameterMetadatas, null, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 6, new int[] {m_Index, v_Index, c_Index}, null, indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index"))), null);
      parameterMetadatas = new IParameterMetadata[2];
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Index", "com.valmeren.bd.tableinfo.Index", null);
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[1] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      methods[4] = factory.createMethodMetadata("insertIndexAt", parameterMetadatas, null, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 9, new int[] {m_Index, v_Index, c_Index}, null, indexClass != null ? indexClass : (indexClass = loadClass("com.valmeren.bd.tableinfo.Index"))), null);
      parameterMetadatas = new IParameterMetadata[0];
      methods[5] = factory.createMethodMetadata("removeAllIndex", parameterMetadatas, null, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 12, new int[] {m_Index, v_Index}, null, null), null);
      parameterMetadatas = new IParameterMetadata[1];
      primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] {"Array index"});
      methods[6] = factory.createMethodMetadata("removeIndexAt", parameterMetadatas, null, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 13, new int[] {m_Index, v_Index}, new String[] {"v_Index"}, null), null);
      parameterMetadatas = new IParameterMetadata[1];
      parameterMetadatas[0] =  factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Index", "com.valmeren.bd.tableinfo.Index", null);
      // removeIndex is the one entry whose result is a boolean, named "removed".
      primalObjectMetadata = factory.createPrimalObjectMetadata("boolean", "boolean", null);
      parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", primalObjectMetadata, null);
      methods[7] = factory.createMethodMetadata("removeIndex", parameterMetadatas, parameterMetadata, createBoMethodAdapter(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), 14, new int[] {m_Index, v_Index}, new String[] {"v_Index"}, null), null);
      // The single member entry ties the name "Index" and its class to c_Index and to an accessor
      // for m_Index.
      members[0] = factory.createMemberMetadata("Index", "com.valmeren.bd.tableinfo.Index", c_Index, -1, createBoMemberAccessor(indicesClass != null ? indicesClass : (indicesClass = loadClass("com.valmeren.bd.tableinfo.Indices")), "com.valmeren.bd.tableinfo.Index", m_Index, -1, 0, 0, false), null, false);
      // Assigned last, so s_metadata holds only the fully built object.
      s_metadata = factory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.Indices", "Indices", methods, members, null, false);
    }
    return s_metadata;
  }
  /**
   * Static initializers and the inline ternaries cannot throw a checked exception, so
   * ClassNotFoundException is rethrown as NoClassDefFoundError with the same message.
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
