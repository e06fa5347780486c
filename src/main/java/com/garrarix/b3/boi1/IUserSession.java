/*
 * Session of one user, to which business object managers are added and license overrides are
 * enabled.
 */
package com.garrarix.b3.boi1;

public interface IUserSession {

    public void addManager(BusinessObjectManager manager) throws BoiException;
    public void enableLicenseOverride(String appLicenseNR);
    public void enableLicenseOverrideWithId(String appLicenseNR, int uid);
    public String getUserName();
}
