package com.valmeren.services.activation;

import static org.junit.jupiter.api.Assertions.fail;

import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the activation hosts of the tests (ASM daemon, rexec service, pooling service) as child
 * JVMs in a folder, each with the settings of the folder, and ends them together with the servers
 * they started.
 */
public class ActivationHosts {

    public static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A line of a FileDirectory file: a component with a socket on the port, activated as given unless type is null. */
    public static String component(String id, int port, String reference, String type) {
        String activation = type == null ? "" : "<activation><serviceReference>" + reference + "</serviceReference><type>" + type
            + "</type><serverTimeout>1</serverTimeout></activation>";
        return "<BusComponent><identifier>" + id + "</identifier><ownerID>uid=test</ownerID>" + activation + "<ConnectionPoint><identifier>cn=cp, "
            + id + "</identifier><URI>socket://localhost:" + port + "/</URI><policy>fixed</policy><preferred>true</preferred></ConnectionPoint></BusComponent>\n";
    }

    /** Writes the directory file and the james.cfg of the folder. */
    public static void writeDirectory(File dir, String... components) throws Exception {
        ChildJvm.write(new File(dir, "directory.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Directory>\n" + String.join("", components) + "</Directory>\n");
        ChildJvm.write(new File(dir, "james.cfg"), "Math java.lang.Math\n");
    }

    /** The java command of a child JVM in the folder, with the folder's settings. */
    public static List<String> java(File dir) throws Exception {
        return ChildJvm.command(dir, "-Dow.properties.file.name=" + new File(dir, "bus.properties"));
    }

    /** Starts a host in the folder and waits until its log, dir/name.log, shows the marker. */
    public static Process start(File dir, String name, String marker, String main, String... args) throws Exception {
        List<String> cmd = java(dir);
        cmd.add(main);
        cmd.addAll(Arrays.asList(args));
        File log = new File(dir, name + ".log");
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(log).start();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            String out = new String(Files.readAllBytes(log.toPath()));
            if (out.contains(marker))
                return p;
            if (!p.isAlive())
                fail(name + " ended: " + out);
        }
        stop(p.toHandle());
        fail(name + " did not start: " + new String(Files.readAllBytes(log.toPath())));
        return null;
    }

    /** Ends a process and the servers it started. */
    public static void stop(ProcessHandle p) {
        p.descendants().forEach(ProcessHandle::destroyForcibly);
        p.destroyForcibly();
    }
}
