/*
 * Typed business-object holder for two byte values, "_byte" at slot 0 and "bytereturninout" at
 * slot 1, stored in and read from the BusinessObject base class by slot index. The static
 * initializer sets the slot constants and registers the class under three lookup names. It also
 * fills the tag-to-slot dictionary that every constructor hands to the base class. Each accessor
 * passes its slot together with the code 1, which this class pairs with byte everywhere.
 * retrieveMetadata separately describes the six accessors and two members through the metadata
 * factory, using adapters bound to this class.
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
 * Result of bytereturninout: a byte member "_byte" at index 0 and a byte member "bytereturninout"
 * at index 1, read and written under the element tag "bytereturninout".
 */
public class bytereturninoutreturn extends BusinessObject {
    /**
     * Changing a slot means editing these constants, the literal indices in the accessors, the
     * dictionary entries and the metadata arrays together.
     */
    private static final int m__byte;
    private static final int m_bytereturninout;
    /**
     * Equals the member count 2 given to the base constructor.
     */
    private static final int s_memberCount;
    private static final String TAG__byte;
    private static final String TAG_bytereturninout;
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int triple whose first value is the slot; one shared instance is
     * passed to every constructor call.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    /**
     * Left non-final so retrieveMetadata can fill it on first use; the static initializer starts
     * it at null.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "bytereturninout";
    /**
     * Holds this class's Class object; every use tests it for null and loads it on demand.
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
    
    public bytereturninoutreturn() {
        // By the time any constructor runs, the static initializer has finished, so the shared
        // tables passed here are already filled: tag, two members, no vectors.
        super("bytereturninout", 2, 0, bytereturninoutreturn.s_classElements, bytereturninoutreturn.s_elementsByTagName, false);
    }
    
    public byte get_byte() {
        // Reads slot 0 as a primal and narrows it with getByte; the same code 1 appears in the
        // get_byte adapter {0, 1} and the slot-0 member accessor.
        return this.getMemberElementPrimal(0, 1).getByte();
    }
    
    public void set_byte(final byte value) {
        // The trailing tag must match the dictionary key for slot 0.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_byte");
    }
    
    public boolean has_byte() {
        // Checks slot 0 only; the has_byte adapter binds to the same slot with the array {0}.
        return this.hasMethod(0);
    }
    
    public byte getBytereturninout() {
        // Slot 1 with byte code 1, matching the adapter array {1, 1}.
        return this.getMemberElementPrimal(1, 1).getByte();
    }
    
    public void setBytereturninout(final byte value) {
        // Tag "bytereturninout" matches the slot-1 dictionary key.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "bytereturninout");
    }
    
    public boolean hasBytereturninout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (bytereturninoutreturn.s_metadata == null) {
            // Each method entry names the accessor, its in or out parameters, and an adapter built
            // from this class, an operation code and {slot, primal code}. Codes 18, 19 and 22
            // accompany getters, has methods and setters respectively.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // primal is reassigned before every use, so each parameter and member gets its own
            // "byte"/"i1" or "boolean" description.
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_byte", primal, null);
            methods[0] = factory.createMethodMetadata("get_byte", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, 18, new int[] { 0, 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // A has method takes no input and reports through a boolean out parameter; its adapter
            // gets only the slot.
            methods[1] = factory.createMethodMetadata("has_byte", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_byte", primal, null), BusinessObject.createBoMethodAdapter((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_byte", primal, null);
            // Setters also pass the member name in a String array, the same tag their Java setter
            // hands to the base class.
            methods[2] = factory.createMethodMetadata("set_byte", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, 22, new int[] { 0, 1 }, new String[] { "_byte" }, null), null);
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            methods[3] = factory.createMethodMetadata("getBytereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "bytereturninout", primal, null), BusinessObject.createBoMethodAdapter((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, 18, new int[] { 1, 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasBytereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasBytereturninout", primal, null), BusinessObject.createBoMethodAdapter((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "bytereturninout", primal, null);
            methods[5] = factory.createMethodMetadata("setBytereturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, 22, new int[] { 1, 1 }, new String[] { "bytereturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            // After primal, the accessor takes the byte code 1, two 1s, the slot (0 here, 1 for
            // the next member), -1 and the tag.
            members[0] = factory.createPrimalMemberMetadata("_byte", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, primal, 1, 1, 1, 0, -1, "_byte"), null, false, false);
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            members[1] = factory.createPrimalMemberMetadata("bytereturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((bytereturninoutreturn.cachedClass == null) ? (bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn")) : bytereturninoutreturn.cachedClass, primal, 1, 1, 1, 1, -1, "bytereturninout"), null, false, false);
            // Registers the description under both the qualified and the simple class name.
            bytereturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.bytereturninoutreturn", "bytereturninoutreturn", methods, members, null, false);
        }
        return bytereturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        // Slot constants come first; the dictionary must exist before entries are put into it.
        m__byte = 0;
        m_bytereturninout = 1;
        s_memberCount = 2;
        TAG__byte = "_byte";
        TAG_bytereturninout = "bytereturninout";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // Three lookup names, the element tag, the simple name and the qualified name, are
        // registered for this class.
        final String[] tags = { "bytereturninout", "bytereturninoutreturn", "com.valmeren.test.regression.typesafe.bytereturninoutreturn" };
        // Neither member is itself a business object, so no element classes are registered.
        final Class[] classes = new Class[0];
        // Class.forName on a class that the same thread is still initializing returns it at once,
        // so loading itself here does not recurse.
        Class clazz = bytereturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = bytereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.bytereturninoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Each entry is {slot, -1, -1}, two entries in total, matching the Hashtable's initial
        // capacity of 2.
        bytereturninoutreturn.s_elementsByTagName.put("_byte", new int[] { 0, -1, -1 });
        bytereturninoutreturn.s_elementsByTagName.put("bytereturninout", new int[] { 1, -1, -1 });
        // Clears the cache so the first retrieveMetadata call builds it.
        bytereturninoutreturn.s_metadata = null;
    }
}
