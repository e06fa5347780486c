/*
 * Describes a business object that holds a method name string, a datatype string and an ordered
 * list of Parameter objects, all kept in slots of the BusinessObject base class and addressed by
 * the index constants declared below. The static block runs first: it forces Parameter to
 * initialize, registers this class, and fills the tag-to-index table and the element-class array
 * that every constructor hands to the base class. Each typed accessor only forwards those indices
 * to a base-class call. retrieveMetadata builds, on its first call, a reflective description of
 * the same fourteen methods and three members, and caches it in s_metadata.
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

/**
 * BusinessObject class for MethodSignature.
 */
public class MethodSignature extends BusinessObject {

	/**
	 * Tag of the element itself, passed to the base constructor and listed twice in the tag array
	 * the static block registers.
	 */
	public static final String _TAG_NAME = "MethodSignature";
	/**
	 * Child tags, used as the keys of s_elementsByTagName and as the names given to member
	 * metadata, so a change here must keep both in step.
	 */
	private static final String TAG_methodName = "methodName";
	private static final String TAG_datatype = "datatype";
	private static final String TAG_Parameter = "Parameter";

	/**
	 * Member slot indices run 0 to 2, matching s_memberCount, and each is the first entry of every
	 * index array handed to the base class.
	 */
	private static final int m_methodName = 0;
	private static final int m_datatype = 1;
	private static final int m_Parameter = 2;

	/**
	 * Third entry of the Parameter index arrays; the remove methods also pass its name as the
	 * literal string "v_Parameter".
	 */
	private static final int v_Parameter = 0;

	/**
	 * Vector slot of the Parameter list and also its index into s_classElements, so it must stay
	 * below s_vectorCount.
	 */
	private static final int c_Parameter = 0;

	/**
	 * Number of list-valued members, which sizes s_classElements; a second list would need this
	 * raised and a new slot constant.
	 */
	private static final int s_vectorCount = 1;

	/**
	 * Covers m_methodName through m_Parameter and also sets the initial capacity of
	 * s_elementsByTagName.
	 */
	private static final int s_memberCount = 3;

	/**
	 * Maps each child tag to {member slot, vector slot, v index}, with -1 in the last two entries
	 * for the single-valued string members; filled once in the static block.
	 */
	private static final Dictionary s_elementsByTagName;

	/**
	 * Per vector slot, the class held in that list; slot c_Parameter holds Parameter.
	 */
	private static final Class[] s_classElements;

	/**
	 * Cached result of retrieveMetadata, null until its first call builds it.
	 */
	private static IBusinessObjectMetadata s_metadata;

	/**
	 * Filled lazily: each use site tests for null, otherwise loads the class through loadClass and
	 * stores it, so later uses skip the lookup.
	 */
	private static Class classMethodSignature;

	private static Class classParameter;

	/**
	 * Hands the shared static tables to the base class; Java completes the static block before any
	 * instance exists, so they are already filled.
	 */
	public MethodSignature() {
		super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
	}

	/**
	 * Provides the business object metadata
	 * @return com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata
	 */
	public static IBusinessObjectMetadata retrieveMetadata() {
		
		// The build runs only while the cache is empty, and later calls return the same object.
		if (s_metadata == null) {
			// Array lengths must match the entries filled below: i runs 0 to 13 and members uses 0
			// to 2, so adding an entry without growing its array throws
			// ArrayIndexOutOfBoundsException.
			IMethodMetadata[] methods = new IMethodMetadata[14];
			IMemberMetadata[] members = new IMemberMetadata[3];

			IMetadataFactory metaFactory = getMetadataFactory();
			
			// These locals are reused by every entry, and each block reassigns the ones it passes
			// before use.
			IParameterMetadata[] paramMetadatas1 = null;
			String[] customHints1 = null;
			String[] customHints2 = null;
			String[] customHints3 = null;

			//////methods[0]
			int i = 0;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[0];
			customHints1 = null;
			// Return is a Java String with schema type "string"; the adapter gets code 18 and
			// {m_methodName, 7}, the same 7 that getMethodName passes to getMemberElementPrimal.
			IPrimalObjectMetadata primObjectMeta1 = metaFactory.createPrimalObjectMetadata("java.lang.String", "string", customHints1);
			customHints2 = null;
			IParameterMetadata returnValue1 = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
					"methodName",primObjectMeta1,customHints2);
			
			methods[i] = metaFactory.createMethodMetadata("getMethodName",paramMetadatas1,returnValue1,
						createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 18, new int[] {m_methodName, 7}, null,null),
					null);
			
			//////methods[1]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[0];
			customHints1 = null;
			// The presence check returns boolean, and its adapter receives only the member slot,
			// just as hasMethodName passes only m_methodName to hasMethod.
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("boolean", "boolean", customHints1);
			customHints2 = null;
			returnValue1 = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
					"hasMethodName",primObjectMeta1,customHints2);
			
			methods[i] = metaFactory.createMethodMetadata("hasMethodName",paramMetadatas1,returnValue1, 
					    createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 19, new int[] {m_methodName}, null,null),
			            null);
			
			//////methods[2]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[1];
			customHints1 = null;
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("java.lang.String", "string", customHints1);
			customHints2 = null;
			// The setter has one SCOPE_IN String parameter and a null return because setMethodName
			// is void; the name array given to the adapter names that parameter.
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"methodName",primObjectMeta1,customHints2);
			returnValue1 = null;
			
			methods[i] = metaFactory.createMethodMetadata("setMethodName",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 22, new int[] {m_methodName, 7}, new String[] { "methodName" } ,null),
			        null);
			
			//////methods[3]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[0];
			customHints1 = null;
			// The three datatype entries follow the methodName ones with m_datatype in place of
			// m_methodName, using the same adapter codes 18, 19 and 22.
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("java.lang.String", "string", customHints1);
			customHints2 = null;
			returnValue1 = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
					"datatype",primObjectMeta1,customHints2);
			
			methods[i] = metaFactory.createMethodMetadata("getDatatype",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 18, new int[] {m_datatype, 7}, null,null),
			        null);
			
			//////methods[4]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[0];
			customHints1 = null;
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("boolean", "boolean", customHints1);
			customHints2 = null;
			returnValue1 = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
					"hasDatatype",primObjectMeta1,customHints2);
			
			methods[i] = metaFactory.createMethodMetadata("hasDatatype",paramMetadatas1,returnValue1, 
					    createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 19, new int[] {m_datatype}, null,null),
					null);
			
			//////methods[5]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[1];
			customHints1 = null;
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("java.lang.String", "string", customHints1);
			customHints2 = null;
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"datatype",primObjectMeta1,customHints2);
			returnValue1 = null;
			
			methods[i] = metaFactory.createMethodMetadata("setDatatype",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 22, new int[] {m_datatype, 7}, new String[] { "datatype" } ,null),
			        null);
			
			//////methods[6]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[0];
			// The count is a Java int with schema type "ui2" plus hint text; its adapter gets only
			// c_Parameter, the same slot sizeParameter passes to sizeVectorElements.
			customHints1 = new String[] { "Unsigned, 2 byte integer" };
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("int", "ui2", customHints1);
			customHints2 = null;
			returnValue1 = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
					"size",primObjectMeta1,customHints2);
			
			methods[i] = metaFactory.createMethodMetadata("sizeParameter",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 15, new int[] {c_Parameter}, null,null),
	        		null);
			
			//////methods[7]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[1];
			customHints1 = new String[] { "Unsigned, 2 byte integer" };
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("int", "ui2", customHints1);
			// The index parameter i carries an "Array index" hint, and the return is described by
			// the Parameter class name rather than primal metadata, with the Parameter class also
			// handed to the adapter.
			customHints2 = new String[] { "Array index" };
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"i",primObjectMeta1,customHints2);
			returnValue1 = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
					"Parameter","com.valmeren.bd.dllinfo.Parameter",null);
			
			methods[i] = metaFactory.createMethodMetadata("getParameterAt",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 0, new int[] {c_Parameter, 0}, null, classParameter != null ? classParameter : (classParameter = loadClass("com.valmeren.bd.dllinfo.Parameter"))),
				    null);
			
			//////methods[8]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[1];
			// The add entry's index array {m_Parameter, c_Parameter, v_Parameter} equals the
			// TAG_Parameter entry in s_elementsByTagName.
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"Parameter","com.valmeren.bd.dllinfo.Parameter",null);
			returnValue1 = null;
			
			methods[i] = metaFactory.createMethodMetadata("addParameter",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 3, new int[] {m_Parameter, c_Parameter, v_Parameter}, null, classParameter != null ? classParameter : (classParameter = loadClass("com.valmeren.bd.dllinfo.Parameter"))),
				    null);
			
			//////methods[9]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[2];
			// Parameters are listed element first and index second, matching the argument order of
			// setParameterAt(o, i) and insertParameterAt(o, i).
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"Parameter","com.valmeren.bd.dllinfo.Parameter",null);
			customHints2 = new String[] { "Unsigned, 2 byte integer" };
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("int", "ui2", customHints2);
			customHints3 = new String[] { "Array index" };
			paramMetadatas1[1] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"i",primObjectMeta1,customHints3);
			returnValue1 = null;
			
			methods[i] = metaFactory.createMethodMetadata("setParameterAt",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 6, new int[] {m_Parameter, c_Parameter, v_Parameter}, null, classParameter != null ? classParameter : (classParameter = loadClass("com.valmeren.bd.dllinfo.Parameter"))),
			        null);
			
			//////methods[10]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[2];
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"Parameter","com.valmeren.bd.dllinfo.Parameter",null);
			customHints2 = new String[] { "Unsigned, 2 byte integer" };
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("int", "ui2", customHints2);
			customHints3 = new String[] { "Array index" };
			paramMetadatas1[1] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"i",primObjectMeta1,customHints3);
			returnValue1 = null;
			
			methods[i] = metaFactory.createMethodMetadata("insertParameterAt",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 9, new int[] {m_Parameter, c_Parameter, v_Parameter}, null, classParameter != null ? classParameter : (classParameter = loadClass("com.valmeren.bd.dllinfo.Parameter"))),
				    null);
			
			//////methods[11]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[0];
			// Takes nothing and returns nothing; the adapter gets the member and vector slots
			// only, as removeAllParameter passes them.
			returnValue1 = null;
			
			methods[i] = metaFactory.createMethodMetadata("removeAllParameter",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 12, new int[] {m_Parameter, c_Parameter}, null,null),
	        		null);
			
			//////methods[12]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[1];
			customHints1 = new String[] { "Unsigned, 2 byte integer" };
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("int", "ui2", customHints1);
			customHints2 = new String[] { "Array index" };
			// The name array holds "v_Parameter", the same string removeParameterAt passes to the
			// base class.
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"i",primObjectMeta1,customHints2);
			returnValue1 = null;
			
			methods[i] = metaFactory.createMethodMetadata("removeParameterAt",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 13, new int[] {m_Parameter, c_Parameter}, new String[] { "v_Parameter" } ,null),
					null);
			
			//////methods[13]
			++i;
			
			//setParameters
			paramMetadatas1 = new IParameterMetadata[1];
			paramMetadatas1[0] = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN,
					"Parameter","com.valmeren.bd.dllinfo.Parameter",null);
			customHints2 = null;
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("boolean", "boolean", customHints2);
			customHints3 = null;
			// The boolean "removed" describes the value removeParameter forwards from
			// removeMemberBusinessElement.
			returnValue1 = metaFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT,
					"removed",primObjectMeta1,customHints3);
			
			methods[i] = metaFactory.createMethodMetadata("removeParameter",paramMetadatas1,returnValue1, 
					createBoMethodAdapter(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), 14, new int[] {m_Parameter, c_Parameter}, new String[] { "v_Parameter" } ,null),
				    null);
			
			//////members[0]
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("java.lang.String", "string", null);

			// The accessor is built with member slot m_methodName and the tag TAG_methodName, the
			// same pairing as in s_elementsByTagName, so the two must be changed together.
			members[0] = metaFactory.createPrimalMemberMetadata(TAG_methodName,
					primObjectMeta1,1,
					1,
					createPrimalMemberAccessor(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), primObjectMeta1,7,1,1,m_methodName,-1,TAG_methodName), null, false, false);
			
			//////members[1]
			primObjectMeta1 = metaFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
			
			members[1] = metaFactory.createPrimalMemberMetadata(TAG_datatype,
					primObjectMeta1,1,1,
					createPrimalMemberAccessor(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), primObjectMeta1,7,1,1,m_datatype,-1,TAG_datatype), null, false, false);
			
			//////members[2]
			members[2] = metaFactory.createMemberMetadata(TAG_Parameter,
					"com.valmeren.bd.dllinfo.Parameter",0,
					-1,
					createBoMemberAccessor(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")), "com.valmeren.bd.dllinfo.Parameter",c_Parameter,-1,2,v_Parameter,false) , null, false);
		
			// The Parameter member built just above is the only one made with createMemberMetadata
			// and a business-object accessor over c_Parameter and v_Parameter; all members and
			// methods are then wrapped under the class name and _TAG_NAME and cached.
			s_metadata = metaFactory.createBusinessObjectMetadata("com.valmeren.bd.dllinfo.MethodSignature",_TAG_NAME,methods,members,null,false);
		}
		// Returns the cached object, including one built by an earlier call.
		return s_metadata;
	}

	/**
	 * Asks the base class about member slot m_datatype, the slot getDatatype reads and setDatatype
	 * writes.
	 */
	public boolean hasDatatype() {
		return hasMethod(m_datatype);
	}

	public void insertParameterAt(Parameter o, int i) throws java.lang.IndexOutOfBoundsException {
		// Forwards member slot, element, vector slot and position; the method declares
		// IndexOutOfBoundsException for a position outside the list.
		insertMemberBusinessElementAt(m_Parameter,o,c_Parameter,i);
	}

	public String getDatatype() {
		// Reads slot m_datatype with the same 7 used in the metadata and returns it through
		// getString.
		return getMemberElementPrimal(m_datatype, 7).getString();
	}

	public void setMethodName(String val) {
		// Wraps val with PrimalVal.getInstance and stores it in slot m_methodName, passing the tag
		// along.
		setMemberBusinessElementPrimal(m_methodName, PrimalVal.getInstance(val),TAG_methodName);
	}

	public String getMethodName() {
		return getMemberElementPrimal(m_methodName, 7).getString();
	}

	public void removeParameterAt(int i) throws java.lang.IndexOutOfBoundsException {
		// Passes "v_Parameter" as a string, the same value the metadata entry for this method
		// lists.
		removeMemberBusinessElementAt(m_Parameter,c_Parameter,i,"v_Parameter"); 
	}

	public void removeAllParameter() {
		// Clears by member slot and vector slot together, the pair the metadata adapter also
		// receives.
		removeAllMemberBusinessElement(m_Parameter,c_Parameter);
	}

	public void addParameter(Parameter o) {	
		// Adds o to vector slot c_Parameter under member slot m_Parameter.
		addMemberBusinessElement(m_Parameter,o,c_Parameter);
	}

	public int sizeParameter() {
		// Count comes from the base class for vector slot c_Parameter.
		return sizeVectorElements(c_Parameter);
	}

	/**
	 * The static block below calls Parameter.initializeClass in the same way, so Parameter is
	 * registered before this class.
	 */
	public static void initializeClass() {
		// Calling this makes sure the class is loaded and its static block has run.
	}

	public boolean removeParameter(Parameter o) throws java.lang.IndexOutOfBoundsException {
		// Returns the base result unchanged and names the v index as "v_Parameter", as
		// removeParameterAt does.
		return removeMemberBusinessElement(m_Parameter,o,c_Parameter,"v_Parameter");
	}

	public boolean hasMethodName() {
		return hasMethod(m_methodName);
	}

	public Parameter getParameterAt(int i) throws java.lang.IndexOutOfBoundsException {
		// Casts the element at i in slot c_Parameter to Parameter, the class that s_classElements
		// records for that slot.
		return (Parameter)vectorElementsAt(c_Parameter,i);
	}

	public void setParameterAt(Parameter o, int i) throws java.lang.IndexOutOfBoundsException {
		// Same argument order as insertParameterAt, but calls the base set method.
		setMemberBusinessElementAt(m_Parameter,o,c_Parameter,i);
	}

	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so it can
	 * be called inside expressions and the static block without try blocks; only the message is
	 * carried over, not the cause.
	 */
	private static Class loadClass(String className){
		try{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cnfe){
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	public void setDatatype(String val) {
		setMemberBusinessElementPrimal(m_datatype, PrimalVal.getInstance(val),TAG_datatype);
	}
	
	static {
		//put BO Info in registry
	
		String[] tags = {_TAG_NAME, _TAG_NAME, "com.valmeren.bd.dllinfo.MethodSignature" };
		// Parameter is loaded and its static initialization forced before this class registers, so
		// the class array passed to putBusinessObjectInfo refers to an initialized class; the tag
		// list holds _TAG_NAME twice, then the class name.
		Class[] classes = { classParameter != null ? classParameter : (classParameter = loadClass("com.valmeren.bd.dllinfo.Parameter")) };
		Parameter.initializeClass();
		putBusinessObjectInfo(classMethodSignature != null ? classMethodSignature : (classMethodSignature = loadClass("com.valmeren.bd.dllinfo.MethodSignature")),tags,classes);
		
		// The final tables are assigned here and must be complete before any constructor passes
		// them to the base class.
		s_elementsByTagName = new Hashtable(s_memberCount);
		s_classElements = new Class[s_vectorCount];

		// Marks the string members with -1 in the vector slot and v index positions.
		s_elementsByTagName.put(TAG_methodName, new int[] {m_methodName,-1,-1});
		s_elementsByTagName.put(TAG_datatype, new int[] {m_datatype,-1,-1});
		s_elementsByTagName.put(TAG_Parameter, new int[] {m_Parameter, c_Parameter, v_Parameter});
		// Records Parameter as the element class of the only list slot.
		s_classElements[c_Parameter] = classParameter != null ? classParameter : (classParameter = loadClass("com.valmeren.bd.dllinfo.Parameter"));
		
		// Leaves the cache empty, so the first retrieveMetadata call builds the metadata.
		s_metadata = null;

	}
}
