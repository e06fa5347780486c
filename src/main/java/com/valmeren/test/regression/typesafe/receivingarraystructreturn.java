/*
 * Holds two members of a result object on BusinessObject: an arr_struct_out element at index 0 and
 * an int at index 1, both stored by index through the base class accessors. The static initializer
 * loads and caches class objects and forces arr_struct_out to initialize. It then registers this
 * class under its three names with its one member class and maps each child tag to index data.
 * retrieveMetadata describes six methods (get, has and set per member) and two member entries
 * through the shared metadata factory, building them once and caching the result.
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
 * Result of receivingarraystruct: a arr_struct_out member "arr_struct_out" at index 0 and an int
 * member "receivingarraystruct" at index 1, read and written under the element tag
 * "receivingarraystruct".
 */
public class receivingarraystructreturn extends BusinessObject {
    /**
     * Member index 0; the object accessors use the same literal.
     */
    private static final int m_arr_struct_out;
    /**
     * Member index 1; the int accessors use the same literal.
     */
    private static final int m_receivingarraystruct;
    private static final int s_memberCount;
    private static final String TAG_arr_struct_out;
    private static final String TAG_receivingarraystruct;
    private static final int s_vectorCount;
    private static final Dictionary s_elementsByTagName;
    /**
     * Only the object member contributes a class, so this array has length 1.
     */
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "receivingarraystruct";
    private static Class cachedClass;
    private static Class arr_struct_outClass;
    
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
    
    public receivingarraystructreturn() {
        // 2 members and 0 vectors, the same values the static block keeps in s_memberCount and
        // s_vectorCount.
        super("receivingarraystruct", 2, 0, receivingarraystructreturn.s_classElements, receivingarraystructreturn.s_elementsByTagName, false);
    }
    
    public arr_struct_out getArr_struct_out() {
        // Reads the element at index 0 and casts it; an element of another type would fail the
        // cast with ClassCastException.
        return (arr_struct_out) this.getMemberElement(0);
    }
    
    public void setArr_struct_out(final arr_struct_out value) {
        this.setMemberBusinessElement(0, value);
    }
    
    public boolean hasArr_struct_out() {
        return this.hasMethod(0);
    }
    
    public int getReceivingarraystruct() {
        // Reads index 1 as a primitive, passing the same 3 that createPrimalMemberAccessor
        // receives for this member, and unboxes the result with getInt.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setReceivingarraystruct(final int value) {
        // Boxes the int through PrimalVal.getInstance and passes the member's tag name along with
        // index 1.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "receivingarraystruct");
    }
    
    public boolean hasReceivingarraystruct() {
        // Checks index 1, not 0, so each has-method reports on its own member.
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (receivingarraystructreturn.s_metadata == null) {
            // Six method entries, three per member in the order get, has, set, and two member
            // entries.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "arr_struct_out", "com.valmeren.test.regression.typesafe.arr_struct_out", null);
            // The ternaries reuse the class objects the static initializer stored and load a class
            // only if its field is still null.
            methods[0] = factory.createMethodMetadata("getArr_struct_out", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, 16, new int[] { 0, 0 }, null, (receivingarraystructreturn.arr_struct_outClass == null) ? (receivingarraystructreturn.arr_struct_outClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out")) : receivingarraystructreturn.arr_struct_outClass), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("hasArr_struct_out", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasArr_struct_out", primal, null), BusinessObject.createBoMethodAdapter((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "arr_struct_out", "com.valmeren.test.regression.typesafe.arr_struct_out", null);
            methods[2] = factory.createMethodMetadata("setArr_struct_out", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, 20, new int[] { 0, 0 }, null, (receivingarraystructreturn.arr_struct_outClass == null) ? (receivingarraystructreturn.arr_struct_outClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out")) : receivingarraystructreturn.arr_struct_outClass), null);
            // The int is described as Java type int under the name i4; a fresh primitive
            // descriptor is created before each entry that needs one.
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The adapter carries {1, 3}: member index 1 and the same 3 the getter passes to
            // getMemberElementPrimal.
            methods[3] = factory.createMethodMetadata("getReceivingarraystruct", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "receivingarraystruct", primal, null), BusinessObject.createBoMethodAdapter((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasReceivingarraystruct", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasReceivingarraystruct", primal, null), BusinessObject.createBoMethodAdapter((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "receivingarraystruct", primal, null);
            // The int setter's adapter carries the tag name array, just as setReceivingarraystruct
            // passes the tag to the base class; the object setter's adapter passes null there.
            methods[5] = factory.createMethodMetadata("setReceivingarraystruct", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "receivingarraystruct" }, null), null);
            // Object member entry, typed by the arr_struct_out class name; the 0 before -1 is its
            // member index.
            members[0] = factory.createMemberMetadata("arr_struct_out", "com.valmeren.test.regression.typesafe.arr_struct_out", 1, 1, BusinessObject.createBoMemberAccessor((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, "com.valmeren.test.regression.typesafe.arr_struct_out", 1, 1, 0, -1, false), null, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Primitive member entry: 3 matches the getter's argument, and the 1 before -1 is the
            // member index.
            members[1] = factory.createPrimalMemberMetadata("receivingarraystruct", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((receivingarraystructreturn.cachedClass == null) ? (receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn")) : receivingarraystructreturn.cachedClass, primal, 3, 1, 1, 1, -1, "receivingarraystruct"), null, false, false);
            receivingarraystructreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.receivingarraystructreturn", "receivingarraystructreturn", methods, members, null, false);
        }
        return receivingarraystructreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_arr_struct_out = 0;
        m_receivingarraystruct = 1;
        s_memberCount = 2;
        TAG_arr_struct_out = "arr_struct_out";
        TAG_receivingarraystruct = "receivingarraystruct";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        final String[] tags = { "receivingarraystruct", "receivingarraystructreturn", "com.valmeren.test.regression.typesafe.receivingarraystructreturn" };
        // Built before registration; arr_struct_out's class is the only entry.
        final Class[] classes = { (receivingarraystructreturn.arr_struct_outClass == null) ? (receivingarraystructreturn.arr_struct_outClass = loadClass("com.valmeren.test.regression.typesafe.arr_struct_out")) : receivingarraystructreturn.arr_struct_outClass };
        // Forces arr_struct_out's static initializer to run before this class registers itself
        // with that class as a member class.
        arr_struct_out.initializeClass();
        Class clazz = receivingarraystructreturn.cachedClass;
        if (clazz == null) {
            clazz = receivingarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.receivingarraystructreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = classes;
        // The object member maps to {0, -1, 0} and the int member below to {1, -1, -1}. The first
        // value is the member index, and the last is 0 only for the member whose class sits at
        // position 0 of s_classElements.
        receivingarraystructreturn.s_elementsByTagName.put("arr_struct_out", new int[] { 0, -1, 0 });
        receivingarraystructreturn.s_elementsByTagName.put("receivingarraystruct", new int[] { 1, -1, -1 });
        // Leaves the metadata unbuilt, so the first retrieveMetadata call constructs it.
        receivingarraystructreturn.s_metadata = null;
    }
}
