/*
 * Holds the two values of a copydatetime result, a java.util.Date and an int, as a BusinessObject
 * whose members the base class keeps by index. The static initializer runs first. It fills the
 * tag-to-index table and the empty class-element array that each constructor passes to the
 * superclass, and it registers the class under three names. Each getter, setter and has-method
 * passes a fixed member index, and each getter a type code, to inherited helpers. retrieveMetadata
 * describes the same accessors and members through the metadata factory and caches the description
 * in a static field, built on the first call.
 */
package com.valmeren.test.regression.typesafe;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Result of copydatetime: a Date member "datetime2" at index 0 and an int member "copydatetime" at
 * index 1, read and written under the element tag "copydatetime".
 */
public class copydatetimereturn extends BusinessObject {
    /**
     * Index of the Date member. The accessors use the literal 0, so the two must agree.
     */
    private static final int m_datetime2;
    private static final int m_copydatetime;
    /**
     * Two members, the count the constructor passes and the number of tag-table entries and member
     * metadata entries.
     */
    private static final int s_memberCount;
    private static final String TAG_datetime2;
    private static final String TAG_copydatetime;
    /**
     * No vector members, matching the 0 passed as the constructor's third argument.
     */
    private static final int s_vectorCount;
    /**
     * Maps each member tag to {index, -1, -1}. It is built once in the static initializer and
     * shared by every instance through the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty array, set in the static block and passed to the superclass by every constructor.
     */
    private static final Class s_classElements[];
    /**
     * Non-final so retrieveMetadata can assign it later. It stays null until a call completes.
     */
    private static IBusinessObjectMetadata s_metadata;
    /**
     * The same string as the constructor's element tag and the first registered tag, and also the
     * tag of the int member.
     */
    static final String _TAG_NAME = "copydatetime";
    /**
     * Set by the static initializer before any static method can run, so retrieveMetadata's null
     * checks find it filled.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // The name is this class, which the calling thread is already initializing, so forName
            // returns without rerunning the static block.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public copydatetimereturn() {
        // The shared tag table and class-element array are filled before any constructor runs. The
        // arguments 2 and 0 match s_memberCount and s_vectorCount.
        super("copydatetime", 2, 0, copydatetimereturn.s_classElements, copydatetimereturn.s_elementsByTagName, false);
    }
    
    public Date getDatetime2() {
        // Index 0 with code 10, the code also given to this member's accessor and to its get and
        // set adapters, so the value comes back as a Date.
        return this.getMemberElementPrimal(0, 10).getDate();
    }
    
    public void setDatetime2(final Date value) {
        // The Date is boxed through PrimalVal and stored at index 0 under the tag "datetime2".
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "datetime2");
    }
    
    public boolean hasDatetime2() {
        // Passes index 0 only; the answer comes from the inherited hasMethod.
        return this.hasMethod(0);
    }
    
    public int getCopydatetime() {
        // Index 1 with code 3, the pair used by the getCopydatetime and setCopydatetime adapters.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopydatetime(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copydatetime");
    }
    
    public boolean hasCopydatetime() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copydatetimereturn.s_metadata == null) {
            // Six method entries (get, has and set for each of the two members) and two member
            // entries.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            // The base class supplies the factory that creates every metadata object below.
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // Unlike copydatereturn, this member is described as java.util.Date with schema type
            // dateTime, and code 10 is used for it throughout.
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datetime2", primal, null);
            // Getter adapters use kind 18 with {index, code} = {0, 10}. The ternary loads the
            // class only if cachedClass is still null.
            methods[0] = factory.createMethodMetadata("getDatetime2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, 18, new int[] { 0, 10 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has adapters use kind 19 and need only the member index. The boolean result is
            // described inline.
            methods[1] = factory.createMethodMetadata("hasDatetime2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatetime2", primal, null), BusinessObject.createBoMethodAdapter((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datetime2", primal, null);
            // Setter adapters use kind 22 with the getter's {index, code} pair and the member tag
            // as the only input name.
            methods[2] = factory.createMethodMetadata("setDatetime2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, 22, new int[] { 0, 10 }, new String[] { "datetime2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopydatetime", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copydatetime", primal, null), BusinessObject.createBoMethodAdapter((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopydatetime", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopydatetime", primal, null), BusinessObject.createBoMethodAdapter((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copydatetime", primal, null);
            methods[5] = factory.createMethodMetadata("setCopydatetime", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copydatetime" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            // Type code 10 and member index 0, the sixth argument, must match getDatetime2 and the
            // "datetime2" tag entry.
            members[0] = factory.createPrimalMemberMetadata("datetime2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, primal, 10, 1, 1, 0, -1, "datetime2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            // The int member uses code 3 and index 1, the same as getCopydatetime.
            members[1] = factory.createPrimalMemberMetadata("copydatetime", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copydatetimereturn.cachedClass == null) ? (copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn")) : copydatetimereturn.cachedClass, primal, 3, 1, 1, 1, -1, "copydatetime"), null, false, false);
            // Stored only after all entries are built, so if any factory call throws, the field
            // remains null and the next call starts over.
            copydatetimereturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copydatetimereturn", "copydatetimereturn", methods, members, null, false);
        }
        return copydatetimereturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        // These match the literal indices in the accessors, 0 for the Date member and 1 for the
        // int member.
        m_datetime2 = 0;
        m_copydatetime = 1;
        s_memberCount = 2;
        TAG_datetime2 = "datetime2";
        TAG_copydatetime = "copydatetime";
        s_vectorCount = 0;
        // Initial capacity 2 for the two member tags.
        s_elementsByTagName = new Hashtable(2);
        // The element tag, short class name and qualified class name, passed with an empty class
        // array to putBusinessObjectInfo.
        final String[] tags = { "copydatetime", "copydatetimereturn", "com.valmeren.test.regression.typesafe.copydatetimereturn" };
        final Class[] classes = new Class[0];
        Class clazz = copydatetimereturn.cachedClass;
        if (clazz == null) {
            // Fills cachedClass so that retrieveMetadata reuses this Class object.
            clazz = copydatetimereturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copydatetimereturn");
        }
        // Registration comes before the tag table is filled and before s_classElements is set, and
        // neither is passed in.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // For example, a "datetime2" element resolves to {0, -1, -1}, index 0, and "copydatetime"
        // to index 1.
        copydatetimereturn.s_elementsByTagName.put("datetime2", new int[] { 0, -1, -1 });
        copydatetimereturn.s_elementsByTagName.put("copydatetime", new int[] { 1, -1, -1 });
        // Metadata is left for the first retrieveMetadata call to build.
        copydatetimereturn.s_metadata = null;
    }
}
