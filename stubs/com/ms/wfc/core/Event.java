// Stand-in for the WFC class com.ms.wfc.core.Event over Swing.
package com.ms.wfc.core;

/** The argument of an event; the plain events carry nothing. */
public class Event {
}
