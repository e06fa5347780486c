package com.valmeren.services.licensing;

/**
 * The LicenseFactory class is a factory to create the various types of
 * licenses.
 */

public class LicenseFactory {

    /**
     * Returns a named user license for the studio.
     */
    public static ILicense createStudioLicense() throws LicenseException {
        // Same result as AccessForCom.LicenseFactory_createStudioLicense.
        return new NamedUserLicense (ILicense.PRODUCT_ID_STUDIO);
    }

    /**
     * Returns a server license for the SOAP/HTTP connector.
     */
    public static ILicense createSOAPHTTPConnectorLicense() throws LicenseException {

        // The SOAP/HTTP id is not in the product table of License, so the SLM application name
        // becomes "OpenWorldX_6091".
        return new ServerLicense (ILicense.PRODUCT_ID_SOAPHTTPCONNECTOR, "Connector for SOAP/HTTP");
    }


    /**
     * Returns a server license for the product id.
     */
    public static ILicense createServerLicense (int productID, String connectorName) throws LicenseException {
        // Also used by LicenseCache.get, which passes its userName as connectorName.
        return new ServerLicense (productID, connectorName);
    }

    public static ILicense createXMLConnectorLicense() throws LicenseException  {
        return new ConcurrentUserLicense(ILicense.PRODUCT_ID_XMLCONNECTOR);
    }

    /**
     * Returns the concurrent user License for the product id.
     *
     * @param productID the product id
     *
     * @see com.valmeren.services.licensing
     */
    public static ILicense createConcurrentUserLicense (int productID) throws LicenseException {

        return new ConcurrentUserLicense(productID);
    }

    /**
     * Returns the Named user License for the product id.
     *
     * @param productID the product id
     *
     * @see com.valmeren.services.licensing
     */
    public static ILicense createNamedUserLicense (int productID) throws LicenseException {
        // The user and host name are not given here. They come from the defaults of
        // NamedUserLicense.
        return new NamedUserLicense (productID);
    }

    /**
     * Returns the Named user License for a product id specifying the
     * user ID and caller.
     *
     * @param productID the product id
     * @param userID the user name
     * @param caller the host name
     *
     * @see com.valmeren.services.licensing
     */
    public static ILicense createNamedUserLicense (int productID, String userID, String caller) throws LicenseException {
        // userID and caller are the user and host names reported to SLM. caller is cut at its
        // first dot when the license is built.
        return new NamedUserLicense (productID, userID, caller);
    }
}
