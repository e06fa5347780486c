package com.garrarix.util;

import java.util.Vector;

/**
 *  Filters a String array on a prefix.
 */
public class StringArrayFilter
{
   /**
    *  Returns the elements of the String array <code>source</code> that start with the given filter.
    */
   public static String[] getResult(String[] source, String filter)
   {
      // A null source gives null, and an empty source gives a new empty array.
      if (source == null) {
         return null;
      }
      if (source.length == 0) {
         return new String[0];
      }
      Vector resultVector = new Vector();
      for (int i = 0; i < source.length; i++) {
         // Keeps source order. A null element or a null filter throws NullPointerException.
         if (source[i].startsWith(filter)) {
            resultVector.addElement(source[i]);
         }
      }
      String[] result = new String[resultVector.size()];
      resultVector.copyInto(result);
      return result;
   }
}
