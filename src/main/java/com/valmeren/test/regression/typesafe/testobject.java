/*
 * The accessors, the tag table and the metadata all reach the two members through the constants
 * m_long1 and m_string1, rather than through literal indexes. The static initializer registers the
 * class under three names and fills the tag table before any instance exists, and the constructor
 * passes that table, the member count and the empty class array to the base class.
 * retrieveMetadata builds two sets of get, has and set descriptions, one per member, plus two
 * member descriptions, and caches them. The type code (3 for long1, 7 for string1) and the tag of
 * each member must match between the accessors and the metadata.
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

/**
 * Object passed in and out of ObjectReturnInOut: an int member long1 and a string member
 * string1.
 */
public class testobject extends BusinessObject {

    /**
     * Element tag of the object, also the first of the three names registered for the class.
     */
    static final String _TAG_NAME = "testobject";

    private static final String TAG_long1 = "long1";
    private static final String TAG_string1 = "string1";

    /**
     * Member indexes: each selects the base class slot, the entry in members[] and the first value
     * of its tag table entry, so each must stay below s_memberCount, which sizes those tables.
     */
    private static final int m_long1 = 0;
    private static final int m_string1 = 1;

    /**
     * Sizes the base class member table and the Hashtable; it must stay equal to the literal 2
     * used for the metadata members array.
     */
    private static final int s_memberCount = 2;
    private static final int s_vectorCount = 0;

    private static final Dictionary s_elementsByTagName;
    private static final Class[] s_classElements;
    private static IBusinessObjectMetadata s_metadata;

    /**
     * Loaded in the static block, then reused by each adapter and accessor in retrieveMetadata.
     */
    private static Class testobjectClass;

    static {
        // Empty class list passed to putBusinessObjectInfo.
        Class[] bos = new Class[] { };
        // The class loads itself by name while its own initializer is running, and the JVM returns
        // the Class to that thread without blocking.
        BusinessObject.putBusinessObjectInfo(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), new String[] { _TAG_NAME, "testobject", "com.valmeren.test.regression.typesafe.testobject" }, bos);

        // Capacity s_memberCount, one entry per member.
        s_elementsByTagName = new Hashtable(s_memberCount);
        // Length 0, because s_vectorCount is 0.
        s_classElements = new Class[s_vectorCount];

        // each entry: member index, vector index, class element index
        s_elementsByTagName.put(TAG_long1, new int[] { m_long1, -1, -1 });
        s_elementsByTagName.put(TAG_string1, new int[] { m_string1, -1, -1 });
        // Explicitly null, so the first retrieveMetadata call builds the metadata.
        s_metadata = null;
    }

    public testobject() {
        // All arguments are static fields set by the static initializer, which the JVM completes
        // before the first constructor runs.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    static void initializeClass() {
    }

    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public boolean hasLong1() {
        // Uses the same index as the getter and setter; the hasLong1 adapter gets {m_long1}.
        return hasMethod(m_long1);
    }

    public int getLong1() {
        // Type code 3 goes with int members throughout these files; the getLong1 adapter gets the
        // same {m_long1, 3}.
        return getMemberElementPrimal(m_long1, 3).getInt();
    }

    public void setLong1(int long1) {
        // Stored under TAG_long1, the key of this member in s_elementsByTagName.
        setMemberBusinessElementPrimal(m_long1, BusinessObject.PrimalVal.getInstance(long1), TAG_long1);
    }

    public boolean hasString1() {
        return hasMethod(m_string1);
    }

    public String getString1() {
        // Type code 7, as in the string1 adapter and member accessor in retrieveMetadata.
        return getMemberElementPrimal(m_string1, 7).getString();
    }

    public void setString1(String string1) {
        // Same write path as setLong1, but for member m_string1 under TAG_string1.
        setMemberBusinessElementPrimal(m_string1, BusinessObject.PrimalVal.getInstance(string1), TAG_string1);
    }

    /**
     * Builds the metadata once and caches it in s_metadata; later calls return the cached object.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            IMethodMetadata[] methods = new IMethodMetadata[6];
            IMemberMetadata[] members = new IMemberMetadata[2];
            IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata type = null;
            IParameterMetadata parameter = null;
            IParameterMetadata[] parameters = null;
            // Next free slot in methods; each member adds three entries (get, has, set), so the
            // two members fill exactly the six slots.
            int method = 0;

            // long1: int
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "long1", type, null);
            // Adapter kind 18 is the getter kind in these files; its {index, type code} must match
            // getLong1's own call.
            methods[method++] = factory.createMethodMetadata("getLong1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), 18, new int[] { m_long1, 3 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasLong1", type, null);
            // Kind 19, for has-methods, takes only the member index.
            methods[method++] = factory.createMethodMetadata("hasLong1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), 19, new int[] { m_long1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "long1", type, null) };
            // Kind 22, for setters, also gets the tag the setter writes under.
            methods[method++] = factory.createMethodMetadata("setLong1", parameters, null, BusinessObject.createBoMethodAdapter(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), 22, new int[] { m_long1, 3 }, new String[] { TAG_long1 }, null), null);

            // string1: String
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "string1", type, null);
            // Same three-adapter pattern for string1 with type code 7; method reaches 6 after
            // setString1.
            methods[method++] = factory.createMethodMetadata("getString1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), 18, new int[] { m_string1, 7 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasString1", type, null);
            methods[method++] = factory.createMethodMetadata("hasString1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), 19, new int[] { m_string1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "string1", type, null) };
            methods[method++] = factory.createMethodMetadata("setString1", parameters, null, BusinessObject.createBoMethodAdapter(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), 22, new int[] { m_string1, 7 }, new String[] { TAG_string1 }, null), null);

            type = factory.createPrimalObjectMetadata("int", "i4", null);
            // Indexed by m_long1, so members[] follows member index order; the accessor repeats
            // type code 3, the index and the tag, then -1 as in the tag table entry.
            members[m_long1] = factory.createPrimalMemberMetadata("long1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), type, 3, 1, 1, m_long1, -1, TAG_long1), null, false, false);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[m_string1] = factory.createPrimalMemberMetadata("string1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(testobjectClass != null ? testobjectClass : (testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")), type, 7, 1, 1, m_string1, -1, TAG_string1), null, false, false);

            // Assigned only after all eight descriptions are built, so an exception above leaves
            // s_metadata null and the next call tries again.
            s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.testobject", "testobject", methods, members, null, false);
        }
        return s_metadata;
    }
}
