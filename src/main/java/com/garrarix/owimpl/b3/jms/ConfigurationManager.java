package com.garrarix.owimpl.b3.jms;

import com.garrarix.owimpl.b3.jms.uri.parser.ParseException;
import com.garrarix.owimpl.b3.jms.util.Logger;
import com.valmeren.connection.Message;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.Queue;

// Retrieves and keeps references to JMS configurations.
final class ConfigurationManager
{
   /**
    * The Class object is cached in configurationManagerClass on first use, and a missing class
    * surfaces as NoClassDefFoundError.
    */
   private static final Logger LOG =
      new Logger(ConfigurationManager.configurationManagerClass ==
                 null ? (ConfigurationManager.configurationManagerClass = loadClass("com.garrarix.owimpl.b3.jms.ConfigurationManager")) : ConfigurationManager.configurationManagerClass);

   // Holds a ReplyDestination object for each object that can use it as a
   // reply destination.
   //
   // Key: String (sender GUID)
   // Value: ReplyDestinationReference
   private static final Hashtable s_replyDestinations = new Hashtable();

   //////////////////////////////////////////////////////////////////////////////
   // Factory Logic
   //////////////////////////////////////////////////////////////////////////////

   // Creates a configuration from the bus adapter's configuration file, using
   // the specified Connection Point.
   static ConfigurationManager getConfigurationManager(ConnectionPoint connectionPoint)
      throws MalformedURIException, ParseException
   {
      LOG.enter("getConfigurationManager(ConnectionPoint)");
      ConfigurationManager result = new ConfigurationManager(connectionPoint);
      LOG.exit("getConfigurationManager(ConnectionPoint)");
      return result;
   }

   // Creates a configuration from the bus adapter's configuration file.
   // If the given bus component does not have an associated JMS URL, a
   // configuration is not created and (null) is returned.
   static ConfigurationManager getConfigurationManager(BusComponent busComponent)
      throws MalformedURIException, ParseException
   {
      LOG.enter("getConfigurationManager(BusComponent)");
      // A component without a "jms" connection point gives null instead of an exception. The
      // ConnectionPoint overload has no such check.
      ConnectionPoint connectionPoint = getJmsConnectionPoint(busComponent);
      if (connectionPoint == null)
      {
         LOG.exit("getConfigurationManager(BusComponent)1");
         return null;
      }

      ConfigurationManager result = new ConfigurationManager(connectionPoint);
      LOG.exit("getConfigurationManager(BusComponent)2");
      return result;
   }

   /**
    * This returns null when the component has no "jms" connection point.
    */
   private static URI getJmsUri(BusComponent busComponent)
      throws MalformedURIException
   {
      LOG.enter("getJmsUri(BusComponent)");
      ConnectionPoint connectionPoint = getJmsConnectionPoint(busComponent);
      if (connectionPoint == null)
      {
         LOG.exit("getJmsUri(BusComponent)1");
         return null;
      }

      URI result = connectionPoint.getURI();
      LOG.exit("getJmsUri(BusComponent)2");
      return result;
   }

   // Returns the preferred connection point if it uses the "jms" protocol,
   // otherwise the first "jms" connection point, or null if there is none.
   private static ConnectionPoint getJmsConnectionPoint(BusComponent busComponent)
      throws MalformedURIException
   {
      LOG.enter("getJmsConnectionPoint(BusComponent)");
      ConnectionPoint connectionPoint = busComponent.getPreferredConnection();
      // The condition tests the current candidate, starting with the preferred connection point,
      // and the update step fetches the next one. A preferred point that is null or not "jms"
      // sends the search through all connection points in order. getURI can throw
      // MalformedURIException for the preferred point or for any listed point.
      for(Enumeration connectionPoints = busComponent.getConnectionPoints();
          connectionPoint == null ||
          !connectionPoint.getURI().getProtocol().equals("jms");
          connectionPoint = (ConnectionPoint)connectionPoints.nextElement())
      {
         // This check runs in the body, before the update step calls nextElement, so the
         // enumeration is never read past its end. When no points remain, the result is null.
         if (!connectionPoints.hasMoreElements())
         {
           LOG.message("Could not find a Connection Point.");
           LOG.exit("getJmsConnectionPoint(BusComponent)2");
           return null;
         }
      }

      LOG.message("Retrieved Connection Point: " +
                  connectionPoint +
                  "\n");

      LOG.exit("getJmsConnectionPoint(BusComponent)1");
      return connectionPoint;
   }

   //////////////////////////////////////////////////////////////////////////////
   // Construction Logic
   //////////////////////////////////////////////////////////////////////////////

   // The GetConfiguration object can be used for both retrieving messages
   // from the JMS bus and for sending reply messages.
   private final GetConfiguration m_getConfiguration;

   private ConfigurationManager(ConnectionPoint connectionPoint)
      throws MalformedURIException, ParseException
   {
      LOG.enterCreate("(ConnectionPoint)");
      m_getConfiguration = new GetConfiguration(connectionPoint);
      LOG.exitCreate("(ConnectionPoint)");
   }

   //////////////////////////////////////////////////////////////////////////////
   // Reply Logic
   //////////////////////////////////////////////////////////////////////////////

   // Holds a ReplyDestination that is shared by the users of one sender GUID,
   // together with the number of users that currently refer to it.
   private static class ReplyDestinationReference
   {
      /**
       * The nested class keeps its own logger, with its Class object cached in
       * replyDestinationReferenceClass on first use.
       */
      private static final Logger LOG =
         new Logger(replyDestinationReferenceClass ==
                    null ? (replyDestinationReferenceClass = ConfigurationManager.loadClass("com.garrarix.owimpl.b3.jms.ConfigurationManager$ReplyDestinationReference")) : replyDestinationReferenceClass);

      private final ReplyDestination m_replyDestination;

      // # of users that are referring to the same ReplyDestination object.
      private int m_referenceCount = 1;

      /**
       * The count starts at 1 for the caller that creates the entry.
       */
      ReplyDestinationReference(ReplyDestination replyDestination)
      {
         LOG.enterCreate("(ReplyDestination)");
         m_replyDestination = replyDestination;
         LOG.exitCreate("(ReplyDestination)");
      }

      // Indicates that the specified sender can handle requests that need a
      // reply destination. An exception is thrown if the specified reply
      // destination differs from the reply destination that has been
      // indicated for the same sender GUID.
      static void addReference(String senderGUID,
                               Queue replyQueue,
                               GetConfiguration getConfiguration)
         throws ConfigurationException
      {
         LOG.enter("addReference(String,Queue,GetConfiguration)");
         // The lookup and the insert or increment happen under one lock. Two first callers with
         // the same GUID therefore cannot both create an entry.
         synchronized (s_replyDestinations)
         {
            // A new destination is built on every call, even when an entry exists. In that case it
            // is only used for comparison, and the first stored destination is kept.
            ReplyDestination replyDestination = new ReplyDestination(replyQueue,
                                                                                        getConfiguration);
            ReplyDestinationReference replyDestinationReference =
               (ReplyDestinationReference)s_replyDestinations.get(senderGUID);
            // If checkThatItEquals throws, the reference count is not incremented.
            if (replyDestinationReference != null)
            {
               // Ensure that the new ReplyDestination is compatible with the old
               // one. One sender can only be associated with at most one
               // reply destination.
               replyDestinationReference.m_replyDestination.
                  checkThatItEquals(replyDestination);

               // Increment the reference count.
               replyDestinationReference.m_referenceCount += 1;
            }
            else
            {
               replyDestinationReference =
                  new ReplyDestinationReference(replyDestination);
               s_replyDestinations.put(senderGUID, replyDestinationReference);
            }
         }
         LOG.exit("addReference(String,Queue,GetConfiguration)");
      }

      /**
       * Each successful addReference must be balanced by exactly one call here. An extra call for
       * a GUID whose entry is already gone throws IllegalStateException.
       */
      static ReplyDestination removeReference(String senderGUID)
      {
         LOG.enter("removeReference(String)");
         synchronized (s_replyDestinations)
         {
            ReplyDestinationReference result =
               (ReplyDestinationReference)s_replyDestinations.get(senderGUID);
            if (result == null)
            {
               LOG.exit("removeReference(String)1");
               throw new IllegalStateException("Sender GUID " + senderGUID +
                                               " is not known; internal state is probably corrupt.");
            }
            result.m_referenceCount -= 1;
            // The entry is dropped at zero, so a later addReference for the same GUID starts a new
            // entry and accepts a different queue.
            if (result.m_referenceCount <= 0)
            {
               s_replyDestinations.remove(senderGUID);
            }
            LOG.exit("removeReference(String)2");
            // The destination is returned whether or not other users still hold it.
            return result.m_replyDestination;
         }
      }
   }

   // Indicates that the specified sender can handle requests that need a
   // reply destination. An exception is thrown if the specified reply
   // destination differs from the reply destination that has been indicated
   // for the same sender GUID.
   static void addReplyDestination(String senderGUID,
                                   Queue replyQueue,
                                   GetConfiguration getConfiguration)
      throws ConfigurationException
   {
      LOG.enter("addReplyDestination(String)");
      ReplyDestinationReference.addReference(senderGUID,
                                             replyQueue,
                                             getConfiguration);
      LOG.exit("addReplyDestination(String)1");
   }

   // Indicates that the sender with the given sender GUID no longer needs to
   // be associated with a reply destination.
   static ReplyDestination removeReplyDestination(String senderGUID)
   {
      LOG.enter("removeReplyDestination(String)");
      ReplyDestination result =
         ReplyDestinationReference.removeReference(senderGUID);
      LOG.exit("removeReplyDestination(String)1");
      return result;
   }

   //////////////////////////////////////////////////////////////////////////////
   // Interrogation Logic
   //////////////////////////////////////////////////////////////////////////////

   GetConfiguration getGetConfiguration()
   {
      LOG.enter("getGetConfiguration()");
      LOG.exit("getGetConfiguration()");
      return m_getConfiguration;
   }

   // Returns a PutConfiguration that is initialized based on the given message.
   PutConfiguration getPutConfiguration(Message busMessage)
      throws MalformedURIException, ParseException
   {
      LOG.enter("getPutConfiguration(Message)");
      // A URI set on the message takes precedence. Otherwise the receiver's "jms" connection point
      // is used, and if both are absent no PutConfiguration is built and null is returned.
      URI uri = busMessage.getURI();
      if (uri == null)
      {
         BusComponent receiver = busMessage.getReceiver();
         if (receiver != null)
         {
            uri = getJmsUri(receiver);
         }
      }

      if (uri == null)
      {
         LOG.exit("getPutConfiguration(Message)1");
         return null;
      }
      // The put side shares this manager's GetConfiguration.
      PutConfiguration result = new PutConfiguration(uri,
                                                     getGetConfiguration());
      LOG.exit("getPutConfiguration(Message)2");
      return result;
   }
	
	static Class configurationManagerClass;
	static Class replyDestinationReferenceClass;
	static Class loadClass (String argClassName)
	{
	    try
	    {
	        return Class.forName (argClassName);
	    }
	    catch (ClassNotFoundException e)
	    {
	        throw new NoClassDefFoundError (e.getMessage ());
	    }
	}
}
