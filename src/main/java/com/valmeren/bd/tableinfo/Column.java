/*
 * Represents one table column as a business object that stores nine values in slots of the storage
 * inherited from BusinessObject, addressed by the m_ indexes: four strings, one boolean, two ints,
 * and two child objects of types SubColumns and Reference. Each typed get, set and has method
 * forwards to an inherited accessor with its slot index and, for primal values, a type code that
 * matches the one the metadata records for that member. The static blocks run in textual order
 * during class initialization. The second block loads and initializes the two child classes,
 * registers Column through putBusinessObjectInfo, and builds the tag table and element-class array
 * that the constructor hands to the superclass. retrieveMetadata separately builds a factory-made
 * description of every accessor and member the first time it finds none, and caches it in
 * s_metadata.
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

/**
 * Instances declare no fields of their own, so every value lives in the inherited slots. Adding a
 * member means adding a new m_ index, a tag entry, a member metadata entry, and three method
 * metadata entries, all kept in slot order.
 */
public class Column extends BusinessObject
{
    /**
     * Same name that the constructor passes as a literal and that putBusinessObjectInfo registers
     * for this class.
     */
    public static final String _TAG_NAME = "Column";

    /**
     * Keys of s_elementsByTagName; each tag maps to the slot whose m_ index has the same suffix.
     */
    private static final String TAG_columnName = "columnName";
    private static final String TAG_description = "description";
    private static final String TAG_domainName = "domainName";
    private static final String TAG_datatype = "datatype";
    private static final String TAG_mustBeFilled = "mustBeFilled";
    private static final String TAG_size = "size";
    private static final String TAG_numElements = "numElements";
    private static final String TAG_SubColumns = "SubColumns";
    private static final String TAG_Reference = "Reference";

    /**
     * Slot indexes 0 through 8. The accessor bodies repeat them as literals, for example
     * getDatatype passes 3, which equals m_datatype. Renumbering a slot therefore means editing
     * those literals, the tag records and the metadata together.
     */
    private static final int m_columnName = 0;
    private static final int m_description = 1;
    private static final int m_domainName = 2;
    private static final int m_datatype = 3;
    private static final int m_mustBeFilled = 4;
    private static final int m_size = 5;
    private static final int m_numElements = 6;
    private static final int m_SubColumns = 7;
    /**
     * Position of the SubColumns class in s_classElements; it is stored as the third entry of the
     * SubColumns tag record.
     */
    private static final int c_SubColumns = 0;
    private static final int m_Reference = 8;
    /**
     * Position of the Reference class in s_classElements, which is 1 because Reference is the
     * second class listed there.
     */
    private static final int c_Reference = 1;
    /**
     * One per slot, 0 through 8. It sizes the inherited storage in the constructor, the member
     * metadata array, and the initial capacity of the tag table.
     */
    private static final int s_memberCount = 9;
    /**
     * Zero; the constructor passes the literal 0 in the argument position right after the member
     * count.
     */
    private static final int s_vectorCount = 0;
    /**
     * Maps a tag name to an int[3] record of {slot index, -1, element-class index or -1}. It is a
     * blank final that the second static block assigns once, which Java permits inside a static
     * initializer.
     */
    private static final Dictionary s_elementsByTagName ;
    /**
     * Classes of the two child members, ordered so that c_SubColumns and c_Reference index into
     * this array.
     */
    private static final Class[] s_classElements ;
    /**
     * Null until retrieveMetadata completes a build. If an exception interrupts a build, the field
     * stays null and the next call starts over.
     */
    private static IBusinessObjectMetadata s_metadata ;
    /**
     * Class objects cached on first lookup by the pattern x != null ? x : (x = loadClass(...)), so
     * later uses skip Class.forName.
     */
    private static Class columnClass;
    private static Class subColumnsClass;
    private static Class referenceClass;

    /**
     * Runs before the block further down because static initializers execute in textual order. The
     * null it assigns matches the field's default value.
     */
    static 
    {

        s_metadata = null;
    }

    /**
     * Reads slot 3 with type code 7, the same code the metadata gives every string member, and
     * returns the stored value as a String.
     */
    public String getDatatype()
    {
        return getMemberElementPrimal(3, 7).getString();
    }

    /**
     * Wraps the value in a PrimalVal and stores it in slot 3, passing the tag name along with it.
     */
    public void setDatatype(String newVal)
    {
        setMemberBusinessElementPrimal(3, PrimalVal.getInstance(newVal), "datatype");
    }


	/**
	 * Slot 6 with type code 3, the code that the metadata pairs with int members; the value is
	 * read back through getInt.
	 */
	public int getNumElements()
	{
		return getMemberElementPrimal(6, 3).getInt();
	}
	
	/**
	 * Reads slot 1 as a string, using type code 7 like the other string members.
	 */
	public String getDescription()
	{
		return getMemberElementPrimal(1, 7).getString();
	}

	/**
	 * Stores into slot 1 under the tag "description".
	 */
	public void setDescription(String newVal)
	{
		setMemberBusinessElementPrimal(1, PrimalVal.getInstance(newVal), "description");
	}
	
	
    /**
     * Passes slot 5 to the inherited hasMethod. The metadata lists this method as hasSize with a
     * boolean result.
     */
    public boolean hasSize()
    {
        return hasMethod(5);
    }
    

    /**
     * Boxes the int into a PrimalVal for slot 6; getNumElements reads it back with type code 3.
     */
    public void setNumElements(int newVal)
    {
        setMemberBusinessElementPrimal(6, PrimalVal.getInstance(newVal), "numElements");
    }

    /**
     * Casts whatever slot 7 holds to SubColumns. A null element passes through the cast as null,
     * and an element of any other type raises ClassCastException.
     */
    public SubColumns getSubColumns()
    {
        return (SubColumns)getMemberElement(7);
    }

    /**
     * Uses the child-object setter, which, unlike the primal setters, takes no tag-name argument.
     */
    public void setSubColumns(SubColumns member)
    {
        setMemberBusinessElement(7, member);
    }
    
    /**
     * Slot 8 holds the Reference child; it is cast the same way as SubColumns.
     */
    public Reference getReference()
    {
        return (Reference)getMemberElement(8);
    }

    /**
     * Stores the child in slot 8 with the child-object setter.
     */
    public void setReference(Reference member)
    {
        setMemberBusinessElement(8, member);
    }

    /**
     * Hands the superclass the tag name, nine slots, a zero, and the element-class array and tag
     * table from class initialization. Both statics are assigned before any instance is built,
     * because class initialization completes first.
     */
    public Column()
    {
        super("Column", s_memberCount, 0, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Slot 0, read as a string with type code 7.
     */
    public String getColumnName()
    {
        return getMemberElementPrimal(0, 7).getString();
    }

    /**
     * Stores into slot 0 under the tag "columnName".
     */
    public void setColumnName(String newVal)
    {
        setMemberBusinessElementPrimal(0, PrimalVal.getInstance(newVal), "columnName");
    }

    /**
     * Presence check for slot 3, delegated to the inherited hasMethod.
     */
    public boolean hasDatatype()
    {
        return hasMethod(3);
    }

    /**
     * Presence check for slot 6.
     */
    public boolean hasNumElements()
    {
        return hasMethod(6);
    }

    

    /**
     * Presence check for slot 0.
     */
    public boolean hasColumnName()
    {
        return hasMethod(0);
    }

    /**
     * Presence check for slot 1.
     */
    public boolean hasDescription()
    {
        return hasMethod(1);
    }

    /**
     * Presence check for the SubColumns slot, 7.
     */
    public boolean hasSubColumns()
    {
        return hasMethod(7);
    }
    
    /**
     * Presence check for the Reference slot, 8.
     */
    public boolean hasReference()
    {
        return hasMethod(8);
    }

    
    /**
     * Builds 27 method entries, three per slot in m_ order (get, has, set), so an entry's index is
     * 3 × slot + 0, 1 or 2. For example, setSize sits at 3 × 5 + 2 = 17. Each member entry's index
     * equals its slot.
     */
    public static IBusinessObjectMetadata retrieveMetadata()
    {
        // Builds only when nothing is cached; later calls skip straight to the return.
        if(s_metadata == null)
        {
            // 27 = 9 slots × 3 methods each.
            IMethodMetadata amethodmetadata[] = new IMethodMetadata[27];
            IMemberMetadata amemberdmetadata[] = new IMemberMetadata[s_memberCount];
            IMetadataFactory metadatafactory = getMetadataFactory();
            // These seven locals are reassigned throughout. Each entry gets a freshly created
            // primal metadata object just before use, so entries share variables but not objects.
            IPrimalObjectMetadata primalobjectmetadata = null;
            IPrimalObjectMetadata primalobjectmetadata1 = null;
            IPrimalObjectMetadata primalobjectmetadata2 = null;
            IPrimalObjectMetadata primalobjectmetadata3 = null;
            IPrimalObjectMetadata primalobjectmetadata4 = null;
            IPrimalObjectMetadata primalobjectmetadata5 = null;
            IPrimalObjectMetadata primalobjectmetadata6 = null;

            // Getter entries take an empty parameter array. Their result is described by a
            // SCOPE_OUT parameter named after the member.
            IParameterMetadata aparametermetadata[] = new IParameterMetadata[0];
            primalobjectmetadata = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            IParameterMetadata parametermetadata = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "columnName", primalobjectmetadata, null);
            Class class2 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // Getter adapter: code 18, with {slot, type code}, and neither parameter names nor an
            // element class. The type code 7 matches what getColumnName passes.
            amethodmetadata[0] = metadatafactory.createMethodMetadata("getColumnName", aparametermetadata, parametermetadata, createBoMethodAdapter(class2, 18, new int[] {
                m_columnName, 7
            }, null, null), null);
            IParameterMetadata aparametermetadata1[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            // Has adapters use code 19 and carry only the slot index, with no type code.
            amethodmetadata[1] = metadatafactory.createMethodMetadata("hasColumnName", aparametermetadata1, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasColumnName", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_columnName
            }, null, null), null);
            IParameterMetadata aparametermetadata2[] = new IParameterMetadata[1];
            primalobjectmetadata3 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            aparametermetadata2[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "columnName", primalobjectmetadata3, null);
            Class class3 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // Setter adapter: code 22, with {slot, type code}, plus a name array that matches the
            // SCOPE_IN parameter declared just above. Setter entries pass null as their return
            // description.
            amethodmetadata[2] = metadatafactory.createMethodMetadata("setColumnName", aparametermetadata2, null, createBoMethodAdapter(class3, 22, new int[] {
                m_columnName, 7
            }, new String[] {
                "columnName"
            }, null), null);
            IParameterMetadata aparametermetadata3[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Same getter pattern as columnName, for slot 1.
            amethodmetadata[3] = metadatafactory.createMethodMetadata("getDescription", aparametermetadata3, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "description", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 18, new int[] {
                m_description, 7
            }, null, null), null);
            IParameterMetadata aparametermetadata4[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[4] = metadatafactory.createMethodMetadata("hasDescription", aparametermetadata4, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDescription", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_description
            }, null, null), null);
            IParameterMetadata aparametermetadata5[] = new IParameterMetadata[1];
            primalobjectmetadata3 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            aparametermetadata5[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "description", primalobjectmetadata3, null);
            amethodmetadata[5] = metadatafactory.createMethodMetadata("setDescription", aparametermetadata5, null, createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 22, new int[] {
                m_description, 7
            }, new String[] {
                "description"
            }, null), null);
            IParameterMetadata aparametermetadata6[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // domainName's get, has and set entries follow the same pattern for slot 2.
            amethodmetadata[6] = metadatafactory.createMethodMetadata("getDomainName", aparametermetadata6, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "domainName", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 18, new int[] {
                m_domainName, 7
            }, null, null), null);
            IParameterMetadata aparametermetadata7[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[7] = metadatafactory.createMethodMetadata("hasDomainName", aparametermetadata7, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDomainName", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_domainName
            }, null, null), null);
            IParameterMetadata aparametermetadata8[] = new IParameterMetadata[1];
            primalobjectmetadata3 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            aparametermetadata8[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "domainName", primalobjectmetadata3, null);
            amethodmetadata[8] = metadatafactory.createMethodMetadata("setDomainName", aparametermetadata8, null, createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 22, new int[] {
                m_domainName, 7
            }, new String[] {
                "domainName"
            }, null), null);
            IParameterMetadata aparametermetadata9[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // The datatype entries, at indexes 9 through 11, cover slot 3 (3 × 3 = 9).
            amethodmetadata[9] = metadatafactory.createMethodMetadata("getDatatype", aparametermetadata9, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datatype", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 18, new int[] {
                m_datatype, 7
            }, null, null), null);
            IParameterMetadata aparametermetadata10[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[10] = metadatafactory.createMethodMetadata("hasDatatype", aparametermetadata10, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatatype", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_datatype
            }, null, null), null);
            IParameterMetadata aparametermetadata11[] = new IParameterMetadata[1];
            primalobjectmetadata3 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            aparametermetadata11[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datatype", primalobjectmetadata3, null);
            amethodmetadata[11] = metadatafactory.createMethodMetadata("setDatatype", aparametermetadata11, null, createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 22, new int[] {
                m_datatype, 7
            }, new String[] {
                "datatype"
            }, null), null);
            IParameterMetadata aparametermetadata12[] = new IParameterMetadata[0];
            primalobjectmetadata4 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            IParameterMetadata parametermetadata1 = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "mustBeFilled", primalobjectmetadata4, null);
            Class class4 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // The boolean member uses type code 0, as getMustBeFilled does when it reads slot 4.
            amethodmetadata[12] = metadatafactory.createMethodMetadata("getMustBeFilled", aparametermetadata12, parametermetadata1, createBoMethodAdapter(class4, 18, new int[] {
                m_mustBeFilled, 0
            }, null, null), null);
            IParameterMetadata aparametermetadata13[] = new IParameterMetadata[0];
            primalobjectmetadata4 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[13] = metadatafactory.createMethodMetadata("hasMustBeFilled", aparametermetadata13, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasMustBeFilled", primalobjectmetadata4, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_mustBeFilled
            }, null, null), null);
            IParameterMetadata aparametermetadata14[] = new IParameterMetadata[1];
            primalobjectmetadata5 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            aparametermetadata14[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "mustBeFilled", primalobjectmetadata5, null);
            Class class5 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            amethodmetadata[14] = metadatafactory.createMethodMetadata("setMustBeFilled", aparametermetadata14, null, createBoMethodAdapter(class5, 22, new int[] {
                m_mustBeFilled, 0
            }, new String[] {
                "mustBeFilled"
            }, null), null);
            IParameterMetadata aparametermetadata15[] = new IParameterMetadata[0];
            // Int members are described as "int" with the name "i4", and they use type code 3.
            primalobjectmetadata6 = metadatafactory.createPrimalObjectMetadata("int", "i4", null);
            amethodmetadata[15] = metadatafactory.createMethodMetadata("getSize", aparametermetadata15, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", primalobjectmetadata6, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 18, new int[] {
                m_size, 3
            }, null, null), null);
            IParameterMetadata aparametermetadata16[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[16] = metadatafactory.createMethodMetadata("hasSize", aparametermetadata16, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasSize", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_size
            }, null, null), null);
            IParameterMetadata aparametermetadata17[] = new IParameterMetadata[1];
            primalobjectmetadata6 = metadatafactory.createPrimalObjectMetadata("int", "i4", null);
            aparametermetadata17[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "size", primalobjectmetadata6, null);
            amethodmetadata[17] = metadatafactory.createMethodMetadata("setSize", aparametermetadata17, null, createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 22, new int[] {
                m_size, 3
            }, new String[] {
                "size"
            }, null), null);
            IParameterMetadata aparametermetadata18[] = new IParameterMetadata[0];
            primalobjectmetadata6 = metadatafactory.createPrimalObjectMetadata("int", "i4", null);
            // The numElements entries, at indexes 18 through 20, use slot 6 and type code 3.
            amethodmetadata[18] = metadatafactory.createMethodMetadata("getNumElements", aparametermetadata18, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "numElements", primalobjectmetadata6, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 18, new int[] {
                m_numElements, 3
            }, null, null), null);
            IParameterMetadata aparametermetadata19[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[19] = metadatafactory.createMethodMetadata("hasNumElements", aparametermetadata19, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasNumElements", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_numElements
            }, null, null), null);
            IParameterMetadata aparametermetadata20[] = new IParameterMetadata[1];
            primalobjectmetadata6 = metadatafactory.createPrimalObjectMetadata("int", "i4", null);
            aparametermetadata20[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "numElements", primalobjectmetadata6, null);
            amethodmetadata[20] = metadatafactory.createMethodMetadata("setNumElements", aparametermetadata20, null, createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 22, new int[] {
                m_numElements, 3
            }, new String[] {
                "numElements"
            }, null), null);
            IParameterMetadata aparametermetadata21[] = new IParameterMetadata[0];
            // Child-object parameters name their class as a string instead of carrying primal
            // metadata.
            IParameterMetadata parametermetadata2 = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "SubColumns", "com.valmeren.bd.tableinfo.SubColumns", null);
            Class class6 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // Child-object getter adapter: code 16, with {slot, 0}, and the SubColumns class
            // passed as the last argument.
            amethodmetadata[21] = metadatafactory.createMethodMetadata("getSubColumns", aparametermetadata21, parametermetadata2, createBoMethodAdapter(class6, 16, new int[] {
                m_SubColumns, 0
            }, null, subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns"))), null);
            IParameterMetadata aparametermetadata22[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[22] = metadatafactory.createMethodMetadata("hasSubColumns", aparametermetadata22, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasSubColumns", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_SubColumns
            }, null, null), null);
            IParameterMetadata aparametermetadata23[] = new IParameterMetadata[1];
            aparametermetadata23[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "SubColumns", "com.valmeren.bd.tableinfo.SubColumns", null);
            Class class7 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // Child-object setter adapter: code 20. Unlike the primal setters, it passes no
            // parameter-name array.
            amethodmetadata[23] = metadatafactory.createMethodMetadata("setSubColumns", aparametermetadata23, null, createBoMethodAdapter(class7, 20, new int[] {
                m_SubColumns, 0
            }, null, subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns"))), null);
            IParameterMetadata aparametermetadata24[] = new IParameterMetadata[0];
            IParameterMetadata parametermetadata3 = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Reference", "com.valmeren.bd.tableinfo.Reference", null);
            Class class8 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // The Reference getter follows the SubColumns pattern for slot 8 and passes the
            // Reference class.
            amethodmetadata[24] = metadatafactory.createMethodMetadata("getReference", aparametermetadata24, parametermetadata3, createBoMethodAdapter(class8, 16, new int[] {
                m_Reference, 0
            }, null, referenceClass != null ? referenceClass : (referenceClass = loadClass("com.valmeren.bd.tableinfo.Reference"))), null);
            IParameterMetadata aparametermetadata25[] = new IParameterMetadata[0];
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            amethodmetadata[25] = metadatafactory.createMethodMetadata("hasReference", aparametermetadata25, metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasReference", primalobjectmetadata2, null), createBoMethodAdapter(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), 19, new int[] {
                m_Reference
            }, null, null), null);
            IParameterMetadata aparametermetadata26[] = new IParameterMetadata[1];
            aparametermetadata26[0] = metadatafactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Reference", "com.valmeren.bd.tableinfo.Reference", null);
            
            Class class9 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // The last method entry, at index 26 = 3 × 8 + 2.
            amethodmetadata[26] = metadatafactory.createMethodMetadata("setReference", aparametermetadata26, null, createBoMethodAdapter(class9, 20, new int[] {
                m_Reference, 0
            }, null, referenceClass != null ? referenceClass : (referenceClass = loadClass("com.valmeren.bd.tableinfo.Reference"))), null);            
            
            // Member entries follow, one per slot, each at the array index equal to its slot.
            primalobjectmetadata = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            Class class10 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // The accessor's third argument repeats the getter's type code, 7, and its sixth
            // argument is the slot index, 0.
            amemberdmetadata[0] = metadatafactory.createPrimalMemberMetadata("columnName", primalobjectmetadata, 1, 1, createPrimalMemberAccessor(class10, primalobjectmetadata, 7, 1, 1, 0, -1, "columnName"), null, false, false);            
            primalobjectmetadata1 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            Class class11 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            amemberdmetadata[1] = metadatafactory.createPrimalMemberMetadata("description", primalobjectmetadata1, 1, 1, createPrimalMemberAccessor(class11, primalobjectmetadata1, 7, 1, 1, 1, -1, "description"), null, false, false);            
            primalobjectmetadata2 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            Class class12 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // domainName passes 0 in two places, both in the member metadata and in the accessor,
            // where columnName, description and datatype pass 1. Keep the two values equal when
            // changing a member.
            amemberdmetadata[2] = metadatafactory.createPrimalMemberMetadata("domainName", primalobjectmetadata2, 0, 1, createPrimalMemberAccessor(class12, primalobjectmetadata2, 7, 0, 1, 2, -1, "domainName"), null, false, false);            
            primalobjectmetadata3 = metadatafactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            Class class13 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            amemberdmetadata[3] = metadatafactory.createPrimalMemberMetadata("datatype", primalobjectmetadata3, 1, 1, createPrimalMemberAccessor(class13, primalobjectmetadata3, 7, 1, 1, 3, -1, "datatype"), null, false, false);            
            primalobjectmetadata4 = metadatafactory.createPrimalObjectMetadata("boolean", "boolean", null);
            Class class14 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // Type code 0 for the boolean slot 4, with the same 0 pair that domainName uses.
            amemberdmetadata[4] = metadatafactory.createPrimalMemberMetadata("mustBeFilled", primalobjectmetadata4, 0, 1, createPrimalMemberAccessor(class14, primalobjectmetadata4, 0, 0, 1, 4, -1, "mustBeFilled"), null, false, false);            
            primalobjectmetadata5 = metadatafactory.createPrimalObjectMetadata("int", "i4", null);
            Class class15 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // The two int members use type code 3 in their accessors.
            amemberdmetadata[5] = metadatafactory.createPrimalMemberMetadata("size", primalobjectmetadata5, 0, 1, createPrimalMemberAccessor(class15, primalobjectmetadata5, 3, 0, 1, 5, -1, "size"), null, false, false);            
            primalobjectmetadata6 = metadatafactory.createPrimalObjectMetadata("int", "i4", null);
            Class class16 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            amemberdmetadata[6] = metadatafactory.createPrimalMemberMetadata("numElements", primalobjectmetadata6, 0, 1, createPrimalMemberAccessor(class16, primalobjectmetadata6, 3, 0, 1, 6, -1, "numElements"), null, false, false);            
            Class class17 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // Child members use createMemberMetadata with a class-name string and a child-object
            // accessor for slot 7 instead of primal metadata.
            amemberdmetadata[7] = metadatafactory.createMemberMetadata("SubColumns", "com.valmeren.bd.tableinfo.SubColumns", 0, 1, createBoMemberAccessor(class17, "com.valmeren.bd.tableinfo.SubColumns", 0, 1, 7, -1, false), null, false);
            
            Class class18 = columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column"));
            // Same form for the Reference child at slot 8.
            amemberdmetadata[8] = metadatafactory.createMemberMetadata("Reference", "com.valmeren.bd.tableinfo.Reference", 0, 1, createBoMemberAccessor(class18, "com.valmeren.bd.tableinfo.Reference", 0, 1, 8, -1, false), null, false);
            
            // The cache is assigned only after both arrays are complete. A failure in any earlier
            // step therefore leaves s_metadata null.
            s_metadata = metadatafactory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.Column", "Column", amethodmetadata, amemberdmetadata, null, false);
        }
        return s_metadata;
    }

    /**
     * Slot 4, read with type code 0 and returned through getBoolean.
     */
    public boolean getMustBeFilled()
    {
        return getMemberElementPrimal(4, 0).getBoolean();
    }

    public void setMustBeFilled(boolean newMustBeFilled)
    {
		// Stores the boolean in slot 4 under the tag "mustBeFilled".
		setMemberBusinessElementPrimal(4, PrimalVal.getInstance(newMustBeFilled), "mustBeFilled");    }


    //  *******  helper *******
    private static Class loadClass(String className)
    {
        // Turns a missing class into an unchecked error, so the static initializers and
        // retrieveMetadata need no checked-exception handling.
        try
        {
            // The single-argument Class.forName loads and also initializes the named class, using
            // the caller's class loader.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so when it is thrown inside a static initializer
            // it propagates as-is rather than being wrapped in ExceptionInInitializerError. Only
            // the message of the ClassNotFoundException is carried over.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Slot 2, read as a string with type code 7.
     */
    public String getDomainName()
    {
        return getMemberElementPrimal(2, 7).getString();
    }

    /**
     * Stores into slot 2 under the tag "domainName".
     */
    public void setDomainName(String newVal)
    {
        setMemberBusinessElementPrimal(2, PrimalVal.getInstance(newVal), "domainName");
    }

    /**
     * Must run after the first static block and before any constructor call, because it assigns
     * the two blank finals that the constructor reads.
     */
    static 
    {
        // Same class order as s_classElements, SubColumns then Reference.
        Class[] elementClasses = new Class[2];
        elementClasses[0] = subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns"));
        // Invoking a static method makes sure SubColumns has finished class initialization before
        // Column registers itself.
        SubColumns.initializeClass();
        elementClasses[1] = referenceClass != null ? referenceClass : (referenceClass = loadClass("com.valmeren.bd.tableinfo.Reference"));
        // Does the same for Reference.
        Reference.initializeClass();
        // Registers the Column class under two "Column" names and its full class name, together
        // with the child element classes.
        putBusinessObjectInfo(columnClass != null ? columnClass : (columnClass = loadClass("com.valmeren.bd.tableinfo.Column")), new String[] {
            "Column", "Column", "com.valmeren.bd.tableinfo.Column"
        }, elementClasses);
        // Initial capacity 9, one per tag that follows.
        s_elementsByTagName = new Hashtable(s_memberCount);
        // Index 0 is SubColumns and index 1 is Reference, which matches c_SubColumns and
        // c_Reference.
        s_classElements = (new Class[] {
            subColumnsClass != null ? subColumnsClass : (subColumnsClass = loadClass("com.valmeren.bd.tableinfo.SubColumns")), referenceClass != null ? referenceClass : (referenceClass = loadClass("com.valmeren.bd.tableinfo.Reference")),
        });
        // Primal members store -1 in the last position because they have no element class.
        s_elementsByTagName.put(TAG_columnName, (new int[] {
            m_columnName, -1, -1
        }));
        s_elementsByTagName.put(TAG_description, ((new int[] {
            m_description, -1, -1
        })));
        s_elementsByTagName.put(TAG_domainName, ((new int[] {
            m_domainName, -1, -1
        })));
        s_elementsByTagName.put(TAG_datatype, ((new int[] {
            m_datatype, -1, -1
        })));
        s_elementsByTagName.put(TAG_mustBeFilled, ((new int[] {
            m_mustBeFilled, -1, -1
        })));
        s_elementsByTagName.put(TAG_size, ((new int[] {
            m_size, -1, -1
        })));
        s_elementsByTagName.put(TAG_numElements, ((new int[] {
            m_numElements, -1, -1
        })));
        // Tag "SubColumns" yields {7, -1, 0}, meaning slot 7 with its class at s_classElements[0].
        s_elementsByTagName.put(TAG_SubColumns, ((new int[] {
            m_SubColumns, -1, c_SubColumns
        })));
        // Tag "Reference" yields {8, -1, 1}, meaning slot 8 with its class at s_classElements[1].
        s_elementsByTagName.put(TAG_Reference, ((new int[] {
            m_Reference, -1, c_Reference
        })));
    }

	/**
	 * Boxes the int into a PrimalVal for slot 5 under the tag "size".
	 */
	public void setSize(int newVal)
	{
		setMemberBusinessElementPrimal(5, PrimalVal.getInstance(newVal), "size");		
	}

	/**
	 * Reads slot 5 with type code 3, the int code, and returns it through getInt.
	 */
	public int getSize()
	{
		 return getMemberElementPrimal(5, 3).getInt();
	}

	/**
	 * Presence check for the boolean slot, 4.
	 */
	public boolean hasMustBeFilled()
	{
		return hasMethod(4);		
	}

	/**
	 * Presence check for slot 2.
	 */
	public boolean hasDomainName()
	{
		return hasMethod(2);		
	}

	// Calling this forces the static initializer to run.
	public static void initializeClass() {
	}
}
