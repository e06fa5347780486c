/*
 * Maps a result with two String members onto the BusinessObject base class. Every accessor works
 * through a fixed member index: the _string trio uses 0 and the stringreturninout trio uses 1. The
 * static initializer registers the class under three tags and fills a tag-to-index table, which
 * each new instance receives through the constructor. retrieveMetadata then describes the same six
 * methods and two members to the metadata factory. It repeats the index and the type code 7 that
 * the accessors use, so a change to a member's index or type must be made in the accessors, the
 * metadata and the tag table together.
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
 * Result of stringreturninout: a String member "_string" at index 0 and a String member
 * "stringreturninout" at index 1, read and written under the element tag "stringreturninout".
 */
public class stringreturninoutreturn extends BusinessObject {
    /**
     * Index of _string in the member table, set to 0 in the static block; its accessors, metadata
     * and tag table entry must use the same value.
     */
    private static final int m__string;
    private static final int m_stringreturninout;
    private static final int s_memberCount;
    private static final String TAG__string;
    private static final String TAG_stringreturninout;
    private static final int s_vectorCount;
    /**
     * Maps each member's element tag to an int[] whose first slot is the member index; built once
     * in the static block and shared by every instance through the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Always length 0 here, and handed unchanged to every instance by the constructor.
     */
    private static final Class s_classElements[];
    /**
     * Not final so retrieveMetadata can fill it lazily; it stays null until a build completes.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "stringreturninout";
    /**
     * This class's Class object, loaded by name in the static block and then reused by every
     * adapter and accessor built in retrieveMetadata.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // Class.forName on this class from its own static initializer returns at once, because
            // the JVM lets the thread doing the initialization see a class that is still being
            // initialized.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public stringreturninoutreturn() {
        // The member count 2 and vector count 0 match s_memberCount and s_vectorCount; the shared
        // table and array are already set because class initialization finishes before any
        // constructor runs.
        super("stringreturninout", 2, 0, stringreturninoutreturn.s_classElements, stringreturninoutreturn.s_elementsByTagName, false);
    }
    
    public String get_string() {
        // Type code 7 goes with every String member in these files, and the get_string adapter in
        // retrieveMetadata gets the same pair {0, 7}.
        return this.getMemberElementPrimal(0, 7).getString();
    }
    
    public void set_string(final String value) {
        // The tag "_string" passed here is the key of member 0 in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_string");
    }
    
    public boolean has_string() {
        // Passes member index 0, the same index the getter and setter use; the has_string adapter
        // in retrieveMetadata gets {0}.
        return this.hasMethod(0);
    }
    
    public String getStringreturninout() {
        // Same read path as get_string, but for member index 1.
        return this.getMemberElementPrimal(1, 7).getString();
    }
    
    public void setStringreturninout(final String value) {
        // Member 1's tag is the same string as _TAG_NAME, the element tag of the whole object.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "stringreturninout");
    }
    
    public boolean hasStringreturninout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (stringreturninoutreturn.s_metadata == null) {
            // Six methods (get, has and set for each member) and two members; both arrays must
            // grow together with the member count.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // primal is rebuilt before each use rather than shared, so every method and member
            // gets its own type metadata object.
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_string", primal, null);
            // Adapter kind 18 goes with each getter in these files and takes {member index, type
            // code}; class initialization has already set cachedClass, so the ternary only reads
            // it.
            methods[0] = factory.createMethodMetadata("get_string", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, 18, new int[] { 0, 7 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Kind 19 goes with each has-method and takes only the member index.
            methods[1] = factory.createMethodMetadata("has_string", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_string", primal, null), BusinessObject.createBoMethodAdapter((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_string", primal, null);
            // Kind 22 goes with each setter; besides {index, type code} it takes the tag that
            // set_string itself writes under.
            methods[2] = factory.createMethodMetadata("set_string", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, 22, new int[] { 0, 7 }, new String[] { "_string" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Same layout as methods[0] to methods[2], but for member 1 with type code 7.
            methods[3] = factory.createMethodMetadata("getStringreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "stringreturninout", primal, null), BusinessObject.createBoMethodAdapter((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, 18, new int[] { 1, 7 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasStringreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasStringreturninout", primal, null), BusinessObject.createBoMethodAdapter((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "stringreturninout", primal, null);
            methods[5] = factory.createMethodMetadata("setStringreturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, 22, new int[] { 1, 7 }, new String[] { "stringreturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // The accessor repeats type code 7 and the tag, followed by index 0 and then -1, the
            // same as the first two slots of this member's tag table entry.
            members[0] = factory.createPrimalMemberMetadata("_string", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, primal, 7, 1, 1, 0, -1, "_string"), null, false, false);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[1] = factory.createPrimalMemberMetadata("stringreturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((stringreturninoutreturn.cachedClass == null) ? (stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn")) : stringreturninoutreturn.cachedClass, primal, 7, 1, 1, 1, -1, "stringreturninout"), null, false, false);
            // The class name string must stay in step with the package and with the name passed to
            // loadClass.
            stringreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.stringreturninoutreturn", "stringreturninoutreturn", methods, members, null, false);
        }
        return stringreturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__string = 0;
        m_stringreturninout = 1;
        s_memberCount = 2;
        TAG__string = "_string";
        TAG_stringreturninout = "stringreturninout";
        s_vectorCount = 0;
        // Capacity 2, one entry per member.
        s_elementsByTagName = new Hashtable(2);
        // Registers the object under its element tag, its simple class name and its full class
        // name.
        final String[] tags = { "stringreturninout", "stringreturninoutreturn", "com.valmeren.test.regression.typesafe.stringreturninoutreturn" };
        final Class[] classes = new Class[0];
        Class clazz = stringreturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = stringreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.stringreturninoutreturn");
        }
        // Registered with an empty class array, like s_classElements.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Each entry is {member index, -1, -1}, so looking up "_string" gives index 0, the index
        // that get_string and set_string use.
        stringreturninoutreturn.s_elementsByTagName.put("_string", new int[] { 0, -1, -1 });
        stringreturninoutreturn.s_elementsByTagName.put("stringreturninout", new int[] { 1, -1, -1 });
        // Explicitly null, so the first retrieveMetadata call builds the metadata.
        stringreturninoutreturn.s_metadata = null;
    }
}
