/*
 * Models a two-column record, a package code and a description, as a BusinessObject whose members
 * are held by index in the base class. The static block registers the class and maps each tag name
 * to its member index. retrieveMetadata builds, on its first call, a description of the six
 * accessor methods and two members, then caches it. Getters read a member primal by index, setters
 * wrap the value with PrimalVal and store it under its tag name, and the empty initializeClass
 * exists so that calling it forces the static setup to run.
 */
package com.valmeren.bd.baanpackage;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * This class models the table ttadv100 (packages).
 */
public class BaanPackage extends BusinessObject {
    /**
     * Tag name of this <code>BusinessObject</code> type.
     */
    public static final String _TAG_NAME = "ttadv100";
    /**
     * Indicates the package code.
     */
    private static final String TAG_packageCode = "cpac";
    /**
     * Description
     */
    private static final String TAG_description = "dsca";

    /**
     * parent member: <code>packageCode</code>
     */
    private static final int m_packageCode = 0;
    /**
     * parent member: <code>description</code>
     */
    private static final int m_description = 1;

    /**
     * The two member indices are 0 and 1, so this count must grow with every new member index; it
     * also sizes the tag-name table and is handed to the base constructor.
     */
    private static final int s_memberCount = 2;
    /**
     * There are no vector children, so s_classElements below is a zero-length array.
     */
    private static final int s_vectorCount = 0;
    /**
     * Filled once by the static block with the keys "cpac" and "dsca"; every instance shares this
     * one table through the constructor.
     */
    private static final Dictionary s_elementsByTagName = new Hashtable(s_memberCount);
    /**
     * Length follows s_vectorCount, so with a count of zero it stays empty, yet it is still passed
     * both to the constructor and to putBusinessObjectInfo.
     */
    private static final Class[] s_classElements = new Class[s_vectorCount];

    /**
     * Loaded lazily: each use tests for null and, on the first use, stores the result of
     * forNameHelper, so later uses reuse the same Class object.
     */
    private static Class baanPackageClass;

    /**
     * Nominal Constructor
     * This will call the BusinessObject
     * constructor to create a node in the DOM tree.
     */
    public BaanPackage()
    {
        // Each instance receives the shared static tables rather than copies of its own, so the
        // static block's entries must be in place before instances rely on them.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    static {
        // Registers the class under three names, in this order: the tag name, the simple name and
        // the fully qualified name, together with the empty element-class array.
        putBusinessObjectInfo(
            baanPackageClass != null
            ? baanPackageClass
            : (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
          new String[] {
            _TAG_NAME,
  "BaanPackage",
            "com.valmeren.bd.baanpackage.BaanPackage"
        }, s_classElements);
        // tag name -> { member index, -1, -1 }
        s_elementsByTagName.put(TAG_packageCode, new int[] { m_packageCode, -1, -1 });
        // Each entry's first slot holds the member index, for example "dsca" maps to 1, and the
        // two -1 values fill the remaining slots.
        s_elementsByTagName.put(TAG_description, new int[] { m_description, -1, -1 });
    }

    /**
     * Stays null until the first call to retrieveMetadata; after that it holds the single instance
     * that every later call returns.
     */
    private static IBusinessObjectMetadata s_metadata = null;

    /**
     * Create and return the metadata for this business object.
     *
     * @return IBusinessObjectMetadata
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        // The metadata is built only on the first call; once it is assigned at the end of this
        // block, the same object is reused.
        if (s_metadata==null) {
            // One factory builds every metadata piece below, so primal types, parameters, methods
            // and members all come from the same source.
            IMetadataFactory factory = getMetadataFactory();
            IPrimalObjectMetadata primalType;

            // methods
            IMethodMetadata[] methods = new IMethodMetadata[6];
            // Reused for each method in turn: zero parameters for the getters and has-methods, and
            // one for the setters.
            IParameterMetadata[] parameters;
            IParameterMetadata returnType;

            // getPackageCode method
            parameters = new IParameterMetadata[0];
            primalType = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            returnType = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "packageCode",  primalType, null);
            // In this class, adapter code 18 goes with getters, 19 with has-methods and 22 with
            // setters; the int array carries the member index, plus 7 for get and set, matching
            // the 7 passed to getMemberElementPrimal.
            methods[0] = factory.createMethodMetadata("getPackageCode", parameters, returnType,
                    createBoMethodAdapter(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            18, new int[] { m_packageCode, 7 }, null, null), null);

            // hasPackageCode method
            parameters = new IParameterMetadata[0];
            // The has-methods report a boolean, so their return type is a boolean primal rather
            // than string.
            primalType = factory.createPrimalObjectMetadata("boolean", "boolean",  null);
            returnType = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasPackageCode", primalType,  null);
            methods[1] = factory.createMethodMetadata("hasPackageCode", parameters, returnType,
                    createBoMethodAdapter(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            19, new int[] { m_packageCode }, null, null), null);

            // setPackageCode method
            parameters = new IParameterMetadata[1];
            primalType = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters[0] =
                    factory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "packageCode", primalType,  null);
            // A null return type marks the setter as returning nothing, unlike the getters.
            returnType = null;
            // Unlike the getter and has adapters, the setter adapter also receives the tag name,
            // the same one setPackageCode passes to the base class.
            methods[2] = factory.createMethodMetadata("setPackageCode", parameters, returnType,
                    createBoMethodAdapter(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            22,
                            new int[] { m_packageCode, 7 },
                            new String[] { TAG_packageCode }, null), null);

            // getDescription method
            parameters = new IParameterMetadata[0];
            primalType = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            returnType = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "description", primalType, null);
            methods[3] = factory.createMethodMetadata("getDescription", parameters, returnType,
                    createBoMethodAdapter(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            18,
                            new int[] { m_description, 7 }, null, null), null);

            // hasDescription method
            parameters = new IParameterMetadata[0];
            primalType = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            returnType = factory.createParameterMetadata( IParameterMetadata.SCOPE_OUT, "hasDescription", primalType, null);
            // Adapter index 4 follows the order get, has, set for packageCode (0 to 2) and then
            // for description (3 to 5).
            methods[4] = factory.createMethodMetadata("hasDescription", parameters, returnType,
                    createBoMethodAdapter(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            19, new int[] { m_description }, null, null), null);

            // setDescription method
            parameters = new IParameterMetadata[1];
            primalType = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters[0] =factory.createParameterMetadata( IParameterMetadata.SCOPE_IN, "description", primalType, null);
            returnType = null;
            methods[5] = factory.createMethodMetadata("setDescription", parameters, returnType,
                    createBoMethodAdapter(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            22,
                            new int[] { m_description, 7 },
                            new String[] { TAG_description }, null), null);


            // member variables
            IMemberMetadata[] members = new IMemberMetadata[2];
            IPrimalObjectMetadata primalObject;
            // packageCode primal member
            primalObject =
                    factory.createPrimalObjectMetadata(
                            "java.lang.String",
                            "string",
                            null);
            // The accessor receives the class, the string type, the 7 also used by the getters,
            // the member index, -1 and the tag name, so it reaches the same slot as the
            // hand-written accessors.
            members[0] =  factory.createPrimalMemberMetadata("packageCode", primalObject, 1, 1,
                    createPrimalMemberAccessor(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            primalObject,
                            7,
                            1,
                            1,
                            m_packageCode, -1,
                            TAG_packageCode ), null, false, false);

            // description primal member
            primalObject =
                    factory.createPrimalObjectMetadata(
                            "java.lang.String",
                            "string",
                            null);
            // Mirrors members[0] with only the name, member index and tag changed; a new member
            // would need its own entry here and a larger array.
            members[1] =  factory.createPrimalMemberMetadata("description", primalObject, 1, 1,
                    createPrimalMemberAccessor(
                            baanPackageClass!=null ? baanPackageClass :
                                    (baanPackageClass = forNameHelper("com.valmeren.bd.baanpackage.BaanPackage")),
                            primalObject,
                            7,
                            1,
                            1,
                            m_description, -1,
                            TAG_description ), null, false, false);
            // Combines the fully qualified and simple names with the six methods and two members;
            // only this assignment ends the lazy build.
            s_metadata =
                    factory.createBusinessObjectMetadata(
                            "com.valmeren.bd.baanpackage.BaanPackage","BaanPackage", methods,
                            members, null, false);
        }
        // Every caller receives the cached instance, so any change made to it is seen by all later
        // callers.
        return s_metadata;


    }

    /**
     * Indicates the package code.
     *
     * @return The BaanPackage primal child <code>packageCode</code>.
     */
    public String getPackageCode()
    {
        // Reads the primal stored at member index 0 with the same 7 the metadata uses, then
        // converts it to a String.
        return getMemberElementPrimal(m_packageCode, 7).getString();
    }


    /**
     * Set the BaanPackage primal child <code>packageCode</code> to <code>s_tmp</code>.
     *
     * @param s_tmp String
     */
    public void setPackageCode(String s_tmp)
    {
        // The value is wrapped with PrimalVal.getInstance and stored under the tag "cpac", the
        // same key that s_elementsByTagName maps to index 0.
        setMemberBusinessElementPrimal(m_packageCode,
                PrimalVal.getInstance(s_tmp), TAG_packageCode);
    }


    /**
     * Returns true if packageCode for this object is set.
     *
     * @return boolean
     */
    public boolean hasPackageCode() {
        // Checks only member index 0, so the answer concerns packageCode alone and not the
        // description.
        return hasMethod(m_packageCode);
    }


    /**
     * Description
     *
     * @return The BaanPackage primal child <code>description</code>.
     */
    public String getDescription()
    {
        // Same read path as getPackageCode, but for member index 1.
        return getMemberElementPrimal(m_description, 7).getString();
    }


    /**
     * Set the BaanPackage primal child <code>description</code> to <code>s_tmp</code>.
     *
     * @param s_tmp String
     */
    public void setDescription(String s_tmp)
    {
        // Stores under "dsca", which keeps the element's tag name in step with the dictionary
        // entry for index 1.
        setMemberBusinessElementPrimal(m_description,
                PrimalVal.getInstance(s_tmp), TAG_description);
    }


    /**
     * Returns true if description for this object is set.
     *
     * @return boolean
     */
    public boolean hasDescription() {
        // Checks member index 1, the slot that setDescription writes.
        return hasMethod(m_description);
    }


    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, an unchecked Error, so
     * that field expressions and the static block can call it without a try block.
     */
    private static Class forNameHelper ( String s_tmpClass ) {
        try {
            // If the class name cannot be found, the Error thrown here makes the static setup that
            // called it fail.
            return Class.forName(s_tmpClass);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Used to explicitly initialize this class.
     *
     * <p>This method can be used to force the class
     * to initialize when static initialization is not
     * already guaranteed, for example, a Java class-loading
     * mechanism.
     */
    public static void initializeClass()
    {
    }
}
