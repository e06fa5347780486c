/*
 * Records labelled time stamps for a piece of work and, when the profiling bit is set in the log
 * mask, writes one log line with the total and each labelled segment. The constructor always
 * pushes the start stamp. split adds intermediate stamps, and stop adds a final one and logs; both
 * do so only while profiling is on. Stamps accumulate, so each later stop logs again over every
 * stamp taken so far.
 */
package com.valmeren.services.profiling;

import com.valmeren.services.log.Log;

import java.util.Vector;

public class Timer implements ITimer {
    /**
     * Holds Stamp objects in call order; the first is the start stamp pushed by the constructor,
     * so the list is never empty.
     */
    private Vector m_splitTimers = new Vector();

    public void stop() {
        if ((Log.PROFILING & Log.MASK) == Log.PROFILING) {
            m_splitTimers.addElement(new Stamp(System.currentTimeMillis(), null));
            logTimer();
        }
    }

    public void stop(String where) {
        if ((Log.PROFILING & Log.MASK) == Log.PROFILING) {
            m_splitTimers.addElement(new Stamp(System.currentTimeMillis(), where));
            logTimer();
        }
    }

    public long getTotalTimePassed() {
        // Measures from the start stamp to now, whether or not stop has been called.
        Stamp first = (Stamp) m_splitTimers.firstElement();
        if (first != null) {
            return (System.currentTimeMillis() - first.m_time);
        } else {
            return 0;
        }
    }

    /*
     * Note that this does not check the mask.
     */
    public Timer(String where) {
        // Push start time
        m_splitTimers.addElement(new Stamp(System.currentTimeMillis(), where));
    }

    public void split(String where) {
        if ((Log.PROFILING & Log.MASK) == Log.PROFILING) {
            m_splitTimers.addElement(new Stamp(System.currentTimeMillis(), where));
        }
    }

    private void logTimer() {
        // For start "load" at 1000, split("parse") at 1030 and stop() at 1100, this builds
        // "OPM[load:100[parse:30]]"; the unlabelled stop stamp sets the total but gets no segment
        // of its own.
        String name = ((Stamp) m_splitTimers.firstElement()).m_where;
        long start = ((Stamp) m_splitTimers.firstElement()).m_time;
        long stop = ((Stamp) m_splitTimers.lastElement()).m_time;

        String message = "OPM[" + name + ":" + (stop - start);

        long time = start;
        for (int i = 1; i < m_splitTimers.size(); i++) {
            Stamp stamp = (Stamp) m_splitTimers.elementAt(i);
            // Each segment runs from the previous labelled stamp, so the time of an unlabelled
            // stamp folds into the next labelled segment.
            if (stamp.m_where != null) {
                message += "[" + stamp.m_where + ":" + (stamp.m_time - time) + "]";
                time = stamp.m_time;
            }
        }

        message += "]";

        Log.message(message);
    }

    private class Stamp {
        public long m_time;
        public String m_where;

        public Stamp(long time, String where) {
            m_time = time;
            m_where = where;
        }
    }
}
