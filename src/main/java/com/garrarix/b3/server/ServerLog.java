package com.garrarix.b3.server;

import com.valmeren.services.log.Log;

/**
 * A wrapper for the <code>Log</code> class to log and trace 
 * messages created by the B3-server.
 */
public class ServerLog {
    
    /**
      * Adds an message entry to the B3-server log.
      *
      * @note                 The message is logged only when the corresponding
      *                       bit is set in the log mask.
      * @param message        Message to log.
      */
    public static void message(String message)
    {
        // Checks a single bit of Log.MASK, so the message is dropped unless that bit is set.
        if ((Log.SERVER & Log.MASK) == Log.SERVER)
        {
            Log.message(message);
        }
    }

}
