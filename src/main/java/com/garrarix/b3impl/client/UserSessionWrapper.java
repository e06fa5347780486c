/*
 * Pairs a UserSession with a use counter that starts at zero and changes only through
 * increaseCount and decreaseCount. Both equals and hashCode delegate to the wrapped session, so
 * wrappers around equal sessions act as one key in hash-based collections.
 */
package com.garrarix.b3impl.client;

import com.garrarix.b3impl.boi1.UserSession;

class UserSessionWrapper {

 //Instance variables
 private UserSession m_userSession;
 private int m_count;
 private static java.lang.Class cachedClass;
 
 //Constructors
 UserSessionWrapper(UserSession theUserSession) {
  m_userSession = theUserSession;
  m_count = 0;
 }

 //Methods
 public int hashCode() {
  return m_userSession.hashCode();
 }

 void increaseCount() {     
  java.lang.Class copy;
  // The lock is looked up by name once and cached in the static field, so every instance and both
  // count methods synchronize on the same class object.
  if(cachedClass != null) copy=cachedClass; else cachedClass=copy=classForName("com.garrarix.b3impl.client.UserSessionWrapper");
  synchronized (copy) {
   m_count++;
  }    
 }

 public boolean equals(Object o) {
  if (o instanceof UserSessionWrapper) {
       return m_userSession.equals(((UserSessionWrapper)o).m_userSession);
  }
  return false;
 }

 private static java.lang.Class classForName(java.lang.String cname) {
  try {
   return java.lang.Class.forName(cname);
  }
  catch (ClassNotFoundException e) {
   throw new java.lang.NoClassDefFoundError(e.getMessage());
  }
 }

 UserSession getUserSession() {
  return m_userSession;
 }

 int getCount() {
  return m_count;
 }

 void decreaseCount() {
  java.lang.Class copy;
  if(cachedClass != null) copy=cachedClass; else cachedClass=copy=classForName("com.garrarix.b3impl.client.UserSessionWrapper");
  synchronized (copy) {
   m_count--;
  }    
 }
}
