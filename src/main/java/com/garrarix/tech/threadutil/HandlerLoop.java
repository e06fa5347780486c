package com.garrarix.tech.threadutil;

import com.garrarix.tech.BadStateException;
import com.garrarix.tech.UnexpectedStateChangeException;
import com.garrarix.tech.logutil.DummyLog;
import com.garrarix.tech.logutil.ILog;

/**
 *  Runs an IHandlerRoutine repeatedly in its own thread, with support for suspending and stopping.
 */
public class HandlerLoop
{
   private static final String COPYRIGHT = "Copyright (c) 1999 Example Vendor";
   ILog log = DummyLog.getInstance();
   /**
    * Body of the handler thread. Each pass re-reads the state under the loop's monitor and calls
    * the routine once while RUNNING. It ends on any state other than RUNNING, SUSPENDING or
    * SUSPENDED.
    */
   private class Implementation implements Runnable
   {
      @Override
      public void run()
      {
         try {
            log.message("-> handlerLoop.Implementation.run()...");
            boolean finished = false;
            while(!finished)
            {
               // The state is checked under the same monitor that changeState holds. Checking the
               // state and entering wait() therefore happen as one step, and no notifyAll can be
               // missed in between.
               synchronized (HandlerLoop.this)
               {
                  // A pending suspend is completed only here, between two items. So suspend()
                  // returns only after the current item is done, woken by the notifyAll in
                  // changeState.
                  if (state == HL_SUSPENDING)
                  {
                     changeState(HL_SUSPENDED);
                  }
                  if (state == HL_SUSPENDED)
                  {
                     try {
                        log.message("Entering suspended state...");
                        // wait() releases the monitor. start() (to RUNNING) or stop() (to
                        // STOPPING) wakes it through notifyAll. The continue re-checks the state
                        // rather than assuming which change happened.
                        HandlerLoop.this.wait();
                        log.message("Left suspended state.");
                     }
                     catch (InterruptedException e) {
                        log.error(e, "InterruptedException in handlerLoop.Implementation.run().");
                        Thread.currentThread().interrupt();
                     }
                     continue;
                  }
                  else if (state != HL_RUNNING)
                  {
                     // Only STOPPING or STOPPED reach here, because SUSPENDING was turned into
                     // SUSPENDED above.
                     finished = true;
                     continue;
                  }
               }
               // handled outside the lock, so other threads can change the state meanwhile
               routine.handleNextItem(HandlerLoop.this);
            }
            // Moving from STOPPING to STOPPED notifies, which releases a caller waiting in stop().
            changeState(HL_STOPPED);
            // After this, routine is null, so toString shows the routine as null.
            cleanup();
            log.message("<- handlerLoop.Implementation.run().");
         }
         catch (Throwable t) {
            // Any Throwable from the routine ends the thread with a log entry. The state is moved to
            // STOPPED so that callers waiting in stop() or suspend() are released.
            log.error(t, "Exception thrown in IHandlerRoutine "+routine);
            changeState(HL_STOPPED);
         }
      }
   }

   /**
    * These values are also indexes into STATENAMES, so the order of the two must match.
    */
   public static final int HL_SUSPENDED  = 0;
   public static final int HL_SUSPENDING = 1;
   public static final int HL_RUNNING    = 2;
   public static final int HL_STOPPING   = 3;
   public static final int HL_STOPPED    = 4;

   private static final String[] STATENAMES = new String[] {
      "SUSPENDED", "SUSPENDING", "RUNNING", "STOPPING", "STOPPED"
   };

   /**
    * Starts suspended: the thread started by the constructor waits until start() moves it to
    * RUNNING. Read and written under this object's monitor.
    */
   int state = HL_SUSPENDED;

   IHandlerRoutine routine;

   /**
    * Field initializers run before the constructor body assigns routine, so the thread name is
    * built from toString() with routine still null.
    */
   private Thread runner = new Thread(new Implementation(), this.toString());

   /**
    *  Stops this handler loop, after it has finished the current request.
    *
    *  @exception InterruptedException   if this thread is interrupted while wainting for the stopping to finish (caused by another thread).
    */
   public void stop()
   throws InterruptedException
   {
      log.message("->< handlerLoop.stop().");
      // Any timeout <= 0, here -1, means wait without limit.
      stop(-1);
   }

   /**
    *  Stops this handler loop, after it has finished the current request. This method should be called from outside the handler thread.
    *  If you have a reference to this HandlerLoop and IHandlerRoutine in your own HandleNextItem() method, you should use
    *  <code>changeState(HL_STOPPING)</code>, because this one will send a notify() to the handlerloop object, which may cause dangerous
    *  problems within your own synchronized(handlerloop) block.
    *
    *  @param  timeout   the maximum time to wait, in milliseconds.
    *  @see #changeState
    *  @exception InterruptedException   if this thread is interrupted while wainting for the stopping to finish (caused by another thread).
    */
   public synchronized boolean stop(int timeout)
   throws InterruptedException
   {
      log.message("-> handlerLoop.stop(int)...");
      if (state == HL_STOPPED)
      {
         log.message("<- handlerLoop.stop(int): (true) was already stopped");
         return true;
      }
      // STOPPING is allowed from every state but STOPPED. Its notifyAll also wakes a suspended
      // handler thread so it can leave its loop.
      changeState(HL_STOPPING);
      if (timeout > 0)
      {
         // wait() returns on any notifyAll, not only on the move to STOPPED.
         wait(timeout);
      }
      else
      {
         wait();
      }
      // With a timeout, a state still at STOPPING means the thread has not finished, so false is
      // returned. Without a timeout, true is returned after the first wake-up, whatever the state.
      if ((state == HL_STOPPING) && (timeout > 0))
      {
         log.message("<- handlerLoop.stop(int): (false)");
         return false;
      }
      else
      {
         log.message("<- handlerLoop.stop(int): (true)");
         return true;
      }
   }

   /**
    *  Sets or resets the logging service.
    *  The HandlerLoop starts with a logging service that ignores all errors and log messages.
    */
   public void setLog(ILog il) {
      log = il;
   }

   /**
    *  Gets the current state.
    */
   public synchronized int getState() {
      return state;
   }

   /**
    *  Suspends this handler loop, after it has finished the current request. This method should be called from outside the handler thread.
    *  If you have a reference to this HandlerLoop and IHandlerRoutine in your own HandleNextItem() method, you should use
    *  <code>changeState(HL_SUSPENDING)</code>, because this one will send a notify() to the handlerloop object, which may cause dangerous
    *  problems within your own synchronized(handlerloop) block.
    *
    *  @see #changeState
    *  @exception InterruptedException   if this thread is interrupted while wainting for the suspend to finish (caused by another thread).
    *  @exception BadStateException      if the system was not in the running state (when entering this method).
    *  @exception UnexpectedStateChangeException if the system was altered by another thread while suspending.
    */
   public void suspend()
   throws BadStateException, UnexpectedStateChangeException, InterruptedException
   {
      log.message("->< handlerLoop.suspend().");
      suspend(-1);
   }

   /**
    *  Suspends this handler loop, after it has finished the current request. This method should be called from outside the handler thread.
    *  If you have a reference to this HandlerLoop and IHandlerRoutine in your own HandleNextItem() method, you should use
    *  <code>changeState(HL_SUSPENDING)</code>, because this one will send a notify() to the handlerloop object, which may cause dangerous
    *  problems within your own synchronized(handlerloop) block.
    *
    *  @param  timeout   the maximum time to wait, in milliseconds.
    *  @return           true if the system was suspended, false if the suspension is pending.
    *  @see #changeState
    *  @exception InterruptedException   if this thread is interrupted while wainting for the suspend to finish (caused by another thread).
    *  @exception BadStateException      if the system was not in the running state (when entering this method).
    *  @exception UnexpectedStateChangeException if the system was altered by another thread while suspending.
    */
   public synchronized boolean suspend(int timeout)
   throws BadStateException, UnexpectedStateChangeException, InterruptedException
   {
      log.message("-> handlerLoop.suspend(int)...");
      if (state == HL_SUSPENDED)
      {
         log.message("<- handlerLoop.suspend(int): (true) was already suspended");
         return true;
      }
      // This fails unless the state is RUNNING, or already SUSPENDING, which changeState treats as
      // no change.
      if (!changeState(HL_SUSPENDING))
      {
         throw new BadStateException(this+": state was != 'running' (== "+STATENAMES[state]+" instead).");
      }
      if (timeout > 0)
      {
         wait(timeout);
      }
      else
      {
         wait();
      }
      // Any state other than SUSPENDING or SUSPENDED after waking means another thread changed it
      // meanwhile, for example to STOPPING.
      if ((state == HL_SUSPENDING) && (timeout > 0))
      {
         log.message("<- handlerLoop.suspend(int): (false)");
         return false;
      }
      else if (state == HL_SUSPENDED)
      {
         log.message("<- handlerLoop.suspend(int): (true)");
         return true;
      }
      else
      {
         throw new UnexpectedStateChangeException(this+": changed state (to "+STATENAMES[state]+") while 'suspending'.");
      }
   }

   /**
    *  Changes to the given state if that transition is allowed, and wakes up all waiting threads.
    */
   synchronized boolean changeState(int newState)
   {
      log.message("-> handlerLoop.changeState()...");
      // Re-setting the current state succeeds without notifying anyone.
      if (state == newState)
      {
         log.message("<- handlerLoop.changeState(): (true) no change");
         return true;
      }
      // Allowed moves are RUNNING to SUSPENDING to SUSPENDED to RUNNING, STOPPING from any state
      // but STOPPED, and STOPPED from any state. A refused move changes nothing and returns false.
      switch (newState)
      {
         case HL_SUSPENDED:
            if (state == HL_SUSPENDING)
            {
               break;
            }
            log.message("<- handlerLoop.changeState(): (false) suspended");
            return false;
         case HL_SUSPENDING:
            if (state == HL_RUNNING)
            {
               break;
            }
            log.message("<- handlerLoop.changeState(): (false) suspending");
            return false;
         case HL_RUNNING:
            if (state == HL_SUSPENDED)
            {
               break;
            }
            log.message("<- handlerLoop.changeState(): (false) running");
            return false;
         case HL_STOPPING:
            if (state == HL_STOPPED)
            {
               log.message("<- handlerLoop.changeState(): (false) stopping");
               return false;
            }
            break;
         case HL_STOPPED:
            break;
         default:
            // Values outside 0..4 are rejected with an unchecked exception.
            throw new RuntimeException(this+": Attempt to change to illegal state ("+newState+").");
      }
      state = newState;
      // Wakes both the handler thread waiting in SUSPENDED and callers waiting in stop() or
      // suspend().
      notifyAll();
      log.message("<- handlerLoop.changeState(): (true)");
      return true;
   }

   public String toString()
   {
      return "com.garrarix.tech.threadutil.HandlerLoop using HandlerRoutine "+routine;
   }

   /**
    *  Creates a handler loop, which will then use the given routines to process its data.
    *  The state will be initialized at suspended.
    *
    *  @see IHandlerRoutine#handleNextItem(HandlerLoop)
    */
   public HandlerLoop(IHandlerRoutine ihr) {
      routine = ihr;
      // The thread runs from here on, but stays in SUSPENDED until start() is called.
      runner.start();
   }

   public synchronized String getStateString()
   {
      // Indexed by the state value. For example, state 2 gives "RUNNING".
      return STATENAMES[state];
   }

   /**
    *  Destroys this handlerloop by stopping its thread abruptly.
    *  This should normally never be used during normal operation.
    */
   public synchronized void destroy()
   {
      log.message("-> handlerLoop.destroy()...");
      // cleanup() sets runner to null, so this check keeps a second call from reaching runner
      // again.
      if (state == HL_STOPPED)
      {
         log.message("<- handlerLoop.destroy(). was already stopped");
         return;
      }
      runner.stop();
      // STOPPED is accepted from any state, so this always succeeds.
      changeState(HL_STOPPED);
      cleanup();
      log.message("<- handlerLoop.destroy().");
   }

   /**
    *  Cleans up this handler from its data.
    */
   void cleanup() {
      log.message("-> handlerLoop.cleanup()...");
      runner  = null;
      routine = null;
      log.message("<- handlerLoop.cleanup().");
   }

   /**
    *  Effectively runs the handler thread.
    */
   public boolean start() {
      log.message("->< handlerLoop.start().");
      // Succeeds only from SUSPENDED (or when already RUNNING). It therefore serves both for the
      // first start and for resuming after suspend().
      return changeState(HL_RUNNING);
   }
}
