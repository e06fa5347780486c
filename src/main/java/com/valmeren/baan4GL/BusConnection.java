package com.valmeren.baan4GL;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Node;
import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.valmeren.baanC.BaanVMNotInstalledException;
import com.valmeren.baanC.BucketUtils;
import com.valmeren.connection.Middleware;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.DOMWriter;
import com.valmeren.xml.util.NiceDOMWriter;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Main interface for all bus-queue oriented functions.
 */
public class BusConnection
{
   static final boolean PRINT_DEBUG_INFO = false;
   static final String ERROR_DOC_NAME = "Error";
   static final String COMPONENT_NAME_TAG = "ComponentName";
   static final String ERROR_MESSAGE_TAG = "Message";

   static final String START_CONNECTION_FAILURE = "start_failed";
   static final String DIRSVC_FAILURE = "dirsvc_failed";

   /**
    * Maps a component name to its open Middleware. startConnection refuses a name already present,
    * and stopConnection removes it.
    */
   static Dictionary s_middlewareConnections = new Hashtable();

   static IBaanVM s_iBaanVm = null;
   static boolean s_initialized = false;

   /**
    * Locates the IBaanVM interface. Only the first successful call to this method does the actual work.
    *
    * @exception com.valmeren.services.directory.DirectoryException When the IBaanVM interface cannot be located.
    */
   public static void initialize() throws DirectoryException
   {
      // Each Log.MASK bit enables one group of trace messages: 0x1000 here, 0x80000 for the
      // location service and 0x100 for connections.
      if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION )
      {
         Log.message("Initializing busconnection");
      }

      // Once set, later calls only log. A failed lookup leaves the flag false, so the next call
      // tries the lookup again.
      if(!s_initialized)
      {
         // we have to have got an IBaanVM interface before we can continue.
         if(s_iBaanVm==null)
         {
            try
            {
               s_iBaanVm = BucketUtils.getBaanVMInterface();
            }
            catch(BaanVMNotInstalledException exception)
            {
               if(
                        (Log.MASK&Log.CONNECTION)==Log.CONNECTION
               )
               {
                  Log.message("Busconnection.initialize: Unable to locate IBaanVM interface, please check BaanERP installation!");
               }
               // Reported as DirectoryException so that callers handle it along with directory
               // failures.
               throw new DirectoryException(exception.getMessage());
            }
         }

         // now we have everything we need
         s_initialized=true;

         if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION )
         {
            Log.message("First-time initialization of the BusConnection succeeded");
         }
      }

			if ((Log.MASK & Log.CONNECTION) == Log.CONNECTION )
			{
				Log.message("Initialized BusConnection");
			}
   }

   /**
    *  Sets the value of the given bus property.
    *
    *  @see BusProperties#getProperties()
    */
   public static void setSystemProperty(String a_key, String a_value)
   {
      BusProperties.getProperties().put(a_key, a_value);
   }

   /**
    *  Builds an error document with an inner element Error having a sub-element ComponentName and Message.
    */
   private static Document createErrorDocument(String a_componentName, String a_message) {
      // Builds <Error><ComponentName>name</ComponentName><Message>text</Message></Error>.
      Document retval = new DocumentImpl();
      Node errorNode = retval.createElement(ERROR_DOC_NAME);
      retval.appendChild(errorNode);

      Node node =  retval.createElement(COMPONENT_NAME_TAG);
      Node textNode = retval.createTextNode(a_componentName);
      node.appendChild(textNode);
      errorNode.appendChild(node);

      node = retval.createElement(ERROR_MESSAGE_TAG);
      textNode = retval.createTextNode(a_message);
      node.appendChild(textNode);
      errorNode.appendChild(node);
      return retval;
   }

   /**
    * Retrieves all buscomponent definitions with the given category and puts them on the Baan VM queue.
    *
    * @param a_category  The category to be retrieved, pass null or the empty string to retrieve all.
    * @param a_busDoneQueueId The queue on which to put the components and the end-message.
    */

   public static void initialize4GLLocationService(String a_category, int a_busDoneQueueId)
   {
        // Reply protocol on a_busDoneQueueId: one "add" bucket per matching component, then one
        // "lastEntry" bucket. Instead, a single "failed" bucket is sent when the directory returns
        // null or anything throws.
        if(
                (Log.MASK&Log.DIRECTORY)==Log.DIRECTORY
        )
        {
            Log.message("initialize4GLLocationService("+a_category+", "+a_busDoneQueueId+") invocation");
        }

        try
        {
            BusConnection.initialize();
            DirectoryServiceProvider directoryServiceProvider = new DirectoryServiceProvider();
            Directory directoryService = directoryServiceProvider.getDirectoryService();

            if(
                            (Log.MASK&Log.DIRECTORY)==Log.DIRECTORY
            )
            {
                Log.message("initialize4GLLocationService: Retrieving list of objects in the directory service");
            }
            // Retrieves all components; the ones with category a_category are selected below.
            //
            // If there are none, so be it.
            // If there are, put them all onto the Baan VM queue.
            Enumeration allComponentEnum = directoryService.findAllBusComponents(2000);

            // Only a null result gets the "failed" bucket. An empty enumeration sends just the
            // "lastEntry" bucket.
            if(allComponentEnum==null)
            {
                // there were no components in the Directory Service
                IBucket bucket = s_iBaanVm.createBucket("No objects present in Directory Service","failed");
                if((Log.MASK&Log.DIRECTORY)==Log.DIRECTORY)
                {
                    Log.message("initialize4GLLocationService: No objects retrieved from the directory service");
                }
                // PUT the failure bucket onto the queue provided
                int returnCode = s_iBaanVm.putBucket(a_busDoneQueueId,bucket);
                if(returnCode<0)
                {
                    Log.message("Failed to put bucket: " + bucket);
                }
                return;
            } // if
            else
            {
                // There are one or more objects in the Directory Service, who match the required
                // selection criterion.
                while(allComponentEnum.hasMoreElements())
                {
                    BusComponent tmpComponent = (BusComponent)allComponentEnum.nextElement();
                    Enumeration categoriesEnum = null;
                    try
                    {
                        categoriesEnum = tmpComponent.getCategories();
                    }
                    catch(AttributeNotSpecifiedException exception)
                    {
                        // this is not fatal - the component is treated as having no categories
                    }

                    // First, verify that the BusComponent falls in the correct category. If so,
                    // continue, otherwise jump to the next item
                    if(a_category!=null)
                    {
                        // Category should be equal to a_category for this object to do anything
                        boolean categoryFound = false;

                        // Both null and "" turn the filter off. Otherwise the component must list
                        // the category, compared ignoring case, and a component without categories
                        // is skipped.
                        if(!a_category.equals(""))
                        {
                            if (categoriesEnum != null)
                            {
                                while (categoriesEnum.hasMoreElements())
                                {
                                    String tmpCategoryName =  (String)categoriesEnum.nextElement();
                                    if ( tmpCategoryName.equalsIgnoreCase( a_category ) )
                                    {
                                        categoryFound = true;
                                        break;
                                    } // if
                                } //while
                            } //if
                            if (categoryFound == false)
                            {
                                // skip this component
                                continue;
                            } // if
                        }
                    } // if
                    // This componentname should be part of the return list and sent back to the VM
                    // in the bus-Queue.
                    String componentXML = new DOMWriter(tmpComponent.toDOM()).toString() ;
                    // The bucket content is the component's DOM serialized by DOMWriter, tagged
                    // "add".
                    IBucket bucket = s_iBaanVm.createBucket(componentXML,"add");
                    // PUT ALLTHIS in a bucket, and send it to the bshell queue
                    int returnCode = s_iBaanVm.putBucket(a_busDoneQueueId,bucket);
                    if(returnCode<0)
                    {
                        //  failed to put bucket
                        Log.message("Failed to put bucket");
                        // The scan stops at the first failed put, and no "lastEntry" bucket
                        // follows.
                        return;
                    }
                } //while
                // Now put a bucket with lastEntry in it on the BShellQueue
                if ((Log.MASK & Log.DIRECTORY ) == Log.DIRECTORY )
                {
                    Log.message("initialize4GLLocationService: all buscomponents returned, informing other party");
                }
                // Only the "lastEntry" tag marks the end of the list.
                IBucket bucket = s_iBaanVm.createBucket("Some content","lastEntry");
                int returnCode = s_iBaanVm.putBucket(a_busDoneQueueId,bucket);
                if(returnCode<0)
                {
                    Log.message("Failed to put last bucket");
                    return;
                }
            } // else
        } // try
        catch(Throwable t)
        {
            // This also covers failures in initialize() and in the directory lookup. The bucket
            // content is the Throwable's toString().
            Log.message("Failed to initialize directory: "+t);
            if(s_iBaanVm==null) return; // without the Baan VM there is no queue to tell
            IBucket bucket = s_iBaanVm.createBucket(t+"","failed");
            int returnCode = s_iBaanVm.putBucket(a_busDoneQueueId,bucket);
            if(returnCode<0)
            {
                Log.message("Failed to post exception-bucket with exception: "+t);
            }
        } // catch

        if(
                (Log.MASK&Log.DIRECTORY)==Log.DIRECTORY
        )
        {
            Log.message("initialize4GLLocationService("+a_category+", "+a_busDoneQueueId+") ready");
        }
   }

   /**
    * Retrieves the definition of the buscomponent with the given name, starts a connection to it,
    * creates a BusListenerImpl and puts the Middleware on the hashtable
    *
    * @param   a_queueId    the queue whose messages are sent to the bus.
    * @param   a_notifyQueue  the queue on which messages arriving from the bus are put; also used as lifecycle queue.
    * @param   a_componentName the name of the buscomponent that must be started.
    * @deprecated   use the startConnection(int, int, int, String) variant instead.
    *               The last argument is ignored.
    */
   public static void startConnection(int a_queueId, int a_notifyQueue, String a_componentName, String a_oldStartBucketid)
   {
        Log.message("Using deprecated method: BusConnection.startConnection(int,int,String,String)");
        // a_oldStartBucketid is dropped, and a_notifyQueue serves as both listener and lifecycle
        // queue.
        startConnection(a_queueId, a_notifyQueue, a_componentName );
   }

   /**
    * Retrieves the definition of the buscomponent with the given name, starts a connection to it,
    * creates a BusListenerImpl and puts the Middleware on the hashtable.
    *
    * @param   a_queueId    the queue whose messages are sent to the bus.
    * @param   a_listenerQueue  the queue on which messages arriving from the bus are put.
    * @param   a_lifeCycleQueue  the queue to notify of the start or its failure.
    * @param   a_componentName the name of the buscomponent that must be started.
    */
   public static void startConnection(int a_queueId, int a_listenerQueue, int a_lifeCycleQueue, String a_componentName)
   {
        try
        {

            BusConnection.initialize();

            // Creates a directoryServiceProvider to get directory service from
            DirectoryServiceProvider directoryServiceProvider = new DirectoryServiceProvider();
            Directory directoryService = directoryServiceProvider.getDirectoryService();

            // BusComponent with name componentName has to be retrieved from the directory service
            BusComponent busComponent = directoryService.retrieveBusComponent(a_componentName);

            // For the "variable" policy the component is rebuilt from its own serialized XML, and
            // the rebuilt object is used from here on.
            String queueType = null;
            try
            {
               queueType = busComponent.getPreferredConnection().getPolicy();
            }
            catch(AttributeNotSpecifiedException exception)
            {
               // a connection point without a policy is not "variable"
            }
            if(queueType!=null&&queueType.equals("variable"))
            {
                // we have to set the string !
                String componentXML = new DOMWriter(busComponent.toDOM()).toString();
                busComponent= new BusComponent(componentXML);
            } // if

            // A second start for the same name fails before any listener or Middleware is created.
            // The caller learns of it through a start_failed bucket on the lifecycle queue.
            if(s_middlewareConnections.get(a_componentName)!=null)
            {
                if((Log.MASK&Log.BAAN4GL)==Log.BAAN4GL)
                {
                    Log.message("Connection for "+a_componentName+" already exists");
                }
                throw new BusException("Connection already exists");
            }

            // Throws DirectoryException when the VM interface cannot be found, which the catch
            // below reports.
            BusListenerImpl busListener = new BusListenerImpl(a_listenerQueue);

            if((Log.MASK&Log.BAAN4GL)==Log.BAAN4GL)
            {
                Log.message("Now opening connections for "+busComponent.getIdentifier());
            } // if

            // create a middleware
            Middleware middleware = new Middleware( busComponent, busListener);
            try
            {
                // The Middleware is created first because the queue listener is built with it.
                QueueListenerImpl queueListener=new QueueListenerImpl( a_queueId, middleware, busComponent, directoryService);

            // The outgoing queue will receive the messages
            s_iBaanVm.installListener(a_queueId,queueListener);
            }
            catch(Throwable e)
            {
                middleware.close();
                throw e;
            }
            if((Log.MASK&Log.BAAN4GL)==Log.BAAN4GL)
            {
               Log.message("Now putting connection in hashtable");
            }
            // we need to put it in the hashtable
            s_middlewareConnections.put(a_componentName,middleware);

                // now construct a bucketstring
                String componentXML = new DOMWriter(busComponent.toDOM()).toString();
                // we constructed a connection; now notify the BaanVM
                IBucket notificationBucket = s_iBaanVm.createBucket(componentXML,"start");
                // we have our notification bucket; let's inform the BaanVM

                int returnValue = s_iBaanVm.putBucket(a_lifeCycleQueue,notificationBucket);

                if(returnValue<0)
                {
                      // some error took place
                      Log.message("Failed to put 'start' bucket on queue "+a_lifeCycleQueue);
                }

                if((Log.MASK&Log.BAAN4GL)==Log.BAAN4GL)
                {
                    Log.message("Constructed connection for "+a_componentName);
                }
        }
        catch(Throwable t)
        {
            Log.message("Failed to start connection for "+a_componentName+": "+t);
            if(s_iBaanVm==null) return; // without the Baan VM there is no queue to tell
            // The error document carries the Throwable's toString(). It goes out tagged
            // START_CONNECTION_FAILURE ("start_failed").
            Document errorDoc = createErrorDocument(a_componentName, "Failed to start server for "+a_componentName+": "+t);
            if((Log.MASK&Log.BAAN4GL)==Log.BAAN4GL)
            {
                Log.message(new NiceDOMWriter(errorDoc).toString());
            }
            // we should notify someone of this
            IBucket notificationBucket=
                  s_iBaanVm.createBucket(new DOMWriter(errorDoc).toString(), START_CONNECTION_FAILURE);

            int returnValue = s_iBaanVm.putBucket(a_lifeCycleQueue,notificationBucket);

            if(returnValue<0)
            {
                  // some error took place
                  Log.message("Failed to put exit-bucket on Baan VM queue");
            }
        }
   } // startConnection

   /**
    *  Retrieves the definition of the buscomponent with the given name, starts a connection to it,
    *  creates a BusListenerImpl and puts the Middleware on the hashtable.
    *
    *  @param   a_notifyQueue    the queue whose messages are sent to the bus.
    *  @param   a_lifeCycleQueue the queue on which messages arriving from the bus are put; also used as lifecycle queue.
    * @param   a_componentName the name of the buscomponent that must be started.
    * @deprecated since there is no separate admin queue. Use the startConnection(int, int, int, String) variant instead.
    */
   public static void startConnection(int a_notifyQueue, int a_lifeCycleQueue, String a_componentName)
   {
        Log.message("Using deprecated startConnection (without an admin queue). Using queue "+a_lifeCycleQueue+" as admin queue");
        // a_notifyQueue becomes the outgoing queue, while a_lifeCycleQueue receives both bus
        // messages and lifecycle buckets.
        startConnection( a_notifyQueue    , a_lifeCycleQueue,  a_lifeCycleQueue,   a_componentName);
   } // startConnection

   /**
    * Stops the connections with the middleware, and notifies the application of the event; it also removes the connection from the
    * connection manager.
    *
    *  @param   a_componentName   the component for which to stop connections.
    *  @param   a_connectionStopQueue   the queue to be informed of the stop (if any).
    */
   public static void stopConnection(String a_componentName, int a_connectionStopQueue)
   {
        try
      {
         BusConnection.initialize();

         // Removing before close() frees the name even when closing fails. A BusException is then
         // only logged, and no "stop" bucket is sent.
         Middleware middleware = (Middleware)s_middlewareConnections.remove(a_componentName);
         // For an unknown name nothing is put on a_connectionStopQueue.
         if(middleware!=null)
         {
            middleware.close();
            // we stopped a connection; now notify the BaanVM
                IBucket notificationBucket =
                     s_iBaanVm.createBucket("Stopped connections for "+a_componentName,"stop");
                if((Log.MASK&Log.BAAN4GL)==Log.BAAN4GL)
                {
                   Log.message("Stopped connection for "+a_componentName);
                }
                int returnValue = s_iBaanVm.putBucket(a_connectionStopQueue,notificationBucket);

                if(returnValue<0)
                {
                     Log.message("Failed to put 'stop' bucket on queue "+a_connectionStopQueue);
                }
         }
         else
         {
                // we did not have ths bus component to remove
                if((Log.MASK&Log.BAAN4GL)==Log.BAAN4GL)
                {
                  Log.message("Connection for component "+a_componentName+" cannot be found");
                }
         }
        }
        catch(BusException ex)
        {
            Log.message("Failed to close connection for "+a_componentName+": "+ex);
        }
   } // stopConnection
}
