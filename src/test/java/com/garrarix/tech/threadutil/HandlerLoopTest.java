/*
 * Tests the life cycle of HandlerLoop with routines that count calls or throw. A new loop stays
 * suspended until start, suspend and stop both halt calls to the routine, and a stopped loop
 * refuses both start and suspend. Counter's volatile count lets the test thread see the increments
 * made on the loop's thread, and waitForMore polls that count until a deadline.
 */
package com.garrarix.tech.threadutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.tech.BadStateException;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class HandlerLoopTest {

    /** Counts the items handled; each item takes a few milliseconds. */
    static class Counter implements IHandlerRoutine {
        /**
         * Volatile so that the polling test thread sees each increment made on the loop's thread.
         */
        volatile int count;

        public void handleNextItem(HandlerLoop loop) throws Exception {
            count++;
            Thread.sleep(2);
        }
    }

    static void waitForMore(Counter c, int than) throws InterruptedException {
        // Polls every 5 ms for up to 5 seconds, and the count must pass the bound: with than 3, at
        // least four calls are needed.
        long end = System.currentTimeMillis() + 5000;
        while (c.count <= than && System.currentTimeMillis() < end)
            Thread.sleep(5);
        assertTrue(c.count > than, "routine not called");
    }

    @Test
    void runsSuspendsResumesAndStopsTheRoutine() throws Exception {
        Counter c = new Counter();
        HandlerLoop loop = new HandlerLoop(c);
        assertEquals("SUSPENDED", loop.getStateString());
        // The 30 ms wait shows that constructing the loop alone does not call the routine.
        Thread.sleep(30);
        assertEquals(0, c.count);

        assertTrue(loop.start());
        waitForMore(c, 3);

        assertTrue(loop.suspend(5000));
        assertEquals(HandlerLoop.HL_SUSPENDED, loop.getState());
        // No call may run while the loop is suspended, so the count taken here must still hold
        // after 50 ms.
        int suspendedAt = c.count;
        Thread.sleep(50);
        assertEquals(suspendedAt, c.count);

        assertTrue(loop.start());
        waitForMore(c, suspendedAt);

        assertTrue(loop.stop(5000));
        assertEquals("STOPPED", loop.getStateString());
        int stoppedAt = c.count;
        Thread.sleep(50);
        assertEquals(stoppedAt, c.count);
        // Once stopped, start returns false and suspend throws BadStateException.
        assertTrue(!loop.start());
        assertThrows(BadStateException.class, () -> loop.suspend());
    }

    @Test
    void aRoutineThatThrowsEndsTheLoopSoThatStopReturns() throws Exception {
        HandlerLoop loop = new HandlerLoop(l -> { throw new IllegalStateException("bad item"); });
        assertTrue(loop.start());
        // stop must return even though the routine threw on its first item, and the preemptive
        // timeout fails the test instead of hanging.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> loop.stop());
        assertEquals("STOPPED", loop.getStateString());
    }
}
