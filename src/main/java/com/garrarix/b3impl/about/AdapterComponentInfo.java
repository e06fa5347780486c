package com.garrarix.b3impl.about;

/**
 * Installation component information for the Connector for Java.
 */
public class AdapterComponentInfo implements IInstallationComponentInfo
{
    /**
     * Created while the class loads, before the arrays below are assigned, since static fields
     * initialize in source order; the constructor must not read them.
     */
    private static IInstallationComponentInfo s_instance = new AdapterComponentInfo();

      /**
 * Value, followed by the two halves of its unreplaced placeholder
 */
private static final String[] B3VERSIONSTRING = {"2.5", "B3VeRsIoN", "sTrInG"};
      /**
 * Patch number, followed by the two halves of its unreplaced placeholder
 */
private static final String[] B3PATCHLEVEL = {"1", "B3PaTcH", "lEvEl"};
      /**
 * Value, followed by the two halves of its unreplaced placeholder
 */
private static final String[] B3BUILDNUMBER = {"3_7.352", "B3BuIlD", "nUmBeR"};
      /**
 * Value, followed by the two halves of its unreplaced placeholder
 */
private static final String[] BUILDGUID = {"20040816080703119011130180863110", "BuIlD", "gUiD"};
      /**
 * Value, followed by the two halves of its unreplaced placeholder
 */
private static final String[] BUILDDATE = {"08:07:26 16-08-2004 UTC", "BuIlD", "dAtE"};
      /**
 * Value, followed by the two halves of its unreplaced placeholder
 */
private static final String[] CCCONFIGSPEC = {"#Source Code Label: MIDDLEWARE_3_7_OW2.5_1\ntime 16-Aug-2004.10:6\nelement * .../Middleware-3_7/LATEST -nocheckout\nelement * MW2 -nocheckout\nelement /middleware/... /main/0 -nocheckout\nelement * /main/LATEST -nocheckout\nend time\n", "CoNfIg", "SpEc"};
      /**
 * indicates no information available
 */
private static final String UNKNOWN_STRING = "Unknown";

    /** filters null strings
     *
     * @param value the string to check
     *
     * @return the input string or the "unknown" string when null
     */
    private static String filter(String value)
    {
        // Keeps the printed reports free of the word null.
        return (value == null ? UNKNOWN_STRING : value);
    }


    /**
     * Returns the date of the build.
     *
     * @return date in string, format is:
     * <li>"HH:mm:ss dd-MM-yyyy Z"</li>
     */
public String getBuildDateString() {
        return nullIfNotReplaced(BUILDDATE);
    }

    /**
     * Returns the buildGuid
     *
     * @return <b>Global Unique Identifier (GUID)</b>.<br />
     * <b>GUID</b> is a unique identifier of the build for the current component.
     */
public String getBuildGuid() {
        return nullIfNotReplaced(BUILDGUID);
    }

    /**
     * Get all version information
     *
     * @return all version information
     */
public static String getAllInfo() {
        // Extends getInfoString; each added field passes through filter, so a value that was never
        // substituted prints as Unknown.
        return    getInfoString()
            + "\nBuild nr         : " + filter(s_instance.getBuildNumber())
            + "\n"
            + "\nBuild GUID       : " + filter(s_instance.getBuildGuid())
            + "\n"
            + "\nBuild date       : " + filter(s_instance.getBuildDateString())
            + "\n"
            + "\nConfig spec      : " + filter(s_instance.getSourceControlConfiguration());
    }

    /**
     * Returns the name of the component.
     *
     * @return component name
     */
public String getComponentName() {
        return "Connector for Java";
    }

    /**
     * Returns the version of the component.
     *
     * @return String in format : majorver.minorver
     */
public String getVersion() {
        // Null when the version placeholder was never substituted; callers print it through
        // filter.
        return nullIfNotReplaced(B3VERSIONSTRING);
    }


    /**
     * Standalone version information function
     *
     * @param args possible arguments:
     *              <li>A - print all version information</li>
     *              <li>B - print only the build nr</li>
     *              <li>P - print only the patch level</li>
     *              <li>V - print only the version</li>
     *              <li>d - print only the build date</li>
     */
public static void main(String[] args) {
        // Only the first character of the first argument counts, so "All" behaves like "A", and an
        // empty first argument makes charAt throw. With no arguments the switch sees 0.
        int firstArg = ((args.length > 0) ? args[0].charAt(0) : 0);
        // Options are case-sensitive: "a", "h" or any unlisted character reaches default and
        // prints the help.
        switch (firstArg) {
        case 0:
            System.out.println(getInfoString());
            System.out.println("Build date       : " + filter(s_instance.getBuildDateString()));
            break;
        case 'A':
            System.out.println(getAllInfo());
            break;
        case 'B':
            System.out.println(filter(s_instance.getBuildNumber()));
            break;
        case 'c':
            System.out.println(filter(s_instance.getSourceControlConfiguration()));
            break;
        case 'd':
            System.out.println(filter(s_instance.getBuildDateString()));
            break;
        case 'g':
            System.out.println(filter(s_instance.getBuildGuid()));
            break;
        case 'P':
            System.out.println(filter(s_instance.getPatchLevel()));
            break;
        case 'V':
            System.out.println(filter(s_instance.getVersion()));
            break;
        default:
            System.out.println("Syntax: " + s_instance.getClass().getName() + " [A|B|c|d|g|h|P|V]");
            System.out.println("\t(no options) - User readable information");
            System.out.println("\t           A - print all version information");
            System.out.println("\t           B - print only the build nr");
            System.out.println("\t           c - print only the source control configuration");
            System.out.println("\t           d - print only the build date");
            System.out.println("\t           g - print only the build GUID");
            System.out.println("\t           h - print this help");
            System.out.println("\t           P - print only the patch level");
            System.out.println("\t           V - print only the version");
        }
    }


    /**
     * Returns the patch level of the component.<br />
     * If patch number has not been set then null is returned.
     *
     * @return Patch level as a String in format <b>Nr</b>
     */
public String getPatchLevel() {
        return nullIfNotReplaced(B3PATCHLEVEL);
    }

    /**
     * Returns the build number of the component.
     */
public String getBuildNumber() {
        return nullIfNotReplaced(B3BUILDNUMBER);
    }

    /**
     * Returns the copyright message
     *
     * @return copyright message
     */
public String getCopyrightMessage() {
        return "(c) Copyright 2003 Example Software Ltd., a subsidiary of Sample Holdings Corp.  \n"
                + "All rights reserved.";
    }


    /**
     * If symbol has not been replaced then return null.
     * If it has been replaced return value as a string.
     *
     * @param str, context to check.
     *
     * @return str[0] if replaced, otherwise null.
     */
    private static String nullIfNotReplaced(String[] str) {
        // str needs at least three entries and a non-null first entry. The halves are joined at
        // run time: {"1", "B3PaTcH", "lEvEl"} returns "1", while {"B3PaTcHlEvEl", "B3PaTcH",
        // "lEvEl"} returns null.
        String strVal = str[1] + str[2];
        if (str[0].equals(strVal))
            return null;

        return str[0];
    }


    /**
     * Returns the version string to let the user choose the different
     * ways to ask for all kind of version information.
     */
public static String getInfoString() {
        return    s_instance.getComponentName()
            + "\n\n" + s_instance.getCopyrightMessage()
            + "\n"
            + "\nVersion          : " + filter(s_instance.getVersion())
            + "\nPatch level      : " + filter(s_instance.getPatchLevel());
    }


    /**
     * Returns the source control config spec.<br />
     * The configuration the source files have been checked out with.
     *
     * @return result a configuration string
     */
public String getSourceControlConfiguration() {
        return nullIfNotReplaced(CCCONFIGSPEC);
    }
}
