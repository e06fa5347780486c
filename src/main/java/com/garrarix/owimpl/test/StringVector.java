package com.garrarix.owimpl.test;

import java.util.Vector;

/**
 * A Vector of Strings that can tell whether it holds a given string.
 */
class StringVector extends Vector
{
	/**
	 * Returns true when an element equals the string (case-sensitive); false for null.
	 */
	boolean exists(String str)
	{
		return str != null && contains(str);
	}
}
