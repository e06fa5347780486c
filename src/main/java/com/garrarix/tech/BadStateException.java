package com.garrarix.tech;

/**
 *  Thrown when an object is asked for something its current state does not allow.
 */
public class BadStateException extends Exception
{
   public BadStateException(String message)
   {
      super(message);
   }
}
