package com.valmeren.co;

/**
 * A control message: a request for an action or the reply on one.
 */
public interface Control extends CommunicationObject {

	public static final String CONTROL_TAG = "control";

	public Action getAction();

	public void setAction(Action action);

	public boolean getTypeIsRequestForAction();

	public void setTypeIsRequestForAction();

	public boolean getTypeIsReplyOnAction();

	public void setTypeIsReplyOnAction();

}
