package com.garrarix.b3.domain;

import static com.ms.wfc.ui.FormDriver.close;
import static com.ms.wfc.ui.FormDriver.ui;
import static com.ms.wfc.ui.FormDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.garrarix.b3impl.about.AdapterComponentInfo;

import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The about box of the Domain Explorer, a program that is not in the tree: this is how it opens
 * it, and what the box shows until Close ends it.
 */
class AboutDomainExplorerTest {

    @Test
    void showsVersionPatchLevelAndMemoryUntilClose() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        AboutDomainExplorer[] about = new AboutDomainExplorer[1];
        int[] result = new int[1];
        ui(() -> about[0] = new AboutDomainExplorer());
        SwingUtilities.invokeLater(() -> result[0] = about[0].showDialog());
        AboutDomainExplorer shown = waitFor(AboutDomainExplorer.class);

        AdapterComponentInfo info = new AdapterComponentInfo();
        assertEquals(info.getVersion(), shown.version.getText());
        assertEquals(info.getPatchLevel(), shown.build.getText());
        assertTrue(shown.availableMemoryLabel.getText().matches("[1-9]\\d* KB"), shown.availableMemoryLabel.getText());
        close(shown, shown.okButton);
        assertEquals(1, result[0]);
    }
}
