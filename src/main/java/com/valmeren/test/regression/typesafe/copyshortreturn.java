/*
 * Holds the two-value result of copyshort as a BusinessObject: a short "short2" at index 0 and an
 * int "copyshort" at index 1, stored by index in the base class. Class initialization builds the
 * tag-to-index table and registers the class under three tags. The constructor then passes that
 * table and the member counts to the base class. Accessors reach each member through an index and
 * a type code, 2 for the short member and 3 for the int one. retrieveMetadata lazily repeats these
 * indices, codes and names when describing the six methods and two members, so all copies have to
 * change together.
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
 * Result of copyshort: a short member "short2" at index 0 and an int member "copyshort" at index
 * 1, read and written under the element tag "copyshort".
 */
public class copyshortreturn extends BusinessObject {
    /**
     * Member indices 0 and 1, matching the first value of each table entry and the literal indices
     * in accessors and metadata.
     */
    private static final int m_short2;
    private static final int m_copyshort;
    /**
     * Match the 2 members and 0 vectors passed to the base constructor.
     */
    private static final int s_memberCount;
    private static final String TAG_short2;
    private static final String TAG_copyshort;
    private static final int s_vectorCount;
    /**
     * Tag-to-index table built once in the static initializer and shared by every instance through
     * the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty class list given to the base constructor.
     */
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "copyshort";
    /**
     * Filled by the static initializer, so the cache-or-load expressions in retrieveMetadata reuse
     * it.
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
    
    public copyshortreturn() {
        // Both static tables are complete before this runs; "copyshort" is the same tag as
        // _TAG_NAME.
        super("copyshort", 2, 0, copyshortreturn.s_classElements, copyshortreturn.s_elementsByTagName, false);
    }
    
    public short getShort2() {
        // Index 0 with code 2 and getShort; the pair {0, 2} is repeated in the getShort2 and
        // setShort2 adapters and this member's accessor.
        return this.getMemberElementPrimal(0, 2).getShort();
    }
    
    public void setShort2(final short value) {
        // "short2" is also the table key and the setShort2 parameter name, so a rename must touch
        // all three.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "short2");
    }
    
    public boolean hasShort2() {
        // Matches the single index {0} in the hasShort2 adapter.
        return this.hasMethod(0);
    }
    
    public int getCopyshort() {
        // Unlike short2, this member uses code 3 and getInt, matching its "int"/"i4" descriptors.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopyshort(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copyshort");
    }
    
    public boolean hasCopyshort() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copyshortreturn.s_metadata == null) {
            // Six method slots, a getter, has-method and setter per member, plus two member slots,
            // each filled once below.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // short2 is described as "short"/"i2" and copyshort as "int"/"i4"; primal is
            // reassigned before each use, so no descriptor is shared.
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "short2", primal, null);
            // Getter adapters pass 18 and {member index, type code}, here {0, 2}, with the OUT
            // parameter carrying the result.
            methods[0] = factory.createMethodMetadata("getShort2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, 18, new int[] { 0, 2 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-method adapters pass 19 and only the member index.
            methods[1] = factory.createMethodMetadata("hasShort2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasShort2", primal, null), BusinessObject.createBoMethodAdapter((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "short2", primal, null);
            // Setter adapters pass 22, the getter's {index, code} pair and the name that setShort2
            // forwards.
            methods[2] = factory.createMethodMetadata("setShort2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, 22, new int[] { 0, 2 }, new String[] { "short2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopyshort", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copyshort", primal, null), BusinessObject.createBoMethodAdapter((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopyshort", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopyshort", primal, null), BusinessObject.createBoMethodAdapter((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copyshort", primal, null);
            methods[5] = factory.createMethodMetadata("setCopyshort", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copyshort" }, null), null);
            primal = factory.createPrimalObjectMetadata("short", "i2", null);
            // The accessor repeats code 2 and index 0 from the short2 methods, then the tag
            // "short2".
            members[0] = factory.createPrimalMemberMetadata("short2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, primal, 2, 1, 1, 0, -1, "short2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Here code 3 and index 1 match getCopyshort, not the short code used for member 0.
            members[1] = factory.createPrimalMemberMetadata("copyshort", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copyshortreturn.cachedClass == null) ? (copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn")) : copyshortreturn.cachedClass, primal, 3, 1, 1, 1, -1, "copyshort"), null, false, false);
            // Set only after both arrays are filled, so a failure part-way leaves no partly built
            // descriptor cached.
            copyshortreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copyshortreturn", "copyshortreturn", methods, members, null, false);
        }
        return copyshortreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_short2 = 0;
        m_copyshort = 1;
        s_memberCount = 2;
        TAG_short2 = "short2";
        TAG_copyshort = "copyshort";
        s_vectorCount = 0;
        // Capacity for the two member tags added at the end of this block.
        s_elementsByTagName = new Hashtable(2);
        // Element tag, simple class name and fully qualified name, all registered for this class.
        final String[] tags = { "copyshort", "copyshortreturn", "com.valmeren.test.regression.typesafe.copyshortreturn" };
        final Class[] classes = new Class[0];
        // cachedClass has no initializer, so on first initialization it is null and loadClass
        // resolves the class by name.
        Class clazz = copyshortreturn.cachedClass;
        if (clazz == null) {
            clazz = copyshortreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyshortreturn");
        }
        // Runs during class initialization, so the first use of the class, including
        // initializeClass, performs the registration.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Keys are the tags the setters pass; the first value is the member index.
        copyshortreturn.s_elementsByTagName.put("short2", new int[] { 0, -1, -1 });
        copyshortreturn.s_elementsByTagName.put("copyshort", new int[] { 1, -1, -1 });
        // The cache starts empty, so the first retrieveMetadata call builds the descriptors.
        copyshortreturn.s_metadata = null;
    }
}
