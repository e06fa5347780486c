/*
 * Gives typed access to two double values held by a BusinessObject. The accessors read and write
 * members 0 and 1 through the superclass by index, passing the code 6 on reads and the element tag
 * on writes. The static initializer runs first: it registers the class under three tag names and
 * fills s_elementsByTagName, which each constructor hands to the superclass. retrieveMetadata
 * separately describes the six accessors and two members to the metadata factory, builds that
 * description on first use and caches it in s_metadata.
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
 * Result of doublereturninout: a double member "_double" at index 0 and a double member
 * "doublereturninout" at index 1, read and written under the element tag "doublereturninout".
 */
public class doublereturninoutreturn extends BusinessObject {
    /**
     * Member indexes are 0 for "_double" and 1 for "doublereturninout". The same numbers appear as
     * literals in the accessors, the method adapters, the member accessors and the tag table, so
     * all of them must change together.
     */
    private static final int m__double;
    private static final int m_doublereturninout;
    /**
     * Two members and no vectors, matching the 2 and 0 passed to the superclass constructor.
     */
    private static final int s_memberCount;
    private static final String TAG__double;
    private static final String TAG_doublereturninout;
    private static final int s_vectorCount;
    /**
     * Maps each member's element tag to an int array whose first slot is the member index. It is
     * filled once in the static initializer and shared by every instance.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "doublereturninout";
    /**
     * Holds this class after its first lookup by name, so later lookups in retrieveMetadata skip
     * Class.forName.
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
    
    public doublereturninoutreturn() {
        // Passes the element tag, member count 2, vector count 0 and the shared class and tag
        // tables. The static initializer has already filled these tables before any instance can
        // exist.
        super("doublereturninout", 2, 0, doublereturninoutreturn.s_classElements, doublereturninoutreturn.s_elementsByTagName, false);
    }
    
    public double get_double() {
        // Reads member 0 through the superclass with code 6, the same code the metadata pairs with
        // each double member, and unwraps the result as a double.
        return this.getMemberElementPrimal(0, 6).getDouble();
    }
    
    public void set_double(final double value) {
        // Wraps the value with PrimalVal and stores it at member 0 under the element tag
        // "_double".
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_double");
    }
    
    public boolean has_double() {
        // Queries member 0 by index through hasMethod.
        return this.hasMethod(0);
    }
    
    public double getDoublereturninout() {
        return this.getMemberElementPrimal(1, 6).getDouble();
    }
    
    public void setDoublereturninout(final double value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "doublereturninout");
    }
    
    public boolean hasDoublereturninout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (doublereturninoutreturn.s_metadata == null) {
            // The six method descriptions run get, has, set for member 0, then the same three for
            // member 1. The two member descriptions use the same indexes as the fields above.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_double", primal, null);
            // Each adapter gets this class, a numeric selector and an int array. Getters use 18,
            // has methods 19 and setters 22. The array holds the member index, followed by code 6
            // except for has methods, and setters also pass their tag name.
            methods[0] = factory.createMethodMetadata("get_double", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, 18, new int[] { 0, 6 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("has_double", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_double", primal, null), BusinessObject.createBoMethodAdapter((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_double", primal, null);
            methods[2] = factory.createMethodMetadata("set_double", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, 22, new int[] { 0, 6 }, new String[] { "_double" }, null), null);
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            methods[3] = factory.createMethodMetadata("getDoublereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "doublereturninout", primal, null), BusinessObject.createBoMethodAdapter((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, 18, new int[] { 1, 6 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasDoublereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDoublereturninout", primal, null), BusinessObject.createBoMethodAdapter((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "doublereturninout", primal, null);
            methods[5] = factory.createMethodMetadata("setDoublereturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, 22, new int[] { 1, 6 }, new String[] { "doublereturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            // The accessor repeats code 6 and names member index 0 and its tag. Both members pass
            // the -1 argument and the two 1s identically.
            members[0] = factory.createPrimalMemberMetadata("_double", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, primal, 6, 1, 1, 0, -1, "_double"), null, false, false);
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            members[1] = factory.createPrimalMemberMetadata("doublereturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((doublereturninoutreturn.cachedClass == null) ? (doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn")) : doublereturninoutreturn.cachedClass, primal, 6, 1, 1, 1, -1, "doublereturninout"), null, false, false);
            // Assigned only after every method and member description is built. If anything above
            // throws, s_metadata stays null and the next call starts again.
            doublereturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.doublereturninoutreturn", "doublereturninoutreturn", methods, members, null, false);
        }
        return doublereturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__double = 0;
        m_doublereturninout = 1;
        s_memberCount = 2;
        TAG__double = "_double";
        TAG_doublereturninout = "doublereturninout";
        s_vectorCount = 0;
        // Capacity 2 for the two tag entries added below.
        s_elementsByTagName = new Hashtable(2);
        // The class is registered under its element tag, its simple name and its qualified name,
        // with an empty array of classes.
        final String[] tags = { "doublereturninout", "doublereturninoutreturn", "com.valmeren.test.regression.typesafe.doublereturninoutreturn" };
        final Class[] classes = new Class[0];
        Class clazz = doublereturninoutreturn.cachedClass;
        if (clazz == null) {
            // Class.forName on this class's own name yields this class. Storing it here primes
            // cachedClass for retrieveMetadata.
            clazz = doublereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.doublereturninoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Example: "doublereturninout" maps to {1, -1, -1}, so its first slot matches the member
        // index 1 used by getDoublereturninout. Both entries leave the other two slots at -1.
        doublereturninoutreturn.s_elementsByTagName.put("_double", new int[] { 0, -1, -1 });
        doublereturninoutreturn.s_elementsByTagName.put("doublereturninout", new int[] { 1, -1, -1 });
        // Metadata is not built here; the first retrieveMetadata call creates it.
        doublereturninoutreturn.s_metadata = null;
    }
}
