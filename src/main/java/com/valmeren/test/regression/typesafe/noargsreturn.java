package com.valmeren.test.regression.typesafe;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Result of the call "noargs", which has no out parameter and no return value: a business
 * object without members, read under the element tag "noargs".
 */
public class noargsreturn extends BusinessObject {
    private static final int s_memberCount;
    private static final int s_vectorCount;
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "noargs";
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
    
    public noargsreturn() {
        super("noargs", 0, 0, noargsreturn.s_classElements, noargsreturn.s_elementsByTagName, false);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (noargsreturn.s_metadata == null) {
            final IMethodMetadata[] methods = new IMethodMetadata[0];
            final IMemberMetadata[] members = new IMemberMetadata[0];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            noargsreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.noargsreturn", "noargsreturn", methods, members, null, false);
        }
        return noargsreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        s_memberCount = 0;
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(1);
        final String[] tags = { "noargs", "noargsreturn", "com.valmeren.test.regression.typesafe.noargsreturn" };
        final Class[] classes = new Class[0];
        Class clazz = noargsreturn.cachedClass;
        if (clazz == null) {
            clazz = noargsreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.noargsreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        noargsreturn.s_metadata = null;
    }
}
