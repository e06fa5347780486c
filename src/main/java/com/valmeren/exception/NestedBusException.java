package com.valmeren.exception;

/**
 * A BusException caused by another throwable, whose text is appended to the message so that a
 * logged toString shows the reason.
 */
public class NestedBusException extends BusException {

  public NestedBusException(String p_message) {
    super(p_message);
  }

  public NestedBusException(Throwable p_nested, String p_message) {
    super(p_message + ": " + p_nested);
    initCause(p_nested);
  }
}
