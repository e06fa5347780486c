/*
 * Holds a reply record with two members, an int tagged "deactivate" and a String tagged
 * "sErrorString", kept in the element storage inherited from BusinessObject and addressed by the
 * member indexes m_deactivate and m_sErrorString. The static block registers the class under its
 * tag and names, and builds a tag-to-index table that the constructor hands to the superclass.
 * retrieveMetadata builds, on first call, a metadata description of the six accessor methods and
 * the two members, and caches it. The getters and setters read and write the same indexed slots,
 * so index constants, tags and type codes must agree across all of these places.
 */
package com.valmeren.services.activation.aps_boi_proxy;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class deactivatereturn extends BusinessObject {

  /**
   * The superclass receives the tag, member count and lookup table built by the static
   * initializers, which have all run before any instance can be constructed.
   */
  public deactivatereturn() {
    super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements,
        s_elementsByTagName, false);
  }

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  // Internal constants
  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

  private static final String TAG_deactivate = "deactivate";
  private static final String TAG_sErrorString = "sErrorString";
  /**
   * The object's own tag is the same string as the int member's tag, "deactivate".
   */
  public static final String _TAG_NAME = TAG_deactivate;
  /**
   * Empty, so no member is declared with an element class; clsClasses in the static block is
   * likewise empty.
   */
  private static final Class[] s_classElements = new Class[0];
  /**
   * Member indexes start at 0 and must stay below s_memberCount; the getters, setters,
   * has-methods, lookup table and metadata adapters all use them.
   */
  private static final int m_deactivate = 0;
  private static final int m_sErrorString = 1;
  private static final int s_memberCount = 2;
  private static final int s_vectorCount = 0;
  /**
   * Cached Class object, filled by the first ternary that finds it null, so later references reuse
   * that lookup.
   */
  private static Class deactivatereturnClass;

  private static final Dictionary s_elementsByTagName;
  static {
    // The class is registered under three names: its tag, its short class name and its fully
    // qualified class name.
    String[] aLocallyCreated = {
        _TAG_NAME,
        "deactivatereturn",
        "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"};
    Class[] clsClasses = {};
    // The Class is resolved by name through classForName, so a missing class surfaces as
    // NoClassDefFoundError during class initialization.
    BusinessObject.putBusinessObjectInfo((deactivatereturnClass != null ?
        deactivatereturnClass :
        (deactivatereturnClass = classForName(
            "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
        aLocallyCreated, clsClasses);
    // Capacity 2 matches the two tags; each value is an int array holding the member index
    // followed by two -1 entries.
    s_elementsByTagName = new Hashtable(2);
    s_elementsByTagName.put(TAG_deactivate, new int[] {
        m_deactivate, -1, -1});
    s_elementsByTagName.put(TAG_sErrorString, new int[] {
        m_sErrorString, -1, -1});
  }
  /**
   * Null until the first retrieveMetadata call, which then caches its result here.
   */
  private static IBusinessObjectMetadata s_metadata = null;

  /**
   *@return Boolean status
   */
  public boolean hasDeactivate() {
    return hasMethod(m_deactivate);
  }

  /**
   *@return Boolean status
   */
  public boolean hasSErrorString() {
    return hasMethod(m_sErrorString);
  }

  /**
   *@return The IBusinessObjectMetadata for this business object type.
   */
  public static IBusinessObjectMetadata retrieveMetadata() {
    // Later calls return the cached instance without rebuilding it.
    if (s_metadata != null) return s_metadata;
    // Six entries, three per member in the order get, has, set: indexes 0 to 2 for deactivate and
    // 3 to 5 for sErrorString.
    IMethodMetadata[] methodMetadatas = new IMethodMetadata[6];
    IMemberMetadata[] memberMetadatas = new IMemberMetadata[2];
    IMetadataFactory metadataFactory = BusinessObject.getMetadataFactory();
    IPrimalObjectMetadata _boolean = null;
    IPrimalObjectMetadata _int = null;
    IParameterMetadata _lastParameter = null;
    IParameterMetadata[] _tmpParameterArray = null;
    IPrimalObjectMetadata _string = null;
    _tmpParameterArray = new IParameterMetadata[0];
    // The int type is described with the schema name "i4", matching the setter's javadoc.
    _int = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
    // The getter's result is an OUT parameter named after the member tag.
    _lastParameter = metadataFactory.createParameterMetadata(
        IParameterMetadata.SCOPE_OUT, TAG_deactivate, _int, null);
    // The adapter array {0, 3} pairs member index 0 with the type code 3 that getDeactivate passes
    // to getMemberElementPrimal; getter entries use 18, has entries 19 and setter entries 22.
    methodMetadatas[0] = metadataFactory.createMethodMetadata("getDeactivate",
        _tmpParameterArray, _lastParameter,
        BusinessObject.createBoMethodAdapter((deactivatereturnClass != null ?
            deactivatereturnClass :
            (deactivatereturnClass = classForName(
                "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
            18, new int[] {
                0, 3}, null, null),
        null);
    _tmpParameterArray = new IParameterMetadata[0];
    _boolean = metadataFactory.createPrimalObjectMetadata("boolean", "boolean",
        null);
    _lastParameter = metadataFactory.createParameterMetadata(
        IParameterMetadata.SCOPE_OUT, "hasDeactivate", _boolean, null);
    // The has-method adapter carries only the member index, as hasDeactivate does.
    methodMetadatas[1] = metadataFactory.createMethodMetadata("hasDeactivate",
        _tmpParameterArray, _lastParameter, BusinessObject.createBoMethodAdapter(
            (deactivatereturnClass != null ?
            deactivatereturnClass :
            (deactivatereturnClass = classForName(
                "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
            19, new int[] {
                0}, null, null),
        null);
    // One IN parameter and a null return describe a setter.
    _tmpParameterArray = new IParameterMetadata[1];
    _int = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
    _lastParameter = metadataFactory.createParameterMetadata(
        IParameterMetadata.SCOPE_IN, TAG_deactivate, _int, null);
    _tmpParameterArray[0] = _lastParameter;
    // The setter adapter also lists the member tag, the same one setDeactivate passes to the
    // superclass.
    methodMetadatas[2] = metadataFactory.createMethodMetadata("setDeactivate",
        _tmpParameterArray, null, BusinessObject.createBoMethodAdapter(
            (deactivatereturnClass != null ?
            deactivatereturnClass :
            (deactivatereturnClass = classForName(
                "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
            22, new int[] {
                0, 3}, new String[] {
                TAG_deactivate}, null),
        null);
    _tmpParameterArray = new IParameterMetadata[0];
    // Strings use type code 7 in both the adapters and getSErrorString, where ints use 3.
    _string = metadataFactory.createPrimalObjectMetadata("java.lang.String",
        "string", null);
    _lastParameter = metadataFactory.createParameterMetadata(
        IParameterMetadata.SCOPE_OUT, TAG_sErrorString, _string, null);
    // Same pattern as entry 0, with member index 1 and code 7.
    methodMetadatas[3] = metadataFactory.createMethodMetadata(
        "getSErrorString", _tmpParameterArray, _lastParameter,
        BusinessObject.createBoMethodAdapter((deactivatereturnClass != null ?
            deactivatereturnClass :
            (deactivatereturnClass = classForName(
                "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
            18, new int[] {
                1, 7}, null, null),
        null);
    _tmpParameterArray = new IParameterMetadata[0];
    _boolean = metadataFactory.createPrimalObjectMetadata("boolean", "boolean",
        null);
    _lastParameter = metadataFactory.createParameterMetadata(
        IParameterMetadata.SCOPE_OUT, "hasSErrorString", _boolean, null);
    methodMetadatas[4] = metadataFactory.createMethodMetadata(
        "hasSErrorString", _tmpParameterArray, _lastParameter,
        BusinessObject.createBoMethodAdapter((deactivatereturnClass != null ?
            deactivatereturnClass :
            (deactivatereturnClass = classForName(
                "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
            19, new int[] {
                1}, null, null),
        null);
    _tmpParameterArray = new IParameterMetadata[1];
    _string = metadataFactory.createPrimalObjectMetadata("java.lang.String",
        "string", null);
    _lastParameter = metadataFactory.createParameterMetadata(
        IParameterMetadata.SCOPE_IN, TAG_sErrorString, _string, null);
    _tmpParameterArray[0] = _lastParameter;
    methodMetadatas[5] = metadataFactory.createMethodMetadata(
        "setSErrorString", _tmpParameterArray, null,
        BusinessObject.createBoMethodAdapter((deactivatereturnClass != null ?
            deactivatereturnClass :
            (deactivatereturnClass = classForName(
                "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
            22, new int[] {
                1, 7}, new String[] {
                TAG_sErrorString}, null),
        null);
    _int = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
    // Member entries follow index order; the accessor's type code 3 and member index 0 must match
    // the values getDeactivate uses.
    memberMetadatas[0] = metadataFactory.createPrimalMemberMetadata(
        TAG_deactivate, _int, 1, 1, BusinessObject.createPrimalMemberAccessor(
            (deactivatereturnClass != null ?
            deactivatereturnClass :
            (deactivatereturnClass = classForName(
                "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
            _int, 3, 1, 1, 0, -1, TAG_deactivate),
        null, false, false);
    _string = metadataFactory.createPrimalObjectMetadata("java.lang.String",
        "string", null);
    // Same layout as the int member, with code 7 and index 1.
    memberMetadatas[1] = metadataFactory.createPrimalMemberMetadata(
        TAG_sErrorString, _string, 1, 1,
        BusinessObject.createPrimalMemberAccessor((deactivatereturnClass !=
        null ?
        deactivatereturnClass :
        (deactivatereturnClass = classForName(
            "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn"))),
        _string, 7, 1, 1, 1, -1, TAG_sErrorString),
        null, false, false);
    // Combines both arrays under the full and short class names; storing the result before
    // returning makes the early exit apply on the next call.
    s_metadata = metadataFactory.createBusinessObjectMetadata(
        "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn",
        "deactivatereturn", methodMetadatas, memberMetadatas, null, false);
    return s_metadata;
  }

  /**
   *@return The value of the member 'Deactivate', as an int.
   */
  public int getDeactivate() {
    // Reads slot 0 with type code 3 and converts it to int.
    return getMemberElementPrimal(m_deactivate, 3).getInt();
  }

  /**
   *@param deactivate an instance of the type 'i4'.
   */
  public void setDeactivate(int deactivate) {
    // The value is wrapped by PrimalVal.getInstance and stored in slot 0 together with its tag.
    setMemberBusinessElementPrimal(m_deactivate, BusinessObject.PrimalVal
        .getInstance(deactivate), TAG_deactivate);
  }

  /**
   *@return The value of the member 'sErrorString', as a String.
   */
  public String getSErrorString() {
    // Reads slot 1 with type code 7 as a String.
    return getMemberElementPrimal(m_sErrorString, 7).getString();
  }

  /**
   *@param sErrorString an instance of the type 'string'.
   */
  public void setSErrorString(String sErrorString) {
    // Same as setDeactivate, for slot 1 and its tag.
    setMemberBusinessElementPrimal(m_sErrorString, BusinessObject.PrimalVal
        .getInstance(sErrorString), TAG_sErrorString);
  }

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping its
   * message, so the lookup can sit inside static initializers and expressions.
   */
  private static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  /**
   * Empty; calling it only forces class initialization, which runs the static block and its
   * registration.
   */
  public static void initializeClass() {
  }
}
