/*
 * Describes a street element to the BusinessObject framework: four primal members plus a vector of
 * Residents children that shares the child table's tag. The static block first forces Residents to
 * register, then registers this class with Residents as its child class, and maps every tag to a
 * member slot. Tags for the vector member also map to a vector index and a class element index.
 * The accessors pass those indexes to base-class calls, and retrieveMetadata lazily builds a
 * matching description of all twenty public accessors and five members. Slot, vector and class
 * indexes must agree between the static block, the accessors and the metadata.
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
 * A street from table tmboa100 (columns strc, stnm, stno and zipc) with the residents of
 * table tmboa110 that belong to it, held as a vector of Residents under their table tag.
 */
public class Streets extends BusinessObject {

    /**
     * Passed both to registration and to every constructor call.
     */
    static final String _TAG_NAME = "tmboa100";

    private static final String TAG_streetCode = "strc";
    private static final String TAG_streetName = "stnm";
    private static final String TAG_streetNumber = "stno";
    private static final String TAG_zipcode = "zipc";
    /**
     * Equals Residents._TAG_NAME, so a child element with the residents table tag is taken as an
     * entry of the Residents vector, not as a primal value.
     */
    private static final String TAG_Residents = "tmboa110";

    private static final int m_streetCode = 0;
    private static final int m_streetName = 1;
    private static final int m_streetNumber = 2;
    private static final int m_zipcode = 3;
    /**
     * Member slot 4, after the four primal members. The vector and class element indexes count
     * separately, so both are 0 because this is the first and only vector.
     */
    private static final int m_Residents = 4;
    private static final int v_Residents = 0;
    private static final int c_Residents = 0;

    /**
     * Five member slots (four primal plus the vector member) and one vector; the vector count also
     * sizes s_classElements.
     */
    private static final int s_memberCount = 5;
    private static final int s_vectorCount = 1;

    private static final Dictionary s_elementsByTagName;
    private static final Class[] s_classElements;
    private static IBusinessObjectMetadata s_metadata;

    private static Class streetsClass;
    /**
     * Filled on first use by the ternaries below, so each Class.forName lookup runs once per
     * class.
     */
    private static Class residentsClass;

    static {
        // The call runs the Residents static block, so Residents is registered with its tag table
        // before this class lists it as a child class.
        Residents.initializeClass();
        // The one child business object class, reused below as the class element at index
        // c_Residents.
        Class[] bos = new Class[] { residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")) };
        BusinessObject.putBusinessObjectInfo(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), new String[] { _TAG_NAME, "Streets", "com.valmeren.test.regression.typesafe.Streets" }, bos);

        // Sized by the member count.
        s_elementsByTagName = new Hashtable(s_memberCount);
        s_classElements = new Class[s_vectorCount];

        // each entry: member index, vector index, class element index
        s_elementsByTagName.put(TAG_streetCode, new int[] { m_streetCode, -1, -1 });
        s_elementsByTagName.put(TAG_streetName, new int[] { m_streetName, -1, -1 });
        s_elementsByTagName.put(TAG_streetNumber, new int[] { m_streetNumber, -1, -1 });
        s_elementsByTagName.put(TAG_zipcode, new int[] { m_zipcode, -1, -1 });
        // Example entry: the tag tmboa110 maps to {4, 0, 0}, meaning member slot 4, vector 0 and
        // class element 0. The primal entries above carry -1 for the last two numbers.
        s_elementsByTagName.put(TAG_Residents, new int[] { m_Residents, v_Residents, c_Residents });
        // Fills class element 0 with the Residents class, matching the third number of the
        // tmboa110 entry.
        s_classElements[c_Residents] = bos[0];
        s_metadata = null;
    }

    public Streets() {
        // Every instance shares the static counts, class elements and tag table.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * The body is empty, but calling it runs this class's static block if it has not run.
     */
    static void initializeClass() {
    }

    /**
     * Turns the checked ClassNotFoundException into an Error for use in static initializers and
     * field expressions.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public boolean hasStreetCode() {
        return hasMethod(m_streetCode);
    }

    public int getStreetCode() {
        // Uses code 3 like every int member here; the String members use 7, and retrieveMetadata
        // repeats the same code for each slot.
        return getMemberElementPrimal(m_streetCode, 3).getInt();
    }

    public void setStreetCode(int streetCode) {
        setMemberBusinessElementPrimal(m_streetCode, BusinessObject.PrimalVal.getInstance(streetCode), TAG_streetCode);
    }

    public boolean hasStreetName() {
        return hasMethod(m_streetName);
    }

    public String getStreetName() {
        // Uses the String code 7, as the zipcode getter does.
        return getMemberElementPrimal(m_streetName, 7).getString();
    }

    public void setStreetName(String streetName) {
        setMemberBusinessElementPrimal(m_streetName, BusinessObject.PrimalVal.getInstance(streetName), TAG_streetName);
    }

    public boolean hasStreetNumber() {
        return hasMethod(m_streetNumber);
    }

    public int getStreetNumber() {
        return getMemberElementPrimal(m_streetNumber, 3).getInt();
    }

    public void setStreetNumber(int streetNumber) {
        setMemberBusinessElementPrimal(m_streetNumber, BusinessObject.PrimalVal.getInstance(streetNumber), TAG_streetNumber);
    }

    public boolean hasZipcode() {
        return hasMethod(m_zipcode);
    }

    public String getZipcode() {
        return getMemberElementPrimal(m_zipcode, 7).getString();
    }

    public void setZipcode(String zipcode) {
        setMemberBusinessElementPrimal(m_zipcode, BusinessObject.PrimalVal.getInstance(zipcode), TAG_zipcode);
    }

    public int sizeResidents() {
        // Counts the Residents entries by vector index alone.
        return sizeVectorElements(v_Residents);
    }

    public Residents getResidentsAt(int i) throws IndexOutOfBoundsException {
        // The base class returns the stored element, and the cast relies on class element 0 being
        // Residents.
        return (Residents) vectorElementsAt(v_Residents, i);
    }

    public void addResidents(Residents x) {
        // Passes both the member slot and the vector index, so the base class can tie the vector
        // to member 4.
        addMemberBusinessElement(m_Residents, x, v_Residents);
    }

    public void insertResidentsAt(Residents x, int i) throws IndexOutOfBoundsException {
        // Inserts at position i, where set replaces the entry at i.
        insertMemberBusinessElementAt(m_Residents, x, v_Residents, i);
    }

    public void setResidentsAt(Residents x, int i) throws IndexOutOfBoundsException {
        setMemberBusinessElementAt(m_Residents, x, v_Residents, i);
    }

    public boolean removeResidents(Residents x) throws IndexOutOfBoundsException {
        // Returns whether x was removed. The string passed names the vector, in the same way
        // removeResidentsAt names it.
        return removeMemberBusinessElement(m_Residents, x, v_Residents, "v_Residents");
    }

    public void removeResidentsAt(int i) throws IndexOutOfBoundsException {
        removeMemberBusinessElementAt(m_Residents, v_Residents, i, "v_Residents");
    }

    public void removeAllResidents() {
        // Clears the vector through member slot 4 and vector 0.
        removeAllMemberBusinessElement(m_Residents, v_Residents);
    }

    /**
     * Builds the metadata once and caches it in s_metadata; later calls return the cached object.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            // Four primal members with get, has and set each give 12 entries, and the Residents
            // vector adds 8 (size, get, add, set, insert, remove all, remove at, remove), so the
            // length is 4 × 3 + 8 = 20.
            IMethodMetadata[] methods = new IMethodMetadata[20];
            IMemberMetadata[] members = new IMemberMetadata[5];
            // Every metadata object below comes from this one factory.
            IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata type = null;
            IParameterMetadata parameter = null;
            IParameterMetadata[] parameters = null;
            int method = 0;

            // streetCode: int
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "streetCode", type, null);
            // Getters use adapter code 18, has-methods 19 and setters 22. The int array gives the
            // member slot and, for get and set, the same type code as the accessor.
            methods[method++] = factory.createMethodMetadata("getStreetCode", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 18, new int[] { m_streetCode, 3 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasStreetCode", type, null);
            methods[method++] = factory.createMethodMetadata("hasStreetCode", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 19, new int[] { m_streetCode }, null, null), null);
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "streetCode", type, null) };
            // A setter also carries its tag.
            methods[method++] = factory.createMethodMetadata("setStreetCode", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 22, new int[] { m_streetCode, 3 }, new String[] { TAG_streetCode }, null), null);

            // streetName: String
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "streetName", type, null);
            methods[method++] = factory.createMethodMetadata("getStreetName", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 18, new int[] { m_streetName, 7 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasStreetName", type, null);
            methods[method++] = factory.createMethodMetadata("hasStreetName", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 19, new int[] { m_streetName }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "streetName", type, null) };
            methods[method++] = factory.createMethodMetadata("setStreetName", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 22, new int[] { m_streetName, 7 }, new String[] { TAG_streetName }, null), null);

            // streetNumber: int
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "streetNumber", type, null);
            methods[method++] = factory.createMethodMetadata("getStreetNumber", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 18, new int[] { m_streetNumber, 3 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasStreetNumber", type, null);
            methods[method++] = factory.createMethodMetadata("hasStreetNumber", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 19, new int[] { m_streetNumber }, null, null), null);
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "streetNumber", type, null) };
            methods[method++] = factory.createMethodMetadata("setStreetNumber", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 22, new int[] { m_streetNumber, 3 }, new String[] { TAG_streetNumber }, null), null);

            // zipcode: String
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "zipcode", type, null);
            methods[method++] = factory.createMethodMetadata("getZipcode", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 18, new int[] { m_zipcode, 7 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasZipcode", type, null);
            methods[method++] = factory.createMethodMetadata("hasZipcode", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 19, new int[] { m_zipcode }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "zipcode", type, null) };
            methods[method++] = factory.createMethodMetadata("setZipcode", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 22, new int[] { m_zipcode, 7 }, new String[] { TAG_zipcode }, null), null);

            // Residents: vector of Residents
            type = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
            // sizeResidents uses adapter code 15 and passes only the vector index, the same single
            // index the Java method uses.
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", type, null);
            methods[method++] = factory.createMethodMetadata("sizeResidents", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 15, new int[] { v_Residents }, null, null), null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }), new String[] { "Array index" }) };
            // The return type is given by class name, not by a primal metadata object, because it
            // is a business object.
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Residents", "com.valmeren.test.regression.typesafe.Residents", null);
            // Adapter code 0 with member slot and vector index; the last argument supplies the
            // Residents class, filled in here if the static block has not yet cached it.
            methods[method++] = factory.createMethodMetadata("getResidentsAt", parameters, parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 0, new int[] { m_Residents, v_Residents }, null, residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents"))), null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Residents", "com.valmeren.test.regression.typesafe.Residents", null) };
            // add, set and insert each pass all three indexes {4, 0, 0} and the element class,
            // with adapter codes 3, 6 and 9.
            methods[method++] = factory.createMethodMetadata("addResidents", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 3, new int[] { m_Residents, v_Residents, c_Residents }, null, residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents"))), null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Residents", "com.valmeren.test.regression.typesafe.Residents", null), factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }), new String[] { "Array index" }) };
            methods[method++] = factory.createMethodMetadata("setResidentsAt", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 6, new int[] { m_Residents, v_Residents, c_Residents }, null, residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents"))), null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Residents", "com.valmeren.test.regression.typesafe.Residents", null), factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }), new String[] { "Array index" }) };
            methods[method++] = factory.createMethodMetadata("insertResidentsAt", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 9, new int[] { m_Residents, v_Residents, c_Residents }, null, residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents"))), null);
            // Remove all needs no parameters, only the member slot and vector index.
            methods[method++] = factory.createMethodMetadata("removeAllResidents", new IParameterMetadata[0], null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 12, new int[] { m_Residents, v_Residents }, null, null), null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" }), new String[] { "Array index" }) };
            // Carries the same vector name string that removeResidentsAt passes to the base class.
            methods[method++] = factory.createMethodMetadata("removeResidentsAt", parameters, null, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 13, new int[] { m_Residents, v_Residents }, new String[] { "v_Residents" }, null), null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Residents", "com.valmeren.test.regression.typesafe.Residents", null) };
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", type, null);
            // The only vector method with a boolean result, under the name removed.
            methods[method++] = factory.createMethodMetadata("removeResidents", parameters, parameter, BusinessObject.createBoMethodAdapter(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), 14, new int[] { m_Residents, v_Residents }, new String[] { "v_Residents" }, null), null);

            type = factory.createPrimalObjectMetadata("int", "i4", null);
            // Primal members pass code 3 to the accessor factory for int slots, as the getters do.
            members[m_streetCode] = factory.createPrimalMemberMetadata("streetCode", type, 1, 1, BusinessObject.createPrimalMemberAccessor(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), type, 3, 1, 1, m_streetCode, -1, TAG_streetCode), null, false, false);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // String slots pass 7 here, matching getStreetName and getZipcode.
            members[m_streetName] = factory.createPrimalMemberMetadata("streetName", type, 1, 1, BusinessObject.createPrimalMemberAccessor(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), type, 7, 1, 1, m_streetName, -1, TAG_streetName), null, false, false);
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            members[m_streetNumber] = factory.createPrimalMemberMetadata("streetNumber", type, 1, 1, BusinessObject.createPrimalMemberAccessor(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), type, 3, 1, 1, m_streetNumber, -1, TAG_streetNumber), null, false, false);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[m_zipcode] = factory.createPrimalMemberMetadata("zipcode", type, 1, 1, BusinessObject.createPrimalMemberAccessor(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), type, 7, 1, 1, m_zipcode, -1, TAG_zipcode), null, false, false);
            // The Residents member is built from the element class name and a business object
            // accessor. It passes 0, -1 where the primal members pass 1, 1, and m_Residents and
            // v_Residents tie it to the slot and vector the accessors use.
            members[m_Residents] = factory.createMemberMetadata("Residents", "com.valmeren.test.regression.typesafe.Residents", 0, -1, BusinessObject.createBoMemberAccessor(streetsClass != null ? streetsClass : (streetsClass = loadClass("com.valmeren.test.regression.typesafe.Streets")), "com.valmeren.test.regression.typesafe.Residents", 0, -1, m_Residents, v_Residents, false), null, false);

            // s_metadata is set only here, once the arrays are full, so every call up to this
            // point takes the building branch.
            s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.Streets", "Streets", methods, members, null, false);
        }
        // Returns the one cached description on every call after the first.
        return s_metadata;
    }
}
