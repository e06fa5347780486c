/*
 * Keeps an ordered list of Column children and a description of its list operations on top of the
 * BusinessObject base class. The static initializer registers the class and its single child type
 * and builds the lookup tables that the constructor hands to super, so every instance shares them.
 * Each list method (size, get, set, insert, add, remove by index or by object, clear) forwards to
 * the base class with vector slot v_Column. retrieveMetadata builds, on its first call, a
 * description of those eight operations and the single member, then caches it in s_metadata and
 * returns that copy on later calls.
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

public class Columns extends BusinessObject {

  /**
   * Element name for this object; it is passed to super and appears twice in the registered tag
   * names.
   */
  public static final String _TAG_NAME="Columns";
  /**
   * Key under which the child element's slot data is stored in s_elementsByTagName.
   */
  private static final String TAG_Column = "Column";

  /**
   * Maps a child tag name to an int triple whose second and third values are the vector and class
   * indexes for that child.
   */
  private static final Dictionary s_elementsByTagName;
  /**
   * Child class per vector slot, indexed by v_Column.
   */
  private static final Class[] s_classElements;
  /**
   * Cache for retrieveMetadata; it stays null until the first call builds the metadata.
   */
  private static IBusinessObjectMetadata s_metadata=null;
	
  /**
   * Constructs a Columns.
   */
  public Columns() {
    // The counts are compile-time constants, and the two tables are filled by the static
    // initializer, which Java runs before any constructor.
    super(_TAG_NAME, s_memberCount, s_vectorCount, 
          s_classElements, s_elementsByTagName, false);
  }

  /**
   * Class references are loaded through classFor only while null, so each name is resolved once
   * and then reused by the ternaries below.
   */
  private static Class columnsClass;
  private static Class columnClass;

  private static final int m_Column = 0;

  /**
   * Slot of the Column list in the base class storage; every list method passes it.
   */
  private static final int v_Column = 0;

  private static final int c_Column = 0;

  /**
   * One member and one vector; s_vectorCount also sizes the Hashtable and s_classElements.
   */
  private static final int s_memberCount = 1;

  private static final int s_vectorCount = 1;

  static {
    // Registered names: the tag name twice, then the fully qualified class name.
    final String[] tagNames = new String[] {_TAG_NAME, _TAG_NAME,
                                      "com.valmeren.bd.tableinfo.Columns"};
    final Class[] boClasses = new Class[] {
      (columnClass != null)?columnClass:(columnClass = classFor("com.valmeren.bd.tableinfo.Column"))
    };
    // Calling a static method of Column makes Java initialize that class first, so Column's static
    // setup has run before this class registers it as its child.
    Column.initializeClass();

    BusinessObject.putBusinessObjectInfo(
     (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
     tagNames, boClasses);
    // Holds one entry, for the single child tag.
    s_elementsByTagName = 
      new Hashtable(s_vectorCount);

    s_classElements = new Class[s_vectorCount];
    // Entry is {0, 0, 0}, since both v_Column and c_Column are 0.
    s_elementsByTagName.put(TAG_Column, new int []
                            { 0, v_Column, c_Column });
    s_classElements[v_Column] = 
    (columnClass != null)?columnClass:(columnClass = classFor("com.valmeren.bd.tableinfo.Column"));
    // Leaves the cache empty, so the first retrieveMetadata call builds it.
    s_metadata = null;
  }


  public static void initializeClass() {
  }

  public static IBusinessObjectMetadata retrieveMetadata() {
    // Returns the cached result, so the build below runs only while the cache is empty.
    if (s_metadata != null) {
      return s_metadata;
    }
    // Eight entries, indexes 0 to 7, filled one per operation below.
    final IMethodMetadata[] methods = new IMethodMetadata[8];

    final IMemberMetadata[] members = new IMemberMetadata[1];
		                        
    final IMetadataFactory factory = BusinessObject.getMetadataFactory();

    IPrimalObjectMetadata valueObject = null;

    final IParameterMetadata[] params0 = new IParameterMetadata[0];
    // Integer type described as "ui2"; a fresh one is made for each index parameter and for the
    // size result.
    valueObject = factory.createPrimalObjectMetadata("int", "ui2", 
    new String[]{"Unsigned, 2 byte integer"});
    // sizeColumn takes no input and returns an integer named "size".
    methods[0] = 
    factory.createMethodMetadata("sizeColumn", params0, 
    factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", valueObject, null),
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        15, new int[]{0},
        null, null),
     null);

    final IParameterMetadata[] params = new IParameterMetadata[1];
    valueObject = factory.createPrimalObjectMetadata("int", "ui2", 
    new String[]{"Unsigned, 2 byte integer"});
    params[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "i", valueObject,
      new String[]{"Array index"});
    // getColumnAt takes index i and returns a Column; the adapter is also given the Column class.
    methods[1] = 
    factory.createMethodMetadata("getColumnAt", params, 
    factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Column", "com.valmeren.bd.tableinfo.Column", null),
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        0, new int[]{0, 0},
        null, 
          (columnClass != null)?columnClass:(columnClass = classFor("com.valmeren.bd.tableinfo.Column"))),
     null);

    final IParameterMetadata[] params2 = new IParameterMetadata[1];
    params2[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "Column", "com.valmeren.bd.tableinfo.Column", null);
    // addColumn takes a Column and returns nothing (null out parameter).
    methods[2] = 
    factory.createMethodMetadata("addColumn", params2, null,
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        3, new int[]{0, 0, 0},
        null, 
          (columnClass != null)?columnClass:(columnClass = classFor("com.valmeren.bd.tableinfo.Column"))),
     null);

    final IParameterMetadata[] params3 = new IParameterMetadata[2];
    params3[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "Column", "com.valmeren.bd.tableinfo.Column", null);
    valueObject = factory.createPrimalObjectMetadata("int", "ui2", 
    new String[]{"Unsigned, 2 byte integer"});
    params3[1] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "i", valueObject,
      new String[]{"Array index"});
    // Parameter order is Column then i, matching the Java setColumnAt signature.
    methods[3] = 
    factory.createMethodMetadata("setColumnAt", params3, null,
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        6, new int[]{0, 0, 0},
        null, 
          (columnClass != null)?columnClass:(columnClass = classFor("com.valmeren.bd.tableinfo.Column"))),
     null);

    final IParameterMetadata[] params4 = new IParameterMetadata[2];
    params4[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "Column", "com.valmeren.bd.tableinfo.Column", null);
    valueObject = factory.createPrimalObjectMetadata("int", "ui2", 
    new String[]{"Unsigned, 2 byte integer"});
    params4[1] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "i", valueObject,
      new String[]{"Array index"});
    methods[4] = 
    factory.createMethodMetadata("insertColumnAt", params4, null,
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        9, new int[]{0, 0, 0},
        null, 
          (columnClass != null)?columnClass:(columnClass = classFor("com.valmeren.bd.tableinfo.Column"))),
     null);

    final IParameterMetadata[] params5 = new IParameterMetadata[0];
    // removeAllColumn has neither parameters nor result.
    methods[5] = 
    factory.createMethodMetadata("removeAllColumn", params5, null,
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        12, new int[]{0, 0},
        null, null),
     null);

    final IParameterMetadata[] params6 = new IParameterMetadata[1];
    valueObject = factory.createPrimalObjectMetadata("int", "ui2", 
    new String[]{"Unsigned, 2 byte integer"});
    params6[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "i", valueObject,
      new String[]{"Array index"});
    // Like the removeColumnAt method itself, the adapter gets the slot field name "v_Column" as a
    // string.
    methods[6] = 
    factory.createMethodMetadata("removeColumnAt", params6, null,
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        13, new int[]{0, 0},
        new String[] {"v_Column"}, null),
     null);

    final IParameterMetadata[] params7 = new IParameterMetadata[1];
    params7[0] = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
      "Column", "com.valmeren.bd.tableinfo.Column", null);
    // Boolean result type for removeColumn, reported as "removed".
    valueObject = factory.createPrimalObjectMetadata("boolean", "boolean", 
    null);
    methods[7] = 
    factory.createMethodMetadata("removeColumn", params7, 
    factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", valueObject, null),
      BusinessObject.createBoMethodAdapter(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        14, new int[]{0, 0},
        new String[] {"v_Column"}, null),
     null);

    // The single member "Column" uses the same bounds, 0 and -1, in its metadata and in its
    // accessor.
    members[0] = factory.createMemberMetadata("Column", 
       "com.valmeren.bd.tableinfo.Column", 0, -1,
      BusinessObject.createBoMemberAccessor(
       (columnsClass != null)?columnsClass:(columnsClass = classFor("com.valmeren.bd.tableinfo.Columns")),
        "com.valmeren.bd.tableinfo.Column", 0, -1,
          0, 0, false),
      null, false);

    s_metadata = factory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.Columns", 
     "Columns", methods, members, null, false);
    return s_metadata;
  }

  /**
  * Removes all objects of type Column.
  *
  * @return void 
  */
  public void removeAllColumn(){
    // Clears every element held in slot v_Column.
    removeAllMemberBusinessElement(
      0, 
                                            v_Column);
  }

  /**
  * Returns <b>i</b> th object of type Column.
  *
  * @param i  Array index.
  *
  * @return Column 
  * @exception IndexOutOfBoundsException
  */
  public Column getColumnAt(int i) throws IndexOutOfBoundsException{
    // The base class returns the element untyped, so it is cast to Column.
    return (Column) vectorElementsAt(
      v_Column, i);
  }

  /**
  * Sets <b>i</b>th object of type Column with object <b>Column</b>.
  *
  * @param Column 
  * @param i  Array index.
  *
  * @return void 
  * @exception IndexOutOfBoundsException
  */
  public void setColumnAt(Column Column, int i) throws IndexOutOfBoundsException{
    // Replaces the element at index i with the given Column.
    setMemberBusinessElementAt(
      0,
                                                 Column, v_Column, i);
  }

  /**
  * Returns the number of the objects of type Column.
  *
  * @return int 
  */
  public int sizeColumn(){
    // Count of elements currently in slot v_Column.
    return sizeVectorElements(
        v_Column);
  }

  /**
  * Removes the <b>i</b> th object of type Column.
  *
  * @param i  Array index.
  *
  * @return void 
  * @exception IndexOutOfBoundsException
  */
  public void removeColumnAt(int i) throws IndexOutOfBoundsException{
      // Passes the slot's field name as a string, as the matching metadata entry does.
      removeMemberBusinessElementAt(0,
                                            v_Column, i, 
                                            "v_Column");
  }

  /**
  * Removes the first occurrence of the object <b>Column</b> from the vector of objects of type Column.
  *
  * @param Column 
  *
  * @return boolean 
  * @exception IndexOutOfBoundsException
  */
  public boolean removeColumn(Column Column) throws IndexOutOfBoundsException{
      // Result tells whether a matching element was found and removed.
      return removeMemberBusinessElement(
          0,
                                            Column, v_Column, 
                                            "v_Column");
  }

  /**
  * Appends object type Column at the end of the vector.
  *
  * @param Column 
  *
  * @return void 
  */
  public void addColumn(Column Column){
      // Appends to the end of slot v_Column.
      addMemberBusinessElement(
          0,
                                            Column, v_Column);
  }

  /**
  * Inserts object type Column at position specified by the parameter <b>i</b>. Array index is specified by parameter <b>i</b>.
  *
  * @param Column 
  * @param i  Array index.
  *
  * @return void 
  * @exception IndexOutOfBoundsException
  */
  public void insertColumnAt(Column Column, int i) throws IndexOutOfBoundsException{
    // Inserts at index i in slot v_Column.
    insertMemberBusinessElementAt(
      0,
                                                Column, v_Column, i);
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the static
   * initializer and the inline ternaries need no try/catch. If the lookup fails during static
   * initialization, that Error propagates unchanged and the class cannot be used.
   */
  private static Class classFor(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cfe) {

      throw new NoClassDefFoundError(cfe.getMessage());
    }
  }
}
