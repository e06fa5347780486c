/*
 * Defines a business object that holds an ordered, indexable list of TableInfo objects in the
 * single vector member of the BusinessObject base class. The static initializer first forces
 * TableInfo to initialize, then registers this class with TableInfo as its element class and
 * builds a one-entry tag map and a one-slot class array. Every list operation forwards to the base
 * class with member index 0, vector index 0 and class index 0, all 0 because there is only the one
 * member. retrieveMetadata builds a description of the eight list methods and the one member once,
 * then caches it.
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

public class Tables
  extends BusinessObject
{
  public static final String _TAG_NAME = "Tables";
  private static final String TAG_TableInfo = "TableInfo";
  /**
   * Member, vector and class indexes are all 0 because TableInfo is the only member; the methods
   * below use the literal 0 for each, so adding a member means updating both places.
   */
  private static final int m_TableInfo = 0;
  private static final int v_TableInfo = 0;
  private static final int c_TableInfo = 0;
  /**
   * These match the literals 1 and 1 passed to the base constructor.
   */
  private static final int s_memberCount = 1;
  private static final int s_vectorCount = 1;
  private static final Dictionary s_elementsByTagName;
  private static final Class[] s_classElements;
  private static IBusinessObjectMetadata s_metadata;
  /**
   * Class objects cached by the conditional expressions that call loadClass, so each is looked up
   * once.
   */
  private static Class tableInfoClass;
  private static Class tablesClass;
  
  static
  {
    // Resolves the TableInfo class first, because it becomes the element class array passed to
    // putBusinessObjectInfo.
    Class[] elementClasses = new Class[] { tableInfoClass != null ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo")) };
    // the element class is initialized before this class is registered
    TableInfo.initializeClass();
    BusinessObject.putBusinessObjectInfo(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), new String[] { "Tables", "Tables", "com.valmeren.bd.tableinfo.Tables" }, elementClasses);
    s_elementsByTagName = new Hashtable(1);
    s_classElements = new Class[1];
    // A new int[3] is {0, 0, 0}, which gives member, vector and class index 0 for the TableInfo
    // tag, matching the three constants above.
    s_elementsByTagName.put("TableInfo", new int[3]);
    // Same cached class object as in elementClasses, so the registration and the base class array
    // agree.
    s_classElements[0] = (tableInfoClass != null ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo")));
    s_metadata = null;
  }
  
  public Tables()
  {
    // Passes the tag name, one member and one vector, plus the class array and tag map built in
    // the static block.
    super("Tables", 1, 1, s_classElements, s_elementsByTagName, false);
  }
  
  public TableInfo getTableInfoAt(int index)
    throws IndexOutOfBoundsException
  {
    // Reads the given position of vector 0 and casts it to TableInfo; the method declares
    // IndexOutOfBoundsException for a position outside the list.
    return (TableInfo)vectorElementsAt(0, index);
  }
  
  public void insertTableInfoAt(TableInfo instance, int index)
    throws IndexOutOfBoundsException
  {
    // The argument order is member index, element, class index, then position; setTableInfoAt uses
    // the same order.
    insertMemberBusinessElementAt(0, instance, 0, index);
  }
  
  public void setTableInfoAt(TableInfo instance, int index)
    throws IndexOutOfBoundsException
  {
    setMemberBusinessElementAt(0, instance, 0, index);
  }
  
  public void addTableInfo(TableInfo instance)
  {
    // Same arguments as the indexed methods, minus the position.
    addMemberBusinessElement(0, instance, 0);
  }
  
  public boolean removeTableInfo(TableInfo instance)
    throws IndexOutOfBoundsException
  {
    // Passes the vector constant's name as a string; both remove methods pass this name, and so do
    // their metadata adapters.
    return removeMemberBusinessElement(0, instance, 0, "v_TableInfo");
  }
  
  public void removeTableInfoAt(int index)
    throws IndexOutOfBoundsException
  {
    removeMemberBusinessElementAt(0, 0, index, "v_TableInfo");
  }
  
  public int sizeTableInfo()
  {
    // Returns the element count of vector 0, which retrieveMetadata describes as an unsigned
    // 2-byte integer.
    return sizeVectorElements(0);
  }
  
  public void removeAllTableInfo()
  {
    // Clears member 0 through class index 0, matching the adapter with code 12 and {0, 0} in the
    // metadata.
    removeAllMemberBusinessElement(0, 0);
  }
  
  public static IBusinessObjectMetadata retrieveMetadata()
  {
    // Returns the cached description after the first build.
    if (s_metadata != null) {
      return s_metadata;
    }
    // Eight method entries, in the order size, get, add, set, insert, remove-all, remove-at and
    // remove-by-instance, whose adapters get the codes 15, 0, 3, 6, 9, 12, 13 and 14.
    IMethodMetadata[] methodsMetadata = new IMethodMetadata[8];
    IMemberMetadata[] membersMetadata = new IMemberMetadata[1];
    IMetadataFactory factory = BusinessObject.getMetadataFactory();
    IParameterMetadata parameter = null;
    
    IParameterMetadata[] parameters = null;
    
    parameters = new IParameterMetadata[0];
    IPrimalObjectMetadata primal = null;
    
    // Every int size and index below is described the same way: Java type int, schema type ui2 and
    // a one-line note.
    primal = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
    parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", primal, null);
    methodsMetadata[0] = factory.createMethodMetadata("sizeTableInfo", parameters, parameter, BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 15, new int[] { 0 }, null, null), null);
    
    parameters = new IParameterMetadata[1];
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primal, new String[] { "Array index" });
    
    // TableInfo parameters and results are described by class name rather than by primal metadata,
    // and the adapter also receives the TableInfo class as its element type.
    methodsMetadata[1] = factory.createMethodMetadata("getTableInfoAt", parameters, factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", null), BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 0, new int[] { 0, 0 }, null, tableInfoClass != null ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo"))), null);
    
    parameters = new IParameterMetadata[1];
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", null);
    
    methodsMetadata[2] = factory.createMethodMetadata("addTableInfo", parameters, null, BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 3, new int[] { 0, 0, 0 }, null, tableInfoClass != null ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo"))), null);
    
    parameters = new IParameterMetadata[2];
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", null);
    
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
    parameters[1] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primal, new String[] { "Array index" });
    
    methodsMetadata[3] = factory.createMethodMetadata("setTableInfoAt", parameters, null, BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 6, new int[] { 0, 0, 0 }, null, tableInfoClass != null ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo"))), null);
    
    parameters = new IParameterMetadata[2];
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", null);
    
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
    parameters[1] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primal, new String[] { "Array index" });
    
    methodsMetadata[4] = factory.createMethodMetadata("insertTableInfoAt", parameters, null, BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 9, new int[] { 0, 0, 0 }, null, tableInfoClass != null ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo"))), null);
    
    // Takes no parameters and returns nothing, so an empty parameter array and a null result are
    // passed inline.
    methodsMetadata[5] = factory.createMethodMetadata("removeAllTableInfo", 
      new IParameterMetadata[0], null, 
      BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 12, new int[] { 0, 0 }, null, null), null);
    parameters = new IParameterMetadata[1];
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primal, new String[] { "Array index" });
    
    methodsMetadata[6] = factory.createMethodMetadata("removeTableInfoAt", parameters, null, BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 13, new int[] { 0, 0 }, new String[] { "v_TableInfo" }, null), null);
    
    parameters = new IParameterMetadata[1];
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", null);
    
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
    parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", primal, null);
    // Only this remove method declares a boolean result, mirroring removeTableInfo's return value.
    methodsMetadata[7] = factory.createMethodMetadata("removeTableInfo", parameters, parameter, BusinessObject.createBoMethodAdapter(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), 14, new int[] { 0, 0 }, new String[] { "v_TableInfo" }, null), null);
    
    // Describes TableInfo as an object member through createMemberMetadata; its accessor gets the
    // element class name and the same zero indexes used throughout.
    membersMetadata[0] = factory.createMemberMetadata("TableInfo", 
      "com.valmeren.bd.tableinfo.TableInfo", 0, -1, 
      
      BusinessObject.createBoMemberAccessor(tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables")), "com.valmeren.bd.tableinfo.TableInfo", 0, -1, 0, 0, false), null, false);
    
    // Stores the result before returning it, so the null check at the top short-circuits every
    // later call.
    s_metadata = factory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.Tables", "Tables", methodsMetadata, membersMetadata, null, false);
    
    return s_metadata;
  }
  
  private static Class loadClass(String className)
  {
    try
    {
      // A missing class surfaces as the unchecked NoClassDefFoundError, so the static initializer
      // can call this without declaring a checked exception.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Empty body; calling it forces this class to be initialized, as this class does with
   * TableInfo.initializeClass in its own static block.
   */
  public static void initializeClass() {}
}
