/*
 * Answers property and version queries that arrive as buckets on the JVM queue, replying on the VM
 * queue. onReceive dispatches on the header: getProperty looks the bucket text up in
 * BusProperties, and getB3JavaVersion picks one installation detail by keyword. Replies are
 * created through a VM interface that is shared by every instance and tagged "Ok" or "Failed".
 * sendReply puts them on the queue and only logs a negative status.
 */
package com.valmeren.baanC;

import com.garrarix.b3impl.about.AdapterComponentInfo;
import com.garrarix.b3impl.about.IInstallationComponentInfo;
import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;

class PropertyListenerImpl implements IQueueListener {
	
	private static final String POS_RESULT_TAG = "Ok";
	private static final String NEG_RESULT_TAG = "Failed";
	private static final String GET_PROPERTY = "getProperty";
	private static final String PROP_NOT_PRESENT = "Property not set";
	
	/**
	 * Static, so it is looked up once and then reused by every later instance; it stays null if
	 * the lookup fails.
	 */
	private static IBaanVM s_iBaanVm = null;
	
	private static final String GET_B3_JAVA_VERSION = "getB3JavaVersion";
	
	private int m_toBVMQ;
	private int m_toJVMQ;
	
	/**
	* Retrieves the Jvm installation information, such as build and Version info.
	*/
	private void getB3JavaVersion(IBucket bucket) {
		IBucket returnBucket;
		
		String req = bucket.toString();
		
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("getB3JavaVersion, '").append(req).append("'").toString());
		
		IInstallationComponentInfo ici = new AdapterComponentInfo();
		
		if (req.equalsIgnoreCase("B3JavaBuildInfo")) {
			String buildInfo = new StringBuffer().append("(").append(ici.getBuildNumber()).append(")-").append(ici.getBuildGuid()).toString();
			
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("B3JavaBuildInfo, returning '").append(buildInfo).append("'").toString());
			
			returnBucket = BucketUtils.newMessage(buildInfo);
		}
		else
		if (req.equalsIgnoreCase("B3JavaVersionInfo")) {
			String versInfo = new StringBuffer().append(ici.getVersion()).append(" ").append(ici.getPatchLevel()).toString();
			
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("B3JavaVersionInfo, returning '").append(versInfo).append("'").toString());
			
			returnBucket = BucketUtils.newMessage(versInfo);
		}
		else
		if (req.equalsIgnoreCase("B3JavaBuildDate")) {
			String buildDate = ici.getBuildDateString();
			
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("B3JavaBuildDate, returning '").append(buildDate).append("'").toString());
			
			returnBucket = BucketUtils.newMessage(buildDate);
		}
		else 
		if (req.equalsIgnoreCase("CCConfigSpec"))	 {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message(new StringBuffer().append("CCConfigSpec, returning '").append(ici.getSourceControlConfiguration()).append("'").toString());
			
			returnBucket = BucketUtils.newMessage(ici.getSourceControlConfiguration());
		}
		else {
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message("getB3JavaVersion, returning error");

			returnBucket = BucketUtils.newError(new StringBuffer().append("Error in retreiving version info, processing request '").append(req).append("'").toString());
		}
		BucketUtils.send(m_toBVMQ, returnBucket);			
	}
	
	PropertyListenerImpl(int toBVMQ, int toJVMQ) {
		this.m_toBVMQ = toBVMQ;
		this.m_toJVMQ = toJVMQ;

		// Only the first successful lookup is kept. After a BaanVMNotInstalledException it stays
		// null, and the next constructor tries again.
		if (s_iBaanVm == null) {
			try {
				s_iBaanVm = BucketUtils.getBaanVMInterface();
			} catch (BaanVMNotInstalledException e) {
				if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
					Log.message("PropertyListenerImpl: Failed to locate IBaanVM interface");
			}
		}
	}
	
	public void onReceive(IBucket bucket) {
		
		if (bucket == null) return;
			
		String header = bucket.getHeader();
		
		if (header == null)
		{
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
				Log.message("Received bucket, but no header containing the function to be executed. Bucket will be ignored");
			return;
		}
			
		if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			Log.message(new StringBuffer().append("New bucket on queue ").append(m_toJVMQ).append("; will try to invoke: ").append(header).toString());
	
		if ( header.equals(GET_PROPERTY) ) {
			String property = null;
			IBucket retBucket = null;
			// The bucket text is the property name; a missing property gives a "Failed" reply
			// carrying "Property not set".
			property = BusProperties.getProperty(bucket.toString());
			
			if (property == null) {
				retBucket = s_iBaanVm.createBucket(PROP_NOT_PRESENT, NEG_RESULT_TAG);
			} else {
				retBucket = s_iBaanVm.createBucket(property, POS_RESULT_TAG);
			}
			sendReply(retBucket);
		}
		else
		if ( header.equals(GET_B3_JAVA_VERSION) ) {
			getB3JavaVersion(bucket);
		}
		else {
			// Unknown headers get an error reply, so each request is answered once.
			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL) {
				Log.message(new StringBuffer().append("Received request to invoke unknown method: ").append(header).toString());
			}
			sendReply(getErrorBucket(new StringBuffer().append("Received request to invoke unknown method: ").append(header).toString()));
		}
	}
		
	/**
	 * Error replies use the same "Failed" tag that a missing property gets.
	 */
	private IBucket getErrorBucket(String errorMessage){
		IBucket b = s_iBaanVm.createBucket(errorMessage, NEG_RESULT_TAG);
		return b;
	}
	
	/**
	 * Put failures are only logged with the status and bucket contents. Nothing is retried or
	 * reported to the caller.
	 */
	private void sendReply(IBucket bucket){
		int status = s_iBaanVm.putBucket(m_toBVMQ, bucket); 
 
 		if (status < 0){ 
 			if ( (Log.MASK & Log.BAAN4GL) == Log.BAAN4GL) {
 				Log.message(new StringBuffer().append("Failed to put bucket: ").append(status).toString()); 
 				Log.message(new StringBuffer().append("Bucket was: ").append(new String(bucket.getBucket())).toString()); 
 			}
		}
	}
}
