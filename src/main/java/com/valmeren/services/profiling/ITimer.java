/*
 * Declares a timer that marks labelled split points, stops with or without a label, and reports
 * the total time elapsed.
 */
package com.valmeren.services.profiling;

public interface ITimer {
    public void stop();
    public void stop(String where);
    public long getTotalTimePassed();
    public void split(String where);
}
