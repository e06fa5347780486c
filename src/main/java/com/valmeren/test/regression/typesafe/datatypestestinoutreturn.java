/*
 * Defines a typed result object that holds a datatypestest element and an int, both stored by
 * index in the BusinessObject base class. The getters, setters and has-checks pass the fixed
 * member indices 0 and 1 to base-class accessors. retrieveMetadata describes those same six
 * accessors and two members to the metadata factory, so they can also be invoked through adapters.
 * The static initializer must complete before any instance exists: it fills the tag-to-index table
 * and the element-class array that the constructor hands to the base class, and it registers the
 * class's tags with putBusinessObjectInfo.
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
 * Result of datatypestestinout: a datatypestest member "datatypestest2" at index 0 and an int
 * member "datatypestestinout" at index 1, read and written under the element tag
 * "datatypestestinout".
 */
public class datatypestestinoutreturn extends BusinessObject {
    /**
     * Index of the datatypestest member; the accessors below pass the literal 0 rather than this
     * constant, so both must change together.
     */
    private static final int m_datatypestest2;
    private static final int m_datatypestestinout;
    /**
     * Member count 2, the same value the constructor passes to the base class and the length of
     * the members array in retrieveMetadata; keep all three in step.
     */
    private static final int s_memberCount;
    private static final String TAG_datatypestest2;
    private static final String TAG_datatypestestinout;
    /**
     * Zero, matching the third constructor argument.
     */
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int triple filled in the static initializer; the first value of
     * each triple is the member index.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Classes of non-primal members; its single entry is datatypestest, at position 0, which is
     * the third value of the datatypestest2 triple.
     */
    private static final Class s_classElements[];
    /**
     * Built lazily by retrieveMetadata; the static initializer resets it to null.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "datatypestestinout";
    /**
     * This class once loaded by name; null until first needed, then reused by every adapter and
     * accessor built in retrieveMetadata.
     */
    private static Class cachedClass;
    /**
     * Same lazy caching for datatypestest, shared by the static initializer and the datatypestest2
     * adapters.
     */
    private static Class datatypestestClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // Class.forName also initializes the named class if that has not happened yet.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public datatypestestinoutreturn() {
        // Relies on s_classElements and s_elementsByTagName being filled; the JVM completes the
        // static initializer before any constructor runs.
        super("datatypestestinout", 2, 0, datatypestestinoutreturn.s_classElements, datatypestestinoutreturn.s_elementsByTagName, false);
    }
    
    public datatypestest getDatatypestest2() {
        // The cast works for a datatypestest or null and throws ClassCastException if member 0
        // holds anything else.
        return (datatypestest) this.getMemberElement(0);
    }
    
    public void setDatatypestest2(final datatypestest value) {
        this.setMemberBusinessElement(0, value);
    }
    
    public boolean hasDatatypestest2() {
        // Checks presence through hasMethod with index 0, the same index the getter reads.
        return this.hasMethod(0);
    }
    
    public int getDatatypestestinout() {
        // The code 3 must match the code in the getDatatypestestinout adapter and in the member
        // accessor built in retrieveMetadata, so changing one means changing all three.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setDatatypestestinout(final int value) {
        // The trailing string repeats the member's tag, the same name given to the setter adapter
        // in retrieveMetadata.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "datatypestestinout");
    }
    
    public boolean hasDatatypestestinout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (datatypestestinoutreturn.s_metadata == null) {
            // Six method entries, one getter, one has-check and one setter per member, in that
            // order.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // The result type is given as a class name instead of primal metadata because this
            // member is a business object.
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datatypestest2", "com.valmeren.test.regression.typesafe.datatypestest", null);
            // The pair {0, 0} and the trailing datatypestest class tie this adapter to member 0;
            // the conditional loads this class on first use and reuses it in every later entry.
            methods[0] = factory.createMethodMetadata("getDatatypestest2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, 16, new int[] { 0, 0 }, null, (datatypestestinoutreturn.datatypestestClass == null) ? (datatypestestinoutreturn.datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")) : datatypestestinoutreturn.datatypestestClass), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-check adapters carry only the member index in their int array.
            methods[1] = factory.createMethodMetadata("hasDatatypestest2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatatypestest2", primal, null), BusinessObject.createBoMethodAdapter((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datatypestest2", "com.valmeren.test.regression.typesafe.datatypestest", null);
            methods[2] = factory.createMethodMetadata("setDatatypestest2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, 20, new int[] { 0, 0 }, null, (datatypestestinoutreturn.datatypestestClass == null) ? (datatypestestinoutreturn.datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")) : datatypestestinoutreturn.datatypestestClass), null);
            // int members are described with Java type int and schema type i4, here and for the
            // setter and member below.
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getDatatypestestinout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datatypestestinout", primal, null), BusinessObject.createBoMethodAdapter((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasDatatypestestinout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatatypestestinout", primal, null), BusinessObject.createBoMethodAdapter((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datatypestestinout", primal, null);
            // Unlike the datatypestest2 setter, this adapter also receives the tag name, matching
            // the string setDatatypestestinout passes at runtime.
            methods[5] = factory.createMethodMetadata("setDatatypestestinout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "datatypestestinout" }, null), null);
            // Bounds 1, 1 appear both in the member metadata and in the accessor, and accessor
            // index 0 must agree with the getter's index.
            members[0] = factory.createMemberMetadata("datatypestest2", "com.valmeren.test.regression.typesafe.datatypestest", 1, 1, BusinessObject.createBoMemberAccessor((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, "com.valmeren.test.regression.typesafe.datatypestest", 1, 1, 0, -1, false), null, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The accessor carries code 3 and index 1, the same pair getDatatypestestinout uses,
            // plus the element tag.
            members[1] = factory.createPrimalMemberMetadata("datatypestestinout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((datatypestestinoutreturn.cachedClass == null) ? (datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn")) : datatypestestinoutreturn.cachedClass, primal, 3, 1, 1, 1, -1, "datatypestestinout"), null, false, false);
            // Assigned only after every entry is built, so an exception earlier leaves no partly
            // filled metadata cached.
            datatypestestinoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.datatypestestinoutreturn", "datatypestestinoutreturn", methods, members, null, false);
        }
        return datatypestestinoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_datatypestest2 = 0;
        m_datatypestestinout = 1;
        s_memberCount = 2;
        TAG_datatypestest2 = "datatypestest2";
        TAG_datatypestestinout = "datatypestestinout";
        s_vectorCount = 0;
        // Created before the puts below; its initial capacity 2 equals the member count.
        s_elementsByTagName = new Hashtable(2);
        // The class is registered under three names: the element tag, the short class name and the
        // fully qualified name.
        final String[] tags = { "datatypestestinout", "datatypestestinoutreturn", "com.valmeren.test.regression.typesafe.datatypestestinoutreturn" };
        final Class[] classes = { (datatypestestinoutreturn.datatypestestClass == null) ? (datatypestestinoutreturn.datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")) : datatypestestinoutreturn.datatypestestClass };
        // Forces datatypestest's class initialization before this class registers, so the element
        // class listed in classes has finished its own static setup.
        datatypestest.initializeClass();
        // Here cachedClass is still null, so the class is loaded by name; Class.forName on a class
        // that the current thread is initializing returns it without re-running this block.
        Class clazz = datatypestestinoutreturn.cachedClass;
        if (clazz == null) {
            clazz = datatypestestinoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datatypestestinoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        // The same array that was registered is kept for the constructor.
        s_classElements = classes;
        // Triple for the business-object member: index 0, then -1, then 0, the position of
        // datatypestest in classes.
        datatypestestinoutreturn.s_elementsByTagName.put("datatypestest2", new int[] { 0, -1, 0 });
        // Primal member, so its third value is -1; it has no entry in classes.
        datatypestestinoutreturn.s_elementsByTagName.put("datatypestestinout", new int[] { 1, -1, -1 });
        // Leaves the metadata unbuilt so the first retrieveMetadata call creates it.
        datatypestestinoutreturn.s_metadata = null;
    }
}
