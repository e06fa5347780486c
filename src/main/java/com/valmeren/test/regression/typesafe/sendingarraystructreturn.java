/*
 * Holds a single int member of a result object on BusinessObject at index 0, stored and read as a
 * boxed primitive through the base class accessors. The static initializer registers this class
 * under three names with an empty member class list and maps the child tag to its index.
 * retrieveMetadata describes the getter, has-check and setter plus the one member through the
 * shared metadata factory, building that once and caching it in s_metadata.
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
 * Result of sendingarraystruct: an int member "sendingarraystruct" at index 0, read and written
 * under the element tag "sendingarraystruct".
 */
public class sendingarraystructreturn extends BusinessObject {
    private static final int m_sendingarraystruct;
    private static final int s_memberCount;
    private static final String TAG_sendingarraystruct;
    private static final int s_vectorCount;
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty, because the only member is a primitive int.
     */
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "sendingarraystruct";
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
    
    public sendingarraystructreturn() {
        // 1 member and 0 vectors, matching s_memberCount and s_vectorCount.
        super("sendingarraystruct", 1, 0, sendingarraystructreturn.s_classElements, sendingarraystructreturn.s_elementsByTagName, false);
    }
    
    public int getSendingarraystruct() {
        // Reads index 0 passing 3, the value also given to createPrimalMemberAccessor for this
        // member, and unboxes the result with getInt.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void setSendingarraystruct(final int value) {
        // Boxes the value and passes the tag name, so the base class stores it at index 0 under
        // sendingarraystruct.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "sendingarraystruct");
    }
    
    public boolean hasSendingarraystruct() {
        // Checks the same index 0 that the getter and setter use.
        return this.hasMethod(0);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (sendingarraystructreturn.s_metadata == null) {
            // Three method entries (get, has, set) and one member entry.
            final IMethodMetadata[] methods = new IMethodMetadata[3];
            final IMemberMetadata[] members = new IMemberMetadata[1];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // A fresh primitive descriptor is made before each use; int is described as int and
            // i4.
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "sendingarraystruct", primal, null);
            // The ternaries reuse the class object the static initializer stored and load it only
            // if the field is still null.
            methods[0] = factory.createMethodMetadata("getSendingarraystruct", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((sendingarraystructreturn.cachedClass == null) ? (sendingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.sendingarraystructreturn")) : sendingarraystructreturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("hasSendingarraystruct", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasSendingarraystruct", primal, null), BusinessObject.createBoMethodAdapter((sendingarraystructreturn.cachedClass == null) ? (sendingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.sendingarraystructreturn")) : sendingarraystructreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "sendingarraystruct", primal, null);
            // The setter's adapter lists the tag name, matching what setSendingarraystruct passes
            // to the base class.
            methods[2] = factory.createMethodMetadata("setSendingarraystruct", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((sendingarraystructreturn.cachedClass == null) ? (sendingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.sendingarraystructreturn")) : sendingarraystructreturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "sendingarraystruct" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Member entry: 3 matches the getter's argument, and the 0 before -1 is the member
            // index.
            members[0] = factory.createPrimalMemberMetadata("sendingarraystruct", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((sendingarraystructreturn.cachedClass == null) ? (sendingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.sendingarraystructreturn")) : sendingarraystructreturn.cachedClass, primal, 3, 1, 1, 0, -1, "sendingarraystruct"), null, false, false);
            sendingarraystructreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.sendingarraystructreturn", "sendingarraystructreturn", methods, members, null, false);
        }
        return sendingarraystructreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_sendingarraystruct = 0;
        s_memberCount = 1;
        TAG_sendingarraystruct = "sendingarraystruct";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(1);
        final String[] tags = { "sendingarraystruct", "sendingarraystructreturn", "com.valmeren.test.regression.typesafe.sendingarraystructreturn" };
        // No member classes are listed, so no other class is initialized before registration.
        final Class[] classes = new Class[0];
        Class clazz = sendingarraystructreturn.cachedClass;
        if (clazz == null) {
            clazz = sendingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.sendingarraystructreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        // A separate empty array from the one given to putBusinessObjectInfo; both have length 0.
        s_classElements = new Class[0];
        // Maps the tag to member index 0, with -1 in the last place, as for every primitive member
        // in these classes.
        sendingarraystructreturn.s_elementsByTagName.put("sendingarraystruct", new int[] { 0, -1, -1 });
        // Leaves the metadata unbuilt, so the first retrieveMetadata call constructs it.
        sendingarraystructreturn.s_metadata = null;
    }
}
