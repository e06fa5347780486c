/*
 * Defines a business object with two members, "_long" at member index 0 and "longreturninout" at
 * index 1, both read and written as Java int values under the element tag "longreturninout". The
 * static initializer fills a tag-to-index table with both member tags, registers the class under
 * three tag strings and leaves the metadata unset. Each member has a getter, setter and presence
 * check that differ only in the index passed to the base class storage. retrieveMetadata later
 * describes the six methods and two members to the metadata factory in the same order and with the
 * same indices, so any change to a member must be made in the accessors, the tag table and the
 * metadata alike.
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
 * Result of longreturninout: an int member "_long" at index 0 and an int member "longreturninout"
 * at index 1, read and written under the element tag "longreturninout".
 */
public class longreturninoutreturn extends BusinessObject {
    /**
     * Member index of "_long"; its accessors, tag table entry and member metadata all use 0.
     */
    private static final int m__long;
    /**
     * Member index of "longreturninout"; the second set of accessors and its metadata use 1.
     */
    private static final int m_longreturninout;
    private static final int s_memberCount;
    /**
     * Tag for member 0; the same literal is the setter's name argument and the tag table key.
     */
    private static final String TAG__long;
    /**
     * Tag for member 1; it equals the object's own element tag, so one string names both the
     * object and this member.
     */
    private static final String TAG_longreturninout;
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int[] whose first entry is the member index; filled in the static
     * block and shared by all instances.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "longreturninout";
    /**
     * Set on first need by loadClass on this class's own name, then reused by the static block and
     * every adapter and accessor built in retrieveMetadata.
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
    
    public longreturninoutreturn() {
        // The 2 must equal s_memberCount and the 0 must equal s_vectorCount; the static tables are
        // passed by reference, so all instances share them.
        super("longreturninout", 2, 0, longreturninoutreturn.s_classElements, longreturninoutreturn.s_elementsByTagName, false);
    }
    
    public int get_long() {
        // Reads member 0 with the constant 3 and returns it through getInt, the same pair given to
        // the get_long adapter and the _long accessor.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void set_long(final int value) {
        // The tag passed here must match the "_long" key in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_long");
    }
    
    public boolean has_long() {
        return this.hasMethod(0);
    }
    
    public int getLongreturninout() {
        // Same read as get_long but on member 1; swapping the indices would make the two getters
        // return each other's values.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setLongreturninout(final int value) {
        // Writes member 1 under its own tag, which also matches the object's element tag.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "longreturninout");
    }
    
    public boolean hasLongreturninout() {
        // Passes member index 1, matching the hasLongreturninout adapter argument {1}.
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (longreturninoutreturn.s_metadata == null) {
            // Six slots: get, has and set for member 0 in slots 0 to 2, then the same three for
            // member 1 in slots 3 to 5.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // Both members are described with the type strings "int" and "i4", matching the int
            // signatures of the accessors.
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_long", primal, null);
            // Getter adapter for member 0: code 18 with arguments {0, 3}, mirroring
            // getMemberElementPrimal(0, 3).
            methods[0] = factory.createMethodMetadata("get_long", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Presence adapter takes only the member index, matching hasMethod(0).
            methods[1] = factory.createMethodMetadata("has_long", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_long", primal, null), BusinessObject.createBoMethodAdapter((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_long", primal, null);
            // Setter adapter adds the tag name, matching the third argument of
            // setMemberBusinessElementPrimal.
            methods[2] = factory.createMethodMetadata("set_long", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "_long" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Same adapter code 18 as get_long, with the first argument changed to member 1.
            methods[3] = factory.createMethodMetadata("getLongreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "longreturninout", primal, null), BusinessObject.createBoMethodAdapter((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasLongreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasLongreturninout", primal, null), BusinessObject.createBoMethodAdapter((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "longreturninout", primal, null);
            // Member 1's setter adapter: index 1 and name "longreturninout", matching
            // setLongreturninout.
            methods[5] = factory.createMethodMetadata("setLongreturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "longreturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The fifth int argument to the accessor, 0, is this member's index.
            members[0] = factory.createPrimalMemberMetadata("_long", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, primal, 3, 1, 1, 0, -1, "_long"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Identical to the _long entry except for the index 1 and the name.
            members[1] = factory.createPrimalMemberMetadata("longreturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((longreturninoutreturn.cachedClass == null) ? (longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn")) : longreturninoutreturn.cachedClass, primal, 3, 1, 1, 1, -1, "longreturninout"), null, false, false);
            // Assigned last, so s_metadata becomes non-null only once all six methods and both
            // members are built.
            longreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.longreturninoutreturn", "longreturninoutreturn", methods, members, null, false);
        }
        return longreturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__long = 0;
        m_longreturninout = 1;
        s_memberCount = 2;
        TAG__long = "_long";
        TAG_longreturninout = "longreturninout";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // Element tag, simple class name and fully qualified name, all registered to this class.
        final String[] tags = { "longreturninout", "longreturninoutreturn", "com.valmeren.test.regression.typesafe.longreturninoutreturn" };
        final Class[] classes = new Class[0];
        Class clazz = longreturninoutreturn.cachedClass;
        if (clazz == null) {
            // Class.forName on the class whose static initializer is already running in this
            // thread returns that class without re-running initialization.
            clazz = longreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.longreturninoutreturn");
        }
        // Registration runs once per class load, so creating an instance or calling
        // initializeClass is enough to make these tags resolvable.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        longreturninoutreturn.s_elementsByTagName.put("_long", new int[] { 0, -1, -1 });
        // Each entry holds the member index first, followed by two -1 values.
        longreturninoutreturn.s_elementsByTagName.put("longreturninout", new int[] { 1, -1, -1 });
        // Metadata stays null here and is built only when retrieveMetadata is first called.
        longreturninoutreturn.s_metadata = null;
    }
}
