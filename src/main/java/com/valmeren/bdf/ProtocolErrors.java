package com.valmeren.bdf;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusError;
import com.valmeren.co.DataSet;
import com.valmeren.co.Tuple;
import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.util.Vector;

/**
 *
 * Turns the errors a backend reports in a reply into exceptions.
 *
 * A reply reports errors in three ways:
 * <UL>
 * <LI>a bus error: an <code>error</code> communication object next to the
 *     data set, when the request could not be handled at all (fault of the bus
 *     or the backend). It is raised as a BusException carrying the error text.
 * <LI>an application error: an <code>error</code> element inside the data set,
 *     when the called function reported a failure. It is raised as a
 *     BusApplicationException that carries the error elements.
 * <LI>a synchronization error: <code>error</code> entries inside the tuples of
 *     the answer on an update. They are raised as a
 *     BusSynchronizationException that carries the error entries; warnings
 *     alone raise nothing.
 * </UL>
 *
 */
public class ProtocolErrors {

  private static final String ERROR_TAG = "error";

  /**
   *
   * Raises the bus error or the application errors of a reply on a constructor
   * or a control message. A reply without errors passes.
   */
  public static void seekAndThrowManagerExceptions(BusDoc p_reply)
    throws BusApplicationException, BusException {

    throwBusErrors(p_reply);

    Vector errors = new Vector();
    StringBuffer message = new StringBuffer();
    for (Node co = p_reply.getDocumentElement().getFirstChild(); co != null; co = co.getNextSibling()) {
      if (co instanceof DataSet) {
        for (Node n = co.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (isError(n) && !(n instanceof Tuple)) {
            errors.addElement(n);
            append(message, getText(n));
          }
        }
      }
    }
    if (!errors.isEmpty()) {
      if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
        Log.message("Application error in reply: " + message);
      }
      BusApplicationException e = new BusApplicationException(message.toString());
      e.setErrors(errors);
      throw e;
    }
  }

  /**
   *
   * Raises the bus errors and the synchronization errors of the replies on an
   * update. Replies without errors pass.
   */
  public static void seekAndThrowSynchronizeExceptions(BusDoc[] p_replies)
    throws BusSynchronizationException, BusException {

    Vector errors = new Vector();
    StringBuffer message = new StringBuffer();
    for (int i = 0; i < p_replies.length; i++) {
      throwBusErrors(p_replies[i]);
      for (Node co = p_replies[i].getDocumentElement().getFirstChild(); co != null; co = co.getNextSibling()) {
        for (Node t = co.getFirstChild(); t != null; t = t.getNextSibling()) {
          if (t instanceof Tuple) {
            collectEntries((Tuple)t, ERROR_TAG, errors, message);
          }
        }
      }
    }
    if (!errors.isEmpty()) {
      if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
        Log.message("Synchronization refused: " + message);
      }
      BusSynchronizationException e = new BusSynchronizationException(message.toString());
      e.setErrors(errors);
      throw e;
    }
  }

  /**
   *
   * Adds the entries of a tuple's <code>error</code> or <code>warning</code>
   * holder (each an element) to the vector, and their texts to the message.
   */
  static void collectEntries(Tuple p_tuple, String p_holderTag, Vector p_entries, StringBuffer p_message) {
    for (Node h = p_tuple.getFirstChild(); h != null; h = h.getNextSibling()) {
      if (h instanceof Element && p_holderTag.equals(((Element)h).getTagName())) {
        for (Node n = h.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (n instanceof Element) {
            p_entries.addElement(n);
            if (p_message != null) {
              append(p_message, getText(n));
            }
          }
        }
      }
    }
  }

  /**
   *
   * Raises the bus errors of a reply: the error elements directly under the
   * busdoc element.
   */
  private static void throwBusErrors(BusDoc p_reply) throws BusException {
    Vector errors = new Vector();
    for (Node co = p_reply.getDocumentElement().getFirstChild(); co != null; co = co.getNextSibling()) {
      if (isError(co)) {
        errors.addElement(co);
      }
    }
    if (!errors.isEmpty()) {
      StringBuffer message = new StringBuffer();
      for (int i = 0; i < errors.size(); i++) {
        append(message, getText((Node)errors.elementAt(i)));
      }
      if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
        Log.message("Bus error in reply: " + message);
      }
      throw new BusException(message.toString());
    }
  }

  private static boolean isError(Node p_node) {
    return p_node instanceof BusError
      || (p_node instanceof Element && ERROR_TAG.equals(((Element)p_node).getTagName()));
  }

  private static void append(StringBuffer p_message, String p_text) {
    if (p_message.length() > 0) {
      p_message.append("; ");
    }
    p_message.append(p_text);
  }

  /**
   *
   * The text of a node and all its descendants, trimmed.
   */
  public static String getText(Node p_node) {
    StringBuffer text = new StringBuffer();
    addText(p_node, text);
    return text.toString().trim();
  }

  private static void addText(Node p_node, StringBuffer p_text) {
    if (p_node.getNodeType() == Node.TEXT_NODE || p_node.getNodeType() == Node.CDATA_SECTION_NODE) {
      p_text.append(p_node.getNodeValue());
    }
    for (Node n = p_node.getFirstChild(); n != null; n = n.getNextSibling()) {
      addText(n, p_text);
    }
  }

}
