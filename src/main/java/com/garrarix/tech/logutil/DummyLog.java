package com.garrarix.tech.logutil;

/**
 *  Logging service that ignores all messages and errors; one shared instance.
 */
public class DummyLog implements ILog
{
   private static final DummyLog s_instance = new DummyLog();

   private DummyLog()
   {
   }

   public static DummyLog getInstance()
   {
      return s_instance;
   }

   public void message(String message)
   {
   }

   public void error(Throwable t, String message)
   {
   }
}
