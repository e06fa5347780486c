package com.valmeren.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs that a form under test opens while a test drives it (each one blocks
 * the test thread until it closes), in the order the test expects them: a message box whose
 * text holds the expected words by pressing the given button, a form with the expected title by
 * the given action. A dialog that comes unexpected is closed and noted, so the test fails in
 * check() instead of hanging.
 */
public class DialogRobot {

    public interface Action {
        void run(JDialog dialog) throws Exception;
    }

    private final LinkedList<Object[]> m_expected = new LinkedList<Object[]>();
    private final List<String> m_wrong = new Vector<String>();
    private final Set<Window> m_handled = new HashSet<Window>();
    private final Thread m_thread = new Thread(this::watch, "dialog robot");

    public DialogRobot() {
        m_thread.setDaemon(true);
        m_thread.start();
    }

    /** Expects a message box with text holding words, answered with the named button. */
    public synchronized DialogRobot message(String words, String button) {
        m_expected.add(new Object[] { words, button });
        return this;
    }

    /** Expects a form with this title, handled by action on the Swing thread. */
    public synchronized DialogRobot form(String title, Action action) {
        m_expected.add(new Object[] { title, action });
        return this;
    }

    /** Fails with what went wrong: dialogs that came unexpected or expected ones that never came. */
    public synchronized void check() {
        assertEquals("[]", m_wrong.toString() + (m_expected.isEmpty() ? "" : " still expected: " + m_expected.getFirst()[0]));
    }

    public void stop() {
        m_thread.interrupt();
    }

    /** Presses the button or check box labelled text in the dialog. */
    public static void press(Container in, String text) {
        for (AbstractButton b : all(in, AbstractButton.class))
            if (text.equals(b.getText())) {
                b.doClick(0);
                return;
            }
        throw new IllegalStateException("no button " + text);
    }

    public static <T> List<T> all(Container in, Class<T> type) {
        List<T> found = new Vector<T>();
        for (Component c : in.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container) c, type));
        }
        return found;
    }

    private void watch() {
        try {
            while (true) {
                Thread.sleep(50);
                for (Window w : Window.getWindows())
                    if (!w.isShowing())
                        m_handled.remove(w);
                    else if (w instanceof JDialog && m_handled.add(w))
                        answer((JDialog) w);
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }

    private synchronized void answer(JDialog dialog) {
        List<JOptionPane> panes = all(dialog.getContentPane(), JOptionPane.class);
        String seen = panes.isEmpty() ? dialog.getTitle() : String.valueOf(panes.get(0).getMessage());
        Object[] next = m_expected.peek();
        if (next == null || !seen.contains((String) next[0])) {
            m_wrong.add("unexpected '" + seen + "'");
            SwingUtilities.invokeLater(dialog::dispose);
            return;
        }
        m_expected.remove();
        SwingUtilities.invokeLater(() -> {
            try {
                if (next[1] instanceof String)
                    press(dialog, (String) next[1]);
                else
                    ((Action) next[1]).run(dialog);
            } catch (Exception e) {
                m_wrong.add(seen + ": " + e);
                dialog.dispose();
            }
        });
    }
}
