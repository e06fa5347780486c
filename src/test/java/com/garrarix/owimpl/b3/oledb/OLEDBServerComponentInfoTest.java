/*
 * Runs OLEDBServerComponentInfo's main in a child JVM with no arguments and expects the single
 * not-installed line.
 */
package com.garrarix.owimpl.b3.oledb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valmeren.services.runtime.ChildJvm;

import org.junit.jupiter.api.Test;

class OLEDBServerComponentInfoTest {

    @Test
    void mainSaysTheConnectorIsNotInstalledWhenTheRegistryHasNoKeyForIt() throws Exception {
        assertEquals("Connector for OLE DB is not installed on this system." + System.lineSeparator(), ChildJvm.runHere(OLEDBServerComponentInfo.class));
    }
}
