/*
 * Holds the two values of a copybyte result, a byte and an int, as a BusinessObject whose members
 * the base class stores by index. The static initializer runs before any instance exists. It fills
 * the tag-to-index table and the empty class-element array that every constructor hands to the
 * superclass, and it registers the class under three names. Each typed getter, setter and
 * has-method forwards a fixed member index to an inherited helper, and each getter also forwards a
 * type code. retrieveMetadata describes the same six accessors and two members through the
 * metadata factory, builds them on demand and keeps the result in a static field.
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
 * Result of copybyte: a byte member "byte2" at index 0 and an int member "copybyte" at index 1,
 * read and written under the element tag "copybyte".
 */
public class copybytereturn extends BusinessObject {
    /**
     * Index of the byte member. The accessors below use the literal 0 rather than this constant,
     * so both must change together.
     */
    private static final int m_byte2;
    private static final int m_copybyte;
    /**
     * Two members, the same count the constructor passes as its second argument and the number of
     * entries in s_elementsByTagName and in the members metadata array.
     */
    private static final int s_memberCount;
    private static final String TAG_byte2;
    private static final String TAG_copybyte;
    /**
     * No vector members. This matches the constructor's third argument of 0.
     */
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int array whose first entry is the member index, for example
     * "byte2" to {0, -1, -1}. It is filled once in the static initializer and shared by every
     * instance through the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty array, assigned in the static initializer and shared by every instance through the
     * constructor.
     */
    private static final Class s_classElements[];
    /**
     * Not final, so retrieveMetadata can fill it lazily. It stays null until the first call that
     * completes.
     */
    private static IBusinessObjectMetadata s_metadata;
    /**
     * Same string as the constructor's element tag and the first registered tag. It is also the
     * tag of the int member.
     */
    static final String _TAG_NAME = "copybyte";
    /**
     * Set by the static initializer. Calling retrieveMetadata first initializes this class, so the
     * null checks there find the field already filled.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // Class.forName initializes the named class, but here it names this class, which the
            // same thread is already initializing, so the static block does not run a second time.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public copybytereturn() {
        // The JVM finishes the static initializer before any constructor runs, so s_classElements
        // and s_elementsByTagName are filled by then. The arguments 2 and 0 match s_memberCount
        // and s_vectorCount.
        super("copybyte", 2, 0, copybytereturn.s_classElements, copybytereturn.s_elementsByTagName, false);
    }
    
    public byte getByte2() {
        // Index 0 selects the byte member. The second argument, 1, is the same code given to this
        // member's accessor and to the getByte2 and setByte2 adapters in retrieveMetadata, so a
        // change here must be made there too.
        return this.getMemberElementPrimal(0, 1).getByte();
    }
    
    public void setByte2(final byte value) {
        // The value is boxed through PrimalVal and stored at index 0 with the tag "byte2", the key
        // that maps to index 0 in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "byte2");
    }
    
    public boolean hasByte2() {
        // Passes only the member index; the result comes entirely from the inherited hasMethod.
        return this.hasMethod(0);
    }
    
    public int getCopybyte() {
        // Index 1 with code 3, the same pair given to the getCopybyte and setCopybyte adapters.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopybyte(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copybyte");
    }
    
    public boolean hasCopybyte() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copybytereturn.s_metadata == null) {
            // Six method entries, three per member (get, has, set), and two member entries, one
            // per member index.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            // The factory comes from the base class, and every metadata object below is created
            // through it.
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // A fresh primal description is made for each entry that uses it. The byte member is
            // described as Java type byte with schema type i1.
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "byte2", primal, null);
            // Getter adapters use kind 18 and carry the {index, code} pair {0, 1} that getByte2
            // uses. The ternary loads the class only if cachedClass is still null.
            methods[0] = factory.createMethodMetadata("getByte2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, 18, new int[] { 0, 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-method adapters use kind 19 and carry only the member index. The boolean result
            // parameter is built inline instead of through the parameter variable.
            methods[1] = factory.createMethodMetadata("hasByte2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasByte2", primal, null), BusinessObject.createBoMethodAdapter((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "byte2", primal, null);
            // Setter adapters use kind 22, the same {index, code} pair as the getter, and the
            // member tag as the single input name, matching the SCOPE_IN parameter.
            methods[2] = factory.createMethodMetadata("setByte2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, 22, new int[] { 0, 1 }, new String[] { "byte2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopybyte", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copybyte", primal, null), BusinessObject.createBoMethodAdapter((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopybyte", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopybyte", primal, null), BusinessObject.createBoMethodAdapter((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copybyte", primal, null);
            methods[5] = factory.createMethodMetadata("setCopybyte", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copybyte" }, null), null);
            primal = factory.createPrimalObjectMetadata("byte", "i1", null);
            // The accessor gets type code 1 again and, as its sixth argument, member index 0. Keep
            // these in step with getByte2 and the "byte2" entry of s_elementsByTagName.
            members[0] = factory.createPrimalMemberMetadata("byte2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, primal, 1, 1, 1, 0, -1, "byte2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The int member follows the same pattern with type code 3 and member index 1.
            members[1] = factory.createPrimalMemberMetadata("copybyte", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copybytereturn.cachedClass == null) ? (copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn")) : copybytereturn.cachedClass, primal, 3, 1, 1, 1, -1, "copybyte"), null, false, false);
            // Assigned last, so an exception from any earlier factory call leaves s_metadata null.
            // The qualified and short class names passed here also appear among the registered
            // tags.
            copybytereturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copybytereturn", "copybytereturn", methods, members, null, false);
        }
        return copybytereturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        // The values are assigned in the static block rather than at declaration, and they equal
        // the literal indices used in the accessors.
        m_byte2 = 0;
        m_copybyte = 1;
        s_memberCount = 2;
        TAG_byte2 = "byte2";
        TAG_copybyte = "copybyte";
        s_vectorCount = 0;
        // Initial capacity 2 for the two member tags put below.
        s_elementsByTagName = new Hashtable(2);
        // The element tag, the short class name and the qualified class name, passed together to
        // putBusinessObjectInfo with an empty class array.
        final String[] tags = { "copybyte", "copybytereturn", "com.valmeren.test.regression.typesafe.copybytereturn" };
        final Class[] classes = new Class[0];
        Class clazz = copybytereturn.cachedClass;
        if (clazz == null) {
            // Fills cachedClass, which retrieveMetadata later reads instead of loading the class
            // again.
            clazz = copybytereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copybytereturn");
        }
        // This call runs before the tag table is filled and before s_classElements is assigned,
        // and neither is passed to it.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // For example, an element tagged "copybyte" maps to {1, -1, -1}, that is index 1, the int
        // member, matching m_copybyte.
        copybytereturn.s_elementsByTagName.put("byte2", new int[] { 0, -1, -1 });
        copybytereturn.s_elementsByTagName.put("copybyte", new int[] { 1, -1, -1 });
        // The explicit null leaves the metadata to be built by the first retrieveMetadata call.
        copybytereturn.s_metadata = null;
    }
}
