package com.valmeren.co;

/**
 * The action of a {@link Control}: a type such as <code>ping</code> and a parameter text.
 */
public interface Action extends BusinessElement {

	public static final String ACTION_TAG = "action";

	public String getActionType();

	public void setActionType(String type);

	/**
	 * Returns the parameter text, the empty string when there is none.
	 */
	public String getActionParameter();

	public void setActionParameter(String parameter);

}
