package com.valmeren.test.regression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.baanvm.fourgl.FourGLServer;
import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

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
        BusComponent bc = new BusComponent(NO_DATATYPES, "uid=tester");
        bc.setCompanyNumber("570");
        ConnectionPoint cp = new ConnectionPoint("cn=cp, " + NO_DATATYPES, URI.createURI("socket://localhost/"));
        cp.setPolicy("variable");
        cp.setPreferredConnection("true");
        bc.setConnectionPoints(new Vector(List.of(cp)));
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(bc);
        File tables = new File(FileDirectorySettings.DIR, "tables.xml");
        String all = new String(Files.readAllBytes(new File("stubs/com/garrarix/baanvm/fourgl/fourgl-tables.xml").toPath()), "UTF-8");
        ChildJvm.write(tables, all.replaceAll("<table name=\"tmboa120\"[^>]*/>", ""));
        s_withoutDataTypes = ChildJvm.start(FileDirectorySettings.DIR, FileDirectorySettings.CHILD_ARGS, FourGLServer.class, NO_DATATYPES, tables.getPath());
        for (int i = 0; i < 200 && s_withoutDataTypes.isAlive() && new DirectoryServiceProvider().getDirectoryService()
            .retrieveBusComponent(NO_DATATYPES).getPreferredConnection().getURI().getPort() <= 0; i++)
            Thread.sleep(100);
    }

    @AfterAll
    static void end() throws Exception {
        s_server.destroyForcibly().waitFor();
        s_withoutDataTypes.destroyForcibly().waitFor();
    }

    static String b3test(String id, int exitCode) throws Exception {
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
        assertTrue(out.contains("Readonly_Testcode_Query_StreetsResidents: passed\n") && out.contains("TestCode_Content_Licensing: passed\n"), out);
    }

    @Test
    void aFailedFillFailsTheLicensingTestOnly() throws Exception {
        String out = b3test(NO_DATATYPES, 1);
        assertTrue(out.contains("Test Use an iterator: FAILED") && out.contains("Readonly_Testcode_Query_StreetsResidents: passed\n")
            && out.contains("TestCode_Content_Licensing: FAILED\n"), out);
    }
}
