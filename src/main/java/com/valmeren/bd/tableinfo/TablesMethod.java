/*
 * Maps an element tagged gettables onto a BusinessObject with two members: an int at member index
 * 0 and a nested Tables object at index 1. The static block registers the class and its tag names
 * with BusinessObject, then builds the tag-to-member table and the element-class array that the
 * constructor hands to the superclass, so it must finish before any instance exists. Accessors
 * read and write members by index through inherited helpers. retrieveMetadata describes the same
 * members and accessors to the metadata factory, building that description on the first call and
 * returning the cached object afterwards.
 */
package com.valmeren.bd.tableinfo;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class TablesMethod extends BusinessObject {

    // Tag names
    public static final String _TAG_NAME = "gettables";
    private static final String TAG_gettables = "gettables";
    private static final String TAG_Tables = "Tables";

    // Member indexes

    private static final int m_gettables = 0;
    private static final int m_Tables = 1;
    /**
     * Position of the Tables class within s_classElements; the same 0 is the third entry of the
     * Tables tag mapping.
     */
    private static final int c_Tables = 0;

    // Member and vector counts
    private static final int s_memberCount = 2;
    private static final int s_vectorCount = 0;

    // Element/members maps
    private static final Dictionary s_elementsByTagName;
    private static final Class [] s_classElements;

    // Metadata
    private static IBusinessObjectMetadata s_metadata;
    // Classes
    private static Class tablesMethodClass;
    private static Class tablesClass;

    // Initialize hashtables and metadata
    static {
        // Every Class lookup here reuses the static field if it is already set, otherwise loads
        // the class by name and stores it, so later lookups skip Class.forName.
        Class[] classes = new Class[]{tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables"))};
        // Calling a static method of Tables forces that class to initialize before this class
        // registers with Tables in its class list.
        Tables.initializeClass();
        // Registers three names for this class: the tag, the simple name and the fully qualified
        // name.
        BusinessObject.putBusinessObjectInfo(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")),
                new String[]{_TAG_NAME, "TablesMethod", "com.valmeren.bd.tableinfo.TablesMethod"},
                classes);

        // Initialization of static member variables
        s_elementsByTagName = new Hashtable(2);
        s_classElements= new Class[1];

        // Each tag maps to an int triple whose first value is the member index; gettables carries
        // -1 in the last slot, while Tables carries 0, its position in s_classElements.
        s_elementsByTagName.put(TAG_gettables, new int[]{0, -1, -1});
        s_elementsByTagName.put(TAG_Tables, new int[]{1, -1, 0});

        s_classElements[0] = tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables"));

        // Left null so that retrieveMetadata builds the metadata on demand.
        s_metadata = null;
    }

    public boolean hasTables() {
        // Member index 1 is the Tables member (m_Tables).
        return hasMethod(1);
    }

    public TablesMethod() {
        // Passes the static maps built in the static block, so the class must be fully initialized
        // before this runs.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    static public IBusinessObjectMetadata retrieveMetadata() {
        // The metadata is built only while s_metadata is null; later calls return the same object.
        if (s_metadata == null) {
            // Six entries, a get, has and set method for each of the two members; the int array
            // given to each adapter starts with that member's index, 0 for gettables and 1 for
            // Tables.
            IMethodMetadata[] methodsMetadata = new IMethodMetadata[6];
            IMemberMetadata[] memberMetadata = new IMemberMetadata[2];

            IMetadataFactory factory = BusinessObject.getMetadataFactory();
            methodsMetadata[0] = factory.createMethodMetadata(
                    "getGettables",
                    new IParameterMetadata[]{},
                    factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "gettables", factory.createPrimalObjectMetadata("int", "i4", null), null),
                    BusinessObject.createBoMethodAdapter(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), 18, new int[]{0, 3}, null, null),
                    null );

            methodsMetadata[1] = factory.createMethodMetadata(
                    "hasGettables",
                    new IParameterMetadata[]{},
                    factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasGettables", factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                    BusinessObject.createBoMethodAdapter(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), 19, new int[]{0}, null, null),
                    null );

            methodsMetadata[2] = factory.createMethodMetadata(
                    "setGettables",
                    new IParameterMetadata[]{
                            factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "gettables", factory.createPrimalObjectMetadata("int", "i4", null), null),
                    },
                    null,
                    BusinessObject.createBoMethodAdapter(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), 22, new int[]{0, 3}, new String[]{"gettables"}, null),
                    null );

            // Unlike the gettables accessors, the Tables getter and setter pass 0 as the second
            // index value and supply the Tables class to the adapter.
            methodsMetadata[3] = factory.createMethodMetadata(
                    "getTables",
                    new IParameterMetadata[]{},
                    factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Tables", "com.valmeren.bd.tableinfo.Tables", null),
                    BusinessObject.createBoMethodAdapter(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), 16, new int[]{1, 0}, null, tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables"))),
                    null );

            methodsMetadata[4] = factory.createMethodMetadata(
                    "hasTables",
                    new IParameterMetadata[]{},
                    factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasTables", factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                    BusinessObject.createBoMethodAdapter(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), 19, new int[]{1}, null, null),
                    null );

            methodsMetadata[5] = factory.createMethodMetadata(
                    "setTables",
                    new IParameterMetadata[]{
                            factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Tables", "com.valmeren.bd.tableinfo.Tables", null)
                    },
                    null,
                    BusinessObject.createBoMethodAdapter(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), 20, new int[]{1, 0}, null, tablesClass != null ? tablesClass : (tablesClass = loadClass("com.valmeren.bd.tableinfo.Tables"))),
                    null );

            // The same primal metadata describes the member and its accessor
            IPrimalObjectMetadata gettablesMetadata = factory.createPrimalObjectMetadata("int", "i4", null);
            // One metadata object serves as both the member's type description and the accessor's,
            // so both report the same int/i4 type.
            memberMetadata[0] = factory.createPrimalMemberMetadata(
                    "gettables",
                    gettablesMetadata,
                    1, 1,
                    BusinessObject.createPrimalMemberAccessor(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), gettablesMetadata, 3, 1, 1, 0, -1, "gettables"),
                    null,
                    false, false );

            memberMetadata[1] = factory.createMemberMetadata(
                    "Tables",
                    "com.valmeren.bd.tableinfo.Tables",
                    1, 1,
                    BusinessObject.createBoMemberAccessor(tablesMethodClass != null ? tablesMethodClass : (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")), "com.valmeren.bd.tableinfo.Tables", 1, 1, 1, -1, false),
                    null, false );

            // Combines the method and member descriptions into one object, which is cached for
            // every later call.
            s_metadata = factory.createBusinessObjectMetadata( "com.valmeren.bd.tableinfo.TablesMethod", "TablesMethod", methodsMetadata, memberMetadata, null, false );
        }
        return s_metadata;
    }

    private static Class loadClass(String className) {
        try {
            // A missing class turns into NoClassDefFoundError, an unchecked error, so callers need
            // no throws clause; if it is thrown from the static block, this class fails to
            // initialize.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public int getGettables() {
        // Reads member 0 as a primal value using the same 3 that the gettables adapters and primal
        // accessor pass, then unwraps it as an int.
        return getMemberElementPrimal(0, 3).getInt();
    }

    public void setGettables(int value) {
        // Wraps the int before storing it and passes the tag name along with member index 0.
        setMemberBusinessElementPrimal(0, PrimalVal.getInstance(value), TAG_gettables);
    }

    public boolean hasGettables() {
        // Member index 0 is the gettables member.
        return hasMethod(0);
    }

    public Tables getTables () {
        return (Tables) getMemberElement(1);
    }

    public void setTables(Tables value) {
        // Stores the object at member index 1, the slot getTables reads and casts back to Tables.
        setMemberBusinessElement(1, value);
    }

    /**
     * The body is empty; calling it forces this class's static block to run, the same way the
     * static block calls Tables.initializeClass.
     */
    public static void initializeClass ()
    {
    }
}
