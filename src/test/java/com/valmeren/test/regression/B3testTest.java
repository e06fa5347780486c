/*
 * Starts two 4GL server processes once for the class: one on the full tables file and one on a
 * copy without tmboa120. B3test then runs in a child JVM against each, and its exit code and
 * printed results are checked. Both servers are killed after all tests.
 */
package com.valmeren.test.regression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The regression program in a child JVM (it ends with System.exit) against the 4GL side, and
 * against a 4GL side that lacks the table tmboa120, whose fill the licensing test needs.
 */
@ExtendWith(FileDirectorySettings.class)
class B3testTest {

    static final String ID = "cn=ErpRegression,o=Bus", NO_DATATYPES = "cn=ErpNoDataTypes,o=Bus";

    static Process s_server, s_withoutDataTypes;

    @BeforeAll
    static void start() throws Exception {
        s_server = BusConnectionTest.start4GL(ID);
        File tables = new File(FileDirectorySettings.DIR, "tables.xml");
        String all = new String(Files.readAllBytes(BusConnectionTest.TABLES.toPath()), "UTF-8");
        // The regex removes only a self-closing table element named tmboa120; the rest of the
        // tables file is copied unchanged into the settings directory.
        ChildJvm.write(tables, all.replaceAll("<table name=\"tmboa120\"[^>]*/>", ""));
        s_withoutDataTypes = BusConnectionTest.start4GL(NO_DATATYPES, tables);
    }

    @AfterAll
    static void end() throws Exception {
        // waitFor after destroyForcibly makes sure each server has ended before the class is done.
        s_server.destroyForcibly().waitFor();
        s_withoutDataTypes.destroyForcibly().waitFor();
    }

    static String b3test(String id, int exitCode) throws Exception {
        // Uses start rather than ChildJvm.run, because run would require exit code 0 while the
        // failing case expects 1.
        Process p = ChildJvm.start(FileDirectorySettings.DIR, FileDirectorySettings.CHILD_ARGS, B3test.class, id);
        String out = ChildJvm.read(p.getInputStream());
        assertEquals(exitCode, p.waitFor(), out);
        return out;
    }

    @Test
    void bothRegressionTestsPass() throws Exception {
        String out = b3test(ID, 0);
        assertTrue(out.contains("insert of street 10 succeeded") && out.contains("Getting associated data is OK !")
            && out.contains("Getting aggregated data is OK !"), out);
        assertTrue(out.contains("Test DLL call with string in, out: passed") && out.contains("Test Use an iterator: passed"), out);
        // Each name is matched together with its newline, so "passed" must be the whole rest of
        // the line.
        assertTrue(out.contains("Readonly_Testcode_Query_StreetsResidents: passed\n") && out.contains("TestCode_Content_Licensing: passed\n"), out);
    }

    @Test
    void aFailedFillFailsTheLicensingTestOnly() throws Exception {
        // Against the reduced tables the program exits with 1: the iterator and licensing tests
        // fail while the read-only query still passes.
        String out = b3test(NO_DATATYPES, 1);
        assertTrue(out.contains("Test Use an iterator: FAILED") && out.contains("Readonly_Testcode_Query_StreetsResidents: passed\n")
            && out.contains("TestCode_Content_Licensing: FAILED\n"), out);
    }
}
