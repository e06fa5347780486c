/*
 * Defines a typed result object with two String members, _date at index 0 and datereturninout at
 * index 1, both stored in the BusinessObject base class. The accessors read and write those
 * indices with the code 7, and retrieveMetadata describes each member and its get, has and set
 * methods to the metadata factory, using Java type java.lang.String and schema type date. The
 * static initializer builds the tag table and an empty element-class array, since neither member
 * is a business object, before registering the class. Every constructor call depends on that table
 * already being filled.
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
 * Result of datereturninout: a String member "_date" at index 0 and a String member
 * "datereturninout" at index 1, read and written under the element tag "datereturninout".
 */
public class datereturninoutreturn extends BusinessObject {
    /**
     * Index of _date; the accessors use the literal 0, so this constant and those calls must
     * agree.
     */
    private static final int m__date;
    private static final int m_datereturninout;
    /**
     * Member count 2, passed as the constructor's second argument and matching the length of the
     * members array in retrieveMetadata.
     */
    private static final int s_memberCount;
    private static final String TAG__date;
    private static final String TAG_datereturninout;
    private static final int s_vectorCount;
    /**
     * Tag-to-triple table; the first value of each triple is the member index used by the
     * accessors.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Empty, because both members are primal and neither needs an element class.
     */
    private static final Class s_classElements[];
    /**
     * Cached metadata, null until retrieveMetadata first completes.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "datereturninout";
    /**
     * This class after its first load by name, shared by every adapter and accessor created in
     * retrieveMetadata.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // Class.forName initializes the class if needed, which is why the static block below
            // can call it on its own class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public datereturninoutreturn() {
        // The base class receives the table and the array that the static initializer has already
        // filled.
        super("datereturninout", 2, 0, datereturninoutreturn.s_classElements, datereturninoutreturn.s_elementsByTagName, false);
    }
    
    public String get_date() {
        // Code 7 is used for both members here and in every adapter and accessor in
        // retrieveMetadata; changing a member's code means changing all its uses.
        return this.getMemberElementPrimal(0, 7).getString();
    }
    
    public void set_date(final String value) {
        // The string names the tag the value is written under, and it must match the setter
        // adapter's tag array.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_date");
    }
    
    public boolean has_date() {
        // Checks presence through hasMethod using index 0, the index get_date reads.
        return this.hasMethod(0);
    }
    
    public String getDatereturninout() {
        // Same code 7 as _date, but index 1.
        return this.getMemberElementPrimal(1, 7).getString();
    }
    
    public void setDatereturninout(final String value) {
        // Writes under the tag datereturninout, which is also this member's key in
        // s_elementsByTagName.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "datereturninout");
    }
    
    public boolean hasDatereturninout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        // Only the first call, and any call after a failed build, reaches the construction below.
        if (datereturninoutreturn.s_metadata == null) {
            // Six methods for two members, in the order get, has, set for each.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // Each primal description is created afresh before use instead of being shared across
            // entries.
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_date", primal, null);
            // The pair {0, 7} gives member index and code, matching get_date's own call.
            methods[0] = factory.createMethodMetadata("get_date", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, 18, new int[] { 0, 7 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // A has-check adapter needs only the member index.
            methods[1] = factory.createMethodMetadata("has_date", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_date", primal, null), BusinessObject.createBoMethodAdapter((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_date", primal, null);
            // Setter adapters add the tag name, here _date, matching the string set_date passes.
            methods[2] = factory.createMethodMetadata("set_date", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, 22, new int[] { 0, 7 }, new String[] { "_date" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            // The pair {1, 7} matches getDatereturninout.
            methods[3] = factory.createMethodMetadata("getDatereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datereturninout", primal, null), BusinessObject.createBoMethodAdapter((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, 18, new int[] { 1, 7 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasDatereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatereturninout", primal, null), BusinessObject.createBoMethodAdapter((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datereturninout", primal, null);
            // The tag array holds datereturninout, the same tag setDatereturninout writes.
            methods[5] = factory.createMethodMetadata("setDatereturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, 22, new int[] { 1, 7 }, new String[] { "datereturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            // The accessor repeats code 7, the bounds 1, 1 and index 0, and ends with the element
            // tag.
            members[0] = factory.createPrimalMemberMetadata("_date", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, primal, 7, 1, 1, 0, -1, "_date"), null, false, false);
            primal = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            // Same shape as member 0, with index 1 and its own tag.
            members[1] = factory.createPrimalMemberMetadata("datereturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((datereturninoutreturn.cachedClass == null) ? (datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn")) : datereturninoutreturn.cachedClass, primal, 7, 1, 1, 1, -1, "datereturninout"), null, false, false);
            // Stored only once both arrays are complete.
            datereturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.datereturninoutreturn", "datereturninoutreturn", methods, members, null, false);
        }
        return datereturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__date = 0;
        m_datereturninout = 1;
        s_memberCount = 2;
        TAG__date = "_date";
        TAG_datereturninout = "datereturninout";
        s_vectorCount = 0;
        // Capacity 2 for the two tags put below, created before they are put.
        s_elementsByTagName = new Hashtable(2);
        // The element tag, the short class name and the fully qualified name all resolve to this
        // class once registered.
        final String[] tags = { "datereturninout", "datereturninoutreturn", "com.valmeren.test.regression.typesafe.datereturninoutreturn" };
        // No element classes are needed, since both members are primal.
        final Class[] classes = new Class[0];
        // cachedClass is null during class initialization, so this branch always loads by name,
        // which returns the class already being initialized.
        Class clazz = datereturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = datereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datereturninoutreturn");
        }
        // Registration happens after the tags and classes are ready but before the table is
        // filled; the table is not part of the call.
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        // A separate empty array from the one registered, which is enough since both are empty.
        s_classElements = new Class[0];
        // Triple for _date: index 0, then -1 and -1, since it is primal with no element class.
        datereturninoutreturn.s_elementsByTagName.put("_date", new int[] { 0, -1, -1 });
        datereturninoutreturn.s_elementsByTagName.put("datereturninout", new int[] { 1, -1, -1 });
        // Leaves metadata unbuilt until retrieveMetadata is first called.
        datereturninoutreturn.s_metadata = null;
    }
}
