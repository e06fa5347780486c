/*
 * Exposes two remote calls, getTables and getTableInfo, as typed Java methods. Static initializers
 * run in textual order. The first two each build one BaanDllCallSpec from the library
 * "ottstptableinfo", a function name, "i4" and an input query parameter followed by an output
 * result parameter. The third gathers the two result classes into s_boClasses, reusing the Class
 * objects the earlier blocks cached. Instance methods hand a query and the matching spec to
 * baanDllCallBusinessObject and cast the reply. retrieveMetadata describes the same two calls for
 * generic callers and builds that description once, on first use.
 */
package com.valmeren.bd.tableinfo;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;

public class TableInfoManager extends BusinessObjectManager {
	
	/**
	 * Shared by getTables and retrieveMetadata, so the call that runs and the call that is
	 * described come from the same spec.
	 */
	private static final BaanDllCallSpec s_bdc_getTables;
	private static final BaanDllCallSpec s_bdc_getTableInfo;
	/**
	 * Order fixes the positions: TablesMethod first, TableInfoMethod second.
	 */
	private static final Class[] s_boClasses; // (use above initialized static variables to construct)
	private static IManagerMetadata s_metadata; 
	private static int s_DomainProductId;
	private static String s_DomainName; 

	/**
	 * Class objects cached by the check-then-assign ternaries; once a field holds a value, later
	 * uses reuse it instead of calling Class.forName again.
	 */
	private static Class tableInfoManagerClass;
	

	private static Class tablesMethodClass;
	private static Class tableInfoMethodClass;
	
// (static sections may be interposed, for initialization of constants and patterns...)
    static
    {       
        (s_bdc_getTables = new BaanDllCallSpec(
                "ottstptableinfo",
                "gettables",
                "i4",
                null,
                (tablesMethodClass != null) ? tablesMethodClass :
                    (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod"))
            )).setParameters(new BaanDllCallParameterSpec[] {
                new BaanDllCallParameterSpec(true, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "TablesQuery", "TablesQuery", null),
                new BaanDllCallParameterSpec(true, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "Tables", "Tables", null)
            });
    }
    /**
     * Same shape as the previous block; because it runs second, the TableInfoMethod class it loads
     * here is what the next block finds already cached.
     */
    static
    {       
        (s_bdc_getTableInfo = new BaanDllCallSpec(
                "ottstptableinfo",
                "gettableinfo",
                "i4",
                null,
                (tableInfoMethodClass != null) ? tableInfoMethodClass :
                    (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod"))
            )).setParameters(new BaanDllCallParameterSpec[] {
                new BaanDllCallParameterSpec(true, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "TableInfoQuery", "TableInfoQuery", null),
                new BaanDllCallParameterSpec(true, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "TableInfo", "TableInfo", null)
            });
    }

    static
    {       
        // Runs after both spec blocks, so both ternaries take the cached branch; Class.forName
        // also initializes the class it loads, so TableInfoMethod's static block, with its
        // putBusinessObjectInfo registration, has already run by now.
        s_boClasses = new Class[] {
                (tablesMethodClass != null) ? tablesMethodClass :
                    (tablesMethodClass = loadClass("com.valmeren.bd.tableinfo.TablesMethod")),
                (tableInfoMethodClass != null) ? tableInfoMethodClass :
                    (tableInfoMethodClass = loadClass("com.valmeren.bd.tableinfo.TableInfoMethod"))
        };
        
        // s_metadata starts null so retrieveMetadata builds it on first call; in the shown code
        // the two domain fields are assigned only here and read back by the two static getters.
        s_metadata = null;
        s_DomainProductId = 0;
        s_DomainName = "";
    }
    

    /**
     * Calling a static method forces the class's static initializer to run, so both result classes
     * have set up their tag tables before the framework uses the returned array.
     */
    protected final Class[] getBusinessObjectClasses() {
        TablesMethod.initializeClass();
        TableInfoMethod.initializeClass();
        return s_boClasses;
    }
    
// (constructors...)
    public TableInfoManager() throws BoiException {
        // Both constructors only delegate; all call wiring lives in static fields, so every
        // instance shares the same specs.
        super();
    }
    public TableInfoManager(String name, String domainName) throws BoiException {
        super(name, domainName);
    }
    
    
// (dynamic metadata retrieval...)
    public static IManagerMetadata retrieveMetadata() {
        // The first call fills mdm and stores the result; later calls return the stored object
        // unchanged.
        if (s_metadata == null) {
            IMethodMetadata[] mdm = new IMethodMetadata[2];
            IMetadataFactory mdf = getMetadataFactory();
            // Left with no entries, but still passed to createManagerMetadata.
            String[] mda = new String[] {
            };
            { // method getTables
                IParameterMetadata pmd_TablesQuery, pmd_TablesMethod;
                IParameterMetadata[] pmd_TablesParams;
                // Describes getTables as one input parameter of type TablesQuery and an output of
                // type TablesMethod; the adapter is built from s_bdc_getTables and this manager
                // class, the same spec getTables() uses.
                mdm[0] = mdf.createMethodMetadata(
                    "getTables",
                    pmd_TablesParams = new IParameterMetadata[] { pmd_TablesQuery = mdf.createParameterMetadata(
                                IParameterMetadata.SCOPE_IN, "TablesQuery", "com.valmeren.bd.tableinfo.TablesQuery", null
                    ) },
                    pmd_TablesMethod = mdf.createParameterMetadata(
                            IParameterMetadata.SCOPE_OUT, "TablesMethod", "com.valmeren.bd.tableinfo.TablesMethod", null
                    ),
                    createBdcMethodAdapter(
                        0,
                        s_bdc_getTables,
                        (tableInfoManagerClass != null) ? tableInfoManagerClass :
                            (tableInfoManagerClass = loadClass("com.valmeren.bd.tableinfo.TableInfoManager")),
                        pmd_TablesParams,
                        pmd_TablesMethod,
                        0,
                        1
                    ),
                    null
                );
            }
            { // method getTableInfo
                IParameterMetadata pmd_TableInfoQuery, pmd_TableInfoMethod;
                IParameterMetadata[] pmd_TableInfoParams;
                // Mirror of the getTables entry with TableInfoQuery in and TableInfoMethod out,
                // built on s_bdc_getTableInfo; it fills slot 1, matching the order in s_boClasses.
                mdm[1] = mdf.createMethodMetadata(
                    "getTableInfo",
                    pmd_TableInfoParams = new IParameterMetadata[] { pmd_TableInfoQuery = mdf.createParameterMetadata(
                                IParameterMetadata.SCOPE_IN, "TableInfoQuery", "com.valmeren.bd.tableinfo.TableInfoQuery", null
                    ) },
                    pmd_TableInfoMethod = mdf.createParameterMetadata(
                            IParameterMetadata.SCOPE_OUT, "TableInfoMethod", "com.valmeren.bd.tableinfo.TableInfoMethod", null
                    ),
                    createBdcMethodAdapter(
                        0,
                        s_bdc_getTableInfo,
                        (tableInfoManagerClass != null) ? tableInfoManagerClass :
                            (tableInfoManagerClass = loadClass("com.valmeren.bd.tableinfo.TableInfoManager")),
                        pmd_TableInfoParams,
                        pmd_TableInfoMethod,
                        0,
                        1
                    ),
                    null
                );
            }
            // Registers the two method descriptions under the manager's full class name.
            s_metadata = mdf.createManagerMetadata("com.valmeren.bd.tableinfo.TableInfoManager", mdm, mda, null);
        }
        return s_metadata;
    }
    
	public static int getDomainProductId() {
		return s_DomainProductId;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * it can be thrown from static initializers and field-caching expressions without a throws
	 * clause; a missing class stops this class from initializing.
	 */
	private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static String getDomainName() {
        return s_DomainName;
    }

    
// (methods...)
    public TablesMethod getTables(TablesQuery ql) throws BoiException, BoiApplicationException {
        // Passes the spec, an empty string argument array and the query as the sole
        // business-object argument; the reply is cast to TablesMethod, so a reply of any other
        // type fails with ClassCastException.
        return (TablesMethod)baanDllCallBusinessObject(
            s_bdc_getTables,
            new String[] {  },
            new BusinessObject[] {ql}
        );
    }

    public TableInfoMethod getTableInfo(TableInfoQuery ql) throws BoiException, BoiApplicationException {
        // Same path as getTables but with s_bdc_getTableInfo; the reply is cast to
        // TableInfoMethod, the class that spec was built with.
        return (TableInfoMethod)baanDllCallBusinessObject(
            s_bdc_getTableInfo,
            new String[] {  },
            new BusinessObject[] {ql}
        );
    }

}
