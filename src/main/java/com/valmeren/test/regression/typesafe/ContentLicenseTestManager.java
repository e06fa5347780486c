/*
 * Gives test clients typed access to three backend operations: a string copy through a DLL call, a
 * single-row lookup, and a range query on table tmboa120. The public methods turn their arguments
 * into strings and hand them to superclass helpers, together with static call or query specs built
 * once while the class initializes. The show and list queries can also be queued with addShow and
 * addList instead of run at once. retrieveMetadata describes the same five operations for generic
 * callers, reusing the specs and caching the result in a static field.
 */
package com.valmeren.test.regression.typesafe;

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

/**
 * Business object manager with a content license, offering the
 * copystring, show and list methods.
 */
public class ContentLicenseTestManager extends BusinessObjectManager {

    /**
     * Business object classes that are used with this manager.
     */
    private static final Class[] s_businessObjectClasses = {
        classForName("com.valmeren.test.regression.typesafe.DataTypes"),
        classForName("com.valmeren.test.regression.typesafe.copystringreturn")
    };

    /* Metadata and domain information */
    private static IManagerMetadata s_metadata = null;
    /**
     * Starts at 0 and no shown code ever changes it, so getDomainProductId always returns 0.
     */
    private static int s_DomainProductId = 0;
    /**
     * Stays an empty string, because nothing shown assigns it again.
     */
    private static String s_DomainName = "";

    /**
     * Creates the manager and sets its content license.
     *
     * @exception BoiException
     *            The manager could not be created.
     */
    public ContentLicenseTestManager() throws BoiException {
        // The superclass must finish its own setup before the license is set on the object it
        // built.
        super();
        
        // The same fixed license code is set in both constructors, so a manager always carries it
        // however it was created.
        setContentLicense("6085");
    }

    /**
     * Creates the manager and sets its content license.
     *
     * @param service    the service that is used by the manager
     * @param clientName the name of the client
     * @exception BoiException
     *            The manager could not be created.
     */
    public ContentLicenseTestManager(String service, String clientName) throws BoiException {
        // Hands the service and client name to the superclass, which owns the connection setup; a
        // failure there throws BoiException before the license is set.
        super(service, clientName);
        
        // Uses the same license code as the no-argument constructor, so the two ways of creating a
        // manager behave alike.
        setContentLicense("6085");
    }

    /**
     * Initializes the business object classes of this manager and returns them.
     */
    protected final Class[] getBusinessObjectClasses() {
        // Both business object classes are initialized on each call, before the shared array is
        // handed out.
        DataTypes.initializeClass();
        
        copystringreturn.initializeClass();
        
        // Returns the static array itself, not a copy, so any caller that changes its entries
        // changes them for every later call.
        return s_businessObjectClasses;
    }

    /**
     * Returns a newly created iterator of DataTypes objects whose lon1 lies
     * between the given bounds.
     */
    public Iterator list(int fromLong1, int toLong1) throws BoiException {
        // Bounds become decimal strings in declaration order, matching the spec's fromLong1 then
        // toLong1 order; for example list(5, 10) sends {"5", "10"} to the inrange clause of
        // s_bsq_list.
        String[] params = new String[] {
                String.valueOf(fromLong1),
                String.valueOf(toLong1)
        };

        // execute the sql-query
        return baanSqlQueryIterator(s_bsq_list, params);
    }

    /*
     * get and add methods related to client side query support.
     */

    /**
     * Adds this query to the internal list of Business Object Queries.
     *
     * @throws IllegalStateException
     *                     The query could not be added.
     */
    public void addList(int fromLong1, int toLong1) throws IllegalStateException {
        // Builds the same two-string parameter array as list, but only queues the query through
        // addBaanSqlQuery instead of running it, so nothing comes back here.
        String[] params = new String[] {
                String.valueOf(fromLong1),
                String.valueOf(toLong1)
        };

        //add to list
        addBaanSqlQuery(s_bsq_list, params);
    }

    /**
     * Returns the metadata of the <code>Manager</code>.
     */
    public static IManagerMetadata retrieveMetadata() {
        // The metadata is built on the first call only; later calls skip this block and return the
        // cached object.
        if (s_metadata == null) {
            // The five slots are filled in this order: copystring, show, addShow, list, addList.
            IMethodMetadata[] methods = new IMethodMetadata[5];

            // Only DataTypes is listed as a domain, the class returned by show and iterated by
            // list.
            String[] domains = new String[1];

            // One factory creates every type, parameter, method and manager metadata object in
            // this block.
            IMetadataFactory factory = getMetadataFactory();

            IParameterMetadata[] copystringparams = null;
            IParameterMetadata copystringreturnval = null;
            // Reuses the same DLL call spec that copystring runs, so the metadata and the direct
            // method describe one call.
            BusinessObjectManager.BaanDllCallSpec copystringdllCallSpec = s_bdc_copystring;

            // build input-parameter-list.
            copystringparams = new IParameterMetadata[1];

            // input-parameter: string1
            IPrimalObjectMetadata copystringparam1type =
                factory.createPrimalObjectMetadata("java.lang.String", "string", null);
            // The Java type java.lang.String is paired with the spec's type name "string", the
            // same name the DLL parameter spec uses for string1.
            copystringparams[0] =
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, // scope
                                                "string1",                   // name of parameter
                                                copystringparam1type,        // type
                                                null);                       // dataType

            //return-value
            copystringreturnval =
                factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, // scope
                                                "copystringreturn",           // name of parameter
                                                "com.valmeren.test.regression.typesafe.copystringreturn",       // class name
                                                null);                        // dataType

            // add method to list
            methods[0] = factory.createMethodMetadata("copystring",
                                                      copystringparams,
                                                      copystringreturnval,
                                                      createBdcMethodAdapter(0,
                                                                             copystringdllCallSpec,
                                                                             ContentLicenseTestManager.class,
                                                                             copystringparams,
                                                                             copystringreturnval,
                                                                             1,
                                                                             0),
                                                      null);

            // Stays null and is never read; the show metadata goes straight into methods[1].
            IMethodMetadata showmethod = null;
            // Reuses the spec that show and addShow run, so the metadata and those methods always
            // target the same query.
            BusinessObjectManager.BaanSqlQuerySpec showbaanSqlQuery = s_bsq_show;

            // build input-parameter-list.
            IParameterMetadata[] showparams = new IParameterMetadata[1];

            // input-parameter: long1
            IPrimalObjectMetadata showparam1type =
                factory.createPrimalObjectMetadata("int", "i4", null);
            // Pairs the Java type int with the type name "i4", the type that s_bsq_show declares
            // for long1.
            showparams[0] =
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, // scope
                                                "long1",                // name of parameter
                                                showparam1type,         // type
                                                null);                  // dataType

            //return-value
            IParameterMetadata showreturnval =
                factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, // scope
                                                "DataTypes",               // name of parameter
                                                "com.valmeren.test.regression.typesafe.DataTypes", // class name
                                                null);                     // dataType

            //add method to list
            methods[1] = factory.createMethodMetadata("show",
                                                      showparams,
                                                      showreturnval,
                                                      createBsqMethodAdapter(0,
                                                                             showbaanSqlQuery,
                                                                             ContentLicenseTestManager.class,
                                                                             showparams,
                                                                             showreturnval,
                                                                             1),
                                                      null);

            /* Add the BaanSqlQuery to the list */
            methods[2] = factory.createMethodMetadata("addShow",
                                                      showparams,
                                                      null,
                                                      createBsqMethodAdapter(2,
                                                                             showbaanSqlQuery,
                                                                             ContentLicenseTestManager.class,
                                                                             showparams,
                                                                             showreturnval,
                                                                             1),
                                                      null);

            /* Method "list" */
            IMethodMetadata listmethod = null;
            // Serves both the list and addList entries, which differ only in the adapter's first
            // argument and in addList having no return value.
            BusinessObjectManager.BaanSqlQuerySpec listbaanSqlQuery = s_bsq_list;

            /* Build input-parameter-list. */
            IParameterMetadata[] listparams = new IParameterMetadata[2];

            // input-parameter: fromLong1
            IPrimalObjectMetadata listparam1type =
                factory.createPrimalObjectMetadata("int", "i4", null);
            // The parameter order here must match s_bsq_list's parameter specs and the array that
            // list builds: fromLong1 first, then toLong1.
            listparams[0] =
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, // scope
                                                "fromLong1",          // name of parameter
                                                listparam1type,       // type
                                                null);                // dataType

            // input-parameter: toLong1
            IPrimalObjectMetadata listparam2type =
                factory.createPrimalObjectMetadata("int", "i4", null);
            // Both bounds have the same int and i4 pairing, and both map to tmboa120.lon1 in the
            // query spec.
            listparams[1] =
                factory.createParameterMetadata(IParameterMetadata.SCOPE_IN, // scope
                                                "toLong1",            // name of parameter
                                                listparam2type,       // type
                                                null);                // dataType

            // Return-value
            IIteratorMetadata listreturnvaltype =
                factory.createIteratorMetadata("com.valmeren.test.regression.typesafe.DataTypes", null);
            // The return type is an iterator over DataTypes rather than a single object, which
            // sets list apart from show.
            IParameterMetadata listreturnval =
                factory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, // scope
                                                "DataTypes",     // name of parameter
                                                listreturnvaltype,                      // type
                                                null);                                  // dataType

            // add method to list
            methods[3] = factory.createMethodMetadata("list",
                                                      listparams,
                                                      listreturnval,
                                                      createBsqMethodAdapter(1,
                                                                             listbaanSqlQuery,
                                                                             ContentLicenseTestManager.class,
                                                                             listparams,
                                                                             listreturnval,
                                                                             2),
                                                      null);

            /* Add the BaanSqlQuery to the list */
            methods[4] = factory.createMethodMetadata("addList",
                                                      listparams,
                                                      null,
                                                      createBsqMethodAdapter(2,
                                                                             listbaanSqlQuery,
                                                                             ContentLicenseTestManager.class,
                                                                             listparams,
                                                                             listreturnval,
                                                                             2),
                                                      null);

            // Fills the single slot allocated for domains.
            domains[0] = "com.valmeren.test.regression.typesafe.DataTypes";

            // Assigning the field here is what makes later calls skip the build and return the
            // cached object.
            s_metadata = factory.createManagerMetadata("com.valmeren.test.regression.typesafe.ContentLicenseTestManager",
                                                       methods, domains, null);
        }
        // On the first call this returns the object just built; after that it returns the same
        // cached object.
        return s_metadata;
    }

    /**
     * Returns the domain product ID for this <code>Manager</code>.
     */
    public static int getDomainProductId() {
        // Always 0, since the field is never reassigned.
        return s_DomainProductId;
    }

    /**
     * Returns the domain name for this <code>Manager</code>.
     */
    public static String getDomainName() {
        // Always the empty string set at declaration.
        return s_DomainName;
    }

    /**
     * Loads and initializes the named class.
     */
    private static Class classForName(String className) {
        try {
            // Class.forName also initializes the class, so any static setup in DataTypes or
            // copystringreturn runs the first time its name is looked up here.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked error so this helper can run inside
            // static field initializers, where a missing class stops the whole manager class from
            // initializing. Only the message is kept, not the original exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
    * Shows the DataTypes object with the given lon1.
    *
    * @param long1
    */
    public DataTypes show(int long1) throws BoiException, BoiApplicationException {
        // A single value becomes a one-element array; for example show(42) sends {"42"} for the
        // :long1 placeholder.
        String[] params = new String[] {
                       String.valueOf(long1)
        };

        // The cast relies on s_bsq_show's return-type spec naming DataTypes.
        return (DataTypes) baanSqlQueryBusinessObject(s_bsq_show, params);
    }

    /**
     * Adds this query to the internal list of Business Object Queries.
     */
    public void addShow(int long1) throws IllegalStateException {
        // Uses the same one-element array as show but only queues the query, so nothing is
        // returned.
        String[] params = new String[] {
                       String.valueOf(long1)
        };

        // Queues s_bsq_show with its parameter; declared as throwing IllegalStateException if the
        // query can't be added.
        addBaanSqlQuery(s_bsq_show, params);
    }

    /**
    * Copies a string through the copystring dll call.
    * @param string1
    */
    public copystringreturn copystring(String string1) throws BoiException, BoiApplicationException {
        // String.valueOf picks its Object overload here, so a null string1 is sent as the four
        // characters "null".
        String[] params = new String[] {
            String.valueOf(string1)
        };

        // The DLL call takes no business objects as input, so an empty array is passed.
        BusinessObject[] objs = new BusinessObject[] {
           // No objects as input
        };

        // The cast relies on the return class given to s_bdc_copystring, which is
        // copystringreturn.
        return (copystringreturn) baanDllCallBusinessObject(s_bdc_copystring, params, objs);
    }

    /**
     * Cached class reference.
     */
    private static Class copystringreturnClass          = null;
    /**
     * copystringreturnClass is still null when this runs, so the ternary calls classForName and
     * caches the result in that field. The static block that follows then adds the two parameter
     * specs before any method can use the call.
     */
    private static final BusinessObjectManager.BaanDllCallSpec s_bdc_copystring =
        new BusinessObjectManager.BaanDllCallSpec("otmboab3server", "copystring",
            "i4",
            null,
            copystringreturnClass != null ? copystringreturnClass : (copystringreturnClass = classForName("com.valmeren.test.regression.typesafe.copystringreturn"))
        );

    /* static initializer of the dll-call-specification. */
    static {
        // initialize parameters
        BusinessObjectManager.BaanDllCallParameterSpec[] copystringparameters =
            new BusinessObjectManager.BaanDllCallParameterSpec[2];

        // add the parameters
        copystringparameters[0] =
            new BusinessObjectManager.BaanDllCallParameterSpec(
                 false,
                 BusinessObjectManager.BaanDllCallParameterSpec.BDCP_SCOPE_IN,
                 "string1", "string", null);

        // add the parameters
        copystringparameters[1] =
            new BusinessObjectManager.BaanDllCallParameterSpec(
                 false,
                 BusinessObjectManager.BaanDllCallParameterSpec.BDCP_SCOPE_OUT,
                 "string2", "string", "120");

        // set the parameters
        s_bdc_copystring.setParameters(copystringparameters);


    };
    /**
     * Cached class reference.
     */
    private static Class dataTypesClass        = null;
    /**
     * dataTypesClass is still null at this point, so classForName runs here and stores the class.
     * The static block below then adds the two bound parameter specs.
     */
    private static final BusinessObjectManager.BaanSqlQuerySpec s_bsq_list =
        new BusinessObjectManager.BaanSqlQuerySpec("select tmboa120.* from tmboa120 where tmboa120._index1 inrange {:fromLong1} and {:toLong1}",
                                                   "list",
                                                   null,
                                                   new BusinessObjectManager.BaanSqlQueryReturnTypeSpec(dataTypesClass != null ? dataTypesClass : (dataTypesClass = classForName("com.valmeren.test.regression.typesafe.DataTypes"))));

    /* static initializer of the query-specification. */
    static {
        // initialize parameters
        BusinessObjectManager.BaanSqlQueryParameterSpec[] listParams =
                new BusinessObjectManager.BaanSqlQueryParameterSpec[2];

        // add the parameters
        listParams[0] =
            new BusinessObjectManager.BaanSqlQueryParameterSpec(
                 "fromLong1",
                 "i4",
                 "tmboa120.lon1");
        // Both bounds map to tmboa120.lon1, even though the query text tests tmboa120._index1.
        listParams[1] =
            new BusinessObjectManager.BaanSqlQueryParameterSpec(
                 "toLong1",
                 "i4",
                 "tmboa120.lon1");

        // This runs before s_bsq_show is created, which is fine because the block only touches
        // s_bsq_list.
        s_bsq_list.setParameters(listParams);
    };

    /**
     * By now dataTypesClass was set while building s_bsq_list, so the ternary reuses that class
     * and doesn't look it up again.
     */
    private static final BusinessObjectManager.BaanSqlQuerySpec s_bsq_show =
        new BusinessObjectManager.BaanSqlQuerySpec("select tmboa120.* from tmboa120 where tmboa120.lon1 = :long1",
                                                   "show",
                                                   null,
                                                   new BusinessObjectManager.BaanSqlQueryReturnTypeSpec(dataTypesClass != null ? dataTypesClass : (dataTypesClass = classForName("com.valmeren.test.regression.typesafe.DataTypes"))));

    /* static initializer of the query-specification. */
    static {
        // initialize parameters
        BusinessObjectManager.BaanSqlQueryParameterSpec[] showParams =
            new BusinessObjectManager.BaanSqlQueryParameterSpec[1];

        // add the parameters
        showParams[0] =
            new BusinessObjectManager.BaanSqlQueryParameterSpec(
                "long1",
                 "i4",
                 "tmboa120.lon1");

        // Gives show and addShow their single long1 parameter; it is set during class
        // initialization, so it is in place before any query runs.
        s_bsq_show.setParameters(showParams);
    };

}
