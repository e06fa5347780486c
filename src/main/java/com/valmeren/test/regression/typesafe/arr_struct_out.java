/*
 * Wraps a single repeating child element of type _struct, tagged "_struct", in typed list
 * operations on top of BusinessObject, always addressing vector, member and class slot 0. The
 * static initializer runs before any instance exists: it resolves the classes, registers them
 * through putBusinessObjectInfo and fills the tag table and class array that the constructor
 * passes to super. The public methods delegate straight to the inherited vector and member calls.
 * retrieveMetadata lazily builds eight operation descriptors and one member descriptor, each bound
 * to this class through an adapter or accessor, and caches the result in s_metadata.
 */
package com.valmeren.test.regression.typesafe;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class arr_struct_out extends BusinessObject {
  //<editor-fold defaultstate="collapsed" desc=" Constants ">
  static final String _TAG_NAME = "arr_struct_out";

  /**
   * Key into s_elementsByTagName; with only one child element, its member, vector and
   * class-element indexes below are all 0, and the static block stores them together as {m, v, c}.
   */
  private static final String TAG__struct = "_struct";
  private static final int m__struct = 0;
  private static final int v__struct = 0;
  private static final int c__struct = 0;

  /**
   * Passed to super; each must match the one-entry tables built in the static block.
   */
  private static final int s_memberCount = 1;
  private static final int s_vectorCount = 1;
  /**
   * Both are final and assigned once in the static block, so the constructor always receives fully
   * populated tables.
   */
  private static final Dictionary s_elementsByTagName;
  private static final Class[] s_classElements;

  /**
   * Cache for retrieveMetadata; null until its first call.
   */
  private static IBusinessObjectMetadata s_metadata;

  /**
   * Filled on first use by the conditional-assignment expressions throughout the class, so later
   * lookups reuse the stored Class instead of calling loadClass again.
   */
  private static Class arrStructOutClass;
  private static Class structClass;
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" Public members ">
  //<editor-fold defaultstate="collapsed" desc=" 'size' operation of vector _struct ">
  public int size_struct() {
    // Reads the element count of vector slot 0, the only vector this class has.
    return sizeVectorElements(v__struct);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" 'removeAll' operation of vector _struct ">
  public void removeAll_struct() {
    // Clears every _struct in vector slot 0 through member slot 0.
    removeAllMemberBusinessElement(v__struct, m__struct);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" 'insert_structAt' operation of vector _struct ">
  public void insert_structAt(_struct v, int i) throws IndexOutOfBoundsException {
    // Inserts at position i; the declared IndexOutOfBoundsException covers a position outside the
    // current range.
    insertMemberBusinessElementAt(v__struct, v, m__struct, i);
  }
  //</editor-fold>

  public arr_struct_out() {
    // Hands the inherited machinery the tag, the one vector and one member, and the static tables;
    // the static initializer has already run by the time any constructor executes.
    super(_TAG_NAME, s_vectorCount, s_memberCount, s_classElements, s_elementsByTagName, false);
  }

  //<editor-fold defaultstate="collapsed" desc=" 'get' operation of vector _struct ">
  public _struct get_structAt(int p_index) throws IndexOutOfBoundsException {
    // The cast relies on slot 0 holding _struct values, the only type this class's add, insert and
    // set methods accept.
    return (_struct )vectorElementsAt(v__struct, p_index);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" 'set_structAt' operation of vector _struct ">
  public void set_structAt(_struct p_value, int p_index) throws IndexOutOfBoundsException {
    // Replaces the element at p_index rather than shifting later elements, unlike insert_structAt.
    setMemberBusinessElementAt(v__struct, p_value, m__struct, p_index);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" 'remove_struct' operation of vector _struct ">
  public boolean remove_struct(_struct v) throws IndexOutOfBoundsException {
    // Passes the vector's field name as a string, the same name registered for this operation in
    // retrieveMetadata; the boolean result comes straight from the base call.
    return removeMemberBusinessElement(v__struct, v, m__struct, "v__struct");
  }
  //</editor-fold>

  public static IBusinessObjectMetadata retrieveMetadata() {
    // Built once on the first call and reused on every later call.
    if(s_metadata == null) {
      // One descriptor slot per public vector operation, filled in the fixed order 0 to 7 below;
      // the member array holds the single _struct element.
      IMethodMetadata[] l_methods = new IMethodMetadata[8];
      IMemberMetadata[] l_members = new IMemberMetadata[1];
      IParameterMetadata[] l_parameters;
      IMetadataFactory l_factory = getMetadataFactory();
      String l_name;
      String l_descriptors[];
      IPrimalObjectMetadata l_primal;
      // Locals are reset per operation below; l_primal is rebuilt wherever a primitive type is
      // described.
      l_name = null;
      l_descriptors = null;
      l_primal = null;

      //<editor-fold defaultstate="collapsed" desc=" Operations ">
      l_parameters = new IParameterMetadata[0];
      // Takes no inputs and reports its result as the out parameter "size", described as an int
      // with the ui2 primitive type.
      l_name = "size_struct";
      l_primal = l_factory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
      l_methods[0] = l_factory.createMethodMetadata(l_name, l_parameters, 
          l_factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", l_primal, null),
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 15, new int[]{
        0
      }, null, null), null);

      // One input "i" described as an array index, and an out value typed by the _struct class
      // name; the adapter also receives the resolved _struct class.
      l_parameters = new IParameterMetadata[1];
      l_name = "get_structAt";
      l_primal = l_factory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
      l_parameters[0] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", l_primal, new String[]{"Array index"});
      l_methods[1] = l_factory.createMethodMetadata(l_name, l_parameters, 
          l_factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_struct", "com.valmeren.test.regression.typesafe._struct", null),
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 0, new int[]{
        0,
        0
      }, null, (structClass != null ? structClass : (structClass = loadClass("com.valmeren.test.regression.typesafe._struct")))), null);

      // No return descriptor is given, matching the void Java method.
      l_parameters = new IParameterMetadata[1];
      l_name = "add_struct";
      l_parameters[0] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
      l_methods[2] = l_factory.createMethodMetadata(l_name, l_parameters, 
          null,
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 3, new int[]{
        0,
        0,
        0
      }, null, (structClass != null ? structClass : (structClass = loadClass("com.valmeren.test.regression.typesafe._struct")))), null);

      // Parameter order (_struct, then i) follows the Java signature set_structAt(p_value,
      // p_index).
      l_parameters = new IParameterMetadata[2];
      l_name = "set_structAt";
      l_parameters[0] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
      l_primal = l_factory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
      l_parameters[1] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", l_primal, new String[]{"Array index"});
      l_methods[3] = l_factory.createMethodMetadata(l_name, l_parameters, 
          null,
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 6, new int[]{
        0,
        0,
        0
      }, null, (structClass != null ? structClass : (structClass = loadClass("com.valmeren.test.regression.typesafe._struct")))), null);

      // Same parameter layout as set_structAt, matching insert_structAt(v, i).
      l_parameters = new IParameterMetadata[2];
      l_name = "insert_structAt";
      l_parameters[0] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
      l_primal = l_factory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
      l_parameters[1] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", l_primal, new String[]{"Array index"});
      l_methods[4] = l_factory.createMethodMetadata(l_name, l_parameters, 
          null,
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 9, new int[]{
        0,
        0,
        0
      }, null, (structClass != null ? structClass : (structClass = loadClass("com.valmeren.test.regression.typesafe._struct")))), null);

      // No parameters and no element class, since clearing needs no _struct value.
      l_parameters = new IParameterMetadata[0];
      l_name = "removeAll_struct";
      l_methods[5] = l_factory.createMethodMetadata(l_name, l_parameters, 
          null,
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 12, new int[]{
        0,
        0
      }, null, null), null);

      // Carries the string "v__struct" in its adapter, the same name remove_structAt passes to the
      // base call.
      l_parameters = new IParameterMetadata[1];
      l_name = "remove_structAt";
      l_primal = l_factory.createPrimalObjectMetadata("int", "ui2", new String[]{"Unsigned, 2 byte integer"});
      l_parameters[0] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", l_primal, new String[]{"Array index"});
      l_methods[6] = l_factory.createMethodMetadata(l_name, l_parameters, 
          null,
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 13, new int[]{
        0,
        0
      }, new String[]{"v__struct"}, null), null);

      // Returns its result as a boolean out parameter named "removed".
      l_parameters = new IParameterMetadata[1];
      l_name = "remove_struct";
      l_parameters[0] = l_factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
      l_primal = l_factory.createPrimalObjectMetadata("boolean", "boolean", null);
      l_methods[7] = l_factory.createMethodMetadata(l_name, l_parameters, 
          l_factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", l_primal, null),
          createBoMethodAdapter((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), 14, new int[]{
        0,
        0
      }, new String[]{"v__struct"}, null), null);

      //</editor-fold>

      //<editor-fold defaultstate="collapsed" desc=" Members ">
      l_members[0] = l_factory.createMemberMetadata("_struct", "com.valmeren.test.regression.typesafe._struct", 0, -1, 
          createBoMemberAccessor((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), "com.valmeren.test.regression.typesafe._struct", 
              0, -1, m__struct, m__struct, false), 
          null, false);
      //</editor-fold>

      s_metadata = l_factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.arr_struct_out", "arr_struct_out", l_methods, l_members, null, false);
    }
    // Later calls skip construction and return the cached object.
    return s_metadata;
  }

  //<editor-fold defaultstate="collapsed" desc=" 'remove_structAt' operation of vector _struct ">
  public void remove_structAt(int i) throws IndexOutOfBoundsException {
    // Removes by position; remove_struct below removes a given value instead.
    removeMemberBusinessElementAt(v__struct, m__struct, i, "v__struct");
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" 'add_struct' operation of vector _struct ">
  public void add_struct(_struct v) {
    // Appends without an index, so no IndexOutOfBoundsException is declared.
    addMemberBusinessElement(v__struct, v, m__struct);
  }
  //</editor-fold>
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" Helper methods ">
  static void initializeClass() {
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error
   * carrying the same message, so the lookup can sit inside field expressions and the static
   * initializer without a try block.
   */
  private static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch(ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
  //</editor-fold>

  static {
    // Registration names: the tag twice, then the fully qualified class name.
    String[] l_name = new String[]{_TAG_NAME, _TAG_NAME, "com.valmeren.test.regression.typesafe.arr_struct_out"};
    Class[] l_classes = new Class[]{(structClass != null ? structClass : (structClass = loadClass("com.valmeren.test.regression.typesafe._struct")))};
    // Calling a static method of _struct forces that class to initialize before this one registers
    // itself.
    _struct.initializeClass();

    // Registers this class with its names and the classes of its child elements.
    putBusinessObjectInfo((arrStructOutClass != null ? arrStructOutClass : (arrStructOutClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out"))), l_name, l_classes);
    s_elementsByTagName = new Hashtable(1);
    s_classElements = new Class[1];

    // Lets the base class map the "_struct" tag to member, vector and class slot 0.
    s_elementsByTagName.put(TAG__struct, new int[]{m__struct, v__struct, c__struct});
    // The class slot holds _struct, the same class listed to putBusinessObjectInfo above.
    s_classElements[c__struct] = (structClass != null ? structClass : (structClass = loadClass("com.valmeren.test.regression.typesafe._struct")));

    // Explicitly null so the first retrieveMetadata call builds the metadata.
    s_metadata = null;
  }
}
