/*
 * Defines a business object with one int member, stored at member index 0 and exchanged under the
 * element tag "initializetest". The static initializer runs first: it fills the tag-to-index
 * table, registers the class under three tag strings and leaves the metadata unset. Every instance
 * receives those shared static tables through the constructor, and its getter, setter and presence
 * check all address member 0. retrieveMetadata later describes the same three methods and one
 * member to the metadata factory, repeating the index and constants the accessors use, so both
 * descriptions must change together.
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
 * Result of initializetest: an int member "initializetest" at index 0, read and written under the
 * element tag "initializetest".
 */
public class initializetestreturn extends BusinessObject {
    /**
     * Member index of "initializetest"; the accessors, the tag table entry and the member metadata
     * all hard-code the same 0.
     */
    private static final int m_initializetest;
    private static final int s_memberCount;
    /**
     * Same literal the setter passes and the tag table uses as its key.
     */
    private static final String TAG_initializetest;
    private static final int s_vectorCount;
    /**
     * Maps each element tag to an int[] whose first entry is the member index; filled once in the
     * static block and shared by every instance.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "initializetest";
    /**
     * Set on first need by loadClass on this class's own name; every use checks for null first, so
     * the lookup runs at most once after it succeeds.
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
    
    public initializetestreturn() {
        // The 1 must equal s_memberCount and the 0 must equal s_vectorCount; the static tables are
        // passed by reference, so all instances see the same ones.
        super("initializetest", 1, 0, initializetestreturn.s_classElements, initializetestreturn.s_elementsByTagName, false);
    }
    
    public int getInitializetest() {
        // Reads member 0 with the constant 3, the same pair given to the getter adapter and the
        // member accessor in retrieveMetadata.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void setInitializetest(final int value) {
        // The tag string passed here must match the key registered in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "initializetest");
    }
    
    public boolean hasInitializetest() {
        return this.hasMethod(0);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (initializetestreturn.s_metadata == null) {
            // Three slots, one each for get, has and set of the single member; a second member
            // needs six, as in the two-member classes.
            final IMethodMetadata[] methods = new IMethodMetadata[3];
            final IMemberMetadata[] members = new IMemberMetadata[1];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "initializetest", primal, null);
            // Binds the getter through adapter code 18 with arguments {0, 3}, mirroring the
            // getMemberElementPrimal(0, 3) call.
            methods[0] = factory.createMethodMetadata("getInitializetest", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((initializetestreturn.cachedClass == null) ? (initializetestreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.initializetestreturn")) : initializetestreturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // The presence check takes only the member index, matching hasMethod(0).
            methods[1] = factory.createMethodMetadata("hasInitializetest", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasInitializetest", primal, null), BusinessObject.createBoMethodAdapter((initializetestreturn.cachedClass == null) ? (initializetestreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.initializetestreturn")) : initializetestreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "initializetest", primal, null);
            // The setter adapter also carries the tag name, matching the third argument of
            // setMemberBusinessElementPrimal.
            methods[2] = factory.createMethodMetadata("setInitializetest", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((initializetestreturn.cachedClass == null) ? (initializetestreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.initializetestreturn")) : initializetestreturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "initializetest" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The fifth int argument to the accessor, 0, is the member index.
            members[0] = factory.createPrimalMemberMetadata("initializetest", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((initializetestreturn.cachedClass == null) ? (initializetestreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.initializetestreturn")) : initializetestreturn.cachedClass, primal, 3, 1, 1, 0, -1, "initializetest"), null, false, false);
            initializetestreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.initializetestreturn", "initializetestreturn", methods, members, null, false);
        }
        return initializetestreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_initializetest = 0;
        s_memberCount = 1;
        TAG_initializetest = "initializetest";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(1);
        // Element tag, simple class name and fully qualified name, all registered to this one
        // class.
        final String[] tags = { "initializetest", "initializetestreturn", "com.valmeren.test.regression.typesafe.initializetestreturn" };
        final Class[] classes = new Class[0];
        Class clazz = initializetestreturn.cachedClass;
        if (clazz == null) {
            // Class.forName on the class whose static initializer is already running in this
            // thread returns that class without starting initialization again.
            clazz = initializetestreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.initializetestreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Only the first entry varies between members; the other two are -1 for this member.
        initializetestreturn.s_elementsByTagName.put("initializetest", new int[] { 0, -1, -1 });
        initializetestreturn.s_metadata = null;
    }
}
