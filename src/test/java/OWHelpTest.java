/*
 * Runs OWHelp through ChildJvm.runHere and checks the returned output for the tool-list heading
 * and four main classes, passing the output as each assertion's message so a failure shows it.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.runtime.ChildJvm;

import org.junit.jupiter.api.Test;

class OWHelpTest {

    @Test
    void listsTheCommandLineTools() throws Exception {
        String out = ChildJvm.runHere(OWHelp.class);
        assertTrue(out.contains("Available Commandline Tools:"), out);
        assertTrue(out.contains("Main class : com.garrarix.b3tools.info.Installation"), out);
        assertTrue(out.contains("Main class : com.garrarix.b3.aps.ActivationPoolingService"), out);
        assertTrue(out.contains("Main class : com.garrarix.owtools.BackendControl"), out);
        assertTrue(out.contains("Main class : com.valmeren.java.james.James"), out);
    }
}
