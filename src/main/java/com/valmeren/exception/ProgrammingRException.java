package com.valmeren.exception;

/**
 * Unchecked: the caller used the API in a way it does not allow.
 */
public class ProgrammingRException extends RuntimeException {

  public ProgrammingRException(String p_message) {
    super(p_message);
  }
}
