/*
 * Holds a data object with three string members (table name, description, version) and two child
 * objects of types Columns and Indices. Each member lives in a slot of the inherited
 * BusinessObject, keyed by the fixed m_ indices. The static initializer first resolves the child
 * classes and registers them with BusinessObject. It then builds the tag-name table and
 * child-class array that every constructor call hands to the superclass. The typed getters,
 * setters and has-checks all go through inherited slot methods keyed by those indices, and
 * retrieveMetadata lazily builds a description of the same fifteen accessors and five members.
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
 * The Class TableInfo.
 *
 */
public class TableInfo extends BusinessObject {
	
	/** The Constant _TAG_NAME. */
	public static final String _TAG_NAME = "TableInfo";

	/** The Constant TAG_tableName. */
	private static final String TAG_tableName = "tableName";

	/** The Constant TAG_description. */
	private static final String TAG_description = "description";

	/** The Constant TAG_version. */
	private static final String TAG_version = "version";

	/** The Constant TAG_Columns. */
	private static final String TAG_Columns = "Columns";

	/** The Constant TAG_Indices. */
	private static final String TAG_Indices = "Indices";
	/**
	 * Slot index of the table name. The m_ indices 0 to 4 each name exactly one member and must
	 * stay below s_memberCount, which goes to the superclass and sets the tag table's initial
	 * capacity.
	 */
	private static final int m_tableName = 0;
	/**
	 * Equals the number of m_ indices. Adding a member means raising it along with the array sizes
	 * in retrieveMetadata.
	 */
	private static final int s_memberCount = 5;

	/** The Constant m_description. */
	private static final int m_description = 1;

	/** The Constant m_version. */
	private static final int m_version = 2;

	/** The Constant m_Columns. */
	private static final int m_Columns = 3;
	/**
	 * Position of the Columns class in both the classes array given to putBusinessObjectInfo and
	 * s_classElements. The c_ indices must stay below the length 2 of those arrays.
	 */
	private static final int c_Columns = 0;

	/** The Constant m_Indices. */
	private static final int m_Indices = 4;
	private static final int c_Indices = 1;
	private static final int s_vectorCount = 0;

	/** The Constant s_elementsByTagName. */
	private static final Dictionary s_elementsByTagName;

	/** The Constant s_classElements. */
	private static final Class[] s_classElements;

	/**
	 * Built on the first retrieveMetadata call and returned unchanged afterward.
	 */
	private static IBusinessObjectMetadata s_metadata = null;
	/**
	 * Class objects resolved on first use. They have no initializer, so they start null. Each use
	 * site checks for null, otherwise calls classForName and stores the result, so later sites
	 * reuse the same reference.
	 */
	private static java.lang.Class cachedTableInfoClass, cachedColumnsClass, cachedIndicesClass;

	/**
	 * Creates a new instance of this BObj class.
	 */
	public TableInfo()
	{
		// Every instance hands the superclass the same static tag map and child-class array, which
		// are built once in the static initializer.
		super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
	}

	/**
	 * Runs once when the class is initialized, before any constructor can run, so the tables the
	 * constructor passes are already assigned.
	 */
	static
    {
        // Name list for putBusinessObjectInfo: the tag name twice, then the fully qualified class
        // name.
        String[] names = new String[] {_TAG_NAME ,_TAG_NAME ,"com.valmeren.bd.tableinfo.TableInfo" };
        java.lang.Class[] classes = new java.lang.Class[2];
        classes[c_Columns] = cachedColumnsClass != null ? cachedColumnsClass
                : (cachedColumnsClass = classForName("com.valmeren.bd.tableinfo.Columns"));
        // Calling a static method forces the Columns class to initialize now, before TableInfo
        // registers itself. Indices is handled the same way just below.
        Columns.initializeClass();
        classes[c_Indices] = cachedIndicesClass != null ? cachedIndicesClass
                : (cachedIndicesClass = classForName("com.valmeren.bd.tableinfo.Indices"));
        Indices.initializeClass();
        // Registers TableInfo together with the child classes, ordered by the c_ indices. The
        // TableInfo class itself is resolved through the cache.
        BusinessObject.putBusinessObjectInfo(cachedTableInfoClass != null ? cachedTableInfoClass
                : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")), names, classes);
        
        // Initial capacity is the member count, matching the five tag entries put below.
        s_elementsByTagName = new Hashtable(s_memberCount);
        s_classElements = new Class[2];
	  	// Tag name -> { member index, -1, child class index or -1 }
	  	s_elementsByTagName.put(TAG_tableName, new int[] { m_tableName, -1, -1 });
		s_elementsByTagName.put(TAG_description, new int[] { m_description, -1, -1 });
		s_elementsByTagName.put(TAG_version, new int[] { m_version, -1, -1 });
		// Worked example: the Columns entry reads {3, -1, 0}, so the tag Columns maps to slot 3
		// and to s_classElements[0], which the next statement sets to the Columns class.
		s_elementsByTagName.put(TAG_Columns, new int[] { m_Columns, -1, c_Columns });
		// Filled through the same cache as the classes array above, so both arrays hold the same
		// Class reference.
		s_classElements[c_Columns] = cachedColumnsClass != null ? cachedColumnsClass
                : (cachedColumnsClass = classForName("com.valmeren.bd.tableinfo.Columns"));
		s_elementsByTagName.put(TAG_Indices, new int[] { m_Indices, -1, c_Indices });
		s_classElements[c_Indices] = cachedIndicesClass != null ? cachedIndicesClass
                : (cachedIndicesClass = classForName("com.valmeren.bd.tableinfo.Indices"));
	   }

	/**
	 * Has no body. A call from another class only forces this class's static initializer to run if
	 * it has not run yet, the same way this file uses Columns.initializeClass and
	 * Indices.initializeClass.
	 */
	public static void initializeClass() {
    }

    /**
	 * Check availability of the child BusinessObject.
	 *
	 * @return true, if successful
	 */
	 public boolean hasColumns() {
		// Passes the Columns slot index to the inherited hasMethod. The other has-checks differ
		// only in the index they pass.
		return hasMethod(m_Columns);
	}

	 /**
 	* Get the value of the associated Description.
 	*
 	* @return Description
 	*/
	 public java.lang.String getDescription() {
		// Reads slot 1 through the inherited primal accessor and unwraps it as a string. The 7
		// here is the same value the metadata passes for every string member, so the two must
		// change together.
		return getMemberElementPrimal(m_description, 7).getString();
	}

	 /**
 	* Set the value of the associated Description.
 	*
 	* @param description The new Description value
 	*/
	 public void setDescription(java.lang.String description) {
		// Wraps the string with PrimalVal.getInstance and stores it in slot 1, also passing the
		// tag name that the static initializer maps to the same slot.
		setMemberBusinessElementPrimal(m_description, BusinessObject.PrimalVal.getInstance(description), TAG_description);
	}

	 /**
 	* Get the instance of the associated Columns.
 	*
 	* @return Columns instance
 	*/
	 public Columns getColumns() {
		// The cast relies on slot 3 holding a Columns; setColumns is the typed way to store into
		// that slot.
		return (Columns)getMemberElement(m_Columns);
	}

	 /**
 	* Supply the Columns instance.
 	*
 	* @param value The Columns instance
 	*/
	 public void setColumns(Columns value) {
		setMemberBusinessElement(m_Columns, value);
	}

	 /**
 	* Set the value of the associated Version.
 	*
 	* @param version The new Version value
 	*/
	 public void setVersion(java.lang.String version) {
		setMemberBusinessElementPrimal(m_version, BusinessObject.PrimalVal.getInstance(version), TAG_version);
	}

	 /**
 	* Get the value of the associated Version.
 	*
 	* @return Version
 	*/
	 public java.lang.String getVersion() {
		// Same read pattern as getDescription, on slot 2.
		return getMemberElementPrimal(m_version, 7).getString();
	}

	 /**
 	* Set the value of the associated TableName.
 	*
 	* @param tableName The new TableName value
 	*/
	 public void setTableName(java.lang.String tableName) {
		// Same store pattern as setDescription, on slot 0 with the tableName tag.
		setMemberBusinessElementPrimal(m_tableName, BusinessObject.PrimalVal.getInstance(tableName), TAG_tableName);
	}

	 /**
 	* Get the instance of the associated Indices.
 	*
 	* @return Indices instance
 	*/
	 public Indices getIndices() {
		// Same pattern as getColumns, on slot 4, cast to Indices.
		return (Indices)getMemberElement(m_Indices);
	}

	 /**
 	* Supply the Indices instance.
 	*
 	* @param value The Indices instance
 	*/
	 public void setIndices(Indices value) {
		setMemberBusinessElement(m_Indices, value);
	}

	 /**
 	* Get the value of the associated TableName.
 	*
 	* @return TableName
 	*/
	 public java.lang.String getTableName() {
		return getMemberElementPrimal(m_tableName, 7).getString();
	}

	 /**
 	* Check availability of the child BusinessObject.
 	*
 	* @return true, if successful
 	*/
	 public boolean hasIndices() {
		return hasMethod(m_Indices);
	}

	 /**
 	* Check availability of the associated TableName.
 	*
 	* @return true, if successful
 	*/
	 public boolean hasTableName() {
		return hasMethod(m_tableName);
	}

	 /**
 	* Check availability of the associated Description.
 	*
 	* @return true, if successful
 	*/
	 public boolean hasDescription() {
		return hasMethod(m_description);
	}

	 /**
 	* Check availability of the associated Version.
 	*
 	* @return true, if successful
 	*/
	 public boolean hasVersion() {
		return hasMethod(m_version);
	}
	 
   /**
	 * Retrieve metadata information.
	 *
	 * @return IBusinessObjectMetadata instance
	 */
	public static IBusinessObjectMetadata retrieveMetadata() {
		// The arrays and factory calls below run only while s_metadata is still null. The finished
		// result is kept for all later calls.
		if (s_metadata == null) {
			// Fifteen slots: get, has and set for each of the five members, filled in that order
			// through methodCtr.
			final IMethodMetadata[] methodMetadatas = new IMethodMetadata[15];
			// One member metadata per m_ index, filled in index order: tableName, description,
			// version, Columns, Indices.
			final IMemberMetadata[] memberMetadatas = new IMemberMetadata[5];
			final IMetadataFactory factory = BusinessObject.getMetadataFactory();
			IPrimalObjectMetadata primalMetadata = null;
			int memberCtr = 0;
			int methodCtr = 0;
			// Each method entry pairs a name, parameters and a return description with an adapter
			// from createBoMethodAdapter. The adapter receives this class and a code that repeats
			// per accessor kind: 18 for string getters, 19 for has-checks, 22 for string setters,
			// and 16 and 20 for child getters and setters. It also receives the member index, plus
			// 7 for string members.
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("getTableName", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "tableName", factory.createPrimalObjectMetadata("java.lang.String", "string", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),18, new int[] { m_tableName, 7 }, null, null), null);
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("hasTableName", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasTableName", factory.createPrimalObjectMetadata("boolean", "boolean", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),19, new int[] { m_tableName }, null, null), null);
			{
			   // Setters take one SCOPE_IN parameter and a null return description. String setters
			   // also pass the parameter name to the adapter.
			   methodMetadatas[methodCtr++] =  factory.createMethodMetadata("setTableName", new IParameterMetadata[] {factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "tableName", factory.createPrimalObjectMetadata("java.lang.String", "string", null), null)}, null, BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),22, new int[] { m_tableName, 7 }, new String[] {"tableName"}, null), null);
			}
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("getDescription", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "description", factory.createPrimalObjectMetadata("java.lang.String", "string", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),18, new int[] { m_description, 7 }, null, null), null);
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("hasDescription", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDescription", factory.createPrimalObjectMetadata("boolean", "boolean", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),19, new int[] { m_description }, null, null), null);
			{
			   methodMetadatas[methodCtr++] =  factory.createMethodMetadata("setDescription", new IParameterMetadata[] {factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "description", factory.createPrimalObjectMetadata("java.lang.String", "string", null), null)}, null, BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),22, new int[] { m_description, 7 }, new String[] {"description"}, null), null);
			}
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("getVersion", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "version", factory.createPrimalObjectMetadata("java.lang.String", "string", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),18, new int[] { m_version, 7 }, null, null), null);
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("hasVersion", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasVersion", factory.createPrimalObjectMetadata("boolean", "boolean", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),19, new int[] { m_version }, null, null), null);
			{
			   methodMetadatas[methodCtr++] =  factory.createMethodMetadata("setVersion", new IParameterMetadata[] {factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "version", factory.createPrimalObjectMetadata("java.lang.String", "string", null), null)}, null, BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),22, new int[] { m_version, 7 }, new String[] {"version"}, null), null);
			}
			// Child accessors describe their type by class name rather than primal metadata. They
			// give the adapter 0 after the index and the resolved child class, instead of a
			// parameter-name list.
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("getColumns", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Columns", "com.valmeren.bd.tableinfo.Columns", null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),16, new int[] { m_Columns, 0 }, null,  cachedColumnsClass != null ? cachedColumnsClass
            : (cachedColumnsClass = classForName("com.valmeren.bd.tableinfo.Columns"))), null);
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("hasColumns", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasColumns", factory.createPrimalObjectMetadata("boolean", "boolean", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),19, new int[] { m_Columns }, null, null), null);
			{
			   methodMetadatas[methodCtr++] =  factory.createMethodMetadata("setColumns", new IParameterMetadata[] {factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Columns", "com.valmeren.bd.tableinfo.Columns", null)}, null, BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),20, new int[] { m_Columns, 0 }, null,  cachedColumnsClass != null ? cachedColumnsClass
            : (cachedColumnsClass = classForName("com.valmeren.bd.tableinfo.Columns"))), null);
			}
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("getIndices", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "Indices", "com.valmeren.bd.tableinfo.Indices", null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),16, new int[] { m_Indices, 0 }, null,  cachedIndicesClass != null ? cachedIndicesClass
            : (cachedIndicesClass = classForName("com.valmeren.bd.tableinfo.Indices"))), null);
			methodMetadatas[methodCtr++] = factory.createMethodMetadata("hasIndices", new IParameterMetadata[0], factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasIndices", factory.createPrimalObjectMetadata("boolean", "boolean", null), null), BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),19, new int[] { m_Indices }, null, null), null);
			{
			   methodMetadatas[methodCtr++] =  factory.createMethodMetadata("setIndices", new IParameterMetadata[] {factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "Indices", "com.valmeren.bd.tableinfo.Indices", null)}, null, BusinessObject.createBoMethodAdapter( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),20, new int[] { m_Indices, 0 }, null,  cachedIndicesClass != null ? cachedIndicesClass
            : (cachedIndicesClass = classForName("com.valmeren.bd.tableinfo.Indices"))), null);
			}
		    // Resets the member counter so memberMetadatas fills from slot 0.
		    memberCtr = 0;
			// A fresh primal metadata object is built for each string member rather than one
			// shared instance.
			primalMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
			// String members pass 1, 1 to both the member metadata and the accessor, together with
			// 7 and the member index, matching the getTableName read.
			memberMetadatas[memberCtr++] =  factory.createPrimalMemberMetadata("tableName", primalMetadata, 1, 1, BusinessObject.createPrimalMemberAccessor( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")), primalMetadata, 7, 1, 1, m_tableName, -1, "tableName"), null, false, false);
			primalMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
			memberMetadatas[memberCtr++] =  factory.createPrimalMemberMetadata("description", primalMetadata, 1, 1, BusinessObject.createPrimalMemberAccessor( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")), primalMetadata, 7, 1, 1, m_description, -1, "description"), null, false, false);
			primalMetadata = factory.createPrimalObjectMetadata("java.lang.String", "string", null);
			memberMetadatas[memberCtr++] =  factory.createPrimalMemberMetadata("version", primalMetadata, 1, 1, BusinessObject.createPrimalMemberAccessor( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")), primalMetadata, 7, 1, 1, m_version, -1, "version"), null, false, false);
			// Child members pass 0, 1 where string members pass 1, 1, and name their class as a
			// string for both the metadata and the accessor.
			memberMetadatas[memberCtr++] =  factory.createMemberMetadata("Columns", "com.valmeren.bd.tableinfo.Columns", 0, 1, BusinessObject.createBoMemberAccessor( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),"com.valmeren.bd.tableinfo.Columns", 0, 1, m_Columns, -1, false), null, false);
			memberMetadatas[memberCtr++] =  factory.createMemberMetadata("Indices", "com.valmeren.bd.tableinfo.Indices", 0, 1, BusinessObject.createBoMemberAccessor( cachedTableInfoClass != null ? cachedTableInfoClass
            : (cachedTableInfoClass = classForName("com.valmeren.bd.tableinfo.TableInfo")),"com.valmeren.bd.tableinfo.Indices", 0, 1, m_Indices, -1, false), null, false);
		    // Identified by the class name and tag name. At this point both arrays are full:
		    // fifteen methods and five members.
		    s_metadata = factory.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.TableInfo", "TableInfo", methodMetadatas, memberMetadatas, null, false);
		}
		return s_metadata;
	}

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so this can
    * be called inside the static initializer and conditional expressions. Only the message is
    * carried over; the original exception is not attached as the cause.
    */
   private static java.lang.Class classForName(final java.lang.String className) {
       java.lang.Class ret = null;
       try {
           // Class.forName also initializes the named class if it is not yet initialized.
           ret = java.lang.Class.forName(className);
       }
       catch (final java.lang.ClassNotFoundException cnfe) {
           throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
       }
       return ret;
   }
}
