package com.valmeren.co;

public interface LicenseInfoCo extends CommunicationObject {

	public static final String LICENSEINFO_TAG = "lic-inf";

	public static final String DATA_TAG = "data";

	public static final int PROTOCOLVERSION = 3;

	/**
	 * Checks the license key held by this CO.
	 */
	public boolean checkKey();

	public void setOverrideData(String override, int limit);

	public void setLicenseData(String licData);

}
