package com.valmeren.bdf;

import com.garrarix.b3.dom.Node;
import com.valmeren.exception.BusException;
import com.valmeren.xml.util.NiceDOMWriter;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Exception that carries the error nodes reported by a manager in addition
 * to its message.
 *
 */
public class BusApplicationException extends BusException {

  /**
   * setErrors stores the caller's vector as given, so later changes to it show in getErrors and
   * toString. toString also allows it to be null.
   */
  private Vector errors = new Vector();

  /**
   *
   * Creates an exception with no message
   */
  public BusApplicationException() {
  }

  /**
   *
   * Creates an exception with the specified message.
   * @param p_message the message that accompanies this exception
   */
  public BusApplicationException(String p_message) {
    super(p_message);
  }

  public Enumeration getErrors() {
    return errors.elements();
  }

  public void setErrors(Vector v) {
    this.errors = v;
  }

  /**
   * Returns the message of this exception, followed by each error node
   * written as XML on a new line.
   * @return the string representation of this object
   */
  public String toString() {
    StringBuffer message;
    String dotMessage = getMessage();
    if (dotMessage != null) {
      message = new StringBuffer(dotMessage);
    }
    else {
      message = new StringBuffer();
    }
    if (errors != null) {
      int numberOfErrors = errors.size();
      for (int i = 0; i < numberOfErrors; i++) {
        // Every element must be a Node, or this cast throws ClassCastException.
        Node errorNode = (Node) errors.elementAt(i);
        NiceDOMWriter writer = new NiceDOMWriter(errorNode);
        String errorMessage = writer.toString();
        message.append("\n" + errorMessage);
      }
    }
    return message.toString();
  }

}
