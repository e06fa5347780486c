/*
 * Runs the version entry point in a child JVM with no option, with each single-letter option and
 * with an unknown one, and checks the printed fields or the syntax line. It also checks the
 * type-and-version lookup for the Java connector, for another connector and for an unrelated name.
 */
package com.valmeren.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.runtime.ChildJvm;

import org.junit.jupiter.api.Test;

class VersionTest {

    static String run(String... args) throws Exception {
        // Running in a child JVM returns main's output as a string and keeps any exit or printing
        // of main away from the test JVM.
        return ChildJvm.runHere(Version.class, args);
    }

    @Test
    void mainAnswersEachOptionAndRejectsOthersWithTheSyntax() throws Exception {
        String info = run();
        assertTrue(info.contains("Connector for Java"), info);
        assertTrue(info.contains("Version          : 2.5"), info);
        assertTrue(info.contains("Build date       : 08:07:26 16-08-2004 UTC"), info);
        assertTrue(run("A").contains("Build GUID       : 20040816080703119011130180863110"));
        assertEquals("3_7.352", run("B").trim());
        assertTrue(run("c").startsWith("#Source Code Label"));
        assertEquals("08:07:26 16-08-2004 UTC", run("d").trim());
        assertEquals("Unknown", run("f").trim());
        assertEquals("20040816080703119011130180863110", run("g").trim());
        assertEquals("1", run("P").trim());
        assertEquals("1", run("r").trim());
        assertEquals("Unknown", run("s").trim());
        assertEquals("2.5", run("V").trim());

        // An option with no answer prints the syntax line instead of a field.
        String rejected = run("x");
        assertTrue(rejected.contains("Syntax: java com.valmeren.version.Version"), rejected);
    }

    @Test
    void typeAndVersionOfTheJavaConnector() {
        // Lowercase input still matches, and the answer adds the patch level to the version;
        // another connector gives Version Unknown, and any other name comes back as given.
        assertEquals("Connector for Java (2.5.1)", Version.getTypeAndVersion("connector for java"));
        assertEquals("Version Unknown", Version.getTypeAndVersion("Connector for COM"));
        assertEquals("other", Version.getTypeAndVersion("other"));
    }
}
