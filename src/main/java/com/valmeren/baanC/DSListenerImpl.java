/*
 * Answers directory requests that arrive on a queue. The bucket header selects between fetching
 * one bus component as XML and listing the identifiers of all components, and each result or error
 * is sent as a bucket to m_toBVMQ. The directory service is held in a static field shared by all
 * instances and created on first need, either by the constructor or by the static
 * createAnonymousComponent. That static method reports to a queue named by its caller instead.
 */
package com.valmeren.baanC;

import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryEntry;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.log.Log;
import com.valmeren.xml.util.DOMWriter;

import java.util.Enumeration;

/**
 * Implements the queue listener for directory requests.
 */
public class DSListenerImpl implements IQueueListener {

    /**List of constant strings indicating possible requests.*/
    private static final String RETRIEVE_COMPONENT = "retrieveComponent";
    private static final String RETRIEVE_ALL_COMPONENTS = "listAllComponentIDs";


    private int m_toBVMQ;
    private int m_toJVMQ;
    /**
     * Shared by every instance and by createAnonymousComponent, and set the first time either path
     * finds it null.
     */
    private static Directory s_directoryService = null;


    /**
     * Creates a component with the given name and type and an empty third argument. It sends the
     * component's XML description, or the error text, to aReportingQueue, so a DirectoryException
     * is reported there rather than thrown.
     */
    public static void createAnonymousComponent(int aReportingQueue, String aComponentName, String aComponentType) {
        DirectoryEntry desc;
        try {
            if( s_directoryService == null )
                s_directoryService = new DirectoryServiceProvider().getDirectoryService();

            desc = s_directoryService.createAnonymousComponent( aComponentName, aComponentType, "" );
            BucketUtils.send( aReportingQueue, BucketUtils.newMessage( new DOMWriter( desc.toDOM() ).toString() ) );
        } catch (DirectoryException e) {
            BucketUtils.send( aReportingQueue, BucketUtils.newError( "Error: " + e ) );
        }
    }

    /**
     * A failure to obtain the directory service throws DirectoryException and aborts construction.
     */
    DSListenerImpl(int aToBVMQ, int aToJVMQ) throws DirectoryException
    {
        m_toBVMQ = aToBVMQ;
        m_toJVMQ = aToJVMQ;

        if( s_directoryService == null )
             s_directoryService = new DirectoryServiceProvider().getDirectoryService();
    }

    // ---------------------------------------------------------------------------------------------
    // onReceive
    // called by the queue-engine. The header identifies the method to be invoked
    // ---------------------------------------------------------------------------------------------
    public void onReceive( IBucket param ){

        // Ignore a missing bucket
        if ( param == null ) { return; }

        // get the header
        String aHeader = param.getHeader();

        // If no header... is null, don't accept below
        if ( aHeader == null ) {
            if ((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL)
                Log.message("Received bucket, but no header containing the function to be executed. Bucket will be ignored");
            return;
        }


        // trace the request
            if ((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL)
                Log.message("New bucket on queue " + m_toJVMQ + "; will try to invoke: " + aHeader);

        // Switch for correct onReceive method!
        if ( aHeader.equals(RETRIEVE_COMPONENT)){
            // Each handler sends its own reply, so onReceive returns right after calling it.
            retrieveComponent(param);
            return;
        } else if(aHeader.equals(RETRIEVE_ALL_COMPONENTS)){
            retrieveAllComponentIDs(param);
            return;
        }

        if ((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                Log.message("Received request to invoke unknown method: " + aHeader );
        }
        // An unknown header is answered with an error bucket rather than ignored.
        IBucket reply = BucketUtils.newError("Received request to invoke unknown method: " + aHeader);
        BucketUtils.send( m_toBVMQ, reply );
    }



    private void retrieveAllComponentIDs( IBucket aIbucket )
    {
        IBucket reply;
        try
        {
            // Lists all bus components (argument 0) and builds "#count#id1#id2#...#". For
            // components A and B the reply is "#2#A#B#", and with none it is "#0#".
            Enumeration allComponents = s_directoryService.findAllBusComponents( 0 );
            StringBuffer allComponentNames = new StringBuffer();
            int i = 0;
            while (allComponents.hasMoreElements()){
                DirectoryEntry entry = (BusComponent)allComponents.nextElement();
                i++;
                allComponentNames.append(entry.getIdentifier() + "#");
            }

            String result = "#" + i + "#" + allComponentNames.toString();

            // Send the result back
            reply = BucketUtils.newMessage( result );
            if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                Log.message("Returning: " + result);
            }
        } catch ( DirectoryException e ){
            reply = BucketUtils.newError( e.toString() );
        }
        BucketUtils.send( m_toBVMQ, reply );

    }



    // ---------------------------------------------------------------------------------------------
    // retrieveComponent
    //---------------------------------------------------------------------------------------------
    private void retrieveComponent( IBucket aParam )
    {
        // The payload text is the component name. The entry's DOM is serialized as the reply and,
        // when tracing is on, also logged in readable form.
        String componentName = aParam.toString();
        // the reply is always set, either to the component or to an error
        IBucket reply;
        try {
            DirectoryEntry desc = s_directoryService.retrieveBusComponent( componentName );
            reply = BucketUtils.newMessage( new DOMWriter( desc.toDOM() ).toString() );
            if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL)
                Log.nicexmlmessage(desc.toDOM());
        } catch (DirectoryException e) {
            reply = BucketUtils.newError( e.toString() );
        }
        BucketUtils.send( m_toBVMQ, reply );
    }


}
