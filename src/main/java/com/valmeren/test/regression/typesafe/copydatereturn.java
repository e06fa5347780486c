/*
 * Holds the two values of a copydate result, a date held as a String and an int, as a
 * BusinessObject whose members the base class stores by index. The static initializer must run
 * before any instance exists. It builds the table from member tag to index and the empty
 * class-element array that the constructor passes on, and it registers the class under its element
 * tag, short name and qualified name. Each typed accessor forwards a fixed member index, and each
 * getter a type code, to inherited helpers. retrieveMetadata repeats the same indices and codes in
 * the factory-built description it caches.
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
 * Result of copydate: a String member "date2" at index 0 and an int member "copydate" at index 1,
 * read and written under the element tag "copydate".
 */
public class copydatereturn extends BusinessObject {
    /**
     * Index of the date member, 0. The accessors use the literal 0, so both must change together.
     */
    private static final int m_date2;
    private static final int m_copydate;
    /**
     * Two members, the count the constructor passes and the number of entries in
     * s_elementsByTagName and in the members metadata array.
     */
    private static final int s_memberCount;
    private static final String TAG_date2;
    private static final String TAG_copydate;
    /**
     * Zero vector members, matching the constructor's third argument.
     */
    private static final int s_vectorCount;
    /**
     * Maps tag to {index, -1, -1}: "date2" gives index 0 and "copydate" gives index 1. It is
     * filled once in the static initializer and shared by every instance.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty array, assigned in the static block and handed to the superclass by every constructor.
     */
    private static final Class s_classElements[];
    /**
     * Left non-final so retrieveMetadata can fill it lazily. It is null until the first call that
     * completes.
     */
    private static IBusinessObjectMetadata s_metadata;
    /**
     * Equals the constructor's element tag and the first registered tag, and also the int member's
     * tag.
     */
    static final String _TAG_NAME = "copydate";
    /**
     * Filled by the static initializer, so the null checks in retrieveMetadata, which cannot run
     * before that initializer, find it already set.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // This names the class being initialized, so in this thread forName does not start its
            // static block again.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public copydatereturn() {
        // The static initializer has already filled both shared structures when this runs. The
        // arguments 2 and 0 equal s_memberCount and s_vectorCount.
        super("copydate", 2, 0, copydatereturn.s_classElements, copydatereturn.s_elementsByTagName, false);
    }
    
    public String getDate2() {
        // Index 0 with code 7, the same code given to the date member's accessor and to the
        // getDate2 and setDate2 adapters, so the value is read back as a String.
        return this.getMemberElementPrimal(0, 7).getString();
    }
    
    public void setDate2(final String value) {
        // The String is boxed through PrimalVal and stored at index 0 under the tag "date2".
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "date2");
    }
    
    public boolean hasDate2() {
        // Delegates on member index 0 alone; the result comes from the inherited hasMethod.
        return this.hasMethod(0);
    }
    
    public int getCopydate() {
        // Index 1 with code 3, matching the getCopydate and setCopydate adapters and the int
        // member's accessor.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopydate(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copydate");
    }
    
    public boolean hasCopydate() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copydatereturn.s_metadata == null) {
            // Three method entries per member (get, has, set) give six, plus one member entry per
            // index.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            // All metadata objects below come from this factory, obtained from the base class.
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // The date member is described with Java type java.lang.String and schema type date,
            // so it is carried as text rather than as a Date object.
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "date2", primal, null);
            // Getter adapters use kind 18 with the {index, code} pair {0, 7}. The ternary loads
            // the class only if cachedClass is still null.
            methods[0] = factory.createMethodMetadata("getDate2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, 18, new int[] { 0, 7 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has adapters use kind 19 and carry only the index. The boolean result parameter is
            // built inline.
            methods[1] = factory.createMethodMetadata("hasDate2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDate2", primal, null), BusinessObject.createBoMethodAdapter((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "date2", primal, null);
            // Setter adapters use kind 22, the getter's {index, code} pair, and the member tag as
            // the single input name.
            methods[2] = factory.createMethodMetadata("setDate2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, 22, new int[] { 0, 7 }, new String[] { "date2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopydate", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copydate", primal, null), BusinessObject.createBoMethodAdapter((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopydate", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopydate", primal, null), BusinessObject.createBoMethodAdapter((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copydate", primal, null);
            methods[5] = factory.createMethodMetadata("setCopydate", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copydate" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            // Type code 7 and member index 0, the sixth argument, must stay in step with getDate2
            // and the "date2" entry of the tag table.
            members[0] = factory.createPrimalMemberMetadata("date2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, primal, 7, 1, 1, 0, -1, "date2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The int member uses code 3 and index 1, as in getCopydate.
            members[1] = factory.createPrimalMemberMetadata("copydate", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copydatereturn.cachedClass == null) ? (copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn")) : copydatereturn.cachedClass, primal, 3, 1, 1, 1, -1, "copydate"), null, false, false);
            // Assigned only after every entry is built, so an exception earlier leaves the field
            // null for a later retry.
            copydatereturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copydatereturn", "copydatereturn", methods, members, null, false);
        }
        return copydatereturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        // Assigned here rather than at declaration, with the same indices the accessors use as
        // literals.
        m_date2 = 0;
        m_copydate = 1;
        s_memberCount = 2;
        TAG_date2 = "date2";
        TAG_copydate = "copydate";
        s_vectorCount = 0;
        // Initial capacity 2, one slot per member tag.
        s_elementsByTagName = new Hashtable(2);
        // The element tag, short class name and qualified class name, registered together with an
        // empty class array.
        final String[] tags = { "copydate", "copydatereturn", "com.valmeren.test.regression.typesafe.copydatereturn" };
        final Class[] classes = new Class[0];
        Class clazz = copydatereturn.cachedClass;
        if (clazz == null) {
            // Loads the class and fills cachedClass, which retrieveMetadata reads from then on.
            clazz = copydatereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatereturn");
        }
        // Runs before the tag table is filled and before s_classElements is set, and neither is
        // passed to this call.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // For example, a "date2" element maps to {0, -1, -1}, member index 0, matching m_date2.
        copydatereturn.s_elementsByTagName.put("date2", new int[] { 0, -1, -1 });
        copydatereturn.s_elementsByTagName.put("copydate", new int[] { 1, -1, -1 });
        // Metadata stays unbuilt until the first retrieveMetadata call.
        copydatereturn.s_metadata = null;
    }
}
