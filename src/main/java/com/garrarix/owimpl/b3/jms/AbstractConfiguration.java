/*
 * Looks up named objects in a JNDI directory and checks their type. getDirectoryObject gets a
 * fresh context from getDirectoryContext, looks up the name, compares the result's class with the
 * expected type, and closes the context on every path. Where the caller gives no context factory
 * or provider URL, getDirectoryContext takes defaults from the bus adapter's LDAP directory
 * settings. Those settings are read from BusProperties only once and kept in the static fields.
 */
package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.util.ILoggers;
import com.garrarix.owimpl.b3.jms.util.Logger;
import com.valmeren.services.runtime.BusProperties;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

// Contains the code that is common between various configuration object.
abstract class AbstractConfiguration
{
   /**
    * The class object is resolved through loadClass and cached in abstractConfigurationClass. If
    * the name cannot be found, class initialisation fails with NoClassDefFoundError.
    */
   private static final Logger LOG =
      new Logger(AbstractConfiguration.abstractConfigurationClass ==
                 null ? (AbstractConfiguration.abstractConfigurationClass = loadClass("com.garrarix.owimpl.b3.jms.AbstractConfiguration")) : AbstractConfiguration.abstractConfigurationClass);
	
   /**
    * This flag is set only after the LDAP flag and default URL below have been written, so later
    * calls reuse those values without reading BusProperties again.
    */
   private static boolean s_adapterDirectoryServiceExamined = false;
   private static boolean s_adapterDirectoryServiceIsLdap   = false;
   /**
    * This stays null unless the adapter's directory class is the LDAP one.
    */
   private static String  s_defaultProviderUrl              = null;

   AbstractConfiguration()
   {
      LOG.enterCreate("()");
      LOG.exitCreate("()");
   }

   //////////////////////////////////////////////////////////////////////////////
   // Directory Logic
   //////////////////////////////////////////////////////////////////////////////

   // Attempts to retrieve the object with the given name from the given JNDI
   // directory, and checks that the retrieved object is of the given type.
   Object getDirectoryObject(String contextFactory,
                             String providerUrl,
                             String name,
                             Class rootClass)
      throws NamingException, UnexpectedClassException
   {
      LOG.enter("getDirectoryObject(String,String,String,Class)");
      LOG.message("Attempting to retrieve object of type " +
                  rootClass +
                  " from JNDI (contextFactory=" +
                  contextFactory +
                  ", providerUrl=" +
                  providerUrl  +
                  ", name=" +
                  name  +
                  ")");

      // A null name returns null before any context is created, so nothing needs closing.
      if (name == null)
      {
         LOG.exit("getDirectoryObject(String,String,String,Class)1");
         return null;
      }

      // The context is obtained outside the try, so if creating it throws there is no context to
      // close.
      Context directoryContext = getDirectoryContext(contextFactory, providerUrl);
      try
      {
         Object foundObject;
         ILoggers.CTX.enter("lookup(String)");
         // A failed lookup throws NamingException to the caller, and the finally block still
         // closes the context.
         foundObject = directoryContext.lookup(name);
         ILoggers.CTX.exit("lookup(String)");

         Class expectedAncestor = rootClass;
         Class foundObjectClass = foundObject.getClass();
         LOG.message("Found object of type " + foundObjectClass.getName());
         // isAssignableFrom also accepts subclasses and implementing classes. For example, with
         // rootClass set to an interface, any object whose class implements that interface passes.
         boolean found            = expectedAncestor.isAssignableFrom(foundObjectClass);
         if (found)
         {
            LOG.exit("getDirectoryObject(String,String,String,Class)2");
            return foundObject;
         }

         LOG.exit("getDirectoryObject(String,String,String,Class)3");
         // The type mismatch is reported after the exit trace, and the finally block closes the
         // context before the exception leaves the method.
         throw new UnexpectedClassException("While retrieving object with name " +
                                            name +
                                            " from directory with context factory " +
                                            contextFactory +
                                            " and URL " +
                                            providerUrl +
                                            ": found object with class " +
                                            foundObjectClass.getName() +
                                            ", but was expecting object of type " +
                                            rootClass);
      }
      finally
      {
         ILoggers.CTX.enter("close()");
         directoryContext.close();
         ILoggers.CTX.exit("close()");
      }
   }

   // Returns the default JNDI context for the directory service that is known
   // to the bus adapter. If the bus adapter is not using any directory
   // service, a context is returned that is associated with default
   // java.naming.factory.initial and java.naming.provider.url properties.
   Context getDirectoryContext(String contextFactory,
                               String providerUrl)
      throws NamingException
   {
      LOG.enter("getDirectoryContext(String,String)");
      // Defaults are filled in only when the adapter uses the LDAP directory; otherwise a null
      // argument stays null.
      if (contextFactory == null &&
          adapterDirectoryServiceIsLdap())
      {
         // Use a default JNDI property value.
         contextFactory = "com.sun.jndi.ldap.LdapCtxFactory";
      }

      if (providerUrl == null &&
          adapterDirectoryServiceIsLdap())
      {
         // Use a default JNDI property value.
         providerUrl = s_defaultProviderUrl;
      }

      LOG.traceMessage("Attemting to get an initial JNDI context (contextFactory=" +
                       contextFactory +
                       ", providerUrl=" +
                       providerUrl +
                       ").");
      InitialContext initialContext;
      // When both values are null, the no-argument constructor is used, so the standard JNDI
      // environment sources (system properties and jndi.properties) decide the factory and URL.
      if (contextFactory == null &&
          providerUrl == null)
      {
         ILoggers.INIT_CTX.enterCreate("()");
         initialContext = new InitialContext();
         ILoggers.INIT_CTX.exitCreate("()");
      }
      else
      {
         // Properties rejects null values; leave unset ones to the defaults.
         Properties contextProperties = new Properties();
         if (contextFactory != null)
         {
            contextProperties.put("java.naming.factory.initial", contextFactory);
         }
         if (providerUrl != null)
         {
            contextProperties.put("java.naming.provider.url",    providerUrl);
         }

         ILoggers.INIT_CTX.enterCreate("(Properties)");
         initialContext = new InitialContext(contextProperties);
         ILoggers.INIT_CTX.exitCreate("(Properties)");
      }
      LOG.traceMessage("Got JNDI context of type " +
                       initialContext.getClass().getName() +
                       " (" +
                       initialContext +
                       ")");
      // The caller owns the returned context and must close it, as getDirectoryObject does in its
      // finally block.
      Context result = initialContext;

      LOG.exit("getDirectoryContext(String,String)");
      return result;
   }

   //////////////////////////////////////////////////////////////////////////////
   // Private Logic
   //////////////////////////////////////////////////////////////////////////////

   private static void examineAdapterDirectoryService()
   {
      LOG.enter("examineAdapterDirectoryServer()");
      // After the first examination, every later call returns here.
      if (s_adapterDirectoryServiceExamined)
      {
         LOG.exit("examineAdapterDirectoryServer()1");
         return;
      }

      String directoryClassName = BusProperties.getProperty("bus.services.directory.Directory");
      LOG.traceMessage("Bus property bus.services.directory.Directory='" + directoryClassName + "'");
      // Only an exact match of the class name counts as LDAP. A missing property gives null, which
      // equals() treats as not LDAP.
      if ("com.valmeren.services.directory.ldap.LDAPDirectory".equals(directoryClassName))
      {
         s_adapterDirectoryServiceIsLdap = true;

         String directoryUrl  = BusProperties.getProperty("bus.services.directory.ServerURL");
         String directoryRoot = BusProperties.getProperty("bus.services.directory.Root");
         s_defaultProviderUrl = directoryUrl + "/cn=jms," + directoryRoot;
      }

      // The flag is set even when the directory is not LDAP, so that negative result is cached
      // too.
      s_adapterDirectoryServiceExamined = true;
      LOG.exit("examineAdapterDirectoryServer()2");
   }

   private static boolean adapterDirectoryServiceIsLdap()
   {
      LOG.enter("adapterDirectoryServiceIsLdap()");
      // Each call goes through examineAdapterDirectoryService, but only the first call reads
      // BusProperties.
      examineAdapterDirectoryService();
      LOG.exit("adapterDirectoryServiceIsLdap()");
      return s_adapterDirectoryServiceIsLdap;
   }
	
	/**
	 * This holds the Class object for LOG's initialiser after the first load.
	 */
	static Class abstractConfigurationClass;
	static Class loadClass (String argClassName)
	{
	    try
	    {
	        return Class.forName (argClassName);
	    }
	    catch (ClassNotFoundException e)
	    {
	        // ClassNotFoundException is rethrown as an Error, so the static field initialisers
	        // that call this method need no checked-exception handling.
	        throw new NoClassDefFoundError (e.getMessage ());
	    }
	}
}
