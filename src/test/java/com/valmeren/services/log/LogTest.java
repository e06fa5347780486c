/*
 * Checks the logger's settings in child JVMs, because Log reads them once per JVM. It covers the
 * log file and mask named by a properties file that -Dow.properties.file.name chooses. In this JVM
 * it also checks how the private setMask parses a mask string, calling it through reflection.
 */
package com.valmeren.services.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogTest {

    @TempDir
    File dir;

    @Test
    void writesToTheFileAndWithTheMaskThatBusPropertiesNames() throws Exception {
        ChildJvm.write(new File(dir, "probe.properties"),
            "bus.log.file=logs/bus.log\nbus.log.mask=0x11\n");
        String[] args = { "-Dow.properties.file.name=probe.properties" };
        // 0x11 is read as hexadecimal, so the child prints MASK=17; the probe's "log" argument
        // then writes one exception and one message.
        assertTrue(ChildJvm.run(dir, args, "log").contains("MASK=17"));

        // relative directories are created; an exception logged first is not lost
        String log = ChildJvm.read(new FileInputStream(new File(dir, "logs/bus.log")));
        assertTrue(log.contains("Logging an exception (of class java.lang.IllegalStateException"), log);
        assertTrue(log.contains("probe exception"), log);
        assertTrue(log.contains("(main): probe message"), log);
        // The exception must come before the message in the file, as it was logged first.
        assertTrue(log.indexOf("probe exception") < log.indexOf("probe message"), log);

        // a zero mask logs nothing
        ChildJvm.write(new File(dir, "probe.properties"),
            "bus.log.file=quiet.log\nbus.log.mask=0x0\n");
        assertTrue(ChildJvm.run(dir, args, "log").contains("MASK=0"));
        // With mask 0 the log file named in the properties is not even created.
        assertFalse(new File(dir, "quiet.log").exists());
    }

    static int parseMask(String text) throws Exception {
        Method setMask = Log.class.getDeclaredMethod("setMask", String.class);
        setMask.setAccessible(true);
        int saved = Log.MASK;
        try {
            // -1 is a marker that setMask never produces, so a null text, which leaves the mask
            // alone, shows up as -1; finally puts the real mask back for the rest of this JVM.
            Log.MASK = -1;
            setMask.invoke(null, text);
            return Log.MASK;
        } finally {
            Log.MASK = saved;
        }
    }

    @Test
    void maskIsHexadecimalAfter0xOtherwiseOctal() throws Exception {
        assertEquals(0x1000, parseMask("0x1000"));
        assertEquals(0x7fffffff, parseMask("0x7fffffff"));
        assertEquals(8, parseMask("10"));
        assertEquals(8, parseMask("010"));
        // not octal, not hexadecimal, or out of range: logging off
        assertEquals(0, parseMask("4096"));
        assertEquals(0, parseMask("0X10"));
        assertEquals(0, parseMask("0xffffffff"));
        assertEquals(0, parseMask("full"));
        // no setting leaves the mask as it was
        assertEquals(-1, parseMask(null));
    }
}
