/*
 * Holds the reply of the gettableinfo call: an int status of type "i4" under the tag
 * "gettableinfo" (member 0) and a TableInfo element (member 1). The static block registers the
 * class with BusinessObject and builds a tag-to-index table plus a class array. Every constructor
 * passes these to the base class, which resolves tags to the m_ indexes. Typed getters and setters
 * read and write those members through the base class. retrieveMetadata describes the same get,
 * has and set operations for generic callers and builds that description once.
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

public class TableInfoMethod extends BusinessObject {

// (public tag name and tag names...)
    public static final String _TAG_NAME = "gettableinfo";
    
    /**
     * Tag names used as keys in s_elementsByTagName; TAG_gettableinfo equals _TAG_NAME, so the
     * root tag and the status member share one name.
     */
    private static final String TAG_gettableinfo = "gettableinfo";
    private static final String TAG_TableInfo = "TableInfo";

    /**
     * Member slots in the base class; s_memberCount counts these two slots.
     */
    private static final int m_gettableinfo = 0;
    private static final int m_TableInfo = 1;

    /**
     * Index into s_classElements for members that hold a business object; only TableInfo has one.
     */
    private static final int c_TableInfo = 0;

    private static final int s_memberCount = 2;
    private static final int s_vectorCount = 0;
    
    /**
     * Each value is an int[3] whose first entry is the member index (an m_ constant) and whose
     * last is the index into s_classElements, or -1 for the int member.
     */
    private static final Dictionary s_elementsByTagName; // (Hashtable)
    private static final Class[] s_classElements; // (name/index/class cross references)
    private static IBusinessObjectMetadata s_metadata;


    private static Class tableInfoMethodClass;
	private static Class tableInfoClass;

// (static sections may be interposed, for initialization of constants and patterns...)
    static
    {
    	// Tag name, short name and full class name, handed to putBusinessObjectInfo together with
    	// the element classes.
    	String[] tmpStrArr1 =  { _TAG_NAME, "TableInfoMethod", "com.valmeren.bd.tableinfo.TableInfoMethod" };
    	Class[] tmpClsArr2 = {(tableInfoClass != null) ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo"))};

    	// Calling a static method of TableInfo forces its static initializer to run before this
    	// class registers a reference to it.
    	TableInfo.initializeClass();
    	
        BusinessObject.putBusinessObjectInfo(
        	(tableInfoMethodClass != null) ? tableInfoMethodClass :
            (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),
            tmpStrArr1,
            tmpClsArr2
            
        );
        
        // Capacity 2 matches the two tags entered below.
        s_elementsByTagName = new Hashtable(2);
        s_classElements = new Class[1];

        // TAG_gettableinfo
        s_elementsByTagName.put(TAG_gettableinfo, new int[] {0, -1, -1});
        // TAG_TableInfo
        s_elementsByTagName.put(TAG_TableInfo, new int[] {1, -1, 0});
        // Slot 0 matches c_TableInfo and the last entry of the TableInfo row; it reuses the Class
        // object already loaded for tmpClsArr2.
        s_classElements[0] = (tableInfoClass != null) ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo"));

        s_metadata = null;
    }


    /**
     * Has no body; calling it, as TableInfoManager.getBusinessObjectClasses does, makes the JVM
     * run this class's static block if it has not run yet.
     */
    public static void initializeClass() {
    }

// (constructors...)
    public TableInfoMethod() { 
        // The base class gets the member and vector counts (2 and 0) and the shared cross
        // references built in the static block.
        super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
    }


    /**
     * Asks the base class about slot 1, the TableInfo member.
     */
    public boolean hasTableInfo() {
        return hasMethod(m_TableInfo);
    }

// (dynamic metadata retrieval...)
    public static IBusinessObjectMetadata retrieveMetadata() {
        // Built on first call and reused afterwards.
        if (s_metadata == null) {
            // Six method entries: get, has and set for each of the two members, in that order,
            // member 0 first.
            IMethodMetadata[] mtd = new IMethodMetadata[6];
            IMemberMetadata[] mdm = new IMemberMetadata[2];
            IMetadataFactory mdf = getMetadataFactory();
            IParameterMetadata pmd;
            IPrimalObjectMetadata pmdx;

            { // methods

                {

                	// The adapter's int array starts with the member index; for the int member its
                	// second entry, 3, is the same value getGettableinfo passes to
                	// getMemberElementPrimal.
                	pmd = mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT,  "gettableinfo", (pmdx = mdf.createPrimalObjectMetadata("int", "i4",  null)), null );
                    mtd[0] = mdf.createMethodMetadata( "getGettableinfo", new IParameterMetadata[] { }, pmd, createBoMethodAdapter(  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  18, new int[] {0,3}, null, null ), null    );
                }


                {

                	pmd = mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT,  "hasGettableinfo", (pmdx = mdf.createPrimalObjectMetadata("boolean", "boolean",  null)), null );
                    mtd[1] = mdf.createMethodMetadata( "hasGettableinfo", new IParameterMetadata[] { }, pmd, createBoMethodAdapter(  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  19, new int[] {0}, null, null ), null    );
                }


                {

                	pmd = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN,  "gettableinfo", (pmdx = mdf.createPrimalObjectMetadata("int", "i4",  null)), null );
                    mtd[2] = mdf.createMethodMetadata( "setGettableinfo", new IParameterMetadata[] { pmd }, null, createBoMethodAdapter(  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  22, new int[] {0,3}, new String[] {"gettableinfo"}, null ), null    );
                }


                {

                	// For the object member the second entry is c_TableInfo and TableInfo is
                	// passed as the element class, as in the setTableInfo entry at index 5.
                	pmd = mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT,  "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", null );
                    mtd[3] = mdf.createMethodMetadata( "getTableInfo", new IParameterMetadata[] { }, pmd, createBoMethodAdapter(  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  16, new int[] {1,0}, null, (tableInfoClass != null) ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo")) ), null    );
                }


                {

                	pmd = mdf.createParameterMetadata(IParameterMetadata.SCOPE_OUT,  "hasTableInfo", (pmdx = mdf.createPrimalObjectMetadata("boolean", "boolean",  null)), null );
                    mtd[4] = mdf.createMethodMetadata( "hasTableInfo", new IParameterMetadata[] { }, pmd, createBoMethodAdapter(  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  19, new int[] {1}, null, null ), null    );
                }


                {

                	pmd = mdf.createParameterMetadata(IParameterMetadata.SCOPE_IN,  "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", null );
                    mtd[5] = mdf.createMethodMetadata( "setTableInfo", new IParameterMetadata[] { pmd }, null, createBoMethodAdapter(  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  20, new int[] {1,0}, null, (tableInfoClass != null) ? tableInfoClass : (tableInfoClass = loadClass("com.valmeren.bd.tableinfo.TableInfo")) ), null    );
                }


            }
            { // members

            	// Java evaluates arguments left to right, so pmdx is assigned in the second
            	// argument before createPrimalMemberAccessor runs, and the accessor receives the
            	// same primal description as the member.
            	mdm[0] = mdf.createPrimalMemberMetadata( "gettableinfo", (pmdx = mdf.createPrimalObjectMetadata("int", "i4",  null)), 1, 1, createPrimalMemberAccessor (  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  pmdx,  3,1,1,0,-1,"gettableinfo" ), null, false, false );


            	// Described by class name rather than by a primal type, unlike member 0.
            	mdm[1] = mdf.createMemberMetadata( "TableInfo", "com.valmeren.bd.tableinfo.TableInfo", 1, 1, createBoMemberAccessor (  (tableInfoMethodClass != null) ? tableInfoMethodClass : (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod")),  "com.valmeren.bd.tableinfo.TableInfo",  1,1,1,-1,false ), null, false );

            }

            // Combines the six method entries and two member entries under the full and short
            // class names.
            s_metadata = mdf.createBusinessObjectMetadata("com.valmeren.bd.tableinfo.TableInfoMethod", "TableInfoMethod", mtd, mdm, null, false);
        }
        return s_metadata;
    }
    
    /**
     * Same helper as in TableInfoManager: a missing class surfaces as NoClassDefFoundError from
     * the static block.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
// (method read and write accessions...)

    // gettableinfo

    public int getGettableinfo() {
        // Reads slot 0 through the base class, passing the value 3 also used in this member's
        // metadata, and unwraps it with getInt().
        return getMemberElementPrimal(m_gettableinfo,  3).getInt( );
    }

    public void setGettableinfo(int elt) {
        // Wraps the int in a PrimalVal and passes TAG_gettableinfo along with the slot.
        setMemberBusinessElementPrimal(m_gettableinfo, PrimalVal.getInstance(elt), TAG_gettableinfo);
    }

    public boolean hasGettableinfo() {
        // Checks slot 0 the same way hasTableInfo checks slot 1.
        return hasMethod(m_gettableinfo);
    }


    // TableInfo

    public TableInfo getTableInfo() {
        // A value of another type stored in slot 1 would fail this cast with ClassCastException.
        return (TableInfo )getMemberElement(m_TableInfo);
    }

    public void setTableInfo(TableInfo elt) {
        // Stores elt in slot 1 without a tag, unlike setGettableinfo.
        setMemberBusinessElement(m_TableInfo, elt);
    }



}
