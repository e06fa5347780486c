/*
 * Modules is a business object with four single-value fields: three strings (module,
 * ModulesPackage, description) and one int (statusLine). Each field is addressed both by a member
 * number and by a short tag name. Loading the class registers it with BusinessObject and builds a
 * table from tag name to member number. The constructor hands these tables to the superclass.
 * Setters, getters and presence checks delegate to superclass calls keyed by member number.
 * retrieveMetadata builds, on its first call, a description of the same twelve accessors and four
 * members and caches it, so every number and tag repeated there must stay in step with the
 * constants.
 */
package com.valmeren.bd.baanmodule;

import com.garrarix.b3.boi1.BusinessObject;

/**
 * All field storage lives in the superclass; this class only supplies member numbers, tag names
 * and value codes, and the superclass calls resolve them.
 */
public class Modules extends com.garrarix.b3.boi1.BusinessObject
{

  // constants declarations
  public static final String _TAG_NAME = "ttadv101";

  // member numbers
  private static final int m_module = 0;
  /**
   * Member numbers run 0 to 3 with no gaps and must stay below s_memberCount; the same numbers
   * recur as literals in the hasX methods and in retrieveMetadata.
   */
  private static final int m_ModulesPackage = 1;
  private static final int m_description = 2;
  private static final int m_statusLine = 3;

  // member tag names
  private static final String TAG_module = "cmod";
  /**
   * Each tag name appears twice: as a key in s_elementsByTagName and again, as a string literal,
   * in the setter adapters of retrieveMetadata, so a rename has to change both.
   */
  private static final String TAG_ModulesPackage = "cpac";
  private static final String TAG_description = "dsca";
  private static final String TAG_statusLine = "stal";

  /**
   * Sizes the tag table and is passed to the superclass constructor; adding a field means raising
   * this count and adding a member number and a tag.
   */
  private static final int s_memberCount = 4;
  /**
   * With zero, s_classElements is an empty array.
   */
  private static final int s_vectorCount = 0;

  /**
   * Keyed by tag name; each value is an int[3] whose first slot is the member number and whose
   * other two slots are always -1 here.
   */
  private static final java.util.Dictionary s_elementsByTagName;
  private static final Class s_classElements[];

  /**
   * Stays null until the first call of retrieveMetadata, which fills it once and returns the
   * cached object on every later call.
   */
  private static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata s_metadata = null;
  /**
   * Filled lazily by the expression "modulesClass != null ? modulesClass : (modulesClass =
   * loadClass(...))", which is repeated at each use, so Class.forName runs at most once per
   * non-null assignment.
   */
  private static Class modulesClass;

  static 
  {
    // modulesClass is still null at this point, so loadClass runs here and caches the Class. The
    // registration carries the tag name, the short name and the fully qualified name, plus an
    // empty Class array.
    BusinessObject.putBusinessObjectInfo(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), new String[] { _TAG_NAME, "Modules", "com.valmeren.bd.baanmodule.Modules" }, new Class[0]);

    // java.util.Hashtable is used because the field is typed as java.util.Dictionary; its capacity
    // is sized to the member count.
    s_elementsByTagName = new java.util.Hashtable(s_memberCount);

    s_classElements = new Class[s_vectorCount];

    // tag name -> { member number, -1, -1 }
    s_elementsByTagName.put(TAG_module, new int[] { m_module, -1, -1 });
    s_elementsByTagName.put(TAG_ModulesPackage, new int[] { m_ModulesPackage, -1, -1 });
    s_elementsByTagName.put(TAG_description, new int[] { m_description, -1, -1 });
    s_elementsByTagName.put(TAG_statusLine, new int[] { m_statusLine, -1, -1 });
  }

  /*********************************************************************
   *********************************************************************
   ************ HERE STARTS THE BUSINESS OBJECT SPECIFIC CODE
   *********************************************************************
   *********************************************************************/


  public static void initializeClass() 
  {
  }


  /**
   * Creates an empty Modules object without parent.
   */
  public Modules()
  {
    // Every instance shares the same static tables; the instance keeps no state of its own beyond
    // what the superclass holds.
    super
    (
      _TAG_NAME,
      
      s_memberCount,
      s_vectorCount,
      s_classElements,
      s_elementsByTagName,
      false
    );
  }

  /**
   * Sets the value of module.
   * @param module the new value
   */
  public void setModule(String module)
  {
    // The value is wrapped in a PrimalVal and stored under member number 0. The tag name travels
    // with it, so the superclass has both the number and the tag name for this field.
    setMemberBusinessElementPrimal(m_module, BusinessObject.PrimalVal.getInstance(module), TAG_module);
  }

  /**
   * <p>Gets the value of the field <b>module</b> in the bo tag.</p>
   * 
   * @return The value of the field <b>module</b>.
   */
  public String getModule()
  {
    // Reads member 0 and converts it with getString. The second argument, 7, is passed for every
    // String field, while the int field passes 3; the same code reappears in this field's adapters
    // and member accessor in retrieveMetadata.
    return getMemberElementPrimal(m_module, 7).getString();
  }

  /**
   * <p>This method tells if the field <b>module</b> is present in the bo tag.</p> 
   * 
   * @return <code>true</code> if the field <b>module</b> is present in the bo tag.<br>
   * <code>false</code> if it is not
   */
  public boolean hasModule()
  {
    // The literal 0 equals m_module; renumbering the members means updating this literal as well,
    // because it does not use the constant.
    return hasMethod(0);
  }
  /**
   * Sets the value of ModulesPackage.
   * @param ModulesPackage the new value
   */
  public void setModulesPackage(String ModulesPackage)
  {
    setMemberBusinessElementPrimal(m_ModulesPackage, BusinessObject.PrimalVal.getInstance(ModulesPackage), TAG_ModulesPackage);
  }

  /**
   * <p>Gets the value of the field <b>ModulesPackage</b> in the bo tag.</p>
   * 
   * @return The value of the field <b>ModulesPackage</b>.
   */
  public String getModulesPackage()
  {
    return getMemberElementPrimal(m_ModulesPackage, 7).getString();
  }

  /**
   * <p>This method tells if the field <b>ModulesPackage</b> is present in the bo tag.</p> 
   * 
   * @return <code>true</code> if the field <b>ModulesPackage</b> is present in the bo tag.<br>
   * <code>false</code> if it is not
   */
  public boolean hasModulesPackage()
  {
    // The literal 1 must stay equal to m_ModulesPackage.
    return hasMethod(1);
  }
  /**
   * Sets the value of description.
   * @param description the new value
   */
  public void setDescription(String description)
  {
    setMemberBusinessElementPrimal(m_description, BusinessObject.PrimalVal.getInstance(description), TAG_description);
  }

  /**
   * <p>Gets the value of the field <b>description</b> in the bo tag.</p>
   * 
   * @return The value of the field <b>description</b>.
   */
  public String getDescription()
  {
    return getMemberElementPrimal(m_description, 7).getString();
  }

  /**
   * <p>This method tells if the field <b>description</b> is present in the bo tag.</p> 
   * 
   * @return <code>true</code> if the field <b>description</b> is present in the bo tag.<br>
   * <code>false</code> if it is not
   */
  public boolean hasDescription()
  {
    // The literal 2 must stay equal to m_description.
    return hasMethod(2);
  }
  /**
   * Sets the value of statusLine.
   * @param statusLine the new value
   */
  public void setStatusLine(int statusLine)
  {
    // The int overload of PrimalVal.getInstance is chosen here, unlike the String setters.
    setMemberBusinessElementPrimal(m_statusLine, BusinessObject.PrimalVal.getInstance(statusLine), TAG_statusLine);
  }

  /**
   * <p>Gets the value of the field <b>statusLine</b> in the bo tag.</p>
   * 
   * @return The value of the field <b>statusLine</b>.
   */
  public int getStatusLine()
  {
    // Uses code 3 rather than 7 and reads the value through getInt; this pairing matches the { 3,
    // 3 } adapters and the accessor for member 3.
    return getMemberElementPrimal(m_statusLine, 3).getInt();
  }

  /**
   * <p>This method tells if the field <b>statusLine</b> is present in the bo tag.</p> 
   * 
   * @return <code>true</code> if the field <b>statusLine</b> is present in the bo tag.<br>
   * <code>false</code> if it is not
   */
  public boolean hasStatusLine()
  {
    // The literal 3 must stay equal to m_statusLine.
    return hasMethod(3);
  }

  public static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata retrieveMetadata()
  {
    // The check and the assignment at the end are not synchronized.
    if (s_metadata == null)
    {
      // Twelve slots, one for each of the getX, hasX and setX methods of the four fields, filled
      // in that order per field. Four member slots match s_memberCount.
      com.garrarix.b3.boi1.metadata.IMethodMetadata[] methods = new com.garrarix.b3.boi1.metadata.IMethodMetadata[12];
      com.garrarix.b3.boi1.metadata.IMemberMetadata[] members = new com.garrarix.b3.boi1.metadata.IMemberMetadata[4];

      // Every metadata object below is produced by this one factory. The locals are reused for
      // each method instead of being declared anew.
      com.garrarix.b3.boi1.metadata.IMetadataFactory factory = BusinessObject.getMetadataFactory();
      com.garrarix.b3.boi1.metadata.IMethodMetadata method = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata param = null;
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata type = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata returns = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata parameters[] = null;

      // getModule() :String
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "module", type, null);

      // In each adapter call the number after the class is 18 for every getter, 19 for every hasX
      // and 22 for every setter. The int array holds the member number, followed by the field's
      // value code for getters and setters.
      method = factory.createMethodMetadata("getModule", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 18, new int[] { 0, 7 }, null, null), null);
      methods[0] = method;

      // hasModule() :boolean
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasModule", type, null);

      method = factory.createMethodMetadata("hasModule", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 19, new int[] { 0 }, null, null), null);
      methods[1] = method;

      // setModule(String)
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      param = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "module", type, null);
      parameters[0] = param;
      // Setters return void, so no return parameter metadata is built.
      returns = null;

      method = factory.createMethodMetadata("setModule", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 22, new int[] { 0, 7 }, new String[] { "cmod" }, null), null);
      methods[2] = method;

      // getModulesPackage() :String
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "ModulesPackage", type, null);

      method = factory.createMethodMetadata("getModulesPackage", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 18, new int[] { 1, 7 }, null, null), null);
      methods[3] = method;

      // hasModulesPackage() :boolean
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasModulesPackage", type, null);

      method = factory.createMethodMetadata("hasModulesPackage", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 19, new int[] { 1 }, null, null), null);
      methods[4] = method;

      // setModulesPackage(String)
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      param = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "ModulesPackage", type, null);
      parameters[0] = param;
      returns = null;

      method = factory.createMethodMetadata("setModulesPackage", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 22, new int[] { 1, 7 }, new String[] { "cpac" }, null), null);
      methods[5] = method;

      // getDescription() :String
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "description", type, null);

      method = factory.createMethodMetadata("getDescription", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 18, new int[] { 2, 7 }, null, null), null);
      methods[6] = method;

      // hasDescription() :boolean
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasDescription", type, null);

      method = factory.createMethodMetadata("hasDescription", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 19, new int[] { 2 }, null, null), null);
      methods[7] = method;

      // setDescription(String)
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      param = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "description", type, null);
      parameters[0] = param;
      returns = null;

      method = factory.createMethodMetadata("setDescription", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 22, new int[] { 2, 7 }, new String[] { "dsca" }, null), null);
      methods[8] = method;

      // getStatusLine() :int
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      // The int field is described with the Java type "int" and the type name "i4". The String
      // fields use "java.lang.String" and "string".
      type = factory.createPrimalObjectMetadata("int", "i4", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "statusLine", type, null);

      method = factory.createMethodMetadata("getStatusLine", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 18, new int[] { 3, 3 }, null, null), null);
      methods[9] = method;

      // hasStatusLine() :boolean
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
      returns = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasStatusLine", type, null);

      method = factory.createMethodMetadata("hasStatusLine", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 19, new int[] { 3 }, null, null), null);
      methods[10] = method;

      // setStatusLine(int)
      parameters = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      type = factory.createPrimalObjectMetadata("int", "i4", null);
      param = factory.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "statusLine", type, null);
      parameters[0] = param;
      returns = null;

      method = factory.createMethodMetadata("setStatusLine", parameters, returns,
        BusinessObject.createBoMethodAdapter(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), 22, new int[] { 3, 3 }, new String[] { "stal" }, null), null);
      methods[11] = method;

      // module:String
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      // The fourth number passed to createPrimalMemberAccessor is the member number: 0 to 3 across
      // the four members. The first number is the value code that the getter uses, and the tag
      // constant is passed last.
      members[0] = factory.createPrimalMemberMetadata("module", type,1, 1, BusinessObject.createPrimalMemberAccessor(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), type, 7, 1, 1, 0, -1, TAG_module), null, false, false);

      // ModulesPackage:String
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      members[1] = factory.createPrimalMemberMetadata("ModulesPackage", type,1, 1, BusinessObject.createPrimalMemberAccessor(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), type, 7, 1, 1, 1, -1, TAG_ModulesPackage), null, false, false);

      // description:String
      type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
      members[2] = factory.createPrimalMemberMetadata("description", type,1, 1, BusinessObject.createPrimalMemberAccessor(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), type, 7, 1, 1, 2, -1, TAG_description), null, false, false);

      // statusLine:int
      type = factory.createPrimalObjectMetadata("int", "i4", null);
      // Passes code 3 rather than 7 here, matching getStatusLine.
      members[3] = factory.createPrimalMemberMetadata("statusLine", type,1, 1, BusinessObject.createPrimalMemberAccessor(modulesClass != null ? modulesClass : (modulesClass = loadClass("com.valmeren.bd.baanmodule.Modules")), type, 3, 1, 1, 3, -1, TAG_statusLine), null, false, false);

      // The result is built from the class name, the short name and both arrays, and is cached in
      // s_metadata.
      s_metadata = factory.createBusinessObjectMetadata(
        "com.valmeren.bd.baanmodule.Modules", "Modules", methods, members, null, false);
    }
    return s_metadata;
  }

  /**
   * Class.forName throws a checked ClassNotFoundException, which cannot escape a static
   * initializer. Rethrowing it as NoClassDefFoundError, an unchecked Error, lets the static block
   * and retrieveMetadata call this helper without a throws clause.
   */
  private static Class loadClass(String className)
  {
    try {

      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      // Only the exception's message is carried over; the original exception is not attached as
      // the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
    
    /*********************************************************************
     *********************************************************************
     ************ BUSINESS OBJECT SPECIFIC CODE ENDS HERE
     *********************************************************************
     *********************************************************************/
}
