/*
 * Holds nine tagged values: two int cardinality bounds, one nested Description element, three
 * strings and three booleans, each kept in a numbered slot of the BusinessObject base class. A
 * static initializer registers the class with the base class and fills a tag-name table that maps
 * each tag to its slot. The constructor hands that table, the slot counts and the class-element
 * array to the base class. Typed get, set and has methods read and write slots through inherited
 * helpers keyed by the m_ indices. retrieveMetadata builds a reflective description of those 27
 * accessors and nine members on its first call and caches it in a static field.
 */
package com.valmeren.java.james.classinfo;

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
 * Each instance's values live in base-class slots numbered by the m_ constants, and the layout is
 * fixed by the static tables below. Adding a member therefore needs a new tag, a new index, a
 * tag-table entry, a larger s_memberCount, three method slots and one member slot in
 * retrieveMetadata.
 */
public class MemberInfo extends BusinessObject {

    /**
     * Package-visible, and used in three places: as the element name passed to the base
     * constructor, twice in putBusinessObjectInfo, and in createBusinessObjectMetadata.
     */
    static final String _TAG_NAME = "MemberInfo";
    private static final String TAG_CardinalityMax = "CardinalityMax";
    private static final String TAG_CardinalityMin = "CardinalityMin";
    private static final String TAG_Description = "Description";
    private static final String TAG_Name = "Name";
    private static final String TAG_JavaDataType = "JavaDataType";
    private static final String TAG_XmlDataType = "XmlDataType";
    private static final String TAG_Complex = "Complex";
    private static final String TAG_ReadOnly = "ReadOnly";
    private static final String TAG_Attribute = "Attribute";
    /**
     * Slot indices 0 to 8 must stay dense and unique. They index the members array in
     * retrieveMetadata, pick the method slots 3*index to 3*index+2, and are the first value in
     * each tag-table entry.
     */
    private static final int m_CardinalityMax = 0;
    private static final int m_CardinalityMin = 1;
    private static final int m_Description = 2;
    /**
     * An index into s_classElements, not a member slot. It shares the value 0 with
     * m_CardinalityMax without conflict because the two index different arrays.
     */
    private static final int c_Description = 0;
    private static final int m_Name = 3;
    private static final int m_JavaDataType = 4;
    private static final int m_XmlDataType = 5;
    private static final int m_Complex = 6;
    private static final int m_ReadOnly = 7;
    private static final int m_Attribute = 8;
    /**
     * Equals the number of m_ indices, 0 to 8. It sizes the members array and, tripled to 27, the
     * methods array, so it must stay one above the highest slot index.
     */
    private static final int s_memberCount = 9;
    /**
     * No member repeats, so there are no vector slots and every tag entry carries -1 as its vector
     * index.
     */
    private static final int s_vectorCount = 0;
    /**
     * Initial capacity 9 matches the nine tags the static initializer puts in. Each key is a tag
     * name and each value is the three-int entry described in the initializer.
     */
    private static final Dictionary s_elementsByTagName = new Hashtable(9);
    /**
     * One slot, because Description is the only member whose value is a business object rather
     * than a primal. The static initializer fills it at index c_Description.
     */
    private static final Class[] s_classElements = new Class[1];
    /**
     * Set only by retrieveMetadata and never reset, so after the first successful build every
     * caller gets the same object.
     */
    private static IBusinessObjectMetadata s_metadata = null;

    static {
        // Lists the nested business-object types handed to putBusinessObjectInfo; Description is
        // the only one.
        Class[] classes = new Class[] { Description.class };
        // Invoking any static method of Description forces its static initializer to run.
        // Description is therefore initialised before MemberInfo registers it as a nested type.
        Description.initializeClass();
        // Registers the tag name twice, then the fully qualified class name and the nested types.
        // This runs once, when the JVM first initialises MemberInfo.
        BusinessObject.putBusinessObjectInfo(MemberInfo.class,
                new String[] { _TAG_NAME, _TAG_NAME, "com.valmeren.java.james.classinfo.MemberInfo" }, classes);

        // each entry: member index, vector index, class element index
        s_elementsByTagName.put(TAG_CardinalityMax, new int[] { m_CardinalityMax, -1, -1 });
        s_elementsByTagName.put(TAG_CardinalityMin, new int[] { m_CardinalityMin, -1, -1 });
        // Description is the only entry with a class element index. Its value 0 points at
        // s_classElements[0], set on the next line, while every other entry uses -1 for both
        // trailing fields.
        s_elementsByTagName.put(TAG_Description, new int[] { m_Description, -1, c_Description });
        // Must stay paired with the Description tag entry above, so that class element index 0
        // resolves to Description.class.
        s_classElements[c_Description] = Description.class;
        s_elementsByTagName.put(TAG_Name, new int[] { m_Name, -1, -1 });
        s_elementsByTagName.put(TAG_JavaDataType, new int[] { m_JavaDataType, -1, -1 });
        s_elementsByTagName.put(TAG_XmlDataType, new int[] { m_XmlDataType, -1, -1 });
        s_elementsByTagName.put(TAG_Complex, new int[] { m_Complex, -1, -1 });
        s_elementsByTagName.put(TAG_ReadOnly, new int[] { m_ReadOnly, -1, -1 });
        // After this line the table holds nine entries, one for each m_ index from 0 to 8.
        s_elementsByTagName.put(TAG_Attribute, new int[] { m_Attribute, -1, -1 });
    }


    /**
     * Reads slot 0 through the inherited primal helper and unwraps it as an int. The second
     * argument 3 is passed by both int getters and by their accessors in retrieveMetadata; String
     * members pass 7 there and boolean members pass 0.
     */
    public int getCardinalityMax() {
        return getMemberElementPrimal(m_CardinalityMax, 3).getInt();
    }

    /**
     * Wraps the int with PrimalVal.getInstance and also passes the tag name, unlike
     * setDescription, which passes only the slot index and the element.
     */
    public void setCardinalityMax(int CardinalityMax) {
        setMemberBusinessElementPrimal(m_CardinalityMax, PrimalVal.getInstance(CardinalityMax), TAG_CardinalityMax);
    }

    /**
     * Delegates to the inherited hasMethod with the same slot index as the getter and setter.
     * retrieveMetadata registers every has method with adapter code 19.
     */
    public boolean hasCardinalityMax() {
        return this.hasMethod(m_CardinalityMax);
    }


    /**
     * Same pattern as getCardinalityMax, but on slot 1.
     */
    public int getCardinalityMin() {
        return getMemberElementPrimal(m_CardinalityMin, 3).getInt();
    }

    /**
     * Like setCardinalityMax, it stores under slot 1 and passes the CardinalityMin tag.
     */
    public void setCardinalityMin(int CardinalityMin) {
        setMemberBusinessElementPrimal(m_CardinalityMin, PrimalVal.getInstance(CardinalityMin), TAG_CardinalityMin);
    }

    public boolean hasCardinalityMin() {
        return this.hasMethod(m_CardinalityMin);
    }


    /**
     * Returns the element stored in slot 2, cast to Description. A stored null passes the cast,
     * while an object of any other type would throw ClassCastException.
     */
    public Description getDescription() {
        return (Description) this.getMemberElement(m_Description);
    }

    /**
     * Stores the business object itself in slot 2 without a PrimalVal wrapper, because this member
     * is an element rather than a primal value.
     */
    public void setDescription(Description Description) {
        this.setMemberBusinessElement(m_Description, Description);
    }

    /**
     * Checks slot 2, the same slot that getDescription reads and setDescription writes.
     */
    public boolean hasDescription() {
        return this.hasMethod(m_Description);
    }


    /**
     * Reads slot 3 with code 7, the value shared by all three String getters, and unwraps it with
     * getString.
     */
    public String getName() {
        return getMemberElementPrimal(m_Name, 7).getString();
    }

    /**
     * Passes the argument unchanged to PrimalVal.getInstance, together with the Name tag for slot
     * 3.
     */
    public void setName(String Name) {
        setMemberBusinessElementPrimal(m_Name, PrimalVal.getInstance(Name), TAG_Name);
    }

    public boolean hasName() {
        return this.hasMethod(m_Name);
    }


    /**
     * Slot 4 uses the same String read path as getName.
     */
    public String getJavaDataType() {
        return getMemberElementPrimal(m_JavaDataType, 7).getString();
    }

    public void setJavaDataType(String JavaDataType) {
        setMemberBusinessElementPrimal(m_JavaDataType, PrimalVal.getInstance(JavaDataType), TAG_JavaDataType);
    }

    public boolean hasJavaDataType() {
        return this.hasMethod(m_JavaDataType);
    }


    /**
     * Slot 5 uses the same String read path as getName.
     */
    public String getXmlDataType() {
        return getMemberElementPrimal(m_XmlDataType, 7).getString();
    }

    public void setXmlDataType(String XmlDataType) {
        setMemberBusinessElementPrimal(m_XmlDataType, PrimalVal.getInstance(XmlDataType), TAG_XmlDataType);
    }

    public boolean hasXmlDataType() {
        return this.hasMethod(m_XmlDataType);
    }


    /**
     * Boolean getters read with code 0 and unwrap with getBoolean; slots 6, 7 and 8 all follow
     * this shape.
     */
    public boolean getComplex() {
        return getMemberElementPrimal(m_Complex, 0).getBoolean();
    }

    /**
     * Boolean setters wrap the value with PrimalVal.getInstance, just as the int and String
     * setters do.
     */
    public void setComplex(boolean Complex) {
        setMemberBusinessElementPrimal(m_Complex, PrimalVal.getInstance(Complex), TAG_Complex);
    }

    public boolean hasComplex() {
        return this.hasMethod(m_Complex);
    }


    /**
     * Same boolean read path as getComplex, on slot 7.
     */
    public boolean getReadOnly() {
        return getMemberElementPrimal(m_ReadOnly, 0).getBoolean();
    }

    public void setReadOnly(boolean ReadOnly) {
        setMemberBusinessElementPrimal(m_ReadOnly, PrimalVal.getInstance(ReadOnly), TAG_ReadOnly);
    }

    public boolean hasReadOnly() {
        return this.hasMethod(m_ReadOnly);
    }


    /**
     * Reads the last slot, index 8, which equals s_memberCount minus one.
     */
    public boolean getAttribute() {
        return getMemberElementPrimal(m_Attribute, 0).getBoolean();
    }

    /**
     * Writes slot 8 under the Attribute tag.
     */
    public void setAttribute(boolean Attribute) {
        setMemberBusinessElementPrimal(m_Attribute, PrimalVal.getInstance(Attribute), TAG_Attribute);
    }

    public boolean hasAttribute() {
        return this.hasMethod(m_Attribute);
    }


    /**
     * Every instance starts from the same tag map, class-element array and counts. The static
     * initializer builds all of them, and Java runs it before this constructor can execute.
     */
    public MemberInfo() {
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Empty body, but calling it from elsewhere still forces the static initializer above to run.
     * This class uses Description.initializeClass the same way in its own initializer.
     */
    static void initializeClass() {}

    /**
     * Builds the metadata only when s_metadata is null and returns the cached object afterwards.
     * The get adapters for primals use code 18, has uses 19 and set uses 22. Description's get and
     * set instead use 16 and 20, and also pass c_Description and Description.class. Each set
     * adapter also receives the member name in a one-element String array.
     */
    public static IBusinessObjectMetadata retrieveMetadata() {
        if (s_metadata == null) {
            // Three slots per member, ordered get, has, set. For example Name at index 3 fills
            // slots 9, 10 and 11, and Attribute at index 8 fills 24 to 26, the last of the 27.
            IMethodMetadata[] methods = new IMethodMetadata[3 * s_memberCount];
            // One entry per member, indexed by the same m_ constants used for the slots.
            IMemberMetadata[] members = new IMemberMetadata[s_memberCount];
            // This one factory creates every method, parameter, type and member metadata object
            // below.
            IMetadataFactory factory = BusinessObject.getMetadataFactory();

            // getCardinalityMax
            methods[3 * 0 + 0] = factory.createMethodMetadata("getCardinalityMax",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_CardinalityMax, factory.createPrimalObjectMetadata("int", "i4", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_CardinalityMax, 3 }, null, null),
                                     null);

            // hasCardinalityMax
            methods[3 * 0 + 1] = factory.createMethodMetadata("hasCardinalityMax",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_CardinalityMax, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_CardinalityMax }, null, null),
                                     null);

            // setCardinalityMax
            methods[3 * 0 + 2] = factory.createMethodMetadata("setCardinalityMax",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_CardinalityMax, factory.createPrimalObjectMetadata("int", "i4", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_CardinalityMax, 3 }, new String[] { "CardinalityMax" }, null),
                                     null);

            // getCardinalityMin
            methods[3 * 1 + 0] = factory.createMethodMetadata("getCardinalityMin",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_CardinalityMin, factory.createPrimalObjectMetadata("int", "i4", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_CardinalityMin, 3 }, null, null),
                                     null);

            // hasCardinalityMin
            methods[3 * 1 + 1] = factory.createMethodMetadata("hasCardinalityMin",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_CardinalityMin, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_CardinalityMin }, null, null),
                                     null);

            // setCardinalityMin
            methods[3 * 1 + 2] = factory.createMethodMetadata("setCardinalityMin",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_CardinalityMin, factory.createPrimalObjectMetadata("int", "i4", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_CardinalityMin, 3 }, new String[] { "CardinalityMin" }, null),
                                     null);

            // getDescription
            methods[3 * 2 + 0] = factory.createMethodMetadata("getDescription",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_Description, "com.valmeren.java.james.classinfo.Description", null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 16, new int[] { m_Description, c_Description }, null, Description.class),
                                     null);

            // hasDescription
            methods[3 * 2 + 1] = factory.createMethodMetadata("hasDescription",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_Description, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_Description }, null, null),
                                     null);

            // setDescription
            methods[3 * 2 + 2] = factory.createMethodMetadata("setDescription",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_Description, "com.valmeren.java.james.classinfo.Description", null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 20, new int[] { m_Description, c_Description }, null, Description.class),
                                     null);

            // getName
            methods[3 * 3 + 0] = factory.createMethodMetadata("getName",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_Name, factory.createPrimalObjectMetadata("java.lang.String", "string", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_Name, 7 }, null, null),
                                     null);

            // hasName
            methods[3 * 3 + 1] = factory.createMethodMetadata("hasName",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_Name, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_Name }, null, null),
                                     null);

            // setName
            methods[3 * 3 + 2] = factory.createMethodMetadata("setName",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_Name, factory.createPrimalObjectMetadata("java.lang.String", "string", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_Name, 7 }, new String[] { "Name" }, null),
                                     null);

            // getJavaDataType
            methods[3 * 4 + 0] = factory.createMethodMetadata("getJavaDataType",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_JavaDataType, factory.createPrimalObjectMetadata("java.lang.String", "string", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_JavaDataType, 7 }, null, null),
                                     null);

            // hasJavaDataType
            methods[3 * 4 + 1] = factory.createMethodMetadata("hasJavaDataType",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_JavaDataType, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_JavaDataType }, null, null),
                                     null);

            // setJavaDataType
            methods[3 * 4 + 2] = factory.createMethodMetadata("setJavaDataType",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_JavaDataType, factory.createPrimalObjectMetadata("java.lang.String", "string", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_JavaDataType, 7 }, new String[] { "JavaDataType" }, null),
                                     null);

            // getXmlDataType
            methods[3 * 5 + 0] = factory.createMethodMetadata("getXmlDataType",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_XmlDataType, factory.createPrimalObjectMetadata("java.lang.String", "string", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_XmlDataType, 7 }, null, null),
                                     null);

            // hasXmlDataType
            methods[3 * 5 + 1] = factory.createMethodMetadata("hasXmlDataType",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_XmlDataType, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_XmlDataType }, null, null),
                                     null);

            // setXmlDataType
            methods[3 * 5 + 2] = factory.createMethodMetadata("setXmlDataType",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_XmlDataType, factory.createPrimalObjectMetadata("java.lang.String", "string", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_XmlDataType, 7 }, new String[] { "XmlDataType" }, null),
                                     null);

            // getComplex
            methods[3 * 6 + 0] = factory.createMethodMetadata("getComplex",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_Complex, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_Complex, 0 }, null, null),
                                     null);

            // hasComplex
            methods[3 * 6 + 1] = factory.createMethodMetadata("hasComplex",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_Complex, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_Complex }, null, null),
                                     null);

            // setComplex
            methods[3 * 6 + 2] = factory.createMethodMetadata("setComplex",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_Complex, factory.createPrimalObjectMetadata("boolean", "boolean", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_Complex, 0 }, new String[] { "Complex" }, null),
                                     null);

            // getReadOnly
            methods[3 * 7 + 0] = factory.createMethodMetadata("getReadOnly",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_ReadOnly, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_ReadOnly, 0 }, null, null),
                                     null);

            // hasReadOnly
            methods[3 * 7 + 1] = factory.createMethodMetadata("hasReadOnly",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_ReadOnly, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_ReadOnly }, null, null),
                                     null);

            // setReadOnly
            methods[3 * 7 + 2] = factory.createMethodMetadata("setReadOnly",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_ReadOnly, factory.createPrimalObjectMetadata("boolean", "boolean", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_ReadOnly, 0 }, new String[] { "ReadOnly" }, null),
                                     null);

            // getAttribute
            methods[3 * 8 + 0] = factory.createMethodMetadata("getAttribute",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_Attribute, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 18, new int[] { m_Attribute, 0 }, null, null),
                                     null);

            // hasAttribute
            methods[3 * 8 + 1] = factory.createMethodMetadata("hasAttribute",
                                     new IParameterMetadata[] { },
                                     factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_Attribute, factory.createPrimalObjectMetadata("boolean", "boolean", null), null),
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 19, new int[] { m_Attribute }, null, null),
                                     null);

            // setAttribute
            methods[3 * 8 + 2] = factory.createMethodMetadata("setAttribute",
                                     new IParameterMetadata[] {
                                                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_Attribute, factory.createPrimalObjectMetadata("boolean", "boolean", null), null)
                                            },
                                     null,
                                     BusinessObject.createBoMethodAdapter(MemberInfo.class, 22, new int[] { m_Attribute, 0 }, new String[] { "Attribute" }, null),
                                     null);

            // Each primal member gets its own type object, used for both its member metadata and
            // its accessor. The Java type name comes first and the XML type name second, the same
            // pairs used for its methods above.
            IPrimalObjectMetadata cardinalityMaxType = factory.createPrimalObjectMetadata("int", "i4", null);
            // The accessor repeats the code used by the getter (3 for the int members), the slot
            // index, -1 matching the vector index in the tag table, and the tag name. The pair of
            // 1 values appears the same way for every member.
            members[m_CardinalityMax] = factory.createPrimalMemberMetadata(TAG_CardinalityMax, cardinalityMaxType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, cardinalityMaxType, 3, 1, 1, m_CardinalityMax, -1, TAG_CardinalityMax), null, false, false);
            IPrimalObjectMetadata cardinalityMinType = factory.createPrimalObjectMetadata("int", "i4", null);
            members[m_CardinalityMin] = factory.createPrimalMemberMetadata(TAG_CardinalityMin, cardinalityMinType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, cardinalityMinType, 3, 1, 1, m_CardinalityMin, -1, TAG_CardinalityMin), null, false, false);
            // Description is the only member built with createMemberMetadata and
            // createBoMemberAccessor. It names its type by class-name string instead of a type
            // object, and passes no getter code or tag name.
            members[m_Description] = factory.createMemberMetadata(TAG_Description, "com.valmeren.java.james.classinfo.Description", 1, 1, BusinessObject.createBoMemberAccessor(MemberInfo.class, "com.valmeren.java.james.classinfo.Description", 1, 1, m_Description, -1, false), null, false);
            // String members pass 7 to their accessor, the same value getName, getJavaDataType and
            // getXmlDataType pass to getMemberElementPrimal.
            IPrimalObjectMetadata nameType = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[m_Name] = factory.createPrimalMemberMetadata(TAG_Name, nameType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, nameType, 7, 1, 1, m_Name, -1, TAG_Name), null, false, false);
            IPrimalObjectMetadata javaDataTypeType = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[m_JavaDataType] = factory.createPrimalMemberMetadata(TAG_JavaDataType, javaDataTypeType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, javaDataTypeType, 7, 1, 1, m_JavaDataType, -1, TAG_JavaDataType), null, false, false);
            IPrimalObjectMetadata xmlDataTypeType = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            members[m_XmlDataType] = factory.createPrimalMemberMetadata(TAG_XmlDataType, xmlDataTypeType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, xmlDataTypeType, 7, 1, 1, m_XmlDataType, -1, TAG_XmlDataType), null, false, false);
            // Boolean members pass 0, matching getComplex, getReadOnly and getAttribute.
            IPrimalObjectMetadata complexType = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            members[m_Complex] = factory.createPrimalMemberMetadata(TAG_Complex, complexType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, complexType, 0, 1, 1, m_Complex, -1, TAG_Complex), null, false, false);
            IPrimalObjectMetadata readOnlyType = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            members[m_ReadOnly] = factory.createPrimalMemberMetadata(TAG_ReadOnly, readOnlyType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, readOnlyType, 0, 1, 1, m_ReadOnly, -1, TAG_ReadOnly), null, false, false);
            IPrimalObjectMetadata attributeType = factory.createPrimalObjectMetadata("boolean", "boolean", null);
            // After this line all nine member slots are filled. Any index left unassigned would
            // stay null, Java's default, in the array handed to the factory.
            members[m_Attribute] = factory.createPrimalMemberMetadata(TAG_Attribute, attributeType, 1, 1, BusinessObject.createPrimalMemberAccessor(MemberInfo.class, attributeType, 0, 1, 1, m_Attribute, -1, TAG_Attribute), null, false, false);

            // Publishes the finished arrays under the fully qualified class name and the tag name.
            // Only this assignment makes s_metadata non-null, so an exception thrown earlier
            // leaves the cache empty and the next call rebuilds everything.
            s_metadata = factory.createBusinessObjectMetadata("com.valmeren.java.james.classinfo.MemberInfo", _TAG_NAME, methods, members, null, false);
        }
        // After the first successful build, every call returns the same cached instance.
        return s_metadata;
    }
}
