/*
 * Maps a single int result onto BusinessObject: getTableclear, setTableclear and hasTableclear all
 * work on member index 0, with int type code 3. The static initializer registers the class under
 * three tags and builds the tag-to-index table, which each instance gets from the constructor.
 * retrieveMetadata then describes the same three methods and one member to the metadata factory
 * and caches the result after the first build. The index 0, the code 3 and the tag "tableclear"
 * recur in the accessors, the metadata and the tag table, so they must change together.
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
 * Result of tableclear: an int member "tableclear" at index 0, read and written under the element
 * tag "tableclear".
 */
public class tableclearreturn extends BusinessObject {
    private static final int m_tableclear;
    private static final int s_memberCount;
    private static final String TAG_tableclear;
    private static final int s_vectorCount;
    /**
     * Maps the tag "tableclear" to {0, -1, -1}; shared by every instance.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    /**
     * Stays null until retrieveMetadata completes a build.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "tableclear";
    /**
     * Set by the static initializer before any constructor or retrieveMetadata call, so the lazy
     * checks later find it already loaded.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // Called on this class during its own static initialization; the JVM returns the Class
            // to the initializing thread without waiting.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public tableclearreturn() {
        // One member and no vectors; the member's tag is the same string as the object's tag
        // "tableclear".
        super("tableclear", 1, 0, tableclearreturn.s_classElements, tableclearreturn.s_elementsByTagName, false);
    }
    
    public int getTableclear() {
        // Code 3 goes with every int member in these files; the getter adapter in retrieveMetadata
        // is given the same {0, 3}.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void setTableclear(final int value) {
        // The int is wrapped by PrimalVal.getInstance and stored as member 0 under the tag
        // "tableclear", which is that member's key in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "tableclear");
    }
    
    public boolean hasTableclear() {
        return this.hasMethod(0);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (tableclearreturn.s_metadata == null) {
            // Three methods, in the order get, has, set, and one member.
            final IMethodMetadata[] methods = new IMethodMetadata[3];
            final IMemberMetadata[] members = new IMemberMetadata[1];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "tableclear", primal, null);
            // Adapter kind 18 for the getter, with {member index 0, type code 3}.
            methods[0] = factory.createMethodMetadata("getTableclear", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((tableclearreturn.cachedClass == null) ? (tableclearreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tableclearreturn")) : tableclearreturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Kind 19 for the has-method, which needs only the member index.
            methods[1] = factory.createMethodMetadata("hasTableclear", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasTableclear", primal, null), BusinessObject.createBoMethodAdapter((tableclearreturn.cachedClass == null) ? (tableclearreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tableclearreturn")) : tableclearreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tableclear", primal, null);
            // Kind 22 for the setter also carries the tag the setter writes under.
            methods[2] = factory.createMethodMetadata("setTableclear", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((tableclearreturn.cachedClass == null) ? (tableclearreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tableclearreturn")) : tableclearreturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "tableclear" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The member accessor repeats type code 3, index 0 and the tag, in step with the
            // getter and setter above.
            members[0] = factory.createPrimalMemberMetadata("tableclear", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((tableclearreturn.cachedClass == null) ? (tableclearreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tableclearreturn")) : tableclearreturn.cachedClass, primal, 3, 1, 1, 0, -1, "tableclear"), null, false, false);
            tableclearreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.tableclearreturn", "tableclearreturn", methods, members, null, false);
        }
        return tableclearreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_tableclear = 0;
        s_memberCount = 1;
        TAG_tableclear = "tableclear";
        s_vectorCount = 0;
        // Capacity 1, for the one member.
        s_elementsByTagName = new Hashtable(1);
        // Registered under the element tag, the simple class name and the full class name.
        final String[] tags = { "tableclear", "tableclearreturn", "com.valmeren.test.regression.typesafe.tableclearreturn" };
        final Class[] classes = new Class[0];
        Class clazz = tableclearreturn.cachedClass;
        if (clazz == null) {
            clazz = tableclearreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tableclearreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // The entry is {member index, -1, -1}, so looking up "tableclear" gives index 0.
        tableclearreturn.s_elementsByTagName.put("tableclear", new int[] { 0, -1, -1 });
        // Explicitly null, so the first retrieveMetadata call builds the metadata.
        tableclearreturn.s_metadata = null;
    }
}
