package com.valmeren.co;

/**
 * An error or warning reported for one tuple of a synchronization.
 */
public interface SynchronizationError extends BusinessElement {

	/**
	 * @return true for an error, false for a warning.
	 */
	public boolean isError();

}
