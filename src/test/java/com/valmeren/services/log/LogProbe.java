package com.valmeren.services.log;

import com.valmeren.services.profiling.DefaultTimerFactory;
import com.valmeren.services.profiling.ITimer;
import com.valmeren.services.runtime.BusProperties;

/**
 * Started in a child JVM by the tests: prints Log.MASK and the named properties, and with
 * "log" logs an exception and a message, with "timer" runs a profiling timer with one split.
 */
public class LogProbe {

    public static void main(String[] args) throws Exception {
        System.out.println("MASK=" + Log.MASK);
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("log")) {
                Log.exception(new IllegalStateException("probe exception"));
                Log.message("probe message");
            } else if (args[i].equals("timer")) {
                ITimer timer = DefaultTimerFactory.newTimer("job");
                Thread.sleep(20);
                timer.split("parse");
                Thread.sleep(20);
                timer.stop();
            } else {
                System.out.println(args[i] + "=" + BusProperties.getProperty(args[i]));
            }
        }
    }
}
