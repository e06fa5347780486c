/*
 * Holds the single testobject member of a result object on top of BusinessObject, storing it at
 * member index 0 through the base class's element accessors. The static initializer runs first. It
 * loads and caches the class objects, forces testobject to initialize, and registers this class
 * under its three names with testobject as its one member class. It also maps the child tag
 * "testobject" to index data. retrieveMetadata later describes the getter, the has-check, the
 * setter and the member through the shared metadata factory, building that description once and
 * caching it in s_metadata.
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
 * Result of objectreturninout: a testobject member "testobject" at index 0, read and written under
 * the element tag "ObjectReturnInOut".
 */
public class objectreturninoutreturn extends BusinessObject {
    /**
     * Index of the testobject member; the accessors below use the same literal 0.
     */
    private static final int m_testobject;
    private static final int s_memberCount;
    private static final String TAG_testobject;
    private static final int s_vectorCount;
    private static final Dictionary s_elementsByTagName;
    /**
     * Member classes handed to every constructor call; testobject's class sits at position 0.
     */
    private static final Class s_classElements[];
    /**
     * Null until retrieveMetadata first completes, then reused by every later call.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "ObjectReturnInOut";
    /**
     * Filled by the static initializer so later lookups can reuse the class objects instead of
     * calling Class.forName again.
     */
    private static Class cachedClass;
    private static Class testobjectClass;
    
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
    
    public objectreturninoutreturn() {
        // The 1 and 0 equal s_memberCount and s_vectorCount; every instance receives the same
        // static class array and tag map.
        super("ObjectReturnInOut", 1, 0, objectreturninoutreturn.s_classElements, objectreturninoutreturn.s_elementsByTagName, false);
    }
    
    public testobject getTestobject() {
        // Reads the element stored at index 0 and casts it; an element of another type at that
        // index would fail the cast with ClassCastException.
        return (testobject) this.getMemberElement(0);
    }
    
    public void setTestobject(final testobject value) {
        this.setMemberBusinessElement(0, value);
    }
    
    public boolean hasTestobject() {
        // Asks the base class about member index 0 through hasMethod, the same index the getter
        // and setter use.
        return this.hasMethod(0);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (objectreturninoutreturn.s_metadata == null) {
            // Three method entries (get, has and set for the one member) and one member entry; the
            // array sizes match the assignments below.
            final IMethodMetadata[] methods = new IMethodMetadata[3];
            final IMemberMetadata[] members = new IMemberMetadata[1];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "testobject", "com.valmeren.test.regression.typesafe.testobject", null);
            // The ternaries reuse the class objects the static initializer stored and load a class
            // only if its field is still null.
            methods[0] = factory.createMethodMetadata("getTestobject", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((objectreturninoutreturn.cachedClass == null) ? (objectreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.objectreturninoutreturn")) : objectreturninoutreturn.cachedClass, 16, new int[] { 0, 0 }, null, (objectreturninoutreturn.testobjectClass == null) ? (objectreturninoutreturn.testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")) : objectreturninoutreturn.testobjectClass), null);
            // The has-check's result is described as a primitive boolean, while the getter's
            // result is described by the testobject class name.
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("hasTestobject", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasTestobject", primal, null), BusinessObject.createBoMethodAdapter((objectreturninoutreturn.cachedClass == null) ? (objectreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.objectreturninoutreturn")) : objectreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "testobject", "com.valmeren.test.regression.typesafe.testobject", null);
            methods[2] = factory.createMethodMetadata("setTestobject", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((objectreturninoutreturn.cachedClass == null) ? (objectreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.objectreturninoutreturn")) : objectreturninoutreturn.cachedClass, 20, new int[] { 0, 0 }, null, (objectreturninoutreturn.testobjectClass == null) ? (objectreturninoutreturn.testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")) : objectreturninoutreturn.testobjectClass), null);
            // Member entry typed by the testobject class name; the 0 before -1 in the accessor
            // arguments is the member index the getter and setter use.
            members[0] = factory.createMemberMetadata("testobject", "com.valmeren.test.regression.typesafe.testobject", 1, 1, BusinessObject.createBoMemberAccessor((objectreturninoutreturn.cachedClass == null) ? (objectreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.objectreturninoutreturn")) : objectreturninoutreturn.cachedClass, "com.valmeren.test.regression.typesafe.testobject", 1, 1, 0, -1, false), null, false);
            objectreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.objectreturninoutreturn", "objectreturninoutreturn", methods, members, null, false);
        }
        return objectreturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_testobject = 0;
        s_memberCount = 1;
        TAG_testobject = "testobject";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(1);
        // Registers the class under three names: the element tag, the simple class name and the
        // fully qualified name.
        final String[] tags = { "ObjectReturnInOut", "objectreturninoutreturn", "com.valmeren.test.regression.typesafe.objectreturninoutreturn" };
        final Class[] classes = { (objectreturninoutreturn.testobjectClass == null) ? (objectreturninoutreturn.testobjectClass = loadClass("com.valmeren.test.regression.typesafe.testobject")) : objectreturninoutreturn.testobjectClass };
        // Forces testobject's static initializer to run before this class registers itself with
        // testobject as its member class.
        testobject.initializeClass();
        Class clazz = objectreturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = objectreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.objectreturninoutreturn");
        }
        // clazz cannot be null here, because loadClass throws NoClassDefFoundError rather than
        // returning null.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = classes;
        // The first value is member index 0. The last value 0 lines up with testobject's position
        // in s_classElements, while primitive members in the sibling classes carry -1 there.
        objectreturninoutreturn.s_elementsByTagName.put("testobject", new int[] { 0, -1, 0 });
        // Leaves the metadata unbuilt, so the first retrieveMetadata call constructs it.
        objectreturninoutreturn.s_metadata = null;
    }
}
