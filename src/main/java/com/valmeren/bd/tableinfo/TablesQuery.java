/*
 * Defines a record with five string fields named fromPackage, toPackage, fromModule, toModule and
 * version, whose values are held in slots of the BusinessObject base class rather than in Java
 * fields. A static block registers the class's alias names and maps each field's tag name to its
 * slot index. The constructor passes that table to the base class, and the typed getters, setters
 * and has checks then read and write the slots by index. retrieveMetadata builds a separate
 * description of the fifteen accessor methods and five members through the metadata factory once,
 * then caches it. The slot indices, the literal indices in the has methods and the positions in
 * the metadata must all agree.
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

public class TablesQuery extends BusinessObject {

    /**
     * Tag name passed to the base constructor, and used twice among the alias names registered in
     * the static block.
     */
    public static final String _TAG_NAME = "TablesQuery";
    /**
     * Element tag names; each is both a key in s_elementsByTagName and the tag the matching setter
     * passes to the base class.
     */
    private static final String TAG_fromPackage = "fromPackage";
    private static final String TAG_toPackage = "toPackage";
    private static final String TAG_fromModule = "fromModule";
    private static final String TAG_toModule = "toModule";
    private static final String TAG_version = "version";
    /**
     * Slot indices, each one more than the last: fromPackage is 0, toPackage 1, fromModule 2,
     * toModule 3 and version 4. The has methods and the member accessors in retrieveMetadata
     * repeat these positions as literals, so reordering them here means changing those as well.
     */
    private static final int m_fromPackage = 0;
    private static final int m_toPackage = m_fromPackage + 1;
    private static final int m_fromModule = m_toPackage + 1;
    private static final int m_toModule = m_fromModule + 1;
    private static final int m_version = m_toModule + 1;
    /**
     * Evaluates to 5. It is the number of slots handed to the base class and the initial capacity
     * of the tag table.
     */
    private static final int s_memberCount = m_version + 1;
    /**
     * Zero vector slots, together with the empty class-element array below, are passed unchanged
     * to the base constructor.
     */
    private static final int s_vectorCount = 0;
    /**
     * Maps each tag name to a three-int array whose first entry is the slot index and whose other
     * two are -1. The static block fills it once, and every instance shares it through the
     * constructor.
     */
    private static final Dictionary s_elementsByTagName = new Hashtable(s_memberCount);
    private static final Class[] s_classElements = new Class[0];
    /**
     * Cache for retrieveMetadata; null until the first call builds it, then returned as is.
     */
    private static IBusinessObjectMetadata s_metadata = null;
    // Class object of this type, resolved by name on first use
    private static Class tablesQueryClass;

    static {
        // Three alias names: the short tag twice, then the fully qualified class name.
        String s_aliasNames[] = new String[3];
        s_aliasNames[0] = _TAG_NAME;
        s_aliasNames[1] = _TAG_NAME;
        s_aliasNames[2] = "com.valmeren.bd.tableinfo.TablesQuery";
        // Empty, so the class is registered with no element classes.
        Class classElements[] = new Class[0];
        // Resolves this class through classForName and stores it in tablesQueryClass. The many
        // later checks in retrieveMetadata then find it set and skip the lookup.
        BusinessObject.putBusinessObjectInfo(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), s_aliasNames, classElements);
        // Each entry pairs a tag with its slot; looking up "fromPackage", for example, yields {0,
        // -1, -1}.
        s_elementsByTagName.put(TAG_fromPackage, new int[] {
            m_fromPackage, 
            -1, 
            -1
        });
        s_elementsByTagName.put(TAG_toPackage, new int[] {
            m_toPackage, 
            -1, 
            -1
        });
        s_elementsByTagName.put(TAG_fromModule, new int[] {
            m_fromModule, 
            -1, 
            -1
        });
        s_elementsByTagName.put(TAG_toModule, new int[] {
            m_toModule, 
            -1, 
            -1
        });
        s_elementsByTagName.put(TAG_version, new int[] {
            m_version, 
            -1, 
            -1
        });
    }

    /**
     * For each of the five members, in slot order, three method entries are created: getter, has
     * check, setter. Member k therefore fills positions 3k to 3k+2; version, slot 4, lands at 12
     * to 14.
     */
    public static IBusinessObjectMetadata retrieveMetadata()
    {
        // Only a call that finds the cache empty builds anything; later calls fall straight
        // through to the return.
        if(s_metadata == null)
        {
            // 15 is three methods for each of the five slots, and 5 matches s_memberCount.
            IMethodMetadata methodMetadata[] = new IMethodMetadata[15];
            IMemberMetadata memberMetadata[] = new IMemberMetadata[5];
            IMetadataFactory metadataFactory = BusinessObject.getMetadataFactory();
            // These typed locals are reused across slots. Each one is reassigned just before use,
            // so a value from one group never carries into the next.
            IPrimalObjectMetadata primalType = null;
            IParameterMetadata parameters[] = null;
            IParameterMetadata parameter = null;
            IPrimalObjectMetadata primalType1 = null;
            IParameterMetadata parameters1[] = null;
            IParameterMetadata parameter1 = null;
            IPrimalObjectMetadata primalType2 = null;
            IParameterMetadata parameters2[] = null;
            IParameterMetadata parameter2 = null;
            IPrimalObjectMetadata primalType3 = null;
            IParameterMetadata parameters3[] = null;
            IParameterMetadata parameter3 = null;
            IPrimalObjectMetadata primalType4 = null;
            IParameterMetadata parameters4[] = null;
            IParameterMetadata parameter4 = null;
            IPrimalObjectMetadata primalType5 = null;
            IParameterMetadata parameters5[] = null;
            IParameterMetadata parameter5 = null;
            // Getters take no parameters: the empty array is their parameter list, and the
            // out-scoped parameter built next describes their result.
            parameters = new IParameterMetadata[]{

};
            primalType = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "fromPackage", primalType, null);
            // Getter adapters receive 18 and the pair {slot, 7}, and every getter entry below has
            // this shape. The 7 is the same code the instance getters pass to
            // getMemberElementPrimal.
            methodMetadata[0] = metadataFactory.createMethodMetadata("getFromPackage", parameters, parameter, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 18, new int[] {
                m_fromPackage, 
                7
            }, null, null), null);
            parameters1 = new IParameterMetadata[]{

};
            primalType1 = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter1 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasFromPackage", primalType1, null);
            // Has-check adapters receive 19 and only the slot, and an out-scoped boolean parameter
            // describes their result.
            methodMetadata[1] = metadataFactory.createMethodMetadata("hasFromPackage", parameters1, parameter1, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 19, new int[] {
                m_fromPackage
            }, null, null), null);
            // One-element array, filled two lines later with the in-scoped string parameter.
            parameters2 = new IParameterMetadata[]{
                null
            };
            primalType2 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter2 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "fromPackage", primalType2, null);
            parameters2[0] = parameter2;
            // Setter adapters receive 22, the pair {slot, 7} and the parameter's name, and no
            // result parameter.
            methodMetadata[2] = metadataFactory.createMethodMetadata("setFromPackage", parameters2, null, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 22, new int[] {
                m_fromPackage, 
                7
            }, new String[] {
                "fromPackage"
            }, null), null);
            parameters3 = new IParameterMetadata[]{

};
            primalType3 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter3 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "toPackage", primalType3, null);
            methodMetadata[3] = metadataFactory.createMethodMetadata("getToPackage", parameters3, parameter3, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 18, new int[] {
                m_toPackage, 
                7
            }, null, null), null);
            parameters4 = new IParameterMetadata[]{

};
            primalType4 = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter4 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasToPackage", primalType4, null);
            methodMetadata[4] = metadataFactory.createMethodMetadata("hasToPackage", parameters4, parameter4, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 19, new int[] {
                m_toPackage
            }, null, null), null);
            parameters5 = new IParameterMetadata[]{
                null
            };
            primalType5 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter5 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "toPackage", primalType5, null);
            parameters5[0] = parameter5;
            methodMetadata[5] = metadataFactory.createMethodMetadata("setToPackage", parameters5, null, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 22, new int[] {
                m_toPackage, 
                7
            }, new String[] {
                "toPackage"
            }, null), null);
            // The first three groups of locals are reused here for fromModule (positions 6 to 8)
            // and later for version (12 to 14); the next three groups serve toModule at 9 to 11.
            parameters = new IParameterMetadata[]{

};
            primalType = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "fromModule", primalType, null);
            methodMetadata[6] = metadataFactory.createMethodMetadata("getFromModule", parameters, parameter, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 18, new int[] {
                m_fromModule, 
                7
            }, null, null), null);
            parameters1 = new IParameterMetadata[]{

};
            primalType1 = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter1 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasFromModule", primalType1, null);
            methodMetadata[7] = metadataFactory.createMethodMetadata("hasFromModule", parameters1, parameter1, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 19, new int[] {
                m_fromModule
            }, null, null), null);
            parameters2 = new IParameterMetadata[]{
                null
            };
            primalType2 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter2 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "fromModule", primalType2, null);
            parameters2[0] = parameter2;
            methodMetadata[8] = metadataFactory.createMethodMetadata("setFromModule", parameters2, null, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 22, new int[] {
                m_fromModule, 
                7
            }, new String[] {
                "fromModule"
            }, null), null);
            parameters3 = new IParameterMetadata[]{

};
            primalType3 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter3 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "toModule", primalType3, null);
            methodMetadata[9] = metadataFactory.createMethodMetadata("getToModule", parameters3, parameter3, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 18, new int[] {
                m_toModule, 
                7
            }, null, null), null);
            parameters4 = new IParameterMetadata[]{

};
            primalType4 = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter4 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasToModule", primalType4, null);
            methodMetadata[10] = metadataFactory.createMethodMetadata("hasToModule", parameters4, parameter4, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 19, new int[] {
                m_toModule
            }, null, null), null);
            parameters5 = new IParameterMetadata[]{
                null
            };
            primalType5 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter5 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "toModule", primalType5, null);
            parameters5[0] = parameter5;
            methodMetadata[11] = metadataFactory.createMethodMetadata("setToModule", parameters5, null, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 22, new int[] {
                m_toModule, 
                7
            }, new String[] {
                "toModule"
            }, null), null);
            parameters = new IParameterMetadata[]{

};
            primalType = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "version", primalType, null);
            methodMetadata[12] = metadataFactory.createMethodMetadata("getVersion", parameters, parameter, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 18, new int[] {
                m_version, 
                7
            }, null, null), null);
            parameters1 = new IParameterMetadata[]{

};
            primalType1 = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
            parameter1 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasVersion", primalType1, null);
            methodMetadata[13] = metadataFactory.createMethodMetadata("hasVersion", parameters1, parameter1, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 19, new int[] {
                m_version
            }, null, null), null);
            parameters2 = new IParameterMetadata[]{
                null
            };
            primalType2 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameter2 = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "version", primalType2, null);
            parameters2[0] = parameter2;
            methodMetadata[14] = metadataFactory.createMethodMetadata("setVersion", parameters2, null, createBoMethodAdapter(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), 22, new int[] {
                m_version, 
                7
            }, new String[] {
                "version"
            }, null), null);
            // Member entries take the type locals in a rotated order, but each local is given a
            // freshly created string type just before it is used.
            primalType3 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Each accessor gets the string type, the code 7, two 1s, the slot index as a literal
            // and -1. The literals 0 to 4 on these five lines must track the m_ constants.
            memberMetadata[0] = metadataFactory.createPrimalMemberMetadata("fromPackage", primalType3, 1, 1, createPrimalMemberAccessor(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), primalType3, 7, 1, 1, 0, -1, "fromPackage"), null, false, false);
            primalType4 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            memberMetadata[1] = metadataFactory.createPrimalMemberMetadata("toPackage", primalType4, 1, 1, createPrimalMemberAccessor(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), primalType4, 7, 1, 1, 1, -1, "toPackage"), null, false, false);
            primalType5 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            memberMetadata[2] = metadataFactory.createPrimalMemberMetadata("fromModule", primalType5, 1, 1, createPrimalMemberAccessor(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), primalType5, 7, 1, 1, 2, -1, "fromModule"), null, false, false);
            primalType = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            memberMetadata[3] = metadataFactory.createPrimalMemberMetadata("toModule", primalType, 1, 1, createPrimalMemberAccessor(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), primalType, 7, 1, 1, 3, -1, "toModule"), null, false, false);
            primalType1 = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
            memberMetadata[4] = metadataFactory.createPrimalMemberMetadata("version", primalType1, 1, 1, createPrimalMemberAccessor(tablesQueryClass != null ? tablesQueryClass : (tablesQueryClass = classForName("com.valmeren.bd.tableinfo.TablesQuery")), primalType1, 7, 1, 1, 4, -1, "version"), null, false, false);
            // Wraps the fifteen method entries and five member entries under the fully qualified
            // name and the tag name; this object is cached and returned from now on.
            s_metadata = metadataFactory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.TablesQuery", "TablesQuery", methodMetadata, memberMetadata, null, false);
        }
        return s_metadata;
    }

    /**
     * Resolves a class by name for the static block and the metadata builder.
     */
    private static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Rethrows the failure as NoClassDefFoundError, an unchecked Error carrying the
            // original message, so callers need no catch clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Each instance gets its slot storage from the base class, sized by the values passed here.
     */
    public TablesQuery()
    {
        // Passes the tag, 5 slots, no vectors, the empty class array and the shared tag table.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    /**
     * Has an empty body. Invoking any static method initializes the class, so calling this
     * guarantees the static block's registration has run.
     */
    public static void initializeClass()
    {
    }

    public boolean hasFromModule()
    {
        // Asks the base class about slot 2 by literal, which equals m_fromModule.
        return hasMethod(2);
    }

    public void setFromModule(String psFromModuleVal)
    {
        // Wraps the string with PrimalVal.getInstance and stores it in the fromModule slot,
        // passing its tag name along.
        setMemberBusinessElementPrimal(m_fromModule, PrimalVal.getInstance(psFromModuleVal), TAG_fromModule);
    }

    public String getToModule()
    {
        // Reads the toModule slot with code 7 and converts the result to a String; the same code
        // appears in this member's metadata.
        return getMemberElementPrimal(m_toModule, 7).getString();
    }

    public void setToModule(String psToModuleVal)
    {
        // Same pattern as the other setters, writing to slot 3 under the toModule tag.
        setMemberBusinessElementPrimal(m_toModule, PrimalVal.getInstance(psToModuleVal), TAG_toModule);
    }

    public boolean hasFromPackage()
    {
        // Literal 0 matches m_fromPackage.
        return hasMethod(0);
    }

    public String getToPackage()
    {
        // Reads slot 1, which is also the slot the toPackage getter's metadata adapter names.
        return getMemberElementPrimal(m_toPackage, 7).getString();
    }

    public void setToPackage(String psToPackageVal)
    {
        // Writes slot 1 under the toPackage tag.
        setMemberBusinessElementPrimal(m_toPackage, PrimalVal.getInstance(psToPackageVal), TAG_toPackage);
    }

    public boolean hasToModule()
    {
        // Literal 3 matches m_toModule.
        return hasMethod(3);
    }

    public boolean hasToPackage()
    {
        // Literal 1 matches m_toPackage. The has methods are not declared in slot order, so check
        // each literal against its own constant.
        return hasMethod(1);
    }

    public String getVersion()
    {
        // Reads slot 4, the last of the five.
        return getMemberElementPrimal(m_version, 7).getString();
    }

    public void setVersion(String psVersionVal)
    {
        // Writes slot 4 under the version tag.
        setMemberBusinessElementPrimal(m_version, PrimalVal.getInstance(psVersionVal), TAG_version);
    }

    public boolean hasVersion()
    {
        // Literal 4 matches m_version.
        return hasMethod(4);
    }

    public String getFromPackage()
    {
        // Reads slot 0, the first in the tag table and the metadata arrays.
        return getMemberElementPrimal(m_fromPackage, 7).getString();
    }

    public void setFromPackage(String psFromPackageVal)
    {
        // Writes slot 0 under the fromPackage tag.
        setMemberBusinessElementPrimal(m_fromPackage, PrimalVal.getInstance(psFromPackageVal), TAG_fromPackage);
    }

    public String getFromModule()
    {
        // Reads slot 2; it pairs with setFromModule and hasFromModule above.
        return getMemberElementPrimal(m_fromModule, 7).getString();
    }

}
