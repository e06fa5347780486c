import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class OWHelpTest {

    @Test
    void listsTheCommandLineTools() throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            OWHelp.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String out = buffer.toString("UTF-8");
        assertTrue(out.contains("Available Commandline Tools:"), out);
        assertTrue(out.contains("Main class : com.garrarix.b3tools.info.Installation"), out);
        assertTrue(out.contains("Main class : com.garrarix.b3.aps.ActivationPoolingService"), out);
        assertTrue(out.contains("Main class : com.garrarix.owtools.BackendControl"), out);
        assertTrue(out.contains("Main class : com.valmeren.java.james.James"), out);
    }
}
