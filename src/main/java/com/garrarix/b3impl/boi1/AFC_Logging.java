/*
 * Writes prefixed log messages only when the BDF bit is set in Log.MASK. The overloads join two to
 * seven strings and pass the result to the single-argument form.
 */
package com.garrarix.b3impl.boi1;

import com.valmeren.services.log.Log;

public class AFC_Logging {

	private static String PREFIX = ".Net Connector : ";
	
    static void LogMessage(String log) {
        if ((Log.MASK & Log.BDF) == Log.BDF) {
            Log.message(PREFIX + log);
        }
    }
    
    static void LogMessage(String log, String log2) {
        // Concatenation happens before the mask check, so it runs even when logging is off.
        LogMessage(log+log2);
    }
    
    static void LogMessage(String log, String log2, String log3) {
        LogMessage(log+log2+log3);
    }
    
    static void LogMessage(String log, String log2, String log3, String log4) {
        LogMessage(log+log2+log3+log4);
    }
    
    static void LogMessage(String log, String log2, String log3, String log4, String log5) {
        LogMessage(log+log2+log3+log4+log5);
    }
    
    static void LogMessage(String log, String log2, String log3, String log4, String log5, String log6) {
        LogMessage(log+log2+log3+log4+log5+log6);
    }
    
    static void LogMessage(String log, String log2, String log3, String log4, String log5, String log6, String log7) {
        LogMessage(log+log2+log3+log4+log5+log6+log7);
    }
}
