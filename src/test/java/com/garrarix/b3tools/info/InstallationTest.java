package com.garrarix.b3tools.info;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class InstallationTest {

    @Test
    void listsTheInstalledComponentsAndLeavesOutTheOleDbConnectorThatIsNotInstalled() throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Installation.main(new String[] { "l" });
        } finally {
            System.setOut(old);
        }
        assertEquals("Connector for Java 2.5.1\n" + System.lineSeparator(), buffer.toString("UTF-8"));
    }
}
