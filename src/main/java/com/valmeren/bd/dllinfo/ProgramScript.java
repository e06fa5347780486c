/*
 * Defines a record of nine members, seven text members and two short members, each identified both
 * by an index from 0 to 8 and by a short tag string. The static block registers the class with the
 * inherited BusinessObject registry and fills a shared tag-to-index dictionary that every instance
 * gets through its constructor. Each get, set and has method reads or writes through inherited
 * methods keyed by the member index, and setters also pass the member's tag. retrieveMetadata
 * builds a description of all 27 accessor methods and 9 members once, on its first call. It links
 * each entry back to the same indices, tags and type codes the accessors use, then caches the
 * result in a static field.
 */
package com.valmeren.bd.dllinfo;

/**
 * Object: ttadv230
 * Occurred Members:
 * cpac(0), cmod(1), cprs(2), desc(3), expi(4), ptyp(5), vers(6), rele(7), cust(8)
 */
public class ProgramScript extends com.garrarix.b3.boi1.BusinessObject
{

  /**
   * Element tag for the whole object; the constructor passes it to the base class and the static
   * block registers it with the display name and the class name.
   */
  public static final String _TAG_NAME = "ttadv230";

  /**
   * Each member has a pair of constants: the TAG_ string keys it in s_elementsByTagName and is
   * passed by its setter, and the m_ int is the slot index used by every accessor and metadata
   * entry; indices must stay distinct and below s_memberCount.
   */
  private static final String TAG_programScriptsPackage = "cpac";
  private static final int    m_programScriptsPackage  = 0;

  private static final String TAG_module = "cmod";
  private static final int    m_module   = 1;

  private static final String TAG_programScriptLibrary = "cprs";
  private static final int    m_programScriptLibrary   = 2;

  private static final String TAG_programScriptDescription = "desc";
  private static final int    m_programScriptDescription   = 3;

  private static final String TAG_expired = "expi";
  private static final int    m_expired   = 4;

  private static final String TAG_programScriptType = "ptyp";
  private static final int    m_programScriptType   = 5;

  private static final String TAG_version = "vers";
  private static final int    m_version   = 6;

  private static final String TAG_release = "rele";
  private static final int    m_release   = 7;

  private static final String TAG_customer = "cust";
  private static final int    m_customer   = 8;

  /**
   * Must equal the number of m_ indices (0 through 8 gives 9); it sizes the tag dictionary and is
   * passed to the base constructor, so adding a member means raising it and the memberMetadatas
   * array length in retrieveMetadata.
   */
  private static final int s_memberCount = 9;

  /**
   * Zero vector members, so s_classElements is an empty array.
   */
  private static final int s_vectorCount = 0;

  /**
   * Maps each tag to an int[] whose first slot is the member index, filled once in the static
   * block and shared by all instances.
   */
  private static final java.util.Dictionary s_elementsByTagName;
  /**
   * Declared before the static block, so its field initializer has already run when the block
   * registers it.
   */
  private static final Class[] s_classElements = new Class[s_vectorCount];
  /**
   * Cache for retrieveMetadata; stays null until one full build has completed.
   */
  private static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata s_metadata = null;
  static
  {
    // Registers the class with the base class using the array {tag, display name, fully qualified
    // class name}, plus the empty class-elements array.
    com.garrarix.b3.boi1.BusinessObject.putBusinessObjectInfo(com.valmeren.bd.dllinfo.ProgramScript.class,
                                                          new String[] { _TAG_NAME, "ProgramScript", com.valmeren.bd.dllinfo.ProgramScript.class.getName() },
                                                          s_classElements);
    // Sized with the member count so all nine tags fit the initial capacity.
    s_elementsByTagName = new java.util.Hashtable(s_memberCount);
    // Every entry has the same shape, {index, -1, -1}; only the first slot differs from member to
    // member, so a new member should follow the same three-slot layout.
    s_elementsByTagName.put(TAG_programScriptsPackage, new int[] { m_programScriptsPackage, -1, -1});
    s_elementsByTagName.put(TAG_module, new int[] { m_module, -1, -1});
    s_elementsByTagName.put(TAG_programScriptLibrary, new int[] { m_programScriptLibrary, -1, -1});
    s_elementsByTagName.put(TAG_programScriptDescription, new int[] { m_programScriptDescription, -1, -1});
    s_elementsByTagName.put(TAG_expired, new int[] { m_expired, -1, -1});
    s_elementsByTagName.put(TAG_programScriptType, new int[] { m_programScriptType, -1, -1});
    s_elementsByTagName.put(TAG_version, new int[] { m_version, -1, -1});
    s_elementsByTagName.put(TAG_release, new int[] { m_release, -1, -1});
    s_elementsByTagName.put(TAG_customer, new int[] { m_customer, -1, -1});   
  }

  /**
   * Cached Class object used by the metadata adapters and accessors; null until the first lazy
   * load inside retrieveMetadata.
   */
  private static Class programScriptClass = null;

  

  /**
   * Resolves a class by name with Class.forName and turns the checked ClassNotFoundException into
   * NoClassDefFoundError, an Error that callers need not declare; only the message is carried
   * over, not the original exception as cause.
   */
  private static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public static void initializeClass()
  {
 
  }

  /**
   * Builds the metadata on the first call and returns the cached object on later calls; the build
   * creates 27 method entries and 9 member entries, all tied to the same indices as the instance
   * accessors.
   */
  public static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata retrieveMetadata()
  {
    // Skips the whole build once s_metadata is set at the end of this block.
    if (s_metadata == null)
    {
      // 27 = 9 members times get, has and set; member k uses slots 3k, 3k+1 and 3k+2, so member 0
      // fills 0 to 2 and member 8 fills 24 to 26.
      com.garrarix.b3.boi1.metadata.IMethodMetadata[] methodMetadatas = new com.garrarix.b3.boi1.metadata.IMethodMetadata[27];
      com.garrarix.b3.boi1.metadata.IMemberMetadata[] memberMetadatas = new com.garrarix.b3.boi1.metadata.IMemberMetadata[9];
      com.garrarix.b3.boi1.metadata.IMetadataFactory metadataFactory = com.garrarix.b3.boi1.BusinessObject.getMetadataFactory();
      com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata primalMetadata = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata parameterMetadata = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata newParameterMetadata = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata[] parameterMetadatas = null;
      com.garrarix.b3.boi1.metadata.IParameterMetadata[] throwExceptionParameters = null;
      com.garrarix.b3.boi1.metadata.IMethodMetadata methodMetadata = null;
      com.garrarix.b3.boi1.metadata.IMemberMetadata memberMetadata = null;
  
      // Getter entry pattern: no input parameters, and the return value described as an OUT
      // parameter of the member's primal type, here java.lang.String with type name "string".
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadata = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "programScriptsPackage", primalMetadata, null);

      // Every getter adapter in this method uses code 18 and passes {member index, 7}; the 7 is
      // the same value getProgramScriptsPackage passes to getMemberElementPrimal, so the two must
      // be changed together.
      methodMetadatas[0] = metadataFactory.createMethodMetadata(
              "getProgramScriptsPackage", parameterMetadatas, parameterMetadata, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_programScriptsPackage, 7
      }, null, null), null);

      // Has-entry pattern: no inputs, a boolean OUT result, code 19, and an int[] holding only the
      // member index, matching the single argument hasProgramScriptsPackage passes to hasMethod.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[1] = metadataFactory.createMethodMetadata(
              "hasProgramScriptsPackage", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasProgramScriptsPackage", primalMetadata,
                      null), com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_programScriptsPackage }, null, null), null);

      // Setter entry pattern: one IN parameter of the member type, a null return descriptor, code
      // 22, the same {index, 7} pair as the getter, and a String[] holding the tag the setter
      // method passes.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "programScriptsPackage", primalMetadata, null);

      methodMetadatas[2] = metadataFactory.createMethodMetadata(
              "setProgramScriptsPackage", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_programScriptsPackage, 7
      }, new String[] { TAG_programScriptsPackage }, null), null);

      // The same get, has and set pattern repeats for module at index 1, filling method slots 3 to
      // 5.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      methodMetadatas[3] = metadataFactory.createMethodMetadata(
              "getModule", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "module", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_module, 7
      }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[4] = metadataFactory.createMethodMetadata(
              "hasModule", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasModule", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_module }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "module", primalMetadata, null);

      methodMetadatas[5] = metadataFactory.createMethodMetadata(
              "setModule", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_module, 7
      }, new String[] { TAG_module }, null), null);

      // Library member at index 2 fills method slots 6 to 8, still using the string type and code
      // 7.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      methodMetadatas[6] = metadataFactory.createMethodMetadata(
              "getProgramScriptLibrary", parameterMetadatas,
              metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "programScriptLibrary", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_programScriptLibrary, 7
      }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[7] = metadataFactory.createMethodMetadata(
              "hasProgramScriptLibrary", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasProgramScriptLibrary", primalMetadata,
                      null), com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_programScriptLibrary }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "programScriptLibrary", primalMetadata, null);

      methodMetadatas[8] = metadataFactory.createMethodMetadata(
              "setProgramScriptLibrary", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_programScriptLibrary, 7
      }, new String[] { TAG_programScriptLibrary }, null), null);

      // Description member at index 3 fills method slots 9 to 11.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      methodMetadatas[9] = metadataFactory.createMethodMetadata(
              "getProgramScriptDescription", parameterMetadatas,
              metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "programScriptDescription", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_programScriptDescription, 7
      }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[10] = metadataFactory.createMethodMetadata(
              "hasProgramScriptDescription", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasProgramScriptDescription",
                      primalMetadata, null), com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_programScriptDescription }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "programScriptDescription", primalMetadata, null);

      methodMetadatas[11] = metadataFactory.createMethodMetadata(
              "setProgramScriptDescription", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_programScriptDescription, 7
      }, new String[] { TAG_programScriptDescription }, null), null);

      // The expired member switches to the Java type short with type name "ui1", and its adapters
      // pass 2 instead of 7, matching getExpired's call getMemberElementPrimal(m_expired, 2).
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("short", "ui1", null);
      methodMetadatas[12] = metadataFactory.createMethodMetadata(
              "getExpired", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "expired", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_expired, 2
      }, null, null), null);

      // The has entry is the same for every member type; only the index changes, so no type code
      // appears here.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[13] = metadataFactory.createMethodMetadata(
              "hasExpired", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasExpired", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_expired }, null, null), null);

      // The setter's IN parameter takes the short type as well, so it matches the
      // setExpired(short) signature.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("short", "ui1", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "expired", primalMetadata, null);

      methodMetadatas[14] = metadataFactory.createMethodMetadata(
              "setExpired", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_expired, 2
      }, new String[] { TAG_expired }, null), null);

      // The type member at index 5 uses the same short/"ui1"/2 pattern as expired, filling method
      // slots 15 to 17.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("short", "ui1", null);
      methodMetadatas[15] = metadataFactory.createMethodMetadata(
              "getProgramScriptType", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "programScriptType", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_programScriptType, 2
      }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[16] = metadataFactory.createMethodMetadata(
              "hasProgramScriptType", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasProgramScriptType", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_programScriptType }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("short", "ui1", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "programScriptType", primalMetadata, null);

      methodMetadatas[17] = metadataFactory.createMethodMetadata(
              "setProgramScriptType", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_programScriptType, 2
      }, new String[] { TAG_programScriptType }, null), null);

      // Version at index 6 returns to the string pattern with code 7, filling method slots 18 to
      // 20.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      methodMetadatas[18] = metadataFactory.createMethodMetadata(
              "getVersion", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "version", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_version, 7
      }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[19] = metadataFactory.createMethodMetadata(
              "hasVersion", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasVersion", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_version }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "version", primalMetadata, null);

      methodMetadatas[20] = metadataFactory.createMethodMetadata(
              "setVersion", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_version, 7
      }, new String[] { TAG_version }, null), null);

      // Release at index 7 fills method slots 21 to 23.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      methodMetadatas[21] = metadataFactory.createMethodMetadata(
              "getRelease", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "release", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_release, 7
      }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[22] = metadataFactory.createMethodMetadata(
              "hasRelease", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasRelease", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_release }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "release", primalMetadata, null);

      methodMetadatas[23] = metadataFactory.createMethodMetadata(
              "setRelease", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_release, 7
      }, new String[] { TAG_release }, null), null);

      // Customer at index 8 fills the last slots, 24 to 26, completing the 27-entry array; any
      // unfilled slot would be left null.
      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      methodMetadatas[24] = metadataFactory.createMethodMetadata(
              "getCustomer", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "customer", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              18, new int[] { m_customer, 7
      }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[0];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
      methodMetadatas[25] = metadataFactory.createMethodMetadata(
              "hasCustomer", parameterMetadatas, metadataFactory.createParameterMetadata(
                      com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasCustomer", primalMetadata, null),
              com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              19, new int[] { m_customer }, null, null), null);

      parameterMetadatas = new com.garrarix.b3.boi1.metadata.IParameterMetadata[1];
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      parameterMetadatas[0] = metadataFactory.createParameterMetadata(
              com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "customer", primalMetadata, null);

      methodMetadatas[26] = metadataFactory.createMethodMetadata(
              "setCustomer", parameterMetadatas, null, com.garrarix.b3.boi1.BusinessObject.createBoMethodAdapter(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
              22, new int[] { m_customer, 7
      }, new String[] { TAG_customer }, null), null);

      // Member entry pattern: a name, a primal type, the values 1 and 1, an accessor built from
      // the class, the same primal type, the type code (7 for strings, 2 for shorts), the values 1
      // and 1, the member index, -1 and the tag, followed by null, false and false.
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      memberMetadatas[0] = metadataFactory.createPrimalMemberMetadata(
              "programScriptsPackage", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      7, 1, 1, m_programScriptsPackage, -1, TAG_programScriptsPackage),
                      null, false, false);
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      memberMetadatas[1] = metadataFactory.createPrimalMemberMetadata(
              "module", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      7, 1, 1, m_module, -1, TAG_module), null, false, false);
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      memberMetadatas[2] = metadataFactory.createPrimalMemberMetadata(
              "programScriptLibrary", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      7, 1, 1, m_programScriptLibrary, -1, TAG_programScriptLibrary),
                      null, false, false);
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      memberMetadatas[3] = metadataFactory.createPrimalMemberMetadata(
              "programScriptDescription", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      7, 1, 1, m_programScriptDescription, -1, TAG_programScriptDescription),
                      null, false, false);
      // The expired member's accessor uses code 2 and a short/"ui1" type, consistent with its
      // method entries and getExpired.
      primalMetadata = metadataFactory.createPrimalObjectMetadata("short", "ui1", null);
      memberMetadatas[4] = metadataFactory.createPrimalMemberMetadata(
              "expired", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      2, 1, 1, m_expired, -1, TAG_expired), null, false, false);
      // Same short pattern for the type member at index 5; the layout differs only in line breaks.
      primalMetadata = metadataFactory.createPrimalObjectMetadata("short", "ui1", null);
      memberMetadatas[5] = metadataFactory.createPrimalMemberMetadata(
              "programScriptType", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      2, 1, 1, m_programScriptType, -1, TAG_programScriptType), null,
              false, false);
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      memberMetadatas[6] = metadataFactory.createPrimalMemberMetadata(
              "version", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      7, 1, 1, m_version, -1, TAG_version), null, false, false);
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      memberMetadatas[7] = metadataFactory.createPrimalMemberMetadata(
              "release", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      7, 1, 1, m_release, -1, TAG_release), null, false, false);
      primalMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
      memberMetadatas[8] = metadataFactory.createPrimalMemberMetadata(
              "customer", primalMetadata, 1, 1, com.garrarix.b3.boi1.BusinessObject.createPrimalMemberAccessor(
                      programScriptClass == null ? programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript") : programScriptClass,
                      primalMetadata,
                      7, 1, 1, m_customer, -1, TAG_customer), null, false, false);
      // Assigned only after every entry has been built, so if loadClass throws
      // NoClassDefFoundError part way, s_metadata stays null and the next call rebuilds from the
      // start.
      s_metadata = metadataFactory.createBusinessObjectMetadata("com.valmeren.bd.dllinfo.ProgramScript",
                                                                "ProgramScript", methodMetadatas, memberMetadatas,
                                                                null, false);
    }
    // After a successful build, every call returns the same cached object.
    return s_metadata;
  }

  /**
   * Each instance gets the shared static tag, member count, vector count, class-element array and
   * tag dictionary, so all instances share one layout; the last argument is passed as false.
   */
  public ProgramScript()
  {
    super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements,
          s_elementsByTagName, false);
  }

  /**
   * Reads slot 0 with code 7 and converts it with getString; what comes back for a member that was
   * never set is decided by the inherited getMemberElementPrimal.
   */
  public String getProgramScriptsPackage()
  {
    return getMemberElementPrimal(m_programScriptsPackage, 7).getString();
  }

  /**
   * Wraps the value through the PrimalVal.getInstance(String) overload and passes the tag, the
   * same tag registered in the dictionary and in the set metadata entry.
   */
  public void setProgramScriptsPackage(String value)
  {
    setMemberBusinessElementPrimal(m_programScriptsPackage, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_programScriptsPackage);
  }

  /**
   * Delegates to the inherited hasMethod with the member index, the same single index the code-19
   * metadata entry carries.
   */
  public boolean hasProgramScriptsPackage()
  {
    return hasMethod(m_programScriptsPackage);
  }

  /**
   * Same string read as the other text getters, on slot 1.
   */
  public String getModule()
  {
    return getMemberElementPrimal(m_module, 7).getString();
  }

  /**
   * Passes TAG_module so the stored element carries the "cmod" tag.
   */
  public void setModule(String value)
  {
    setMemberBusinessElementPrimal(m_module, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_module);
  }

  /**
   * Reports on slot 1 through hasMethod.
   */
  public boolean hasModule()
  {
    return hasMethod(m_module);
  }

  /**
   * String read on slot 2 with code 7.
   */
  public String getProgramScriptLibrary()
  {
    return getMemberElementPrimal(m_programScriptLibrary, 7).getString();
  }

  /**
   * Tag "cprs" goes with the value into slot 2.
   */
  public void setProgramScriptLibrary(String value)
  {
    setMemberBusinessElementPrimal(m_programScriptLibrary, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_programScriptLibrary);
  }

  /**
   * Reports on slot 2 through hasMethod.
   */
  public boolean hasProgramScriptLibrary()
  {
    return hasMethod(m_programScriptLibrary);
  }

  /**
   * String read on slot 3 with code 7.
   */
  public String getProgramScriptDescription()
  {
    return getMemberElementPrimal(m_programScriptDescription, 7).getString();
  }

  /**
   * Stores into slot 3 under the "desc" tag.
   */
  public void setProgramScriptDescription(String value)
  {
    setMemberBusinessElementPrimal(m_programScriptDescription, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_programScriptDescription);
  }

  /**
   * Reports on slot 3 through hasMethod.
   */
  public boolean hasProgramScriptDescription()
  {
    return hasMethod(m_programScriptDescription);
  }

  /**
   * Uses code 2 and getShort instead of 7 and getString; the metadata describes this member as
   * "ui1" while the Java type is short.
   */
  public short getExpired()
  {
    return getMemberElementPrimal(m_expired, 2).getShort();
  }

  /**
   * Because value is statically a short, this resolves to the short overload of
   * PrimalVal.getInstance rather than the String one used by the text setters.
   */
  public void setExpired(short value)
  {
    setMemberBusinessElementPrimal(m_expired, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_expired);
  }

  /**
   * Reports on slot 4 through hasMethod.
   */
  public boolean hasExpired()
  {
    return hasMethod(m_expired);
  }

  /**
   * Short read on slot 5 with code 2, the same as getExpired.
   */
  public short getProgramScriptType()
  {
    return getMemberElementPrimal(m_programScriptType, 2).getShort();
  }

  /**
   * Uses the short overload of PrimalVal.getInstance and the "ptyp" tag.
   */
  public void setProgramScriptType(short value)
  {
    setMemberBusinessElementPrimal(m_programScriptType, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_programScriptType);
  }

  /**
   * Reports on slot 5 through hasMethod.
   */
  public boolean hasProgramScriptType()
  {
    return hasMethod(m_programScriptType);
  }

  /**
   * String read on slot 6 with code 7.
   */
  public String getVersion()
  {
    return getMemberElementPrimal(m_version, 7).getString();
  }

  /**
   * Stores into slot 6 under the "vers" tag.
   */
  public void setVersion(String value)
  {
    setMemberBusinessElementPrimal(m_version, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_version);
  }

  /**
   * Reports on slot 6 through hasMethod.
   */
  public boolean hasVersion()
  {
    return hasMethod(m_version);
  }

  /**
   * String read on slot 7 with code 7.
   */
  public String getRelease()
  {
    return getMemberElementPrimal(m_release, 7).getString();
  }

  /**
   * Stores into slot 7 under the "rele" tag.
   */
  public void setRelease(String value)
  {
    setMemberBusinessElementPrimal(m_release, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_release);
  }

  /**
   * Reports on slot 7 through hasMethod.
   */
  public boolean hasRelease()
  {
    return hasMethod(m_release);
  }

  /**
   * String read on the last slot, 8, with code 7.
   */
  public String getCustomer()
  {
    return getMemberElementPrimal(m_customer, 7).getString();
  }

  /**
   * Stores into slot 8 under the "cust" tag.
   */
  public void setCustomer(String value)
  {
    setMemberBusinessElementPrimal(m_customer, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance( value), TAG_customer);
  }

  /**
   * Reports on slot 8 through hasMethod.
   */
  public boolean hasCustomer()
  {
    return hasMethod(m_customer);
  }


}
