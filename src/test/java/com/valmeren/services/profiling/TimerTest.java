/*
 * Runs the probe's "timer" job in a child JVM under a given mask and reads the log it wrote, or ""
 * if no file appeared. It checks that timer output of the form OPM[job:total[parse:split]] is
 * logged under mask 0x10 but not under 0x1.
 */
package com.valmeren.services.profiling;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimerTest {

    @TempDir
    File dir;

    String runWithMask(String mask) throws Exception {
        ChildJvm.write(new File(dir, "bus.properties"), "bus.log.file=timer.log\nbus.log.mask=" + mask + "\n");
        ChildJvm.run(dir, new String[0], "timer");
        File log = new File(dir, "timer.log");
        return log.exists() ? ChildJvm.read(new FileInputStream(log)) : "";
    }

    @Test
    void logsItsSplitsOnlyUnderTheProfilingBit() throws Exception {
        String log = runWithMask("0x10");
        Matcher m = Pattern.compile("OPM\\[job:(\\d+)\\[parse:(\\d+)\\]\\]").matcher(log);
        assertTrue(m.find(), log);
        long total = Long.parseLong(m.group(1));
        long split = Long.parseLong(m.group(2));
        // Each phase sleeps 20 ms; 15 leaves room for coarse clocks, and the total must cover the
        // split plus the second sleep.
        assertTrue(split >= 15 && total >= split + 15, log);

        // Without the delete, the second run could read the first run's log if it wrote none of
        // its own.
        new File(dir, "timer.log").delete();
        assertFalse(runWithMask("0x1").contains("OPM["));
    }
}
