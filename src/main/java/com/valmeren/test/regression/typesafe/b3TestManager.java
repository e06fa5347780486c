/*
 * Exposes six routines of one server library as typed Java methods on a business object manager.
 * Each routine is described once by a static call spec. The spec names the library symbol, a
 * return type code, an optional elements subnode and the Java class that wraps the result, and a
 * static block then attaches the input parameter specs. Each public method turns its Java
 * arguments into an array of strings and hands it, with its spec, to the inherited
 * baanDllCallBusinessObject, then casts the result to the matching return class. retrieveMetadata
 * builds, on its first call, a second description of the same six methods for generic callers and
 * caches it.
 */
package com.valmeren.test.regression.typesafe;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

/**
 * Holds no instance fields of its own: every call runs through the superclass using shared static
 * specs, so instances differ only in what the constructors pass up.
 */
public class b3TestManager extends BusinessObjectManager
{
    /* Lazily resolved class references */
    private static Class b3TestManagerClass;
    /**
     * These six fields have no initializer, so they start null; the spec initializer for each one
     * below calls classForName and stores the result here. Static fields initialize in textual
     * order, so the later s_businessObjectClasses initializer finds them already set and reuses
     * them.
     */
    private static Class fillTabletmboa100_110ReturnClass;
    private static Class tableclearreturnClass;
    private static Class tablesizereturnClass;
    private static Class dllupdatereturnClass;
    private static Class initializetestreturnClass;
    private static Class fillTabletmboa120returnClass;

    /* DLL Call Specifications */
    private static final BaanDllCallSpec s_bdc_fillTabletmboa100_110 =
        new BaanDllCallSpec ("otmboab3server",	// Library	
                             "fillTabletmboa100_110",	// Symbol
                              null,	// Return type
                             "elements",	// Elements subnode
                             fillTabletmboa100_110ReturnClass != null ? fillTabletmboa100_110ReturnClass : (fillTabletmboa100_110ReturnClass = classForName("com.valmeren.test.regression.typesafe.fillTabletmboa100_110return")));	// Return class

    /**
     * Unlike the two fill specs, this one declares an i4 return type and no elements subnode.
     * tablesize and initializetest follow the same pattern, while dllupdate declares neither a
     * return type nor a subnode.
     */
    private static final BaanDllCallSpec s_bdc_tableclear =
        new BaanDllCallSpec ("otmboab3server",	// Library	
                             "tableclear",	// Symbol
                             "i4",	// Return type
                              null,	// Elements subnode
                             tableclearreturnClass != null ? tableclearreturnClass : (tableclearreturnClass = classForName("com.valmeren.test.regression.typesafe.tableclearreturn")));	// Return class

    private static final BaanDllCallSpec s_bdc_tablesize =
        new BaanDllCallSpec ("otmboab3server",	// Library	
                             "tablesize",	// Symbol
                             "i4",	// Return type
                              null,	// Elements subnode
                             tablesizereturnClass != null ? tablesizereturnClass : (tablesizereturnClass = classForName("com.valmeren.test.regression.typesafe.tablesizereturn")));	// Return class

    private static final BaanDllCallSpec s_bdc_dllupdate =
        new BaanDllCallSpec ("otmboab3server",	// Library	
                             "dllupdate",	// Symbol
                              null,	// Return type
                              null,	// Elements subnode
                             dllupdatereturnClass != null ? dllupdatereturnClass : (dllupdatereturnClass = classForName("com.valmeren.test.regression.typesafe.dllupdatereturn")));	// Return class

    private static final BaanDllCallSpec s_bdc_initializetest =
        new BaanDllCallSpec ("otmboab3server",	// Library	
                             "initializetest",	// Symbol
                             "i4",	// Return type
                              null,	// Elements subnode
                             initializetestreturnClass != null ? initializetestreturnClass : (initializetestreturnClass = classForName("com.valmeren.test.regression.typesafe.initializetestreturn")));	// Return class

    /**
     * This is the second of the two specs with an elements subnode. Its return class name is
     * spelled with a lower-case "return", unlike the fillTabletmboa100_110ReturnClass field.
     */
    private static final BaanDllCallSpec s_bdc_fillTabletmboa120 =
        new BaanDllCallSpec ("otmboab3server",	// Library	
                             "fillTabletmboa120",	// Symbol
                              null,	// Return type
                             "elements",	// Elements subnode
                             fillTabletmboa120returnClass != null ? fillTabletmboa120returnClass : (fillTabletmboa120returnClass = classForName("com.valmeren.test.regression.typesafe.fillTabletmboa120return")));	// Return class

    /* DLL Call parameter specifications */
    static
    {
        // This block runs after all six spec initializers above because static initializers
        // execute in textual order, so every s_bdc_ field is non-null by the time setParameters is
        // called on it.
        BaanDllCallParameterSpec[] params = new BaanDllCallParameterSpec[1];
        // The single IN parameter is typed i4, and fillTabletmboa100_110 fills args index 0 with
        // the decimal text of its int argument, so index 0 here and index 0 there describe the
        // same value.
        params[ 0 ] = new BaanDllCallParameterSpec( false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "Nr_Records", "i4", null );
        s_bdc_fillTabletmboa100_110.setParameters( params );

        BaanDllCallParameterSpec[] params1 = new BaanDllCallParameterSpec[1];
        // This string-typed parameter lines up with the String tablename argument that tableclear
        // places at args index 0.
        params1[ 0 ] = new BaanDllCallParameterSpec( false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "tablename", "string", null );
        s_bdc_tableclear.setParameters( params1 );

        BaanDllCallParameterSpec[] params2 = new BaanDllCallParameterSpec[1];
        params2[ 0 ] = new BaanDllCallParameterSpec( false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "tablename", "string", null );
        s_bdc_tablesize.setParameters( params2 );

        // Routines without input get an explicit null parameter list rather than an empty array.
        // Their Java wrappers still pass a zero-length args array.
        s_bdc_dllupdate.setParameters( null );

        s_bdc_initializetest.setParameters( null );

        BaanDllCallParameterSpec[] params3 = new BaanDllCallParameterSpec[1];
        params3[ 0 ] = new BaanDllCallParameterSpec( false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "Nr_Records", "i4", null );
        s_bdc_fillTabletmboa120.setParameters( params3 );
    }


    /* Internal metadata */
    private static final Class s_businessObjectClasses[] =
    {
        tableclearreturnClass != null ? tableclearreturnClass : (tableclearreturnClass = classForName("com.valmeren.test.regression.typesafe.tableclearreturn")),
    dllupdatereturnClass != null ? dllupdatereturnClass : (dllupdatereturnClass = classForName("com.valmeren.test.regression.typesafe.dllupdatereturn")),
    tablesizereturnClass != null ? tablesizereturnClass : (tablesizereturnClass = classForName("com.valmeren.test.regression.typesafe.tablesizereturn")),
    fillTabletmboa120returnClass != null ? fillTabletmboa120returnClass : (fillTabletmboa120returnClass = classForName("com.valmeren.test.regression.typesafe.fillTabletmboa120return")),
    initializetestreturnClass != null ? initializetestreturnClass : (initializetestreturnClass = classForName("com.valmeren.test.regression.typesafe.initializetestreturn")),
    fillTabletmboa100_110ReturnClass != null ? fillTabletmboa100_110ReturnClass : (fillTabletmboa100_110ReturnClass = classForName("com.valmeren.test.regression.typesafe.fillTabletmboa100_110return"))
    };
    
    /**
     * Stays null until the first call to retrieveMetadata fills it. Later calls return this same
     * object.
     */
    private static IManagerMetadata s_metadata = null;
    /**
     * Nothing in this class assigns this field or s_DomainName, so their getters keep returning
     * these initial values.
     */
    private static int s_DomainProductId = 0;
    private static String s_DomainName = "";

    /**
     * Runs initializeClass on each of the six return classes before returning the shared static
     * array itself, not a copy. The calls follow the same order as the array's entries.
     */
    protected final Class[] getBusinessObjectClasses()
    {
        tableclearreturn.initializeClass();
        dllupdatereturn.initializeClass();
        tablesizereturn.initializeClass();
        fillTabletmboa120return.initializeClass();
        initializetestreturn.initializeClass();
        fillTabletmboa100_110return.initializeClass();
        return s_businessObjectClasses;
    }

    /* Constructors */
    public b3TestManager
    ()
    throws BoiException
    {
        // Delegates entirely to the superclass no-argument constructor; any BoiException it raises
        // propagates to the caller.
        super();
    }
    
    public b3TestManager
    ( java.lang.String domainName, 
      java.lang.String optionalSessionId )
    throws BoiException
    {
        // Passes the domain name and the optional session id through to the superclass unchanged.
        super( domainName, optionalSessionId );
    }
    
    
    /* Method Implementations */
    /**
     * Fill Tables tmboa100, tmboa110<br>
     * <br>
     * This is a primal Dll Call.<br>
     * 
     * The parameter list is indicated as follows: &lt;parName&gt;  &lt;Long Name&gt;
     * 
     *        <b>Nr_Records</b> Number of records in the table
     * 
     */
    public fillTabletmboa100_110return
    fillTabletmboa100_110 
    (
        int Nr_Records 
    )
    throws BoiException, BoiApplicationException
    {
        // Builds one string per IN parameter, in spec order. The spec types Nr_Records as i4, but
        // it travels as decimal text: for example, 250 becomes "250" and -1 becomes "-1".
        int nArgs = 1;
        String[] args = new String[nArgs];
        args[ 0 ] = String.valueOf( Nr_Records );

        // An empty BusinessObject array is passed because none of these calls take object
        // arguments. The cast throws ClassCastException if the returned object is not a
        // fillTabletmboa100_110return.
        return (fillTabletmboa100_110return) baanDllCallBusinessObject(s_bdc_fillTabletmboa100_110, args, new BusinessObject[0]);
    
    }
    
    /**
     * Calls tableclear for a table<br>
     * <br>
     * This is a primal Dll Call.<br>
     * 
     * The parameter list is indicated as follows: &lt;parName&gt;  &lt;Long Name&gt;
     * 
     *        <b>tablename</b> Name of the table
     * 
     */
    public tableclearreturn
    tableclear 
    (
        String tablename 
    )
    throws BoiException, BoiApplicationException
    {
        int nArgs = 1;
        String[] args = new String[nArgs];
        // With a String argument this resolves to String.valueOf(Object), so a null tablename is
        // sent as the four-letter text "null" rather than failing here.
        args[ 0 ] = String.valueOf( tablename );

        // Uses s_bdc_tableclear, whose i4 return type and tableclearreturn class shape the object
        // this cast expects.
        return (tableclearreturn) baanDllCallBusinessObject(s_bdc_tableclear, args, new BusinessObject[0]);
    
    }
    
    /**
     * This function Return the size of a table<br>
     * <br>
     * This is a primal Dll Call.<br>
     * 
     * The parameter list is indicated as follows: &lt;parName&gt;  &lt;Long Name&gt;
     * 
     *        <b>tablename</b> Name of the table
     * 
     */
    public tablesizereturn
    tablesize 
    (
        String tablename 
    )
    throws BoiException, BoiApplicationException
    {
        int nArgs = 1;
        String[] args = new String[nArgs];
        // Null handling matches tableclear: a null tablename arrives at the library as the text
        // "null".
        args[ 0 ] = String.valueOf( tablename );

        // The spec supplies the symbol tablesize and the tablesizereturn class, so the cast
        // matches the declared return type.
        return (tablesizereturn) baanDllCallBusinessObject(s_bdc_tablesize, args, new BusinessObject[0]);
    
    }
    
    /**
     * Calls dllupdate.<br>
     * <br>
     * This is a primal Dll Call.<br>
     * 
     */
    public dllupdatereturn
    dllupdate 
    (
    )
    throws BoiException, BoiApplicationException
    {
        // The size is zero to match the null parameter list set for dllupdate in the static block.
        // The array is still allocated because the call takes an args array in every case.
        int nArgs = 0;
        String[] args = new String[nArgs];

        // s_bdc_dllupdate declares no return type code; the result class alone comes from the
        // spec.
        return (dllupdatereturn) baanDllCallBusinessObject(s_bdc_dllupdate, args, new BusinessObject[0]);
    
    }
    
    /**
     * Calls initializetest.<br>
     * <br>
     * This is a primal Dll Call.<br>
     * 
     */
    public initializetestreturn
    initializetest 
    (
    )
    throws BoiException, BoiApplicationException
    {
        // Like dllupdate, this takes no input, so the args array is empty and the spec's parameter
        // list is null.
        int nArgs = 0;
        String[] args = new String[nArgs];

        // This spec declares an i4 return type, and the result is cast to initializetestreturn.
        return (initializetestreturn) baanDllCallBusinessObject(s_bdc_initializetest, args, new BusinessObject[0]);
    
    }
    
    /**
     * Fill Table tmboa120<br>
     * <br>
     * This is a primal Dll Call.<br>
     * 
     * The parameter list is indicated as follows: &lt;parName&gt;  &lt;Long Name&gt;
     * 
     *        <b>Nr_Records</b> Number of records in the table
     * 
     */
    public fillTabletmboa120return
    fillTabletmboa120 
    (
        int Nr_Records 
    )
    throws BoiException, BoiApplicationException
    {
        int nArgs = 1;
        String[] args = new String[nArgs];
        // Encoding matches fillTabletmboa100_110: the int becomes its decimal text, and the spec
        // types it i4.
        args[ 0 ] = String.valueOf( Nr_Records );

        // The only difference from fillTabletmboa100_110 is the spec passed:
        // s_bdc_fillTabletmboa120 carries its own symbol and return class.
        return (fillTabletmboa120return) baanDllCallBusinessObject(s_bdc_fillTabletmboa120, args, new BusinessObject[0]);
    
    }

    
    /**
     * Creates a metadata class for the B3 Business Object Manager.
     * The metadata specifies what methods the manager supports.
     */
    public static IManagerMetadata retrieveMetadata()
    {
        // On the first call that finds s_metadata null, this assembles metadata for all six
        // methods. Any later call skips straight to the return.
        if (s_metadata == null)
        {
            // There is one slot per public method, filled in the same order as the method
            // definitions above. Index 0 is fillTabletmboa100_110, index 3 is dllupdate and index
            // 5 is fillTabletmboa120.
            IMethodMetadata[] mmds = new IMethodMetadata[6];
            // No key names are declared for this manager, so an empty array is passed to
            // createManagerMetadata.
            String[] keys = new String[0];
            IMetadataFactory mdf = BusinessObjectManager.getMetadataFactory();
            
            IPrimalObjectMetadata primalmd_int = null;
            IPrimalObjectMetadata primalmd_long = null;
            IPrimalObjectMetadata primalmd_float = null;
            IPrimalObjectMetadata primalmd_double = null;
            
            
            IParameterMetadata[] ins = new IParameterMetadata[1];
            IParameterMetadata outs = null;
            
            // Maps Java int to the i4 type code, the same code the call spec gives Nr_Records.
            primalmd_int = mdf.createPrimalObjectMetadata( "int", "i4", 
                            null );
            ins[ 0 ] = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_IN, 
                            "Nr_Records", primalmd_int, 
                            null );
            // The output is described by the return class's fully qualified name rather than by a
            // primal descriptor.
            outs = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_OUT, 
                            "fillTabletmboa100_110return", 
                            "com.valmeren.test.regression.typesafe.fillTabletmboa100_110return", 
                            null );
            // The adapter ties this entry to the call spec and to this manager class, resolved
            // once through the cached b3TestManagerClass. In each of the six adapter calls, the
            // second-to-last argument equals the length of that method's ins array: 1 here, and 0
            // for dllupdate and initializetest.
            mmds[ 0 ] = mdf.createMethodMetadata( "fillTabletmboa100_110", ins, outs, 
                            BusinessObjectManager.createBdcMethodAdapter( 0, s_bdc_fillTabletmboa100_110, b3TestManagerClass != null ? b3TestManagerClass : (b3TestManagerClass = classForName("com.valmeren.test.regression.typesafe.b3TestManager")), ins, outs, 1, 0 ), 
                            null);
            
            IParameterMetadata[] ins1 = new IParameterMetadata[1];
            IParameterMetadata outs1 = null;
            
            // Maps java.lang.String to the string type code, matching the tablename parameter spec
            // of tableclear.
            IPrimalObjectMetadata primalmd_String = mdf.createPrimalObjectMetadata( "java.lang.String", "string", 
                            null );
            ins1[ 0 ] = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_IN, 
                            "tablename", primalmd_String, 
                            null );
            outs1 = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_OUT, 
                            "tableclearreturn", 
                            "com.valmeren.test.regression.typesafe.tableclearreturn", 
                            null );
            // Uses the same adapter arguments as slot 0 apart from the spec, ins1 and outs1.
            mmds[ 1 ] = mdf.createMethodMetadata( "tableclear", ins1, outs1, 
                            BusinessObjectManager.createBdcMethodAdapter( 0, s_bdc_tableclear, b3TestManagerClass != null ? b3TestManagerClass : (b3TestManagerClass = classForName("com.valmeren.test.regression.typesafe.b3TestManager")), ins1, outs1, 1, 0 ), 
                            null);
            
            IParameterMetadata[] ins2 = new IParameterMetadata[1];
            IParameterMetadata outs2 = null;
            
            // The String descriptor is created again for tablesize rather than reused from
            // tableclear.
            primalmd_String = mdf.createPrimalObjectMetadata( "java.lang.String", "string", 
                            null );
            ins2[ 0 ] = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_IN, 
                            "tablename", primalmd_String, 
                            null );
            outs2 = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_OUT, 
                            "tablesizereturn", 
                            "com.valmeren.test.regression.typesafe.tablesizereturn", 
                            null );
            mmds[ 2 ] = mdf.createMethodMetadata( "tablesize", ins2, outs2, 
                            BusinessObjectManager.createBdcMethodAdapter( 0, s_bdc_tablesize, b3TestManagerClass != null ? b3TestManagerClass : (b3TestManagerClass = classForName("com.valmeren.test.regression.typesafe.b3TestManager")), ins2, outs2, 1, 0 ), 
                            null);
            
            // This is a zero-length array, whereas the call spec for dllupdate holds a null
            // parameter list.
            IParameterMetadata[] ins3 = new IParameterMetadata[0];
            IParameterMetadata outs3 = null;
            
            outs3 = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_OUT, 
                            "dllupdatereturn", 
                            "com.valmeren.test.regression.typesafe.dllupdatereturn", 
                            null );
            // The 0 in this adapter call matches the empty ins3.
            mmds[ 3 ] = mdf.createMethodMetadata( "dllupdate", ins3, outs3, 
                            BusinessObjectManager.createBdcMethodAdapter( 0, s_bdc_dllupdate, b3TestManagerClass != null ? b3TestManagerClass : (b3TestManagerClass = classForName("com.valmeren.test.regression.typesafe.b3TestManager")), ins3, outs3, 0, 0 ), 
                            null);
            
            IParameterMetadata[] ins4 = new IParameterMetadata[0];
            IParameterMetadata outs4 = null;
            
            outs4 = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_OUT, 
                            "initializetestreturn", 
                            "com.valmeren.test.regression.typesafe.initializetestreturn", 
                            null );
            // Like dllupdate, this passes an empty ins4 and a count of 0 to its adapter.
            mmds[ 4 ] = mdf.createMethodMetadata( "initializetest", ins4, outs4, 
                            BusinessObjectManager.createBdcMethodAdapter( 0, s_bdc_initializetest, b3TestManagerClass != null ? b3TestManagerClass : (b3TestManagerClass = classForName("com.valmeren.test.regression.typesafe.b3TestManager")), ins4, outs4, 0, 0 ), 
                            null);
            
            IParameterMetadata[] ins5 = new IParameterMetadata[1];
            IParameterMetadata outs5 = null;
            
            // As with tablesize's String descriptor, the int descriptor is created again rather
            // than reused from slot 0.
            primalmd_int = mdf.createPrimalObjectMetadata( "int", "i4", 
                            null );
            ins5[ 0 ] = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_IN, 
                            "Nr_Records", primalmd_int, 
                            null );
            outs5 = mdf.createParameterMetadata( 
                            IParameterMetadata.SCOPE_OUT, 
                            "fillTabletmboa120return", 
                            "com.valmeren.test.regression.typesafe.fillTabletmboa120return", 
                            null );
            // Fills the last of the six slots; every index from 0 to 5 is set before mmds is
            // handed over below.
            mmds[ 5 ] = mdf.createMethodMetadata( "fillTabletmboa120", ins5, outs5, 
                            BusinessObjectManager.createBdcMethodAdapter( 0, s_bdc_fillTabletmboa120, b3TestManagerClass != null ? b3TestManagerClass : (b3TestManagerClass = classForName("com.valmeren.test.regression.typesafe.b3TestManager")), ins5, outs5, 1, 0 ), 
                            null);
            
            
            // The manager is described under the fully qualified name of this very class, matching
            // the string passed to classForName for b3TestManagerClass.
            s_metadata = mdf.createManagerMetadata( 
                            "com.valmeren.test.regression.typesafe.b3TestManager", mmds, keys, null);
               
        }

        // Returns the cached object, so every caller after the first shares one metadata instance.
        return (s_metadata);
    }

    /**
     * Always returns 0, since s_DomainProductId is never reassigned.
     */
    public static int getDomainProductId()
    {
        return (s_DomainProductId);
    }

    /**
     * Returns the initial s_DomainName, which no code in this class changes.
     */
    public static String getDomainName()
    {
        return (s_DomainName);
    }

    /**
     * Wraps Class.forName so it can be used inside the static field initializers above, which
     * cannot throw the checked ClassNotFoundException.
     */
    private static Class classForName
    ( String className )
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrows as NoClassDefFoundError, an unchecked Error that keeps the original
            // message. When this happens during static initialization, loading of this class
            // fails.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
