/*
 * Maps a single int result onto BusinessObject, with the getter, setter and has-method all on
 * member index 0 and type code 3. Class initialization registers three names for the class and
 * fills the table from tag to member index that every constructor call passes to the base class.
 * retrieveMetadata lazily describes the three methods and the one member to the metadata factory,
 * reusing the index, code and tag of the accessors. The value 0, the code 3 and the tag
 * "tablesize" must therefore stay consistent across the accessors, the metadata and the static
 * block.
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
 * Result of tablesize: an int member "tablesize" at index 0, read and written under the element
 * tag "tablesize".
 */
public class tablesizereturn extends BusinessObject {
    private static final int m_tablesize;
    private static final int s_memberCount;
    private static final String TAG_tablesize;
    private static final int s_vectorCount;
    /**
     * Tag "tablesize" to {0, -1, -1}, built in the static block and shared by all instances.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    /**
     * Null until a retrieveMetadata call finishes building.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "tablesize";
    /**
     * Loaded during class initialization, so retrieveMetadata always finds it set and only reads
     * it.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // Runs inside this class's own static initializer; the JVM hands the initializing
            // thread the Class without blocking.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public tablesizereturn() {
        // The member count 1 matches s_memberCount; the object tag and the member tag are the same
        // string.
        super("tablesize", 1, 0, tablesizereturn.s_classElements, tablesizereturn.s_elementsByTagName, false);
    }
    
    public int getTablesize() {
        // Code 3 goes with int members throughout these files; the getter adapter in
        // retrieveMetadata receives {0, 3} to match.
        return this.getMemberElementPrimal(0, 3).getInt();
    }
    
    public void setTablesize(final int value) {
        // Writes member 0 under "tablesize", the key that s_elementsByTagName holds for it.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "tablesize");
    }
    
    public boolean hasTablesize() {
        return this.hasMethod(0);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (tablesizereturn.s_metadata == null) {
            // Get, has and set for the single member, in that order.
            final IMethodMetadata[] methods = new IMethodMetadata[3];
            final IMemberMetadata[] members = new IMemberMetadata[1];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "tablesize", primal, null);
            // Kind 18 is the getter adapter kind here, with member index and type code.
            methods[0] = factory.createMethodMetadata("getTablesize", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((tablesizereturn.cachedClass == null) ? (tablesizereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tablesizereturn")) : tablesizereturn.cachedClass, 18, new int[] { 0, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Kind 19, the has-method adapter, takes the member index alone.
            methods[1] = factory.createMethodMetadata("hasTablesize", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasTablesize", primal, null), BusinessObject.createBoMethodAdapter((tablesizereturn.cachedClass == null) ? (tablesizereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tablesizereturn")) : tablesizereturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tablesize", primal, null);
            // Kind 22, the setter adapter, additionally takes the tag used by setTablesize.
            methods[2] = factory.createMethodMetadata("setTablesize", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((tablesizereturn.cachedClass == null) ? (tablesizereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tablesizereturn")) : tablesizereturn.cachedClass, 22, new int[] { 0, 3 }, new String[] { "tablesize" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Accessor with type code 3, member index 0, -1 and the tag, matching the tag table
            // entry and the accessors above.
            members[0] = factory.createPrimalMemberMetadata("tablesize", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((tablesizereturn.cachedClass == null) ? (tablesizereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tablesizereturn")) : tablesizereturn.cachedClass, primal, 3, 1, 1, 0, -1, "tablesize"), null, false, false);
            tablesizereturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.tablesizereturn", "tablesizereturn", methods, members, null, false);
        }
        return tablesizereturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_tablesize = 0;
        s_memberCount = 1;
        TAG_tablesize = "tablesize";
        s_vectorCount = 0;
        // Capacity 1, one slot per member.
        s_elementsByTagName = new Hashtable(1);
        // Element tag, simple class name and full class name, all registered for this class.
        final String[] tags = { "tablesize", "tablesizereturn", "com.valmeren.test.regression.typesafe.tablesizereturn" };
        final Class[] classes = new Class[0];
        Class clazz = tablesizereturn.cachedClass;
        if (clazz == null) {
            clazz = tablesizereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.tablesizereturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Looking up "tablesize" yields member index 0 in the first slot.
        tablesizereturn.s_elementsByTagName.put("tablesize", new int[] { 0, -1, -1 });
        // Explicitly null, so the first retrieveMetadata call builds the metadata.
        tablesizereturn.s_metadata = null;
    }
}
