/*
 * Holds the two-value result of copyint as a BusinessObject: two int members, "int2" at index 0
 * and "copyint" at index 1, stored by index in the base class. Class initialization fills the
 * tag-to-index table and registers the class under three tags before the constructor passes that
 * table and the member counts to the base class. Getters, setters and has-methods use only a
 * member index and a type code, and retrieveMetadata repeats those indices, codes and tag names
 * when it builds descriptors for the six methods and two members. A change to any member's index,
 * tag or type must be mirrored in all of these places.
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
 * Result of copyint: an int member "int2" at index 0 and an int member "copyint" at index 1, read
 * and written under the element tag "copyint".
 */
public class copyintreturn extends BusinessObject {
    /**
     * Member indices 0 and 1, matching the first value of each table entry and the literal indices
     * in accessors and metadata.
     */
    private static final int m_int2;
    private static final int m_copyint;
    /**
     * These counts match the 2 members and 0 vectors passed to the base constructor.
     */
    private static final int s_memberCount;
    private static final String TAG_int2;
    private static final String TAG_copyint;
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int array whose first entry is the member index; built once in
     * the static initializer and shared with every instance.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty class list given to the base constructor.
     */
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "copyint";
    /**
     * Filled in the static initializer, so the cache-or-load expressions in retrieveMetadata reuse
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
    
    public copyintreturn() {
        // Static tables are complete before any constructor runs; "copyint" is the same element
        // tag as _TAG_NAME.
        super("copyint", 2, 0, copyintreturn.s_classElements, copyintreturn.s_elementsByTagName, false);
    }
    
    public int getInt2() {
        // Index 0 with code 3; the same pair {0, 3} is used by the getInt2 and setInt2 adapters
        // and by this member's accessor.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void setInt2(final int value) {
        // "int2" is also the key in s_elementsByTagName and the setInt2 parameter name, so a
        // rename must change all three.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "int2");
    }
    
    public boolean hasInt2() {
        // Matches the single index {0} in the hasInt2 adapter.
        return this.hasMethod(0);
    }
    
    public int getCopyint() {
        // Both members here use code 3, so only the index, 1, tells the two apart.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopyint(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copyint");
    }
    
    public boolean hasCopyint() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copyintreturn.s_metadata == null) {
            // One getter, has-method and setter per member gives six method slots; two member
            // slots follow.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // int2 is described with the type strings "int"/"int", while copyint uses "int"/"i4";
            // each descriptor is created separately because primal is reassigned before every use.
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "int2", primal, null);
            // Getter adapters pass 18 and {member index, type code}, here {0, 3}, with the OUT
            // parameter as the returned value.
            methods[0] = factory.createMethodMetadata("getInt2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-method adapters pass 19 and only the member index.
            methods[1] = factory.createMethodMetadata("hasInt2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasInt2", primal, null), BusinessObject.createBoMethodAdapter((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "int2", primal, null);
            // Setter adapters pass 22, the getter's {index, code} pair and the name forwarded by
            // setInt2.
            methods[2] = factory.createMethodMetadata("setInt2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "int2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopyint", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copyint", primal, null), BusinessObject.createBoMethodAdapter((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopyint", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopyint", primal, null), BusinessObject.createBoMethodAdapter((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copyint", primal, null);
            methods[5] = factory.createMethodMetadata("setCopyint", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copyint" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "int", null);
            // The accessor repeats code 3 and index 0 from the int2 methods, then the tag "int2".
            members[0] = factory.createPrimalMemberMetadata("int2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, primal, 3, 1, 1, 0, -1, "int2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            members[1] = factory.createPrimalMemberMetadata("copyint", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copyintreturn.cachedClass == null) ? (copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn")) : copyintreturn.cachedClass, primal, 3, 1, 1, 1, -1, "copyint"), null, false, false);
            // Set only after both arrays are filled, so a failure part-way leaves nothing partly
            // built in the cache.
            copyintreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copyintreturn", "copyintreturn", methods, members, null, false);
        }
        return copyintreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_int2 = 0;
        m_copyint = 1;
        s_memberCount = 2;
        TAG_int2 = "int2";
        TAG_copyint = "copyint";
        s_vectorCount = 0;
        // Capacity for the two member tags added at the end of this block.
        s_elementsByTagName = new Hashtable(2);
        // Element tag, simple class name and fully qualified name, all registered for this class.
        final String[] tags = { "copyint", "copyintreturn", "com.valmeren.test.regression.typesafe.copyintreturn" };
        final Class[] classes = new Class[0];
        // cachedClass has no initializer, so on first initialization it is null and loadClass
        // resolves this class by name.
        Class clazz = copyintreturn.cachedClass;
        if (clazz == null) {
            clazz = copyintreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copyintreturn");
        }
        // Runs during class initialization, so the first use of the class, even the empty
        // initializeClass, performs the registration.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Keys are the tags the setters pass; the first value is the member index.
        copyintreturn.s_elementsByTagName.put("int2", new int[] { 0, -1, -1 });
        copyintreturn.s_elementsByTagName.put("copyint", new int[] { 1, -1, -1 });
        // Leaves the cache empty so retrieveMetadata builds the descriptors on its first call.
        copyintreturn.s_metadata = null;
    }
}
