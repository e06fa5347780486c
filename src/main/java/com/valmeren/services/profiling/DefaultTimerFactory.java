/*
 * Hands out timers labelled with the caller's text only when the profiling bit is set in the log
 * mask, otherwise with an empty label, and keeps one lazily created instance of itself.
 */
package com.valmeren.services.profiling;

import com.valmeren.services.log.Log;

public class DefaultTimerFactory {
    private static DefaultTimerFactory s_defaultTimerFactory = null;

    public static Timer newTimer(String where) {
        if ((Log.PROFILING & Log.MASK) == Log.PROFILING) {
            return new Timer(where);
        } else {
            return new Timer("");
        }
    }

    public static DefaultTimerFactory getInstance() {
        if (s_defaultTimerFactory == null) {
            s_defaultTimerFactory = new DefaultTimerFactory();
        }
        return s_defaultTimerFactory;
    }
}
