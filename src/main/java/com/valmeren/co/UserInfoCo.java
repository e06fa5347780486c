package com.valmeren.co;

/**
 * The user on whose behalf a business document is sent. Name and password travel encrypted; the
 * boolean arguments tell whether a value is given or wanted in that encrypted form.
 */
public interface UserInfoCo extends CommunicationObject {

	public static final String USERINFO_TAG = "user-info";

	public String getUsername(boolean encrypted);

	public void setUsername(String username, boolean encrypted);

	/**
	 * @return the password in its encrypted form.
	 */
	public String getPassword();

	public void setPassword(String password, boolean encrypted);

}
