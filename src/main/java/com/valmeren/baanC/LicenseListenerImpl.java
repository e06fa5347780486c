/*
 * Serves license requests that arrive as buckets on the queue into the JVM and answers each with
 * one reply bucket on the queue back to the VM. onReceive reads the header to pick a handler and
 * passes the bucket text to it as the argument. Created licenses are kept in a table under
 * increasing integer ids, and those ids are what the later lookup and release requests name. The
 * listener registers itself on each license it creates, and licenseChanged turns license events
 * into event buckets. Those events go to a third queue that stays off until a SetEventQueue
 * request sets it.
 */
package com.valmeren.baanC;

import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseEvent;
import com.valmeren.services.licensing.LicenseException;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.services.licensing.LicenseListener;
import com.valmeren.services.log.Log;

import java.util.Hashtable;

/**
*
* This class implements the incomming queue for license handling
*/
class LicenseListenerImpl implements IQueueListener, LicenseListener {
	
	/**
	 * Header that sets the queue used for license events. It is handled like the methods below and
	 * is answered with "Ok".
	 */
	private static final String SET_EVENT_QUEUE = "SetEventQueue";
	
	// Supported 'methods'
	private static final String CREATE_LICENSE_HEADER = "CreateLicense";
	private static final String CREATE_SERVER_LICENSE_HEADER = "CreateServerLicense";
	private static final String RELEASE_LICENSE_HEADER = "ReleaseLicense";
	private static final String GET_HOSTNAME_HEADER = "GetHostNameFromLicense";
	private static final String GET_DAYS_LEFT_HEADER = "GetDaysLeftFromLicense";
	private static final String GET_EXPIRATION_DATE_HEADER = "GetExpirationDateFromLicense";

	// Supported 'events'
	private static final String LICENSE_WARNING_HEADER = "LicenseEventWarning";
	private static final String LICENSE_EXPIRED_HEADER = "LicenseEventExpired";
	private static final String LICENSE_EXTENDED_HEADER = "LicenseEventExtended";
	
	/**
	 * Queue numbers given to the constructor; every reply goes to m_toBVMQ, and m_toJVMQ is used
	 * only in log text.
	 */
	private int m_toBVMQ;
	private int m_toJVMQ;
	/**
	 * Event queue; 0 means no queue is set, and licenseChanged then drops every event.
	 */
	private int m_eventQ;
	
	/**
	 * Maps an Integer id to its ILicense. Entries are added by createLicense and removed by
	 * releaseServerLicense.
	 */
	private Hashtable m_licenses = new Hashtable();
	
	/**
	 * Static, so all instances share one id sequence. It is incremented before use, which makes
	 * the first id 1.
	 */
	private static int s_id = 0;
	
	/**
	* @param toBVMQ the VM Queue to send replies & request
	* @param toJVMQ the Jvm Queue onto which we listen
	*/
	LicenseListenerImpl(int toBVMQ, int toJVMQ) {
		this.m_toBVMQ = toBVMQ;
		this.m_toJVMQ = toJVMQ;
		this.m_eventQ = 0;
		
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("LicenseListenerImpl: Listener up and running, using ToBVMQ: ").
				append(this.m_toBVMQ).append("and ToJVMQ: ").append(this.m_toJVMQ).toString());
	}
	
	/**
	* Listener for new buckets on the ToJvmQ
	*/
	public void onReceive(IBucket bucket) {
		
		if (bucket == null) return;
			
		String header = bucket.getHeader();
		
		if (header == null)
		{
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message("LicenseListnerImpl: Received bucket, but no header containing the function to be executed. Bucket will be ignored");

			return;
		}
			
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL) {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("LicenseListnerImpl: New bucket on queue ").
					append(m_toJVMQ).append("; will try to invoke: '").append(header).append("'").toString());
		}
			
		// The bucket's text is the single string argument for every handler; numeric arguments are
		// parsed inside the handler.
		String arg = bucket.toString();

		// Dispatch on header		
		try {
		if ( header.equals(SET_EVENT_QUEUE) ) {
			setEventQueue(arg);
		}
		else
		if ( header.equals(CREATE_LICENSE_HEADER) ) {
			createLicense(arg);
		}
		else
		if ( header.equals(CREATE_SERVER_LICENSE_HEADER) ) {
			// Shares a handler with CreateLicense; the argument format alone decides whether a
			// server or named-user license is made.
			createLicense(arg);
		}
		else
		if ( header.equals(RELEASE_LICENSE_HEADER) ) {
			releaseServerLicense(arg);
		}
		else
		if ( header.equals(GET_HOSTNAME_HEADER) ) {
			getHostNameFromLicense(arg);
		}
		else
		if ( header.equals(GET_DAYS_LEFT_HEADER) ) {
			getDaysLeftFromLicense(arg);
		}
		else
		if ( header.equals(GET_EXPIRATION_DATE_HEADER) ) {
			getExpirationDateFromLicense(arg);
		}
		else {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL) {
				if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("Received request to invoke unknown method: ").append(header).toString());
			}
			// An unknown header still gets an error reply on the reply queue, so the sender always
			// receives an answer.
			IBucket err = BucketUtils.newError(new StringBuffer().append("Received request to invoke unknown method: ").append(header).toString());
			BucketUtils.send(m_toBVMQ, err);
		}
		} catch (NumberFormatException e) {
			// a request whose argument is not a number still gets its one reply
			BucketUtils.send(m_toBVMQ, BucketUtils.newError(new StringBuffer().append("Illegal number in '").append(arg).append("' for ").append(header).toString()));
		}
	}
	
	/**
	 * Parses "<days>;<culture>" or "<days>;<culture>;<user>", creates the license, stores it under
	 * a new id and replies with that id as text. On failure it replies with an error bucket
	 * instead.
	 */
	private void createLicense(String param) {
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("createLicense, '").append(param).append("'").toString());
		
		IBucket bucket = null;
		// Using the first and last separator splits the argument. For example, "30;nl" gives 2 and
		// 2, so culture is "nl" and there is no user. "30;nl;u1" gives 2 and 5, so culture is "nl"
		// and user is "u1". With "30;a;b;c", culture becomes "a;b".
		int indexOf1 = param.indexOf(";");
		int indexOf2 = param.lastIndexOf(";");
		
		// No separator (-1) or a leading one (0) takes the error branch. A non-numeric prefix
		// throws NumberFormatException, which onReceive turns into an error reply.
		if (indexOf1 > 0) {
			int expires = Integer.parseInt(param.substring(0, indexOf1));
			String culture = null;
			String userName = null;
			
			// Either "<n>;<culture>" or "<n>;<culture>;<user>"
			if (indexOf1 != indexOf2){
				culture = param.substring(indexOf1+1, indexOf2);
				userName = param.substring(indexOf2+1);
			} else {
				culture = param.substring(indexOf1+1);
			}
			
			try {
				ILicense license = null;
				
				// Without a user part, a server license is created; otherwise a named-user license
				// is created.
				if (userName == null)
					license = LicenseFactory.createServerLicense(expires, culture);
				else {
					license = LicenseFactory.createNamedUserLicense(expires, culture, userName);
				}
				// The id is taken only after creation succeeds, so a LicenseException consumes no
				// id.
				s_id++;
				m_licenses.put(new Integer(s_id), license);
				// Registering here is what routes this license's events to licenseChanged.
				license.addLicenseListener(this);
				
				bucket = BucketUtils.newMessage(""+s_id);
				
				if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
					Log.message(new StringBuffer().append("createServerLicense, Created server License with id ").append(s_id).toString());
			} catch (LicenseException e) {
				bucket = BucketUtils.newError(new StringBuffer().append("LicenseException in createServerLicense, ").append(e.toString()).toString());			
				if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
					Log.message(new StringBuffer().append("createServerLicense, Failed to create ServerLicense. '").append(e.toString()).append("'").toString());
			} 
		} else {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message("createServerLicense, returning error");
			
			bucket = BucketUtils.newError(new StringBuffer().append("Error in createServerLicense, illegal parameter format '").append(param).append("'").toString());			
		}
		
		// Exactly one bucket is sent on every path: the new id, a LicenseException error, or a
		// format error.
		BucketUtils.send(m_toBVMQ, bucket);
	}
	
	/**
	 * Looks the license up by the numeric id in the argument and replies with its host name, or
	 * with an "Unknown license" error.
	 */
	private void getHostNameFromLicense(String param) {
		IBucket bucket = null;
		
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("getHostNameFromLicense, '").append(param).append("'").toString());

		// A non-numeric id throws NumberFormatException out of this method. Lookup works by value,
		// because Integer keys compare with equals.
		Integer id = new Integer(param);
		ILicense lic = (ILicense) m_licenses.get(id);
		if (lic == null) {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("Error, License with id, '").append(id).append("' not found.").toString());
			bucket = BucketUtils.newError(new StringBuffer().append("Unknown license with id ").append(id).toString());
		}
		else {
			
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("getHostNameFromLicense, License with ID '").append(id).append("' found, returning '").append(lic.getHostName()).append("'").toString());
			bucket = BucketUtils.newMessage(lic.getHostName());
		}
		BucketUtils.send(m_toBVMQ, bucket);
	}
	
	/**
	 * Same lookup and reply pattern as getHostNameFromLicense, but returns the license's formatted
	 * expiration date.
	 */
	private void getExpirationDateFromLicense(String param) {
		IBucket bucket = null;
		
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("getExpirationDateFromLicense, '").append(param).append("'").toString());

		Integer id = new Integer(param);
		ILicense lic = (ILicense) m_licenses.get(id);
		if (lic == null) {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("Error, License with id, '").append(id).append("' not found.").toString());
			bucket = BucketUtils.newError(new StringBuffer().append("Unknown license with id ").append(id).toString());
		}
		else {
			
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("getExpirationDateFromLicense, License with ID '").append(id).append("' found, returning '").append(lic.getFormattedExpirationDate()).append("'").toString());
			bucket = BucketUtils.newMessage(lic.getFormattedExpirationDate());
		}
		BucketUtils.send(m_toBVMQ, bucket);
	}
	
	/**
	 * Same lookup pattern; the day count is converted to text for the reply.
	 */
	private void getDaysLeftFromLicense(String param) {
		IBucket bucket = null;
		
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("getDaysLeftFromLicense, '").append(param).append("'").toString());

		Integer id = new Integer(param);
		ILicense lic = (ILicense) m_licenses.get(id);
		if (lic == null) {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("Error, License with id, '").append(id).append("' not found.").toString());
			bucket = BucketUtils.newError(new StringBuffer().append("Unknown license with id ").append(id).toString());
		}
		else {
			
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("getDaysLeftFromLicense, License with ID '").append(id).append("' found, returning '").append(lic.getDaysLeft()).append("'").toString());
			bucket = BucketUtils.newMessage(""+lic.getDaysLeft());	
		}
		BucketUtils.send(m_toBVMQ, bucket);
	}
	
	private void setEventQueue(String param) {
		IBucket bucket = null;
		
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("setEventQueue, '").append(param).append("'").toString());

		// Any int is accepted. Sending "0" turns event forwarding off again.
		this.m_eventQ = Integer.parseInt(param);
		
		bucket = BucketUtils.newMessage("Ok");
		BucketUtils.send(m_toBVMQ, bucket);
	}
	
	/**
	 * Forwards events from licenses created here to the event queue. The reason decides the
	 * header, and the license's user name is the message body.
	 */
	public void licenseChanged(LicenseEvent event) {
		if (m_eventQ == 0) {
			return;
		}
		
		ILicense license = event.getLicense();
		String message = null;
		String header = null;
		IBucket bucket = null;
		
		
		// Reasons 1 and 4 both map to the expired header, 2 to extended and 3 to warning. Only
		// warnings append the event message, after "::".
		switch(event.getReason()) {
			case 1: 
			case 4: 
				header = LICENSE_EXPIRED_HEADER;
				message = license.getUserName();
				break;
			
			case 2: 
				header = LICENSE_EXTENDED_HEADER;
				message = license.getUserName();	
				break;
			
			case 3: 
				header = LICENSE_WARNING_HEADER;
				message = new StringBuffer().append(license.getUserName()).append("::").append(event.getMessage()).toString();
				break;
			
			// Other reason values send nothing.
			default: return;
		} 	
		
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL) {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append(header).append(":").append(message).toString());
		}
		// The event bucket carries its own header, so the receiver can tell the event kind apart
		// from the replies on the reply queue.
		bucket = BucketUtils.newBucket(message, header);
		BucketUtils.send(m_eventQ, bucket);
	}
	
	/**
	 * Handles ReleaseLicense: it detaches this listener, releases the license and forgets its id,
	 * then replies "Ok".
	 */
	private void releaseServerLicense(String param) {
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("releaseServerLicense, '").append(param).append("'").toString());
		
		IBucket bucket = null;
		Integer id = new Integer(param);
		ILicense lic = (ILicense) m_licenses.get(id);
		
		if (lic == null) {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("Error, License with id, '").append(id).append("' not found.").toString());
			bucket = BucketUtils.newError(new StringBuffer().append("Unknown license with id ").append(id).toString());
		}
		else {
			// Unregistering first means that no further events from this license reach
			// licenseChanged.
			lic.removeLicenseListener(this);
			lic.release();
			// Once the entry is removed, any later request with this id gets the "Unknown license"
			// error.
			m_licenses.remove(id);
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("releaseServerLicense, License with id, '").append(id).append("' released, returning 'Ok'").toString());
			bucket = BucketUtils.newMessage("Ok");
		}
		
		BucketUtils.send(m_toBVMQ, bucket);
	}
}
