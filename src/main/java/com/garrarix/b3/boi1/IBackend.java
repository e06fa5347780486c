/*
 * Contract for a connection to a backend server: lifecycle (close, reset, deactivate), ping,
 * timeout and user settings, and a snapshot of call counters returned as a Statistics object.
 */
package com.garrarix.b3.boi1;

public interface IBackend {

    public void close();
    public void reset() throws BoiException;
    public void deactivate() throws BoiException;
    public long ping() throws BoiException;
    public Statistics statistics() throws BoiException;
    public void setUserInfo(IUserInfo userInfo) throws BoiException;
    public String getType() throws BoiException;
    public void setTimeout(long timeoutValue) throws BoiException;
    public long getTimeout() throws BoiException;

    /**
     * Plain holder of counters with public, mutable fields. Each getter returns its field as is,
     * so a caller sees whatever was last written. The counts are int, while ProcessingTime and
     * RunningTime are long.
     */
    public class Statistics {
        public int Total;
        public int Function;
        public int Query;
        public int Update;
        public int Control;
        public int BusErrors;
        public int ApplicationErrors;
        public int FatalErrors;
        public long ProcessingTime;
        public long RunningTime;

        public int getControl() {
            return Control;
        }

        public int getUpdate() {
            return Update;
        }

        public int getQuery() {
            return Query;
        }

        public long getProcessingTime() {
            return ProcessingTime;
        }

        public int getApplicationErrors() {
            return ApplicationErrors;
        }

        public int getFatalErrors() {
            return FatalErrors;
        }

        public int getFunction() {
            return Function;
        }

        public long getRunningTime() {
            return RunningTime;
        }

        public int getBusErrors() {
            return BusErrors;
        }

        public int getTotal() {
            return Total;
        }
    }
}
