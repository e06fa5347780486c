/*
 * Gives typed access to two float values held by a BusinessObject. Members 0 and 1 are read
 * through the superclass by index with code 5 and written with their element tag. The static
 * initializer registers the class under three tag names and fills s_elementsByTagName before any
 * constructor passes that table to the superclass. retrieveMetadata describes the six accessors
 * and two members to the metadata factory on first call and keeps the result in s_metadata.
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
 * Result of floatreturninout: a float member "_float" at index 0 and a float member
 * "floatreturninout" at index 1, read and written under the element tag "floatreturninout".
 */
public class floatreturninoutreturn extends BusinessObject {
    /**
     * Index 0 is "_float" and index 1 is "floatreturninout". These numbers are repeated as
     * literals in the accessors, method adapters, member accessors and tag table, so a change must
     * reach every one of them.
     */
    private static final int m__float;
    private static final int m_floatreturninout;
    /**
     * Two members and zero vectors, the same 2 and 0 the constructor passes to the superclass.
     */
    private static final int s_memberCount;
    private static final String TAG__float;
    private static final String TAG_floatreturninout;
    private static final int s_vectorCount;
    /**
     * Element tag to int array, where the first slot is the member index. It is written once
     * during class initialization and shared across all instances.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "floatreturninout";
    /**
     * Caches this class after its first lookup, so the repeated ternaries in retrieveMetadata call
     * Class.forName at most once while it stays set.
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
    
    public floatreturninoutreturn() {
        // Supplies the element tag, member count 2, vector count 0 and the shared tables. Static
        // initialization has completed these tables before any instance is created.
        super("floatreturninout", 2, 0, floatreturninoutreturn.s_classElements, floatreturninoutreturn.s_elementsByTagName, false);
    }
    
    public float get_float() {
        // Reads member 0 with code 5, the code the metadata attaches to each float member, and
        // returns it as a float.
        return this.getMemberElementPrimal(0, 5).getFloat();
    }
    
    public void set_float(final float value) {
        // Wraps the value in PrimalVal and stores it at member 0, tagged "_float".
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_float");
    }
    
    public boolean has_float() {
        // Queries member 0 by index through hasMethod.
        return this.hasMethod(0);
    }
    
    public float getFloatreturninout() {
        return this.getMemberElementPrimal(1, 5).getFloat();
    }
    
    public void setFloatreturninout(final float value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "floatreturninout");
    }
    
    public boolean hasFloatreturninout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (floatreturninoutreturn.s_metadata == null) {
            // Methods are ordered get, has, set for member 0, then get, has, set for member 1.
            // Members sit at the indexes the fields declare.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_float", primal, null);
            // Adapters take this class, a selector and an int array. Getters use selector 18, has
            // methods 19 and setters 22. The array is the member index, plus code 5 for getters
            // and setters, and setters add their tag name.
            methods[0] = factory.createMethodMetadata("get_float", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, 18, new int[] { 0, 5 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("has_float", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_float", primal, null), BusinessObject.createBoMethodAdapter((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_float", primal, null);
            methods[2] = factory.createMethodMetadata("set_float", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, 22, new int[] { 0, 5 }, new String[] { "_float" }, null), null);
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            methods[3] = factory.createMethodMetadata("getFloatreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "floatreturninout", primal, null), BusinessObject.createBoMethodAdapter((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, 18, new int[] { 1, 5 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasFloatreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasFloatreturninout", primal, null), BusinessObject.createBoMethodAdapter((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "floatreturninout", primal, null);
            methods[5] = factory.createMethodMetadata("setFloatreturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, 22, new int[] { 1, 5 }, new String[] { "floatreturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            // The accessor carries code 5, member index 0 and its tag. The -1 and the two 1s are
            // the same for both members.
            members[0] = factory.createPrimalMemberMetadata("_float", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, primal, 5, 1, 1, 0, -1, "_float"), null, false, false);
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            members[1] = factory.createPrimalMemberMetadata("floatreturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((floatreturninoutreturn.cachedClass == null) ? (floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn")) : floatreturninoutreturn.cachedClass, primal, 5, 1, 1, 1, -1, "floatreturninout"), null, false, false);
            // Set only once all descriptions are built. An exception earlier leaves s_metadata
            // null, so the next call rebuilds from scratch.
            floatreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.floatreturninoutreturn", "floatreturninoutreturn", methods, members, null, false);
        }
        return floatreturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__float = 0;
        m_floatreturninout = 1;
        s_memberCount = 2;
        TAG__float = "_float";
        TAG_floatreturninout = "floatreturninout";
        s_vectorCount = 0;
        // Capacity 2 for the two entries put below.
        s_elementsByTagName = new Hashtable(2);
        // Three registration names: the element tag, the simple class name and the qualified class
        // name, with no element classes.
        final String[] tags = { "floatreturninout", "floatreturninoutreturn", "com.valmeren.test.regression.typesafe.floatreturninoutreturn" };
        final Class[] classes = new Class[0];
        Class clazz = floatreturninoutreturn.cachedClass;
        if (clazz == null) {
            // Class.forName on the class's own name returns this class. The result is cached for
            // retrieveMetadata.
            clazz = floatreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.floatreturninoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Example: "_float" maps to {0, -1, -1}, so its first slot is index 0, which get_float and
        // set_float use. The second entry gives index 1 for "floatreturninout".
        floatreturninoutreturn.s_elementsByTagName.put("_float", new int[] { 0, -1, -1 });
        floatreturninoutreturn.s_elementsByTagName.put("floatreturninout", new int[] { 1, -1, -1 });
        // Leaves metadata unbuilt until retrieveMetadata is first called.
        floatreturninoutreturn.s_metadata = null;
    }
}
