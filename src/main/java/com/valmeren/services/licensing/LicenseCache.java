package com.valmeren.services.licensing;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Cache of licenses by product id. Expired licenses are removed from the cache.
 */
public class LicenseCache implements LicenseListener {
  
    /**
     * Keyed by Integer product id, so the cache holds at most one license per product.
     */
    private Hashtable m_licenses = new Hashtable();
    
    /**
     * @param license the license to store
     */    
    public void put (ILicense license) {
        // A license stored under an existing product id replaces the old one. The old license is
        // neither released nor unregistered as a listener.
        int productId = license.getProductId ();
        m_licenses.put (new Integer (productId), license);
        // The cache listens so that it can drop the license once it expires.
        license.addLicenseListener (this);
        License.logToB3Logfile("LicenseCache: license " +
                               productId + " stored in cache");
    }
   
    /**
     * Returns the cached license, or creates a new server license if none is cached.
     *
     * @param productId the product id
     * @param userName  passed to the new server license
     * @return the license, or null if it could not be created
     */    
    public ILicense get (int productId, String userName) {
        ILicense license = (ILicense) m_licenses.get (new Integer (productId));
        if (license == null) {
            try {
                License.logToB3Logfile("LicenseCache: license " +
                                       productId + " not found in cache" +
                                       ", create new license");
                // userName is passed as the connector name of the new server license.
                license = LicenseFactory.createServerLicense (productId, userName);
                License.logToB3Logfile("LicenseCache: " + license.getMessage());
                put (license);
            }
            catch (LicenseException ex) {
                License.logToB3Logfile("LicenseCache: license " +
                                       productId + " could not be created" +
                                       ", exception: " + ex.toString());
            }
        }
        else {
            License.logToB3Logfile("LicenseCache: license " +
                                   productId + " retrieved from cache");
        }
        // Returns null when creation failed. Nothing is cached then, so the next call tries again.
        return license;
    }

    /**
     * @return true for a license that exists and was not refused (a refused one has days left -1)
     */
    public boolean isValid (ILicense license) {
        return license != null && license.getDaysLeft () >= 0;
    }

    public LicenseCache () {
        super ();
        License.logToB3Logfile("LicenseCache: constructor");
    }
    
    public void licenseChanged (LicenseEvent lev) {
        ILicense l = lev.getLicense ();
        License.logToB3Logfile("LicenseCache: received licenseChanged event for" +
                               " product ID " + l.getProductId () +
                               ", message: " + lev.getMessage ());
        // Only expiry removes a license. Licenses with confirm errors or warnings stay cached.
        if (lev.getReason () == LicenseEvent.REASON_EXPIRED) {
            l.removeLicenseListener (this);
            int productId = l.getProductId ();
            m_licenses.remove (new Integer (productId));
            License.logToB3Logfile("LicenseCache: license " +
                                   productId + " removed from cache");
        }
    }
    
    /**
     * With freeLicense false the licenses are only forgotten. With true each one is also released,
     * which stops its confirm timer.
     */
    public void clear (boolean freeLicense) {
        for (Enumeration e = m_licenses.elements(); e.hasMoreElements();) {
            ILicense l = (ILicense) e.nextElement();
            l.removeLicenseListener (this);
            if (freeLicense) {
                l.release ();
            }
        }
        m_licenses.clear ();
        License.logToB3Logfile("LicenseCache: cleared");
    }
}
