package com.garrarix.b3.legacydirectory;

/**
 * Thrown when the Directory cannot be reached, or a bus component
 * cannot be found, inserted or removed.
 * <P>
 * Instances are made by the <code>DirectoryToolkit</code>
 * implementation.
 *
 * @see   DirectoryToolkit
 */

public class DirectoryException extends Exception
{
   DirectoryException(String message)
   {
      super(message);
   }
}
