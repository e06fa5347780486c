package com.valmeren.services.licensing;

/**
 * Receives the events a license sends when its state changes.
 *
 * @see LicenseEvent
 * @see ILicense#addLicenseListener(LicenseListener listener)
 */
public interface LicenseListener {

    /**
     * Called when a license expired, was extended, nears its expiry or could
     * not be confirmed.
     *
     * @param event the event, telling the reason and the license's message
     */
    public void licenseChanged(LicenseEvent event);
}
