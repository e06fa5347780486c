package com.valmeren.services.licensing;

/**
 * Thrown when a license cannot be created at all, for instance because the
 * SLM client is not installed. A license that SLM refuses is no exception: it
 * reports -1 days left and its message tells why.
 */
public class LicenseException extends Exception {

    public LicenseException(String message) {
        super(message);
    }
}
