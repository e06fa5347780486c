package com.valmeren.services.licensing;

/**
 * The AccessForCom class is for COM. It creates the same licenses as the
 * LicenseFactory, using method names without overloading, and returns an
 * ILicense which can be used by COM.
 */

public class AccessForCom {

    /**
     * Same named user studio license as LicenseFactory.createStudioLicense. Each create method has
     * its own name because COM callers cannot pick between overloads.
     */
    public ILicense LicenseFactory_createStudioLicense () throws LicenseException {
        return new NamedUserLicense(ILicense. PRODUCT_ID_STUDIO);
    }

    /**
     * connectorName is passed through unchanged to the ServerLicense constructor.
     */
    public ILicense LicenseFactory_createServerLicense (int productId, String connectorName) throws LicenseException {
        return new ServerLicense (productId, connectorName);
    }

    public ILicense LicenseFactory_createXMLConnectorLicense () throws LicenseException {
        return new ConcurrentUserLicense(ILicense.PRODUCT_ID_XMLCONNECTOR);
    }

    public ILicense LicenseFactory_createConcurrentUserLicense (int productId) throws LicenseException {
        return new ConcurrentUserLicense(productId);
    }

    public ILicense LicenseFactory_createNamedUserLicense (int productId) throws LicenseException {
        return new NamedUserLicense(productId);
    }
}
