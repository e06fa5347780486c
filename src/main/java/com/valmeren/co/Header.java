package com.valmeren.co;

import com.valmeren.services.guid.Guid;

public interface Header extends CommunicationObject {

	public static final String HEADER_TAG = "header";

	public static final String MESSAGE_ID_TAG = "msg-id";

	public static final String TRANSACTION_ID_TAG = "transaction-id";

	public static final String PROCESS_ID_TAG = "process-id";

	public void setProcessId(String processId);

	public String getProcessId();

	/**
	 * Creates a GUID and sets is as the correlationId of this bus doc.
	 * 
	 * @return a GUID/correlationId
	 */
	public Guid generateNewCorrelationId();

	public Receiver getReceiver();

	public Sender getSender();

	public Receiver createReceiver();

	/**
	 * Be CAREFULL passing in a Guid without knowing its origin, you may case your saved object hashing to fail. Not
	 * that his will happen, but if a Guid was created for two documents and used in one could case problems later.
	 * 
	 * @param id the correlation id of this ousiness document.
	 */
	public void setCorrelationId(Guid id);

	public Sender createSender();

	public Guid getCorrelationId();

	/**
	 * Sets the Transaction id. Unfortunately it seems to be an identification holder. Meaning that it can contain the
	 * name of the process of originating transaction name.
	 * 
	 * @param id
	 *            - full path of CDL file that triggered the process, or if more than one, the composite CDL name.
	 */
	public void setTransactionId(String id);

	public String getTransactionId();

}
