package com.valmeren.co;

/**
 * Carries the content licence of a business document.
 */
public interface ContentInfoCo extends CommunicationObject {

	public static final String CONTENTINFO_TAG = "cont-inf";

	/**
	 * Checks that the content licence can be obtained.
	 */
	public boolean checkLicenseId();

	public void setContentData(String data);

}
