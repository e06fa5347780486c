package com.valmeren.test.regression.typesafe;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Result of the call "fillTabletmboa120", which has no out parameter and no return value: a business
 * object without members, read under the element tag "fillTabletmboa120".
 */
public class fillTabletmboa120return extends BusinessObject {
    private static final int s_memberCount;
    private static final int s_vectorCount;
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "fillTabletmboa120";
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
    
    public fillTabletmboa120return() {
        super("fillTabletmboa120", 0, 0, fillTabletmboa120return.s_classElements, fillTabletmboa120return.s_elementsByTagName, false);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (fillTabletmboa120return.s_metadata == null) {
            final IMethodMetadata[] methods = new IMethodMetadata[0];
            final IMemberMetadata[] members = new IMemberMetadata[0];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            fillTabletmboa120return.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.fillTabletmboa120return", "fillTabletmboa120return", methods, members, null, false);
        }
        return fillTabletmboa120return.s_metadata;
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
        final String[] tags = { "fillTabletmboa120", "fillTabletmboa120return", "com.valmeren.test.regression.typesafe.fillTabletmboa120return" };
        final Class[] classes = new Class[0];
        Class clazz = fillTabletmboa120return.cachedClass;
        if (clazz == null) {
            clazz = fillTabletmboa120return.cachedClass = loadClass("com.valmeren.test.regression.typesafe.fillTabletmboa120return");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        fillTabletmboa120return.s_metadata = null;
    }
}
