package com.valmeren.co.dom;

import com.valmeren.co.UserInfoCo;
import com.valmeren.services.security.BlockEncryption;

/**
 * An implementation of a {@link UserInfoCo}: the children <code>user</code> and
 * <code>password</code> hold the values in their encrypted form.
 *
 * @see BlockEncryption
 */
public class UserInfoCoImpl extends CommunicationObjectImpl implements UserInfoCo
{
	private static final String USER_TAG = "user";
	private static final String PASSWORD_TAG = "password";

	private static final String h_key = "USERINFO_KEY_PLACEHOLDER";

	/**
	 * Constructor.
	 */
	public UserInfoCoImpl()
	{
		super(USERINFO_TAG);
	}

	public String getUsername(boolean p_encrypted)
	{
		return getValue(USER_TAG, p_encrypted);
	}

	public void setUsername(String p_username, boolean p_encrypted)
	{
		setValue(USER_TAG, p_username, p_encrypted);
	}

	public String getPassword()
	{
		return getPassword(true);
	}

	public String getPassword(boolean p_encrypted)
	{
		return getValue(PASSWORD_TAG, p_encrypted);
	}

	public void setPassword(String p_password, boolean p_encrypted)
	{
		setValue(PASSWORD_TAG, p_password, p_encrypted);
	}

	/**
	 * A value that was given as encrypted but cannot be decrypted is returned as it is.
	 */
	private String getValue(String p_tag, boolean p_encrypted)
	{
		String l_value = element2String(childElement(p_tag));
		if (l_value == null || p_encrypted)
			return l_value;
		try
		{
			return BlockEncryption.DecryptToString(l_value, h_key);
		}
		catch (RuntimeException e)
		{
			return l_value;
		}
	}

	private void setValue(String p_tag, String p_value, boolean p_encrypted)
	{
		if (p_value != null && !p_encrypted)
			p_value = BlockEncryption.Encrypt(p_value, h_key);
		setChildText(p_tag, p_value);
	}
}
