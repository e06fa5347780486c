/*
 * Checks which properties file a child JVM loads and what it reports. Each test writes files into
 * a temporary working directory, whose home subdirectory serves as user.home, and starts the probe
 * to print the "where" key. Files are added one by one in the same directory, so each later run
 * shows that the newly added file outranks the ones already there.
 */
package com.valmeren.services.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.valmeren.services.log.LogProbe;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Which bus.properties is used: each case runs in its own JVM, since the file is read once.
 */
class BusPropertiesTest {

    static final String[] NONE = new String[0];

    @TempDir
    File dir;

    @BeforeAll
    static void noFileInEtc() {
        // The class runs only where neither /etc/bus.properties nor the user's file in /etc
        // exists; otherwise every test is skipped.
        assumeFalse(new File("/etc/bus.properties").exists()
            || new File("/etc/" + ChildJvm.USER + "_bus.properties").exists());
    }

    void file(String path, String where) throws Exception {
        ChildJvm.write(new File(dir, path), "where=" + where + "\n");
    }

    @Test
    void searchOrderUserFileInHomeThenFileInHomeThenWorkingDirectory() throws Exception {
        file("bus.properties", "cwd");
        assertTrue(ChildJvm.run(dir, NONE, "where").contains("where=cwd"));

        file("home/bus.properties", "home");
        assertTrue(ChildJvm.run(dir, NONE, "where").contains("where=home"));

        file("home/" + ChildJvm.USER + "_bus.properties", "home-user");
        // Besides "where", the probe prints two keys that none of the written files set, so their
        // values come from the defaults.
        String out = ChildJvm.run(dir, NONE, "where", "bus.num.xml.parse.threads", "org.xml.sax.parser");
        assertTrue(out.contains("where=home-user"), out);
        // defaults stay under the file's values
        assertTrue(out.contains("bus.num.xml.parse.threads=1"), out);
        assertTrue(out.contains("org.xml.sax.parser=com.garrarix.b3.jclark.xml.sax.Driver"), out);
    }

    @Test
    void overrideNamePicksAnotherFileAndFallsBackWhenItIsMissing() throws Exception {
        file("bus.properties", "default");
        file("custom.properties", "custom");
        String[] custom = { "-Dow.properties.file.name=custom.properties" };
        assertTrue(ChildJvm.run(dir, custom, "where").contains("where=custom"));

        String[] missing = { "-Dow.properties.file.name=missing.properties" };
        // A named file that does not exist makes the child fall back to bus.properties in the
        // working directory.
        assertTrue(ChildJvm.run(dir, missing, "where").contains("where=default"));

        // the file beats a -D setting of the same key
        String[] both = { "-Dow.properties.file.name=custom.properties", "-Dwhere=commandline" };
        assertTrue(ChildJvm.run(dir, both, "where").contains("where=custom"));
    }

    String unreadable(String[] args) throws Exception {
        // Uses start rather than run, because run asserts exit code 0, and the exit code of these
        // children is not checked.
        Process p = ChildJvm.start(dir, args, LogProbe.class, "where");
        String out = ChildJvm.read(p.getInputStream());
        p.waitFor();
        return out;
    }

    @Test
    void aFileThatCannotBeReadIsReportedWithItsCause() throws Exception {
        String cause = "Bus properties could not be loaded: java.lang.IllegalArgumentException: Malformed";
        ChildJvm.write(new File(dir, "bus.properties"), "where=\\u00G1\n");
        assertTrue(unreadable(NONE).contains(cause));

        // the file that the start names is not passed over for the default one
        file("bus.properties", "default");
        // The named file is malformed while a readable bus.properties sits beside it, and the
        // error must still be reported.
        ChildJvm.write(new File(dir, "custom.properties"), "where=\\u00G1\n");
        String out = unreadable(new String[] { "-Dow.properties.file.name=custom.properties" });
        assertTrue(out.contains(cause), out);
    }
}
