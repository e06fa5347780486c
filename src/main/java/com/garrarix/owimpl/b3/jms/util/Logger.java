package com.garrarix.owimpl.b3.jms.util;

import com.valmeren.services.log.Log;

/**
  Utility class for logging in JMS functionality to open world.
*/
final public class  Logger {

      // to check if we are in trace mode
      public boolean isTraceEnabled() {
          // Every bit of TRACE_MASK must be set in Log.MASK; callers can test this before building
          // costly trace text.
          return (Log.MASK & TRACE_MASK) == TRACE_MASK;
      }

      // trace the entering of a method
      public void enter(String methodIdentifier) {
          traceEmit("-> " + m_className + '.' + methodIdentifier);
      }

      // trace the exit of a method
      public void exit(String methodIdentifier) {
          traceEmit("<- " + m_className + '.' + methodIdentifier);
      }

      // trace the entering of a constructor
      public void enterCreate(String params) {
          // No dot is inserted, so params should be the parameter list itself, e.g. "()" gives "*>
          // " followed by the class name and "()".
          traceEmit("*> " + m_className + params);
      }

      // trace the exit of a constructor
      public void exitCreate(String params) {
          traceEmit("<* " + m_className + params);
      }

      /**
        Logs an exception to the log. 
        Displays all the throwables in the chain.
       */
      public void fatalError(String message, Throwable[] throwable) {

          // Locking the Log class object keeps the header and all chained throwables together
          // relative to other Logger calls that take the same lock.
          synchronized (logClass == null ? (logClass = loadClass("com.valmeren.services.log.Log")) : logClass) {
              fatalError(message);

              // Requires a non-empty array; the first element is the outermost throwable and the
              // rest follow in link order.
              fatalEmit(throwable[0]);

              for (int i = 1, l = throwable.length; i < l; i++) {
                  fatalEmit("Throwable contains throwable:");
                  fatalEmit(throwable[i]);
              }
          }
      }

      /**
       * Logs an exception to the log.
       */
      public void fatalError(String message, Throwable throwable) {

          synchronized (logClass == null ? (logClass = loadClass("com.valmeren.services.log.Log")) : logClass) {
              fatalError(message);
              fatalEmit(throwable);
          }
      }

      public void fatalError(String message) {
          fatalEmit(new StringBuffer().append("!!(").append(m_className).append(") FATAL ERROR: ").append(message).toString());
      }

      public void warning(String message, Throwable[] throwable) {

          synchronized (logClass == null ? (logClass = loadClass("com.valmeren.services.log.Log")) : logClass) {
              warning(message);

              warningEmit(throwable[0]);

              for (int i = 1, l = throwable.length; i < l; i++) {
                  warningEmit("Throwable contains throwable:");
                  warningEmit(throwable[i]);
              }
          }
      }

      /**
       * Logs an exception to the log.
       */
      public void warning(String message, Throwable throwable) {

          synchronized (logClass == null ? (logClass = loadClass("com.valmeren.services.log.Log")) : logClass) {
              warning(message);
              warningEmit(throwable);
          }
      }

      public void warning(String message) {
          warningEmit(" !(" + m_className + ") WARNING: " + message);
      }

      /**
        Write a message to the log.
      */
      public void message(String message) {
          messageEmit(" |(" + m_className + ") " + message);
      }

      /**
        Write a trace message to the log.
       */
      public void traceMessage(String message) {
          traceEmit("  (" + m_className + ") " + message);
      }

      // create a logger for the given class
      public Logger(Class theClass) {
          // Set before the trace line below, which includes the class name.
          m_className = theClass.getName();
          traceEmit(new StringBuffer().append("** ").append(m_className).append(" logger started").toString());
      }

      // show a log in FATAL_MASK
      private void fatalEmit(String message) {
          // The whole mask must match, not any one bit; e.g. with Log.MASK 0x1043 both INFO_MASK
          // (0x1041) and WARNING_MASK (0x1042) pass, but TRACE_MASK (0x1021) does not.
          if ((Log.MASK & FATAL_MASK) == FATAL_MASK)
              Log.message(message);
      }

      // show exception in FATAL_MASK
      private void fatalEmit(Throwable throwable) {
          if ((Log.MASK & FATAL_MASK) == FATAL_MASK)
              Log.exception(throwable);
      }

      // show log in WARNING_MASK
      private void warningEmit(String message) {
          if ((Log.MASK & WARNING_MASK) == WARNING_MASK)
              Log.message(message);
      }

      // show exception in WARNING_MASK
      private void warningEmit(Throwable throwable) {
          if ((Log.MASK & WARNING_MASK) == WARNING_MASK)
              Log.exception(throwable);
      }

      private void messageEmit(String message) {
          if ((Log.MASK & INFO_MASK) == INFO_MASK)
              Log.message(message);
      }

      private void traceEmit(String message) {
          if ((Log.MASK & TRACE_MASK) == TRACE_MASK)
              Log.message(message);
      }

      // class name
      private final String m_className;
      // masks to mark the class of message we are emitting to the log
      private static final int TRACE_MASK = 0x1021;
      private static final int INFO_MASK = 0x1041;
      private static final int FATAL_MASK = 0x1008;
      private static final int WARNING_MASK = 0x1042;
      // static log for class control
      static Class logClass;
      /**
       * Resolved on the first synchronized logging call and cached in logClass; a missing class
       * becomes NoClassDefFoundError.
       */
      static Class loadClass(String name) {
          try {
              return Class.forName(name);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
      }

}
