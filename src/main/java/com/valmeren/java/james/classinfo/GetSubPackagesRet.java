/*
 * Wraps a single reply element, tagged getSubPackages, as a BusinessObject with two members: an
 * int stored under the getSubPackages tag and a nested SubPackages object. The static initializer
 * first forces SubPackages to load. It then registers this class's tag and class names and fills
 * the shared tag-to-index table that every instance hands to the superclass constructor. The
 * accessors read and write members by fixed index through inherited BusinessObject helpers. On its
 * first call, retrieveMetadata builds a description of the six accessor methods and two members
 * from the metadata factory and caches it in a static field.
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

public class GetSubPackagesRet extends com.garrarix.b3.boi1.BusinessObject {

/**
 * Element tag passed to the superclass constructor and registered as the first name in the static
 * initializer.
 */
static final String _TAG_NAME = "getSubPackages";
private static final String TAG_getSubPackages	= "getSubPackages";
private static final String TAG_SubPackages	= "SubPackages";

/**
 * Member indices; each is the first entry of its tag's triple in s_elementsByTagName and the index
 * the member getters and setters use.
 */
private static final int m_getSubPackages	= 0; // int
private static final int m_SubPackages	= 1;

/**
 * Slot of the SubPackages class in s_classElements, stored as the third entry of the SubPackages
 * tag triple.
 */
private static final int c_SubPackages	= 0;

/**
 * Two members and no vectors; their sum sizes the tag table.
 */
private static final int s_memberCount	= 2;
private static final int s_vectorCount	= 0;

/**
 * Maps each tag name to an int triple of member index, vector index and class-element index, with
 * -1 where none applies; one table shared by all instances.
 */
private static final Dictionary s_elementsByTagName = new Hashtable(s_memberCount+s_vectorCount);

/**
 * One slot, filled in the static initializer with the SubPackages class.
 */
private static final Class [] s_classElements = new Class[0+1];

/**
 * Cached metadata, null until the first retrieveMetadata call.
 */
private static IBusinessObjectMetadata s_metadata;

static
{
	/* make sure SubPackages is initialized first */
	com.valmeren.java.james.classinfo.SubPackages.initializeClass();

	/* describe ourselves */
	com.garrarix.b3.boi1.BusinessObject.putBusinessObjectInfo(com.valmeren.java.james.classinfo.GetSubPackagesRet.class,
		new String[] { _TAG_NAME, "GetSubPackagesRet", "com.valmeren.java.james.classinfo.GetSubPackagesRet" },
		new Class [] { com.valmeren.java.james.classinfo.SubPackages.class });

	// A plain int member with no vector and no nested class, so both later slots are -1.
	s_elementsByTagName.put(TAG_getSubPackages, new int[] { m_getSubPackages, -1, -1 });
	// The third entry points at slot c_SubPackages, which the next step fills with the SubPackages
	// class.
	s_elementsByTagName.put(TAG_SubPackages, new int[] { m_SubPackages, -1, c_SubPackages });

	s_classElements[c_SubPackages] = com.valmeren.java.james.classinfo.SubPackages.class;
}

/**
 * Default constructor. Public, doesn't throw any exceptions.
 */
public GetSubPackagesRet()
{
	// Every instance receives the same static tag table and class array, which class loading fills
	// before any constructor can run.
	super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
}
// --- Methods ---
public boolean hasGetSubPackages()
{
	// Literal 0 is the same index as m_getSubPackages.
	return hasMethod(0);
}

public int getGetSubPackages()
{
	// Reads the member at m_getSubPackages as a primal value and unwraps it with getInt.
	return getMemberElementPrimal(m_getSubPackages, 3).getInt();
}

public void setGetSubPackages(int value)
{
	// Wraps the int in a PrimalVal and stores it at index m_getSubPackages together with its tag.
	setMemberBusinessElementPrimal(m_getSubPackages, com.garrarix.b3.boi1.BusinessObject.PrimalVal.getInstance(value), TAG_getSubPackages);
}

public boolean hasSubPackages()
{
	// Literal 1 is the same index as m_SubPackages.
	return hasMethod(1);
}

// --- Members ---
public SubPackages getSubPackages()
{
	// Casts the stored element to SubPackages; a stored element of another type would throw
	// ClassCastException.
	return (com.valmeren.java.james.classinfo.SubPackages) getMemberElement(m_SubPackages);
}

public void setSubPackages(SubPackages value)
{
	setMemberBusinessElement(m_SubPackages, value);
}

// --- Empty hook; calling it forces this class to be initialized ---
static void initializeClass()
{
}

public static IBusinessObjectMetadata retrieveMetadata()
{
	// Lazy initialization: the first call builds the metadata, and every later call returns the
	// cached object.
	if (s_metadata == null)
	{
		// Six method entries, one for each accessor, and two member entries; methIndex and
		// memIndex fill them in order.
		IMethodMetadata[] methods = new IMethodMetadata[6];
		IMemberMetadata[] members = new IMemberMetadata[2];

		IMetadataFactory factory = BusinessObject.getMetadataFactory();

		IParameterMetadata[] nullParameters = null;
		IPrimalObjectMetadata primalObjectMetadata = null;
		IMethodMetadata methodMetadata = null;
		IMemberMetadata memberMetadata = null;
		IParameterMetadata parameterMetadata = null;

		int methIndex = 0;

		// The same locals are reused for each entry. Getters get an empty parameter array and an
		// out parameter that describes the returned value.
		nullParameters = new IParameterMetadata[0];
		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "i4", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_getSubPackages, primalObjectMetadata, null);
		methodMetadata = factory.createMethodMetadata("getGetSubPackages", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.GetSubPackagesRet.class, 
				18, 
				new int[] { 0, 3 }, 
				null, null), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[0];
		primalObjectMetadata = factory.createPrimalObjectMetadata("boolean", "boolean", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasGetSubPackages", primalObjectMetadata, null);
		methodMetadata = factory.createMethodMetadata("hasGetSubPackages", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.GetSubPackagesRet.class, 
				19, 
				new int[] { m_getSubPackages }, 
				null, null), null);
		methods[methIndex++] = methodMetadata;

		// Setters get one in parameter and reset parameterMetadata to null before
		// createMethodMetadata, so no return value is described.
		nullParameters = new IParameterMetadata[1];
		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "i4", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_getSubPackages, primalObjectMetadata, null);
		nullParameters[0] = parameterMetadata;
		parameterMetadata = null;
		methodMetadata = factory.createMethodMetadata("setGetSubPackages", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.GetSubPackagesRet.class, 
				22, 
				new int[] { 0, 3 }, 
				new String[] { "getSubPackages" }, null), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[0];
		primalObjectMetadata = null;
		// The nested object type is given by class name instead of by primal metadata.
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, TAG_SubPackages, "com.valmeren.java.james.classinfo.SubPackages", null);
		methodMetadata = factory.createMethodMetadata("getSubPackages", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.GetSubPackagesRet.class, 
				16, 
				new int[] { m_SubPackages, 0 }, 
				null, com.valmeren.java.james.classinfo.SubPackages.class), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[0];
		primalObjectMetadata = factory.createPrimalObjectMetadata("boolean", "boolean", null);
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "has" + TAG_SubPackages, primalObjectMetadata, null);
		methodMetadata = factory.createMethodMetadata("hasSubPackages", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.GetSubPackagesRet.class, 
				19, 
				new int[] { m_SubPackages }, 
				null, null), null);
		methods[methIndex++] = methodMetadata;

		nullParameters = new IParameterMetadata[1];
		primalObjectMetadata = null;
		parameterMetadata = factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, TAG_SubPackages, "com.valmeren.java.james.classinfo.SubPackages", null);
		nullParameters[0] = parameterMetadata;
		parameterMetadata = null;
		methodMetadata = factory.createMethodMetadata("setSubPackages", nullParameters, parameterMetadata,
			BusinessObject.createBoMethodAdapter(com.valmeren.java.james.classinfo.GetSubPackagesRet.class, 
				20, 
				new int[] { m_SubPackages, 0 }, 
				null, com.valmeren.java.james.classinfo.SubPackages.class), null);
		methods[methIndex++] = methodMetadata;

		int memIndex = 0;

		primalObjectMetadata = factory.createPrimalObjectMetadata("int", "i4", null);
		memberMetadata = factory.createPrimalMemberMetadata(TAG_getSubPackages, primalObjectMetadata, 1, 1,
			BusinessObject.createPrimalMemberAccessor(com.valmeren.java.james.classinfo.GetSubPackagesRet.class,
				primalObjectMetadata,
				3,
				1,
				1,
				0,
				-1,
				TAG_getSubPackages), null, false, false);
		members[memIndex++] = memberMetadata;

		memberMetadata = factory.createMemberMetadata(TAG_SubPackages, "com.valmeren.java.james.classinfo.SubPackages", 1, 1,
			BusinessObject.createBoMemberAccessor(com.valmeren.java.james.classinfo.GetSubPackagesRet.class,
				"com.valmeren.java.james.classinfo.SubPackages", 1, m_SubPackages, 1, 
				-1, false), null, false);
		members[memIndex++] = memberMetadata;

		// Storing the result here is what lets later calls skip the construction above.
		s_metadata = factory.createBusinessObjectMetadata("com.valmeren.java.james.classinfo.GetSubPackagesRet", "GetSubPackagesRet", methods, members, null, false);
	}
	return s_metadata;
}
}
