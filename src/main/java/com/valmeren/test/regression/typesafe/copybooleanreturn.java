/*
 * Typed holder for a boolean "boolean2" at slot 0 and an int "copyboolean" at slot 1. It is
 * exchanged under the element tag "copyboolean", the same string as the int member's tag. Values
 * pass through the BusinessObject base class by slot and a primal code, 0 for boolean and 3 for
 * int. The accessors, method adapters and member accessors in retrieveMetadata all repeat these
 * codes. The static initializer sets the slot constants, registers three lookup names with no
 * element classes, and fills the tag dictionary shared by every instance; retrieveMetadata builds
 * the descriptions on first call.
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
 * Result of copyboolean: a boolean member "boolean2" at index 0 and an int member "copyboolean" at
 * index 1, read and written under the element tag "copyboolean".
 */
public class copybooleanreturn extends BusinessObject {
    /**
     * Slot numbers; the accessors and dictionary repeat them as literals, so all must change
     * together.
     */
    private static final int m_boolean2;
    private static final int m_copyboolean;
    private static final int s_memberCount;
    private static final String TAG_boolean2;
    private static final String TAG_copyboolean;
    private static final int s_vectorCount;
    /**
     * Keyed by member tag, each value an int triple starting with the slot; one shared instance
     * goes to every constructor.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    /**
     * Left non-final so retrieveMetadata can fill it later; starts at null.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "copyboolean";
    /**
     * Holds this class's Class object, loaded on demand after a null check.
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
    
    public copybooleanreturn() {
        // Tag "copyboolean", two members, no vectors and the shared static tables, which are
        // already filled when any constructor runs.
        super("copyboolean", 2, 0, copybooleanreturn.s_classElements, copybooleanreturn.s_elementsByTagName, false);
    }
    
    public boolean getBoolean2() {
        // Code 0 pairs with boolean, matching {0, 0} in the getBoolean2 adapter and the 0 in the
        // boolean2 member accessor.
        return this.getMemberElementPrimal(0, 0).getBoolean();
    }
    
    public void setBoolean2(final boolean value) {
        // The boolean overload of PrimalVal.getInstance is chosen; the tag matches the slot-0
        // dictionary key.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "boolean2");
    }
    
    public boolean hasBoolean2() {
        // Checks slot 0 only.
        return this.hasMethod(0);
    }
    
    public int getCopyboolean() {
        // Code 3 pairs with int, as in the adapters' {1, 3} and the 3 in the copyboolean member
        // accessor; changing the member's type means changing all of them.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopyboolean(final int value) {
        // The int overload of PrimalVal.getInstance is chosen; the tag "copyboolean" is the slot-1
        // dictionary key.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copyboolean");
    }
    
    public boolean hasCopyboolean() {
        // Checks slot 1 only.
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copybooleanreturn.s_metadata == null) {
            // Builds six method entries, get, has and set for each member in that order, followed
            // by two member entries.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // Boolean values use the "boolean"/"boolean" pair, and int values the "int"/"i4" pair.
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "boolean2", primal, null);
            methods[0] = factory.createMethodMetadata("getBoolean2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, 18, new int[] { 0, 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has methods return a boolean out parameter; their adapter code is 19 and their array
            // holds only the slot.
            methods[1] = factory.createMethodMetadata("hasBoolean2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasBoolean2", primal, null), BusinessObject.createBoMethodAdapter((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "boolean2", primal, null);
            // Setter adapters use code 22 and also carry the member name.
            methods[2] = factory.createMethodMetadata("setBoolean2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, 22, new int[] { 0, 0 }, new String[] { "boolean2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Getter adapter code 18 with {slot 1, int code 3}.
            methods[3] = factory.createMethodMetadata("getCopyboolean", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copyboolean", primal, null), BusinessObject.createBoMethodAdapter((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopyboolean", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopyboolean", primal, null), BusinessObject.createBoMethodAdapter((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copyboolean", primal, null);
            methods[5] = factory.createMethodMetadata("setCopyboolean", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copyboolean" }, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Accessor arguments after primal: code 0, then 1, 1, slot 0, -1 and the tag.
            members[0] = factory.createPrimalMemberMetadata("boolean2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, primal, 0, 1, 1, 0, -1, "boolean2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // Same layout as the previous member, with code 3 and slot 1.
            members[1] = factory.createPrimalMemberMetadata("copyboolean", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copybooleanreturn.cachedClass == null) ? (copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn")) : copybooleanreturn.cachedClass, primal, 3, 1, 1, 1, -1, "copyboolean"), null, false, false);
            // Registers the description under the qualified and the simple class name.
            copybooleanreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copybooleanreturn", "copybooleanreturn", methods, members, null, false);
        }
        return copybooleanreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        // Slot constants are set first, then the dictionary is created before any entry is put
        // into it.
        m_boolean2 = 0;
        m_copyboolean = 1;
        s_memberCount = 2;
        TAG_boolean2 = "boolean2";
        TAG_copyboolean = "copyboolean";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // "copyboolean" serves both as this class's element tag and, in the dictionary, as the int
        // member's key.
        final String[] tags = { "copyboolean", "copybooleanreturn", "com.valmeren.test.regression.typesafe.copybooleanreturn" };
        // Neither member is a business object, so no element classes are registered.
        final Class[] classes = new Class[0];
        // Class.forName on a class that the same thread is still initializing returns it at once,
        // with no recursion.
        Class clazz = copybooleanreturn.cachedClass;
        if (clazz == null) {
            clazz = copybooleanreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybooleanreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Entries are {slot, -1, -1}, two in total, matching the Hashtable's initial capacity of
        // 2.
        copybooleanreturn.s_elementsByTagName.put("boolean2", new int[] { 0, -1, -1 });
        copybooleanreturn.s_elementsByTagName.put("copyboolean", new int[] { 1, -1, -1 });
        // Clears the cache so the first retrieveMetadata call builds it.
        copybooleanreturn.s_metadata = null;
    }
}
