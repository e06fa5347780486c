/*
 * Checks the adapter configuration form end to end against a file directory seeded once with two
 * components, the second with activation. Each test writes a settings file into its own home
 * folder and opens the form with user.home pointed there. It then sets fields, clicks buttons and
 * queues the expected dialog answers on m_robot, and checks afterwards what was or was not
 * written. The first test applies edits on every tab and reads the result back in a separate JVM.
 * The second checks that refused or declined saves leave the user file byte for byte unchanged.
 * The robot is stopped after every test, whether it passed or failed.
 */
package com.valmeren.tools.properties;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;
import com.valmeren.tools.DialogRobot;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Drives the Adapter Configuration form through the WFC stand-in: its fields are set and its
 * buttons pressed, the dialogs it opens are answered by a DialogRobot, and the settings file it
 * writes is read back by BusProperties in a child JVM.
 */
@ExtendWith(FileDirectorySettings.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ConnectorPropertiesTest {

    /**
     * JUnit makes a new instance per test by default, so each test gets its own robot, which
     * stopRobot stops.
     */
    private DialogRobot m_robot = new DialogRobot();

    @BeforeAll
    static void components() throws Exception {
        // Because this runs in BeforeAll, the skip covers every test in the class when there is no
        // display.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
        Directory directory = new DirectoryServiceProvider().getDirectoryService();
        // This component is later picked as the client and also named as the client in the second
        // test's user file.
        directory.storeBusComponent(new BusComponent("cn=Sales,o=Bus", "uid=jones"));
        BusComponent stock = new BusComponent("cn=Stock,o=Bus", "uid=smith");
        // Giving this component an activation makes the form show an extra message when it is
        // chosen as default backend.
        stock.setActivation(new Activation("host:7250:env", "asm", "720", "shared"));
        directory.storeBusComponent(stock);
    }

    @AfterEach
    void stopRobot() {
        m_robot.stop();
    }

    /** The settings file of the tests: the directory of FileDirectorySettings, no protocol key. */
    static String settings(String more) {
        // Every line ends in \n and more is appended unchanged, so callers must end each extra
        // line with \n themselves.
        File dir = FileDirectorySettings.DIR;
        return "bus.services.directory.Directory=com.valmeren.services.directory.file.FileDirectory\n"
                + "bus.services.directory.ServerURL=" + new File(dir, "directory.xml") + "\n"
                + "bus.services.directory.Root=o=Bus\n"
                + "bus.bdf.iterator.size=100\nbus.bdf.manager.timeout=20000\n"
                + "bus.log.file=" + new File(dir, "bus.log") + "\n" + more;
    }

    /** Opens the form as a user with this home directory does, where no Windows folder is set. */
    static ConnectorProperties open(File home) {
        String oldHome = System.getProperty("user.home");
        // clearProperty returns the previous value, which is put back only if there was one, so no
        // Windows folder is visible while the form is built.
        String windir = System.clearProperty("com.ms.windir");
        System.setProperty("user.home", home.getPath());
        try {
            return new ConnectorProperties();
        } finally {
            // Only the constructor runs with the swapped home; the real home comes back in finally
            // even if construction throws.
            System.setProperty("user.home", oldHome);
            if (windir != null)
                System.setProperty("com.ms.windir", windir);
        }
    }

    /**
     * Returns a robot action for the component selector: it selects the given entry in the
     * dialog's first list, scrolling to it, and presses Select.
     */
    static DialogRobot.Action pick(String component) {
        return dialog -> {
            DialogRobot.all(dialog, JList.class).get(0).setSelectedValue(component, true);
            DialogRobot.press(dialog, "Select");
        };
    }

    @Test
    void editsEveryTabAndApplyWritesTheGenericFileInTheHomeThatBusPropertiesReadsBack() throws Exception {
        File home = new File(FileDirectorySettings.DIR, "home");
        // Only the plain bus.properties is written here, with mask 0x3, so the form opens on the
        // generic file.
        ChildJvm.write(new File(home, "bus.properties"), settings("bus.log.mask=0x3\n"));
        ConnectorProperties form = open(home);
        assertEquals(new File(home, "bus.properties").getPath(), form.EditbusPropertyFile.getText());
        assertEquals("20000", form.EditTimeout.getText());
        assertTrue(form.radiobuttonGenericBusdoc.getChecked() && form.radiobuttonLoggingSpecify.getChecked());
        // Apply stays disabled until a field differs from what was loaded.
        assertFalse(form.ButtonApply.getEnabled());

        // General, with both components picked in the selector; the backend has activation
        m_robot.form("Select BusComponent", pick("cn=Sales,o=Bus"))
                .form("Select BusComponent", pick("cn=Stock,o=Bus"))
                .message("'cn=Stock,o=Bus' is a BusComponent with activation enabled", "OK");
        form.EditIterator.setText("300");
        form.EditTimeout.setText("45000");
        // The two browse clicks take the two queued selector answers in order: Sales as client,
        // then Stock as default backend, which also raises the activation message.
        form.ButtonBrowseComponentClient.performClick();
        form.ButtonBrowseComponentDefaultBackend.performClick();
        // Directory
        String url = "file:" + new File(FileDirectorySettings.DIR, "directory.xml");
        // The URL carries a file: prefix, and the read-back expects it exactly as typed.
        form.EditDirectoryURL.setText(url);
        // Logging: Errors and Directory added to Messages and Warnings in the categories dialog
        m_robot.form("Logging categories", dialog -> {
            // Errors and Directory are pressed on top of the categories already set by mask 0x3;
            // the file read back then holds mask 0x8000b.
            DialogRobot.press(dialog, "Errors");
            DialogRobot.press(dialog, "Directory");
            DialogRobot.press(dialog, "Select");
        });
        form.buttonSpecifySome.performClick();
        String log = new File(FileDirectorySettings.DIR, "edited.log").getPath();
        form.editLogFile.setText(log);
        form.checkBoxLoggingPerProcess.setChecked(true);
        // Advanced
        form.radiobuttonNetworkIBMMQSeries.setChecked(true);
        form.EditMaxReaders.setText("4");
        form.EditNoParserThreads.setText("2");

        // The edits on every tab enable Apply; after writing, it is disabled again.
        assertTrue(form.ButtonApply.getEnabled());
        form.ButtonApply.performClick();
        assertFalse(form.ButtonApply.getEnabled());
        // the help file is not installed
        m_robot.message("Cannot find the help file: OWAdapter.chm", "OK");
        form.ButtonHelp.performClick();
        form.ButtonCancel.performClick();
        m_robot.check();

        // A child JVM reads these keys with fresh system properties and prints key=value lines in
        // the order asked; endsWith allows for output before them.
        String out = ChildJvm.run(FileDirectorySettings.DIR, new String[0], "bus.bdf.iterator.size",
                "bus.bdf.manager.timeout", "bus.component", "bus.default.backend", "bus.services.directory.Directory",
                "bus.services.directory.ServerURL", "bus.log.file", "bus.log.mask", "bus.log.proc",
                "bus.default.protocol", "bus.connection.max.readers", "bus.num.xml.parse.threads");
        // bus.default.protocol was absent from the written settings, so its value here comes from
        // choosing the network on the Advanced tab.
        assertTrue(out.endsWith("bus.bdf.iterator.size=300\nbus.bdf.manager.timeout=45000\n"
                + "bus.component=cn=Sales,o=Bus\nbus.default.backend=cn=Stock,o=Bus\n"
                + "bus.services.directory.Directory=com.valmeren.services.directory.file.FileDirectory\n"
                + "bus.services.directory.ServerURL=" + url + "\nbus.log.file=" + log + "\n"
                + "bus.log.mask=0x8000b\nbus.log.proc=true\nbus.default.protocol=MQSeries\n"
                + "bus.connection.max.readers=4\nbus.num.xml.parse.threads=2\n"), out);
    }

    @Test
    void refusesAMissingLogFileAndAnUnknownClientAndDecliningANewGenericFileKeepsTheUserFile() throws Exception {
        File home = new File(FileDirectorySettings.DIR, "home2");
        // The file name carries the user.name prefix, which makes the form open on the
        // user-specific file instead of the generic one.
        File user = new File(home, System.getProperty("user.name") + "_bus.properties");
        ChildJvm.write(user, settings("bus.log.mask=0x1\nbus.component=cn=Sales,o=Bus\n"));
        // These bytes are kept so the checks below can prove that no later step rewrote the file.
        byte[] written = Files.readAllBytes(user.toPath());
        ConnectorProperties form = open(home);
        assertTrue(form.radiobuttonUserSpecificBusdoc.getChecked());

        // an edit taken back is no change, though the file has no protocol key
        form.EditTimeout.setText("1");
        form.EditTimeout.setText("20000");
        assertFalse(form.ButtonApply.getEnabled());

        // logging on without a log file: neither Apply nor saving on Cancel writes
        m_robot.message("Please specify a log file name", "OK")
                .message("would you like to save them to your user bus.properties file ?", "Yes")
                .message("Please specify a log file name", "OK");
        // With logging on and no log file, both Apply and the Yes answer on Cancel end at the same
        // refusal, so three answers are queued.
        form.editLogFile.setText("");
        form.ButtonApply.performClick();
        form.ButtonCancel.performClick();
        m_robot.check();
        // a client component that the directory does not hold
        m_robot.message("client buscomponent with identifier 'cn=Nobody,o=Bus' \ndoes not exist in the directory", "OK");
        // The log file is set so that the only remaining error is the client, which the form looks
        // up in the seeded directory.
        form.editLogFile.setText("x.log");
        form.EditComponent.setText("cn=Nobody,o=Bus");
        form.ButtonOK.performClick();
        m_robot.check();
        assertArrayEquals(written, Files.readAllBytes(user.toPath()));

        // choosing Generic/system without a generic file, and not making one, goes back to the user file
        m_robot.message("would you like to save them to your user bus.properties file ?", "No")
                .message("Would you like to make a generic/system bus.properties file ?", "No")
                .message("would you like to save them to your user bus.properties file ?", "No");
        // Checking the generic radio raises three prompts in turn; answering No to all returns the
        // form to the user file with its values.
        form.radiobuttonGenericBusdoc.setChecked(true);
        m_robot.check();
        assertTrue(form.radiobuttonUserSpecificBusdoc.getChecked());
        assertFalse(form.radiobuttonGenericBusdoc.getChecked());
        assertEquals("cn=Sales,o=Bus", form.EditComponent.getText());
        // No generic file exists afterwards, since making one was declined.
        assertFalse(new File(home, "bus.properties").exists());
        assertArrayEquals(written, Files.readAllBytes(user.toPath()));
        // No save prompt is queued for this Cancel, as nothing was changed after the last reload.
        form.ButtonCancel.performClick();
        m_robot.check();
    }
}
