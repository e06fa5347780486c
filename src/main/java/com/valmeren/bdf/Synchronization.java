package com.valmeren.bdf;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3impl.connection.BusTimeOutException;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Tuple;
import com.valmeren.co.Update;
import com.valmeren.exception.BusException;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.Registry;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Sends the memory of one or more managers to their backends.
 *
 * Each manager sends its tuples (the synchronizable ones) as one
 * <code>update</code> document over its own connection. The update carries
 * <code>unconditional="true"</code> when the synchronization is unconditional
 * and <code>scope</code> with the manager's transaction scope when one is set.
 * When more than one manager takes part, all documents carry the same
 * transaction id, so that the backends can tell that they belong together.
 *
 * Only when no reply reports an error are the tuples taken out of the
 * memories; otherwise a BusSynchronizationException is raised and the
 * memories are left as they were. Warnings are added to the manager that
 * received them.
 *
 */
public class Synchronization {

  private Vector managers = new Vector();
  private boolean unconditional = false;

  public void addManager(BusinessDocumentManager p_manager) {
    if (!managers.contains(p_manager)) {
      managers.addElement(p_manager);
    }
  }

  public void setUnconditional(boolean p_unconditional) {
    unconditional = p_unconditional;
  }

  public void execute()
    throws BusSynchronizationException, BusTimeOutException, BusException {

    String transactionId = null;
    if (managers.size() > 1) {
      transactionId = Guid.createGuid().toString();
    }

    Vector replies = new Vector();
    Vector sentTuples = new Vector();
    Vector sentManagers = new Vector();

    for (int i = 0; i < managers.size(); i++) {
      BusinessDocumentManager manager = (BusinessDocumentManager) managers.elementAt(i);

      Update update = manager.getFactory().createUpdate();
      Vector tuples = new Vector();
      Enumeration e = manager.memory.elements();
      while (e.hasMoreElements()) {
        Tuple t = (Tuple) e.nextElement();
        BusinessElement element = t.getBusinessElement();
        if (element != null && !element.isSynchronizable()) {
          continue;
        }
        tuples.addElement(t);
        update.addTuple(t);
      }
      if (tuples.isEmpty()) {
        continue;
      }
      if (manager.getConnection() == null) {
        throw new BusException("Backend not specified");
      }
      if (unconditional) {
        update.setAttribute("unconditional", "true");
      }
      if (manager.getTransactionScope() != 0) {
        update.setAttribute("scope", String.valueOf(manager.getTransactionScope()));
      }

      BusDoc request = manager.getFactory().createBusDoc();
      request.addCO(update);
      request.setContentInfo(manager.getContentInfo());
      if (transactionId != null) {
        request.getHeader().setTransactionId(transactionId);
      }
      Guid correlationId = request.getHeader().generateNewCorrelationId();

      if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
        Log.message("Synchronizing " + tuples.size() + " tuple(s) of manager " + manager);
      }

      // the manager creates the elements of the answer
      Registry.registerManager(correlationId,null,null,manager);
      BusDoc reply;
      try {
        reply = manager.sendAndWaitForAnswer(request);
      } finally {
        Registry.unRegisterManager(correlationId,null,null);
      }

      if (request.getVersion() != reply.getVersion()) {
        throw new BusException("BusDoc protocol versions are not equal." +
                               " request ver.= " + request.getVersion() +
                               ", reply ver.= " + reply.getVersion());
      }

      addWarnings(reply, manager);
      replies.addElement(reply);
      sentTuples.addElement(tuples);
      sentManagers.addElement(manager);
    }

    BusDoc[] answers = new BusDoc[replies.size()];
    replies.copyInto(answers);
    ProtocolErrors.seekAndThrowSynchronizeExceptions(answers);

    // all accepted: the tuples are no longer pending
    for (int i = 0; i < sentTuples.size(); i++) {
      BusinessDocumentManager manager = (BusinessDocumentManager) sentManagers.elementAt(i);
      Enumeration e = ((Vector) sentTuples.elementAt(i)).elements();
      while (e.hasMoreElements()) {
        Tuple t = (Tuple) e.nextElement();
        t.reset();
        manager.memory.remove(t);
      }
    }
  }

  /**
   *
   * Adds the warning entries of the reply's tuples to the manager.
   */
  private static void addWarnings(BusDoc p_reply, BusinessDocumentManager p_manager) {
    Vector warnings = new Vector();
    for (Node co = p_reply.getDocumentElement().getFirstChild(); co != null; co = co.getNextSibling()) {
      for (Node t = co.getFirstChild(); t != null; t = t.getNextSibling()) {
        if (t instanceof Tuple) {
          ProtocolErrors.collectEntries((Tuple)t, Tuple.WARNING_TAG, warnings, null);
        }
      }
    }
    for (int i = 0; i < warnings.size(); i++) {
      p_manager.addWarning(warnings.elementAt(i));
    }
  }

}
