/*
 * Runs AdapterComponentInfo's main in a child JVM with each single-letter option and checks what
 * it prints. With no arguments it prints a full listing, and an unknown option prints a syntax
 * line that names the accepted letters.
 */
package com.garrarix.b3impl.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.runtime.ChildJvm;

import org.junit.jupiter.api.Test;

class AdapterComponentInfoTest {

    static String run(String... args) throws Exception {
        // runHere returns the child's output as one string, which is why single values are trimmed
        // before an exact comparison.
        return ChildJvm.runHere(AdapterComponentInfo.class, args);
    }

    @Test
    void mainAnswersEachOptionAndRejectsOthersWithTheSyntax() throws Exception {
        String info = run();
        assertTrue(info.startsWith("Connector for Java"), info);
        assertTrue(info.contains("Patch level      : 1"), info);
        assertTrue(run("A").contains("Config spec      : #Source Code Label"));
        assertEquals("3_7.352", run("B").trim());
        assertTrue(run("c").contains("MIDDLEWARE_3_7_OW2.5_1"));
        assertEquals("08:07:26 16-08-2004 UTC", run("d").trim());
        assertEquals("20040816080703119011130180863110", run("g").trim());
        assertEquals("1", run("P").trim());
        assertEquals("2.5", run("V").trim());

        // Options are case-sensitive: V is accepted and v is rejected.
        String rejected = run("v");
        assertTrue(rejected.startsWith("Syntax: com.garrarix.b3impl.about.AdapterComponentInfo [A|B|c|d|g|h|P|V]"),
            rejected);
    }
}
