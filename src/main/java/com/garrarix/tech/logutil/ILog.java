package com.garrarix.tech.logutil;

/**
 *  Logging service that a component can be given, so it does not depend on one log.
 */
public interface ILog
{
   /**
    *  Logs a trace message.
    */
   public void message(String message);

   /**
    *  Logs an error with the throwable that caused it.
    */
   public void error(Throwable t, String message);
}
