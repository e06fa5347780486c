/*
 * Answers bus configuration lookups through one static loader, which is either created on first
 * use or installed beforehand by setLoader. The standard loader starts from the JVM system
 * properties with built-in defaults loaded into them. It then searches the home directory, a
 * Windows directory, /etc and the working directory for a user-specific and then a plain
 * properties file, and loads the first one it can open on top. The file name comes from a system
 * property; an overridden name that is found nowhere falls back to the default name. Typed getters
 * wrap getProperty and return a default for absent or unparsable values.
 */
package com.valmeren.services.runtime;

import com.valmeren.services.log.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * <code>BusProperties</code> represent bus.properties settings for this instance of the Bus.
 **/
public class BusProperties {
    /**
     * Key naming the directory service class; getDefaults gives it a value, so lookups return that
     * value unless a loaded file sets another.
     */
    public static final String DIRECTORY_SERVICE    = "bus.services.directory.Directory";

    /**
     * Property name to override the default properties file name ("bus.properties").
     * Example:
     * <p>
     * <CODE>java -Dow.properties.file.name=bus.properties.custom</CODE>
     * </p>
     * The name is a relative filename.
     */
    public static final String OVERRIDE_NAME_PROPERTY = "ow.properties.file.name";

    /**
     * Used when the override system property is absent, and as the fallback name when an
     * overridden file is found in no search path.
     */
    public static final String DEFAULT_NAME = "bus.properties";

    public static final String DIRECTORY_SERVER     = "bus.services.directory.ServerURL";

    public static final String DIRECTORY_SERVER_SAVE = "bus.services.directory.ServerURL.save";

    public static final String DIRECTORY_ROOT            = "bus.services.directory.Root";

    public static final String DIRECTORY_TIMEOUT         = "bus.services.directory.timeout";

    public static final String COMPONENT                 = "bus.component";

    /**
     * Whatever a loaded file sets for this key is replaced after each successful load; see
     * loadProperties.
     */
    public static final String SAX_PARSER                  = "org.xml.sax.parser";

    /**
     * getDefaults sets this to 1.
     */
    public static final String NUMBER_OF_XML_PARSERS      = "bus.num.xml.parse.threads";

    public static final String MAX_READERS                 = "bus.connection.max.readers";

    public static final String DEFAULT_PROTOCOL            = "bus.default.protocol";

    public static final String DEFAULT_CONNECTION_POINT    = "bus.default.connection.uri";

    public static final String GUID_FACTORY                = "bus.services.guid.GuidFactory";

    public static final String DEFAULT_TIMEOUT             = "bus.bdf.manager.timeout";

    public static final String DEFAULT_ITERATOR_SIZE       = "bus.bdf.iterator.size";

    public static final String QUEUE_READ_TIMEOUT          = "bus.queue.read.timeout";

    public static final String DEFAULT_BACKEND             = "bus.default.backend";

    /**
     * The JVM user name; the constructor joins it to the file name with an underscore to form the
     * user-specific name, which is searched before the plain one.
     */
    public static final String USER                        = "user.name";

    public static final String WINDIR                      = "windir";

    public static final String LOG_FILE                     = "bus.log.file";

    public static final String LOG_MASK                     = "bus.log.mask";

    public static final String LOG_PROC                     = "bus.log.proc";

    public static final String LOG_MASK_SAVE                = "bus.log.mask.save";

    public static final String REPOS_HTMLDOC_STYLESHEET     = "bus.repository.htmldoc.stylesheet";

    public static final String REPOS_IMPORT_BAANERP         = "bus.repository.import.baanerp";

    public static final String REPOS_DEFAULTREPOSITORY      = "bus.repository.defaultrepository";

    /**
     * Read straight from system properties by getInstallDir, not through the loader.
     */
    private static final String ENV_INSTALL_DIR = new String("eai.connector.install.dir");

    /**
     * Contract for whatever setLoader installs; getProperty(key, def) substitutes its default only
     * when getProperty returns null, so implementations should return null for an absent key.
     */
    public interface PropertiesLoader {
        String getProperty(String key);
        Properties getProperties();
    }

    /**
     * Builds its Properties from the defaults plus at most one file at construction; later lookups
     * read only that in-memory object, so edits made to the file afterwards are not seen.
     */
    public static class StandardPropertiesLoader implements PropertiesLoader {

        /*
         * The java.util.Properties object for this instance of the Bus
         */
        private Properties b3Properties = getDefaults();

        /*
         * The different paths possibly used to look for a bus.properties file
         */
        protected final String[] filePaths = new String[3];

        /*
         * Use this method to obtain the property which you're interested in
         *
         * @param the key which is to be used to locate the value
         *
         * @return th value associated with the key (or <code>null</code>
         *   if not defined in the loaded property file)
         */
        public String getProperty(String key) {
            // When the PROPERTIES bit is set in the log mask, every lookup is logged with its
            // value, null included.
            if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                Log.message("Retrieving property '" + key + "'='" +
                        b3Properties.getProperty(key) + "'");
            return b3Properties.getProperty(key);
        }

        /*
         * Locate and load the bus.properties file.
         *
         * @throws Exception if the properties file cannot be found and
         *   failIfNotFound is set.
         */
        public StandardPropertiesLoader(String filename, boolean failIfNotFound)
            throws Exception {
            // Load the bus.properties file
            String windir = null;

            // By the time this runs, the field initializer has already filled b3Properties with
            // the defaults, so whichever file is found loads on top of them rather than replacing
            // them.
            filePaths[0] = System.getProperty("user.home");
            // A com.ms.windir system property wins; otherwise getWindir asks the shell, and where
            // that fails the slot stays null and both loops skip it.
            if ((windir = System.getProperty("com.ms.windir")) == null)
                windir = getWindir();
            filePaths[1] = windir;
            filePaths[2] = "/etc";

            // Search order for user "ann" and the default name: home, Windows directory and /etc
            // are each tried for ann_bus.properties, then each for bus.properties, then
            // ann_bus.properties and bus.properties in the working directory; the first file that
            // opens ends the search.
            String userId = System.getProperty(USER);

            // First try specific "userId_filename"
            if (userId != null && userId.length() > 0) {
                String specificFile = userId + "_" + filename;
                for (int i = 0; i < filePaths.length; i++) {
                    if (filePaths[i] == null) // path may be undefined
                        continue;
                    String currentPath = filePaths[i] + File.separator + specificFile;
                    if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                        Log.message("Searching for '" + currentPath + "'");
                    // loadProperties returns false on any IOException, such as a missing or
                    // unreadable file, so the search moves on to the next candidate.
                    if (loadProperties(currentPath, b3Properties)) {
                        if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                            Log.message("Using properties file '"+ currentPath + "'");
                        // Only one file is ever loaded; candidates later in the order are not
                        // merged in.
                        return;
                    }
                }
            }

            // Now try default filename in directories
            for (int i = 0; i < filePaths.length; i++) {
                if (filePaths[i] == null) // path may be undefined
                    continue;
                String currentPath = filePaths[i] + File.separator + filename;
                if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                    Log.message("Searching for '" + currentPath + "'");
                if (loadProperties(currentPath, b3Properties)) {
                    if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                        Log.message("Using properties file '"+ currentPath + "'");
                    return;
                }
            }

            // Now try specific "userId_filename" in current directory
            if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                Log.message("Searching for " + userId + "_" + filename + " file in current directory");
            // A bare file name resolves against the JVM's working directory.
            if (loadProperties(userId + "_" + filename, b3Properties)) {
                if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                    Log.message("Using " + userId + "_" + filename + " file in current directory");
                return;
            }

            // Now try default filename in current directory
            if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                Log.message("Searching for properties file (" + filename + ") in current directory");
            if (loadProperties(filename, b3Properties)) {
                if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                    Log.message("Using bus.properties file (" + filename + ") in current directory");
                return;
            }

            if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                Log.message("No properties file (" + filename +
                        ") found in one of the search paths !");

            // The thrown Exception carries no message; load uses only its checked type to decide
            // to fall back to the default name.
            if (failIfNotFound) {
                throw new Exception();
            }
        }

        /**
         * Returns true only when the file was opened and parsed; on success it also pins the SAX
         * parser key, so a file cannot choose another parser.
         */
        protected boolean loadProperties(String filename, Properties props) {
            try {
                // the file values are loaded on top of the default values
                InputStream iStream = new BufferedInputStream(
                    new FileInputStream(filename));
                // Closing in finally releases the file even when parsing fails.
                try {
                    // Keys already in props take the file's values and new keys are added; nothing
                    // is removed.
                    props.load(iStream);
                } finally {
                    iStream.close();
                }
                props.put("org.xml.sax.parser","com.garrarix.b3.jclark.xml.sax.Driver");
                return true;
            }
            catch (IOException ioe) {
                // Only IOException is caught; an IllegalArgumentException that Properties.load
                // raises for a malformed escape propagates out of the constructor.
                return false;
            }
        }

        /**
         * Loads the built-in defaults into the object returned by System.getProperties, which is
         * the JVM's live system properties, so these defaults and any file loaded later are also
         * visible through System.getProperty, and JVM properties such as user.home can be read
         * through the loader.
         */
        protected Properties getDefaults() {
            String defaultProps =
                "bus.services.directory.Directory=com.valmeren.services.directory.ldap.LDAPDirectory\n" +
                "org.xml.sax.parser=com.garrarix.b3.jclark.xml.sax.Driver\n" +
                "bus.services.guid.GuidFactory=com.valmeren.services.guid.standard.NearEnoughGuidFactory\n" +
                "bus.num.xml.parse.threads=1\n" +
                "bus.osal=com.valmeren.osal.standard\n";
            try {
                Properties defprops = System.getProperties();
                // The default text is plain ASCII, so the platform charset used by getBytes and
                // the ISO 8859-1 read by Properties.load agree.
                InputStream iStream = new ByteArrayInputStream(defaultProps.getBytes());
                defprops.load(iStream);
                iStream.close();
                return defprops;
            }
            catch (IOException ioe) {
                // Reading from an in-memory byte array gives no real cause for IOException, so the
                // checked exception is turned into an Error instead of being declared.
                throw new UnknownError("IOException while reading from a String: " + ioe);
            }
        }

        public Properties getProperties() {
            return b3Properties;
        }

        /**
         * Runs "cmd.exe /c set windir" and keeps the value after "windir="; any exception, for
         * example exec failing where cmd.exe does not exist, yields null.
         */
        private String getWindir() {
            try {
                final String KEY = "windir";
                String cmd = "cmd.exe /c set " + KEY;
                Process p = Runtime.getRuntime().exec(cmd);
                try {
                    // Waits for the command to exit before reading its output.
                    p.waitFor();
                    byte[] buf;
                    buf = new byte[128];
                    // Reads at most 127 bytes in one call; unused slots stay zero, and the trim
                    // below strips those NUL characters along with the line ending.
                    p.getInputStream().read(buf, 0, 127);
                    String output = new String(buf);
                    // Output such as "windir=C:\WINDOWS" followed by CRLF becomes "C:\WINDOWS":
                    // the substring drops the key and the '=', and trim removes the rest; any
                    // other output gives null.
                    if (output.startsWith(KEY))
                        output = output.substring(KEY.length()+1).trim();
                    else
                        output = null;
                    return output;
                } finally {
                    // Destroys the process and closes its three streams whether or not reading
                    // succeeded.
                    p.destroy();
                    p.getOutputStream().close();
                    p.getErrorStream().close();
                    p.getInputStream().close();
                }
            } catch (Exception e) {
                return null;
            }
        }

    } // STANDARD PROPERTIES LOADER

    /**
     * Set once, either by the first load or by setLoader before any lookup; it stays null after a
     * failed load, so the next call tries again.
     */
    private static PropertiesLoader propertiesLoader = null;

    /**
     * Every lookup calls load first, so the first getter called anywhere triggers the file search.
     */
    public static String getProperty(String key) {
        load();
        return propertiesLoader.getProperty(key);
    }

    public static String getProperty(String key, String def) {
        String answer = getProperty(key);
        // Only an absent key gets the default; a key set to the empty string returns "".
        return answer == null ? def : answer;
    }

    public static boolean getBoolean(String key) {
        // Boolean(String) is true only for "true" in any letter case, so an absent key, "yes" or
        // "1" all give false.
        return new Boolean(getProperty(key, "false"));
    }

    /**
     * Synchronized so that concurrent first calls build a single loader; the early return keeps
     * later calls cheap.
     */
    private static synchronized void load() {
        if (propertiesLoader != null)
            // already loaded
            return;

        try {
            String filename = System.getProperty(OVERRIDE_NAME_PROPERTY,
                    DEFAULT_NAME);
            // The override counts only when it differs from the default name; setting it to
            // "bus.properties" takes the ordinary path.
            final boolean overridden = !filename.equals(DEFAULT_NAME);
            if (overridden) {
                if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                    Log.message("Using alternative bus.properties (" +
                            filename + ")");
                // A RuntimeException from the constructor, such as a malformed file, is rethrown
                // past the fallback and then wrapped by the outer catch.
                try {
                    // failIfNotFound is true so that a missing override file surfaces as the
                    // checked Exception handled below.
                    propertiesLoader = new StandardPropertiesLoader(filename,
                            true);
                    return;
                } catch(RuntimeException e) {
                    // found, but it cannot be read
                    throw e;
                } catch(Exception e) {
                    // The not-found Exception lands here; the default name is then searched with
                    // failIfNotFound false, so finding neither file is not an error.
                    if ((Log.PROPERTIES & Log.MASK) == Log.PROPERTIES)
                        Log.message("Alternative bus.properties (" +
                            filename + ") not found in any path, using default");
                    propertiesLoader = new StandardPropertiesLoader(
                            DEFAULT_NAME, false);
                    return;
                }
            }
            // A missing default file is not an error; lookups then see only the built-in defaults
            // and the JVM system properties.
            propertiesLoader = new StandardPropertiesLoader(
                    DEFAULT_NAME, false);
        }
        catch (Exception e) {
            // loader stays unset, and the caller learns why
            throw new IllegalStateException("Bus properties could not be loaded: " + e, e);
        }
    }

    /**
     * Merge two <code>Properties</code> collections.
     * @param	first	first properties
     * @param	second	second properties (preferred if duplicate key present)
     * @return <code>Properties</code> collection containing the merged key/value pairs
     * @see		java.util.Properties
     */
    private static Properties mergePropertySets(Properties first,
            Properties second) {
        // The result is first itself, changed in place; for each key of second, including keys
        // inherited from its defaults, second's value replaces first's.
        Properties merged = first;

        Enumeration en = second.propertyNames();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            String value = second.getProperty(key);
            merged.put(key, value);
        }
        return merged;
    }

    /**
     * Returns the Bus properties.
     * @return the Bus properties
     */
    public static Properties getProperties() {
        load();
        // Returns the loader's live object; for the standard loader that is the JVM system
        // properties object, so changes made through it also affect System.getProperty.
        return propertiesLoader.getProperties();
    }

    /**
     * Must run before the first lookup, because any getter calls load and installs the standard
     * loader; after that, or on a second call, it throws.
     */
    public static synchronized void setLoader(PropertiesLoader loader) {
        if (propertiesLoader != null)
            throw new IllegalStateException("Properties loader is already set");
        propertiesLoader = loader;
    }

    public static Integer getInteger(String key) {
        // The cast selects the Integer overload, so an absent key returns null.
        return getInteger(key,(Integer)null);
    }

    public static Integer getInteger(String key, int def) {
        // Boxes the int default, so an absent or unparsable value returns it.
        return getInteger(key,new Integer(def));
    }

    /**
     * Parses with Integer(String), which accepts no surrounding spaces or suffix: "42" gives 42
     * and "-7" gives -7, while "42 " or "30s" give def.
     */
    public static Integer getInteger(String key, Integer def) {
        String answer = getProperty(key);
        Integer i = def;
        if (answer != null) {
            try {
                i = new Integer(answer);
            } catch(NumberFormatException n) {
            }
        }
        return i;
    }

    /**
     * Returns the Bus installation directory of this Enterprise Connector
     * installation.
     * The directory name is based on the property 'eai.connector.install.dir',
     * which is read from System Properties.
     * @return	Bus installation directory of this Enterprise Connector installation.
     */
    public static String getInstallDir() {
        // Reads the JVM system property directly without calling load; with the standard loader, a
        // properties file entry for this key shows up only after some other getter has triggered
        // loading.
        return System.getProperty(ENV_INSTALL_DIR);
    }
}
