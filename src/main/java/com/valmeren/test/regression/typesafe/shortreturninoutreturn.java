/*
 * Holds two short members of a result object on BusinessObject: _short at index 0 and
 * shortreturninout at index 1, each stored by index as a boxed primitive. The static initializer
 * registers the class under three names with no member classes and maps both child tags to their
 * indices. retrieveMetadata builds six method entries, get, has and set for each member in that
 * order, plus two primitive member entries, and caches the result in s_metadata. The getters, the
 * setters and the metadata all use the same indices and the same short-type argument 2.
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
 * Result of shortreturninout: a short member "_short" at index 0 and a short member
 * "shortreturninout" at index 1, read and written under the element tag "shortreturninout".
 */
public class shortreturninoutreturn extends BusinessObject {
    /**
     * Member index 0; the _short accessors use the same literal.
     */
    private static final int m__short;
    /**
     * Member index 1; the shortreturninout accessors use the same literal.
     */
    private static final int m_shortreturninout;
    private static final int s_memberCount;
    private static final String TAG__short;
    private static final String TAG_shortreturninout;
    private static final int s_vectorCount;
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty, because both members are primitive shorts.
     */
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "shortreturninout";
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public shortreturninoutreturn() {
        // 2 members and 0 vectors, matching s_memberCount and s_vectorCount.
        super("shortreturninout", 2, 0, shortreturninoutreturn.s_classElements, shortreturninoutreturn.s_elementsByTagName, false);
    }
    
    public short get_short() {
        // Reads index 0 passing 2, where the int members of the sibling classes pass 3, and
        // unboxes the result with getShort.
        return this.getMemberElementPrimal(0, 2).getShort();
    }
    
    public void set_short(final short value) {
        // Passes the tag _short, the same key the static block maps to index 0 in
        // s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_short");
    }
    
    public boolean has_short() {
        // Checks index 0, separate from hasShortreturninout's index 1.
        return this.hasMethod(0);
    }
    
    public short getShortreturninout() {
        // Reads index 1 the same way the _short getter reads index 0.
        return this.getMemberElementPrimal(1, 2).getShort();
    }
    
    public void setShortreturninout(final short value) {
        // Passes the tag shortreturninout, the key the static block maps to index 1.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "shortreturninout");
    }
    
    public boolean hasShortreturninout() {
        // Checks index 1, separate from has_short's index 0.
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (shortreturninoutreturn.s_metadata == null) {
            // Six method entries, three per member, and two member entries; the sizes match the
            // assignments below.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // Shorts are described as short and i2; a fresh descriptor is made before each entry
            // that needs one.
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_short", primal, null);
            // The adapter carries {0, 2}: member index 0 and the same 2 the getter passes to
            // getMemberElementPrimal.
            methods[0] = factory.createMethodMetadata("get_short", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, 18, new int[] { 0, 2 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("has_short", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_short", primal, null), BusinessObject.createBoMethodAdapter((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_short", primal, null);
            // Setter adapters carry the tag name array, as the setters pass the tag to the base
            // class.
            methods[2] = factory.createMethodMetadata("set_short", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, 22, new int[] { 0, 2 }, new String[] { "_short" }, null), null);
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            // Same pattern as the _short getter, with index 1 in the adapter's {1, 2}.
            methods[3] = factory.createMethodMetadata("getShortreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "shortreturninout", primal, null), BusinessObject.createBoMethodAdapter((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, 18, new int[] { 1, 2 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasShortreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasShortreturninout", primal, null), BusinessObject.createBoMethodAdapter((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "shortreturninout", primal, null);
            methods[5] = factory.createMethodMetadata("setShortreturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, 22, new int[] { 1, 2 }, new String[] { "shortreturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            // In the accessor arguments, 2 matches the getters' argument and the value before -1
            // is the member index: 0 here and 1 on the next entry.
            members[0] = factory.createPrimalMemberMetadata("_short", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, primal, 2, 1, 1, 0, -1, "_short"), null, false, false);
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            members[1] = factory.createPrimalMemberMetadata("shortreturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((shortreturninoutreturn.cachedClass == null) ? (shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn")) : shortreturninoutreturn.cachedClass, primal, 2, 1, 1, 1, -1, "shortreturninout"), null, false, false);
            shortreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.shortreturninoutreturn", "shortreturninoutreturn", methods, members, null, false);
        }
        return shortreturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__short = 0;
        m_shortreturninout = 1;
        s_memberCount = 2;
        TAG__short = "_short";
        TAG_shortreturninout = "shortreturninout";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // Registers the class under the element tag, the simple class name and the fully qualified
        // name.
        final String[] tags = { "shortreturninout", "shortreturninoutreturn", "com.valmeren.test.regression.typesafe.shortreturninoutreturn" };
        // No member classes are listed, so no other class is initialized before registration.
        final Class[] classes = new Class[0];
        Class clazz = shortreturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = shortreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.shortreturninoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // The first value of each entry is the member index the accessors use, 0 here and 1 below;
        // primitive members carry -1 in the last place.
        shortreturninoutreturn.s_elementsByTagName.put("_short", new int[] { 0, -1, -1 });
        shortreturninoutreturn.s_elementsByTagName.put("shortreturninout", new int[] { 1, -1, -1 });
        // Leaves the metadata unbuilt, so the first retrieveMetadata call constructs it.
        shortreturninoutreturn.s_metadata = null;
    }
}
