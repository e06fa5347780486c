/*
 * Defines a business object that holds two string members, a table name and a version, stored by
 * index in the BusinessObject base class rather than in Java fields. The static initializer
 * registers the class and builds a tag map, from each member tag to an int array whose first entry
 * is the member index. The constructor hands that map and the member and vector counts to the base
 * class. The accessors read and write by those same indexes, and retrieveMetadata describes the
 * six accessors and two members to the metadata factory, building that description once and
 * caching it.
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

public class TableInfoQuery
  extends BusinessObject
{
  public static final String _TAG_NAME = "TableInfoQuery";
  private static final String TAG_tableName = "tableName";
  private static final String TAG_version = "version";
  /**
   * Member indexes used as literals by every accessor, the tag map and the metadata: tableName is
   * slot 0 and version is slot 1, so the literals 0 and 1 below must stay in step with these.
   */
  private static final int m_tableName = 0;
  private static final int m_version = 1;
  /**
   * These match the literals 2 and 0 passed to the base constructor; with no vector members,
   * s_classElements is an empty array.
   */
  private static final int s_memberCount = 2;
  private static final int s_vectorCount = 0;
  private static final Dictionary s_elementsByTagName;
  private static final Class[] s_classElements;
  private static IBusinessObjectMetadata s_metadata;
  /**
   * Filled on first use by the conditional expressions that call loadClass, so later uses skip the
   * Class.forName lookup.
   */
  private static Class tableInfoQueryClass;
  
  static
  {
    // Registers the class under its tag name, short name and fully qualified name, with an empty
    // element class array because neither member is a nested business object.
    BusinessObject.putBusinessObjectInfo(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), new String[] { "TableInfoQuery", "TableInfoQuery", "com.valmeren.bd.tableinfo.TableInfoQuery" }, new Class[0]);
    s_elementsByTagName = new Hashtable(2);
    s_classElements = new Class[0];
    // The first value of each array is the member index, 0 for tableName and 1 for version; the
    // two -1 entries are kept exactly as given.
    s_elementsByTagName.put("tableName", new int[] { 0, -1, -1 });
    s_elementsByTagName.put("version", new int[] { 1, -1, -1 });
    // Left null so that retrieveMetadata builds the metadata on its first call.
    s_metadata = null;
  }
  
  public TableInfoQuery()
  {
    // Passes the same tag name, member count 2 and vector count 0 as the constants above, plus the
    // static class array and tag map, so every instance shares one lookup table.
    super("TableInfoQuery", 2, 0, s_classElements, s_elementsByTagName, false);
  }
  
  public String getTableName()
  {
    // Reads slot 0 with the value 7; the metadata passes the same pair {0, 7} to this getter's
    // adapter, so the two must change together.
    return getMemberElementPrimal(0, 7).getString();
  }
  
  public void setTableName(String elVal)
  {
    // Wraps the string with PrimalVal.getInstance and stores it in slot 0, passing the tag name
    // along with the value.
    setMemberBusinessElementPrimal(0, PrimalVal.getInstance(elVal), "tableName");
  }
  
  public boolean hasTableName()
  {
    // Asks the base class about slot 0 through hasMethod with the member index.
    return hasMethod(0);
  }
  
  public String getVersion()
  {
    // Same lookup as getTableName, but on slot 1.
    return getMemberElementPrimal(1, 7).getString();
  }
  
  public void setVersion(String elVal)
  {
    setMemberBusinessElementPrimal(1, PrimalVal.getInstance(elVal), "version");
  }
  
  public boolean hasVersion()
  {
    return hasMethod(1);
  }
  
  public static IBusinessObjectMetadata retrieveMetadata()
  {
    // Returns the cached description after the first build, so later calls do no factory work.
    if (s_metadata != null) {
      return s_metadata;
    }
    // Six method entries, in the order getter, has and setter for tableName, then the same three
    // for version; two member entries, one per slot.
    IMethodMetadata[] methodsMetadata = new IMethodMetadata[6];
    IMemberMetadata[] membersMetadata = new IMemberMetadata[2];
    IMetadataFactory factory = BusinessObject.getMetadataFactory();
    IParameterMetadata parameter = null;
    
    IParameterMetadata[] parameters = null;
    
    parameters = new IParameterMetadata[0];
    IPrimalObjectMetadata primal = null;
    
    primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
    parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "tableName", primal, null);
    // The adapter gets the class, the code 18 shared by both getters, and the array {member index,
    // 7}, which mirrors the arguments getTableName passes to getMemberElementPrimal.
    methodsMetadata[0] = factory.createMethodMetadata("getTableName", parameters, parameter, BusinessObject.createBoMethodAdapter(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 18, new int[] { 0, 7 }, null, null), null);
    
    parameters = new IParameterMetadata[0];
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
    parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasTableName", primal, null);
    // Both has methods use code 19 and carry only the member index, matching the single argument
    // to hasMethod.
    methodsMetadata[1] = factory.createMethodMetadata("hasTableName", parameters, parameter, BusinessObject.createBoMethodAdapter(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 19, new int[] { 0 }, null, null), null);
    
    parameters = new IParameterMetadata[1];
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tableName", primal, null);
    
    // Both setter adapters use code 22 and also carry the tag name, as setTableName does.
    methodsMetadata[2] = factory.createMethodMetadata("setTableName", parameters, null, BusinessObject.createBoMethodAdapter(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 22, new int[] { 0, 7 }, new String[] { "tableName" }, null), null);
    
    parameters = new IParameterMetadata[0];
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
    parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "version", primal, null);
    methodsMetadata[3] = factory.createMethodMetadata("getVersion", parameters, parameter, BusinessObject.createBoMethodAdapter(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 18, new int[] { 1, 7 }, null, null), null);
    
    parameters = new IParameterMetadata[0];
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
    parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasVersion", primal, null);
    methodsMetadata[4] = factory.createMethodMetadata("hasVersion", parameters, parameter, BusinessObject.createBoMethodAdapter(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 19, new int[] { 1 }, null, null), null);
    
    parameters = new IParameterMetadata[1];
    primal = null;
    
    primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
    parameters[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "version", primal, null);
    
    methodsMetadata[5] = factory.createMethodMetadata("setVersion", parameters, null, BusinessObject.createBoMethodAdapter(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 22, new int[] { 1, 7 }, new String[] { "version" }, null), null);
    
    IPrimalObjectMetadata primal2 = null;
    
    primal2 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
    // Describes slot 0 as a string member; the member index 0 in the accessor's sixth argument is
    // what ties this entry to the tableName slot.
    membersMetadata[0] = factory.createPrimalMemberMetadata("tableName", 
      primal2, 1, 1, 
      
      BusinessObject.createPrimalMemberAccessor(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 
      primal2, 7, 1, 1, 0, -1, 
      "tableName"), null, false, false);
    
    IPrimalObjectMetadata primal3 = null;
    
    primal3 = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
    // Same as tableName, but with member index 1 in the accessor's sixth argument, tying it to the
    // version slot.
    membersMetadata[1] = factory.createPrimalMemberMetadata("version", 
      primal3, 1, 1, 
      
      BusinessObject.createPrimalMemberAccessor(tableInfoQueryClass != null ? tableInfoQueryClass : (tableInfoQueryClass = loadClass("com.valmeren.bd.tableinfo.TableInfoQuery")), 
      primal3, 7, 1, 1, 1, -1, 
      "version"), null, false, false);
    
    // Stores the result before returning it, so the null check at the top short-circuits every
    // later call.
    s_metadata = factory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.TableInfoQuery", "TableInfoQuery", methodsMetadata, membersMetadata, null, false);
    
    return s_metadata;
  }
  
  private static Class loadClass(String className)
  {
    try
    {
      // The checked exception is rethrown as the unchecked NoClassDefFoundError, so the static
      // initializer and retrieveMetadata can call this without declaring anything.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Empty body; calling it from another class forces this class to be initialized, which runs the
   * static block above.
   */
  public static void initializeClass() {}
}
