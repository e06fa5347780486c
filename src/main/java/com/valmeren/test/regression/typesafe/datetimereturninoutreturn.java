/*
 * Defines a typed result object with two java.util.Date members, _datetime at index 0 and
 * datetimereturninout at index 1, stored in the BusinessObject base class. Getters convert the
 * stored primal value with getDate and setters wrap a Date with PrimalVal.getInstance, all with
 * the code 10. retrieveMetadata mirrors these six accessors and two members for the metadata
 * factory, using Java type java.util.Date and schema type dateTime. The static initializer fills
 * the tag table and registers the class, and it finishes before the constructor passes that table
 * to the base class.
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
 * Result of datetimereturninout: a Date member "_datetime" at index 0 and a Date member
 * "datetimereturninout" at index 1, read and written under the element tag "datetimereturninout".
 */
public class datetimereturninoutreturn extends BusinessObject {
    /**
     * Member index of _datetime; the accessors pass the literal 0, so the two must stay in
     * agreement.
     */
    private static final int m__datetime;
    private static final int m_datetimereturninout;
    /**
     * Two members, the value given as the constructor's second argument and the length of the
     * members array.
     */
    private static final int s_memberCount;
    private static final String TAG__datetime;
    private static final String TAG_datetimereturninout;
    /**
     * Zero, passed as the constructor's third argument.
     */
    private static final int s_vectorCount;
    /**
     * Maps each member tag to an index triple, with the member index first.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Stays empty: neither Date member is a business object with an element class.
     */
    private static final Class s_classElements[];
    /**
     * Null until retrieveMetadata completes a build, then reused by later calls.
     */
    private static IBusinessObjectMetadata s_metadata;
    static final String _TAG_NAME = "datetimereturninout";
    /**
     * Class object loaded by name on first use and shared across the metadata entries.
     */
    private static Class cachedClass;
    
    /**
     * Wraps ClassNotFoundException in an unchecked error so callers in static code need no throws
     * clause.
     */
    private static Class loadClass(final String className) {
        try {
            // Class.forName initializes the class on first load, so reaching this during the
            // static initializer returns the class already being initialized.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public datetimereturninoutreturn() {
        // The tag table and class array passed here are set up by the static initializer, which
        // the JVM runs to completion before this constructor.
        super("datetimereturninout", 2, 0, datetimereturninoutreturn.s_classElements, datetimereturninoutreturn.s_elementsByTagName, false);
    }
    
    public Date get_datetime() {
        // Code 10 appears in both getters and in every adapter and accessor in retrieveMetadata,
        // so it must be changed everywhere at once.
        return this.getMemberElementPrimal(0, 10).getDate();
    }
    
    public void set_datetime(final Date value) {
        // The value is wrapped as a primal and written under the tag _datetime, the same tag given
        // to the set_datetime adapter.
        this.setMemberBusinessElementPrimal(0, BusinessObject.PrimalVal.getInstance(value), "_datetime");
    }
    
    public boolean has_datetime() {
        // Uses index 0, the same member get_datetime reads.
        return this.hasMethod(0);
    }
    
    public Date getDatetimereturninout() {
        // Same code 10 as _datetime, at index 1.
        return this.getMemberElementPrimal(1, 10).getDate();
    }
    
    public void setDatetimereturninout(final Date value) {
        // The tag datetimereturninout is also the key for index 1 in s_elementsByTagName.
        this.setMemberBusinessElementPrimal(1, BusinessObject.PrimalVal.getInstance(value), "datetimereturninout");
    }
    
    public boolean hasDatetimereturninout() {
        return this.hasMethod(1);
    }
    
    /**
     * Builds the metadata on the first call and caches it; if construction throws, the field stays
     * null and the next call retries.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        // Construction runs on the first call and again on any call after a failed build.
        if (datetimereturninoutreturn.s_metadata == null) {
            // For each member the method entries go getter, has-check, setter, so index 3 starts
            // the second member.
            final IMethodMetadata[] methods = new IMethodMetadata[6];
            final IMemberMetadata[] members = new IMemberMetadata[2];
            final IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata primal = null;
            IParameterMetadata parameter = null;
            // The Java type java.util.Date is paired with schema type dateTime for every Date
            // entry below.
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_datetime", primal, null);
            // The pair {0, 10} matches get_datetime's index and code.
            methods[0] = factory.createMethodMetadata("get_datetime", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, 18, new int[] { 0, 10 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has-check adapters take only the member index.
            methods[1] = factory.createMethodMetadata("has_datetime", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_datetime", primal, null), BusinessObject.createBoMethodAdapter((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, 19, new int[] { 0 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_datetime", primal, null);
            // The setter adapter also lists the tag _datetime, the string set_datetime writes
            // under.
            methods[2] = factory.createMethodMetadata("set_datetime", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, 22, new int[] { 0, 10 }, new String[] { "_datetime" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            // The pair {1, 10} matches getDatetimereturninout.
            methods[3] = factory.createMethodMetadata("getDatetimereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datetimereturninout", primal, null), BusinessObject.createBoMethodAdapter((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, 18, new int[] { 1, 10 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            methods[4] = factory.createMethodMetadata("hasDatetimereturninout", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatetimereturninout", primal, null), BusinessObject.createBoMethodAdapter((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, 19, new int[] { 1 }, null, null), null);
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datetimereturninout", primal, null);
            // The tag array must match the string passed by setDatetimereturninout.
            methods[5] = factory.createMethodMetadata("setDatetimereturninout", new IParameterMetadata[] { parameter }, null, BusinessObject.createBoMethodAdapter((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, 22, new int[] { 1, 10 }, new String[] { "datetimereturninout" }, null), null);
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            // The accessor repeats code 10, the bounds 1, 1, index 0 and the element tag, so it
            // must agree with the accessors above.
            members[0] = factory.createPrimalMemberMetadata("_datetime", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, primal, 10, 1, 1, 0, -1, "_datetime"), null, false, false);
            primal = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            // Same as member 0 but with index 1 and its own tag.
            members[1] = factory.createPrimalMemberMetadata("datetimereturninout", primal, 1, 1, BusinessObject.createPrimalMemberAccessor((datetimereturninoutreturn.cachedClass == null) ? (datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn")) : datetimereturninoutreturn.cachedClass, primal, 10, 1, 1, 1, -1, "datetimereturninout"), null, false, false);
            // Assigned only once every array slot has been filled.
            datetimereturninoutreturn.s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.datetimereturninoutreturn", "datetimereturninoutreturn", methods, members, null, false);
        }
        return datetimereturninoutreturn.s_metadata;
    }
    
    /**
     * Empty body; invoking it is enough to trigger the static initializer.
     */
    static void initializeClass() {
    }
    
    static {
        m__datetime = 0;
        m_datetimereturninout = 1;
        s_memberCount = 2;
        TAG__datetime = "_datetime";
        TAG_datetimereturninout = "datetimereturninout";
        s_vectorCount = 0;
        // Sized for the two puts at the end of this block.
        s_elementsByTagName = new Hashtable(2);
        // The element tag, the short class name and the fully qualified class name are all
        // registered for this class.
        final String[] tags = { "datetimereturninout", "datetimereturninoutreturn", "com.valmeren.test.regression.typesafe.datetimereturninoutreturn" };
        // Both members are primal, so no element classes are registered.
        final Class[] classes = new Class[0];
        // Null during initialization, so the class is loaded by name once here and cached for
        // retrieveMetadata.
        Class clazz = datetimereturninoutreturn.cachedClass;
        if (clazz == null) {
            clazz = datetimereturninoutreturn.cachedClass = loadClass("com.valmeren.test.regression.typesafe.datetimereturninoutreturn");
        }
        BusinessObject.putBusinessObjectInfo(clazz, tags, classes);
        // A fresh empty array, equal in content to the one registered.
        s_classElements = new Class[0];
        // Triple for _datetime: index 0, then -1 and -1, as neither member has an element class.
        datetimereturninoutreturn.s_elementsByTagName.put("_datetime", new int[] { 0, -1, -1 });
        datetimereturninoutreturn.s_elementsByTagName.put("datetimereturninout", new int[] { 1, -1, -1 });
        // The first retrieveMetadata call builds the metadata from scratch.
        datetimereturninoutreturn.s_metadata = null;
    }
}
