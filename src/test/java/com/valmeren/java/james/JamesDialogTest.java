/*
 * Tests the Server for Java window by running this class's own main in a child JVM and matching
 * the lines that main printed. Each test first prepares a folder. The first stores an echo
 * component on a free socket port, writes james.cfg and seeds James.history with one serialized
 * name. The second uses a subfolder that holds only a copy of bus.properties. The child drives the
 * window through FormDriver calls on the UI thread and prints its state after start, About, stop,
 * restart and exit, probing the port with listening; the parent then checks that text and the
 * history file.
 */
package com.valmeren.java.james;

import static com.ms.wfc.ui.FormDriver.close;
import static com.ms.wfc.ui.FormDriver.dialog;
import static com.ms.wfc.ui.FormDriver.ui;
import static com.ms.wfc.ui.FormDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.garrarix.b3impl.about.AdapterComponentInfo;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MessageBox;
import com.valmeren.services.activation.ActivationHosts;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The Server for Java window, run by main in a second JVM whose working directory holds
 * james.cfg and James.history: it prints what the window shows at each step, and whether the
 * component's port is listening.
 */
@ExtendWith(FileDirectorySettings.class)
class JamesDialogTest {

    /**
     * Used both as the stored echo component and as the item main picks from the list, passed to
     * the child as args[1].
     */
    static final String ECHO = "cn=Echo,o=Bus";

    @BeforeAll
    static void display() {
        // The window needs a real display, so on a headless JVM the tests are skipped rather than
        // failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
    }

    /**
     * Whether the port listens, waiting up to 2 s for the state expected: a closed server socket
     * is released when its accepting thread has left.
     */
    static boolean listening(int port, boolean expected) throws InterruptedException {
        // Starting from the opposite of the expected state makes the loop run at least once; 100
        // tries with a 20 ms sleep give the 2 s bound, and the last state seen is returned.
        boolean state = !expected;
        for (int i = 0; i < 100 && state != expected; i++) {
            // A connection that opens at all counts as listening; try-with-resources closes the
            // probe socket at once.
            try (Socket s = new Socket("localhost", port)) {
                state = true;
            } catch (Exception e) {
                state = false;
            }
            // No sleep after the attempt that matched, so a match returns at once.
            if (state != expected)
                Thread.sleep(20);
        }
        return state;
    }

    /**
     * The second JVM: args are the component's port and the name to pick from the list.
     */
    public static void main(String[] args) throws Exception {
        // The test without james.cfg passes 0; Start stays off there, so only the final exit probe
        // uses it.
        int port = Integer.parseInt(args[0]);
        // MessageBox.answers is replaced before the window is built, and MessageBox.shown is
        // printed right after construction, so the boxes line reports what the constructor showed.
        MessageBox.answers = new Vector<Integer>();
        // The one-element array lets the lambda run by ui hand the built dialog back to this
        // thread, since a lambda cannot assign a local variable.
        JamesDialog[] d = new JamesDialog[1];
        ui(() -> d[0] = new JamesDialog());
        JamesDialog james = d[0];
        System.out.println("boxes=" + MessageBox.shown);
        System.out.println("messages=" + james.messages.getText());
        System.out.println("name=" + james.connectTo.getText() + " start=" + james.startButton.getEnabled());
        // showDialog is queued without waiting, and waitFor then blocks until a JamesDialog is
        // shown, so the steps below act on the open window.
        SwingUtilities.invokeLater(() -> james.showDialog());
        waitFor(JamesDialog.class);
        // Start is only enabled when james.cfg was read; otherwise the start step is skipped and
        // no started line is printed.
        if (james.startButton.getEnabled()) {
            // The list is dropped down and closed again in a second UI step before args[1] is
            // selected, the way a user picks an item.
            ui(() -> james.connectTo.setDroppedDown(true));
            ui(() -> {
                james.connectTo.setDroppedDown(false);
                james.connectTo.setSelectedItem(args[1]);
            });
            ui(() -> james.startButton.performClick());
            System.out.println("started=" + james.connectTo.getText() + " stop=" + james.stopButton.getEnabled() + " listening=" + listening(port, true));
        }
        // dialog clicks About and returns the About form that opens; it is read and closed with
        // its OK button before the stop step.
        About about = dialog(() -> james.aboutButton.performClick(), About.class);
        System.out.println("about=" + about.version.getText() + "|" + about.build.getText() + "|" + about.memory.getText() + "|"
                + about.user.getText() + "|" + about.expiration.getText());
        close(about, about.okButton);
        // Stop and then start again show the port is released and reopened, and listening waits up
        // to 2 s each time for the closing server socket.
        if (james.stopButton.getEnabled()) {
            ui(() -> james.stopButton.performClick());
            System.out.println("stopped listening=" + listening(port, false) + " start=" + james.startButton.getEnabled());
            ui(() -> james.startButton.performClick());
            System.out.println("started again listening=" + listening(port, true));
        }
        ui(() -> james.exitButton.performClick());
        // Waits until no form is active after Exit; System.exit then ends the child even if UI
        // threads are still alive.
        while (Form.getActiveForm() != null)
            Thread.sleep(20);
        System.out.println("exited listening=" + listening(port, false));
        System.exit(0);
    }

    @Test
    void startAboutStopAndExitWithTheLicenceRefused() throws Exception {
        File dir = FileDirectorySettings.DIR;
        int port = ActivationHosts.freePort();
        BusComponent echo = new BusComponent(ECHO, "uid=jones");
        // Stores the echo component in the file directory with a socket connection point on the
        // free port, which main probes after the window starts it.
        echo.setConnectionPoints(new Vector(List.of(new ConnectionPoint("cn=Echo socket, " + ECHO, URI.createURI("socket://localhost:" + port + "/")))));
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(echo);
        // Mapping one name to java.lang.Math makes Start enabled, and the seeded history name is
        // what the window shows before any selection.
        ChildJvm.write(new File(dir, "james.cfg"), "Math java.lang.Math\n");
        File history = new File(dir, "James.history");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(history))) {
            out.writeObject("cn=Old,o=Bus");
        }

        // The port and the echo name reach the child as args[0] and args[1].
        String out = ChildJvm.run(dir, FileDirectorySettings.CHILD_ARGS, JamesDialogTest.class, "" + port, ECHO);
        // the refused licence is shown in a box and stays in the messages
        assertTrue(out.matches("(?s)(.*\n)?boxes=\\[(The license for product ID \\d+ is not valid[^\n]*)\\]\nmessages=\\2\nname=cn=Old,o=Bus start=true\n.*"), out);
        assertTrue(out.contains("started=" + ECHO + " stop=true listening=true\n"), out);
        AdapterComponentInfo info = new AdapterComponentInfo();
        // The About fields must be the version and patch level from AdapterComponentInfo, a memory
        // figure in KB, any user, and Expired.
        assertTrue(out.matches("(?s).*\nabout=" + info.getVersion() + "\\|" + info.getPatchLevel() + "\\|\\d+ KB\\|[^|]+\\|Expired\n.*"), out);
        assertTrue(out.contains("stopped listening=false start=true\nstarted again listening=true\nexited listening=false\n"), out);
        // After starting ECHO, the first object in James.history is ECHO instead of the seeded
        // cn=Old,o=Bus.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(history))) {
            assertEquals(ECHO, in.readObject());
        }
    }

    @Test
    void withoutJamesCfgStartIsOffAndAboutHasNoValidLicense() throws Exception {
        // A subfolder without james.cfg; the copied bus.properties gives the child the same bus
        // settings as the main folder.
        File dir = new File(FileDirectorySettings.DIR, "nocfg");
        ChildJvm.write(new File(dir, "bus.properties"), ChildJvm.read(new FileInputStream(new File(FileDirectorySettings.DIR, "bus.properties"))));
        String out = ChildJvm.run(dir, FileDirectorySettings.CHILD_ARGS, JamesDialogTest.class, "0", ECHO);
        // Without james.cfg no box is shown, the FileNotFoundException goes to messages, the name
        // is empty and Start is off.
        assertTrue(out.contains("boxes=[]\nmessages=Exception: java.io.FileNotFoundException: james.cfg not present.\nname= start=false\n"), out);
        assertTrue(out.matches("(?s).*\nabout=[^|]+\\|[^|]+\\|\\d+ KB\\|No valid license\\|No valid license\n.*"), out);
        assertTrue(out.contains("exited"), out);
        // Start was never clicked here, so no James.history may appear in the subfolder.
        assertTrue(!new File(dir, "James.history").exists());
    }
}
