/*
 * Holds the user info and optional license data for a session. Managers join the session through
 * addManager. The constructor either fills in a default user or copies the caller's UserInfo, and
 * bUserSetUserInfo records which of these happened.
 */
package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.boi1.IUserSession;
import com.valmeren.co.LicenseInfoCo;
import com.valmeren.co.dom.LicenseInfoCoImpl;
import com.valmeren.exception.BusException;

public class UserSession implements IUserSession {
	
	public void addManager(BusinessObjectManager bom) throws BoiException 
    {
        try
		{
		    // A null manager is reported as a BoiException. A BusException raised while adding is
		    // wrapped the same way.
		    if(bom != null)
		    {
            	Toolkit.getInstance().bomToBdm(bom).addToUserSession(this);
		    }
			else
			{
			    BusException be = new BusException("Cannot add Manager to UserSession, when Manager is null");
			    throw Toolkit.getInstance().createBoiException(be);
			}
        } catch (BusException e)
		{
		    throw Toolkit.getInstance().createBoiException(e);
        }
	}
	public UserSession(IUserInfo userInfo){
		// With no user info, the system "user.name" and an empty password are used, and
		// bUserSetUserInfo stays false.
		if(userInfo == null){
			m_userInfo = new UserInfo();
			userInfo = m_userInfo;

			String username = System.getProperty("user.name");
			String password = "";
			userInfo.setUsername(username);
			userInfo.setPassword(password);
			return;
		}
		
		bUserSetUserInfo = true;
		
		// The argument must be a UserInfo, or the cast throws ClassCastException. The copy keeps
		// later changes by the caller out of this session.
		m_userInfo = new UserInfo((UserInfo)userInfo);
		
	}
	public void enableLicenseOverride(String overrideData){
		
		LicenseInfoCoImpl license = new LicenseInfoCoImpl();
		
		// Uses id 0. Each call to either override method replaces any earlier license info.
		license. setOverrideData(overrideData, 0); 
		
		m_licenseInfo = license;
		
	}
	
	public LicenseInfoCo getLicenseInfo(){
		
		return m_licenseInfo;
		
	}
	
	public void enableLicenseOverrideWithId(String overrideData, int infoId){
		LicenseInfoCoImpl license = new LicenseInfoCoImpl();
		license.setOverrideData(overrideData, infoId);
		m_licenseInfo = license;
	}
		
	public UserInfo getUserInfo(){
		return m_userInfo;
	}
	public String getUserName(){
		return m_userInfo.getUsername();
	}

	// member variables
	private UserInfo m_userInfo;
	/**
	 * Stays null until one of the license override methods is called.
	 */
	private LicenseInfoCo m_licenseInfo;
	public boolean bUserSetUserInfo = false;
	
}
