/*
 * Holds the two values of a copydouble result, a double and an int, as a BusinessObject whose
 * members the base class stores by index. The static initializer runs before any instance is made.
 * It fills the tag-to-index table and the empty class-element array that each constructor passes
 * upward, and it registers the class under its element tag, short name and qualified name. The
 * typed accessors each forward a fixed member index, and the getters a type code, to inherited
 * helpers. retrieveMetadata restates those indices and codes in a factory-built description that
 * it caches on the first call.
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
 * Result of copydouble: a double member "double2" at index 0 and an int member "copydouble" at
 * index 1, read and written under the element tag "copydouble".
 */
public class copydoublereturn extends BusinessObject {
    /**
     * Index of the double member, 0. The accessors use the literal, so change both together.
     */
    private static final int m_double2;
    private static final int m_copydouble;
    /**
     * Two members, matching the constructor's second argument, the tag-table entries and the
     * members metadata array.
     */
    private static final int s_memberCount;
    private static final String TAG_double2;
    private static final String TAG_copydouble;
    /**
     * Zero vector members, matching the constructor's third argument.
     */
    private static final int s_vectorCount;
    /**
     * Each member tag maps to {index, -1, -1}, for example "double2" to {0, -1, -1}. It is shared
     * by every instance and filled once.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty array, assigned in the static block and passed to the superclass by every constructor.
     */
    private static final Class s_classElements[];
    /**
     * Non-final because retrieveMetadata assigns it after class initialization. It is null until
     * the first call that completes.
     */
    private static IBusinessObjectMetadata s_metadata;
    /**
     * Equal to the constructor's element tag and the first registered tag, and also to the int
     * member's tag.
     */
    static final String _TAG_NAME = "copydouble";
    /**
     * The static initializer fills this before any static method runs, so the ternaries in
     * retrieveMetadata reuse it.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // The name is this class, already being initialized by the same thread, so forName
            // does not run the static block again.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public copydoublereturn() {
        // The shared structures are ready because class initialization completes before any
        // constructor runs. The arguments 2 and 0 equal s_memberCount and s_vectorCount.
        super("copydouble", 2, 0, copydoublereturn.s_classElements, copydoublereturn.s_elementsByTagName, false);
    }
    
    public double getDouble2() {
        // Index 0 with code 6, the code also given to this member's accessor and to the getDouble2
        // and setDouble2 adapters.
        return this.getMemberElementPrimal(0, 6).getDouble();
    }
    
    public void setDouble2(final double value) {
        // The double is boxed through PrimalVal and stored at index 0 under the tag "double2".
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "double2");
    }
    
    public boolean hasDouble2() {
        // Forwards index 0 only; the result comes from the inherited hasMethod.
        return this.hasMethod(0);
    }
    
    public int getCopydouble() {
        // Index 1 with code 3, as in the copydouble adapters and the int member's accessor.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopydouble(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copydouble");
    }
    
    public boolean hasCopydouble() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copydoublereturn.s_metadata == null) {
            // Get, has and set for each of the two members give six method entries, plus two
            // member entries.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            // Obtained from the base class; every description below is created through it.
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // The double member is described as Java type double with schema type r8, and code 6
            // is used for it throughout.
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "double2", primal, null);
            // Getter adapters use kind 18 with {index, code} = {0, 6}. The ternary loads the class
            // only if cachedClass is still null.
            methods[0] = factory.createMethodMetadata("getDouble2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, 18, new int[] { 0, 6 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has adapters use kind 19 with just the index, and the boolean result is built
            // inline.
            methods[1] = factory.createMethodMetadata("hasDouble2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDouble2", primal, null), BusinessObject.createBoMethodAdapter((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "double2", primal, null);
            // Setter adapters use kind 22 with the getter's pair and the member tag as the single
            // input name.
            methods[2] = factory.createMethodMetadata("setDouble2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, 22, new int[] { 0, 6 }, new String[] { "double2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopydouble", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copydouble", primal, null), BusinessObject.createBoMethodAdapter((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopydouble", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopydouble", primal, null), BusinessObject.createBoMethodAdapter((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copydouble", primal, null);
            methods[5] = factory.createMethodMetadata("setCopydouble", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copydouble" }, null), null);
            primal = factory.createPrimalObjectMetadata("double", "r8", null);
            // Type code 6 and member index 0, the sixth argument, must agree with getDouble2 and
            // the "double2" tag entry.
            members[0] = factory.createPrimalMemberMetadata("double2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, primal, 6, 1, 1, 0, -1, "double2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The int member uses code 3 and index 1, matching getCopydouble.
            members[1] = factory.createPrimalMemberMetadata("copydouble", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copydoublereturn.cachedClass == null) ? (copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn")) : copydoublereturn.cachedClass, primal, 3, 1, 1, 1, -1, "copydouble"), null, false, false);
            // Assigned only after every entry is built, so an exception in an earlier factory call
            // leaves the field null and a later call retries.
            copydoublereturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copydoublereturn", "copydoublereturn", methods, members, null, false);
        }
        return copydoublereturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        // The same indices the accessors use as literals: 0 for the double member and 1 for the
        // int member.
        m_double2 = 0;
        m_copydouble = 1;
        s_memberCount = 2;
        TAG_double2 = "double2";
        TAG_copydouble = "copydouble";
        s_vectorCount = 0;
        // Initial capacity 2, one slot per member tag.
        s_elementsByTagName = new Hashtable(2);
        // The three names under which putBusinessObjectInfo receives this class, together with an
        // empty class array.
        final String[] tags = { "copydouble", "copydoublereturn", "com.valmeren.test.regression.typesafe.copydoublereturn" };
        final Class[] classes = new Class[0];
        Class clazz = copydoublereturn.cachedClass;
        if (clazz == null) {
            // Fills cachedClass, which retrieveMetadata then reuses.
            clazz = copydoublereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydoublereturn");
        }
        // Runs before the tag table is filled and before s_classElements is set, and neither is
        // passed to it.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // For example, a "copydouble" element maps to {1, -1, -1}, index 1, the int member,
        // matching m_copydouble.
        copydoublereturn.s_elementsByTagName.put("double2", new int[] { 0, -1, -1 });
        copydoublereturn.s_elementsByTagName.put("copydouble", new int[] { 1, -1, -1 });
        // Metadata is built by the first retrieveMetadata call, not here.
        copydoublereturn.s_metadata = null;
    }
}
