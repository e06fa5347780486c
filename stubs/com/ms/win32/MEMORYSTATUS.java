// Stand-in for the WFC/J-Direct structure com.ms.win32.MEMORYSTATUS over Swing.
package com.ms.win32;

/** The one field the tools read: total physical memory in bytes. */
public class MEMORYSTATUS {
    public int dwTotalPhys;
}
