// Stand-in for the WFC class com.ms.wfc.ui.MessageBox over Swing.
package com.ms.wfc.ui;

import java.awt.Component;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A modal message box. The style is the Win32 one: buttons in bits 0-3 (0 OK, 1 OK/Cancel,
 * 2 Abort/Retry/Ignore, 3 Yes/No/Cancel, 4 Yes/No, 5 Retry/Cancel), icon in bits 4-7 (0x10 stop,
 * 0x20 question, 0x30 exclamation, 0x40 information), default button in bits 8-11. It returns the
 * Win32 code of the button pressed (1 OK, 2 Cancel, 3 Abort, 4 Retry, 5 Ignore, 6 Yes, 7 No); the
 * close box answers as the last button. Long lines are wrapped.
 */
public class MessageBox {
    public static final int OK = 0;
    public static final int YESNO = 4;
    public static final int ICONSTOP = 0x10;
    public static final int ICONEXCLAMATION = 0x30;
    public static final int ICONINFORMATION = 0x40;

    private static final String[][] BUTTONS = { { "OK" }, { "OK", "Cancel" }, { "Abort", "Retry", "Ignore" },
            { "Yes", "No", "Cancel" }, { "Yes", "No" }, { "Retry", "Cancel" } };
    private static final int[][] RESULTS = { { 1 }, { 1, 2 }, { 3, 4, 5 }, { 6, 7, 2 }, { 6, 7 }, { 4, 2 } };

    /**
     * For tests: while not null, no box opens; the text goes to shown and the first of these
     * answers is taken, or the default button's when none is left.
     */
    public static Vector<Integer> answers;
    public static final Vector<String> shown = new Vector<>();

    public static int show(String text, String caption) {
        return show(null, text, caption, OK);
    }

    public static int show(String text, String caption, int style) {
        return show(null, text, caption, style);
    }

    public static int show(Control owner, String text, String caption, int style) {
        int set = (style & 0xf) < BUTTONS.length ? style & 0xf : 0;
        int icon = style & 0xf0;
        int type = icon == 0x10 ? JOptionPane.ERROR_MESSAGE : icon == 0x20 ? JOptionPane.QUESTION_MESSAGE
                : icon == 0x30 ? JOptionPane.WARNING_MESSAGE : icon == 0x40 ? JOptionPane.INFORMATION_MESSAGE
                : JOptionPane.PLAIN_MESSAGE;
        String[] buttons = BUTTONS[set];
        Vector<Integer> script = answers;
        if (script != null) {
            shown.addElement(text);
            return script.isEmpty() ? RESULTS[set][Math.min((style >> 8) & 0xf, buttons.length - 1)] : script.remove(0);
        }
        Component parent = owner != null ? owner.m_view : Control.activeWindow();
        JOptionPane pane = new JOptionPane(text.replace("\r", ""), type, JOptionPane.DEFAULT_OPTION, null, buttons,
                buttons[Math.min((style >> 8) & 0xf, buttons.length - 1)]) {
            public int getMaxCharactersPerLineCount() {
                return 100;
            }
        };
        JDialog dialog = pane.createDialog(parent, caption);
        dialog.setVisible(true);
        dialog.dispose();
        int pressed = Arrays.asList(buttons).indexOf(pane.getValue());
        return RESULTS[set][pressed < 0 ? buttons.length - 1 : pressed];
    }
}
