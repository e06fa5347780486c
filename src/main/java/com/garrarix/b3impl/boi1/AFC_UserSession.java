/*
 * Wraps a UserSession that the two-argument constructor builds from a user name and password. The
 * other methods delegate to it, so they need that constructor; m_us is set nowhere else.
 */
package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.IUserInfo;
import com.valmeren.exception.BusException;

public class AFC_UserSession {
    

     private UserSession m_us;
     private IUserInfo m_iui = null;
    
     
          
    
    //**PUBLIC methodes**//
    
    //adds a manager to the UserSession 
    public void addManager(AFC_BusinessObjectManagerImpl bomi) throws BusException{
       
       bomi.addToUserSession(m_us);
    }
    
    //default Ctor, leaves the userSession unset
    public AFC_UserSession(){
        
    }
    
    //Ctor create new userSession 
    public AFC_UserSession(String username, String password){
        m_iui = new UserInfo();
        m_iui.setPassword(password);
        m_iui.setUsername(username);

        
        // UserSession copies the given UserInfo, so later changes to m_iui do not reach the
        // session.
        m_us = new UserSession(m_iui);
       
    }
    
    public void enableLicenseOverride(String mode){
        m_us.enableLicenseOverride(mode);
    }
    public void enableLicenseOverrideWithId(String password, int processSerial){
        m_us.enableLicenseOverrideWithId(password,processSerial);
    }
    
    //return the Username
    
    public String getUserName(){
    return m_us.getUserName();}
    
    
    }
