/*
 * Checks the support information form against the file directory that FileDirectorySettings
 * prepares. The form is built first, and its product text and directory path are checked. Its test
 * button is then clicked twice, once with the configured directory and once with the server
 * property pointed at a missing folder. Its collect button opens a details dialog, whose text is
 * captured inside a robot action and asserted afterwards. Each dialog answer is queued on the
 * robot before the click that opens it.
 */
package com.valmeren.tools.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.tools.DialogRobot;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Drives the Adapter Support Information form through the WFC stand-in, with the dialogs it
 * opens answered by a DialogRobot.
 */
@ExtendWith(FileDirectorySettings.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class B3InfoTest {

    @Test
    void showsProductsAndSettingsTestsTheDirectoryAndOpensTheDetailedInformation() throws Exception {
        // The form and its dialogs need a display, so the test is skipped rather than failed when
        // none exists.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
        DialogRobot robot = new DialogRobot();
        try {
            B3Info form = new B3Info();
            // The whole text is passed as the failure message, so a mismatch shows what the form
            // actually listed.
            assertTrue(form.richEdit1.getText().startsWith("Connector for Java\nVersion: 2.5\nPatch Level: 1\n"),
                    form.richEdit1.getText());
            String url = new File(FileDirectorySettings.DIR, "directory.xml").getPath();
            assertEquals(url, form.editDirectory.getText());

            // The answers are used in queue order: success for the click with the configured path,
            // then failure for the click after the property is moved.
            robot.message("Test succeeded, directory is accessible.", "OK")
                    .message("Test failed, directory not accessible! - Check your Directory Configuration - "
                            + "com.valmeren.services.directory.DirectoryException: Folder of directory file", "OK");
            form.buttonTestDirectory.performClick();
            // The second click reports failure, which shows the form reads this system property
            // when the button is pressed, not when the form is built.
            System.setProperty(BusProperties.DIRECTORY_SERVER, new File(FileDirectorySettings.DIR, "gone/directory.xml").getPath());
            try {
                form.buttonTestDirectory.performClick();
            } finally {
                // This is restored in finally so the collected details and later tests see the
                // original directory even if the click throws.
                System.setProperty(BusProperties.DIRECTORY_SERVER, url);
            }

            // A one-element array lets the lambda, which may only capture effectively final
            // locals, hand the dialog text back out.
            String[] details = new String[1];
            robot.form("Detailed Adapter Information", dialog -> {
                // Carriage returns are stripped so the checks below can match lines with \n alone.
                details[0] = DialogRobot.all(dialog, JTextArea.class).get(0).getText().replace("\r", "");
                DialogRobot.press(dialog, "Close");
            });
            form.buttonCollect.performClick();
            form.buttonOk.performClick();
            robot.check();
            assertTrue(details[0].startsWith("Platform independent information\n"), details[0]);
            assertTrue(details[0].contains("\nConnector for Java\n"), details[0]);
            assertTrue(details[0].contains("\nB3 properties:\n"), details[0]);
            // The details must show the restored URL, which confirms the finally block ran before
            // collecting.
            assertTrue(details[0].contains("\nbus.services.directory.ServerURL=" + url + "\n"), details[0]);
            assertTrue(details[0].contains("\nSystem name : "), details[0]);
        } finally {
            robot.stop();
        }
    }
}
