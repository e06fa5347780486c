package com.valmeren.services.directory.file;

import com.garrarix.b3impl.directory.AFC_Directory;
import com.garrarix.b3impl.legacydirectory.Toolkit;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.services.runtime.ChildJvm;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * For the tests of a class, points the directory settings of this JVM (system properties, where
 * BusProperties keeps them) at a FileDirectory file in a new folder DIR, and of child JVMs
 * started there with CHILD_ARGS. The directory that Toolkit and AFC_Directory keep for good is
 * dropped before and after.
 */
public class FileDirectorySettings implements BeforeAllCallback, AfterAllCallback {

    public static final String[] CHILD_ARGS = { "-Dow.properties.file.name=bus.properties" };

    static final String[] KEYS = { BusProperties.DIRECTORY_SERVICE, BusProperties.DIRECTORY_SERVER, BusProperties.DIRECTORY_ROOT };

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

    private static void forgetDirectories() throws Exception {
        for (Class keeper : new Class[] { Toolkit.class, AFC_Directory.class }) {
            Field f = keeper.getDeclaredField("s_directory");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
