package com.valmeren.test.regression.typesafe;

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
 * This class is a manager for the Streets business object (table tmboa100, with the residents of
 * table tmboa110 that belong to each street).<br>
 *<br>
 * It has the following methods: <br>
 * <ul>
 * <li><b>show</b> retrieves one street with its residents.
 * <li><b>list</b> retrieves a range of streets, the residents joined by reference
 * (tmboa110.strc refers to tmboa100).
 * <li><b>list_aggregated</b> retrieves the same range, the residents joined on equal street
 * codes.
 * <li><b>addShow</b>, <b>addList</b> and <b>addList_aggregated</b> add the corresponding queries.
 * </ul>
 * Each street comes back as a tmboa100 element holding one tmboa110 element per resident.
 */
public class StreetsManager extends BusinessObjectManager {

    private static Class managerClass;
    private static Class streetsClass;

    /**
     * Initializes a new <code>StreetsManager</code>.
     *
     * @exception BoiException
     */
    public StreetsManager()
      throws BoiException
    {
        super();
    }

    /**
     * Initializes a new <code>StreetsManager</code> with authorization credentials.
     *
     * @param userName Name of the user
     * @param userPassword Password of the user
     * @exception BoiException
     */
    public StreetsManager(String userName, String userPassword)
      throws BoiException
    {
        super(userName, userPassword);
    }

    private static final Class[] s_businessObjectClasses =
        new Class[] {
            streetsClass!=null ? streetsClass :
                (streetsClass = forNameHelper("com.valmeren.test.regression.typesafe.Streets"))
        };

    /**
     * @return an array of the <code>BusinessObject</code> classes supported
     *        by this <code>BusinessObjectManager</code>.
     * @see com.garrarix.b3.boi1.BusinessObjectManager#getBusinessObjectClasses
     */
    protected final Class[] getBusinessObjectClasses()
    {
        Streets.initializeClass();
        return s_businessObjectClasses;
    }

    private static final BaanSqlQuerySpec s_bsq_show;
    private static final BaanSqlQuerySpec s_bsq_list;
    private static final BaanSqlQuerySpec s_bsq_list_aggregated;

    static {
        BaanSqlQueryReturnTypeSpec
            bsqRTS_show = new BaanSqlQueryReturnTypeSpec(
                streetsClass!=null ? streetsClass : (streetsClass = forNameHelper("com.valmeren.test.regression.typesafe.Streets"))
            ), bsqRTS_list = new BaanSqlQueryReturnTypeSpec(
                streetsClass!=null ? streetsClass : (streetsClass = forNameHelper("com.valmeren.test.regression.typesafe.Streets"))
            ), bsqRTS_list_aggregated = new BaanSqlQueryReturnTypeSpec(
                streetsClass!=null ? streetsClass : (streetsClass = forNameHelper("com.valmeren.test.regression.typesafe.Streets"))
            );

        // show
        s_bsq_show =
            new BaanSqlQuerySpec(
                "select tmboa100.strc, tmboa100.stnm, tmboa100.stno, tmboa100.zipc, tmboa110.cnam, tmboa110.lnam from tmboa100, tmboa110 where tmboa100.strc = :streetCode and tmboa110.strc refers to tmboa100",
                "show",
                null,
                bsqRTS_show
            );
        s_bsq_show.setParameters(
            new BaanSqlQueryParameterSpec[] {
                new BaanSqlQueryParameterSpec(
                    "streetCode",
                    "i4",
                    "tmboa100.strc"
                )
        });

        // list
        s_bsq_list =
            new BaanSqlQuerySpec(
                "select tmboa100.strc, tmboa100.stnm, tmboa100.stno, tmboa100.zipc, tmboa110.cnam, tmboa110.lnam from tmboa100, tmboa110 where tmboa100._index1 inrange {:fromStreetCode} and {:toStreetCode} and tmboa110.strc refers to tmboa100",
                "list",
                null,
                bsqRTS_list
            );
        // The order fromStreetCode, toStreetCode is the order of the String[] that list and
        // addList build.
        s_bsq_list.setParameters(
            new BaanSqlQueryParameterSpec[] {
                new BaanSqlQueryParameterSpec(
                    "fromStreetCode",
                    "i4",
                    "tmboa100.strc"
                ),
                new BaanSqlQueryParameterSpec(
                    "toStreetCode",
                    "i4",
                    "tmboa100.strc"
                )
        });

        // list_aggregated
        s_bsq_list_aggregated =
            new BaanSqlQuerySpec(
                "select tmboa100.strc, tmboa100.stnm, tmboa100.stno, tmboa100.zipc, tmboa110.cnam, tmboa110.lnam from tmboa100, tmboa110 where tmboa100._index1 inrange {:fromStreetCode} and {:toStreetCode} and tmboa110.strc = tmboa100.strc",
                "list_aggregated",
                null,
                bsqRTS_list_aggregated
            );
        s_bsq_list_aggregated.setParameters(
            new BaanSqlQueryParameterSpec[] {
                new BaanSqlQueryParameterSpec(
                    "fromStreetCode",
                    "i4",
                    "tmboa100.strc"
                ),
                new BaanSqlQueryParameterSpec(
                    "toStreetCode",
                    "i4",
                    "tmboa100.strc"
                )
        });
    }

    private static IManagerMetadata s_metadata = null;

    /**
     * Create and return the metadata for this manager.
     *
     * @return IManagerMetadata
     */
    public static IManagerMetadata retrieveMetadata() {
        if (s_metadata == null) {
            IMetadataFactory factory = getMetadataFactory();
            // The slots are show, addShow, list, addList, list_aggregated and
            // addList_aggregated, in that order.
            IMethodMetadata[] methods = new IMethodMetadata[6];

            IParameterMetadata[] parameters;
            IParameterMetadata returnType;
            IPrimalObjectMetadata primalObjectMetadata = null;

            Class manager = managerClass!=null ? managerClass :
                (managerClass = forNameHelper("com.valmeren.test.regression.typesafe.StreetsManager"));

            // show method metadata
            parameters = new IParameterMetadata[1];
            primalObjectMetadata =
                factory.createPrimalObjectMetadata("int", "i4", null);
            parameters[0] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "streetCode",
                    primalObjectMetadata,
                    null);
            returnType =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "Streets",
                    "com.valmeren.test.regression.typesafe.Streets",
                    null);
            methods[0] =
                factory.createMethodMetadata("show", parameters, returnType,
                    createBsqMethodAdapter(0, s_bsq_show, manager, parameters, returnType, 1), null);
            methods[1] =
                factory.createMethodMetadata("addShow", parameters, null,
                    createBsqMethodAdapter(2, s_bsq_show, manager, parameters, returnType, 1), null);

            // list and list_aggregated take the same range and return the same iterator
            parameters = new IParameterMetadata[2];
            primalObjectMetadata =
                factory.createPrimalObjectMetadata("int", "i4", null);
            parameters[0] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "fromStreetCode",
                    primalObjectMetadata,
                    null);
            primalObjectMetadata =
                factory.createPrimalObjectMetadata("int", "i4", null);
            parameters[1] =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_IN,
                    "toStreetCode",
                    primalObjectMetadata,
                    null);
            returnType =
                factory.createParameterMetadata(
                    IParameterMetadata.SCOPE_OUT,
                    "Streets",
                    factory.createIteratorMetadata("com.valmeren.test.regression.typesafe.Streets", null),
                    null);
            methods[2] =
                factory.createMethodMetadata("list", parameters, returnType,
                    createBsqMethodAdapter(1, s_bsq_list, manager, parameters, returnType, 2), null);
            methods[3] =
                factory.createMethodMetadata("addList", parameters, null,
                    createBsqMethodAdapter(2, s_bsq_list, manager, parameters, returnType, 2), null);
            methods[4] =
                factory.createMethodMetadata("list_aggregated", parameters, returnType,
                    createBsqMethodAdapter(1, s_bsq_list_aggregated, manager, parameters, returnType, 2), null);
            methods[5] =
                factory.createMethodMetadata("addList_aggregated", parameters, null,
                    createBsqMethodAdapter(2, s_bsq_list_aggregated, manager, parameters, returnType, 2), null);

            String[] classNames = new String[1];
            classNames[0] = "com.valmeren.test.regression.typesafe.Streets";

            s_metadata =
                factory.createManagerMetadata(
                    "com.valmeren.test.regression.typesafe.StreetsManager",
                    methods,
                    classNames,
                    null);
        }

        return s_metadata;
    }

    private static Class forNameHelper ( String s_tmpClass ) {
        try {
            return Class.forName(s_tmpClass);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static int s_DomainProductId = 0;

    /**
     * Get the Baan Domain product id.
     *
     * @return The Baan Domain product id
     */
    public static int getDomainProductId() {
       return s_DomainProductId;
    }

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
     * Retrieves one street with its residents.
     *
     * @param streetCode Code of the street.
     * @return A tmboa100 record.
     * @exception BoiException
     */
    public Streets show(int streetCode)
      throws BoiException, BoiApplicationException
    {
        String[] params = new String[1];
        params[0]=(String.valueOf(streetCode));
        return (Streets) baanSqlQueryBusinessObject(s_bsq_show, params);
    }

    /**
     * Adds a query of one street.
     *
     * @param streetCode Code of the street.
     */
    public void addShow(int streetCode)
      throws IllegalStateException
    {
        String[] params = new String[1];
        params[0]=(String.valueOf(streetCode));
        addBaanSqlQuery(s_bsq_show, params);
    }

    /**
     * Retrieves the streets of a range of codes, each with the residents that refer to it.
     *
     * @param fromStreetCode First street code of the range.
     * @param toStreetCode Last street code of the range.
     * @return An iterator of tmboa100 records.
     * @exception BoiException
     */
    public Iterator list(int fromStreetCode, int toStreetCode)
      throws BoiException
    {
        String[] params = new String[2];
        params[0]=(String.valueOf(fromStreetCode));
        params[1]=(String.valueOf(toStreetCode));
        return baanSqlQueryIterator(s_bsq_list, params);
    }

    /**
     * Adds a query of the streets of a range of codes.
     *
     * @param fromStreetCode First street code of the range.
     * @param toStreetCode Last street code of the range.
     */
    public void addList(int fromStreetCode, int toStreetCode)
      throws IllegalStateException
    {
        String[] params = new String[2];
        params[0]=(String.valueOf(fromStreetCode));
        params[1]=(String.valueOf(toStreetCode));
        addBaanSqlQuery(s_bsq_list, params);
    }

    /**
     * Retrieves the streets of a range of codes, each with the residents of the same street code.
     *
     * @param fromStreetCode First street code of the range.
     * @param toStreetCode Last street code of the range.
     * @return An iterator of tmboa100 records.
     * @exception BoiException
     */
    public Iterator list_aggregated(int fromStreetCode, int toStreetCode)
      throws BoiException
    {
        String[] params = new String[2];
        params[0]=(String.valueOf(fromStreetCode));
        params[1]=(String.valueOf(toStreetCode));
        return baanSqlQueryIterator(s_bsq_list_aggregated, params);
    }

    /**
     * Adds an aggregated query of the streets of a range of codes.
     *
     * @param fromStreetCode First street code of the range.
     * @param toStreetCode Last street code of the range.
     */
    public void addList_aggregated(int fromStreetCode, int toStreetCode)
      throws IllegalStateException
    {
        String[] params = new String[2];
        params[0]=(String.valueOf(fromStreetCode));
        params[1]=(String.valueOf(toStreetCode));
        addBaanSqlQuery(s_bsq_list_aggregated, params);
    }

}
