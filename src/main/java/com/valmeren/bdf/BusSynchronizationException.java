package com.valmeren.bdf;

/**
 *
 * Exception raised when a synchronization is refused for one or more tuples.
 * Its errors are the synchronization errors the backend reported, each still
 * inside the tuple it was reported for.
 *
 */
public class BusSynchronizationException extends BusApplicationException {

  /**
   *
   * Creates an exception with the specified message.
   * @param p_message the message that accompanies this exception
   */
  public BusSynchronizationException(String p_message) {
    super(p_message);
  }

}
