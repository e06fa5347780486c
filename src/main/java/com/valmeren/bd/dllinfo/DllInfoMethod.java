/*
 * Defines a business object with two members: an integer field tagged getdllinfo at member index 0
 * and a nested DllInfo element at member index 1, which also uses cache slot 0. The static
 * initializer loads DllInfo, registers this class's namespace and element class with
 * BusinessObject, and builds a tag lookup table that every instance hands to the base constructor.
 * The typed getters, setters and has-methods read and write members by index through inherited
 * helpers. retrieveMetadata lazily builds and caches a description of the six accessor methods and
 * two members, using the same indices and tags.
 */
package com.valmeren.bd.dllinfo;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class DllInfoMethod extends BusinessObject
{
    // Lazily loaded class references (no initializer, they are filled in during static initialization)
    private static Class dllInfoMethodClass;
    /**
     * Both references start null and are filled by the "x != null ? x : (x = loadClass(...))"
     * pattern, so each class name is resolved once.
     */
    private static Class dllInfoClass;

    //======================================================================
    // TAGS, INDICES, CACHES
    //
    public static final String _TAG_NAME = "getdllinfo";
    /**
     * These tags are the keys of s_elementsByTagName and the element names passed when members are
     * set.
     */
    private static final String   TAG_getdllinfo = "getdllinfo";
    private static final String   TAG_DllInfo = "DllInfo";
    //
    private static final int m_getdllinfo = 0;
    /**
     * Member indices must stay in step with the literal 0 and 1 written into the tag table rows
     * and with the constructor's field count of 2.
     */
    private static final int m_DllInfo = 1;
    /**
     * Cache slot for the DllInfo member, used by its metadata adapters and as the third entry of
     * its tag table row.
     */
    private static final int c_DllInfo = 0;   // for caches
    //
    private static final int s_memberCount = 2;
    private static final int s_vectorCount = 0;
    /**
     * Filled once in the static block and shared by every instance through the constructor.
     */
    private static final java.util.Dictionary s_elementsByTagName;
    //
    // ClassInfo that defines all possible business elements of the extended class
    //
    private static final Class [] s_classElements =
    {
        dllInfoClass != null ? dllInfoClass : (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo"))
    };


    //======================================================================
    //
    // Make sure everything is known and registered
    //
    static   // static initializer of extended class
    {
        // The namespace triple pairs the tag with the short and fully qualified class names for
        // registration.
        String[] namespace = { TAG_getdllinfo, "DllInfoMethod", "com.valmeren.bd.dllinfo.DllInfoMethod" };
        // dllInfoClass is normally already set by the s_classElements initializer, which runs
        // earlier in textual order, so this ternary reuses it.
        Class[] elementClasses = new Class[] { dllInfoClass != null ? dllInfoClass : (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")) };
        // Forces DllInfo's static initialization before this class registers it as an element
        // class.
        DllInfo.initializeClass();
        // Class.forName on a class that the current thread is already initializing returns it at
        // once without rerunning this block, so the self-reference resolves here.
        BusinessObject.putBusinessObjectInfo(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), namespace,
                                             elementClasses);
        //
        //
        s_elementsByTagName = new Hashtable(s_memberCount);
        // Each row is {member index, -1, third value}; the getdllinfo row carries -1 in the third
        // position where the DllInfo row carries cache slot c_DllInfo.
        s_elementsByTagName.put(TAG_getdllinfo, new int[] { /* m_getdllinfo = */ 0, -1, -1 });
        s_elementsByTagName.put(TAG_DllInfo, new int[] { /* m_DllInfo = */ 1, -1, 0 /* c_DllInfo */ });
        //
    }


    // call this method during initialisation of manager
    public static void initializeClass()
    {
        // This method will exist in the class in order to prevent a multitude of
        // checks to see whether the static initializer has been run. If you invoke
        // this method you will guarantee the class has been initialized. Currently
        // it doesn't do anything.
    }

    //======================================================================
    //
    // Constructor.
    //
    public DllInfoMethod()
    {
        // numFields 2 matches s_memberCount and the two member indices; the shared s_classElements
        // and tag table let the base class map tags to members.
        super(TAG_getdllinfo, /* numFields = */ 2, /* numBos = */ 0, s_classElements, s_elementsByTagName,
              /* doNotAutoInitFromParent = */ false);
    }


    //======================================================================
    //
    // Access to member variable getdllinfo.
    //
    public int getGetdllinfo()
    {
        // Reads member 0 as a primitive with argument 3, the same value the metadata adapters and
        // accessor pass for this member, and converts it with getInt.
        return getMemberElementPrimal(m_getdllinfo,
                                      3).getInt();
    }
    public void setGetdllinfo(int getdllinfo)
    {
        // Wraps the int with PrimalVal.getInstance and stores it in member 0 under the getdllinfo
        // tag.
        setMemberBusinessElementPrimal(m_getdllinfo, PrimalVal.getInstance(getdllinfo), TAG_getdllinfo);
    }
    public boolean hasGetdllinfo()
    {
        // Reports presence of member 0 through the inherited hasMethod.
        return hasMethod(m_getdllinfo);
    }

    private static IBusinessObjectMetadata s_metadata = null;


    /**
     * Retrieves a metadata object that describes the metadata for the business object.
     * @return The metadata for the business object.
     */
    public static com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata retrieveMetadata()
    {
        // Built on the first call and cached; slots 0 to 2 hold get, has and set for getdllinfo,
        // slots 3 to 5 the same for DllInfo.
        if (s_metadata == null)
        {
            IMethodMetadata[] methods = new IMethodMetadata[6];
            IMemberMetadata[] memberVariables = new IMemberMetadata[2];

                IMetadataFactory dataFactory1 = BusinessObject.getMetadataFactory( );
                // These names all stay null and are passed wherever the factory takes a value-type
                // or result class name.
                String valueTypeClassName1 = null;
                String valueTypeClassName2 = null;
                String valueTypeClassName3 = null;
                String valueTypeClassName4 = null;
                String valueTypeClassName6 = null;
                String resultClassName1 = null;
                IParameterMetadata[] parameters1            = new IParameterMetadata[0];

                IPrimalObjectMetadata typeMetadata1 = dataFactory1.createPrimalObjectMetadata( "int", "i4", valueTypeClassName1);
            IParameterMetadata methodResult1  = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "getdllinfo", typeMetadata1, resultClassName1);
            // The getter adapter carries the member index with the same 3 that getGetdllinfo
            // passes; both has-method adapters use 19 with the member index alone.
            methods[0] = dataFactory1.createMethodMetadata("getGetdllinfo"
                                         , parameters1
                                         , methodResult1
                                         , BusinessObject.createBoMethodAdapter(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), 18, new int[] {m_getdllinfo, 3}, null, null)
                                         , null);
            // Setup for hasGetdllinfo method
            methods[1] = dataFactory1.createMethodMetadata("hasGetdllinfo"
                                         , new IParameterMetadata[0]
                                         , dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasGetdllinfo", dataFactory1.createPrimalObjectMetadata( "boolean", "boolean", valueTypeClassName3), null)
                                         , BusinessObject.createBoMethodAdapter(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), 19, new int[] {m_getdllinfo}, null, null)
                                         , null);

                IParameterMetadata[] parameters2            = new IParameterMetadata[1];

                // setGetdllinfo takes one IN i4 parameter, and its adapter also carries the tag so
                // the setter's element name matches the tag table.
                IPrimalObjectMetadata typeMetadata2 = dataFactory1.createPrimalObjectMetadata( "int", "i4", valueTypeClassName4);
                parameters2[0] = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "getdllinfo", typeMetadata2, resultClassName1);
            methods[2] = dataFactory1.createMethodMetadata("setGetdllinfo"
                                         , parameters2
                                         , null
                                         , BusinessObject.createBoMethodAdapter(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), 22, new int[] {m_getdllinfo, 3}, new String[]{TAG_getdllinfo}, null)
                                         , null
                                         );
            IParameterMetadata[] parameters3            = new IParameterMetadata[0];

            // The DllInfo getter result is declared by class name, and its adapter carries the
            // member and cache indices plus the DllInfo class.
            IParameterMetadata methodResult2  = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "DllInfo", "com.valmeren.bd.dllinfo.DllInfo", null);
            methods[3] = dataFactory1.createMethodMetadata("getDllInfo"
                                         , parameters3
                                         , methodResult2
                                         , BusinessObject.createBoMethodAdapter(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), 16, new int[] {m_DllInfo, c_DllInfo}, null, dllInfoClass != null ? dllInfoClass : (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")))
                                         , null);
            // Setup for hasDllInfo method
            methods[4] = dataFactory1.createMethodMetadata("hasDllInfo"
                                         , new IParameterMetadata[0]
                                         , dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "hasDllInfo", dataFactory1.createPrimalObjectMetadata( "boolean", "boolean", valueTypeClassName6), null)
                                         , BusinessObject.createBoMethodAdapter(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), 19, new int[] {m_DllInfo}, null, null)
                                         , null);

            IParameterMetadata[] parameters4            = new IParameterMetadata[1];

                // setDllInfo takes one IN DllInfo parameter, and its adapter carries the same
                // index pair and class as the getter.
                parameters4[0] = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "DllInfo", "com.valmeren.bd.dllinfo.DllInfo", resultClassName1);
            methods[5] = dataFactory1.createMethodMetadata("setDllInfo"
                                         , parameters4
                                         , null
                                         , BusinessObject.createBoMethodAdapter(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), 20, new int[] {m_DllInfo, c_DllInfo}, null, dllInfoClass != null ? dllInfoClass : (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")))
                                         , null
                                         );

            IPrimalObjectMetadata typeMetadata3 = dataFactory1.createPrimalObjectMetadata( "int", "i4", valueTypeClassName2);
            // Describes the int member as i4 with accessor data built from member index 0 and its
            // tag, matching the getter and setter.
            memberVariables[0] = dataFactory1.createPrimalMemberMetadata("getdllinfo", typeMetadata3, 1, 1, BusinessObject.createPrimalMemberAccessor(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), typeMetadata3, 3, 1, 1, m_getdllinfo, -1, TAG_getdllinfo), null, false, false);
            // The DllInfo member is described by class name with a business-object accessor on
            // member index 1.
            memberVariables[1] = dataFactory1.createMemberMetadata(
                "DllInfo",
                "com.valmeren.bd.dllinfo.DllInfo",
                1,
                1,
                BusinessObject.createBoMemberAccessor(dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod")), "com.valmeren.bd.dllinfo.DllInfo", 1, 1, m_DllInfo, -1, false),
                null,
                false);

            // Create the business object metadata.
            s_metadata = dataFactory1.createBusinessObjectMetadata
                ("com.valmeren.bd.dllinfo.DllInfoMethod", "DllInfoMethod", methods, memberVariables, null, false);
        } // ... if

        return s_metadata;
    }


    //======================================================================
    //
    // Access to member variable DllInfo.
    //
    public DllInfo getDllInfo()
    {
        // Casts member 1 to DllInfo.
        return (DllInfo)getMemberElement(m_DllInfo);
    }
    public void setDllInfo(DllInfo dllInfo)
    {
        // Stores the given object in member 1, the slot getDllInfo reads back.
        setMemberBusinessElement(m_DllInfo, dllInfo);
    }
    public boolean hasDllInfo()
    {
        return hasMethod(m_DllInfo);
    }

    /**
     * Converts ClassNotFoundException into the unchecked NoClassDefFoundError so static field
     * initializers and the static block can call it directly; Class.forName also initializes the
     * class it loads.
     */
    private static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
