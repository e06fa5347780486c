package com.valmeren.services.activation.aps_boi_proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.services.directory.file.FileDirectorySettings;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The calls of the activation server's proxy against the 4GL side, whose APSServer library
 * answers 0 and empty texts.
 */
@ExtendWith(FileDirectorySettings.class)
class APSManagerTest {

    static final String ID = "cn=ErpAps,o=Bus";

    static Process s_server;

    @BeforeAll
    static void start() throws Exception {
        s_server = BusConnectionTest.start4GL(ID);
    }

    @AfterAll
    static void end() throws Exception {
        s_server.destroyForcibly().waitFor();
    }

    @Test
    void activateAndDeactivateComeBackTyped() throws Exception {
        APSManager aps = new APSManager();
        aps.initialize(ID);
        activatereturn started = aps.activate("cn=Other,o=Bus", "user/secret", "ref");
        assertTrue(started.hasActivate() && started.hasSSerializedBC() && started.hasSErrorString());
        assertEquals("0 '' ''", started.getActivate() + " '" + started.getSSerializedBC() + "' '" + started.getSErrorString() + "'");
        deactivatereturn stopped = aps.deactivate("connection 1");
        assertTrue(stopped.hasDeactivate() && stopped.hasSErrorString());
        assertEquals("0 ''", stopped.getDeactivate() + " '" + stopped.getSErrorString() + "'");
        aps.close();
    }
}
