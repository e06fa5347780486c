/*
 * Holds two boolean members at indices 0 and 1 in the storage of BusinessObject, with a getter, a
 * setter and a presence check for each that all address the member by that literal index. The
 * static block runs before any instance or static call, registers the class under three tag names
 * and fills the tag table that the constructor hands to the superclass. retrieveMetadata describes
 * the same six accessors and two members to the metadata factory using the same indices. The Class
 * object is shared through cachedClass between the static block and retrieveMetadata.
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
 * Result of booleanreturninout: a boolean member "_boolean" at index 0 and a boolean member
 * "booleanreturninout" at index 1, read and written under the element tag "booleanreturninout".
 */
public class booleanreturninoutreturn extends BusinessObject {
    /**
     * The accessors, the tag table and the metadata repeat 0 and 1 as literals rather than reading
     * these constants, so any change of index has to be made in all those places together.
     */
    private static final int m__boolean;
    private static final int m_booleanreturninout;
    private static final int s_memberCount;
    private static final String TAG__boolean;
    private static final String TAG_booleanreturninout;
    /**
     * The constructor passes the literals 2 and 0, the same values as s_memberCount and
     * s_vectorCount.
     */
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int triple whose first entry is that member's index; it is filled
     * only by the static block.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * An empty array, like the classes array the static block registers with
     * putBusinessObjectInfo.
     */
    private static final Class s_classElements[];
    /**
     * Not final, so retrieveMetadata can fill it on first demand; the static block sets it to
     * null.
     */
    private static IBusinessObjectMetadata s_metadata;
    /**
     * The same string the constructor passes as its first argument and the first of the three
     * registered tags.
     */
    static final String _TAG_NAME = "booleanreturninout";
    /**
     * Set by the static block during class initialization, so by the time retrieveMetadata runs
     * its null checks normally find it set and no second forName lookup is made.
     */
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
    
    /**
     * Class initialization completes before any constructor runs, so s_classElements and
     * s_elementsByTagName are already filled when passed here.
     */
    public booleanreturninoutreturn() {
        super("booleanreturninout", 2, 0, booleanreturninoutreturn.s_classElements, booleanreturninoutreturn.s_elementsByTagName, false);
    }
    
    public boolean get_boolean() {
        // Reads member 0; the pair (0, 0) given here reappears as the index array {0, 0} in the
        // getter's method adapter in retrieveMetadata.
        return this.getMemberElementPrimal(0, 0).getBoolean();
    }
    
    public void set_boolean(final boolean value) {
        // Wraps the value with PrimalVal.getInstance and passes the same tag "_boolean" that the
        // tag table maps to index 0.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_boolean");
    }
    
    public boolean has_boolean() {
        // Checks presence by member index 0; the metadata for has_boolean passes the
        // single-element index array {0}.
        return this.hasMethod(0);
    }
    
    public boolean getBooleanreturninout() {
        return this.getMemberElementPrimal(1, 0).getBoolean();
    }
    
    public void setBooleanreturninout(final boolean value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "booleanreturninout");
    }
    
    public boolean hasBooleanreturninout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (booleanreturninoutreturn.s_metadata == null) {
            // Slots 0 to 2 are get, has and set for "_boolean", and slots 3 to 5 are the same
            // three for "booleanreturninout"; each getter uses the same adapter code, as does each
            // has method and each setter.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // The getter's result is an OUT parameter, while each setter below takes its single
            // value as an IN parameter of the same name.
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_boolean", primal, null);
            methods[0] = factory.createMethodMetadata("get_boolean", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, 18, new int[] { 0, 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // The has method reports a boolean OUT value named after the method itself, not after
            // the member.
            methods[1] = factory.createMethodMetadata("has_boolean", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_boolean", primal, null), BusinessObject.createBoMethodAdapter((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_boolean", primal, null);
            // The setter's adapter also carries the member tag, as set_boolean passes it to
            // setMemberBusinessElementPrimal.
            methods[2] = factory.createMethodMetadata("set_boolean", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, 22, new int[] { 0, 0 }, new String[] { "_boolean" }, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[3] = factory.createMethodMetadata("getBooleanreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "booleanreturninout", primal, null), BusinessObject.createBoMethodAdapter((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, 18, new int[] { 1, 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasBooleanreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasBooleanreturninout", primal, null), BusinessObject.createBoMethodAdapter((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "booleanreturninout", primal, null);
            methods[5] = factory.createMethodMetadata("setBooleanreturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, 22, new int[] { 1, 0 }, new String[] { "booleanreturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // The only accessor argument that differs from the second member's, 0 here and 1
            // below, is the member index used by the getter and setter.
            members[0] = factory.createPrimalMemberMetadata("_boolean", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, primal, 0, 1, 1, 0, -1, "_boolean"), null, false, false);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            members[1] = factory.createPrimalMemberMetadata("booleanreturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((booleanreturninoutreturn.cachedClass == null) ? (booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn")) : booleanreturninoutreturn.cachedClass, primal, 0, 1, 1, 1, -1, "booleanreturninout"), null, false, false);
            // Assigned only after both arrays are complete, so a throw in any factory call above
            // leaves no partly built metadata cached.
            booleanreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.booleanreturninoutreturn", "booleanreturninoutreturn", methods, members, null, false);
        }
        return booleanreturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__boolean = 0;
        m_booleanreturninout = 1;
        s_memberCount = 2;
        TAG__boolean = "_boolean";
        TAG_booleanreturninout = "booleanreturninout";
        s_vectorCount = 0;
        // Sized for the two member tags put into it below.
        s_elementsByTagName = new Hashtable(2);
        // The element tag, the simple class name and the fully qualified class name are all
        // registered for this class.
        final String[] tags = { "booleanreturninout", "booleanreturninoutreturn", "com.valmeren.test.regression.typesafe.booleanreturninoutreturn" };
        final Class[] classes = new Class[0];
        Class clazz = booleanreturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = booleanreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.booleanreturninoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // The first entry of each triple is the member index that get_boolean and
        // getBooleanreturninout read.
        booleanreturninoutreturn.s_elementsByTagName.put("_boolean", new int[] { 0, -1, -1 });
        booleanreturninoutreturn.s_elementsByTagName.put("booleanreturninout", new int[] { 1, -1, -1 });
        // Left null so the metadata is built on the first retrieveMetadata call rather than during
        // class initialization.
        booleanreturninoutreturn.s_metadata = null;
    }
}
