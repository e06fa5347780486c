package com.garrarix.tech;

/**
 *  Thrown when another thread changed the state of an object while the caller was waiting for a
 *  change of its own.
 */
public class UnexpectedStateChangeException extends Exception
{
   public UnexpectedStateChangeException(String message)
   {
      super(message);
   }
}
