/*
 * Typed holder for one arr_struct2 object at slot 0, exchanged under the element tag
 * "CopyArrayStruct", which differs from the member tag "arr_struct2". Its getter and setter move
 * whole objects through the base class, and the getter casts on the way out. The arr_struct2 class
 * is listed as an element class, both in the registration and in the tables every instance
 * receives. The static initializer makes sure arr_struct2 is initialized before this class
 * registers itself. retrieveMetadata describes the three accessors, each adapter of which also
 * carries the arr_struct2 class.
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
 * Result of copyarraystruct: a arr_struct2 member "arr_struct2" at index 0, read and written under
 * the element tag "CopyArrayStruct".
 */
public class copyarraystructreturn extends BusinessObject {
    private static final int m_arr_struct2;
    private static final int s_memberCount;
    private static final String TAG_arr_struct2;
    private static final int s_vectorCount;
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "CopyArrayStruct";
    private static Class cachedClass;
    /**
     * Caches arr_struct2's Class; the static initializer and the adapters in retrieveMetadata
     * share it.
     */
    private static Class arr_struct2Class;
    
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
    
    public copyarraystructreturn() {
        // One member, no vectors; s_classElements here holds arr_struct2's class.
        super("CopyArrayStruct", 1, 0, copyarraystructreturn.s_classElements, copyarraystructreturn.s_elementsByTagName, false);
    }
    
    public arr_struct2 getArr_struct2() {
        // A value of any other type in slot 0 makes the cast throw ClassCastException; a null from
        // the base class passes through as null.
        return (arr_struct2) this.getMemberElement(0);
    }
    
    public void setArr_struct2(final arr_struct2 value) {
        // The object form of the setter takes no tag name, unlike the primal setters.
        this.setMemberBusinessElement(0, value);
    }
    
    public boolean hasArr_struct2() {
        // Checks slot 0, the only member.
        return this.hasMethod(0);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        // Object members are typed by their qualified class name instead of a primal description.
        // Their adapters use code 16 for the getter and 20 for the setter, with {0, 0} and the
        // arr_struct2 class as the last argument.
        if (copyarraystructreturn.s_metadata == null) {
            final IMethodMetadata[] methods = new IMethodMetadata[3];
            final IMemberMetadata[] members = new IMemberMetadata[1];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "arr_struct2", "com.valmeren.test.regression.typesafe.arr_struct2", null);
            methods[0] = factory.createMethodMetadata("getArr_struct2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copyarraystructreturn.cachedClass == null) ? (copyarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyarraystructreturn")) : copyarraystructreturn.cachedClass, 16, new int[] { 0, 0 }, null, (copyarraystructreturn.arr_struct2Class == null) ? (copyarraystructreturn.arr_struct2Class = loadClass("com.valmeren.test.regression.typesafe.arr_struct2")) : copyarraystructreturn.arr_struct2Class), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // The has method still reports through a boolean primal out parameter, with adapter
            // code 19 and only the slot.
            methods[1] = factory.createMethodMetadata("hasArr_struct2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasArr_struct2", primal, null), BusinessObject.createBoMethodAdapter((copyarraystructreturn.cachedClass == null) ? (copyarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyarraystructreturn")) : copyarraystructreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "arr_struct2", "com.valmeren.test.regression.typesafe.arr_struct2", null);
            methods[2] = factory.createMethodMetadata("setArr_struct2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copyarraystructreturn.cachedClass == null) ? (copyarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyarraystructreturn")) : copyarraystructreturn.cachedClass, 20, new int[] { 0, 0 }, null, (copyarraystructreturn.arr_struct2Class == null) ? (copyarraystructreturn.arr_struct2Class = loadClass("com.valmeren.test.regression.typesafe.arr_struct2")) : copyarraystructreturn.arr_struct2Class), null);
            // createMemberMetadata replaces the primal variant; the accessor gets the member class
            // name and slot 0.
            members[0] = factory.createMemberMetadata("arr_struct2", "com.valmeren.test.regression.typesafe.arr_struct2", 1, 1, BusinessObject.createBoMemberAccessor((copyarraystructreturn.cachedClass == null) ? (copyarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyarraystructreturn")) : copyarraystructreturn.cachedClass, "com.valmeren.test.regression.typesafe.arr_struct2", 1, 1, 0, -1, false), null, false);
            copyarraystructreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copyarraystructreturn", "copyarraystructreturn", methods, members, null, false);
        }
        return copyarraystructreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_arr_struct2 = 0;
        s_memberCount = 1;
        TAG_arr_struct2 = "arr_struct2";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(1);
        final String[] tags = { "CopyArrayStruct", "copyarraystructreturn", "com.valmeren.test.regression.typesafe.copyarraystructreturn" };
        // Loads arr_struct2's Class into the shared cache; this one-element array is both
        // registered and kept as s_classElements.
        final Class[] classes = { (copyarraystructreturn.arr_struct2Class == null) ? (copyarraystructreturn.arr_struct2Class = loadClass("com.valmeren.test.regression.typesafe.arr_struct2")) : copyarraystructreturn.arr_struct2Class };
        // Calling a static method forces arr_struct2's static initializer to complete before this
        // class registers.
        arr_struct2.initializeClass();
        Class clazz = copyarraystructreturn.cachedClass;
        if (clazz == null) {
            clazz = copyarraystructreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyarraystructreturn");
        }
        // Registers this class with its three lookup names and its element class.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = classes;
        // The last value is 0 here, where primal members use -1, and arr_struct2 sits at position
        // 0 of the element classes.
        copyarraystructreturn.s_elementsByTagName.put("arr_struct2", new int[] { 0, -1, 0 });
        // Clears the cache so the first retrieveMetadata call builds it.
        copyarraystructreturn.s_metadata = null;
    }
}
