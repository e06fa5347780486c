package com.valmeren.co;

import java.util.Enumeration;

/**
 * One row of a data set or of an update: the original and the current version of a business
 * element (in <code>old</code> and <code>new</code>), with the errors and warnings reported on it.
 */
public interface Tuple extends BusinessElement {

	public static final String TUPLE_TAG = "tuple";

	public static final String ORIGINAL_TAG = "old";

	public static final String CURRENT_TAG = "new";

	public static final String ERROR_TAG = "error";

	public static final String WARNING_TAG = "warning";

	public void reset();

	/**
	 * Returns the current element, or the original one when there is no current.
	 */
	public BusinessElement getBusinessElement();

	public Tuple getNextTuple();

	public void setOriginal(BusinessElement element);

	public BusinessElement getOriginal();

	public void setCurrent(BusinessElement element);

	public BusinessElement getCurrent();

	public void addError(SynchronizationError error);

	public void removeError(SynchronizationError error);

	public void removeAllErrors();

	public Enumeration getErrors();

	public Enumeration getWarnings();

}
