package com.valmeren.services.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valmeren.services.log.LogProbe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs LogProbe (or another main class of the tests) in a new JVM, because BusProperties and
 * Log read their settings once per JVM.
 * The child gets the classes of the tests and of the project, home directory dir/home, user
 * name h1tester and working directory dir. runHere runs a main in this JVM instead.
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
        List<String> cmd = command(dir, jvmArgs);
        cmd.add(main.getName());
        cmd.addAll(Arrays.asList(probeArgs));
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    }

    /**
     * The java command of a child in the folder, up to its main class.
     */
    public static List<String> command(File dir, String... jvmArgs) throws Exception {
        new File(dir, "home").mkdirs();
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-cp");
        cmd.add(location(LogProbe.class) + File.pathSeparator + location(BusProperties.class));
        cmd.add("-Duser.home=" + new File(dir, "home").getAbsolutePath());
        cmd.add("-Duser.name=" + USER);
        cmd.addAll(Arrays.asList(jvmArgs));
        return cmd;
    }

    /**
     * Runs main of a program in this JVM and returns what it printed.
     */
    public static String runHere(Class main, String... args) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            main.getMethod("main", String[].class).invoke(null, (Object) args);
        } finally {
            System.setOut(old);
        }
        return buffer.toString("UTF-8");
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
