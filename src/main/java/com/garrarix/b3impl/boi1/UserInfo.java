/*
 * Adapts a UserInfoCo to IUserInfo and reads and writes the name and password through it. The
 * wrapped object is exposed by getInternalObject.
 */
package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.IUserInfo;
import com.valmeren.co.UserInfoCo;
import com.valmeren.co.dom.UserInfoCoImpl;

public class UserInfo implements IUserInfo {

	
	public void setPassword(String password){
		
		m_impl.setPassword(password,false);
	}

	public void setUsername(String username){
			
		m_impl.setUsername(username,false);
	}

	
	public String getUsername(){
		
		return m_impl.getUsername(false);

	}
	
	protected UserInfo(){
		
		m_impl = new UserInfoCoImpl();
	}
	
	/**
	 * Builds a new UserInfoCoImpl and copies the name and password into it, so the copy does not
	 * share the source's object.
	 */
	public UserInfo(UserInfo user){
		UserInfoCo cp = user.getInternalObject();
		m_impl = new UserInfoCoImpl();
		m_impl.setPassword(cp.getPassword(),true);
		m_impl.setUsername(cp.getUsername(true),true);
	}
	
	
	
	
	
	

	public UserInfo(UserInfoCoImpl infoImpl){
		
		
		// The given object is held as is, not copied.
		m_impl = infoImpl;

	}
	
	
	
	public UserInfoCo getInternalObject(){
		
		return m_impl;
	}

	
	
	
	
	UserInfoCo m_impl;
	

}
