/*
 * Holds the result of copystring: one String member and one int member, each stored by index in
 * the BusinessObject superclass. The static block registers the class under three aliases and
 * fills a tag-to-index dictionary. The constructor hands that dictionary to every instance. The
 * getters and setters reach the superclass with a member index and a per-type code.
 * retrieveMetadata describes the same six methods and two members through the metadata factory,
 * repeating those indices and codes by hand, so a change on one side needs the same change on the
 * other.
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
 * Result of copystring: a String member "string2" at index 0 and an int member "copystring" at
 * index 1, read and written under the element tag "copystring".
 */
public class copystringreturn extends BusinessObject {
    /**
     * Member indices for string2 and copystring; the accessors, the tag dictionary and
     * retrieveMetadata all use the literals 0 and 1 directly, so these values must stay in step
     * with them.
     */
    private static final int m_string2;
    private static final int m_copystring;
    private static final int s_memberCount;
    private static final String TAG_string2;
    private static final String TAG_copystring;
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an int triple whose first slot is the member index; it is built once
     * and shared by every instance through the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class s_classElements[];
    private static IBusinessObjectMetadata s_metadata;
    /**
     * Same text as the tag of the int member, so the element and one of its children share the
     * name copystring.
     */
    static final String _TAG_NAME = "copystring";
    /**
     * Filled by whichever of the static block or retrieveMetadata needs it first; every use tests
     * for null first, so loadClass runs again only if it is still null.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // The name passed is this class itself, and Class.forName called from its own static
            // initializer returns the class already being initialized rather than starting
            // initialization again.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public copystringreturn() {
        // The 2 and 0 restate s_memberCount and s_vectorCount as literals, and every instance
        // receives the same static dictionary and class array.
        super("copystring", 2, 0, copystringreturn.s_classElements, copystringreturn.s_elementsByTagName, false);
    }
    
    public String getString2() {
        // Index 0 with type code 7; the string2 member accessor in retrieveMetadata uses the same
        // code 7.
        return this.getMemberElementPrimal(0, 7).getString();
    }
    
    public void setString2(final String value) {
        // The tag passed here matches the string2 key in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "string2");
    }
    
    public boolean hasString2() {
        return this.hasMethod(0);
    }
    
    public int getCopystring() {
        // Index 1 with type code 3, the code the i4 member accessor in retrieveMetadata also uses.
        return this.getMemberElementPrimal(1, 3).getInt();
    }
    
    public void setCopystring(final int value) {
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "copystring");
    }
    
    public boolean hasCopystring() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (copystringreturn.s_metadata == null) {
            // Six slots, get, has and set for each of the two members, filled in that order.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "string2", primal, null);
            // Getter adapters use kind 18 with {member index, type code}; the has adapters use 19
            // with the index only, and the setters use 22 with the same pair plus the member tag.
            methods[0] = factory.createMethodMetadata("getString2", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, 18, new int[] { 0, 7 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[1] = factory.createMethodMetadata("hasString2", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasString2", primal, null), BusinessObject.createBoMethodAdapter((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "string2", primal, null);
            methods[2] = factory.createMethodMetadata("setString2", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, 22, new int[] { 0, 7 }, new String[] { "string2" }, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            methods[3] = factory.createMethodMetadata("getCopystring", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "copystring", primal, null), BusinessObject.createBoMethodAdapter((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, 18, new int[] { 1, 3 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasCopystring", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasCopystring", primal, null), BusinessObject.createBoMethodAdapter((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "copystring", primal, null);
            methods[5] = factory.createMethodMetadata("setCopystring", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, 22, new int[] { 1, 3 }, new String[] { "copystring" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Repeats type code 7 and, after two 1 values, member index 0 and the tag string2,
            // matching getString2.
            members[0] = factory.createPrimalMemberMetadata("string2", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, primal, 7, 1, 1, 0, -1, "string2"), null, false, false);
            primal = factory.createPrimalObjectMetadata("int", "i4", null);
            members[1] = factory.createPrimalMemberMetadata("copystring", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((copystringreturn.cachedClass == null) ? (copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn")) : copystringreturn.cachedClass, primal, 3, 1, 1, 1, -1, "copystring"), null, false, false);
            // Assigned only after every slot is built, so a partly built metadata object is never
            // cached.
            copystringreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.copystringreturn", "copystringreturn", methods, members, null, false);
        }
        return copystringreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m_string2 = 0;
        m_copystring = 1;
        s_memberCount = 2;
        TAG_string2 = "string2";
        TAG_copystring = "copystring";
        s_vectorCount = 0;
        s_elementsByTagName = new Hashtable(2);
        // Three aliases registered for the class: the element tag, the simple class name and the
        // fully qualified name.
        final String[] tags = { "copystring", "copystringreturn", "com.valmeren.test.regression.typesafe.copystringreturn" };
        final Class[] classes = new Class[0];
        Class clazz = copystringreturn.cachedClass;
        if (clazz == null) {
            clazz = copystringreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.copystringreturn");
        }
        // Registration happens before the tag dictionary is filled; the classes array passed with
        // it is empty.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        s_classElements = new Class[0];
        // Both entries hold -1 in the second and third slots, consistent with the zero vector
        // count and the empty s_classElements.
        copystringreturn.s_elementsByTagName.put("string2", new int[] { 0, -1, -1 });
        copystringreturn.s_elementsByTagName.put("copystring", new int[] { 1, -1, -1 });
        // Left null here so that retrieveMetadata builds the metadata on its first call.
        copystringreturn.s_metadata = null;
    }
}
