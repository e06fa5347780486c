/*
 * Runs Installation's main with the argument l in a child JVM and expects the Java connector as
 * the only line listed.
 */
package com.garrarix.b3tools.info;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valmeren.services.runtime.ChildJvm;

import org.junit.jupiter.api.Test;

class InstallationTest {

    @Test
    void listsTheInstalledComponentsAndLeavesOutTheOleDbConnectorThatIsNotInstalled() throws Exception {
        assertEquals("Connector for Java 2.5.1\n" + System.lineSeparator(), ChildJvm.runHere(Installation.class, "l"));
    }
}
