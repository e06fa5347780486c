/*
 * Runs the BackendControl tool's main in child JVMs against a 4GL side started once for the class,
 * checking each run's exit code and output text. OrderAnnotation fixes the order of the numbered
 * tests, because test 4 deactivates the backend that the earlier ones need alive. The command-line
 * parser test needs no process. run is shared with TestBoiTest to drive its tool the same way.
 */
package com.garrarix.owtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.services.activation.ActivationHosts;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;
import com.valmeren.tools.cmdline.CommandLine;
import com.valmeren.version.IProductNameConstants;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * BackendControl from its main in child JVMs, against the 4GL side; the last test deactivates it.
 */
@ExtendWith(FileDirectorySettings.class)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class BackendControlTest {

    static final String ID = "cn=ErpControl,o=Bus";
    /**
     * The backend type that the 4GL side reports, checked in the findRunning, menu and type
     * outputs.
     */
    static final String TYPE = IProductNameConstants.ERPRUNTIMECOMPONENTS;

    static Process s_server;

    @BeforeAll
    static void startThe4GLSide() throws Exception {
        s_server = BusConnectionTest.start4GL(ID);
    }

    @AfterAll
    static void endThe4GLSide() throws Exception {
        s_server.destroyForcibly().waitFor();
    }

    /**
     * Runs main of a program in a child JVM in the folder of the file directory, with the given
     * standard input, and waits at most 30 s for it to end.
     *
     * @return "<exit code>: <output>"
     */
    public static String run(Class main, String input, String... args) throws Exception {
        // Only the first entry of the file-directory child arguments is kept, plus a manager
        // timeout of 10000.
        String[] jvm = { FileDirectorySettings.CHILD_ARGS[0], "-Dbus.bdf.manager.timeout=10000" };
        Process p = ChildJvm.start(FileDirectorySettings.DIR, jvm, main, args);
        // Output is read on its own thread while input is being written, so a child that fills its
        // output pipe cannot block both sides.
        FutureTask<String> out = new FutureTask<String>(() -> ChildJvm.read(p.getInputStream()));
        new Thread(out).start();
        p.getOutputStream().write(input.getBytes("UTF-8"));
        // Closing stdin gives the child end of input, which ends interactive reads such as the
        // menu.
        p.getOutputStream().close();
        // The child is destroyed either way, and a timeout is only asserted after that, so a
        // failing run leaves no process behind.
        boolean ended = p.waitFor(30, TimeUnit.SECONDS);
        p.destroyForcibly().waitFor();
        assertTrue(ended, main.getSimpleName() + " did not end within 30 s");
        // The reader gets up to 10 s more to collect what was printed.
        String text = out.get(10, TimeUnit.SECONDS);
        return p.exitValue() + ": " + text;
    }

    static String control(String input, String... args) throws Exception {
        return run(BackendControl.class, input, args);
    }

    static void assertHas(String out, String... parts) {
        for (String part : parts)
            assertTrue(out.contains(part), "no '" + part + "' in:\n" + out);
    }

    @Test
    @Order(1)
    void findRunningListsTheComponentsWhoseBackendAnswers() throws Exception {
        // A free port has nothing listening, so this component's backend cannot answer.
        int free = ActivationHosts.freePort();
        BusComponent idle = new BusComponent("cn=NoBackend,o=Bus", "uid=tester");
        idle.setCompanyNumber("570");
        ConnectionPoint cp = new ConnectionPoint("cn=cp, cn=NoBackend,o=Bus", URI.createURI("socket://localhost:" + free + "/"));
        cp.setPreferredConnection("true");
        idle.setConnectionPoints(new Vector(List.of(cp)));
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(idle);

        String out = control("", "-findRunning");
        // Both stored components are counted, but only ID is listed, padded to 40 columns and
        // followed by its type.
        assertHas(out, "0: ", "found 2 BusComponents", String.format("%-40s - %s", ID, TYPE), "done");
        assertTrue(!out.contains("cn=NoBackend"), out);
    }

    @Test
    @Order(2)
    void theInteractiveMenuRunsEachCommandUntilQuit() throws Exception {
        // One command per line; the unknown word and the blank line test the error path, and the
        // ping after quit must not run.
        String out = control("help\nping\nstats\ntype\nall\nreset\nbogus\n\nquit\nping\n", "-busc", ID);
        assertHas(out, "0: ", "Entering interactive mode", "Menu Commands:", "Pinging took ", "Statistics:",
            "Backend type = " + TYPE, "Getting info from Backend running '" + ID + "'", "Resetting statistics",
            "unknown command 'bogus'", "bye!");
        // ping and all ping; the ping after quit is not read
        assertEquals(3, out.split("Pinging took ", -1).length, out);
    }

    @Test
    @Order(3)
    void noOptionsAndAnActionWithoutComponentGiveTheUsage() throws Exception {
        // With no arguments the usage is printed and the exit code is 1.
        String none = control("");
        assertHas(none, "1: ", "-findRunning  Look for running Backends");
        String noComponent = control("", "-action", "ping");
        assertHas(noComponent, "1: ", "Error, the BusComponent is not optional", "-findRunning  Look for running Backends");
    }

    @Test
    @Order(4)
    void eachActionOnceFromTheCommandLineAndDeactivateEndsThe4GLSide() throws Exception {
        // Options may come in any order, as the next call shows with -action before -busc.
        assertHas(control("", "-busc", ID, "-action", "ping"), "0: ", "Pinging Backend '" + ID + "' took ");
        assertHas(control("", "-action", "type", "-busc", ID), "0: ", "Backend running '" + ID + "' = " + TYPE);
        assertHas(control("", "-busc", ID, "-action", "reset"), "0: ", "Resetting statistics Backend '" + ID + "'");
        String stats = control("", "-busc", ID, "-action", "stats");
        // only the statistics request itself since the reset
        assertHas(stats, "0: ", "Statistics for Backend running '" + ID + "'", "# Total calls    = 1", "# control calls  = 1");
        // The running time appears in ms and as h:m:s; the pattern expects hours and minutes to be
        // 00.
        assertTrue(stats.matches("(?s).*Running time     = \\d+ ms\\. 00:00:\\d\\d \\(h:m:s\\).*"), stats);
        assertHas(control("", "-busc", ID, "-action", "all"), "0: ", "Backend type = " + TYPE, "# Total calls", "Pinging took ");
        // deactivate stops the 4GL side, so this call must come last among the numbered tests.
        assertHas(control("", "-busc", ID, "-action", "deactivate"), "0: ", "Send to stop Backend '" + ID + "'");
        // The wait confirms the process really ended, and endThe4GLSide then only reaps it.
        assertTrue(s_server.waitFor(20, TimeUnit.SECONDS), "the 4GL side did not end");
    }

    @Test
    void theCommandLineTakesOptionsInAnyOrderAndRefusesRepeatsMissingArgumentsAndStrayWords() throws Exception {
        String[] flags = { "findRunning" };
        String[] withArgument = { "busc", "action" };
        // Here -action takes "-busc" as its value, and the second -busc takes cn=X.
        CommandLine.ParseResult r = new CommandLine(new String[] { "-action", "-busc", "-busc", "cn=X" }, flags, new String[0], withArgument).parseResult();
        // an option's argument is the next word, whatever it looks like
        assertEquals("-busc", r.getOptionArgument("action"));
        assertEquals("cn=X", r.getOptionArgument("busc"));
        assertTrue(!r.hasOption("findRunning"));
        // Each case is refused: a missing argument, a repeated option, a stray word after a flag,
        // an unknown option, and an option name without its dash.
        String[][] wrong = { { "-busc" }, { "-busc", "a", "-busc", "b" }, { "-findRunning", "extra" }, { "-bogus" }, { "busc", "a" } };
        for (String[] args : wrong)
            assertThrows(CommandLine.ParseException.class, () -> new CommandLine(args, flags, new String[0], withArgument).parseResult(), String.join(" ", args));
    }
}
