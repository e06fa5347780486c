/*
 * Holds a repeatable list of strings tagged SubPackageName as a BusinessObject with one member
 * backed by one vector. The static initializer registers the class's tag and names and maps the
 * SubPackageName tag to its member and vector indices. No member is a nested object, so the class
 * array stays empty. The list accessors wrap each String in a PrimalVal and forward it, with both
 * the vector index and the member index, to inherited indexed helpers. retrieveMetadata lazily
 * builds and caches a description of the seven list methods and the single member.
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

public class SubPackages extends com.garrarix.b3.boi1.BusinessObject {

static final String _TAG_NAME = "SubPackages";
private static final String TAG_SubPackageName	= "SubPackageName";

/**
 * Member index; it is 0, as is the vector index below, but the two are separate numbers passed in
 * separate arguments, so changing one does not change the other.
 */
private static final int m_SubPackageName	= 0;

private static final int v_SubPackageName	= 0; // java.lang.String

/**
 * One member and one vector; the tag table is sized from the member count alone, which covers its
 * single entry.
 */
private static final int s_memberCount	= 1;
private static final int s_vectorCount	= 1;

private static final Dictionary s_elementsByTagName = new Hashtable(s_memberCount);

/**
 * Empty because no member here is a nested object.
 */
private static final Class [] s_classElements = new Class[0];

private static IBusinessObjectMetadata s_metadata;

static
{
	/* describe ourselves */
	com.garrarix.b3.boi1.BusinessObject.putBusinessObjectInfo(com.valmeren.java.james.classinfo.SubPackages.class,
		new String[] { _TAG_NAME, "SubPackages", "com.valmeren.java.james.classinfo.SubPackages" },
		new Class [] {  });

	// Triple of member index, vector index and class-element index; the -1 marks that no nested
	// class applies.
	s_elementsByTagName.put(TAG_SubPackageName, new int[] { m_SubPackageName, v_SubPackageName, -1 });

}

/**
 * Default constructor. Public, doesn't throw any exceptions.
 */
public SubPackages()
{
	super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
}
// --- Methods ---
public int sizeSubPackageName()
{
	// Returns the number of entries currently held in the SubPackageName vector.
	return sizeVectorElements(v_SubPackageName);
}

public void addSubPackageName(String value)
{
	// Appends: wraps the String in a PrimalVal and adds it to vector v_SubPackageName, also
	// passing the tag and member index.
	addMemberBusinessElementPrimal(v_SubPackageName, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance(value), TAG_SubPackageName, m_SubPackageName);
}

public void insertSubPackageNameAt(String value, int index) throws IndexOutOfBoundsException
{
	// Places the value at a given position instead of appending; the IndexOutOfBoundsException in
	// the signature is how a rejected position is reported.
	insertMemberBusinessElementAtPrimal(v_SubPackageName, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance(value), TAG_SubPackageName, m_SubPackageName, index);
}

public void setSubPackageNameAt(String value, int index) throws IndexOutOfBoundsException
{
	// Takes the same arguments as insertSubPackageNameAt but goes through the set helper for the
	// entry at index.
	setMemberBusinessElementAtPrimal(v_SubPackageName, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance(value), TAG_SubPackageName, m_SubPackageName, index);
}

public String getSubPackageNameAt(int index) throws IndexOutOfBoundsException
{
	// Reads the entry at index as a primal value and unwraps it with getString.
	return vectorElementsAtPrimal(v_SubPackageName,index, 7).getString();
}

public void removeSubPackageNameAt(int index) throws IndexOutOfBoundsException
{
	// Removes the entry at index, passing both the vector and member indices.
	removeMemberBusinessElementAt(v_SubPackageName, m_SubPackageName, index, "v_SubPackageName");
}

public void removeAllSubPackageName()
{
	// Clears every entry of the vector in one call.
	removeAllMemberBusinessElement(v_SubPackageName, m_SubPackageName);
}

// --- Empty hook; calling it forces this class to be initialized ---
static void initializeClass()
{
}

public static IBusinessObjectMetadata retrieveMetadata()
{
	// Lazy initialization: only the first call builds the metadata; later calls return the cached
	// object.
	if (s_metadata == null)
	{
		// Seven method entries, one for each list accessor, filled in order by methIndex, and one
		// member entry.
		IMethodMetadata[] methods = new IMethodMetadata[7];
		IMemberMetadata[] members = new IMemberMetadata[1];

		IMetadataFactory factory = BusinessObject.getMetadataFactory();

		IParameterMetadata[] nullParameters = null;
		IPrimalObjectMetadata primalObjectMetadata = null;
		IMethodMetadata methodMetadata = null;
		IMemberMetadata memberMetadata = null;
		IParameterMetadata parameterMetadata = null;

		int methIndex = 0;

		nullParameters = new IParameterMetadata[0];
		// The size result and every index parameter are described with the ui2 schema type and a
		// readable label, while the Java type is int.
		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", primalObjectMetadata, null);
		methodMetadata = factory.createMethodMetadata("sizeSubPackageName", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.SubPackages.class, 
				15, 
				new int[] { 0 }, 
				null, null), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[1];
		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
		// getSubPackageNameAt takes one in parameter, the index i, and returns the string as its
		// out parameter.
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] { "Array index" });
		nullParameters[0] = parameterMetadata;
		primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_SubPackageName, primalObjectMetadata, null);
		methodMetadata = factory.createMethodMetadata("getSubPackageNameAt", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.SubPackages.class, 
				2, 
				new int[] { 0, 7 }, 
				null, null), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[1];
		primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_SubPackageName, primalObjectMetadata, null);
		nullParameters[0] = parameterMetadata;
		parameterMetadata = null;
		methodMetadata = factory.createMethodMetadata("addSubPackageName", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.SubPackages.class, 
				5, 
				new int[] { 0, v_SubPackageName, 7 }, 
				new String[] { "SubPackageName" }, null), null);
		methods[methIndex++] = methodMetadata;

		// The value comes first and the index second, matching the order of the Java signature;
		// insertSubPackageNameAt below uses the same layout.
		nullParameters = new IParameterMetadata[2];
		primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_SubPackageName, primalObjectMetadata, null);
		nullParameters[0] = parameterMetadata;
		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] { "Array index" });
		nullParameters[1] = parameterMetadata;
		parameterMetadata = null;
		methodMetadata = factory.createMethodMetadata("setSubPackageNameAt", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.SubPackages.class, 
				8, 
				new int[] { 0, v_SubPackageName, 7 }, 
				new String[] { "SubPackageName" }, null), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[2];
		primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_SubPackageName, primalObjectMetadata, null);
		nullParameters[0] = parameterMetadata;
		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] { "Array index" });
		nullParameters[1] = parameterMetadata;
		parameterMetadata = null;
		methodMetadata = factory.createMethodMetadata("insertSubPackageNameAt", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.SubPackages.class, 
				11, 
				new int[] { 0, v_SubPackageName, 7 }, 
				new String[] { "SubPackageName" }, null), null);
		methods[methIndex++] = methodMetadata;

		// removeAllSubPackageName takes nothing and returns nothing, so the primal and parameter
		// locals are both null.
		nullParameters = new IParameterMetadata[0];
		primalObjectMetadata = null;
		parameterMetadata = null;
		methodMetadata = factory.createMethodMetadata("removeAllSubPackageName", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.SubPackages.class, 
				12, 
				new int[] { v_SubPackageName, m_SubPackageName }, 
				null, null), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[1];
		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "ui2", new String[] { "Unsigned, 2 byte integer" });
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", primalObjectMetadata, new String[] { "Array index" });
		nullParameters[0] = parameterMetadata;
		parameterMetadata = null;
		methodMetadata = factory.createMethodMetadata("removeSubPackageNameAt", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.SubPackages.class, 
				13, 
				new int[] { v_SubPackageName, m_SubPackageName }, 
				new String[] { "v_SubPackageName" }, null), null);
		methods[methIndex++] = methodMetadata;

		int memIndex = 0;

		primalObjectMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
		// The member is described with bounds 0 and -1, unlike the 1 and 1 used for both members
		// of GetSubPackagesRet.
		memberMetadata = factory.createPrimalMemberMetadata(TAG_SubPackageName, primalObjectMetadata, 0, -1,
			BusinessObject.createPrimalMemberAccessor(com.valmeren.java.james.classinfo.SubPackages.class,
				primalObjectMetadata,
				7,
				0,
				-1,
				0,
				0,
				TAG_SubPackageName), null, false, false);
		members[memIndex++] = memberMetadata;

		// Caches the result so later calls return this same object.
		s_metadata = factory.createBusinessObjectMetadata("com.valmeren.java.james.classinfo.SubPackages", "SubPackages", methods, members, null, false);
	}
	return s_metadata;
}
}
