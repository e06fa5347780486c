package com.valmeren.tools.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.valmeren.tools.DialogRobot;

import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A caption of the Adapter Support Information form in the button that WFC sized for it. */
class CaptionFitTest {

    @Test
    void theDetailedInformationButtonShowsItsWholeCaption() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        B3Info form = new B3Info();
        int seen = 0;
        for (Window w : Window.getWindows())
            for (JButton b : DialogRobot.all(w, JButton.class))
                if (b.getText().equals("Detailed Information")) {
                    Insets in = b.getInsets();
                    Rectangle inside = new Rectangle(in.left, in.top, b.getWidth() - in.left - in.right, b.getHeight() - in.top - in.bottom);
                    // Swing shortens a caption that does not fit with "..."
                    assertEquals(b.getText(), SwingUtilities.layoutCompoundLabel(b, b.getFontMetrics(b.getFont()), b.getText(), null,
                            b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(),
                            b.getHorizontalTextPosition(), inside, new Rectangle(), new Rectangle(), 0));
                    seen++;
                }
        assertTrue(seen > 0);
        form.dispose();
    }
}
