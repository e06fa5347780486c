package com.garrarix.owimpl.b3.oledb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class OLEDBServerComponentInfoTest {

    @Test
    void mainSaysTheConnectorIsNotInstalledWhenTheRegistryHasNoKeyForIt() throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            OLEDBServerComponentInfo.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("Connector for OLE DB is not installed on this system." + System.lineSeparator(), buffer.toString("UTF-8"));
    }
}
