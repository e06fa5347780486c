package com.valmeren.services.log;

import com.garrarix.b3.dom.Node;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.util.DOMWriter;
import com.valmeren.xml.util.DebugDOMWriter;
import com.valmeren.xml.util.NiceDOMWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Vector;

/**
 * The Log class implements a number of tools to log <i>String</i> messages
 * to a log file. One such tool is the <i>MASK</i> variable; its
 * value determines which strings are logged to file.
 * <p>
 * MASK - You can use any of the following masks when defining the integer value:
 * <ul>
 * <li> MESSAGES - normal messages
 * <li> WARNINGS - non-fatal messages
 * <li> EXCEPTION - logs full jave exception inforation
 * <li> EXCEPTIONS - writes exceptions to log file
 * <li> FATAL_ERRORS - fatal messages
 * <li> PROFILING - calculate time difference between messages
 * <li> FULL - all output
 * <li> INTERMEDIATE - intermediate output
 * <li> NONE - no output
 * <li> BAAN4GL - logging of transactions of 4GL commands
 * <li> CORBA - logging of CORBA activity
 * <li> BDF - logging of Baan Document Format Traffic
 * <li> CO - logging of Connected Objects API 
 * <li> CONNECTION - logging of the connecton activity through the connection cache
 * <li> XML_RECEIVE - specified output of XML messages
 * <li> XML_SENT - specified output of XML messages
 * <li> DIRECTORY - specified output of Directory activity
 * </ul>
 * The mask is parsed as hexadecimal when prefixed with "0x", otherwise as octal.
 * <p>
 * Example: <i>java ... <b>-Dbus.log.mask=0x20</b> ...</i>
 * <p>
 * <i>bus.log.file</i> - file name to which to write.<br><i>bus.log.proc</i> 
 * - false (default value) or true. If true, a "_" + process name + "_" + guid 
 * is appended to the filename. Which process to use is determined by analyzing the current stack trace
 * and comparing it to pre determined class names. This makes it possible to use the same LOG_FILE, and still send
 * it to a different file.
 * 
 * <p>
 * Example: <i>java ... <b>-Dbus.log.file=LogFile.log</b> .../i>
 * Example: <i>java ... <b>-Dbus.log.proc="true"</b> .../i>
 */
public class Log {

    /* Constant identifiers */

    /**  Class Package BUS Constants */
    /** Name of the property which hold the name of the logfile */
    public static final String LOG_FILE = "bus.log.file";
    /** Name of the property which hold the log mask */
    public static final String LOG_MASK = "bus.log.mask";
    /** Name of the property which say if log file should be per process or not */
    public static final String LOG_PROC = "bus.log.proc";

    /* Static fields to handle the values LOG_FILE etc */
    private static String CLASS_MAPPING[] = {
        "com.garrarix.b3.boi1.BusinessObjectManager", 			"Java_Client",
        "com.valmeren.java.james", 							"Java_Server",
        "baanC.ListenerFactory.startLicenseListener", 		"BaanERP_Server",
        "baanC.ListenerFactory.startPropListener", 			"BaanERP_Client",
        "com.garrarix.owimpl.b3.dotnet.Server", 				"DotNet_Server",
        "com.garrarix.jdbc.BaanJDBCConnection", 				"JDBC_Client",
        "com.garrarix.owimpl.b3.COM.Server", 					"COM_Server",
        "tools.info.B3Info", 								"Adapter_Support_Information",
        "tools.directory.DirectoryEditor", 					"Bus_Component_Editor",
        "com.valmeren.tools.tiger", 							"Studio_BOI_Compiler",
        "com.garrarix.b3.domain.DomainEditor", 					"Studio_Domain_Editor",
        "com.valmeren.tools.wrapjava", 						"Studio_CPP_Wrapper_Generator",
        "createStudioLicense", 								"Studio_BOI_Studio",
        "com.garrarix.owtools.BackendControl", 					"BackendControlTool",
        "com.garrarix.b3.aps", 									"ActivationPoolingService",
        "com.garrarix.b3impl.boi1.AFC_BusinessObject", 			"DotNet_Client",
        "com.valmeren.bdf.BusinessDocumentManager", 			"OLE-DB_Client",
        "tools.properties.ConnectorProperties", 			"Adapter_Properties"
    };

    private static String UNKNOWN_MAPPING = "Unknown";

    /* File which is used for loggning */
    static private String m_logFile = null;
    /* PrintWriter, which writes to the file */
    static private PrintWriter m_file = null;
    /* True if logging is enabled, else not */
    static private boolean m_logEnabled = false;
    /* True if logging is per process */
    static private boolean m_logPerProcess = false;
    /* First time use fo the Log class? */
    static private boolean m_firstCall = true;
    /* Has logging been initialized? */
    static private boolean m_initialized = false;
    /* Containing the current stack trace */
    static private String m_Stack = null;
    /* Name of the current process, be it JVM or .EXE */
    static private String m_ProcessName = null;
    /* Log entries waiting for logging when class has been initialized. */
    static private Vector m_LogBeforeInit = new Vector();

    /**
     * OR - mask integer field to log <br>
     * Value: MESSAGES = 0x1;<br>
     * Value: WARNINGS = 0x2;<br>
     * Value: EXCEPTIONS = 0x4;<br>
     * Value: FATAL_ERRORS = 0x8;<br>
     * Value: PROFILING = 0x10;<br>
     * Value: FULL = 0x20;<br>
     * Value: INTERMEDIATE = 0x40;<br>
     * Value: NONE = 0x80;<br>
     * Value: DEBUGGING = 0x8000000;<br>
     * Value: BAAN4GL = 0x100;<br>
     * Value: CORBA = 0x200;<br>
     * Value: BDF = 0x400;<br>
     * Value: CO = 0x800;<br>
     * Value: CONNECTION = 0x1000;<br>
     * Value: EXCEPTION = 0x2000;<br>
     * Value: OSAL = 0x4000;<br>
     * Value: PARSE = 0x8000;<br>
     * Value: XML_RECEIVE = 0x10000;<br>
     * Value: XML_SENT = 0x20000;<br>
     * Value: REGISTRY = 0x40000;<br>
     * Value: DIRECTORY = 0x80000;<br>
     * Value: GUID = 0x100000<br>
     * Value: PROPERTIES = 0x200000<br>
     * Value: PARSE_WINDOW = 0x400000<br>
     * Value: PARSE_FAIL = 0x800000<br>
     * Value: REPOSITORY = 0x1000000<br>
     * Value: REMOTE = 0x2000000<br>
     * Valie: SERVER = 0x4000000<br>
     * Value: MAX_FLAG_VAL = 0x10000000.
     */

    // The log mask
    public static int MASK = 0;

    // Messages used internally in all projects.
    public final static int MESSAGES = 0x1;
    public final static int WARNINGS = 0x2;
    public final static int EXCEPTIONS = 0x4;
    public final static int FATAL_ERRORS = 0x8;
    public final static int PROFILING = 0x10;
    public final static int FULL = 0x20;
    public final static int INTERMEDIATE = 0x40;
    public final static int NONE = 0x80;
    public final static int BAAN4GL = 0x100;
    public final static int CORBA = 0x200;
    public final static int BDF = 0x400;
    public final static int CO = 0x800;

    // General constants
    public final static int CONNECTION = 0x1000;
    public final static int EXCEPTION = 0x2000;
    public final static int OSAL = 0x4000;
    public final static int PARSE = 0x8000;
    public final static int XML_RECEIVE = 0x10000;
    public final static int XML_SENT = 0x20000;
    public final static int REGISTRY = 0x40000;
    public final static int DIRECTORY = 0x80000;
    public final static int GUID = 0x100000;
    public final static int PROPERTIES = 0x200000;
    public final static int PARSE_WINDOW = 0x400000;
    public final static int PARSE_FAIL = 0x800000;

    public final static int REPOSITORY = 0x01000000;
    public final static int REMOTE = 0x02000000;
    public final static int SERVER = 0x04000000;
    public final static int DEBUGGING = 0x08000000;
    public final static int ACTIVATION = 0x10000000;

    public final static int MAX_FLAG_VAL = 0x10000000;

    /* ======================================================================================= */
    /* ============================== Coomonly used constants, used for development ========== */

    public final static boolean PRINT_DEBUG_INFO = false;
    public final static boolean PROFILE = false;
    public final static boolean DEBUG = false;
    public final static boolean CONNECTIONCACHE = false;
    public final static boolean DISPATCHMETHOD = false;

    /* ======================================================================================= */

    /* Static constructor */
    static {
        /* Instansiate stringwriter etc */
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        /* Get stack */
        new Throwable().printStackTrace(pw);
        m_Stack = sw.toString();
        m_Stack = m_Stack.replace('/', '.');

        /* Determine name of current process */
        for (int i = 0; i < CLASS_MAPPING.length; i += 2) {
            if (m_Stack.indexOf(CLASS_MAPPING[i]) > 0) {
                m_ProcessName = CLASS_MAPPING[i + 1];
                break;
            }
        }
        if (m_ProcessName == null)
            m_ProcessName = UNKNOWN_MAPPING;

        /* Read the properties */
        readProperties();

        /* Initialized done */
        m_initialized = true;
    }

    /**
     * Reads the bus properties
     */
    private synchronized static void readProperties() {
        /* Read mask */
        setMask(BusProperties.getProperty(LOG_MASK));
        /* Read per process logging */
        setLoggingPerProcess(BusProperties.getProperty(LOG_PROC));
        /* Finally read the filename from getProperty(LOG_FILE) */
        String fname = BusProperties.getProperty(LOG_FILE);
        /* Check if to enable logging */
        if (fname != null && Log.MASK != 0) {
            if (!fname.equals("")) {
                m_logEnabled = true;
            }
        }
        /* Set name of logfile */
        setLogFileName(fname);

    } // End readProperties

    /**
     * Nice prints xml to log. Writes out the content of the DOM tree.
     * @param node
     *         the DOM node to log.
     * @see #xmlmessage
     * @see com.valmeren.xml.util.NiceDOMWriter
     */
    public synchronized static void nicexmlmessage(Node node) {
        message(new NiceDOMWriter(node).toString());
    }

    /**
     * Logs <i>str</i> to file. Creates output file if necessary.
     * @param str
     *          the <i>String</i> to log.
     */
    public synchronized static void message(String str) {
        // Messages logged before static initialization has finished are buffered
        if (!m_initialized) {
            m_LogBeforeInit.addElement(str);
            return;
        }
        if (m_logEnabled == false)
            return;
        openOnFirstCall();
        toFile(str);
    } // message

    /**
     * Opens the file on the first entry, message or exception, and writes the buffered entries.
     */
    private static void openOnFirstCall() {
        if (m_firstCall) {
            checkFile();
            if (m_logPerProcess) {
                m_file.println("Process: " + m_ProcessName);
                m_file.println("");
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                System.getProperties().list(pw);
                m_file.println(sw.toString());
                m_file.println("");
                m_file.println("-- Start of Logging --");
                m_file.flush();
            }
            for (int i = 0; i < m_LogBeforeInit.size(); i++) {
                toFile((String) m_LogBeforeInit.elementAt(i));
            }
            m_file.flush();
            m_firstCall = false;
        }
    } // openOnFirstCall

    /** 
     * Opens the log file for appending, falling back to System.err.
     */
    private synchronized static void checkFile() {
        if (m_logEnabled == false)
            return;
        try {
            if (m_file == null) {
                if (m_logFile == null) {
                    m_file = new PrintWriter(System.err);
                    return;
                }
                File f = new File(m_logFile);
                if (f.exists())
                    m_file = new PrintWriter(new FileWriter(m_logFile, true));
                else {
                    createPathToLogFile(f);
                    m_file = new PrintWriter(new FileWriter(m_logFile, true));
                }
            } else {
                m_file = new PrintWriter(new FileWriter(m_logFile, true));
            }
        } catch (IOException e) {
            m_file = new PrintWriter(System.err);
        }
    } // checkFile

    /**
     * Enable logging
     */
    public static void logEnable() {
        m_logEnabled = true;
    } // end logEnabled

    /**
     * Creates the directories leading to the log file if they do not exist yet.
     * @param logFile
     *  a logfile of the format dir_one/dir_two/logfile.log 
     */
    private static void createPathToLogFile(File logFile) throws IOException {
        String separator = new String(System.getProperty("file.separator"));
        int count = 0;
        int slashPos = 0;
        String dirName = null;
        if (separator.equals("/")) {
            // Relative paths such as logs/bus.log get their directories too.
            slashPos = m_logFile.lastIndexOf('/');
            if (slashPos > 0)
                dirName = m_logFile.substring(0, slashPos);
        } else {
            slashPos = m_logFile.lastIndexOf('\\');
            if (slashPos >= 0)
                dirName = m_logFile.substring(0, slashPos);
        }
        if (dirName != null) {
            File f = new File(dirName);
            if (!f.exists()) {
                f.mkdirs();
            }

        } // don't do anything is dirName is null
    } // createPathToLogFile

    /**
     * Logs the XML to the log file if logging is enabled.
     * @param node
     *         the DOM node to log.
     */
    public synchronized static void debugxmlmessage(Node node) {
        message(new DebugDOMWriter(node).toString());
    }

    /**
     * Logs the XML to the log file if logging is enabled.
     * @param node
     *         the DOM node to log.
     */
    public synchronized static void xmlmessage(Node node) {
        message(new DOMWriter(node).toString());
    }

    /**
     * Enables loggning on a per process basis. Undocumented. For internal use only.
     */
    private static void setLoggingPerProcess(String flag) {
        if (flag != null) {
            if (flag.equalsIgnoreCase("true")) {
                m_logPerProcess = true;
            }
        }
    } // setLoggingPerProcess


    /**
     * Converts a String textLine to a line for the messagefile.
     * @param str
     *  String containing a text to log.
     */
    static void toFile(String str) {
        if (m_logEnabled) {
            if (m_file != null) {
                m_file.println(new Date().toString().substring(4, 19) + " (" + Thread.currentThread().getName() + "): " + str);
                m_file.flush();
            }
        }
    } // toFile

    /**
     * Converts a Exception e to a line for the messagefile.
     * @param e
     *  the exception to log.
     */
    static void toFile(Throwable e) {
        if (m_logEnabled) {
            if (m_file != null) {
                String first = new Date().toString().substring(4, 19) + " (" + Thread.currentThread().getName() + ") - Logging an exception (of " + e.getClass() + ":\n";
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String second = sw.toString();
                m_file.println(first);
                m_file.println(second);
                m_file.flush();
            }
        }
    } // toFile

    /**
     * Disable logging
     */
    public static void logDisable() {
        m_logEnabled = false;
    } // end logDisabled

    /**
     * Sets name of the log file.
     * @param fname
     *          the filename (full path).
     */
    private synchronized static void setLogFileName(String fname) {
        /* Do general handling */
        if ((fname != null) && (fname.length() == 0))
            fname = null;
        if (m_file != null)
            if (fname != null) {
                m_file.close();
                m_file = null;
            }
        /* Handle logging per proc */
        if (m_logFile == null) {
            /* If this is a process we should have separate logs for */
            if (m_logPerProcess && fname != null) {
                String postfix = "";
                /* Get pos of the extension separator */
                int unixCorrect = fname.lastIndexOf(".");

                /* If the name has an extension, split it off to re-append after the process suffix */
                if (unixCorrect > 0 && unixCorrect > Math.max(fname.lastIndexOf('/'), fname.lastIndexOf(File.separatorChar))) {
                    /* Extract file name postfix to reinsert */
                    postfix = fname.substring(unixCorrect);
                    /* Extract filename */
                    fname = fname.substring(0, unixCorrect);
                }
                m_logFile = fname + "_" + m_ProcessName + "_" + Guid.createGuid() + postfix;
            } else {
                m_logFile = fname;
            }
        }
    } // setLogFileName

    /**
     * Sets the mask of events to log to file.
     * @param str
     *          mask value, hexadecimal when prefixed with "0x", otherwise octal.
     */
    private static void setMask(String str) {
        int mask = 0;

        if (str != null) {
            try {
                if (str.startsWith("0x")) {
                    mask = Integer.parseInt(str.substring(2), 16);
                } else {
                    mask = Integer.parseInt(str, 8);
                }
                MASK = mask;
            } catch (NumberFormatException e) {
                MASK = 0;
            }
        }
    }

    /**
     * Logs <i>exception</i> to file. This function will be used to log
     * messages from <i>java.lang.Throwable</i> exceptions caught
     * by the Java programmer.
     * @param e
     *          the <i>Throwable</i> to log.
     */
    public synchronized static void exception(Throwable e) {
        if (m_logEnabled)
            openOnFirstCall();
        toFile(e);
    }

}
