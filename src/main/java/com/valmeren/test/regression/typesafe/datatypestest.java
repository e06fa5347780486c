/*
 * Holds ten single-valued primal members, one per data type, each addressed by a fixed index from
 * 0 to 9 and by a tag of the same name. The static block registers the class under three aliases
 * and fills a tag-to-index dictionary. The constructor hands that dictionary, with the member and
 * vector counts, to BusinessObject, and all instances share these tables. Each member has has, get
 * and set methods that call the superclass with the member index and a per-type code.
 * retrieveMetadata describes the same thirty methods and ten members with those indices and codes,
 * so a member that is added or retyped needs matching edits in the accessors, the static block and
 * the metadata.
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
 * Structure passed to datatypestestinout: one primal member of each type the otmboab3server
 * functions take (boolean, i1, i2, i4, r4, r8, char, string, date and dateTime). The call
 * returns it as datatypestest2 in datatypestestinoutreturn.
 */
public class datatypestest extends BusinessObject {

    /**
     * Element tag; it is also the first of the three aliases registered in the static block.
     */
    static final String _TAG_NAME = "datatypestest";

    /**
     * Each tag serves three roles: key in s_elementsByTagName, name passed by its setter, and tag
     * given to the member accessor built in retrieveMetadata.
     */
    private static final String TAG_boolean1 = "boolean1";
    private static final String TAG_byte1 = "byte1";
    private static final String TAG_short1 = "short1";
    private static final String TAG_long1 = "long1";
    private static final String TAG_float1 = "float1";
    private static final String TAG_double1 = "double1";
    private static final String TAG_char1 = "char1";
    private static final String TAG_string1 = "string1";
    private static final String TAG_date1 = "date1";
    private static final String TAG_datetime1 = "datetime1";

    /**
     * Member indices 0 to 9 address the superclass storage, the members array in retrieveMetadata
     * and the first slot of each dictionary entry. They are separate from the per-type codes, so
     * float1 has index 4 but code 5.
     */
    private static final int m_boolean1 = 0;
    private static final int m_byte1 = 1;
    private static final int m_short1 = 2;
    private static final int m_long1 = 3;
    private static final int m_float1 = 4;
    private static final int m_double1 = 5;
    private static final int m_char1 = 6;
    private static final int m_string1 = 7;
    private static final int m_date1 = 8;
    private static final int m_datetime1 = 9;

    /**
     * Sizes the dictionary and goes to the superclass constructor; it must equal the number of m_
     * constants, ten here.
     */
    private static final int s_memberCount = 10;
    /**
     * No vector members, so s_classElements is created with length 0.
     */
    private static final int s_vectorCount = 0;

    private static final Dictionary s_elementsByTagName;
    private static final Class[] s_classElements;
    /**
     * Stays null until retrieveMetadata first runs to completion.
     */
    private static IBusinessObjectMetadata s_metadata;

    /**
     * Class object loaded on first need and shared by the static block and every adapter and
     * accessor built in retrieveMetadata.
     */
    private static Class datatypestestClass;

    static {
        // Empty, so no nested business object classes are passed with the registration.
        Class[] bos = new Class[] { };
        // Registration runs first, before the dictionary exists. loadClass on this class during
        // its own initialization returns the class in progress rather than reinitializing it.
        BusinessObject.putBusinessObjectInfo(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), new String[] { _TAG_NAME, "datatypestest", "com.valmeren.test.regression.typesafe.datatypestest" }, bos);

        // Capacity comes from the member count, and one entry per tag is added below.
        s_elementsByTagName = new Hashtable(s_memberCount);
        s_classElements = new Class[s_vectorCount];

        // each entry: member index, vector index, class element index
        s_elementsByTagName.put(TAG_boolean1, new int[] { m_boolean1, -1, -1 });
        // As in the first entry, the last two slots are -1, consistent with s_vectorCount being 0
        // and s_classElements being empty.
        s_elementsByTagName.put(TAG_byte1, new int[] { m_byte1, -1, -1 });
        s_elementsByTagName.put(TAG_short1, new int[] { m_short1, -1, -1 });
        s_elementsByTagName.put(TAG_long1, new int[] { m_long1, -1, -1 });
        s_elementsByTagName.put(TAG_float1, new int[] { m_float1, -1, -1 });
        s_elementsByTagName.put(TAG_double1, new int[] { m_double1, -1, -1 });
        s_elementsByTagName.put(TAG_char1, new int[] { m_char1, -1, -1 });
        s_elementsByTagName.put(TAG_string1, new int[] { m_string1, -1, -1 });
        s_elementsByTagName.put(TAG_date1, new int[] { m_date1, -1, -1 });
        s_elementsByTagName.put(TAG_datetime1, new int[] { m_datetime1, -1, -1 });
        // Explicitly null so the first retrieveMetadata call builds the metadata.
        s_metadata = null;
    }

    public datatypestest() {
        // _TAG_NAME, s_memberCount and s_vectorCount here must agree with the registration and the
        // dictionary the static block built, and all instances receive the same static tables.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Empty; calling it forces the static block to run if it has not run yet.
     */
    static void initializeClass() {
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the static block
     * and retrieveMetadata need no throws clause.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public boolean hasBoolean1() {
        // Passes only the member index, with no type code, unlike the getter and setter of the
        // same member.
        return hasMethod(m_boolean1);
    }

    public boolean getBoolean1() {
        // Type code 0 appears both here and in the boolean1 member accessor in retrieveMetadata.
        return getMemberElementPrimal(m_boolean1, 0).getBoolean();
    }

    public void setBoolean1(boolean boolean1) {
        // The tag argument matches the boolean1 key in s_elementsByTagName.
        setMemberBusinessElementPrimal(m_boolean1, BusinessObject.PrimalVal.getInstance(boolean1), TAG_boolean1);
    }

    public boolean hasByte1() {
        return hasMethod(m_byte1);
    }

    public byte getByte1() {
        // Code 1 pairs with the i1 schema type given to byte1 in retrieveMetadata.
        return getMemberElementPrimal(m_byte1, 1).getByte();
    }

    public void setByte1(byte byte1) {
        // Java overload resolution on the byte parameter picks which PrimalVal.getInstance runs.
        // Every setter depends on its parameter type in this way, so changing a parameter type
        // silently changes the overload chosen.
        setMemberBusinessElementPrimal(m_byte1, BusinessObject.PrimalVal.getInstance(byte1), TAG_byte1);
    }

    public boolean hasShort1() {
        return hasMethod(m_short1);
    }

    public short getShort1() {
        // Code 2, which retrieveMetadata pairs with the i2 schema type.
        return getMemberElementPrimal(m_short1, 2).getShort();
    }

    public void setShort1(short short1) {
        setMemberBusinessElementPrimal(m_short1, BusinessObject.PrimalVal.getInstance(short1), TAG_short1);
    }

    public boolean hasLong1() {
        return hasMethod(m_long1);
    }

    /**
     * Returns int, not long: code 3 with schema type i4, the same pair copystringreturn uses for
     * its int member.
     */
    public int getLong1() {
        return getMemberElementPrimal(m_long1, 3).getInt();
    }

    public void setLong1(int long1) {
        setMemberBusinessElementPrimal(m_long1, BusinessObject.PrimalVal.getInstance(long1), TAG_long1);
    }

    public boolean hasFloat1() {
        return hasMethod(m_float1);
    }

    public float getFloat1() {
        // Code 5 while the member index is 4; retrieveMetadata pairs this code with r4.
        return getMemberElementPrimal(m_float1, 5).getFloat();
    }

    public void setFloat1(float float1) {
        setMemberBusinessElementPrimal(m_float1, BusinessObject.PrimalVal.getInstance(float1), TAG_float1);
    }

    public boolean hasDouble1() {
        return hasMethod(m_double1);
    }

    public double getDouble1() {
        // Code 6, paired with the r8 schema type.
        return getMemberElementPrimal(m_double1, 6).getDouble();
    }

    public void setDouble1(double double1) {
        setMemberBusinessElementPrimal(m_double1, BusinessObject.PrimalVal.getInstance(double1), TAG_double1);
    }

    public boolean hasChar1() {
        return hasMethod(m_char1);
    }

    public char getChar1() {
        // Code 13, paired with the char schema type; the same code appears in the setter's adapter
        // and the member accessor.
        return getMemberElementPrimal(m_char1, 13).getChar();
    }

    public void setChar1(char char1) {
        setMemberBusinessElementPrimal(m_char1, BusinessObject.PrimalVal.getInstance(char1), TAG_char1);
    }

    public boolean hasString1() {
        return hasMethod(m_string1);
    }

    public String getString1() {
        // Code 7, shared with date1.
        return getMemberElementPrimal(m_string1, 7).getString();
    }

    public void setString1(String string1) {
        setMemberBusinessElementPrimal(m_string1, BusinessObject.PrimalVal.getInstance(string1), TAG_string1);
    }

    public boolean hasDate1() {
        return hasMethod(m_date1);
    }

    public String getDate1() {
        // Uses the same code 7 as string1, so the date is read as a String. Only the metadata
        // differs, giving it schema type date instead of string.
        return getMemberElementPrimal(m_date1, 7).getString();
    }

    public void setDate1(String date1) {
        // No parsing or format check happens in this method; the string goes to
        // PrimalVal.getInstance as given.
        setMemberBusinessElementPrimal(m_date1, BusinessObject.PrimalVal.getInstance(date1), TAG_date1);
    }

    public boolean hasDatetime1() {
        return hasMethod(m_datetime1);
    }

    public Date getDatetime1() {
        // Code 10 with schema type dateTime; this is the only member read as java.util.Date.
        return getMemberElementPrimal(m_datetime1, 10).getDate();
    }

    public void setDatetime1(Date datetime1) {
        setMemberBusinessElementPrimal(m_datetime1, BusinessObject.PrimalVal.getInstance(datetime1), TAG_datetime1);
    }

    /**
     * Builds the metadata once and caches it in s_metadata; later calls return the cached object.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            // Thirty slots, three per member in the order get, has, set; method is the running
            // slot index and reaches 30 after the last setter.
            IMethodMetadata[] methods = new IMethodMetadata[30];
            // Filled at the m_ indices so each descriptor sits at its member's index.
            IMemberMetadata[] members = new IMemberMetadata[10];
            IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata type = null;
            IParameterMetadata parameter = null;
            IParameterMetadata[] parameters = null;
            // Incremented after each store. For example, getFloat1 lands in slot 12, which is
            // member 4 times 3, plus 0 for the getter.
            int method = 0;

            // boolean1: boolean
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // A getter's result is a SCOPE_OUT parameter named after the member; the matching
            // setter takes one SCOPE_IN parameter with the same name.
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "boolean1", type, null);
            // Kind 18 with {index, code} mirrors getBoolean1's own call; has adapters use 19 with
            // the index, and setters use 22 with the pair plus the tag.
            methods[method++] = factory.createMethodMetadata("getBoolean1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_boolean1, 0 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // The has method's result is a boolean parameter named after the method itself, not
            // the member.
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasBoolean1", type, null);
            methods[method++] = factory.createMethodMetadata("hasBoolean1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_boolean1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "boolean1", type, null) };
            // The one-element tag array names the member the setter writes, matching the tag
            // setBoolean1 passes.
            methods[method++] = factory.createMethodMetadata("setBoolean1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_boolean1, 0 }, new String[] { TAG_boolean1 }, null), null);

            // byte1: byte
            type = factory.createPrimalObjectMetadata("byte", "i1", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "byte1", type, null);
            methods[method++] = factory.createMethodMetadata("getByte1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_byte1, 1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasByte1", type, null);
            methods[method++] = factory.createMethodMetadata("hasByte1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_byte1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("byte", "i1", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "byte1", type, null) };
            methods[method++] = factory.createMethodMetadata("setByte1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_byte1, 1 }, new String[] { TAG_byte1 }, null), null);

            // short1: short
            type = factory.createPrimalObjectMetadata("short", "i2", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "short1", type, null);
            methods[method++] = factory.createMethodMetadata("getShort1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_short1, 2 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasShort1", type, null);
            methods[method++] = factory.createMethodMetadata("hasShort1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_short1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("short", "i2", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "short1", type, null) };
            methods[method++] = factory.createMethodMetadata("setShort1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_short1, 2 }, new String[] { TAG_short1 }, null), null);

            // long1: int
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "long1", type, null);
            // Declared as int with schema type i4 and code 3, consistent with getLong1 returning
            // int.
            methods[method++] = factory.createMethodMetadata("getLong1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_long1, 3 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasLong1", type, null);
            methods[method++] = factory.createMethodMetadata("hasLong1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_long1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "long1", type, null) };
            methods[method++] = factory.createMethodMetadata("setLong1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_long1, 3 }, new String[] { TAG_long1 }, null), null);

            // float1: float
            type = factory.createPrimalObjectMetadata("float", "r4", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "float1", type, null);
            // The pair {4, 5} holds member index 4 and type code 5; mixing the two up would point
            // the adapter at the wrong slot or kind.
            methods[method++] = factory.createMethodMetadata("getFloat1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_float1, 5 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasFloat1", type, null);
            methods[method++] = factory.createMethodMetadata("hasFloat1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_float1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("float", "r4", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "float1", type, null) };
            methods[method++] = factory.createMethodMetadata("setFloat1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_float1, 5 }, new String[] { TAG_float1 }, null), null);

            // double1: double
            type = factory.createPrimalObjectMetadata("double", "r8", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "double1", type, null);
            methods[method++] = factory.createMethodMetadata("getDouble1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_double1, 6 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDouble1", type, null);
            methods[method++] = factory.createMethodMetadata("hasDouble1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_double1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("double", "r8", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "double1", type, null) };
            methods[method++] = factory.createMethodMetadata("setDouble1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_double1, 6 }, new String[] { TAG_double1 }, null), null);

            // char1: char
            type = factory.createPrimalObjectMetadata("char", "char", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "char1", type, null);
            // Code 13 here must match getChar1 and the char1 member accessor below.
            methods[method++] = factory.createMethodMetadata("getChar1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_char1, 13 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasChar1", type, null);
            methods[method++] = factory.createMethodMetadata("hasChar1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_char1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("char", "char", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "char1", type, null) };
            methods[method++] = factory.createMethodMetadata("setChar1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_char1, 13 }, new String[] { TAG_char1 }, null), null);

            // string1: String
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "string1", type, null);
            methods[method++] = factory.createMethodMetadata("getString1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_string1, 7 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasString1", type, null);
            methods[method++] = factory.createMethodMetadata("hasString1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_string1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "string1", type, null) };
            methods[method++] = factory.createMethodMetadata("setString1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_string1, 7 }, new String[] { TAG_string1 }, null), null);

            // date1: String
            type = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "date1", type, null);
            // The Java type is String but the schema type is date; the code stays 7, as for
            // string1.
            methods[method++] = factory.createMethodMetadata("getDate1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_date1, 7 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDate1", type, null);
            methods[method++] = factory.createMethodMetadata("hasDate1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_date1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "date1", type, null) };
            methods[method++] = factory.createMethodMetadata("setDate1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_date1, 7 }, new String[] { TAG_date1 }, null), null);

            // datetime1: Date
            type = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datetime1", type, null);
            // java.util.Date with schema type dateTime and code 10, the same code getDatetime1
            // uses.
            methods[method++] = factory.createMethodMetadata("getDatetime1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 18, new int[] { m_datetime1, 10 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatetime1", type, null);
            methods[method++] = factory.createMethodMetadata("hasDatetime1", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 19, new int[] { m_datetime1 }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datetime1", type, null) };
            methods[method++] = factory.createMethodMetadata("setDatetime1", parameters, null, BusinessObject.createBoMethodAdapter(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), 22, new int[] { m_datetime1, 10 }, new String[] { TAG_datetime1 }, null), null);

            // Member descriptors are built after all thirty methods. Each accessor takes the type,
            // its code, two 1 values, the member index, -1 and the tag.
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            members[m_boolean1] = factory.createPrimalMemberMetadata("boolean1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 0, 1, 1, m_boolean1, -1, TAG_boolean1), null, false, false);
            type = factory.createPrimalObjectMetadata("byte", "i1", null);
            members[m_byte1] = factory.createPrimalMemberMetadata("byte1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 1, 1, 1, m_byte1, -1, TAG_byte1), null, false, false);
            type = factory.createPrimalObjectMetadata("short", "i2", null);
            members[m_short1] = factory.createPrimalMemberMetadata("short1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 2, 1, 1, m_short1, -1, TAG_short1), null, false, false);
            type = factory.createPrimalObjectMetadata("int", "i4", null);
            members[m_long1] = factory.createPrimalMemberMetadata("long1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 3, 1, 1, m_long1, -1, TAG_long1), null, false, false);
            type = factory.createPrimalObjectMetadata("float", "r4", null);
            members[m_float1] = factory.createPrimalMemberMetadata("float1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 5, 1, 1, m_float1, -1, TAG_float1), null, false, false);
            type = factory.createPrimalObjectMetadata("double", "r8", null);
            members[m_double1] = factory.createPrimalMemberMetadata("double1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 6, 1, 1, m_double1, -1, TAG_double1), null, false, false);
            type = factory.createPrimalObjectMetadata("char", "char", null);
            members[m_char1] = factory.createPrimalMemberMetadata("char1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 13, 1, 1, m_char1, -1, TAG_char1), null, false, false);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[m_string1] = factory.createPrimalMemberMetadata("string1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 7, 1, 1, m_string1, -1, TAG_string1), null, false, false);
            type = factory.createPrimalObjectMetadata("java.lang.String", "date", null);
            // Same code 7 as string1; date1 differs only in its schema type.
            members[m_date1] = factory.createPrimalMemberMetadata("date1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 7, 1, 1, m_date1, -1, TAG_date1), null, false, false);
            type = factory.createPrimalObjectMetadata("java.util.Date", "dateTime", null);
            members[m_datetime1] = factory.createPrimalMemberMetadata("datetime1", type, 1, 1, BusinessObject.createPrimalMemberAccessor(datatypestestClass != null ? datatypestestClass : (datatypestestClass = loadClass("com.valmeren.test.regression.typesafe.datatypestest")), type, 10, 1, 1, m_datetime1, -1, TAG_datetime1), null, false, false);

            // Assigned last, so an exception from any factory call leaves s_metadata null and the
            // next call rebuilds everything.
            s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.datatypestest", "datatypestest", methods, members, null, false);
        }
        // Later calls skip the build and return this same cached object.
        return s_metadata;
    }
}
