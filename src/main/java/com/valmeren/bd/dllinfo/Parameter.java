/*
 * Defines a record with five fields, stored by the inherited BusinessObject storage rather than in
 * Java fields: parameterName, scope and datatype as strings, arrayDepth as a short and elementSize
 * as an int. A static block registers the class and its tag names with BusinessObject and builds a
 * table from each tag name to a member index. The constructor hands that table and the member
 * counts to the superclass. Each field has get, set and has methods that reach storage by index,
 * and retrieveMetadata lazily describes these fifteen methods and five members through a metadata
 * factory, then caches the result.
 */
package com.valmeren.bd.dllinfo;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class Parameter extends BusinessObject
{
	/**
	 * Used as the first two registered tag names; the constructor passes the same text as a
	 * literal, so the two should change together.
	 */
	public static final String _TAG_NAME = "Parameter";

    //
    // Member tag names.
    //
    private static final String TAG_parameterName = "parameterName";
    /**
     * Tag names key the entries of s_elementsByTagName, and each setter and the retrieveMetadata
     * entries pass them along with the member's value.
     */
    private static final String TAG_scope = "scope";
    private static final String TAG_datatype = "datatype";
    private static final String TAG_arrayDepth = "arrayDepth";
    private static final String TAG_elementSize = "elementSize";

    //
    // Member indices.
    //
    private static final int m_parameterName = 0;
    /**
     * Indices run from 0 to 4 with no gaps. The accessors, the tag table and retrieveMetadata all
     * address a member by the same index, so renumbering in only one place would mix up fields.
     */
    private static final int m_scope = 1;
    private static final int m_datatype = 2;
    private static final int m_arrayDepth = 3;
    private static final int m_elementSize = 4;

    //
    // Counts of public members defined in this object.
    //
    private static final int s_memberCount = 5;
    /**
     * s_memberCount above equals the number of indices, 5. No member is a vector, so this count is
     * 0 and s_classElements stays empty.
     */
    private static final int s_vectorCount = 0;

    /**
     * Maps each tag name to an int[] whose first slot is the member index; the constructor passes
     * it to the superclass.
     */
    private static final Dictionary s_elementsByTagName;
    private static final Class[] s_classElements;
    /**
     * Not final because retrieveMetadata fills it on first call, then returns the same object on
     * every later call.
     */
    private static IBusinessObjectMetadata s_metadata;
	/**
	 * Null until the first loadClass call through the repeated "parameterClass != null ? ... :
	 * (parameterClass = ...)" pattern; the static block makes that first call.
	 */
	private static Class parameterClass;

	/**
	 * The body is empty, but calling any static method forces class initialization, so this call
	 * runs the static block if it has not run yet.
	 */
	public static void initializeClass()
	{
	}

    /**
     * Runs once when the class is initialized. It registers the class before the tag table is
     * filled, and it leaves s_metadata null so that retrieveMetadata builds it on demand.
     */
    static
    {
        //
        // Register the tag names for this Object.
        //
        {
            // Holds the short tag name twice and then the fully qualified class name, all
            // registered for this class.
            String[] tagNames = new String[] { _TAG_NAME, _TAG_NAME, "com.valmeren.bd.dllinfo.Parameter" };
            Class[] intDefinedObjects = new Class[] {  };
            // The conditional stores the loaded Class in parameterClass on first use, and every
            // later use reuses it. An empty class array is registered because no member is a
            // nested object type.
            BusinessObject.putBusinessObjectInfo(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), tagNames, intDefinedObjects);
        }

        //
        // Reserve space for members.
        //
        s_elementsByTagName = new Hashtable(5);
        // Has zero length, which matches s_vectorCount being 0.
        s_classElements = new Class[0];
        // Each entry is {index, -1, -1}, and the -1 slots are the same for all five members. For
        // example, "scope" maps to {1, -1, -1}.
        s_elementsByTagName.put(TAG_parameterName, new int[] { m_parameterName, -1, -1 });
        s_elementsByTagName.put(TAG_scope, new int[] { m_scope, -1, -1 });
        s_elementsByTagName.put(TAG_datatype, new int[] { m_datatype, -1, -1 });
        s_elementsByTagName.put(TAG_arrayDepth, new int[] { m_arrayDepth, -1, -1 });
        s_elementsByTagName.put(TAG_elementSize, new int[] { m_elementSize, -1, -1 });

        //
        // Initialize metadata.
        //
        s_metadata = null;
    }
    /**
     * Every instance shares the static counts, class array and tag table, so all instances have
     * the same five-member layout.
     */
    public Parameter()
    {
        // The name, the counts 5 and 0, the empty class array and the tag table all come from the
        // static fields set up above.
        super("Parameter", s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }

    ////////////////////////////////////////////////////////////////////////////
    // ACCESSOR METHODS FOR "parameterName"
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 
     *
     * @return the primal value for "parameterName"
     */
    public java.lang.String getParameterName()
    {
        // Reads the member at index 0 with the number 7, the same number that every string member
        // uses in retrieveMetadata, then unwraps it with getString.
        return getMemberElementPrimal(m_parameterName, 7).getString();
    }

    /**
     * 
     *
     * @param parameterName - primal value for "parameterName."
     */
    public void setParameterName(java.lang.String parameterName)
    {
        // Wraps the value with PrimalVal.getInstance and passes the tag name along with the index,
        // so the stored element carries "parameterName".
        setMemberBusinessElementPrimal(m_parameterName, BusinessObject.PrimalVal.getInstance(parameterName), TAG_parameterName);
    }
    /**
     * Asks the superclass about index 0 through hasMethod; the index is all this check passes.
     */
    public boolean hasParameterName()
    {
        return hasMethod(m_parameterName);
    }

    ////////////////////////////////////////////////////////////////////////////
    // ACCESSOR METHODS FOR "scope"
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 
     *
     * @return the primal value for "scope"
     */
    public java.lang.String getScope()
    {
        // Same pattern as getParameterName, at index 1 with number 7.
        return getMemberElementPrimal(m_scope, 7).getString();
    }

    /**
     * 
     *
     * @param scope - primal value for "scope."
     */
    public void setScope(java.lang.String scope)
    {
        // Same pattern as setParameterName, at index 1 with the tag "scope".
        setMemberBusinessElementPrimal(m_scope, BusinessObject.PrimalVal.getInstance(scope), TAG_scope);
    }
    public boolean hasScope()
    {
        return hasMethod(m_scope);
    }

    ////////////////////////////////////////////////////////////////////////////
    // ACCESSOR METHODS FOR "datatype"
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 
     *
     * @return the primal value for "datatype"
     */
    public java.lang.String getDatatype()
    {
        // Index 2 with number 7, like the other string members.
        return getMemberElementPrimal(m_datatype, 7).getString();
    }

    /**
     * 
     *
     * @param datatype - primal value for "datatype."
     */
    public void setDatatype(java.lang.String datatype)
    {
        // Stores datatype at index 2 under the tag "datatype".
        setMemberBusinessElementPrimal(m_datatype, BusinessObject.PrimalVal.getInstance(datatype), TAG_datatype);
    }
    public boolean hasDatatype()
    {
        return hasMethod(m_datatype);
    }

    ////////////////////////////////////////////////////////////////////////////
    // ACCESSOR METHODS FOR "arrayDepth"
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 
     *
     * @return the primal value for "arrayDepth"
     */
    public short getArrayDepth()
    {
        // Uses number 2 and getShort, which match the arrayDepth entries in retrieveMetadata.
        return getMemberElementPrimal(m_arrayDepth, 2).getShort();
    }

    /**
     * 
     *
     * @param arrayDepth - primal value for "arrayDepth."
     */
    public void setArrayDepth(short arrayDepth)
    {
        // The short argument goes to PrimalVal.getInstance as is, and it is stored at index 3
        // under the tag "arrayDepth".
        setMemberBusinessElementPrimal(m_arrayDepth, BusinessObject.PrimalVal.getInstance(arrayDepth), TAG_arrayDepth);
    }
    public boolean hasArrayDepth()
    {
        return hasMethod(m_arrayDepth);
    }

    ////////////////////////////////////////////////////////////////////////////
    // ACCESSOR METHODS FOR "elementSize"
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 
     *
     * @return the primal value for "elementSize"
     */
    public int getElementSize()
    {
        // Uses number 3 and getInt, which match the elementSize entries in retrieveMetadata.
        return getMemberElementPrimal(m_elementSize, 3).getInt();
    }

    /**
     * 
     *
     * @param elementSize - primal value for "elementSize."
     */
    public void setElementSize(int elementSize)
    {
        // Stores the int at index 4 under the tag "elementSize".
        setMemberBusinessElementPrimal(m_elementSize, BusinessObject.PrimalVal.getInstance(elementSize), TAG_elementSize);
    }
    public boolean hasElementSize()
    {
        return hasMethod(m_elementSize);
    }

    /**
     * Builds a description of this class from the metadata factory: for each member, the three
     * accessors plus one member entry whose accessor uses the same index and number as the
     * hand-written methods.
     */
    public static IBusinessObjectMetadata retrieveMetadata()
    {
        // The check makes the build run only while the cache is null; after the first build, every
        // caller gets the cached object.
        if (s_metadata == null)
        {
            // 15 slots means 5 members times get, has and set. Member k fills slots 3k, 3k+1 and
            // 3k+2 in that order, so elementSize (index 4) fills slots 12, 13 and 14.
            IMethodMetadata[] methodMetadata = new IMethodMetadata[15];
            IMemberMetadata[] memberMetadata = new IMemberMetadata[5];
            IPrimalObjectMetadata elementType = null;
            IMetadataFactory mf = getMetadataFactory();
            IParameterMetadata[] parameterMetadata = null;
            // A fresh parameter array is created before each method, so no two method entries are
            // given the same array object.
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Getters take no inputs and report one SCOPE_OUT value named after the member. The
            // adapter gets 18 with {index, number}, and here that is {0, 7}, matching
            // getParameterName.
            methodMetadata[0] = mf.createMethodMetadata("getParameterName", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "parameterName", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 18, new int[] { m_parameterName, 7 }, null, null), null);
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("boolean", "boolean", null);
            // has entries pass 19 with only the member index and return a boolean named after the
            // method itself.
            methodMetadata[1] = mf.createMethodMetadata("hasParameterName", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasParameterName", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 19, new int[] { m_parameterName }, null, null), null);
            parameterMetadata = new IParameterMetadata[1];
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameterMetadata[0] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "parameterName", elementType, null);
            // Setters take one SCOPE_IN value and have null where a getter has its output. The
            // adapter gets 22, {index, number} and the tag name, which matches what
            // setParameterName passes.
            methodMetadata[2] = mf.createMethodMetadata("setParameterName", parameterMetadata, null, BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 22, new int[] { m_parameterName, 7 }, new String[] { TAG_parameterName }, null), null);
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            methodMetadata[3] = mf.createMethodMetadata("getScope", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "scope", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 18, new int[] { m_scope, 7 }, null, null), null);
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("boolean", "boolean", null);
            methodMetadata[4] = mf.createMethodMetadata("hasScope", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasScope", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 19, new int[] { m_scope }, null, null), null);
            parameterMetadata = new IParameterMetadata[1];
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameterMetadata[0] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "scope", elementType, null);
            methodMetadata[5] = mf.createMethodMetadata("setScope", parameterMetadata, null, BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 22, new int[] { m_scope, 7 }, new String[] { TAG_scope }, null), null);
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            methodMetadata[6] = mf.createMethodMetadata("getDatatype", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "datatype", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 18, new int[] { m_datatype, 7 }, null, null), null);
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("boolean", "boolean", null);
            methodMetadata[7] = mf.createMethodMetadata("hasDatatype", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDatatype", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 19, new int[] { m_datatype }, null, null), null);
            parameterMetadata = new IParameterMetadata[1];
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            parameterMetadata[0] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "datatype", elementType, null);
            methodMetadata[8] = mf.createMethodMetadata("setDatatype", parameterMetadata, null, BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 22, new int[] { m_datatype, 7 }, new String[] { TAG_datatype }, null), null);
            parameterMetadata = new IParameterMetadata[0];
            // arrayDepth is described as Java short with the type name "ui1", and its adapters
            // carry number 2, the same as getArrayDepth and setArrayDepth.
            elementType = mf.createPrimalObjectMetadata("short", "ui1", null);
            methodMetadata[9] = mf.createMethodMetadata("getArrayDepth", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "arrayDepth", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 18, new int[] { m_arrayDepth, 2 }, null, null), null);
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("boolean", "boolean", null);
            methodMetadata[10] = mf.createMethodMetadata("hasArrayDepth", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasArrayDepth", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 19, new int[] { m_arrayDepth }, null, null), null);
            parameterMetadata = new IParameterMetadata[1];
            elementType = mf.createPrimalObjectMetadata("short", "ui1", null);
            parameterMetadata[0] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "arrayDepth", elementType, null);
            methodMetadata[11] = mf.createMethodMetadata("setArrayDepth", parameterMetadata, null, BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 22, new int[] { m_arrayDepth, 2 }, new String[] { TAG_arrayDepth }, null), null);
            parameterMetadata = new IParameterMetadata[0];
            // elementSize is described as Java int with the type name "i4", and its adapters carry
            // number 3.
            elementType = mf.createPrimalObjectMetadata("int", "i4", null);
            methodMetadata[12] = mf.createMethodMetadata("getElementSize", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "elementSize", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 18, new int[] { m_elementSize, 3 }, null, null), null);
            parameterMetadata = new IParameterMetadata[0];
            elementType = mf.createPrimalObjectMetadata("boolean", "boolean", null);
            methodMetadata[13] = mf.createMethodMetadata("hasElementSize", parameterMetadata, mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasElementSize", elementType, null), BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 19, new int[] { m_elementSize }, null, null), null);
            parameterMetadata = new IParameterMetadata[1];
            elementType = mf.createPrimalObjectMetadata("int", "i4", null);
            parameterMetadata[0] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "elementSize", elementType, null);
            methodMetadata[14] = mf.createMethodMetadata("setElementSize", parameterMetadata, null, BusinessObject.createBoMethodAdapter(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), 22, new int[] { m_elementSize, 3 }, new String[] { TAG_elementSize }, null), null);
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            // Member entries are filled in index order. Each accessor repeats the member's number,
            // index and tag, and both counts passed to it are 1, as they are for every member
            // here.
            memberMetadata[0] = mf.createPrimalMemberMetadata("parameterName", elementType, 1, 1, BusinessObject.createPrimalMemberAccessor(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), elementType, 7, 1, 1, m_parameterName, -1, TAG_parameterName), null, false, false);
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            memberMetadata[1] = mf.createPrimalMemberMetadata("scope", elementType, 1, 1, BusinessObject.createPrimalMemberAccessor(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), elementType, 7, 1, 1, m_scope, -1, TAG_scope), null, false, false);
            elementType = mf.createPrimalObjectMetadata("java.lang.String", "string", null);
            memberMetadata[2] = mf.createPrimalMemberMetadata("datatype", elementType, 1, 1, BusinessObject.createPrimalMemberAccessor(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), elementType, 7, 1, 1, m_datatype, -1, TAG_datatype), null, false, false);
            elementType = mf.createPrimalObjectMetadata("short", "ui1", null);
            memberMetadata[3] = mf.createPrimalMemberMetadata("arrayDepth", elementType, 1, 1, BusinessObject.createPrimalMemberAccessor(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), elementType, 2, 1, 1, m_arrayDepth, -1, TAG_arrayDepth), null, false, false);
            elementType = mf.createPrimalObjectMetadata("int", "i4", null);
            memberMetadata[4] = mf.createPrimalMemberMetadata("elementSize", elementType, 1, 1, BusinessObject.createPrimalMemberAccessor(parameterClass != null?parameterClass:(parameterClass = loadClass("com.valmeren.bd.dllinfo.Parameter")), elementType, 3, 1, 1, m_elementSize, -1, TAG_elementSize), null, false, false);
            // Assembles the fifteen method entries and five member entries under the qualified
            // class name and short tag name, and stores the result as the cache.
            s_metadata = mf.createBusinessObjectMetadata("com.valmeren.bd.dllinfo.Parameter", "Parameter", methodMetadata, memberMetadata, null, false);
        }
        return s_metadata;
    }

/**
 * Turns a class name into a Class object. The names passed everywhere in this class are its own
 * qualified name, so it resolves unless that name and the package fall out of step.
 */
private static Class loadClass(String className)
{
    try
    {
        return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
        // NoClassDefFoundError is unchecked, so the static block and retrieveMetadata can call
        // loadClass without declaring ClassNotFoundException. A failure inside the static block
        // would stop class initialization.
        throw new NoClassDefFoundError(e.getMessage());   
    }
}
}
