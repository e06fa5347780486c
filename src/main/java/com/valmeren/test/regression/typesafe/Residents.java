/*
 * Describes a resident element with two String members to the BusinessObject framework. The static
 * block registers the class and maps each column tag to its member slot. The typed accessors read
 * and write those slots through base-class calls. retrieveMetadata describes the same six
 * accessors and two members once and caches the result. Streets calls initializeClass, which makes
 * this class register before Streets registers it as the class of its child elements.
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
 * A resident from table tmboa110: christian name (column cnam) and last name (column lnam). It is
 * read as a child element of a street (see Streets).
 */
public class Residents extends BusinessObject {

    /**
     * Streets uses the same text for its TAG_Residents, so a child element with this tag inside a
     * street becomes an instance of this class.
     */
    static final String _TAG_NAME = "tmboa110";

    private static final String TAG_christianName = "cnam";
    private static final String TAG_lastName = "lnam";

    /**
     * Slot indexes 0 and 1. Each is used in the tag entry, by its getter, has-method and setter,
     * and as the index into the members array of retrieveMetadata.
     */
    private static final int m_christianName = 0;
    private static final int m_lastName = 1;

    /**
     * Two member slots and no vectors; the same counts size the tag table and reach the base
     * constructor.
     */
    private static final int s_memberCount = 2;
    private static final int s_vectorCount = 0;

    private static final Dictionary s_elementsByTagName;
    private static final Class[] s_classElements;
    private static IBusinessObjectMetadata s_metadata;

    private static Class residentsClass;

    static {
        // Empty: this class holds no child business objects of its own.
        Class[] bos = new Class[] { };
        BusinessObject.putBusinessObjectInfo(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), new String[] { _TAG_NAME, "Residents", "com.valmeren.test.regression.typesafe.Residents" }, bos);

        // Sized by the member count, one entry per tag.
        s_elementsByTagName = new Hashtable(s_memberCount);
        s_classElements = new Class[s_vectorCount];

        // each entry: member index, vector index, class element index
        s_elementsByTagName.put(TAG_christianName, new int[] { m_christianName, -1, -1 });
        // Like cnam before it, lnam maps to {member slot, -1, -1}; here that is {1, -1, -1}, with
        // -1 because neither member is a vector.
        s_elementsByTagName.put(TAG_lastName, new int[] { m_lastName, -1, -1 });
        s_metadata = null;
    }

    public Residents() {
        // Each instance shares the static table and counts built above instead of having its own.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Empty, yet calling it makes the JVM run the static block if it has not run, so Streets calls
     * it to get this class registered first.
     */
    static void initializeClass() {
    }

    /**
     * Wraps the checked ClassNotFoundException in an Error so it can be used in static
     * initializers.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public boolean hasChristianName() {
        return hasMethod(m_christianName);
    }

    public String getChristianName() {
        // 7 is the code every String member uses in these classes; it must match the 7 given for
        // this member in retrieveMetadata.
        return getMemberElementPrimal(m_christianName, 7).getString();
    }

    public void setChristianName(String christianName) {
        setMemberBusinessElementPrimal(m_christianName, BusinessObject.PrimalVal.getInstance(christianName), TAG_christianName);
    }

    public boolean hasLastName() {
        return hasMethod(m_lastName);
    }

    public String getLastName() {
        // Reads slot 1 with the same String code 7 as the first name.
        return getMemberElementPrimal(m_lastName, 7).getString();
    }

    public void setLastName(String lastName) {
        setMemberBusinessElementPrimal(m_lastName, BusinessObject.PrimalVal.getInstance(lastName), TAG_lastName);
    }

    /**
     * Builds the metadata once and caches it in s_metadata; later calls return the cached object.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            // Two members with a getter, a has-method and a setter each gives 2 × 3 = 6 entries; a
            // seventh entry would overflow the array, and one fewer would leave a null at the end.
            IMethodMetadata[] methods = new IMethodMetadata[6];
            IMemberMetadata[] members = new IMemberMetadata[2];
            IMetadataFactory factory = BusinessObject.getMetadataFactory();
            IPrimalObjectMetadata type = null;
            IParameterMetadata parameter = null;
            IParameterMetadata[] parameters = null;
            int method = 0;

            // christianName: String
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "christianName", type, null);
            // Getters use adapter code 18, has-methods 19 and setters 22. Getters and setters also
            // carry the type code, and setters carry the tag.
            methods[method++] = factory.createMethodMetadata("getChristianName", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), 18, new int[] { m_christianName, 7 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasChristianName", type, null);
            methods[method++] = factory.createMethodMetadata("hasChristianName", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), 19, new int[] { m_christianName }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "christianName", type, null) };
            methods[method++] = factory.createMethodMetadata("setChristianName", parameters, null, BusinessObject.createBoMethodAdapter(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), 22, new int[] { m_christianName, 7 }, new String[] { TAG_christianName }, null), null);

            // lastName: String
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "lastName", type, null);
            methods[method++] = factory.createMethodMetadata("getLastName", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), 18, new int[] { m_lastName, 7 }, null, null), null);
            type = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasLastName", type, null);
            methods[method++] = factory.createMethodMetadata("hasLastName", new IParameterMetadata[0], parameter, BusinessObject.createBoMethodAdapter(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), 19, new int[] { m_lastName }, null, null), null);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameters = new IParameterMetadata[] { factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "lastName", type, null) };
            methods[method++] = factory.createMethodMetadata("setLastName", parameters, null, BusinessObject.createBoMethodAdapter(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), 22, new int[] { m_lastName, 7 }, new String[] { TAG_lastName }, null), null);

            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Stored at index m_christianName so member metadata and member slots line up.
            members[m_christianName] = factory.createPrimalMemberMetadata("christianName", type, 1, 1, BusinessObject.createPrimalMemberAccessor(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), type, 7, 1, 1, m_christianName, -1, TAG_christianName), null, false, false);
            type = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[m_lastName] = factory.createPrimalMemberMetadata("lastName", type, 1, 1, BusinessObject.createPrimalMemberAccessor(residentsClass != null ? residentsClass : (residentsClass = loadClass("com.valmeren.test.regression.typesafe.Residents")), type, 7, 1, 1, m_lastName, -1, TAG_lastName), null, false, false);

            // s_metadata is assigned only here, with the finished description, so later calls skip
            // the building branch.
            s_metadata = factory.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.Residents", "Residents", methods, members, null, false);
        }
        return s_metadata;
    }
}
