package com.valmeren.tools.cmdline;

import java.util.Hashtable;

/**
 * Parser for the command line of a tool. An option is a word starting with '-'; the tool names
 * the options it knows in three kinds:
 * <ul>
 * <li>flags, which stand alone (<code>-findRunning</code>);</li>
 * <li>multiple choice options, flags of which at most one may be given;</li>
 * <li>options with an argument, the word that follows them (<code>-busc cn=MyBackend</code>).</li>
 * </ul>
 * Option names match exactly. An unknown option, an option given twice, a missing argument and a
 * word that belongs to no option are parse errors.
 */
public class CommandLine {

    private final String[] m_args;
    private final String[] m_flags;
    private final String[] m_multipleChoice;
    private final String[] m_withArgument;

    /**
     * @param args the arguments of main
     * @param flags the options without an argument
     * @param multipleChoice the options without an argument of which at most one may be given
     * @param withArgument the options that take an argument
     */
    public CommandLine(String[] args, String[] flags, String[] multipleChoice, String[] withArgument) {
        m_args = args;
        m_flags = flags;
        m_multipleChoice = multipleChoice;
        m_withArgument = withArgument;
    }

    /**
     * Parses the arguments.
     * @return the options found, with their arguments
     * @throws ParseException the arguments do not fit the options
     */
    public ParseResult parseResult() throws ParseException {
        ParseResult result = new ParseResult();
        String choice = null;
        for (int i = 0; i < m_args.length; i++) {
            String arg = m_args[i];
            if (arg.length() < 2 || arg.charAt(0) != '-') {
                throw new ParseException("unexpected argument '" + arg + "'");
            }
            String name = arg.substring(1);
            if (result.m_options.containsKey(name)) {
                throw new ParseException("option '" + arg + "' is given more than once");
            }
            if (contains(m_withArgument, name)) {
                if (i + 1 >= m_args.length) {
                    throw new ParseException("option '" + arg + "' needs an argument");
                }
                result.m_options.put(name, m_args[++i]);
            } else if (contains(m_multipleChoice, name)) {
                if (choice != null) {
                    throw new ParseException("options '-" + choice + "' and '" + arg + "' exclude each other");
                }
                choice = name;
                result.m_options.put(name, "");
            } else if (contains(m_flags, name)) {
                result.m_options.put(name, "");
            } else {
                throw new ParseException("unknown option '" + arg + "'");
            }
        }
        return result;
    }

    private static boolean contains(String[] names, String name) {
        for (int i = 0; names != null && i < names.length; i++) {
            if (name.equals(names[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * The options found on a command line.
     */
    public static class ParseResult {

        /** option name to its argument; "" for an option without an argument */
        private final Hashtable m_options = new Hashtable();

        private ParseResult() {
        }

        /**
         * @param name the option name without '-'
         * @return true when the option was given
         */
        public boolean hasOption(String name) {
            return m_options.containsKey(name);
        }

        /**
         * @param name the option name without '-'
         * @return the argument of the option, or null when it was not given
         */
        public String getOptionArgument(String name) {
            return (String) m_options.get(name);
        }
    }

    /**
     * Thrown when the command line does not fit the options of the tool.
     */
    public static class ParseException extends Exception {

        public ParseException(String message) {
            super(message);
        }

        /** The message alone, as the tools print it below their own text. */
        public String toString() {
            return getMessage();
        }
    }
}
