/*
 * Wraps an error message, another exception, or both; getMessage, and toString through it, fall
 * back to the wrapped exception's message.
 */
package com.garrarix.b3.xml.sax;

public class SAXException extends Exception
{

  public String toString() {
    return getMessage();
  }

  public SAXException(String message) {
    this.message = message;
    exception = null;
  }

  public SAXException(Exception e) {
    message = null;
    exception = e;
  }

  public SAXException(String message, Exception e) {
    this.message = message;
    exception = e;
  }

  /**
   * E.g. after SAXException(Exception) the message is null, so the wrapped exception's message is
   * returned instead.
   */
  public String getMessage() {
    if (message == null && exception != null) {
      return exception.getMessage();
    }
    else {
      return message;
    }
  }

  public Exception getException() {
    return exception;
  }

  private String message;
  private Exception exception;
}
