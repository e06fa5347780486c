package com.garrarix.owtools;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.IBackend;
import com.garrarix.b3.legacydirectory.DirectoryException;
import com.garrarix.b3.legacydirectory.DirectoryToolkit;
import com.valmeren.tools.cmdline.CommandLine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Tool that either probes every bus component for a running backend, or runs one action on one
 * backend, once from the command line or repeatedly in interactive mode.
 */
public class BackendControl {

    // general tool message and exit codes
    private final static String TOOL_NAME = "BackendControl";
    /**
     * Exit codes passed to System.exit by main and by CheckStop.
     */
    private final static int EXIT_ERROR = 1;
    private final static int EXIT_OK = 0;

    // commandline arguments defines
    private final static String ARGUMENT_BC = "busc";
    private final static String ARGUMENT_ACTION = "action";

    // commandline action type defines
    private final static String ACTION_PING = "ping";
    private final static String ACTION_STOP = "deactivate";
    private final static String ACTION_P_STAT = "stats";
    private final static String ACTION_P_TYPE = "type";
    private final static String ACTION_P_RESET = "reset";
    private final static String ACTION_P_FINDRUNNING = "findRunning";
    private final static String ACTION_P_ALL = "all";

    // menu defines
    final static String MENU_HELP1 = "help";
    final static String MENU_HELP2 = "?";
    final static String MENU_HELP3 = "h";
    final static String MENU_QUIT1 = "exit";
    final static String MENU_QUIT2 = "quit";

    // copyright and description
    private final static String COPYRIGHT = "(c) Northwind Tooling Ltd. 2003. All rights reserved.";
    private final static String DESCRIPTION = "OpenWorld Backend Control Tool";
    private final static String VARIABLE_NOTE = "Note : Works only for Backends running a non variable BusComponent.";
    // used in thread
    private final static int BC_PER_THREAD = 12;
    // system line separator
    final static String NEWLINE = System.getProperty("line.separator");
    // general tool usage message
    private final static String TOOL_USAGE = NEWLINE + TOOL_NAME +
            " -" + ARGUMENT_BC + " <buscomponentID> [-" + ARGUMENT_ACTION +
            " <action type>] | -" + ACTION_P_FINDRUNNING + NEWLINE + NEWLINE +
            "options:" + NEWLINE + "  -" + ARGUMENT_BC + "         " + "Perform action on Backend specified by buscomponentID" +
            NEWLINE + "  -" + ARGUMENT_ACTION + "       " + "Optional argument for -" + ARGUMENT_BC +
            ", when not specified interactive mode is entered" +
            NEWLINE + "  -" + ACTION_P_FINDRUNNING + "  " + "Look for running Backends" +
            NEWLINE + NEWLINE + "action types:" + NEWLINE + "  " + ACTION_PING + "        " + "Pings the backend" +
            NEWLINE + "  " + ACTION_STOP + "  " + "Tries to stop the backend" +
            NEWLINE + "  " + ACTION_P_STAT + "       " + "Prints the statistics of the backend" +
            NEWLINE + "  " + ACTION_P_TYPE + "        " + "Prints the type of the backend" +
            NEWLINE + "  " + ACTION_P_ALL + "         " + "Prints all information from backend" +
            NEWLINE + "  " + ACTION_P_RESET + "       " + "Resets all backend statistics" +
            NEWLINE + NEWLINE + "Note : Works only for Backends running a non variable BusComponent." + NEWLINE + NEWLINE;
    // menu usage message
    static final String MENU_USAGE = NEWLINE + "Menu Commands:" + NEWLINE + "  " + MENU_QUIT1 + "," + MENU_QUIT2 + "   " + "Stops this tool" +
            NEWLINE + "  " + ACTION_PING + "        " + "Pings the backend" +
            NEWLINE + "  " + ACTION_STOP + "  " + "Tries to stop the backend" +
            NEWLINE + "  " + ACTION_P_STAT + "       " + "Prints the statistics of the backend" +
            NEWLINE + "  " + ACTION_P_TYPE + "        " + "Prints the type of the backend" +
            NEWLINE + "  " + ACTION_P_ALL + "         " + "Prints all information from backend" +
            NEWLINE + "  " + ACTION_P_RESET + "       " + "Resets all backend statistics" +
            NEWLINE + "  " + MENU_HELP1 + "," + MENU_HELP2 + "," + MENU_HELP3 + "    " + "Prints this help" +
            NEWLINE + NEWLINE;
    // the selected backend
    private IBackend m_backend = null;
    // a static reference to self
    private static BackendControl m_BackendControl = null;
    // store the BC name
    private String m_buscomponentid = null;
    // the timeout
    private long m_timeout;
    // used to remember if running in interactive mode
    private boolean m_interactive = false;

    /**
     * Handle the action to be performed.
     *
     * @param action action to be performed on backend
     */
    static void processAction(String action) {
        // Action names match ignoring case, while the help and quit words in Interactive must
        // match exactly.
        if (ACTION_PING.equalsIgnoreCase(action))
            m_BackendControl.doPing();
        else if (ACTION_STOP.equalsIgnoreCase(action))
            m_BackendControl.doDeactivate();
        else if (ACTION_P_STAT.equalsIgnoreCase(action))
            m_BackendControl.doStats();
        else if (ACTION_P_TYPE.equalsIgnoreCase(action))
            m_BackendControl.doType();
        else if (ACTION_P_ALL.equalsIgnoreCase(action))
            m_BackendControl.doAll();
        else if (ACTION_P_RESET.equalsIgnoreCase(action))
            m_BackendControl.doReset();
        else if (m_BackendControl.m_interactive) {
            // In interactive mode an unknown word only prints a message and the prompt returns.
            System.out.println("unknown command '" + action + "'");
            // don't stop the interactive mode
        } else {
            System.out.println("unknown action type '" + action + "'");
            // In one-shot mode an unknown action closes the backend and exits with EXIT_ERROR.
            m_BackendControl.CheckStop(true);
        }
    }

    /**
     * Constructs the tool.
     * This tool has to things todo
     * - find running backends
     * - perform an action on a given backend
     */
    private BackendControl(String buscomponentid, boolean interactive) {
        m_buscomponentid = buscomponentid;

        // create the Backend
        m_backend = BoiToolkit.getDefaultToolkit().createBackend(m_buscomponentid);
        m_interactive = interactive;

        // read the timeout
        try {
            // The timeout is only used in error messages; if it cannot be read, m_timeout keeps
            // its default of 0.
            m_timeout = m_backend.getTimeout();
        } catch (Exception e) {
            // can't read the timeout
        }
    }

    /**
     * Performs a ping action on backend.
     */
    private void doPing() {
        // In one-shot mode CheckStop ends the process after this call, whether the ping succeeded
        // or failed.
        try {
            // ping backend
            int time = (int) m_backend.ping();

            System.out.println();
            if (!m_interactive)
                System.out.println("Pinging Backend '" + m_buscomponentid + "' took " + time + " ms.");
            else
                System.out.println("Pinging took " + time + " ms.");
            System.out.println();

            // close and exit
            CheckStop(false);
        }
        catch (BoiException e) {
            // Each error message includes the timeout read in the constructor, to help tell a slow
            // backend from a failed one.
            System.out.println("Error pinging '" + m_buscomponentid + "' (timeout= " + m_timeout + " ms.) : " + e.toString());

            // close and exit
            CheckStop(true);
        }
        return;
    }

    /**
     * Finds all running backends.
     * This part of the tool will run mutliple threads and
     * try to connect to all buscomponents found in the DM.
     */
    private void findRunningBackends() {
        try {
            // run multiple thread, try to find all running backends
            // first lookup all BC in DM
            System.out.print("Looking up all BusComponents from directory, ");
            String[] allBCs = DirectoryToolkit.getDefaultToolkit().listAllBusComponentIds();
            int nrOfBCs = allBCs.length;
            // The + 1 means at least one thread is started, even with no ids; a thread whose range
            // lies past the array end does nothing.
            int nrOfThreads = (nrOfBCs / BC_PER_THREAD) + 1;
            System.out.println("found " + nrOfBCs + " BusComponents");

            System.out.println("Looking for running Backends (Using " + nrOfThreads + " Threads)");
            System.out.println(VARIABLE_NOTE);
            System.out.println("");
            System.out.println("BusComponentID                           - Backend Type (version)");
            System.out.println("-----------------------------------------------------------------------------");
            Thread[] workerThreads = new Thread[nrOfThreads];
            // set each thread in state running
            for (int i = 0; i < nrOfThreads; i++) {
                // Ranges are inclusive on both ends, and the last one may run past the array end,
                // which run() tolerates.
                workerThreads[i] = new findRunning(BC_PER_THREAD * i, (BC_PER_THREAD * (i + 1)) - 1, allBCs);
                workerThreads[i].start();
            }
            // wait for all threads to finish
            for (int i = 0; i < nrOfThreads; i++)
                workerThreads[i].join();
            // Overwrites the "looking..." progress text the workers leave on the current line.
            System.out.println("\r            ");
            System.out.println("done");
            System.out.println("");
        }
        catch (DirectoryException dirEx) {
            System.out.println("Error looking up BusComponents from directory : " + dirEx.toString());
            System.exit(EXIT_ERROR);
        }
        catch (InterruptedException intEx) {
        }
        return;
    }

    /**
     * Performs a deactivate action on backend.
     * A deactivate is an kill and no guarantee is given
     */
    private void doDeactivate() {
        try {
            // deactivate backend
            m_backend.deactivate();

            System.out.println();
            System.out.println("Send to stop Backend '" + m_buscomponentid + "'");
            System.out.println();

            // close and exit
            CheckStop(false);
        }
        catch (BoiException e) {
            // error in stopping
            System.out.println("Error sending stop signal to '" + m_buscomponentid + "' (timeout= " + m_timeout + " ms.) : " + e.toString());

            // close and exit
            CheckStop(true);
        }
        return;
    }

    /**
     * Main, this is the start of the tool.
     *
     * @param args the arguments
     */
    public static void main(String args[]) {

        // create command-line parser
        CommandLine line = null;
        String[] multiplechoiceoptions = new String[0];
        String[] mcOptions = new String[1];
        mcOptions[0] = ACTION_P_FINDRUNNING;
        // options taking an argument value
        String[] optionsarguments = new String[2];
        optionsarguments[0] = ARGUMENT_BC;
        optionsarguments[1] = ARGUMENT_ACTION;
        String action = null;
        String bc = null;

        try {
            // parse the command line
            line = new CommandLine(args, mcOptions, multiplechoiceoptions, optionsarguments);
            CommandLine.ParseResult result = line.parseResult();
            if (result.hasOption(ACTION_P_FINDRUNNING)) {
                // action is find running
                System.out.println();
                System.out.println(DESCRIPTION);
                System.out.println(COPYRIGHT);
                System.out.println();
                // This instance only drives the scan, which creates its own backend per id;
                // interactive = true keeps CheckStop from exiting.
                BackendControl tool = new BackendControl("", true);
                // find all running backends
                tool.findRunningBackends();
                // close tool
                System.exit(EXIT_OK);
            }

            // Option combinations: neither gives usage, action without busc is an error, busc
            // alone enters interactive mode, both run one action.
            if (!result.hasOption(ARGUMENT_BC) && !result.hasOption(ARGUMENT_ACTION)) {
                // invalid call of tool
                System.out.println(TOOL_USAGE);
                System.exit(EXIT_ERROR);
            } else if (!result.hasOption(ARGUMENT_BC) && result.hasOption(ARGUMENT_ACTION)) {
                // invalid call of tool, bus component is madetory
                System.out.println("Error, the BusComponent is not optional");
                System.out.println(TOOL_USAGE);
                System.exit(EXIT_ERROR);
            } else if (result.hasOption(ARGUMENT_BC) && !result.hasOption(ARGUMENT_ACTION)) {
                // a busc is given at command line, but no action
                // so pop up interactive mode
                System.out.println();
                System.out.println(DESCRIPTION);
                System.out.println(COPYRIGHT);
                System.out.println();
                System.out.println("Entering interactive mode . . .");
                System.out.println();
                bc = result.getOptionArgument(ARGUMENT_BC);

                // create a reference to self and pass it to interactive thread
                m_BackendControl = new BackendControl(bc, true);
                // startInteractiveMode starts a separate thread and returns at once, so main
                // reaches the return below while that thread keeps reading input.
                m_BackendControl.startInteractiveMode();
            }

            // make sure that both options are present
            if (!result.hasOption(ARGUMENT_BC) || !result.hasOption(ARGUMENT_ACTION)) {
                // Reached in interactive mode; the Interactive thread carries on after main ends.
                return;
            }


            // at this point both options are present

            // get the action argument
            action = result.getOptionArgument(ARGUMENT_ACTION);
            bc = result.getOptionArgument(ARGUMENT_BC);

            // create a reference to self
            m_BackendControl = new BackendControl(bc, false);

            // perform action
            processAction(action);

            // close
            m_BackendControl.close();
        } catch (CommandLine.ParseException e) {
            // an argument exception has occured
            System.out.println("invalid argument(s): " + NEWLINE + e);
            System.exit(EXIT_ERROR);
        }
        return;
    }

    /**
     * Performs all actions, thus ping, get statistics and the type.
     */
    private void doAll() {
        // remember interactive mode
        boolean interactive = m_interactive;
        // set to true, this will prevent stopping the Backend
        m_interactive = true;
        // m_interactive is forced to true above so each sub-action's CheckStop returns instead of
        // exiting, letting all three run with the short wording. A failing sub-action prints its
        // error and the next one still runs.
        System.out.println();
        System.out.println("Getting info from Backend running '" + m_buscomponentid + "'");

        // perform all actions
        doType();
        doStats();
        doPing();

        // set interactive mode back to initial state
        m_interactive = interactive;
        // In one-shot mode this is the only action that returns to main, which then closes the
        // backend.
        return;
    }

    /**
     * Performs a reset action on backend.
     */
    private void doReset() {
        try {
            // perform reset action
            m_backend.reset();

            System.out.println();
            if (!m_interactive)
                System.out.println("Resetting statistics Backend '" + m_buscomponentid + "'");
            else
                System.out.println("Resetting statistics");
            System.out.println();

            // close and exit
            CheckStop(false);
        }
        catch (BoiException e) {
            System.out.println("Error Resetting statistics '" + m_buscomponentid + "' (timeout= " + m_timeout + " ms.) : " + e.toString());

            // close and exit
            CheckStop(true);
        }
        return;
    }

    /**
     * Performs a getStatistics action on backend.
     */
    private void doStats() {
        try {
            // get the statistics of the backend
            IBackend.Statistics stats = m_backend.statistics();

            System.out.println();
            if (!m_interactive)
                System.out.println("Statistics for Backend running '" + m_buscomponentid + "'");
            else
                System.out.println("Statistics:");
            // Total is printed as reported by the backend, not computed from the per-kind counts.
            System.out.println("  # Total calls    = " + stats.Total);
            System.out.println("  # function calls = " + stats.Function);
            System.out.println("  # query calls    = " + stats.Query);
            System.out.println("  # update calls   = " + stats.Update);
            System.out.println("  # control calls  = " + stats.Control);
            System.out.println("  # app. errors    = " + stats.ApplicationErrors);
            System.out.println("  # bus errors     = " + stats.BusErrors);
            System.out.println("  # fatal errors   = " + stats.FatalErrors);
            System.out.println();
            long proc = stats.getProcessingTime();
            // The raw millisecond value is printed first, followed by the formatted form from
            // printTime.
            System.out.println("  Processing time  = " + proc + " ms. " + printTime(proc));
            long run = stats.getRunningTime();
            System.out.println("  Running time     = " + run + " ms. " + printTime(run));
            // Load is processing time as a percentage of running time.
            System.out.println("  Load (average)   = " + printIdle(proc, run) + " %");
            System.out.println();

            // close and exit
            CheckStop(false);
        }
        catch (BoiException e) {
            System.out.println("Error getting statistics '" + m_buscomponentid + "' (timeout= " + m_timeout + " ms.) : " + e.toString());

            // close and exit
            CheckStop(true);
        }
        return;
    }

    /**
     * Performs a getType action on backend.
     */
    private void doType() {
        try {
            // get the type of the backend
            String type = m_backend.getType();

            System.out.println();
            if (!m_interactive)
                System.out.println("Backend running '" + m_buscomponentid + "' = " + type);
            else
                System.out.println("Backend type = " + type);
            System.out.println();

            // close and exit
            CheckStop(false);
        }
        catch (BoiException e) {
            System.out.println("Error getting type for '" + m_buscomponentid + "' (timeout= " + m_timeout + " ms.) : " + e.toString());

            // close and exit
            CheckStop(true);
        }
        return;
    }

    /**
     * close the connection to the Backend and issue a stop
     *
     * @param exit a flag to set exit error code
     */
    private void CheckStop(boolean exit) {
        // Only one-shot mode closes and exits; in interactive mode the backend stays open for the
        // next command, and an error never ends the session.
        if (!m_interactive) {
            m_backend.close();
            if (exit)
                System.exit(EXIT_ERROR);
            else
                System.exit(EXIT_OK);
        }
    }

    /**
     * Closes the Backend.
     */
    void close() {
        m_backend.close();
    }

    /**
     * Converts an integer in a String and adds a leading zero (if necessary).
     *
     * @param value the integer value.
     * @return a string value.
     */
    private String digit(int value) {
        // Pads single digits to two characters: 7 gives "07", while 45 stays "45".
        String result = value + "";
        if (result.length() == 1)
            result = "0" + result;
        return result;
    }

    /**
     * Creates a inner class and start a interactive mode with the user.
     */
    private void startInteractiveMode() {
        // create calling object
        Interactive interactive = new Interactive(this, m_buscomponentid);
        // tart the inner class
        interactive.start();
    }

    /**
     * Helper class to create a worker thread.
     */
    private static class findRunning extends Thread {

        // remember the offset in array which needs to be processed
        private int m_start;
        private int m_stop;
        private String[] m_allBCs = null;

        /**
         * Constructs the Thread with a start and stop position.
         *
         * @param start the offset in array with BC's which needs to be processed
         * @param stop  the last offset in array to be processed
         */
        findRunning(int start, int stop, String allBCs[]) {
            m_start = start;
            m_stop = stop;
            m_allBCs = allBCs;
        }

        /**
         * Checks if a buscomponent might be a backend.
         *
         * @param busComponentId the BusComponent id
         */
        public void check(String busComponentId) {
            // try to create backend
            IBackend b = null;
            // create the Backend
            b = BoiToolkit.getDefaultToolkit().createBackend(busComponentId);
            // set the timeout
            try {
                // Bounds each probe with a 4000 ms timeout, so unreachable components do not hold
                // up a worker for the backend's default timeout.
                b.setTimeout(1000L * 4);
                // A component is listed only if both ping and getType succeed; any exception skips
                // it without output.
                b.ping();
                String type = b.getType();
                // Pads with 40 spaces and cuts to 40 characters so the type column lines up under
                // the header; ids longer than 40 characters are truncated.
                String name = busComponentId + "                                        ";
                System.out.println("\r" + name.substring(0, 40) + " - " + type);
            }
            // ignore boiexceptions
            catch (BoiException e) {
            }
            // ignore all exceptions
            catch (Exception e) {
            }
            // Closed outside the try, so every probed backend is closed whether or not the probe
            // succeeded.
            b.close();
        }

        /**
         * Start of its own Thread
         */
        public void run() {
            for (int q = m_start; q <= m_stop; q++) {
                // Guards the last thread, whose range can extend past the end of the array.
                if (q < m_allBCs.length) {
                    this.check(m_allBCs[q]);
                    // The leading "\r" of the next result line overwrites this progress text.
                    System.out.print("\rlooking...");
                }
            }
        }
    }

    /**
     * Helper class to create an running Thread for interactive mode.
     */
    private static class Interactive extends Thread {
        // reference to the main BC class
        private BackendControl m_bc;
        // BC to process needs to remembered
        private String m_busComponent;
        // one reader for the session; a new reader per line loses the lines the last one buffered
        private BufferedReader m_keyboard = new BufferedReader(new InputStreamReader(System.in));

        /**
         * Constructs the Thread.
         *
         * @param bc the reference to the class calling this constuctor.
         * @param buscomp the BusComponentID to be processed.
         */
        Interactive(BackendControl bc, String buscomp) {
            m_bc = bc;
            m_busComponent = buscomp;
        }

        /**
         * Reads a line from System.in
         * @return the line read, or null on error
         */
        public String getInputChar() {
            try {
                String line = m_keyboard.readLine();
                return line;
            } catch (IOException e) {
                return null;
            }
        }

        /**
         * Start of its own Thread
         */
        public void run() {
            // Loops until exit or quit; empty lines are ignored and the prompt is shown again.
            for (; ; ) {
                // print the '>>' indicator
                System.out.print(" " + m_busComponent + " >> ");

                // read the keyboard
                String line = getInputChar();
                // the end of the input (or a read error) quits as well
                if (line == null)
                    line = MENU_QUIT2;

                // make sure we actualy readed something
                if (line == null || line.length() == 0) {
                    // nothing readed
                } else {
                    // handle all input commands
                    if (line.equals(MENU_HELP1) || line.equals(MENU_HELP2) || line.equals(MENU_HELP3))
                        System.out.println(BackendControl.MENU_USAGE);
                    else if (line.equals(MENU_QUIT1) || line.equals(MENU_QUIT2)) {
                        // Closes the backend before leaving the loop; quitting is the only way
                        // out.
                        m_bc.close();
                        System.out.println(BackendControl.NEWLINE + "bye!");
                        // exit this thread
                        break;
                    } else
                        BackendControl.processAction(line);
                }
            }
        }
    }

    /**
     * Prints the processing to running time ratio in percents.
     *
     * @param proc processing value.
     * @param run running value.
     * @return the ratio in percents.
     */
    private String printIdle(long proc, long run) {
        // A zero running time is reported as 100 rather than dividing by zero.
        if (run == 0L) return "100";
        double res = proc;
        // The result is truncated, not rounded: proc 250 and run 1000 give "25", and proc 1 and
        // run 150 give "0".
        res = (res / run) * 100;
        return ((int) res) + "";
    }

    /**
     * Prints a time value int the format dd days, hh:mm:sz (h:m:s)
     *
     * @param time a long with time value in ms.
     * @return a formated string.
     */
    private String printTime(long time) {
        String line = "";
        long secs = time / 1000;
        int sec = (int) (secs % 60);
        int min = (int) (secs / 60 % 60);
        int hour = (int) (secs / 3600 % 24);
        long days = secs / 86400;
        // The day count is only shown when there is at least one whole day; otherwise only h:m:s
        // is printed.
        if (days > 0)
            line = days + " days, " + digit(hour) + ":" + digit(min) + ":" + digit(sec) + " (h:m:s)";
        else
            line = digit(hour) + ":" + digit(min) + ":" + digit(sec) + " (h:m:s)";
        return line;
    }
}
