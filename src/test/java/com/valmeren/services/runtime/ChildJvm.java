package com.valmeren.services.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valmeren.services.log.LogProbe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs LogProbe (or another main class of the tests) in a new JVM, because BusProperties and
 * Log read their settings once per JVM.
 * The child gets home directory dir/home, user name h1tester and working directory dir.
 */
public class ChildJvm {

    public static final String USER = "h1tester";

    public static String run(File dir, String[] jvmArgs, String... probeArgs) throws Exception {
        return run(dir, jvmArgs, LogProbe.class, probeArgs);
    }

    public static String run(File dir, String[] jvmArgs, Class main, String... probeArgs) throws Exception {
        Process p = start(dir, jvmArgs, main, probeArgs);
        String out = read(p.getInputStream());
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    /**
     * Starts the child without waiting for it; its output and error output are merged.
     */
    public static Process start(File dir, String[] jvmArgs, Class main, String... probeArgs) throws Exception {
        new File(dir, "home").mkdirs();
        String cp = location(LogProbe.class) + File.pathSeparator + location(BusProperties.class);
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-cp");
        cmd.add(cp);
        cmd.add("-Duser.home=" + new File(dir, "home").getAbsolutePath());
        cmd.add("-Duser.name=" + USER);
        cmd.addAll(Arrays.asList(jvmArgs));
        cmd.add(main.getName());
        cmd.addAll(Arrays.asList(probeArgs));
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    }

    public static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static String location(Class c) throws Exception {
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}
