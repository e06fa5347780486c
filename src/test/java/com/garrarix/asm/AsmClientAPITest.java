/*
 * One daemon process serves the whole class: startDaemon writes a directory entry and an asm.cfg
 * with one type and one instance OW, and stopDaemon ends it through its handle. Two tests drive
 * the daemon through AsmClientAPI; the third serves a raw socket itself to check the byte count
 * put in each request.
 */
package com.garrarix.asm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.activation.ActivationHosts;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * AsmClientAPI called as a program calls it, against the ASM daemon stand-in, which starts the
 * server of an instance the way the asm activation does.
 */
@ExtendWith(FileDirectorySettings.class)
class AsmClientAPITest {

    /**
     * Used both in asm.cfg and as the argument of start-all and stop-all, so the one instance
     * matches the type that is asked for.
     */
    static final String TYPE = "DedicatedOpenWorldServer";

    static int port;
    static ProcessHandle daemon;

    @BeforeAll
    static void startDaemon() throws Exception {
        File dir = FileDirectorySettings.DIR;
        port = ActivationHosts.freePort();
        ActivationHosts.writeDirectory(dir, ActivationHosts.component("cn=Plain,o=Bus", ActivationHosts.freePort(), "localhost:" + port + ":OW", "asm"));
        // The instance line gives the env, directory, type and name that instances later prints as
        // OW|/opt/ow|TYPE|cn=Plain,o=Bus.
        ChildJvm.write(new File(dir, "asm.cfg"), "type " + TYPE + " com.valmeren.java.james.James\ninstance OW /opt/ow " + TYPE + " cn=Plain,o=Bus\n");
        daemon = ActivationHosts.start(dir, "asm", "listening", "com.garrarix.asm.daemon.AsmDaemon", "" + port, "asm.cfg").toHandle();
    }

    @AfterAll
    static void stopDaemon() {
        ActivationHosts.stop(daemon);
    }

    static String instances(int rc, AsmInstanceList list) {
        StringBuilder s = new StringBuilder("rc " + rc + ":");
        for (int i = 0; i < list.nrInstances(); i++) {
            // env starts as "old", so the expected "OW" also checks that getInstance replaces a
            // buffer's content; status starts at -1 so an unset value would show.
            StringBuffer env = new StringBuffer("old"), dir = new StringBuffer(), type = new StringBuffer(), name = new StringBuffer();
            int[] status = { -1 };
            assertTrue(list.getInstance(i, env, dir, type, name, status));
            // each string comes with the zero byte that ended it
            s.append(' ').append(String.join("|", env.toString().trim(), dir.toString().trim(),
                type.toString().trim(), name.toString().trim())).append('|').append(status[0]);
        }
        return s.toString();
    }

    @Test
    void listStartAllAndStopAllOfAType() {
        AsmClientAPI api = new AsmClientAPI();
        assertEquals(AsmClientAPI.ASM_SUCCESS, api.ASM_OpenConnection("localhost", port));
        AsmInstanceList list = new AsmInstanceList();
        int[] status = { -1 };
        // Before any start the instance column reads status 2, while the status out value is 1, as
        // it is after start-all too.
        assertEquals("rc 0: OW|/opt/ow|" + TYPE + "|cn=Plain,o=Bus|2", instances(api.ASM_GetServiceInstances(10000, status, list), list));
        assertEquals(1, status[0]);
        list = new AsmInstanceList();
        status[0] = -1;
        assertEquals("rc 0: OW|/opt/ow|" + TYPE + "|cn=Plain,o=Bus|1", instances(api.ASM_StartAllInstances(60000, TYPE, status, list), list));
        assertEquals(1, status[0]);
        list = new AsmInstanceList();
        assertEquals("rc 0: OW|/opt/ow|" + TYPE + "|cn=Plain,o=Bus|0", instances(api.ASM_StopAllInstances(10000, TYPE, new int[1], list), list));
        assertEquals(AsmClientAPI.ASM_SUCCESS, api.ASM_CloseConnection());
    }

    @Test
    void anUnreachableDaemonAndARefusedStartGiveTheirErrorCodeAndText() throws Exception {
        AsmClientAPI api = new AsmClientAPI();
        // Nothing listens on a newly picked free port, so the open is refused, and the last error
        // string keeps the socket's own message.
        int rc = api.ASM_OpenConnection("localhost", ActivationHosts.freePort());
        assertEquals(AsmClientAPI.ASM_ESOCK_INVAL, rc);
        assertEquals("Invalid Socket descriptor.", api.ASM_GiveErrorStringFromCode(rc));
        assertTrue(api.ASM_GiveLastErrorString().contains("Connection refused"));

        assertEquals(AsmClientAPI.ASM_SUCCESS, api.ASM_OpenConnection("localhost", port));
        StringBuffer msg = new StringBuffer();
        // NoSuchType is not declared in asm.cfg, so the start is refused with ASM_ESERVICE_INVAL.
        rc = api.ASM_StartServiceInstance(10000, "OW", "/opt/ow", "NoSuchType", null, null, msg);
        assertEquals(AsmClientAPI.ASM_ESERVICE_INVAL, rc);
        assertEquals("Invalid service name.", api.ASM_GiveErrorStringFromCode(rc));
        assertEquals(AsmClientAPI.ASM_SUCCESS, api.ASM_CloseConnection());
    }

    /** The byte count of a request counts the bytes of its strings, which may be more than their characters. */
    @Test
    void aRequestCountsTheBytesThatFollowTheCount() throws Exception {
        // With a UTF-8 default charset these 12 characters take 14 bytes, and the expected count
        // below becomes 4 + 14 + 1 = 19.
        String type = "Dienst f\u00fcr \u00c4";
        try (ServerSocket server = new ServerSocket(0)) {
            CompletableFuture<String> counts = CompletableFuture.supplyAsync(() -> {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    String seen = "";
                    for (int request = 0; request < 2; request++) {
                        in.readFully(new byte[11 + 2]); // tag and version
                        // bytes starts at 4 for the two shorts that follow the count: the one
                        // skipped and the number of strings.
                        int count = in.readShort(), bytes = 4;
                        in.readShort();
                        // Each string is read through its ending zero byte, and every byte, the
                        // zero included, is counted, so "OW" would add 3.
                        for (int n = in.readShort(); n > 0; n--)
                            do bytes++; while (in.readByte() != 0);
                        seen += count + "/" + bytes + " ";
                        // The same four-short reply answers both requests, and the client takes it
                        // as success for the open and for start-all.
                        out.writeShort(2); out.writeShort(4); out.writeShort(0); out.writeShort(0);
                    }
                    return seen;
                } catch (Exception e) {
                    // An error is returned as the result text, so the assertion shows it instead
                    // of only failing to match.
                    return e.toString();
                }
            });
            AsmClientAPI api = new AsmClientAPI();
            assertEquals(AsmClientAPI.ASM_SUCCESS, api.ASM_OpenConnection("localhost", server.getLocalPort()));
            assertEquals(AsmClientAPI.ASM_SUCCESS, api.ASM_StartAllInstances(5000, type, new int[1], new AsmInstanceList()));
            // The first request carries no strings and counts 4; the second carries the type and
            // its zero byte.
            int bytes = 4 + type.getBytes().length + 1;
            assertEquals("4/4 " + bytes + "/" + bytes + " ", counts.get(10, TimeUnit.SECONDS));
        }
    }
}
