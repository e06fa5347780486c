package com.valmeren.services.directory.file;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3impl.connection.ConnectionFactory;
import com.garrarix.b3impl.directory.AFC_Directory;
import com.garrarix.b3impl.legacydirectory.Toolkit;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * For the tests of a class, points the directory settings of this JVM (system properties, where
 * BusProperties keeps them) at a FileDirectory file in a new folder DIR, and of child JVMs
 * started there with CHILD_ARGS. The directory that Toolkit and AFC_Directory keep for good is
 * dropped before and after; the ConnectionFactory, which keeps the directory it found first, is
 * given the new one.
 */
public class FileDirectorySettings implements BeforeAllCallback, AfterAllCallback {

    public static final String[] CHILD_ARGS = { "-Dow.properties.file.name=bus.properties" };

    private static final String[] KEYS = { BusProperties.DIRECTORY_SERVICE, BusProperties.DIRECTORY_SERVER, BusProperties.DIRECTORY_ROOT };

    public static File DIR;

    private static Properties s_saved = new Properties();

    public void beforeAll(ExtensionContext context) throws Exception {
        DIR = Files.createTempDirectory("directory").toFile();
        BusProperties.getProperties();
        for (String key : KEYS)
            if (System.getProperty(key) != null)
                s_saved.setProperty(key, System.getProperty(key));
        String[] values = { FileDirectory.class.getName(), new File(DIR, "directory.xml").getPath(), "o=Bus" };
        StringBuilder file = new StringBuilder();
        for (int i = 0; i < KEYS.length; i++) {
            System.setProperty(KEYS[i], values[i]);
            file.append(KEYS[i]).append('=').append(values[i]).append('\n');
        }
        ChildJvm.write(new File(DIR, "bus.properties"), file.toString());
        forgetDirectories();
        Field directory = ConnectionFactory.class.getDeclaredField("m_directoryService");
        directory.setAccessible(true);
        directory.set(ConnectionFactory.getInstance(), new DirectoryServiceProvider().getDirectoryService());
    }

    public void afterAll(ExtensionContext context) throws Exception {
        for (String key : KEYS)
            System.getProperties().remove(key);
        System.getProperties().putAll(s_saved);
        s_saved.clear();
        forgetDirectories();
        try (Stream<Path> files = Files.walk(DIR.toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    /**
     * A component whose server picks the port of its one connection point (policy variable) and
     * writes it to the directory.
     */
    public static BusComponent component(String id, String uri) throws Exception {
        BusComponent bc = new BusComponent(id, "uid=tester");
        bc.setCompanyNumber("570");
        ConnectionPoint cp = new ConnectionPoint("cn=cp, " + id, URI.createURI(uri));
        cp.setPolicy("variable");
        cp.setPreferredConnection("true");
        bc.setConnectionPoints(new Vector(List.of(cp)));
        return bc;
    }

    /** Stores component(id, uri) in the directory. */
    public static BusComponent store(String id, String uri) throws Exception {
        BusComponent bc = component(id, uri);
        new DirectoryServiceProvider().getDirectoryService().storeBusComponent(bc);
        return bc;
    }

    /** The port of the component in the directory, -1 until its server has written it. */
    public static int port(String id) throws Exception {
        return new DirectoryServiceProvider().getDirectoryService().retrieveBusComponent(id).getPreferredConnection().getURI().getPort();
    }

    /** Waits until the server, started in the process, has written the component's port. */
    public static void waitForPort(String id, Process server) throws Exception {
        for (int i = 0; i < 200 && port(id) <= 0 && server.isAlive(); i++)
            Thread.sleep(100);
        assertTrue(port(id) > 0, "no port in the directory");
    }

    private static void forgetDirectories() throws Exception {
        for (Class keeper : new Class[] { Toolkit.class, AFC_Directory.class }) {
            Field f = keeper.getDeclaredField("s_directory");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
