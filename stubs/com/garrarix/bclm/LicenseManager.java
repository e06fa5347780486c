// Stand-in for the client library of the Software License Manager (SLM), com.garrarix.bclm.LicenseManager.
// No licence server can be reached from here, so this stand-in answers every request with a refusal:
// the licences it hands out are never valid (a non-zero state, -1 days left). No setting, date or
// call makes it grant a licence.
package com.garrarix.bclm;

/**
 * The calls of the SLM client. Initialize succeeds, so licences are requested (and refused) rather
 * than taken from an offline cache.
 */
public class LicenseManager {

    private LicenseManager() {
    }

    /**
     * @return 0: the (stand-in) client is ready
     */
    public static int Initialize(String application) {
        return 0;
    }

    /**
     * @return a refused licence: state "Out of licenses for product", -1 days left
     */
    public static License RequestLicense(int productId, String userName, String hostName) {
        return new License("", License.DEFAULT_CONFIRM_TIME, -1, 0, License.STATE_REFUSED);
    }

    /**
     * The licence stays, or becomes, refused.
     */
    public static void ConfirmLicense(License license) {
        license.refuse();
    }

    /**
     * Nothing is held, so nothing is handed back; the state is left as it is.
     */
    public static void ReleaseLicense(License license) {
    }
}
