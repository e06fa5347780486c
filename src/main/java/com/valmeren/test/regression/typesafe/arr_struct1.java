/*
 * Keeps one repeated member of element type _struct and offers typed methods to add, insert, set,
 * get, remove and count its entries, each forwarding to an inherited BusinessObject helper along
 * with the index constants for that member. The static block first forces _struct to initialize,
 * then registers this class's tag names and element class with BusinessObject and builds the tag
 * dictionary and element-class array that the constructor hands to the superclass.
 * retrieveMetadata builds a description of the eight accessor methods and the single member
 * through the metadata factory on its first call and caches it. Class objects are looked up by
 * name once and kept in two static fields that the static block and retrieveMetadata share.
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
* An effective business object class.
*/
public class arr_struct1     extends BusinessObject
{
	// Static stuff.
	static final String _TAG_NAME = "arr_struct1";		// Constants for the element tags
	
	/**
	 * Key under which the member's index triple is stored in s_elementsByTagName.
	 */
	private static final String TAG__struct = "_struct";
	
	/**
	 * All three index constants are zero because there is just one member; m__struct indexes
	 * s_classElements, while c__struct and v__struct are passed separately to the superclass
	 * helpers.
	 */
	private static final int m__struct = 0;	// Constants for the offsets.
	
	private static final int v__struct = 0;
	
	private static final int c__struct = 0;
	/**
	 * Both counts are passed to the superclass constructor and equal 1 for the single member,
	 * matching the capacity of the Hashtable and the length of s_classElements built in the static
	 * block.
	 */
	private static final int s_memberCount = 1;
	private static final int s_vectorCount = 1;
	
	private static final Dictionary s_elementsByTagName;	// Dictionary maps from element tag to member index.
	private static final Class[] s_classElements;	// Array of "member data".
	
	/**
	 * Stays null until the first call to retrieveMetadata, which fills it and returns the same
	 * instance on every later call.
	 */
	private static IBusinessObjectMetadata s_metadata = null;	// The BO metadata, lazily initialized.
	
	/**
	 * Each Class field is filled the first time an expression like `x != null ? x : (x =
	 * classForName(...))` reaches it, so later uses skip the lookup by name.
	 */
	private static Class arrStruct1Class;
	private static Class structClass;	// Several places need those.
	
	/**
	 * The helpers take their index arguments in different orders (c__struct, v__struct here;
	 * v__struct, c__struct for removal by position), so each call must keep the order its helper
	 * expects.
	 */
	public void removeAll_struct()
		{
			
			removeAllMemberBusinessElement(c__struct, v__struct);	
		}
	
	/**
	 * The string "v__struct" is also passed; the matching metadata entry for this method passes
	 * the same name in its adapter.
	 */
	public void remove_structAt(int i) throws IndexOutOfBoundsException
		{
			
			removeMemberBusinessElementAt(v__struct, c__struct, i, "v__struct");	
		}
	
	/**
	 * Returns whatever the helper reports, which the metadata publishes as the boolean output
	 * "removed".
	 */
	public boolean remove_struct(_struct x) throws IndexOutOfBoundsException
		{
			
			return removeMemberBusinessElement(c__struct, x, v__struct, "v__struct");	
		}
	
	public void add_struct(_struct x) 
		{
			
			addMemberBusinessElement(c__struct, x, v__struct);
		}
	
	public void insert_structAt(_struct x, int i) throws IndexOutOfBoundsException
		{
			
			insertMemberBusinessElementAt(v__struct, x, c__struct, i);	
		}
	
	public void set_structAt(_struct x, int i) throws IndexOutOfBoundsException
		{
			
			setMemberBusinessElementAt(v__struct, x, c__struct, i);	
		}
	
	public _struct get_structAt(int i) throws IndexOutOfBoundsException
		{
			// The cast is to _struct, the type registered for this member in s_classElements.
			return(_struct)vectorElementsAt(v__struct, i);
		}
	
	public int size_struct()
		{
			
			return sizeVectorElements(v__struct);
		}
	
	// dummy method to force static initializer from outside.
	static void initializeClass ()
	{}
	
	
	/**
	* Creates an empty arr_struct1 object.
	*/
	public arr_struct1()
	{
		// Passes the shared static tables, so the static block must have completed before any
		// instance is built, which the JVM guarantees for a class's own constructor.
		super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
	}
	
	
	// Static initializers
	static
	{
		// Forces _struct's static block to run before this class registers it, using the same
		// empty initializeClass hook that this class provides for others.
		_struct.initializeClass();	// Dependencies to other classes
		
		// Registers the tag names and element classes of this business object.
		BusinessObject.putBusinessObjectInfo(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), new String[] { _TAG_NAME, _TAG_NAME, "com.valmeren.test.regression.typesafe.arr_struct1"}, new Class[] { 
		structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))});
		
		s_elementsByTagName = new Hashtable(1);
		s_classElements = new Class[1];
		
		{									
			// The stored int array is {m__struct, c__struct, v__struct}, that is {0, 0, 0}, so
			// looking up TAG__struct yields all three indexes at once.
			s_elementsByTagName.put(TAG__struct, new int[] {m__struct, c__struct, v__struct});
			s_classElements[m__struct] = structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"));
		}
		
		s_metadata = null;
	}
	
	
	public static IBusinessObjectMetadata retrieveMetadata()
	{
		// Only the first call, or a call after s_metadata is reset to null, pays for building the
		// metadata.
		if (s_metadata == null)
		{
			// Eight slots, one for each public accessor, filled in order methods[0] to methods[7];
			// a new accessor needs a bigger array and its own entry.
			IMethodMetadata[] methods = new IMethodMetadata[8];
			IMemberMetadata[] members = new IMemberMetadata[1];
			IMetadataFactory mf = BusinessObject.getMetadataFactory();
			IMethodMetadata tmpMethod = null;
			IParameterMetadata tmpParam = null;
			IPrimalObjectMetadata tmpTypeof = null;
			IParameterMetadata[] tmpParams = null;
			IParameterMetadata returnValue = null;
			
			// size_struct takes no input and returns an int output named "size"; its adapter gets
			// only v__struct, the one constant the Java method uses.
			tmpParams = new IParameterMetadata[] {};
			tmpTypeof = mf.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
			returnValue = mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "size", tmpTypeof, null);
			tmpMethod = mf.createMethodMetadata("size_struct", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 15, new int[] { v__struct }, null, null), null);
			methods[0] = tmpMethod;
			
			tmpTypeof = mf.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
			tmpParam = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", tmpTypeof, new String[] {"Array index"});
			tmpParams = new IParameterMetadata[] {
				tmpParam};
			// The _struct return value is described by class name rather than by primal metadata,
			// unlike the int parameters.
			returnValue = mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
			tmpMethod = mf.createMethodMetadata("get_structAt", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 0, new int[] { m__struct, v__struct }, null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))), null);
			methods[1] = tmpMethod;
			
			tmpParam = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
			tmpParams = new IParameterMetadata[] {
				tmpParam};
			returnValue = null;
			tmpMethod = mf.createMethodMetadata("add_struct", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 3, new int[] { m__struct, c__struct, v__struct }, null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))), null);
			methods[2] = tmpMethod;
			
			// Parameter order (_struct, then index i) matches the Java signatures of set_structAt
			// and insert_structAt.
			tmpParams = new IParameterMetadata[2];
			tmpParams[0] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
			tmpTypeof = mf.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
			tmpParams[1] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", tmpTypeof, new String[] {"Array index"});
			returnValue = null;
			tmpMethod = mf.createMethodMetadata("set_structAt", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 6, new int[] { m__struct, c__struct, v__struct }, null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))), null);
			methods[3] = tmpMethod;
			
			tmpParams = new IParameterMetadata[2];
			tmpParams[0] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
			tmpTypeof = mf.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
			tmpParams[1] = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", tmpTypeof, new String[] {"Array index"});
			returnValue = null;
			tmpMethod = mf.createMethodMetadata("insert_structAt", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 9, new int[] { m__struct, c__struct, v__struct }, null, structClass != null ? structClass : (structClass = classForName("com.valmeren.test.regression.typesafe._struct"))), null);
			methods[4] = tmpMethod;
			
			tmpParams = new IParameterMetadata[] {};
			returnValue = null;
			tmpMethod = mf.createMethodMetadata("removeAll_struct", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 12, new int[] { c__struct, v__struct }, null, null), null);
			methods[5] = tmpMethod;
			
			tmpTypeof = mf.createPrimalObjectMetadata("int", "ui2", new String[] {"Unsigned, 2 byte integer"});
			tmpParam = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "i", tmpTypeof, new String[] {"Array index"});
			tmpParams = new IParameterMetadata[] {
				tmpParam};
			returnValue = null;
			// Like remove_struct below, this adapter also gets the name array { "v__struct" },
			// matching the string the Java method passes to its helper.
			tmpMethod = mf.createMethodMetadata("remove_structAt", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 13, new int[] { c__struct, v__struct }, new String[] { "v__struct" }, null), null);
			methods[6] = tmpMethod;
			
			tmpParam = mf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "_struct", "com.valmeren.test.regression.typesafe._struct", null);
			tmpParams = new IParameterMetadata[] {
				tmpParam};
			// Described as the primal type "boolean" with no description strings, unlike the int
			// types above.
			tmpTypeof = mf.createPrimalObjectMetadata("boolean", "boolean", null);
			returnValue = mf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "removed", tmpTypeof, null);
			tmpMethod = mf.createMethodMetadata("remove_struct", tmpParams, returnValue, BusinessObject.createBoMethodAdapter(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), 14, new int[] { c__struct, v__struct }, new String[] { "v__struct" }, null), null);
			methods[7] = tmpMethod;
			
			// One member entry, keyed by TAG__struct with element type _struct; its accessor is
			// built for this class with the same class name.
			members[0] = mf.createMemberMetadata(TAG__struct, "com.valmeren.test.regression.typesafe._struct", 0, -1, BusinessObject.createBoMemberAccessor(arrStruct1Class != null ? arrStruct1Class : (arrStruct1Class = classForName("com.valmeren.test.regression.typesafe.arr_struct1")), "com.valmeren.test.regression.typesafe._struct", 0, -1, 0, 0, false), null, false);
			// Caching here is what makes later calls return at once.
			s_metadata = mf.createBusinessObjectMetadata("com.valmeren.test.regression.typesafe.arr_struct1", "arr_struct1", methods, members, null, false);
		}
		return s_metadata;
	}
	
	/**
	 * Converts ClassNotFoundException, a checked exception, into NoClassDefFoundError, an Error,
	 * so the lookup can run inline inside the static block and field expressions without a try
	 * block, and a missing class still fails loudly.
	 */
	private static final Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (final ClassNotFoundException exc)
		{
			// Notify the class loading mechanism that class wasn't found
			throw new NoClassDefFoundError(exc.getMessage());
		}
		
	}
	
}
