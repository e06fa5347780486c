/*
 * Holds the two-value result of copyfloat as a BusinessObject: a float "float2" and an int
 * "copyfloat", stored by member index in the base class. The static initializer runs on first use
 * of the class. It fills the tag-to-index table and registers the class under three tag names
 * before any instance exists. The constructor then hands that table and the member counts to the
 * base class. Accessors address members only by index and a per-type code, and retrieveMetadata
 * repeats the same index, code and tag values when it builds the descriptors, so a change to any
 * member must be made in all of these places together.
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
 * Result of copyfloat: a float member "float2" at index 0 and an int member "copyfloat" at index
 * 1, read and written under the element tag "copyfloat".
 */
public class copyfloatreturn extends BusinessObject {
    /**
     * Member indices: 0 for float2 and 1 for copyfloat, matching the first value of each array in
     * s_elementsByTagName and the literal indices used by the accessors and metadata.
     */
    private static final int m_float2;
    private static final int m_copyfloat;
    /**
     * Two members and no vectors; these match the 2 and 0 the constructor passes to the base
     * class.
     */
    private static final int s_memberCount;
    private static final String TAG_float2;
    private static final String TAG_copyfloat;
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int array whose first entry is the member index; filled in the
     * static initializer and handed to every instance through the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty class list given to the base constructor; the static initializer also registers a
     * separate empty class array.
     */
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "copyfloat";
    /**
     * Set once in the static initializer, so every cache-or-load expression in retrieveMetadata
     * reuses it instead of calling loadClass again.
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
    
    public copyfloatreturn() {
        // Class initialization has finished before any constructor runs, so both static tables are
        // already filled; "copyfloat" is the same element tag as _TAG_NAME.
        super("copyfloat", 2, 0, copyfloatreturn.s_classElements, copyfloatreturn.s_elementsByTagName, false);
    }
    
    public float getFloat2() {
        // Index 0 selects float2; the code 5 is the same one given to this member's accessor and
        // adapters in retrieveMetadata, so change them together if the type changes.
        return this.getMemberElementPrimal(0, 5).getFloat();
    }
    
    public void setFloat2(final float value) {
        // The name "float2" is also the key in s_elementsByTagName and the parameter name in the
        // setFloat2 metadata, so a rename must touch all three.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "float2");
    }
    
    public boolean hasFloat2() {
        // The hasFloat2 adapter in retrieveMetadata passes this same single index, 0.
        return this.hasMethod(0);
    }
    
    public int getCopyfloat() {
        // Index 1 with code 3 reads the int member; the pair {1, 3} also appears in the
        // getCopyfloat and setCopyfloat adapters.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopyfloat(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copyfloat");
    }
    
    public boolean hasCopyfloat() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copyfloatreturn.s_metadata == null) {
            // Six method slots, a getter, has-method and setter for each of the two members, plus
            // two member slots; each slot is filled exactly once below.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // The primal variable is reassigned before each use, so every descriptor gets its own
            // type object, here a Java type name paired with a second type string.
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "float2", primal, null);
            // Getter adapters pass 18 and the pair {member index, type code}; {0, 5} here matches
            // getFloat2, with the OUT parameter as the return value.
            methods[0] = factory.createMethodMetadata("getFloat2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, 18, new int[] { 0, 5 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-method adapters pass 19 and only the member index, since no value type is
            // involved.
            methods[1] = factory.createMethodMetadata("hasFloat2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasFloat2", primal, null), BusinessObject.createBoMethodAdapter((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "float2", primal, null);
            // Setter adapters pass 22, the same {index, code} pair as the getter, and the name the
            // setter forwards to the base class.
            methods[2] = factory.createMethodMetadata("setFloat2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, 22, new int[] { 0, 5 }, new String[] { "float2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopyfloat", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copyfloat", primal, null), BusinessObject.createBoMethodAdapter((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopyfloat", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopyfloat", primal, null), BusinessObject.createBoMethodAdapter((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copyfloat", primal, null);
            methods[5] = factory.createMethodMetadata("setCopyfloat", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copyfloat" }, null), null);
            primal = factory.createPrimalObjectMetadata("float", "r4", null);
            // The accessor repeats the type code 5 and member index 0 used by getFloat2, followed
            // by the tag name "float2".
            members[0] = factory.createPrimalMemberMetadata("float2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, primal, 5, 1, 1, 0, -1, "float2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            members[1] = factory.createPrimalMemberMetadata("copyfloat", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copyfloatreturn.cachedClass == null) ? (copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn")) : copyfloatreturn.cachedClass, primal, 3, 1, 1, 1, -1, "copyfloat"), null, false, false);
            // Assigned only after both arrays are complete, so a failure part-way never leaves a
            // partly built descriptor in the cache.
            copyfloatreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copyfloatreturn", "copyfloatreturn", methods, members, null, false);
        }
        return copyfloatreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_float2 = 0;
        m_copyfloat = 1;
        s_memberCount = 2;
        TAG_float2 = "float2";
        TAG_copyfloat = "copyfloat";
        s_vectorCount = 0;
        // Sized for the two member tags added at the end of this block.
        s_elementsByTagName = new Hashtable(2);
        // Element tag, simple class name and fully qualified name, all three registered for this
        // class.
        final String[] tags = { "copyfloat", "copyfloatreturn", "com.valmeren.test.regression.typesafe.copyfloatreturn" };
        final Class[] classes = new Class[0];
        // cachedClass has no initializer and is still null here on first initialization, so
        // loadClass resolves the class by name and the result is cached for later use.
        Class clazz = copyfloatreturn.cachedClass;
        if (clazz == null) {
            clazz = copyfloatreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyfloatreturn");
        }
        // Because this runs during class initialization, any first use of the class, including
        // initializeClass or the constructor, performs the registration.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Keys are the same tag strings the setters pass; the first value, 0 or 1, is the member
        // index.
        copyfloatreturn.s_elementsByTagName.put("float2", new int[] { 0, -1, -1 });
        copyfloatreturn.s_elementsByTagName.put("copyfloat", new int[] { 1, -1, -1 });
        // Starts the cache empty so the first retrieveMetadata call builds the descriptors.
        copyfloatreturn.s_metadata = null;
    }
}
