package com.valmeren.exception;

/**
 * Checked exception for failures of the bus: connections, directory, activation and documents.
 */
public class BusException extends Exception {

  public BusException() {
  }

  public BusException(String p_message) {
    super(p_message);
  }

  /**
   * The message is the wrapped throwable's toString.
   */
  public BusException(Throwable p_cause) {
    super(p_cause);
  }
}
