package com.garrarix.tech.threadutil;

/**
 *  The work a HandlerLoop does: its thread calls handleNextItem again and again while the loop is
 *  running.
 */
public interface IHandlerRoutine
{
   /**
    *  Handles one item, for example waits for and processes one request. It should return within
    *  a reasonable time, because suspend() and stop() wait until it does. A throwable ends the
    *  loop's thread.
    *
    *  @param  loop   the loop calling this routine; stop() and suspend() must not be called from here.
    */
   public void handleNextItem(HandlerLoop loop)
   throws Exception;
}
