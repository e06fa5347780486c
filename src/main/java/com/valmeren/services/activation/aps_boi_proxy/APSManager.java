/*
 * Client-side proxy, built on BusinessObjectManager, for two DLL calls named activate and
 * deactivate on "APSServer". Static initialisation describes each call once as a BaanDllCallSpec
 * with its in and out parameters. The instance methods pack their string arguments into an input
 * array, pass the matching spec to baanDllCallBusinessObject, and cast the result to that call's
 * return type. retrieveMetadata describes the same two methods to the metadata factory, wires each
 * to a method adapter over the same spec, and caches the result.
 */
package com.valmeren.services.activation.aps_boi_proxy;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

public class APSManager extends BusinessObjectManager
{
    /**
     * Cached Class objects for the two return types; the ternaries below load each one through
     * classForName on first use and reuse the cached value afterward.
     */
    private static Class activatereturnClass;
    private static Class deactivatereturnClass;
    /**
     * Static fields and blocks run in textual order, so this spec exists before the block below
     * attaches its parameters; activatereturnClass is still null at this point and is loaded here.
     */
    private static final BaanDllCallSpec s_bdc_activate = new BaanDllCallSpec("APSServer", "activate", "i4", null, (activatereturnClass != null)?activatereturnClass:(activatereturnClass = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn")));
    static
    {
        // Three inputs followed by two outputs, a serialized component string and an error string;
        // the inputs are in the same order as the values activate puts in parametersIn.
        BaanDllCallParameterSpec[] activateSpecs = new BaanDllCallParameterSpec[5];
        activateSpecs[0] = new BaanDllCallParameterSpec(false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "sBusComponent", "string", null);
        activateSpecs[1] = new BaanDllCallParameterSpec(false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "sUserPass", "string", null);
        activateSpecs[2] = new BaanDllCallParameterSpec(false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "sReference", "string", null);
        activateSpecs[3] = new BaanDllCallParameterSpec(false, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "sSerializedBC", "string", null);
        activateSpecs[4] = new BaanDllCallParameterSpec(false, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "sErrorString", "string", null);
        s_bdc_activate.setParameters(activateSpecs);
    }
    private static final BaanDllCallSpec s_bdc_deactivate = new BaanDllCallSpec("APSServer", "deactivate", "i4", null, (deactivatereturnClass != null)?deactivatereturnClass:(deactivatereturnClass = classForName("com.valmeren.services.activation.aps_boi_proxy.deactivatereturn")));
    static
    {
        // One input, the connection id, and one output error string; the input matches the single
        // value deactivate sends.
        BaanDllCallParameterSpec[] deactivateSpecs = new BaanDllCallParameterSpec[2];
        deactivateSpecs[0] = new BaanDllCallParameterSpec(false, BaanDllCallParameterSpec.BDCP_SCOPE_IN, "sConnectionID", "string", null);
        deactivateSpecs[1] = new BaanDllCallParameterSpec(false, BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "sErrorString", "string", null);
        s_bdc_deactivate.setParameters(deactivateSpecs);
    }
    /**
     * Both class caches are already filled by the two spec initialisers above, so no further
     * lookup happens here; deactivatereturn comes first, then activatereturn.
     */
    private static final Class[] s_businessObjectClasses = new Class[]
    {
        (deactivatereturnClass != null)?deactivatereturnClass:(deactivatereturnClass = classForName("com.valmeren.services.activation.aps_boi_proxy.deactivatereturn")), (activatereturnClass != null)?activatereturnClass:(activatereturnClass = classForName("com.valmeren.services.activation.aps_boi_proxy.activatereturn"))
    };
    private static IManagerMetadata s_metadata = null;
    private static int s_DomainProductId = 0;
    private static String s_DomainName = "";

    /**
     * Calls each return type's initializeClass before returning the shared static array itself,
     * not a copy.
     */
    protected final Class[] getBusinessObjectClasses()
    {
        deactivatereturn.initializeClass();
        activatereturn.initializeClass();
        return APSManager.s_businessObjectClasses;
    }

    public APSManager() throws BoiException
    {
    }

    /**
     * Both constructors only delegate to BusinessObjectManager; this one passes the user and
     * password on to it.
     */
    public APSManager(String user, String password) throws BoiException
    {
        super(user, password);
    }

    public deactivatereturn deactivate(String sConnectionID) throws BoiException, BoiApplicationException
    {
        // String.valueOf takes its Object overload here, so a null connection id is sent as the
        // text "null" instead of failing.
        String[] parametersIn = new String[]
        {
            String.valueOf(sConnectionID)
        };
        // No business objects are sent with this call, only the string inputs.
        BusinessObject[] businessObjectsIn = new BusinessObject[0];
        return (deactivatereturn) this.baanDllCallBusinessObject(APSManager.s_bdc_deactivate, parametersIn, businessObjectsIn);
    }

    /**
     * Retrieves the metadata of this class.
     */
    public static IManagerMetadata retrieveMetadata()
    {
        // The metadata is built on the first call only; later calls return the instance cached in
        // s_metadata.
        if (APSManager.s_metadata == null)
        {
            IMetadataFactory mmf = BusinessObjectManager.getMetadataFactory();
            IMethodMetadata method;
            IMethodMetadata[] methods =
            {
                null, null
            };
            // define parameters
            IParameterMetadata activateParameters[] =
            {
                null, null, null
            };
            // The metadata lists only the three input parameters of activate; the spec's two out
            // strings are not listed, and the result is described by the activatereturn return
            // parameter below.
            IParameterMetadata activatereturnParam = null;
            
            // init parameter #1
            // parameter metadata of primal type string
            IPrimalObjectMetadata sBusComponentTypeMetadata = null;
            String sBusComponentDefaultValue = null;
            sBusComponentTypeMetadata = mmf.createPrimalObjectMetadata("java.lang.String", "string", sBusComponentDefaultValue);
            activateParameters[0] = mmf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "sBusComponent", sBusComponentTypeMetadata, null);
            
            // init parameter #2
            // parameter metadata of primal type string
            IPrimalObjectMetadata sUserPassTypeMetadata = null;
            String sUserPassDefaultValue = null;
            sUserPassTypeMetadata = mmf.createPrimalObjectMetadata("java.lang.String", "string", sUserPassDefaultValue);
            activateParameters[1] = mmf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "sUserPass", sUserPassTypeMetadata, null);
            
            // init parameter #3
            // parameter metadata of primal type string
            IPrimalObjectMetadata sReferenceTypeMetadata = null;
            String sReferenceDefaultValue = null;
            sReferenceTypeMetadata = mmf.createPrimalObjectMetadata("java.lang.String", "string", sReferenceDefaultValue);
            activateParameters[2] = mmf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "sReference", sReferenceTypeMetadata, null);
            
            // init return parameter
            activatereturnParam = mmf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "activatereturn", "com.valmeren.services.activation.aps_boi_proxy.activatereturn", null);
            // init method with its adapter
            method = mmf.createMethodMetadata("activate", activateParameters, activatereturnParam, BusinessObjectManager.createBdcMethodAdapter(0, APSManager.s_bdc_activate, APSManager.class, activateParameters, activatereturnParam, 3, 0), null);
            // The adapter built above ties this metadata to s_bdc_activate; its count argument of
            // 3 equals the number of input parameters, just as 1 does for deactivate.
            methods[0] = method;
            // define parameters
            IParameterMetadata deactivateParameters[] =
            {
                null
            };
            IParameterMetadata deactivatereturnParam = null;
            
            // init parameter #1
            // parameter metadata of primal type string
            IPrimalObjectMetadata sConnectionIDTypeMetadata = null;
            String sConnectionIDDefaultValue = null;
            sConnectionIDTypeMetadata = mmf.createPrimalObjectMetadata("java.lang.String", "string", sConnectionIDDefaultValue);
            deactivateParameters[0] = mmf.createParameterMetadata(IParameterMetadata.SCOPE_IN, "sConnectionID", sConnectionIDTypeMetadata, null);
            
            // init return parameter
            deactivatereturnParam = mmf.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "deactivatereturn", "com.valmeren.services.activation.aps_boi_proxy.deactivatereturn", null);
            // init method with its adapter
            method = mmf.createMethodMetadata("deactivate", deactivateParameters, deactivatereturnParam, BusinessObjectManager.createBdcMethodAdapter(0, APSManager.s_bdc_deactivate, APSManager.class, deactivateParameters, deactivatereturnParam, 1, 0), null);
            // With activate at index 0 and deactivate at index 1, the manager metadata is then
            // created under this class's fully qualified name.
            methods[1] = method;

            // create manager metadata
            APSManager.s_metadata = mmf.createManagerMetadata("com.valmeren.services.activation.aps_boi_proxy.APSManager", methods, new String[]
            {
            }, null);
        }
        return APSManager.s_metadata;
    }

    public activatereturn activate(String sBusComponent, String sUserPass, String sReference) throws BoiException, BoiApplicationException
    {
        // Each argument goes through the Object overload of String.valueOf, so a null becomes
        // "null"; the order must stay sBusComponent, sUserPass, sReference to match the spec's
        // inputs.
        String[] parametersIn = new String[]
        {
            String.valueOf(sBusComponent), String.valueOf(sUserPass), String.valueOf(sReference)
        };
        BusinessObject[] businessObjectsIn = new BusinessObject[0];
        return (activatereturn) this.baanDllCallBusinessObject(APSManager.s_bdc_activate, parametersIn, businessObjectsIn);
    }

    /**
     * Both domain getters return static values fixed at class initialisation that no code in this
     * class reassigns.
     */
    public static int getDomainProductId()
    {
        return APSManager.s_DomainProductId;
    }

    public static String getDomainName()
    {
        return APSManager.s_DomainName;
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so this can
     * run inside static field initialisers; a missing return class then makes APSManager's class
     * initialisation fail.
     */
    private static Class classForName(String cls)
    {
        try
        {
            return Class.forName(cls);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
