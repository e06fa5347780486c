/*
 * Holds the two-value result of copylong as a BusinessObject: two int members, "long2" at index 0
 * and "copylong" at index 1, stored by index in the base class. On first use of the class, the
 * static initializer builds the tag-to-index table and registers the class under three tags. After
 * that, the constructor passes the table and the member counts to the base class. The accessors
 * reach members only through an index and a type code. retrieveMetadata lazily describes the six
 * accessors and two members using those same indices, codes and tag names, so any change to a
 * member must be made consistently in each place.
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
 * Result of copylong: an int member "long2" at index 0 and an int member "copylong" at index 1,
 * read and written under the element tag "copylong".
 */
public class copylongreturn extends BusinessObject {
    /**
     * Member indices 0 and 1, matching the first value of each table entry and the literal indices
     * in accessors and metadata.
     */
    private static final int m_long2;
    private static final int m_copylong;
    /**
     * Match the 2 members and 0 vectors passed to the base constructor.
     */
    private static final int s_memberCount;
    private static final String TAG_long2;
    private static final String TAG_copylong;
    private static final int s_vectorCount;
    /**
     * Tag-to-index table filled once in the static initializer and shared by every instance via
     * the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty class list given to the base constructor.
     */
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "copylong";
    /**
     * Filled in the static initializer, so later cache-or-load expressions in retrieveMetadata
     * reuse it.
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
    
    public copylongreturn() {
        // Both static tables are complete before this runs; "copylong" is the same tag as
        // _TAG_NAME.
        super("copylong", 2, 0, copylongreturn.s_classElements, copylongreturn.s_elementsByTagName, false);
    }
    
    public int getLong2() {
        // Index 0 with code 3 and getInt; the same {0, 3} pair appears in the getLong2 and
        // setLong2 adapters and in this member's accessor.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void setLong2(final int value) {
        // "long2" is also the table key and the setLong2 parameter name, so a rename must change
        // all three.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "long2");
    }
    
    public boolean hasLong2() {
        // Matches the single index {0} in the hasLong2 adapter.
        return this.hasMethod(0);
    }
    
    public int getCopylong() {
        // Both members use code 3, so the index alone, 1 here, separates them.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopylong(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copylong");
    }
    
    public boolean hasCopylong() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copylongreturn.s_metadata == null) {
            // Six method slots, a getter, has-method and setter per member, and two member slots,
            // each filled once below.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // Both members are described as "int"/"i4", in step with the int getters and setters;
            // primal is reassigned before each use, so no descriptor is shared.
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "long2", primal, null);
            // Getter adapters pass 18 and {member index, type code}, here {0, 3}, with the OUT
            // parameter carrying the result.
            methods[0] = factory.createMethodMetadata("getLong2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-method adapters pass 19 and only the member index.
            methods[1] = factory.createMethodMetadata("hasLong2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasLong2", primal, null), BusinessObject.createBoMethodAdapter((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "long2", primal, null);
            // Setter adapters pass 22, the getter's {index, code} pair and the name that setLong2
            // forwards.
            methods[2] = factory.createMethodMetadata("setLong2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "long2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopylong", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copylong", primal, null), BusinessObject.createBoMethodAdapter((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopylong", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopylong", primal, null), BusinessObject.createBoMethodAdapter((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copylong", primal, null);
            methods[5] = factory.createMethodMetadata("setCopylong", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copylong" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The accessor repeats code 3 and index 0 used by the long2 methods, then the tag
            // "long2".
            members[0] = factory.createPrimalMemberMetadata("long2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, primal, 3, 1, 1, 0, -1, "long2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            members[1] = factory.createPrimalMemberMetadata("copylong", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copylongreturn.cachedClass == null) ? (copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn")) : copylongreturn.cachedClass, primal, 3, 1, 1, 1, -1, "copylong"), null, false, false);
            // Assigned only after both arrays are complete, so a failure part-way caches nothing
            // partly built.
            copylongreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copylongreturn", "copylongreturn", methods, members, null, false);
        }
        return copylongreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_long2 = 0;
        m_copylong = 1;
        s_memberCount = 2;
        TAG_long2 = "long2";
        TAG_copylong = "copylong";
        s_vectorCount = 0;
        // Capacity for the two member tags added at the end of this block.
        s_elementsByTagName = new Hashtable(2);
        // Element tag, simple class name and fully qualified name, all registered for this class.
        final String[] tags = { "copylong", "copylongreturn", "com.valmeren.test.regression.typesafe.copylongreturn" };
        final Class[] classes = new Class[0];
        // cachedClass has no initializer, so it is null on first initialization and loadClass
        // resolves the class by name.
        Class clazz = copylongreturn.cachedClass;
        if (clazz == null) {
            clazz = copylongreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copylongreturn");
        }
        // Done during class initialization, so any first use of the class, including
        // initializeClass, triggers the registration.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Keys are the tags passed by the setters; the first value is the member index.
        copylongreturn.s_elementsByTagName.put("long2", new int[] { 0, -1, -1 });
        copylongreturn.s_elementsByTagName.put("copylong", new int[] { 1, -1, -1 });
        // The cache starts empty, so retrieveMetadata builds the descriptors on its first call.
        copylongreturn.s_metadata = null;
    }
}
