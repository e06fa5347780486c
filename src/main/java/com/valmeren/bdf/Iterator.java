package com.valmeren.bdf;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3impl.boi1.IBusinessElementAdapter;
import com.garrarix.b3impl.connection.BusTimeOutException;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.CommunicationObject;
import com.valmeren.co.Constructor;
import com.valmeren.co.Cursor;
import com.valmeren.co.DataSet;
import com.valmeren.co.MetaData;
import com.valmeren.co.Query;
import com.valmeren.co.Tuple;
import com.valmeren.exception.BusException;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.services.runtime.Registry;

import java.util.NoSuchElementException;

/**
 *
 * Enumerates the business elements that a query returns, fetching them from
 * the backend in buffers.
 *
 * A BaanSQL query is sent with a cursor that asks for a buffer of
 * <code>bus.bdf.iterator.size</code> tuples (100 when not set, 0 for all;
 * see hintNextBufferSize). The backend answers with a data set holding the
 * buffer and a cursor (in the data set, or in the request it echoes) that
 * gives the position of the next buffer, or marks the end of the data. The
 * next buffer is asked for with that position. A reply without a cursor
 * holds all the data, as does the reply on any other kind of query.
 *
 * While the elements of one buffer are handed out, a fetch thread already
 * gets the next one. Only the elements of the given class (see isWanted) are
 * handed out; the elements of the other tuples are skipped.
 *
 */
public class Iterator {

  private static final int DEFAULT_BUFFER_SIZE = 100;

  private Query query;
  private BusinessDocumentManager manager;
  private Class elementClass;
  private String transactionId;

  private int bufferSize = DEFAULT_BUFFER_SIZE;
  /**
   *
   * The fetch of the next buffer, null before the first one and after the
   * last one.
   */
  private FetchThread fetchThread = null;
  private boolean started = false;
  private Tuple nextTuple = null;
  private BusinessElement nextElement = null;
  private MetaData metaData = null;

  /**
   *
   * @param p_query the query to run
   * @param p_manager the manager that sends it and creates the elements of the
   * answer
   * @param p_class the class of the elements to hand out; for business objects
   * the elements whose business object class it is
   * @param p_transactionId the transaction the query belongs to, may be null
   */
  public Iterator(Query p_query, BusinessDocumentManager p_manager, Class p_class, String p_transactionId) {
    query = p_query;
    manager = p_manager;
    elementClass = p_class;
    transactionId = p_transactionId;
    try {
      String size = BusProperties.getProperty("bus.bdf.iterator.size");
      if (size != null && size.length() > 0) {
        hintNextBufferSize(Integer.parseInt(size.trim()));
      }
    } catch (NumberFormatException nfe) {
      // the default size stays
    }
  }

  /**
   *
   * Sets the number of tuples asked for in the buffers fetched from now on; 0
   * asks for all. A negative value is ignored. The backend may answer with
   * fewer tuples.
   */
  public void hintNextBufferSize(int p_size) {
    if (p_size >= 0) {
      bufferSize = p_size;
    }
  }

  /**
   *
   * The metadata the backend sent with the first buffer (when the manager has
   * metadata enabled), null when there is none. Waits for the first buffer.
   */
  public MetaData getMetaData() throws BusException {
    startFetching();
    if (metaData == null && fetchThread != null && nextTuple == null && nextElement == null) {
      nextBuffer();
    }
    return metaData;
  }

  public boolean hasMoreElements() throws BusTimeOutException, BusException {
    startFetching();
    while (nextElement == null) {
      if (nextTuple == null) {
        if (!nextBuffer()) {
          return false;
        }
        continue;
      }
      Tuple t = nextTuple;
      nextTuple = t.getNextTuple();
      BusinessElement e = t.getBusinessElement();
      if (e != null && isWanted(e)) {
        nextElement = e;
      }
    }
    return true;
  }

  /**
   *
   * @throws NoSuchElementException when there are no more elements, or when
   * fetching the next buffer failed (the message tells why)
   */
  public Object nextElement() {
    try {
      if (!hasMoreElements()) {
        throw new NoSuchElementException("No more elements");
      }
    } catch (BusException e) {
      throw new NoSuchElementException(e.getMessage());
    }
    Object element = nextElement;
    nextElement = null;
    return element;
  }

  /**
   *
   * An element is wanted when it is of the element class, or is the element of
   * a business object of that class. When a business object class was asked
   * for, an element that tells no business object class is handed out as well.
   */
  private boolean isWanted(BusinessElement p_element) {
    if (elementClass == null || elementClass.isInstance(p_element)) {
      return true;
    }
    if (p_element instanceof IBusinessElementAdapter) {
      return elementClass.isAssignableFrom(((IBusinessElementAdapter) p_element).getBusinessObjectClass());
    }
    return !BusinessElement.class.isAssignableFrom(elementClass);
  }

  private void startFetching() {
    if (!started) {
      started = true;
      fetchThread = new FetchThread(null, bufferSize);
    }
  }

  /**
   *
   * Takes the buffer of the fetch thread and starts the fetch of the one after
   * it, if any.
   * @return false when there is no buffer left
   */
  private boolean nextBuffer() throws BusException {
    if (fetchThread == null) {
      return false;
    }
    FetchThread fetched = fetchThread;
    fetchThread = null;
    DataSet buffer = fetched.getResult();

    if (metaData == null) {
      metaData = buffer.getMetaData();
    }
    Cursor cursor = findCursor(buffer);
    if (cursor != null && !cursor.isEndOfData() && cursor.getPosition() != null && fetched.size > 0) {
      fetchThread = new FetchThread(cursor.getPosition(), bufferSize);
    }
    nextTuple = buffer.getFirstTuple();
    return true;
  }

  /**
   *
   * The cursor of a reply: one in the data set itself, or in the request it
   * echoes.
   */
  private static Cursor findCursor(DataSet p_buffer) {
    for (Node n = p_buffer.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Cursor) {
        return (Cursor) n;
      }
    }
    Constructor request = p_buffer.getRequest();
    if (request != null) {
      for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Cursor) {
          return (Cursor) n;
        }
      }
    }
    return null;
  }

  /**
   *
   * Sends the query for one buffer and returns the data set of the answer.
   */
  private DataSet fetch(String p_position, int p_size) throws BusException {
    if (query instanceof BaanSQLQuery) {
      BaanSQLQuery sql = (BaanSQLQuery) query;
      Cursor cursor = sql.getCursor();
      if (cursor == null) {
        cursor = sql.createCursor();
      }
      cursor.setBufferSize(p_size);
      cursor.setPosition(p_position);
      // metadata is asked for with the first buffer only
      sql.enableMetaData(manager.metaData && p_position == null);
    }
    if (manager.getConnection() == null) {
      throw new BusException("Backend not specified");
    }

    BusDoc request = manager.getFactory().createBusDoc();
    request.addCO(query);
    request.setContentInfo(manager.getContentInfo());
    if (transactionId != null) {
      request.getHeader().setTransactionId(transactionId);
    }
    Guid correlationId = request.getHeader().generateNewCorrelationId();

    // the manager creates the elements of the answer
    Registry.registerManager(correlationId,null,null,manager);
    BusDoc response;
    try {
      response = manager.sendAndWaitForAnswer(request);
    } finally {
      Registry.unRegisterManager(correlationId,null,null);
    }

    if (request.getVersion() != response.getVersion()) {
      throw new BusException("BusDoc protocol versions are not equal." +
                             " request ver.= " + request.getVersion() +
                             ", reply ver.= " + response.getVersion());
    }
    ProtocolErrors.seekAndThrowManagerExceptions(response);

    for (CommunicationObject co = response.getFirstCO(); co != null; co = co.getNextCO()) {
      if (co instanceof DataSet) {
        return (DataSet) co;
      }
    }
    throw new BusException("Retrieved no answer");
  }

  /**
   *
   * Fetches one buffer. The thread is registered with the manager while it
   * runs, so that closing the manager stops it.
   */
  class FetchThread extends Thread {

    private String position;
    int size;
    private DataSet result = null;
    private BusException error = null;
    private boolean done = false;
    private boolean stopped = false;

    FetchThread(String p_position, int p_size) {
      position = p_position;
      size = p_size;
      setName("Iterator.FetchThread");
      setDaemon(true);
      manager.registerFetchThread(this);
      start();
    }

    public void run() {
      DataSet fetched = null;
      BusException failure = null;
      try {
        fetched = fetch(position, size);
      } catch (BusException e) {
        failure = e;
      } catch (RuntimeException e) {
        failure = new BusException(e.toString());
      }
      synchronized (this) {
        if (!stopped) {
          result = fetched;
          error = failure;
        }
        done = true;
        notifyAll();
      }
      manager.unregisterFetchThread(this);
      if (failure != null && (Log.MASK & Log.BDF) == Log.BDF) {
        Log.message("Iterator: fetching a buffer failed, " + failure.getMessage());
      }
    }

    /**
     *
     * Waits for the buffer.
     */
    synchronized DataSet getResult() throws BusException {
      while (!done) {
        try {
          wait();
        } catch (InterruptedException e) {
          throw new BusException("Interrupted while fetching a buffer");
        }
      }
      if (stopped) {
        throw new BusException("Iterator stopped, its manager is closed");
      }
      if (error != null) {
        throw error;
      }
      return result;
    }

    /**
     *
     * Stops waiting for the buffer and drops it; the iterator then ends with an
     * error. A request already sent still gets its answer, which is dropped.
     */
    public synchronized void stopAndClear() {
      stopped = true;
      result = null;
      error = null;
      done = true;
      notifyAll();
    }
  }

}
