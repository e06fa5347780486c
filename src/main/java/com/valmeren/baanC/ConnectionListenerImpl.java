/*
 * Dispatches requests that arrive on a queue according to their bucket header. It creates user
 * sessions and connections, sends business documents over a stored connection, and releases both.
 * It then posts one reply bucket to m_toBVMQ for each request that carries a header. Sessions and
 * connections live in two tables keyed by decimal strings drawn from static counters, and each new
 * key is returned as the reply text. Later requests (connect with a session, enable a license,
 * send a document, close, remove) must therefore pass back a key that an earlier create request
 * returned. Connections built from a component's administrator profile share one session per
 * component through a static table, and failures are answered as error buckets rather than thrown.
 */
package com.valmeren.baanC;

import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.legacydirectory.DirectoryException;
import com.garrarix.b3.legacydirectory.DirectoryToolkit;
import com.garrarix.b3.legacydirectory.IBusComponent;
import com.garrarix.b3impl.boi1.UserInfo;
import com.garrarix.b3impl.boi1.UserSession;
import com.garrarix.b3impl.connection.Connection;
import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.valmeren.bdf.BusApplicationException;
import com.valmeren.bdf.BusSynchronizationException;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.bdf.ProtocolErrors;
import com.valmeren.co.BusDoc;
import com.valmeren.co.CommunicationObject;
import com.valmeren.co.UserInfoCo;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.ContentInfoCoImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.datatypes.XMLNode;
import com.valmeren.services.directory.PiggyBackUserInfoOnAdministrator;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.Registry;
import com.valmeren.services.security.BlockEncryption;
import com.valmeren.xml.util.DOMWriter;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Implements the queue listener for connections and user sessions.
 */
public class ConnectionListenerImpl implements IQueueListener {
    
    // Header names for correct switches on onReceive
    //------------------------------------------------------------
    private static final String CREATECONNECTIONUI_HEADER = "CreateConnectionUserInfo";
    private static final String CREATECONNECTIONUS_HEADER = "CreateConnectionUserSession";
    private static final String CREATEUSERSESSION_HEADER = "CreateUserSession";
    private static final String REMOVEUSERSESSION_HEADER = "RemoveUserSession";
    private static final String CLOSECONNECTION_HEADER = "CloseConnection";
    private static final String SENDBUSDOC_HEADER = "SendBusDoc";
    private static final String ENABABLELICENSEINFO_HEADER = "EnableLicenseInfoOnSession";
    //------------------------------------------------------------
    
    // Queue numbers
    //------------------------------------------------------------
    private int m_toBVMQ;
    private int m_toJVMQ;
    //------------------------------------------------------------
    
    // Local variables
    //------------------------------------------------------------
    private com.garrarix.b3impl.connection.ConnectionFactory m_connectionFactory = com.garrarix.b3impl.connection.ConnectionFactory.getInstance();
    /**
     * Maps the decimal string of a connection key (for example "3") to the Connection handed out
     * by the factory. Both create paths add entries, and only CloseConnection removes them.
     */
    private Hashtable m_Connections = new Hashtable();
    /**
     * Maps the decimal string of a session key to its user session. CreateUsersession adds entries
     * and RemoveUserSession deletes them, while CreateUSConnection and EnableLicenseInfoOnSession
     * look them up.
     */
    private Hashtable m_UserSessions = new Hashtable();
    /**
     * Static, so keys keep increasing across every listener instance in the process. A new key is
     * the counter value before the increment, starting at 1.
     */
    private static int m_ConnectionCounter = 1;
    private static int m_UserSessionCounter = 1;
    
    private static final String CONSTRUCTOR_TYPE = "constructor";
    private static final String UPDATE_TYPE = "update";
    
    /**
     * Static cache from bus component name to the session built from that component's
     * administrator profile, so later "-" connections to the same component reuse it instead of
     * creating another session.
     */
    private static Hashtable DefaultUserSessions = new Hashtable();
    
    // ---------------------------------------------------------------------------------------------
    // onReceive
    // called by the queue-engine. The header identifies the method to be invoked
    // ---------------------------------------------------------------------------------------------
    public void onReceive( IBucket param )
    {
        IBucket reply = null;
        
        // A null bucket or a bucket without a header is dropped without sending any reply.
        if ( param == null )
        {
            // trace message
            if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                Log.message("ConnectionListenerImpl: onReceive without parameters");
            }
            
            return;
        }
        // get the header
        String header = param.getHeader();
        if ( header == null )
        {
            // trace message
            if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                Log.message("ConnectionListenerImpl: Received bucket, but no header containing the function to be executed. Bucket will be ignored");
            }
            
            return;
        }
        
        // trace message, without the credentials carried by some requests
        if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
            // Both of these headers carry a username and password in the payload, so their text is
            // replaced by asterisks in the trace.
            String payload = ( header.equals(CREATEUSERSESSION_HEADER) || header.equals(CREATECONNECTIONUI_HEADER) ) ? "***" : param.toString();
            Log.message("ConnectionListenerImpl: calling : '" + header + "', '" + payload + "'");
        }
        
        // switch for correct method!
        if( header.equals(CREATECONNECTIONUI_HEADER ) )
        {
            // create connection with userinfo
            reply = CreateUIConnection( param.toString() );
        }
        else if( header.equals(CREATECONNECTIONUS_HEADER ) )
        {
            // create connection with usersession
            reply = CreateUSConnection( param.toString() );
        }
        else if( header.equals(CLOSECONNECTION_HEADER ) )
        {
            // close the connection
            reply = CloseConnection( param.toString() );
        }
        else if( header.equals(SENDBUSDOC_HEADER ) )
        {
            // send busdoc back en forth
            reply = SendBusDocSynchronous(param.getBucket());
        }
        else if( header.equals(CREATEUSERSESSION_HEADER ) )
        {
            // create a usersession
            reply = CreateUsersession( param.toString()  );
        }
        else if( header.equals(REMOVEUSERSESSION_HEADER ) )
        {
            // remove a usersession
            reply = RemoveUserSession( param.toString()  );
        }
        else if( header.equals(ENABABLELICENSEINFO_HEADER ) ) {
            reply = EnableLicenseInfoOnSession( param.toString() );
        }
        else {
            // trace message
            if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                Log.message("ConnectionListenerImpl Error, Found unknown Header");
            }
            // An unknown header still produces an error reply, so the caller receives an answer.
            reply = BucketUtils.newError("Received request to invoke unknown method: " + header);
        }
        
        
        // trace the reply
        if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
            String replyInformation = reply.toString();
            int replyLength = replyInformation.length();
            // Replies longer than 256 characters are logged as their first 255 characters plus a
            // marker, while the logged length stays the full length.
            if ( replyLength > 256 )
            {
                replyInformation = replyInformation.substring(0, 255) + " . . .";
            }
            Log.message("ConnectionListenerImpl: sending back on queue :'" + m_toBVMQ + "', (" + replyLength + ")'" + replyInformation + "'" );
        }
        // send the correct buffer back to the business component
        BucketUtils.send( m_toBVMQ, reply );
    }
    
    
    
    /**
     * Expects the payload to be the decimal connection key, then releases that connection to the
     * factory and drops it from the table. An unknown key is only traced and the reply is "closed"
     * either way. A non-numeric key fails parseInt and yields an error bucket.
     */
    private IBucket CloseConnection( String value )
    {
        try
        {
            int conKey = Integer.parseInt( value );
            // The parsed number is reformatted before lookup, so "05" finds the entry stored under
            // "5", while " 5" fails parseInt because it does not trim spaces.
            Connection con = (Connection)m_Connections.get("" + conKey);
            if( con != null ) {
                m_connectionFactory.releaseConnection( con );
                // closed, remove it from the list
                m_Connections.remove( ""+conKey );
            } else {
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl: CloseConnection, could not find connection with id : '" + value + "'");
                }
            }
            return BucketUtils.newMessage("closed");
        }
        catch ( com.valmeren.exception.BusException e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: Create Connection With UserSession: " + e.toString() );
        }
        catch ( Exception e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: Create Connection With UserSession: " + e.toString() );
        }
    }
    
    /**
     * Payload is "sessionKey;busComponent", for example "2;Comp" asks the factory for a connection
     * to Comp using the session stored under "2". A missing field makes nextElement throw
     * NoSuchElementException, which the generic catch turns into an error bucket.
     */
    private IBucket CreateUSConnection( String value )
    {
        try
        {
            StringTokenizer token = new StringTokenizer( value, ";" );
            String sessionId = (String)token.nextElement();
            String busComp = (String)token.nextElement();
            int usKey = Integer.parseInt( sessionId );
            
            UserSession us = (UserSession)m_UserSessions.get( "" + usKey );
            Connection prov = m_connectionFactory.giveConnection( busComp, us );
            
            // Stores the connection under the current counter value, then increments and replies
            // with the stored key. With the counter at 4, the connection goes under "4", the
            // counter becomes 5 and the reply is "4".
            m_Connections.put( ""+m_ConnectionCounter, prov );
            
            m_ConnectionCounter++;
            return BucketUtils.newMessage("" + (m_ConnectionCounter-1));
        }
        catch ( com.valmeren.exception.BusException e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: Create Connection With UserSession: " + e.toString() );
        }
        catch ( Exception e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: Create Connection With UserSession: " + e.toString() );
        }
    }
    
    /**
     * Payload is "sessionKey;encryptedLicense;licenseType". The license is decrypted with
     * BlockEncryption and set on the stored session together with the numeric type. Any failure,
     * including a missing field, a non-numeric key or type, or a key with no stored session,
     * returns an error bucket; otherwise the reply is "Enabled".
     */
    private IBucket EnableLicenseInfoOnSession( String value ) {
        try {
            StringTokenizer token = new StringTokenizer( value, ";" );
            String sessionId = (String)token.nextElement();
            String license = (String)token.nextElement();
            String licenseType = (String)token.nextElement();
            int usKey = Integer.parseInt( sessionId );
            int licenseId = Integer.parseInt( licenseType );
            
            UserSession us = (UserSession)m_UserSessions.get( "" + usKey );
            us.enableLicenseOverrideWithId( BlockEncryption.DecryptToString(license, "ENCRYPTION_KEY_PLACEHOLDER"), licenseId );
        } catch ( Exception e ){
            return BucketUtils.newError( "Error: ConnectionListenerImpl: cannot EnableLicenseInfoOnSession: " + e.toString() );
        }
        return BucketUtils.newMessage("Enabled");
    }
    
    /**
     * Package-private constructor. toBVMQ is the queue every reply is sent to, while toJVMQ is
     * only stored and traced within this class.
     */
    ConnectionListenerImpl( int toBVMQ, int toJVMQ )
    {
        m_toBVMQ = toBVMQ;
        m_toJVMQ = toJVMQ;
        if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
            Log.message("ConnectionListenerImpl: Listener up and running, using ToBVMQ: " + m_toBVMQ + "and ToJVMQ: " + m_toJVMQ );
        }
    }
    
    /**
     * Payload is raw bytes "connectionKey;timeout;contentInfo;document", split only at the first
     * three semicolons, so the document may itself contain semicolons. The document is wrapped in
     * a new BusDoc, sent on the stored connection and waited for. The first communication object
     * of the reply is returned as serialized bytes, and errors come back prefixed by kind.
     */
    private IBucket SendBusDocSynchronous( byte[] value )
    {
        try
        {
            int startPosition = 0;
            int endPosition = 0;
            int i = 0;
            BusDoc reply = null;
            XMLNode Node_Reply;
            Guid correlationID = null;
            String protocolVersion = null;
            String contentInfoCo = null;
            
            // first get the ConnectionKey back
            for ( i=0 ; i < value.length ; i++)
            {
                // 59 is the ASCII code for the semicolon separator; if none is found, i ends at
                // value.length and the whole payload becomes the key.
                if ( value[i] == 59 )
                {
                    break;
                }
            }
            // new String over bytes decodes with the platform default charset.
            String conkey = new String(value, 0, i);
            
            // 2nd the timeout
            startPosition = i+1;
            for( i=startPosition ; i < value.length ; i++ )
            {
                if ( value[i] == 59 )
                {
                    break;
                }
            }
            String timeoutString = new String( value, startPosition, i-startPosition );
            
            // 3rd the content info
            startPosition = i+1;
            for( i=startPosition ; i < value.length ; i++ )
            {
                if ( value[i] == 59 )
                {
                    break;
                }
            }
            // An empty content-info field, as in "7;30000;;<doc/>", adds no content info to the
            // request.
            contentInfoCo = new String( value, startPosition, i-startPosition );
            
            // the rest is the busdoc
            startPosition = i+1;
            // Everything after the third separator is copied byte for byte as the XML document.
            int length = value.length - startPosition;
            byte[] busDoc = new byte[length];
            for( i=0 ; i < length ; i++ )
            {
                busDoc[i] = value[i+startPosition];
            }
            
            
            // rebuild to int's
            int timeout = Integer.parseInt( timeoutString );
            Connection provider = (Connection)m_Connections.get( conkey );
            Node doc = XMLNode.FromByteArray2XmlElement(busDoc);
            
            
            // The root element name of the supplied document decides which error checks run on the
            // reply: "constructor" and "update" are checked, and any other name is not.
            String busDocType = null;
            if( doc != null ) {
                busDocType = doc.getNodeName();
            }
            
            // build the busDoc
            BusDoc docToSend = new BusDocFactoryImpl().createBusDoc();
            
            if ( contentInfoCo.length() != 0 ) {
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl: Content Info (License) added to request ");
                }
                docToSend.setContentInfo( new ContentInfoCoImpl(contentInfoCo) );
            }
            
            // Start Listen & Register
            correlationID = docToSend.getHeader().generateNewCorrelationId();
            // And we add..
            docToSend.getDocumentElement().appendChild(doc);
            
            BusinessDocumentManager manager = new BusinessDocumentManager();
            // The finally block removes the registration even when the send throws or times out,
            // so no registration outlives this call.
            Registry.registerManager(correlationID ,null, null, manager);
            
            // Send and wait synchronous!
            try {
                reply = provider.sendAndWaitForAnswer( docToSend, timeout );
            } finally {
                // Stop Listen & Unregister
                Registry.unRegisterManager( correlationID, null, null);
            }
            
            
            // now check the results of the busdoc!
            if( reply.getVersion() != docToSend.getVersion() )
            {
                // trace message
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl:  BusDoc protocol versions are not equal. request ver.= " + docToSend.getVersion() + ", reply ver.= " + reply.getVersion() );
                }
                throw new BusException( "BusDoc protocol versions are not equal. request ver.= " + docToSend.getVersion() + ", reply ver.= " + reply.getVersion() );
            }
            else
            {
                // we have the same protocol, lets try to convert the busdoc!
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl: BusDoc Protocols are equal version = " + docToSend.getVersion() );
                }
                
                if( busDocType != null ) {
                    // For a "constructor" document, manager errors carried inside the reply are
                    // raised as exceptions and answered by the catches below.
                    if( busDocType.equals( CONSTRUCTOR_TYPE ) )
    	                ProtocolErrors.seekAndThrowManagerExceptions(reply);
                } 
                if( busDocType != null ) {
                    if( busDocType.equals( CONSTRUCTOR_TYPE ) )
    	                ProtocolErrors.seekAndThrowManagerExceptions(reply);
                }   
                
                // If update, then
                if( busDocType != null ) {
                    // For an "update" document, the reply is checked as a one-element array,
                    // raising any synchronization error found in it.
                    if( busDocType.equals( UPDATE_TYPE ) ) {
                        BusDoc[] docs = new BusDoc[1];
                        docs[0] = reply;
                        ProtocolErrors.seekAndThrowSynchronizeExceptions(docs);
                    }
                }     
                
                
                // Only the first communication object of the reply is returned, not the reply's
                // envelope.
                CommunicationObject co = reply.getFirstCO();
                // send back a pure busdoc!
                return BucketUtils.newMessage( new DOMWriter(co).getBytes() );
            }
        }
        catch ( BusSynchronizationException e ) {
            // The error text is cut from the first "<" of the exception text onward and prefixed
            // with "syn:". This lets the caller tell a synchronization error from an application
            // error ("app:") or a bus error ("bus:").
            String errorMsg = e.toString().substring(e.toString().indexOf("<"),e.toString().length());
            return BucketUtils.newError( "syn:" + errorMsg );
        }
        catch( BusApplicationException e ) {
            String errorMsg = e.toString().substring(e.toString().indexOf("<"),e.toString().length());
            return BucketUtils.newError( "app:" + errorMsg);
        }
        catch( com.valmeren.exception.BusException e ) {
            return BucketUtils.newError( "bus:" + e.getMessage() );
        }
        catch( Exception e )
        {
            // Any other failure, such as a connection key with no stored connection, is returned
            // as the exception text with no prefix.
            return BucketUtils.newError( e.toString() );
        }
    }
    
    /**
     * The payload is looked up as the exact key string without parsing, and the reply is "Removed"
     * whether or not the key existed. Connections created from the session stay in the connection
     * table.
     */
    private IBucket RemoveUserSession( String value )
    {
        try
        {
            if( m_UserSessions.containsKey( value ) )
            {
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl: Removing UserSession with id '" + value + "'");
                }
                m_UserSessions.remove( value );
            }
            else
            {
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl: UserSession with id '" + value + "', not found");
                }
            }
            return BucketUtils.newMessage( "Removed" );
        }
        catch ( Exception e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: RemoveUserSession: " + e.toString() );
        }
    }
    
    /**
     * Payload is "username;password". One fixed pair of constant values creates a session without
     * user information, and any other pair builds a user info carrying those credentials. The new
     * session is stored under the next session key, which is returned as the reply text.
     */
    private IBucket CreateUsersession( String value )
    {
        try
        {
            IBucket reply = null;
            
            UserInfoCo ui = null;
            // value holds username;password
            StringTokenizer token = new StringTokenizer( value, ";" );
            String username = (String)token.nextElement();
            String password = (String)token.nextElement();
            IUserSession us = null;
            
            if( username.equals("201C85C4396353D854E046E0C479CA30") && password.equals("57C82A2959ED453BDF2C8B17781D4E2D") )
            {
                // no userinfo!
                us = BoiToolkit.getDefaultToolkit().createUserSession();
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl: UserSession created (Without UserInfo)");
                }
            }
            else
            {
                IUserInfo ui2 = BoiToolkit.getDefaultToolkit().createUserInfo();
                ui = ((UserInfo)ui2).getInternalObject();
                ui.setPassword( password, true );
                ui.setUsername( username, true );
                us = BoiToolkit.getDefaultToolkit().createUserSession( ui2 );
                if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                    Log.message("ConnectionListenerImpl: UserSession for user '" + ((UserInfo)ui2).getUsername() + "' created");
                }
            }
            
            // Uses the same key scheme as connections: with the counter at 1, the session is
            // stored under "1", the counter becomes 2 and "1" is returned.
            m_UserSessions.put( ""+m_UserSessionCounter, us );
            
            m_UserSessionCounter++;
            return BucketUtils.newMessage("" + (m_UserSessionCounter-1));
        }
        catch ( Exception e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: CreateUsersession: " + e.toString() );
        }
    }
    
    /**
     * Payload is "username;password;busComponent". A username other than "-" builds a user info
     * from the given credentials. With "-", the component's administrator string from the
     * directory is parsed. If it carries credentials, a cached or new default session for that
     * component is used; if not, ui stays null and the connection is requested with a null user
     * info.
     */
    private IBucket CreateUIConnection( String value )
    {
        try
        {
            UserInfo ui = null;
            UserInfoCo uic = null;
            // value holds username;password;busComponent
            StringTokenizer token = new StringTokenizer( value, ";" );
            String username = (String)token.nextElement();
            String password = (String)token.nextElement();
            String busComp = (String)token.nextElement();
            
            if( ! username.equals("-") )
            {
                ui = (UserInfo)BoiToolkit.getDefaultToolkit().createUserInfo();
                uic = ui.getInternalObject();
                uic.setPassword( password, true );
                uic.setUsername( username, true );
            } else {
                try {
                    // Backend profile might contain user/pw!
                	IBusComponent bc = DirectoryToolkit.getDefaultToolkit().getBusComponent( busComp );
                    String administrator = bc.getTotalAdministrator();
                    
                    // The Administrator string can hold a backend profile
                    PiggyBackUserInfoOnAdministrator profile = new PiggyBackUserInfoOnAdministrator(administrator);
                    if( profile.isPiggyBagged ) {
                        UserSession us = null;
                        // Check if we had already a configured / default UserSession for this Component
                        if( (UserSession)DefaultUserSessions.get( busComp ) == null ){
                            if( (Log.BAAN4GL & Log.MASK) == Log.BAAN4GL )
                                Log.message( "Creating Default UserSession (Configured in BusComponent)" );
                            
                            ui = (UserInfo)BoiToolkit.getDefaultToolkit().createUserInfo();
                            uic = ui.getInternalObject();
                            
                            uic.setPassword( profile.getPw(), false );
                            uic.setUsername( profile.getUn(), false );
                            
                            // Create the UserSession with the user/password from the Administrator profile
                            us = new UserSession(ui);
                            DefaultUserSessions.put( busComp, us);
                            
                        } else { // reuse the default UserSession of this BusComponent
                            if( (Log.BAAN4GL & Log.MASK) == Log.BAAN4GL )
                                Log.message( "Re-use Default UserSession (Configured in BusComponent)" );
                            us = (UserSession)DefaultUserSessions.get( busComp );
                        }
                        
                        // This path returns from inside the inner try. The shared code below is
                        // reached only with explicit credentials or with a profile that carries
                        // none.
                        Connection prov = m_connectionFactory.giveConnection( busComp, us );
                        
                        m_Connections.put( ""+m_ConnectionCounter, prov );
                        m_ConnectionCounter++;
                        return BucketUtils.newMessage("" + (m_ConnectionCounter-1));
                    }
                    
                }catch( DirectoryException e ) {
                    return BucketUtils.newError( "Error: ConnectionListenerImpl: Create Connection : " + e.toString() );
                } catch ( Exception e ) {
                    // trace message
                    if((Log.BAAN4GL & Log.MASK) == Log.BAAN4GL){
                        Log.message("An error occured while Activating backend :" + e);
                    }
                    return BucketUtils.newError( "Error: An error occured while Activating backend :" + e);
                }
            }
            
            Connection prov = m_connectionFactory.giveConnection( busComp, ui );
            
            m_Connections.put( ""+m_ConnectionCounter, prov );
            m_ConnectionCounter++;
            return BucketUtils.newMessage("" + (m_ConnectionCounter-1));
        }
        catch ( com.valmeren.exception.BusException e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: Create Connection With UserInfo: " + e.toString() );
        }
        catch ( Exception e )
        {
            return BucketUtils.newError( "Error: ConnectionListenerImpl: Create Connection With UserInfo: " + e.toString() );
        }
    }
}
