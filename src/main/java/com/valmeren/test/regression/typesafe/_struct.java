/*
 * Defines a business object with ten single-valued members: two each of int, double, String, date
 * held as a String, and java.util.Date, addressed by member index in storage inherited from
 * BusinessObject. The static initializer registers the class with BusinessObject and builds one
 * shared tag-to-index dictionary, which every instance hands to the superclass constructor.
 * retrieveMetadata builds, on first call, a reflective description of the same members through the
 * metadata factory: a get, has and set method entry per member, each bound to a generic adapter,
 * plus one member entry with an accessor. The typed accessors at the end call the inherited
 * element routines directly, with the same member index and type code the metadata uses, so both
 * paths address the same slot.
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
 * Declares no instance fields: all member values live in the superclass, sized by s_memberCount
 * and s_vectorCount. Each instance is handed the same static dictionary and class array, so those
 * statics must not be changed after class initialization.
 */
public class _struct extends BusinessObject{

    /**
     * Package-private so other classes in the package can read it. It appears twice in the
     * registration tags and is the element name given to every constructor call.
     */
    static final String _TAG_NAME = "_struct";

    /**
     * Tag strings serve as keys in s_elementsByTagName and are passed to the setters and member
     * accessors. Each one equals the member name used in the method and member metadata, so
     * renaming one means updating every use.
     */
    private static final String TAG__long1_ = "_long1_";
    private static final String TAG__double1_ = "_double1_";
    private static final String TAG__string1_ = "_string1_";
    private static final String TAG__date1_ = "_date1_";
    private static final String TAG__datetime1_ = "_datetime1_";
    private static final String TAG__long2_ = "_long2_";
    private static final String TAG__double2_ = "_double2_";
    private static final String TAG__string2_ = "_string2_";
    private static final String TAG__date2_ = "_date2_";
    private static final String TAG__datetime2_ = "_datetime2_";

    /**
     * Member indexes run from 0 to 9 with no gaps and must stay below s_memberCount. The same
     * index goes into the dictionary value, the adapter int arrays, the member accessors and each
     * typed accessor's inherited call, so all of these have to agree for a member.
     */
    private static final int m__long1_ = 0;
    private static final int m__double1_ = 1;
    private static final int m__string1_ = 2;
    private static final int m__date1_ = 3;
    private static final int m__datetime1_ = 4;
    private static final int m__long2_ = 5;
    private static final int m__double2_ = 6;
    private static final int m__string2_ = 7;
    private static final int m__date2_ = 8;
    private static final int m__datetime2_ = 9;

    /**
     * Equals the number of index constants above and the length of the members array in
     * retrieveMetadata. Adding a member means raising this value, the members array size and the
     * methods array size, which is three entries per member.
     */
    private static final int s_memberCount = 10;
    /**
     * Zero, so s_classElements is built as an empty array and no member of this class is
     * registered as a vector.
     */
    private static final int s_vectorCount = 0;


    /**
     * Raw Hashtable keyed by tag string, with an int[3] value whose first slot is the member
     * index. It is filled once in the static initializer and then shared by all instances through
     * the constructor.
     */
    private static final Dictionary s_elementsByTagName;
    /**
     * Zero-length array, since its size comes from s_vectorCount; it is passed unchanged to every
     * superclass constructor call.
     */
    private static final Class[] s_classElements;
    /**
     * Not final because retrieveMetadata assigns it after building. A null value means the
     * metadata has not been built yet.
     */
    private static IBusinessObjectMetadata s_metadata;

    /**
     * Loaded lazily. Every use site applies the same ternary, which calls loadClass only while the
     * field is null and then reuses the stored Class.
     */
    private static Class structClass;

    static {
        
        // Registration tags: the element name twice, then the fully qualified class name. The same
        // qualified string is passed to loadClass and to createBusinessObjectMetadata.
        String[] tags = new String[] { _TAG_NAME, _TAG_NAME, "com.valmeren.test.regression.typesafe._struct" };
        // Empty: no other business object classes are passed along with this registration.
        Class[] bos = new Class[] { };
        // The field has no initializer, so it is still null here and loadClass runs Class.forName
        // on this very class. The class is already being initialized by the current thread, so
        // Java returns it at once rather than starting initialization again. Registration finishes
        // before any instance can be built.
        BusinessObject.putBusinessObjectInfo((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), tags, bos);

        // Capacity hint of ten, one slot per member. Hashtable grows if more tags are put, so the
        // value limits nothing.
        s_elementsByTagName = new Hashtable(s_memberCount);
        // Length comes from s_vectorCount, so this is a zero-length array.
        s_classElements = new Class[s_vectorCount];

        // each entry: member index, -1, -1
        s_elementsByTagName.put(TAG__long1_, new int[] { m__long1_, -1, -1 });
        // Each put follows the pattern of the line above. Because Hashtable replaces the value on
        // a duplicate key, two members with the same tag would leave only the later index
        // reachable.
        s_elementsByTagName.put(TAG__double1_, new int[] { m__double1_, -1, -1 });
        s_elementsByTagName.put(TAG__string1_, new int[] { m__string1_, -1, -1 });
        s_elementsByTagName.put(TAG__date1_, new int[] { m__date1_, -1, -1 });
        s_elementsByTagName.put(TAG__datetime1_, new int[] { m__datetime1_, -1, -1 });
        s_elementsByTagName.put(TAG__long2_, new int[] { m__long2_, -1, -1 });
        s_elementsByTagName.put(TAG__double2_, new int[] { m__double2_, -1, -1 });
        s_elementsByTagName.put(TAG__string2_, new int[] { m__string2_, -1, -1 });
        s_elementsByTagName.put(TAG__date2_, new int[] { m__date2_, -1, -1 });
        s_elementsByTagName.put(TAG__datetime2_, new int[] { m__datetime2_, -1, -1 });

        // Left null on purpose: the metadata is built on the first retrieveMetadata call and not
        // during class loading.
        s_metadata = null;

    }

    /**
     * Class initialization completes before any constructor runs, so the dictionary is fully
     * populated by the time it reaches the superclass.
     */
    public _struct() {
        // The shared statics are passed by reference, not copied here, so every instance sees the
        // same tag map and class array.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * The body is empty, but calling any static method of a class makes Java run its static
     * initializer first. A call here therefore forces the registration in the static block to
     * happen.
     */
    static void initializeClass() {
    }

    /**
     * Helper for the lazy structClass ternaries, which run inside the static initializer and
     * inside retrieveMetadata.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            // Rethrows as an Error so callers need no throws clause. Only the message is carried
            // over, not the original exception as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Builds the metadata in a fixed order: thirty method entries, then ten member entries, then
     * the business object entry that holds both arrays. Only the last step assigns s_metadata.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        // Once the metadata is built, later calls skip the whole block and return the cached
        // object. If any factory call throws first, s_metadata stays null and the next call starts
        // over.
        if (s_metadata == null) {
            // Thirty slots, three per member, in get, has, set order. Member index k uses slots
            // 3k, 3k+1 and 3k+2; for example _date1_ (index 3) fills slots 9, 10 and 11.
            IMethodMetadata[] methods = new IMethodMetadata[30];
            // One slot per member, and each slot number equals that member's index constant.
            IMemberMetadata[] members = new IMemberMetadata[10];


            // Scratch variables reused for every entry. Each one is overwritten before it is read
            // again, so an entry never picks up a stale value from the entry before.
            IMethodMetadata methodMetadata=null;
            IParameterMetadata parameterMetadata=null;
            IPrimalObjectMetadata type=null;
            // A fresh array is assigned for each method entry and never reused. If one array were
            // shared, filling parameters[0] for a setter would also change the parameter list of
            // entries built earlier.
            IParameterMetadata[] parameters=null;
            // Obtained from the superclass once and used for every create call below.
            IMetadataFactory metadataFactory = getMetadataFactory();

            // Adapter kinds: 18 get, 19 has, 22 set; the int array holds the member index and, for get/set, the primal type code.

            // Create method metadata
            parameters = new IParameterMetadata[0];
            // The getter entry's type pairs the Java class int with the type name i4. The return
            // parameter is an out parameter named after the member, and the getter takes no
            // inputs.
            type = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_long1_", type, null);
            // The adapter's int array pairs member index 0 with type code 3, the same code
            // get_long1_ passes to getMemberElementPrimal.
            methodMetadata = metadataFactory.createMethodMetadata("get_long1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__long1_, 3 }, null, null), null);
            methods[0] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_long1_", type, null);
            // The has adapter gets only the member index and no type code. Its out parameter is a
            // boolean named after the method.
            methodMetadata = metadataFactory.createMethodMetadata("has_long1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__long1_ }, null, null), null);
            methods[1] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            // A setter needs its own one-element array, since its single in parameter is stored at
            // parameters[0].
            type = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_long1_", type, null);
            parameters[0] = parameterMetadata;
            // Passes null as the return metadata, since the setter returns nothing. The name array
            // holds the member name, matching the in parameter in parameters[0].
            methodMetadata = metadataFactory.createMethodMetadata("set_long1_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__long1_, 3 }, new String[] { "_long1_" }, null), null);
            methods[2] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            // Doubles pair the Java class double with the type name r8 and use type code 6 in the
            // adapters below.
            type = metadataFactory.createPrimalObjectMetadata("double", "r8", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_double1_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("get_double1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__double1_, 6 }, null, null), null);
            methods[3] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_double1_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_double1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__double1_ }, null, null), null);
            methods[4] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("double", "r8", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_double1_", type, null);
            parameters[0] = parameterMetadata;
            // Same setter shape as set_long1_: index 1 with code 6, and one in parameter named
            // _double1_.
            methodMetadata = metadataFactory.createMethodMetadata("set_double1_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__double1_, 6 }, new String[] { "_double1_" }, null), null);
            methods[5] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            // Strings use java.lang.String with the type name string and type code 7.
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_string1_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("get_string1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__string1_, 7 }, null, null), null);
            methods[6] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_string1_", type, null);
            // Has entry for member index 2; only the index is passed to the adapter.
            methodMetadata = metadataFactory.createMethodMetadata("has_string1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__string1_ }, null, null), null);
            methods[7] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_string1_", type, null);
            parameters[0] = parameterMetadata;
            methodMetadata = metadataFactory.createMethodMetadata("set_string1_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__string1_, 7 }, new String[] { "_string1_" }, null), null);
            methods[8] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            // Date members use the Java class String with the type name date, and the same code 7
            // as plain strings. That is why get_date1_ returns a String rather than a Date.
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_date1_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("get_date1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__date1_, 7 }, null, null), null);
            methods[9] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_date1_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_date1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__date1_ }, null, null), null);
            methods[10] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_date1_", type, null);
            parameters[0] = parameterMetadata;
            // Setter for a date member: it takes a String in parameter and passes code 7, the same
            // as the string setters.
            methodMetadata = metadataFactory.createMethodMetadata("set_date1_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__date1_, 7 }, new String[] { "_date1_" }, null), null);
            methods[11] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            // Date-time members use java.util.Date with the type name dateTime and type code 10,
            // matching get_datetime1_ reading with getDate.
            type = metadataFactory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_datetime1_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("get_datetime1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__datetime1_, 10 }, null, null), null);
            methods[12] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_datetime1_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_datetime1_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__datetime1_ }, null, null), null);
            methods[13] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_datetime1_", type, null);
            parameters[0] = parameterMetadata;
            // Last entry of the first five members; it fills slot 14, which is 3 × 4 + 2.
            methodMetadata = metadataFactory.createMethodMetadata("set_datetime1_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__datetime1_, 10 }, new String[] { "_datetime1_" }, null), null);
            methods[14] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            // The second five members repeat the first five's pattern with indexes 5 to 9. _long2_
            // (index 5) fills slots 15, 16 and 17.
            type = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_long2_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("get_long2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__long2_, 3 }, null, null), null);
            methods[15] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_long2_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_long2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__long2_ }, null, null), null);
            methods[16] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_long2_", type, null);
            parameters[0] = parameterMetadata;
            // Setter adapter for index 5 with code 3, matching set_long2_'s int parameter.
            methodMetadata = metadataFactory.createMethodMetadata("set_long2_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__long2_, 3 }, new String[] { "_long2_" }, null), null);
            methods[17] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("double", "r8", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_double2_", type, null);
            // Index 6 with code 6, the same pairing as _double1_.
            methodMetadata = metadataFactory.createMethodMetadata("get_double2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__double2_, 6 }, null, null), null);
            methods[18] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_double2_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_double2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__double2_ }, null, null), null);
            methods[19] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("double", "r8", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_double2_", type, null);
            parameters[0] = parameterMetadata;
            methodMetadata = metadataFactory.createMethodMetadata("set_double2_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__double2_, 6 }, new String[] { "_double2_" }, null), null);
            methods[20] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_string2_", type, null);
            // Index 7 with code 7, as for _string1_.
            methodMetadata = metadataFactory.createMethodMetadata("get_string2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__string2_, 7 }, null, null), null);
            methods[21] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_string2_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_string2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__string2_ }, null, null), null);
            methods[22] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_string2_", type, null);
            parameters[0] = parameterMetadata;
            methodMetadata = metadataFactory.createMethodMetadata("set_string2_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__string2_, 7 }, new String[] { "_string2_" }, null), null);
            methods[23] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_date2_", type, null);
            // _date2_ again pairs the String class with the date type name and code 7.
            methodMetadata = metadataFactory.createMethodMetadata("get_date2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__date2_, 7 }, null, null), null);
            methods[24] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_date2_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_date2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__date2_ }, null, null), null);
            methods[25] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_date2_", type, null);
            parameters[0] = parameterMetadata;
            methodMetadata = metadataFactory.createMethodMetadata("set_date2_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__date2_, 7 }, new String[] { "_date2_" }, null), null);
            methods[26] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_datetime2_", type, null);
            // _datetime2_ fills slots 27 to 29, the last three of the thirty.
            methodMetadata = metadataFactory.createMethodMetadata("get_datetime2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 18, new int[] { m__datetime2_, 10 }, null, null), null);
            methods[27] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[0];
            type = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has_datetime2_", type, null);
            methodMetadata = metadataFactory.createMethodMetadata("has_datetime2_", parameters, parameterMetadata, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 19, new int[] { m__datetime2_ }, null, null), null);
            methods[28] = methodMetadata;
            
            // Create method metadata
            parameters = new IParameterMetadata[1];
            type = metadataFactory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_datetime2_", type, null);
            parameters[0] = parameterMetadata;
            // Final method entry, at slot 29 (3 × 9 + 2), so every slot of the methods array has
            // been filled by this point.
            methodMetadata = metadataFactory.createMethodMetadata("set_datetime2_", parameters, null, BusinessObject.createBoMethodAdapter((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), 22, new int[] { m__datetime2_, 10 }, new String[] { "_datetime2_" }, null), null);
            methods[29] = methodMetadata;
            

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
            // The member accessor receives the same type object as the member metadata, plus code
            // 3, index 0, a -1 and the tag. The index and code here must match the getter adapter
            // for the same member.
            members[0] = metadataFactory.createPrimalMemberMetadata("_long1_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 3, 1, 1, m__long1_, -1, TAG__long1_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("double", "r8", null);
            // Double member: code 6 and index 1, consistent with the get and set adapters above.
            members[1] = metadataFactory.createPrimalMemberMetadata("_double1_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 6, 1, 1, m__double1_, -1, TAG__double1_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // String member at index 2 with code 7.
            members[2] = metadataFactory.createPrimalMemberMetadata("_string1_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 7, 1, 1, m__string1_, -1, TAG__string1_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "date", null);
            // Date member: String class with the date type name and code 7, so its accessor reads
            // and writes the same way as a string member's.
            members[3] = metadataFactory.createPrimalMemberMetadata("_date1_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 7, 1, 1, m__date1_, -1, TAG__date1_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            // Date-time member with code 10, the same code get_datetime1_ passes when reading.
            members[4] = metadataFactory.createPrimalMemberMetadata("_datetime1_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 10, 1, 1, m__datetime1_, -1, TAG__datetime1_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("int", "i4", null);
            // Start of the second group: index 5 at members[5], keeping slot number equal to
            // member index.
            members[5] = metadataFactory.createPrimalMemberMetadata("_long2_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 3, 1, 1, m__long2_, -1, TAG__long2_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("double", "r8", null);
            members[6] = metadataFactory.createPrimalMemberMetadata("_double2_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 6, 1, 1, m__double2_, -1, TAG__double2_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[7] = metadataFactory.createPrimalMemberMetadata("_string2_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 7, 1, 1, m__string2_, -1, TAG__string2_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("java.lang.String", "date", null);
            // Date member with the String class and code 7, the same as _date1_.
            members[8] = metadataFactory.createPrimalMemberMetadata("_date2_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 7, 1, 1, m__date2_, -1, TAG__date2_), null, false, false);

            // Create member metadata
            type = metadataFactory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            // Last member slot, index 9; the members array is now full before the business object
            // metadata is created from it.
            members[9] = metadataFactory.createPrimalMemberMetadata("_datetime2_", type, 1, 1, BusinessObject.createPrimalMemberAccessor((structClass == null ? structClass = loadClass("com.valmeren.test.regression.typesafe._struct") : structClass), type, 10, 1, 1, m__datetime2_, -1, TAG__datetime2_), null, false, false);


            // Create business object metadata
            s_metadata = metadataFactory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe._struct", "_struct", methods, members, null, false);
        }

        // Returns the cached object, built by this call or an earlier one.
        return s_metadata;
        }

        /**
        *
        * Method to check if the value of '_long1_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_long1_() {
            // The result comes straight from the inherited hasMethod, called with this member's
            // index; the metadata's has adapter receives the same index.
            return hasMethod(m__long1_);
        }

        /**
        *
        * Gets the value of member '_long1_' (member type: Primal).
        *
        * @return Primal Int32 
        *
        */
        public int get_long1_() {
            // Reads the element with type code 3 and unwraps it with getInt. The code must match
            // the one the metadata adapters and member accessor use for index 0.
            return getMemberElementPrimal(m__long1_, 3).getInt();
        }

        /**
        *
        * Sets the value of member '_long1_' (member type: Primal).
        *
        * @param _long1_ Primal Int32 
        *
        */
        public void set_long1_(int _long1_) {
            // The int overload of PrimalVal.getInstance wraps the value, and the tag is passed
            // along with the index, so both must refer to the same member.
            setMemberBusinessElementPrimal(m__long1_, BusinessObject.PrimalVal.getInstance(_long1_), TAG__long1_);
        }

        /**
        *
        * Method to check if the value of '_double1_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_double1_() {
            // Same check as has_long1_, for member index 1.
            return hasMethod(m__double1_);
        }

        /**
        *
        * Gets the value of member '_double1_' (member type: Primal).
        *
        * @return Primal Double 
        *
        */
        public double get_double1_() {
            // Code 6 pairs with getDouble, as in the double entries of retrieveMetadata.
            return getMemberElementPrimal(m__double1_, 6).getDouble();
        }

        /**
        *
        * Sets the value of member '_double1_' (member type: Primal).
        *
        * @param _double1_ Primal Double 
        *
        */
        public void set_double1_(double _double1_) {
            // Chooses the double overload of getInstance, so the value is stored with double form.
            setMemberBusinessElementPrimal(m__double1_, BusinessObject.PrimalVal.getInstance(_double1_), TAG__double1_);
        }

        /**
        *
        * Method to check if the value of '_string1_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_string1_() {
            // Passes index 2 to the inherited check.
            return hasMethod(m__string1_);
        }

        /**
        *
        * Gets the value of member '_string1_' (member type: Primal).
        *
        * @return Primal String 
        *
        */
        public String get_string1_() {
            // Strings read with code 7 and unwrap through getString.
            return getMemberElementPrimal(m__string1_, 7).getString();
        }

        /**
        *
        * Sets the value of member '_string1_' (member type: Primal).
        *
        * @param _string1_ Primal String 
        *
        */
        public void set_string1_(String _string1_) {
            // Uses the String overload of getInstance; the shown code adds no null check of its
            // own here.
            setMemberBusinessElementPrimal(m__string1_, BusinessObject.PrimalVal.getInstance(_string1_), TAG__string1_);
        }

        /**
        *
        * Method to check if the value of '_date1_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_date1_() {
            // Index 3 check, as for the other members.
            return hasMethod(m__date1_);
        }

        /**
        *
        * Gets the value of member '_date1_' (member type: Primal).
        *
        * @return Primal Date 
        *
        */
        public String get_date1_() {
            // Date members are stored as strings, so they read with code 7 and getString,
            // returning the text as stored with no conversion here.
            return getMemberElementPrimal(m__date1_, 7).getString();
        }

        /**
        *
        * Sets the value of member '_date1_' (member type: Primal).
        *
        * @param _date1_ Primal Date 
        *
        */
        public void set_date1_(String _date1_) {
            // Wraps the date text with the String overload, the same path set_string1_ takes.
            setMemberBusinessElementPrimal(m__date1_, BusinessObject.PrimalVal.getInstance(_date1_), TAG__date1_);
        }

        /**
        *
        * Method to check if the value of '_datetime1_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_datetime1_() {
            // Index 4 check.
            return hasMethod(m__datetime1_);
        }

        /**
        *
        * Gets the value of member '_datetime1_' (member type: Primal).
        *
        * @return Primal DateTime 
        *
        */
        public Date get_datetime1_() {
            // Code 10 pairs with getDate, matching the dateTime entries in the metadata.
            return getMemberElementPrimal(m__datetime1_, 10).getDate();
        }

        /**
        *
        * Sets the value of member '_datetime1_' (member type: Primal).
        *
        * @param date Primal DateTime 
        *
        */
        public void set_datetime1_(Date date) {
            // Uses the Date overload of getInstance; the parameter name date differs from the
            // member name but does not affect the tag.
            setMemberBusinessElementPrimal(m__datetime1_, BusinessObject.PrimalVal.getInstance(date), TAG__datetime1_);
        }

        /**
        *
        * Method to check if the value of '_long2_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_long2_() {
            // Index 5 check, the first of the second group.
            return hasMethod(m__long2_);
        }

        /**
        *
        * Gets the value of member '_long2_' (member type: Primal).
        *
        * @return Primal Int32 
        *
        */
        public int get_long2_() {
            // Same code and unwrap as get_long1_, applied to index 5.
            return getMemberElementPrimal(m__long2_, 3).getInt();
        }

        /**
        *
        * Sets the value of member '_long2_' (member type: Primal).
        *
        * @param _long2_ Primal Int32 
        *
        */
        public void set_long2_(int _long2_) {
            // Int overload with tag _long2_ and index 5.
            setMemberBusinessElementPrimal(m__long2_, BusinessObject.PrimalVal.getInstance(_long2_), TAG__long2_);
        }

        /**
        *
        * Method to check if the value of '_double2_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_double2_() {
            // Index 6 check.
            return hasMethod(m__double2_);
        }

        /**
        *
        * Gets the value of member '_double2_' (member type: Primal).
        *
        * @return Primal Double 
        *
        */
        public double get_double2_() {
            // Code 6 read unwrapped as double, as for get_double1_.
            return getMemberElementPrimal(m__double2_, 6).getDouble();
        }

        /**
        *
        * Sets the value of member '_double2_' (member type: Primal).
        *
        * @param _double2_ Primal Double 
        *
        */
        public void set_double2_(double _double2_) {
            // Double overload with tag _double2_.
            setMemberBusinessElementPrimal(m__double2_, BusinessObject.PrimalVal.getInstance(_double2_), TAG__double2_);
        }

        /**
        *
        * Method to check if the value of '_string2_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_string2_() {
            // Index 7 check.
            return hasMethod(m__string2_);
        }

        /**
        *
        * Gets the value of member '_string2_' (member type: Primal).
        *
        * @return Primal String 
        *
        */
        public String get_string2_() {
            // Code 7 read through getString.
            return getMemberElementPrimal(m__string2_, 7).getString();
        }

        /**
        *
        * Sets the value of member '_string2_' (member type: Primal).
        *
        * @param _string2_ Primal String 
        *
        */
        public void set_string2_(String _string2_) {
            // String overload with tag _string2_.
            setMemberBusinessElementPrimal(m__string2_, BusinessObject.PrimalVal.getInstance(_string2_), TAG__string2_);
        }

        /**
        *
        * Method to check if the value of '_date2_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_date2_() {
            // Index 8 check.
            return hasMethod(m__date2_);
        }

        /**
        *
        * Gets the value of member '_date2_' (member type: Primal).
        *
        * @return Primal Date 
        *
        */
        public String get_date2_() {
            // Date text read with code 7 and getString, the same as get_date1_.
            return getMemberElementPrimal(m__date2_, 7).getString();
        }

        /**
        *
        * Sets the value of member '_date2_' (member type: Primal).
        *
        * @param _date2_ Primal Date 
        *
        */
        public void set_date2_(String _date2_) {
            // Stored through the String overload, like the other date-as-text setter.
            setMemberBusinessElementPrimal(m__date2_, BusinessObject.PrimalVal.getInstance(_date2_), TAG__date2_);
        }

        /**
        *
        * Method to check if the value of '_datetime2_' is defined.
        *
        * @return <CODE>boolean</CODE>
        *
        */
        public boolean has_datetime2_() {
            // Index 9 check, the last member.
            return hasMethod(m__datetime2_);
        }

        /**
        *
        * Gets the value of member '_datetime2_' (member type: Primal).
        *
        * @return Primal DateTime 
        *
        */
        public Date get_datetime2_() {
            // Code 10 read through getDate, as for get_datetime1_.
            return getMemberElementPrimal(m__datetime2_, 10).getDate();
        }

        /**
        *
        * Sets the value of member '_datetime2_' (member type: Primal).
        *
        * @param date Primal DateTime 
        *
        */
        public void set_datetime2_(Date date) {
            // Date overload with tag _datetime2_ and index 9. Changing this member's type would
            // also mean updating its three method entries and its member entry in
            // retrieveMetadata.
            setMemberBusinessElementPrimal(m__datetime2_, BusinessObject.PrimalVal.getInstance(date), TAG__datetime2_);
        }


}
