package com.garrarix.util;

/**
 *  Sorts any String array.
 */
public class StringArraySorter
{
   /**
    *  Sorts the given String array with the quicksort algorithm.
    */
   public static void quicksortStringArray(String[] a) {
      // Sorts in place, ascending by String.compareTo. For an empty array hi is -1, so the call
      // returns at once.
      quicksort(a, 0, a.length - 1);
   }

   /**
    *  Auxiliary function for quicksort.
    */
   private static void quicksort(String[] a,int lo0,int hi0) {
      int lo = lo0,hi = hi0;
      if(lo>=hi) return;
      // The middle element becomes the pivot at lo, so already sorted input still splits near the
      // middle.
      swap(a,lo,(lo + hi) / 2);
      int last = lo;
      for(int i = lo + 1;i <= hi;i++) {
         // Elements not greater than the pivot collect at lo+1..last. The final swap puts the
         // pivot at last, its sorted position.
         if(a[i].compareTo(a[lo])>0) continue;
         swap(a,++last,i);
      }
      swap(a,lo,last);
      quicksort(a,lo,last - 1);
      quicksort(a,last + 1,hi);
   }

   /**
    *  Auxiliary function for quicksort.
    */
   private static void swap(Object[] a,int i,int j) {
      Object o = a[i];
      a[i]=a[j];
      a[j]=o;
   }
}
