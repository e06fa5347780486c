/*
 * Defines a manager that exposes two back-end operations: a SQL query over table ttadv230 that
 * yields ProgramScript objects, and a DLL call (getdllinfo in ottstpdllinfo) whose result is a
 * DllInfoMethod. Both are described by static spec objects created during class initialization,
 * and a static block attaches each spec's parameter list right after that spec's initializer runs.
 * getDlls runs the query and returns an iterator, addGetDlls hands the same query and values to
 * the inherited addBaanSqlQuery, and getDllInfo performs the DLL call. retrieveMetadata lazily
 * builds and caches a metadata description of these three methods, reusing the same specs.
 */
package com.valmeren.bd.dllinfo;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

public class DllInfoManager extends BusinessObjectManager
{
    // Lazily loaded class references (no initializer, they are filled in during static initialization)
    private static Class dllInfoManagerClass;
    /**
     * These Class references start null and are filled by the "x != null ? x : (x =
     * loadClass(...))" pattern at first use, so each name is resolved once and later initializers
     * reuse the stored Class.
     */
    private static Class dllInfoMethodClass;
    private static Class programScriptClass;

    //======================================================================
    // Baan Dll Calls
    //
    private static final BaanDllCallSpec s_bdc_getDllInfo = new BaanDllCallSpec(
        "ottstpdllinfo", "getdllinfo", "i4"
      , null
      , dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod"))
        );
    /**
     * Runs after the s_bdc_getDllInfo initializer because static initializers execute in textual
     * order; the spec must already exist before setParameters can be called on it.
     */
    static
    {
        // Parameter order must match the value array getDllInfo builds: the IN string dllName
        // comes first, and the OUT DllInfo entry is the one flagged as carrying the return value,
        // so getDllInfo passes no value for it.
        BaanDllCallParameterSpec[] parameters =
        {
        // hasReturnValue, scope,      parmName, parmDataType, defaultValue
        new BaanDllCallParameterSpec(   false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "dllName", "string", null),
        new BaanDllCallParameterSpec(    true, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "DllInfo", "DllInfo", null),
        };
        s_bdc_getDllInfo.setParameters(parameters);
    }


    //======================================================================
    // Business Object Classes
    //
    private static final Class[] s_businessObjectClasses =
    {
        dllInfoMethodClass != null ? dllInfoMethodClass : (dllInfoMethodClass = loadClass("com.valmeren.bd.dllinfo.DllInfoMethod"))
      , programScriptClass != null ? programScriptClass : (programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript"))
    };
    /**
     * Calling the two empty initializeClass methods guarantees both classes' static initializers
     * have run, since invoking a static method triggers class initialization, before the shared
     * class array is returned.
     */
    protected final Class[] getBusinessObjectClasses()
    {
        DllInfoMethod.initializeClass();
        ProgramScript.initializeClass();
        return s_businessObjectClasses;
    }


    //======================================================================
    // Baan SQL Queries
    //
    private static final BaanSqlQuerySpec s_bsq_getDlls = new BaanSqlQuerySpec(
    // cond, name, updateAccess, iterOf
        "select ttadv230.cpac, ttadv230.cmod, ttadv230.cprs, ttadv230.desc from ttadv230 "
        + "\t\t\twhere ttadv230._index1 inrange {:fromProgramScriptsPackage,:fromModule} "
        + "\t\t\t\t\t\t\t\t\t   and {:toProgramScriptsPackage,:toModule} "
        + "\t\t\t\t  and (ttadv230.ptyp = 6 or ttadv230.ptyp = 7 or ttadv230.ptyp = 16) and (ttadv230.expi <> 1) "
         + "\t\t\tgroup by ttadv230.cpac, ttadv230.cmod, ttadv230.cprs, ttadv230.desc"
      , "getDlls"
      , null // no update access
      , new BaanSqlQueryReturnTypeSpec(
          programScriptClass != null ? programScriptClass : (programScriptClass = loadClass("com.valmeren.bd.dllinfo.ProgramScript"))) // iterator
    );
    /**
     * The query keeps rows whose _index1 lies between {fromProgramScriptsPackage, fromModule} and
     * {toProgramScriptsPackage, toModule}, restricts them to ptyp 6, 7 or 16 with expi not 1, and
     * groups on the four selected columns so each package, module, script and description
     * combination appears once.
     */
    static
    {
        // Each parameter is typed string and tied to a ttadv230 field: cpac for the two package
        // bounds and cmod for the two module bounds.
        BaanSqlQueryParameterSpec[] parameters =
        {
        // paramName, dataType, refField
        new BaanSqlQueryParameterSpec("fromProgramScriptsPackage" , "string", "ttadv230.cpac"),
        new BaanSqlQueryParameterSpec("toProgramScriptsPackage" , "string", "ttadv230.cpac"),
        new BaanSqlQueryParameterSpec("fromModule" , "string", "ttadv230.cmod"),
        new BaanSqlQueryParameterSpec("toModule" , "string", "ttadv230.cmod")
        };
        s_bsq_getDlls.setParameters(parameters);
    }
    /**
     * Registers the getDlls query with bound values through the inherited addBaanSqlQuery instead
     * of running it, so unlike getDlls it returns nothing.
     */
    public void addGetDlls(String fromProgramScriptsPackage,String toProgramScriptsPackage,String fromModule,String toModule)
      throws IllegalStateException
    {
        // String.valueOf turns a null argument into the text "null", so a missing bound is sent as
        // that literal; the order fromPackage, toPackage, fromModule, toModule matches the
        // parameter spec.
        String[] params =
        {
            String.valueOf(fromProgramScriptsPackage),
            String.valueOf(toProgramScriptsPackage),
            String.valueOf(fromModule),
            String.valueOf(toModule)
        };
        addBaanSqlQuery(s_bsq_getDlls, params);
    }


    //======================================================================
    //
    // Constructor.
    //
    public DllInfoManager() throws BoiException
    {
        super();
    }


    /**
     * Forwards the manager and domain names unchanged to the base constructor, which may throw
     * BoiException.
     */
    public DllInfoManager(String manager, String domain) throws com.garrarix.b3.boi1.BoiException
    {
        super(manager, domain);
    }


    // Variable to hold the metadata.
    private static IManagerMetadata s_metadata = null;


    /**
     * Retrieves a metadata object that describes the metadata for the business object manager.
     * @return The metadata for the business object manager.
     */
    public static com.garrarix.b3.boi1.metadata.IManagerMetadata retrieveMetadata()
    {
        // Built on the first call and kept in s_metadata, so later calls return the same object;
        // all three method entries come from one metadata factory.
        if (s_metadata == null)
        {
            // Slot 0 holds getDlls, slot 1 addGetDlls and slot 2 getDllInfo; the array length must
            // match the number of entries filled below.
            IMethodMetadata[] methods = new IMethodMetadata[3];
            
            // metadata setup for getDlls

                IMetadataFactory dataFactory1 = BusinessObjectManager.getMetadataFactory( );
                // Both names stay null and are passed wherever the factory takes a value-type or
                // result class name.
                String valueTypeClassName1 = null;
                String resultClassName1 = null;

            // Four IN string parameters in the same order as the query spec and the params arrays
            // of getDlls and addGetDlls; this one array is shared by the getDlls and addGetDlls
            // entries.
            IParameterMetadata[] parameters1 = new IParameterMetadata[4];

                    IPrimalObjectMetadata typeMetadata1 = dataFactory1.createPrimalObjectMetadata( "java.lang.String", "string", valueTypeClassName1);
                    parameters1[0] = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "fromProgramScriptsPackage", typeMetadata1, resultClassName1);

                    IPrimalObjectMetadata typeMetadata2 = dataFactory1.createPrimalObjectMetadata( "java.lang.String", "string", valueTypeClassName1);
                    parameters1[1] = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "toProgramScriptsPackage", typeMetadata2, resultClassName1);

                    IPrimalObjectMetadata typeMetadata3 = dataFactory1.createPrimalObjectMetadata( "java.lang.String", "string", valueTypeClassName1);
                    parameters1[2] = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "fromModule", typeMetadata3, resultClassName1);

                    IPrimalObjectMetadata typeMetadata4 = dataFactory1.createPrimalObjectMetadata( "java.lang.String", "string", valueTypeClassName1);
                    parameters1[3] = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "toModule", typeMetadata4, resultClassName1);


            // The getDlls result is described as an iterator of ProgramScript, matching the return
            // type given to s_bsq_getDlls.
            IIteratorMetadata iterMetadata19 = dataFactory1.createIteratorMetadata( "com.valmeren.bd.dllinfo.ProgramScript", resultClassName1);
            IParameterMetadata methodResult1  = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "ProgramScript", iterMetadata19, resultClassName1);

            // The adapter ties this entry to s_bsq_getDlls and this manager class; the addGetDlls
            // entry below reuses the same spec, parameters and adapter result with first argument
            // 2 instead of 1 and no declared method result.
            methods[0] = dataFactory1.createMethodMetadata("getDlls"
                                         , parameters1
                                         , methodResult1
                                         , BusinessObjectManager.createBsqMethodAdapter(1
                                                                                   , s_bsq_getDlls
                                                                                   , dllInfoManagerClass != null ? dllInfoManagerClass : (dllInfoManagerClass = loadClass("com.valmeren.bd.dllinfo.DllInfoManager"))
                                                                                   , parameters1
                                                                                   , methodResult1
                                                                                   , 4)
                                         , null);

            // Setup for addGetDlls method
            methods[1] = dataFactory1.createMethodMetadata("addGetDlls"
                                         , parameters1
                                         , null
                                         , BusinessObjectManager.createBsqMethodAdapter(2
                                                                                   , s_bsq_getDlls
                                                                                   , dllInfoManagerClass != null ? dllInfoManagerClass : (dllInfoManagerClass = loadClass("com.valmeren.bd.dllinfo.DllInfoManager"))
                                                                                   , parameters1
                                                                                   , methodResult1
                                                                                   , 4)
                                         , null
                                         );

            // getDllInfo takes one IN string, mirroring the single IN parameter of
            // s_bdc_getDllInfo.
            IParameterMetadata[] parameters2 = new IParameterMetadata[1];

                IPrimalObjectMetadata typeMetadata5 = dataFactory1.createPrimalObjectMetadata( "java.lang.String", "string", valueTypeClassName1);
                parameters2[0] = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_IN, "dllName", typeMetadata5, resultClassName1);
            // The result is declared by class name DllInfoMethod, the return class given to the
            // DLL call spec.
            IParameterMetadata methodResult2  = dataFactory1.createParameterMetadata(com.garrarix.b3.boi1.metadata.IParameterMetadata.SCOPE_OUT, "DllInfoMethod", "com.valmeren.bd.dllinfo.DllInfoMethod", null);

            // Uses a DLL-call adapter bound to s_bdc_getDllInfo rather than the query adapter used
            // by the other two entries.
            methods[2] = dataFactory1.createMethodMetadata("getDllInfo"
                                         , parameters2
                                         , methodResult2
                                         , BusinessObjectManager.createBdcMethodAdapter(0
                                                                                   , s_bdc_getDllInfo
                                                                                   , dllInfoManagerClass != null ? dllInfoManagerClass : (dllInfoManagerClass = loadClass("com.valmeren.bd.dllinfo.DllInfoManager"))
                                                                                   , parameters2
                                                                                   , methodResult2
                                                                                   , 1
                                                                                   , 0)
                                         , null
                                         );

            // ProgramScript is the only element class named in this manager's metadata.
            String[] elementNames = new String[1];
            elementNames[0] = "com.valmeren.bd.dllinfo.ProgramScript";

            // Create the manager metadata.
            s_metadata = dataFactory1.createManagerMetadata(
                "com.valmeren.bd.dllinfo.DllInfoManager",
                methods,
                elementNames,
                null);
        }
        return s_metadata;
    }
    
    
    /**
     * Builds one string value for dllName and an empty business object array, then hands both with
     * the spec to the inherited call; a null dllName is sent as the text "null".
     */
    public DllInfoMethod getDllInfo(String dllName)
      throws com.garrarix.b3.boi1.BoiException, com.garrarix.b3.boi1.BoiApplicationException
    {
        // We need a parameter value for every parameter of the DLL Call.
        // Provide them in the order in which they have been defined
        // in the dll call metadata.
        String[] parameterValues = new String[1];

        parameterValues[0] = String.valueOf(dllName);

        // No business objects are passed to the DLL Call.
        BusinessObject[] objectParameterValues = new BusinessObject[0];

        // The cast relies on the spec's return class being DllInfoMethod; any other returned type
        // would raise ClassCastException.
        return (DllInfoMethod)baanDllCallBusinessObject(
            s_bdc_getDllInfo,
            parameterValues,
            objectParameterValues );
        }

    /**
     * This method will get the domain product id.
     * 
     * @return domain product id.
     */
    
    public static int getDomainProductId()
    {
        // Returns the static field, which starts at 0 and is not assigned anywhere else in this
        // class.
        return s_DomainProductId;
    }
    
    private static int s_DomainProductId = 0;
    
    /**
     * Wraps Class.forName so the checked ClassNotFoundException becomes the unchecked
     * NoClassDefFoundError, letting static field initializers call it without a try block; the
     * one-argument Class.forName also initializes the loaded class.
     */
    private static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * This method will get the name of the domain to which the manager was 
     * connected.
     * 
     * @return name of the domain to which the manager is connected.
    */

    public static String getDomainName()
    {
        // Returns s_DomainName, which starts as an empty string.
        return s_DomainName;
    }
    
    private static String s_DomainName = "";
    
    /**
     * Runs the query at once and returns its iterator, with the same argument handling as
     * addGetDlls; for example getDlls("tc","tc","aaa","zzz") sends ["tc","tc","aaa","zzz"] and
     * matches _index1 from {"tc","aaa"} to {"tc","zzz"}.
     */
    public Iterator getDlls(String fromProgramScriptsPackage,String toProgramScriptsPackage,String fromModule,String toModule)
      throws com.garrarix.b3.boi1.BoiException
    {
        String[] params =
        {
            String.valueOf(fromProgramScriptsPackage),
            String.valueOf(toProgramScriptsPackage),
            String.valueOf(fromModule),
            String.valueOf(toModule)
        };
        return baanSqlQueryIterator(s_bsq_getDlls, params);
    }
}
