package com.valmeren.bdf;

import com.valmeren.co.Tuple;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * The memory of a manager: the tuples waiting to be synchronized, in the
 * order they were put in. A tuple is held once; tuples are compared by
 * identity.
 *
 */
public class TupleStore {

  private Vector tuples = new Vector();

  public synchronized boolean contains(Tuple p_tuple) {
    return indexOf(p_tuple) >= 0;
  }

  /**
   *
   * Adds the tuple, unless it is held already.
   */
  public synchronized void insert(Tuple p_tuple) {
    if (indexOf(p_tuple) < 0) {
      tuples.addElement(p_tuple);
    }
  }

  public synchronized void remove(Tuple p_tuple) {
    int index = indexOf(p_tuple);
    if (index >= 0) {
      tuples.removeElementAt(index);
    }
  }

  /**
   *
   * Enumerates a copy, so tuples can be removed while enumerating.
   */
  public synchronized Enumeration elements() {
    return ((Vector)tuples.clone()).elements();
  }

  private int indexOf(Tuple p_tuple) {
    for (int i = 0; i < tuples.size(); i++) {
      if (tuples.elementAt(i) == p_tuple) {
        return i;
      }
    }
    return -1;
  }

}
