package com.valmeren.baanC;

/**
 *  Raised when the interface to the BaanVM (JVMI for BaanERP) cannot be located or instantiated.
 */
public class BaanVMNotInstalledException extends Exception
{
    /**
     * @param message the reason
     */
    public BaanVMNotInstalledException(String message)
    {
        super(message);
    }
}
