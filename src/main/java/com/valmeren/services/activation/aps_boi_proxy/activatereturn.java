/*
 * Defines a data object with three single-valued fields: an int "activate" and two strings,
 * "sSerializedBC" and "sErrorString". The values live in slots 0, 1 and 2 of the BusinessObject
 * base class. A static initializer runs first: it registers the class's tag information with the
 * base class and builds the tag-to-slot table that the constructor passes to the superclass. The
 * has/get/set accessors read and write the slots by index. retrieveMetadata builds a description
 * of those nine accessors and three members on its first call and caches it in s_metadata. Slot
 * indexes and the 3-or-7 second arguments must agree across the accessors, the metadata and the
 * tag table.
 */
package com.valmeren.services.activation.aps_boi_proxy;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Each instance keeps its values in base-class storage rather than in its own fields; every field
 * declared here is static and shared by all instances.
 */
public class activatereturn extends com.garrarix.b3.boi1.BusinessObject
{
  /**
   * Same text as the first constructor argument and as tagInfo[0] in the static block.
   */
  public static final String _TAG_NAME = "activate";

  public activatereturn()
  {
    // The 3 equals s_memberCount and the 0 equals s_vectorCount. s_classElements and
    // s_elementsByTagName are already filled here, because the static initializer finishes before
    // any instance is built.
    super("activate", 3, 0, s_classElements, s_elementsByTagName, false);
  }

  public static void initializeClass()
  {
  }

  /**
   * Returns the base class's answer for slot 0, the same slot that getActivate and setActivate
   * use.
   */
  public boolean hasActivate()
  {
    return hasMethod(0);
  }

  public int getActivate()
  {
    // Reads slot 0 with second argument 3, the same pair {0, 3} given to the getActivate and
    // setActivate adapters in retrieveMetadata; changing either number here requires the matching
    // change there.
    return getMemberElementPrimal(0, 3).getInt();
  }

  public void setActivate(int activate)
  {
    // The int is wrapped by PrimalVal before it is stored; the last argument is the element name,
    // which matches the key "activate" in s_elementsByTagName.
    setMemberBusinessElementPrimal(0, PrimalVal.getInstance(activate), "activate");
  }

  public boolean hasSSerializedBC()
  {
    return hasMethod(1);
  }

  public String getSSerializedBC()
  {
    // Slot 1 paired with 7, as sErrorString pairs slot 2 with 7; both string fields share that
    // second argument, while the int field uses 3.
    return getMemberElementPrimal(1, 7).getString();
  }

  public void setSSerializedBC(String sSerializedBC)
  {
    setMemberBusinessElementPrimal(1, PrimalVal.getInstance(sSerializedBC), "sSerializedBC");
  }

  public boolean hasSErrorString()
  {
    // Slot 2 here matches getSErrorString, setSErrorString and the "sErrorString" entry in the tag
    // table.
    return hasMethod(2);
  }

  public String getSErrorString()
  {
    return getMemberElementPrimal(2, 7).getString();
  }

  public void setSErrorString(String sErrorString)
  {
    setMemberBusinessElementPrimal(2, PrimalVal.getInstance(sErrorString), "sErrorString");
  }

  /**
   * Returns a class description with one method entry per accessor and one member entry per field;
   * each entry carries an adapter or accessor built from this class and the slot numbers, so the
   * entries point back at the same slots the accessors use.
   */
  public static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata retrieveMetadata()
  {
    // The description is built only while s_metadata is null; the static block sets it to null, so
    // the first call builds it and later calls return the cached object.
    if (s_metadata == null) {
      // Nine method entries, three per field in the order getter, has-check, setter: indexes 0-2
      // cover activate, 3-5 cover sSerializedBC and 6-8 cover sErrorString.
      com.garrarix.b3.boi1.metadata.IMethodMetadata[] methods = new com.garrarix.b3.boi1.metadata.IMethodMetadata[9];
      com.garrarix.b3.boi1.metadata.IMemberMetadata[] members = new com.garrarix.b3.boi1.metadata.IMemberMetadata[3];
      com.garrarix.b3.boi1.metadata.IMetadataFactory rFactory = BusinessObject.getMetadataFactory();
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata metaString = null;
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata metaDate = null;
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata metaDateTime = null;
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata metaTime = null;
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata metaBinary = null;
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata metaBoolean = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata[] getActivate_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      // The int field is described by the pair "int" and "i4", and each string by
      // "java.lang.String" and "string"; the same pairs are repeated for the parameters and
      // members below.
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata getActivate_return_type = rFactory.createPrimalObjectMetadata("int", "i4", null);
      com.garrarix.b3.boi1.metadata.IParameterMetadata getActivate_return = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "activate", getActivate_return_type, null);
      // s_class is normally already set by the static block, so this ternary reuses it; only if it
      // were null would classForName load the class and cache it.
      Class getActivate_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      // Getter adapters pass 18 with the slot and the getter's second argument. Has-check adapters
      // pass 19 with the slot alone. Setter adapters pass 22 with the slot pair and the parameter
      // name.
      methods[0] = rFactory.createMethodMetadata("getActivate", getActivate_params, getActivate_return, BusinessObject.createBoMethodAdapter(getActivate_class, 18, new int[] { 0, 3 }, null, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] hasActivate_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata hasActivate_return_type = rFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      com.garrarix.b3.boi1.metadata.IParameterMetadata hasActivate_return = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasActivate", hasActivate_return_type, null);
      Class hasActivate_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[1] = rFactory.createMethodMetadata("hasActivate", hasActivate_params, hasActivate_return, BusinessObject.createBoMethodAdapter(hasActivate_class, 19, new int[] { 0 }, null, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] setActivate_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata setActivate_param_0_type = rFactory.createPrimalObjectMetadata("int", "i4", null);
      // The setter's argument is marked SCOPE_IN, while getter and has-check results use
      // SCOPE_OUT; setters get null for their return metadata.
      setActivate_params[0] = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "activate", setActivate_param_0_type, null);
      Class setActivate_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[2] = rFactory.createMethodMetadata("setActivate", setActivate_params, null, BusinessObject.createBoMethodAdapter(setActivate_class, 22, new int[] { 0, 3 }, new String[] { "activate" }, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] getSSerializedBC_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata getSSerializedBC_return_type = rFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      com.garrarix.b3.boi1.metadata.IParameterMetadata getSSerializedBC_return = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "sSerializedBC", getSSerializedBC_return_type, null);
      Class getSSerializedBC_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[3] = rFactory.createMethodMetadata("getSSerializedBC", getSSerializedBC_params, getSSerializedBC_return, BusinessObject.createBoMethodAdapter(getSSerializedBC_class, 18, new int[] { 1, 7 }, null, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] hasSSerializedBC_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata hasSSerializedBC_return_type = rFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      com.garrarix.b3.boi1.metadata.IParameterMetadata hasSSerializedBC_return = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasSSerializedBC", hasSSerializedBC_return_type, null);
      Class hasSSerializedBC_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[4] = rFactory.createMethodMetadata("hasSSerializedBC", hasSSerializedBC_params, hasSSerializedBC_return, BusinessObject.createBoMethodAdapter(hasSSerializedBC_class, 19, new int[] { 1 }, null, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] setSSerializedBC_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata setSSerializedBC_param_0_type = rFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      setSSerializedBC_params[0] = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "sSerializedBC", setSSerializedBC_param_0_type, null);
      Class setSSerializedBC_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[5] = rFactory.createMethodMetadata("setSSerializedBC", setSSerializedBC_params, null, BusinessObject.createBoMethodAdapter(setSSerializedBC_class, 22, new int[] { 1, 7 }, new String[] { "sSerializedBC" }, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] getSErrorString_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata getSErrorString_return_type = rFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      com.garrarix.b3.boi1.metadata.IParameterMetadata getSErrorString_return = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "sErrorString", getSErrorString_return_type, null);
      Class getSErrorString_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[6] = rFactory.createMethodMetadata("getSErrorString", getSErrorString_params, getSErrorString_return, BusinessObject.createBoMethodAdapter(getSErrorString_class, 18, new int[] { 2, 7 }, null, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] hasSErrorString_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata hasSErrorString_return_type = rFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      com.garrarix.b3.boi1.metadata.IParameterMetadata hasSErrorString_return = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasSErrorString", hasSErrorString_return_type, null);
      Class hasSErrorString_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[7] = rFactory.createMethodMetadata("hasSErrorString", hasSErrorString_params, hasSErrorString_return, BusinessObject.createBoMethodAdapter(hasSErrorString_class, 19, new int[] { 2 }, null, null), null);

      com.garrarix.b3.boi1.metadata.IParameterMetadata[] setSErrorString_params = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata setSErrorString_param_0_type = rFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      setSErrorString_params[0] = rFactory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "sErrorString", setSErrorString_param_0_type, null);
      Class setSErrorString_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      methods[8] = rFactory.createMethodMetadata("setSErrorString", setSErrorString_params, null, BusinessObject.createBoMethodAdapter(setSErrorString_class, 22, new int[] { 2, 7 }, new String[] { "sErrorString" }, null), null);

      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata member_activate_type_metadata = rFactory.createPrimalObjectMetadata("int", "i4", null);
      Class member_activate_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      // The accessor receives the class, the type metadata, the same 3 that getActivate uses, then
      // 1, 1, slot 0, -1 and the element name; the two string members differ only in their type
      // metadata, the 7 and their slot.
      members[0] = rFactory.createPrimalMemberMetadata("activate", member_activate_type_metadata, 1, 1, BusinessObject.createPrimalMemberAccessor(member_activate_class, member_activate_type_metadata, 3, 1, 1, 0, -1, "activate"), null, false, false);

      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata member_sSerializedBC_type_metadata = rFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      Class member_sSerializedBC_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      members[1] = rFactory.createPrimalMemberMetadata("sSerializedBC", member_sSerializedBC_type_metadata, 1, 1, BusinessObject.createPrimalMemberAccessor(member_sSerializedBC_class, member_sSerializedBC_type_metadata, 7, 1, 1, 1, -1, "sSerializedBC"), null, false, false);

      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata member_sErrorString_type_metadata = rFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      Class member_sErrorString_class = (s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class);
      members[2] = rFactory.createPrimalMemberMetadata("sErrorString", member_sErrorString_type_metadata, 1, 1, BusinessObject.createPrimalMemberAccessor(member_sErrorString_class, member_sErrorString_type_metadata, 7, 1, 1, 2, -1, "sErrorString"), null, false, false);

      // Assigned last, so s_metadata becomes non-null only after all nine methods and three
      // members are filled in.
      s_metadata = rFactory.createBusinessObjectMetadata("com.valmeren.services.activation.aps_boi_proxy.activatereturn", "activatereturn", methods, members, null, false);
    }

    return s_metadata;
  }

  /**
   * Class object cache, set by the first classForName call in the static block and reused by every
   * later ternary.
   */
  private static Class s_class = null;
  private static final String TAG_activate = "activate";
  private static final String TAG_sSerializedBC = "sSerializedBC";
  private static final String TAG_sErrorString = "sErrorString";
  /**
   * Slot numbers that match the literals 0, 1 and 2 used in the accessors, the metadata and the
   * tag table.
   */
  private static final int m_activate = 0;
  private static final int m_sSerializedBC = 1;
  private static final int m_sErrorString = 2;
  /**
   * Equal to the member count and vector count passed to the superclass constructor.
   */
  private static final int s_memberCount = 3;
  private static final int s_vectorCount = 0;
  /**
   * Maps each element tag to an int array whose first entry is the field's slot and whose other
   * two entries are -1.
   */
  private static final Dictionary s_elementsByTagName;
  private static final Class[] s_classElements;
  private static IBusinessObjectMetadata s_metadata;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the
   * static block and retrieveMetadata can look up the class without declaring or catching
   * exceptions.
   */
  private static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static
  {
    // Index 0 holds the element tag, 1 the simple class name and 2 the fully qualified name, which
    // is the same one passed to classForName.
    String[] tagInfo = new String[3];
    tagInfo[0] = "activate";
    tagInfo[1] = "activatereturn";
    tagInfo[2] = "com.valmeren.services.activation.aps_boi_proxy.activatereturn";
    // Registers the class with an empty Class array, which matches the empty s_classElements set
    // just below.
    BusinessObject.putBusinessObjectInfo((s_class == null ? (s_class = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")) : s_class), tagInfo, new Class[0]);
    // Initial capacity 3 for the three tag entries added right after.
    s_elementsByTagName = new Hashtable(3);
    s_classElements = new Class[0];
    // Each tag's first array entry must equal the slot its accessors use: 0 for activate, 1 for
    // sSerializedBC, 2 for sErrorString.
    s_elementsByTagName.put("activate", new int[] { 0, -1, -1 });
    s_elementsByTagName.put("sSerializedBC", new int[] { 1, -1, -1 });
    s_elementsByTagName.put("sErrorString", new int[] { 2, -1, -1 });

    // Leaves s_metadata null, so retrieveMetadata builds the description on its first call rather
    // than while the class loads.
    s_metadata = null;
  }
}
