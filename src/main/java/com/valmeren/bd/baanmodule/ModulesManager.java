package com.valmeren.bd.baanmodule;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

/**
 * This class is a manager for the Modules business object (table ttadv101).<br>
 *<br>
 * It has the following methods: <br>
 * <ul>
 * <li><b>show</b> retrieves a single row from ttadv101.
 * <li><b>list</b> retrieves multiple rows from table ttadv101.
 * <li><b>addShow</b> and <b>addList</b> add the corresponding queries.
 * </ul>
 */
public class ModulesManager extends BusinessObjectManager {

    /**
     * modulesClass and managerClass have no initializer. An explicit "= null" placed after the
     * s_businessObjectClasses declaration would run later and wipe the value cached there.
     */
    private static Class managerClass;
    private static Class modulesClass;

    /**
     * Initializes a new <code>ModulesManager</code>.
     *
     * @exception BoiException
     */
    public ModulesManager()
      throws BoiException
    {
        super();
    }


    /**
     * Initializes a new <code>ModulesManager</code> with authorization credentials.
     *
     * @param userName Name of the user
     * @param userPassword Password of the user
     * @exception BoiException
     */
    public ModulesManager(String userName, String userPassword)
      throws BoiException
    {
        super(userName, userPassword);
    }

    /**
     * Retrieves multiple rows from Modules
     *
     * @param fromModulesPackage First package code of the range.
     * @param toModulesPackage Last package code of the range.
     * @param fromModule First module of the range.
     * @param toModule Last module of the range.
     * @return An iterator of ttadv101 records.
     * @exception BoiException
     */
    public Iterator list(String fromModulesPackage, String toModulesPackage, String fromModule, String toModule)
      throws BoiException
    {
        // Element order follows the s_bsq_list parameter specs in the static block:
        // fromModulesPackage, toModulesPackage, fromModule, toModule. That is not the order the
        // placeholders appear in the query text.
        String[] params = new String[4];
        
        // String.valueOf on a null String picks the Object overload and yields the text "null". So
        // a null bound arrives as that literal string, not as an absent value.
        params[0]=(String.valueOf(fromModulesPackage));
        params[1]=(String.valueOf(toModulesPackage));
        params[2]=(String.valueOf(fromModule));
        params[3]=(String.valueOf(toModule));
        return baanSqlQueryIterator(s_bsq_list, params);
    }

    /**
     * This is initialized before the static block because it comes first in the text. It is
     * normally where modulesClass gets loaded, and the block's ternaries then reuse the cached
     * value.
     */
    private static final Class[] s_businessObjectClasses = 
        new Class[] {
            modulesClass!=null ? modulesClass : 
                (modulesClass = forNameHelper("com.valmeren.bd.baanmodule.Modules"))
        };
    /**
     * @return an array of the <code>BusinessObject</code> classes supported
     *        by this <code>BusinessObjectManager</code>.
     * @see com.garrarix.b3.boi1.BusinessObjectManager#getBusinessObjectClasses
     */
    protected final Class[] getBusinessObjectClasses()
    {
        // Calling a static method forces Modules to be initialized under the language rules. Its
        // static setup has therefore finished before this array is returned.
        Modules.initializeClass();
        return s_businessObjectClasses;
    }

    /**
     * Both are assigned once in the static block. show and addShow share s_bsq_show, and list and
     * addList share s_bsq_list.
     */
    private static final BaanSqlQuerySpec s_bsq_show;
    private static final BaanSqlQuerySpec s_bsq_list;

    static {
        // Both result types name the same Modules class. The metadata declares show as one Modules
        // and list as an iterator of them.
        BaanSqlQueryReturnTypeSpec 
            bsqRTS_show = new BaanSqlQueryReturnTypeSpec(
                modulesClass!=null ? modulesClass : (modulesClass = forNameHelper("com.valmeren.bd.baanmodule.Modules"))
            ), bsqRTS_list = new BaanSqlQueryReturnTypeSpec(
                modulesClass!=null ? modulesClass : (modulesClass = forNameHelper("com.valmeren.bd.baanmodule.Modules"))
            );
        
        BaanSqlQueryParameterSpec[] bsqPS_show, bsqPS_list;

        // show
        s_bsq_show = 
            new BaanSqlQuerySpec(
		"select ttadv101.* from ttadv101 where ttadv101.cpac = :ModulesPackage and ttadv101.cmod = :module",
		"show", 
                null,
                bsqRTS_show
            );
        // The spec order ModulesPackage, module matches the params array built in show and
        // addShow.
        bsqPS_show = 
            new BaanSqlQueryParameterSpec[] {
                new BaanSqlQueryParameterSpec(
                    "ModulesPackage",
                    "string",
                    null
                ),
                new BaanSqlQueryParameterSpec(
                    "module",
                    "string",
                    null
                )
        };
        s_bsq_show.setParameters(bsqPS_show);

        // list
        s_bsq_list = 
            new BaanSqlQuerySpec(
		"select ttadv101.* from ttadv101 where ttadv101._index1 inrange {:fromModulesPackage,:fromModule} and {:toModulesPackage,:toModule}",
		"list", 
                null,
                bsqRTS_list
            );
        // This order fixes the positions in the String[] that list and addList build. The query
        // text pairs the bounds differently, as {from package, from module} and {to package, to
        // module}.
        bsqPS_list = 
            new BaanSqlQueryParameterSpec[] {
                new BaanSqlQueryParameterSpec(
                    "fromModulesPackage",
                    "string",
                    null
                ),
                new BaanSqlQueryParameterSpec(
                    "toModulesPackage",
                    "string",
                    null
                ),
                new BaanSqlQueryParameterSpec(
                    "fromModule",
                    "string",
                    null
                ),
                new BaanSqlQueryParameterSpec(
                    "toModule",
                    "string",
                    null
                )
        };
        s_bsq_list.setParameters(bsqPS_list);
    }

    private static com.garrarix.b3.boi1.metadata.IManagerMetadata s_metadata = 
        null;

    /**
     * Create and return the metadata for this manager.
     *
     * @return IManagerMetadata
     */
    public static IManagerMetadata retrieveMetadata() {
        // The metadata is built on the first call and kept in s_metadata. Later calls return the
        // same object.
        if (s_metadata == null) {
            IMetadataFactory factory = getMetadataFactory();
            // The slots are show, addShow, list and addList, in that order.
            IMethodMetadata[] methods = new IMethodMetadata[4];
            
            IParameterMetadata[] parameters;
            IParameterMetadata returnType;
            IPrimalObjectMetadata primalObjectMetadata = null;
      
      
            // show method metadata
            parameters = new IParameterMetadata[2];
            primalObjectMetadata = 
                factory.createPrimalObjectMetadata("java.lang.String", "string",
                 null);
            parameters[0] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "ModulesPackage",
                    primalObjectMetadata,
                    null);
            primalObjectMetadata = 
                factory.createPrimalObjectMetadata("java.lang.String", "string",
                 null);
            parameters[1] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "module",
                    primalObjectMetadata,
                    null);
            returnType =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "Modules",
                    "com.valmeren.bd.baanmodule.Modules",
                    null);
            // addShow below is given this same parameters array and returnType. The list section
            // allocates a new array rather than refilling this one. The final 2 equals
            // parameters.length.
            methods[0] = 
                factory.createMethodMetadata("show", parameters, returnType,
                    createBsqMethodAdapter(
                        0, 
                        s_bsq_show, 
                        managerClass!=null ? managerClass : 
                            (managerClass = forNameHelper("com.valmeren.bd.baanmodule.ModulesManager")),
                        parameters,
                        returnType,
                        2
                    ), null);

            // add show metadata
            methods[1] = 
                factory.createMethodMetadata("addShow", parameters, null,
                    createBsqMethodAdapter(
                        2, 
                        s_bsq_show, 
                        managerClass!=null ? managerClass : 
                            (managerClass = forNameHelper("com.valmeren.bd.baanmodule.ModulesManager")),
                        parameters,
                        returnType,
                        2
                    ), null);


            // list metadata
            parameters = new IParameterMetadata[4];
            primalObjectMetadata = 
                factory.createPrimalObjectMetadata("java.lang.String", "string",
                 null);
            parameters[0] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "fromModulesPackage",
                    primalObjectMetadata,
                    null);
            primalObjectMetadata = 
                factory.createPrimalObjectMetadata("java.lang.String", "string",
                 null);
            parameters[1] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "toModulesPackage",
                    primalObjectMetadata,
                    null);
            primalObjectMetadata = 
                factory.createPrimalObjectMetadata("java.lang.String", "string",
                 null);
            parameters[2] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "fromModule",
                    primalObjectMetadata,
                    null);
            primalObjectMetadata = 
                factory.createPrimalObjectMetadata("java.lang.String", "string",
                 null);
            parameters[3] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "toModule",
                    primalObjectMetadata,
                    null);
            // The return is an iterator of Modules, matching the Iterator that list returns.
            returnType =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "Modules",
                    factory.createIteratorMetadata("com.valmeren.bd.baanmodule.Modules", null),
                    null);
            // The final 4 equals parameters.length. addList below shares this array and
            // returnType, although its own declared return metadata is null.
            methods[2] = 
                factory.createMethodMetadata("list", parameters, returnType,
                    createBsqMethodAdapter(
                        1, 
                        s_bsq_list, 
                        managerClass!=null ? managerClass : 
                            (managerClass = forNameHelper("com.valmeren.bd.baanmodule.ModulesManager")),
                        parameters,
                        returnType,
                        4
                    ), null);

            // add list metadata
            methods[3] = 
                factory.createMethodMetadata("addList", parameters, null,
                    createBsqMethodAdapter(
                        2, 
                        s_bsq_list, 
                        managerClass!=null ? managerClass : 
                            (managerClass = forNameHelper("com.valmeren.bd.baanmodule.ModulesManager")),
                        parameters,
                        returnType,
                        4
                    ), null);


      
            // This names the same single class as s_businessObjectClasses.
            String[] classNames = new String[1];

            classNames[0] = "com.valmeren.bd.baanmodule.Modules";    



            s_metadata =
                factory.createManagerMetadata(
                    "com.valmeren.bd.baanmodule.ModulesManager",
                    methods,
                    classNames,
                    null);
        }

        return s_metadata;
    }

    /**
     * The checked ClassNotFoundException becomes NoClassDefFoundError. Because that is an Error, a
     * failure inside a static initializer propagates unwrapped and leaves the class unusable.
     */
    private static Class forNameHelper ( String className ) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Nothing in this class assigns it again, so getDomainProductId always returns 0.
     */
    private static int s_DomainProductId = 0;

    /**
     * Get the Baan Domain product id.
     *
     * @return The Baan Domain product id
     */
    public static int getDomainProductId() {
       return s_DomainProductId;
    }

    /**
     * Nothing in this class assigns it again, so getDomainName returns this initial value.
     */
    private static String s_DomainName = "";

    /**
     * Get the Baan Domain Name.
     *
     * @return The Baan Domain Name
     */
    public static String getDomainName() {
       return s_DomainName;
    }

    
    /**
     * Retrieves a single record
     *
     * @param modulesPackage Indicates the package code.
     * @param module Name of the module
     * @return A ttadv101 record.
     * @exception BoiException
     */
    public Modules show(String modulesPackage, String module)
      throws BoiException, BoiApplicationException
    {
        String[] params = new String[2];
        
        // As in list, a null argument is sent as the text "null".
        params[0]=(String.valueOf(modulesPackage));
        params[1]=(String.valueOf(module));
        // The cast relies on bsqRTS_show naming Modules as the result type.
        return (Modules) baanSqlQueryBusinessObject(s_bsq_show, params);
    }


    /**
     * Adds a query of a single record
     *
     * @param modulesPackage Indicates the package code.
     * @param module Name of the module
     */
    public void addShow(String modulesPackage, String module)
      throws IllegalStateException 
    {
        String[] params = new String[2];
        
        params[0]=(String.valueOf(modulesPackage));
        params[1]=(String.valueOf(module));
        // This uses the same spec and parameter order as show but returns no result.
        addBaanSqlQuery(s_bsq_show, params);
    }


    /**
     * Adds a query to retrieve multiple rows from Modules
     *
     * @param fromModulesPackage First package code of the range.
     * @param toModulesPackage Last package code of the range.
     * @param fromModule First module of the range.
     * @param toModule Last module of the range.
     */
    public void addList(String fromModulesPackage, String toModulesPackage, String fromModule, String toModule)
      throws IllegalStateException 
    {
        String[] params = new String[4];
        
        params[0]=(String.valueOf(fromModulesPackage));
        params[1]=(String.valueOf(toModulesPackage));
        params[2]=(String.valueOf(fromModule));
        params[3]=(String.valueOf(toModule));
        // This uses the same spec and parameter order as list, including the
        // from/to-package-then-from/to-module layout.
        addBaanSqlQuery(s_bsq_list, params);
    }

}
