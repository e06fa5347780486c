/*
 * Defines a business object with two int members, "_int" at member index 0 and "intreturninout" at
 * index 1, read and written under the element tag "intreturninout". The static initializer fills a
 * tag-to-index table with both member tags, registers the class under three tag strings and leaves
 * the metadata unset until first asked for. Each member has its own getter, setter and presence
 * check, which differ only in the index they pass to the shared storage of the base class.
 * retrieveMetadata describes those six methods and two members to the metadata factory in the same
 * order, repeating each index, so the accessors and the metadata must be kept in step when a
 * member is added or moved.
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
 * Result of intreturninout: an int member "_int" at index 0 and an int member "intreturninout" at
 * index 1, read and written under the element tag "intreturninout".
 */
public class intreturninoutreturn extends BusinessObject {
    /**
     * Member index of "_int"; the _int accessors, its tag table entry and its member metadata all
     * use 0.
     */
    private static final int m__int;
    /**
     * Member index of "intreturninout"; the second set of accessors and its metadata use 1.
     */
    private static final int m_intreturninout;
    private static final int s_memberCount;
    /**
     * Tag for member 0; the same literal is the setter's name argument and the tag table key.
     */
    private static final String TAG__int;
    /**
     * Tag for member 1; it is also the object's own element tag, so the same string names both the
     * object and one of its members.
     */
    private static final String TAG_intreturninout;
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int[] whose first entry is the member index; filled in the static
     * block and shared by all instances.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "intreturninout";
    /**
     * Set on first need by loadClass on this class's own name, then reused by the static block and
     * every adapter and accessor in retrieveMetadata.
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
    
    public intreturninoutreturn() {
        // The 2 must equal s_memberCount and the 0 must equal s_vectorCount; the static tables are
        // shared by reference across instances.
        super("intreturninout", 2, 0, intreturninoutreturn.s_classElements, intreturninoutreturn.s_elementsByTagName, false);
    }
    
    public int get_int() {
        // Reads member 0 with the constant 3, the same pair given to the get_int adapter and the
        // _int member accessor.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void set_int(final int value) {
        // The tag passed here must match the "_int" key in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_int");
    }
    
    public boolean has_int() {
        return this.hasMethod(0);
    }
    
    public int getIntreturninout() {
        // Same read as get_int but on member 1; swapping the index would make the two getters
        // return each other's values.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setIntreturninout(final int value) {
        // Writes member 1 under its own tag, which also matches the object's element tag.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "intreturninout");
    }
    
    public boolean hasIntreturninout() {
        // Passes member index 1, matching the hasIntreturninout adapter argument {1}.
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (intreturninoutreturn.s_metadata == null) {
            // Six slots: get, has and set for member 0 in slots 0 to 2, then the same three for
            // member 1 in slots 3 to 5.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_int", primal, null);
            // Getter adapter for member 0: code 18 with arguments {0, 3}, mirroring
            // getMemberElementPrimal(0, 3).
            methods[0] = factory.createMethodMetadata("get_int", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Presence adapter takes only the member index, matching hasMethod(0).
            methods[1] = factory.createMethodMetadata("has_int", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_int", primal, null), BusinessObject.createBoMethodAdapter((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_int", primal, null);
            // Setter adapter adds the tag name, matching the third argument of
            // setMemberBusinessElementPrimal.
            methods[2] = factory.createMethodMetadata("set_int", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "_int" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            // Same adapter code 18 as get_int, with the first argument changed to member 1.
            methods[3] = factory.createMethodMetadata("getIntreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "intreturninout", primal, null), BusinessObject.createBoMethodAdapter((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasIntreturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasIntreturninout", primal, null), BusinessObject.createBoMethodAdapter((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "intreturninout", primal, null);
            // Member 1's setter adapter: index 1 and name "intreturninout", matching
            // setIntreturninout.
            methods[5] = factory.createMethodMetadata("setIntreturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "intreturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            // The fifth int argument to the accessor, 0, is this member's index.
            members[0] = factory.createPrimalMemberMetadata("_int", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, primal, 3, 1, 1, 0, -1, "_int"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            // Identical to the _int entry except for the index 1 and the name.
            members[1] = factory.createPrimalMemberMetadata("intreturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((intreturninoutreturn.cachedClass == null) ? (intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn")) : intreturninoutreturn.cachedClass, primal, 3, 1, 1, 1, -1, "intreturninout"), null, false, false);
            // Assigned last, so s_metadata becomes non-null only once all six methods and both
            // members are built.
            intreturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.intreturninoutreturn", "intreturninoutreturn", methods, members, null, false);
        }
        return intreturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__int = 0;
        m_intreturninout = 1;
        s_memberCount = 2;
        TAG__int = "_int";
        TAG_intreturninout = "intreturninout";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // Element tag, simple class name and fully qualified name, all registered to this class.
        final String[] tags = { "intreturninout", "intreturninoutreturn", "com.valmeren.test.regression.typesafe.intreturninoutreturn" };
        final Class[] classes = new Class[0];
        Class clazz = intreturninoutreturn.cachedClass;
        if (clazz == null) {
            // Class.forName on the class whose static initializer is already running in this
            // thread returns that class without re-running initialization.
            clazz = intreturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.intreturninoutreturn");
        }
        // Registration runs once per class load, so creating an instance or calling
        // initializeClass is enough to make these tags resolvable.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        intreturninoutreturn.s_elementsByTagName.put("_int", new int[] { 0, -1, -1 });
        // Each entry holds the member index first, followed by two -1 values.
        intreturninoutreturn.s_elementsByTagName.put("intreturninout", new int[] { 1, -1, -1 });
        intreturninoutreturn.s_metadata = null;
    }
}
