package com.ms.wfc.ui;

import static org.junit.jupiter.api.Assertions.fail;

import javax.swing.SwingUtilities;

/**
 * Drives the forms of the WFC stand-in as a user does, on the Swing thread. A step that opens a
 * modal dialog is started with dialog, which returns the dialog once it shows; close presses a
 * button that ends it.
 */
public class FormDriver {

    /** Runs the step on the Swing thread and waits until what it left queued has run too. */
    public static void ui(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Starts the step, which opens a modal dialog of the type, and returns that dialog. */
    public static <T extends Form> T dialog(Runnable step, Class<T> type) throws Exception {
        SwingUtilities.invokeLater(step);
        return waitFor(type);
    }

    /** Waits until a form of the type is the active one. */
    public static <T extends Form> T waitFor(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!type.isInstance(Form.getActiveForm())) {
            if (System.currentTimeMillis() > end)
                fail("no " + type.getSimpleName() + " shows, active: " + Form.getActiveForm());
            Thread.sleep(20);
        }
        return type.cast(Form.getActiveForm());
    }

    /** Presses the button of the shown dialog, waits until it is gone and its caller went on. */
    public static void close(Form dialog, Button button) throws Exception {
        SwingUtilities.invokeAndWait(button::performClick);
        long end = System.currentTimeMillis() + 20000;
        while (Form.getActiveForm() == dialog) {
            if (System.currentTimeMillis() > end)
                fail(dialog + " stays open");
            Thread.sleep(20);
        }
        ui(() -> { });
    }
}
