/*
 * Builds the usage text of the Test tool as one static string joined with the platform line
 * separator. The class holds no other state, and its private constructor leaves the static method
 * as the only way in.
 */
package com.garrarix.ow.test;

/**
 * The usage text of the Test tool, printed for no arguments and after a wrong command, option or
 * number of arguments.
 */
public class HelpText
{
    /**
     * Read once from the system property, so each line of the text ends the way the running
     * platform expects.
     */
    private static final String NEWLINE = System.getProperty("line.separator");

    /**
     * Private, so nothing outside the class can create an instance.
     */
    private HelpText()
    {
    }

    /**
      returns the usage text of TestBoi
    */
    public static String getHelpText()
    {
        // The gen and listm commands each take -m for a manager class or -r for a domain file,
        // which changes the arguments that follow. Options may be joined into one flag, with their
        // arguments following in the same order.
        return "Usage: TestBoi <command> <options> <arguments>" + NEWLINE
            + NEWLINE
            + "  gen -m <manager class> <method> [-f <output file>]" + NEWLINE
            + "        writes the input document for a method of a business object manager" + NEWLINE
            + "        (default output file <class>_<method>.xml)" + NEWLINE
            + "  gen -r <domain file> <boi> <method> [-f <output file>]" + NEWLINE
            + "        the same for a business object of a domain (.rep) file" + NEWLINE
            + "        (default output file <boi>_<method>.xml)" + NEWLINE
            + "  listm -m <manager class> [-f <output file>]" + NEWLINE
            + "        lists the methods of a business object manager (default <class>.xml)" + NEWLINE
            + "  listm -r <domain file> <boi> [-f <output file>]" + NEWLINE
            + "        lists the methods of a business object of a domain file (default <boi>.xml)" + NEWLINE
            + "  exec <input file> [-f <output file>]" + NEWLINE
            + "        runs the call of an input document against its component and writes the" + NEWLINE
            + "        output document (default output<input file name>)" + NEWLINE
            + NEWLINE
            + "Options may be combined, as in: gen -mf <manager class> <method> <output file>" + NEWLINE;
    }
}
