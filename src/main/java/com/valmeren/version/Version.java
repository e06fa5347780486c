/*
 * Reports build and version details of the installed component, mostly by delegating to one
 * component-info object created when the class loads. The static getters each read one value from
 * that object, and filter turns a null into a placeholder. The two combined-info methods join
 * these values into multi-line text for people to read. getTypeAndVersion instead picks a
 * component-info class from a display name and loads it by reflection. main is a command-line
 * entry point that chooses one report from the first character of its first argument.
 */
package com.valmeren.version;

import com.garrarix.b3impl.about.AdapterComponentInfo;
import com.garrarix.b3impl.about.IInstallationComponentInfo;

public class Version {
   
    
    /**
     * Shared by every static getter and by toString. Its type is the same class that
     * VERSION_CLASS_JAVA_CONN names, so that lookup reflectively builds a second instance of it.
     */
    private static final IInstallationComponentInfo INFO = new AdapterComponentInfo();
    
    private static final String UNKNOWN_STRING = "Unknown";

    /**
     * Every value shown to a user passes through here, so a missing value prints as UNKNOWN_STRING
     * rather than the word null.
     */
    private static String filter(String text) {
        if (text == null) {
            return UNKNOWN_STRING;
        }
        return text;
    }
    
    /**
     * Builds a label such as 'X (7.2)' from component name X, version 7 and patch level 2. A
     * missing class, a failing constructor or a failed cast all end in the catch.
     */
    private static String versionFromClass (String className) {
    	IInstallationComponentInfo iComponentInfo = null;
    	Object classInstance = null;
		String componentName = null;
		String version = null;
		String patchLevel = null;
    	
		try {
		    classInstance = Class.forName( className ).newInstance();
            iComponentInfo = (IInstallationComponentInfo) classInstance;
            version = iComponentInfo.getVersion();
            patchLevel = iComponentInfo.getPatchLevel();
            componentName = iComponentInfo.getComponentName();
        } catch (Throwable t) {
            // The whole label is replaced here, so callers never get a half-built result.
            return "Version Unknown";
        }
        // No filter is applied here, so a null version or patch level appears as the text null
        // inside the label.
        return (componentName + " (" + version + "." + patchLevel + ")");
    }
    
    /**
     * Only three connector names are matched, ignoring case; for example 'connector for java'
     * selects VERSION_CLASS_JAVA_CONN. Any other name, null included, comes back unchanged.
     */
    public static String getTypeAndVersion (String compName) {
    	if (IProductNameConstants.CONNECTORNAME.equalsIgnoreCase(compName)) {
    		return Version.versionFromClass(IProductNameConstants.VERSION_CLASS_JAVA_CONN);
    	}
    	if (IProductNameConstants.DOTNET_SERVER_CONNECTORNAME.equalsIgnoreCase(compName)) {
    		return Version.versionFromClass(IProductNameConstants.VERSION_CLASS_DOTNET_CONN);
    	}
    	if (IProductNameConstants.COM_SERVER_CONNECTORNAME.equalsIgnoreCase(compName)) {
    		return Version.versionFromClass(IProductNameConstants.VERSION_CLASS_COM_CONN);
    	}
    	return compName;
    }
    /**
     * Returns a String containing the ClearCase config-spec used to build the
     * installation
     */
    public static String getClearCaseConfigSpec() {
        // Passes on whatever INFO holds for the build configuration, possibly null; callers run it
        // through filter.
        return (INFO.getSourceControlConfiguration());
    }

    /**
     * Source control string; not available, always returns null.
     */
    public static String getBaanSourceControlString() {
        return null;
    }

    /**
     * Returns a String containing the build date of this installation.
     */
    public static String getBuildDateString() {
        return (INFO.getBuildDateString());
    }

    /**
     * Returns a String containing some details about this installation.
     * Only use this in information messages getting printed for humans.
     */
    public String toString() {
        // Same data as the static info text but on one line, e.g. 'Name 7.2 Build 15' for version
        // 7, patch level 2 and build 15.
        return (INFO.getComponentName() + " " 
        		+ Version.filter(Version.getB3VersionString()) + "."
                + Version.filter(Version.getB3PatchLevel()) + " Build "
                + Version.filter(Version.getB3BuildNumber()));
    }
    
    /**
     * Returns a String containing the copyright statement belonging to this installation
     */
    public static String getCopyright() {
    	return INFO.getCopyrightMessage();
    }

    /**
     * Returns a String containing the implemented protocol-version
     */
    public static String getProtocolVersionString() {
        // ProtocolVersion.getVersion returns VERSION, which is 1, so this yields the string '1'
        // and never null.
        return (com.valmeren.version.ProtocolVersion.getVersion() + "");
    }

    public static String getAllBaanInfo() {
        // Starts with the short info block, then adds build number, GUID, date and config spec,
        // each set off by blank lines. The last entry always reads Unknown, because the
        // source-file version getter returns null.
        return (Version.getBaanInfoString()
                + "\nBuild nr         : " + Version.filter(Version.getB3BuildNumber()) + "\n"
                + "\nBuild GUID       : " + Version.filter(Version.getB3BuildGuid()) + "\n"
                + "\nBuild date       : " + Version.filter(Version.getBuildDateString()) + "\n"
                + "\nConfig spec      : " + Version.filter(Version.getClearCaseConfigSpec())
                    + "\n\n\n\n"
                + "\nVersion of com.valmeren.version.Version " + Version.filter(Version
                    .getClearCaseFileVersionString()));
    }

    /**
     * Only the first character of the first argument counts, so 'Ab' behaves like 'A'. An empty
     * first argument makes charAt throw before any output. With no arguments, attribute stays 0,
     * which selects the short report.
     */
    public static void main(String[] whatadudneedstoknow) {
        char attribute = 0;

        if (whatadudneedstoknow.length > 0) {
            attribute = whatadudneedstoknow[0].charAt(0);
        }
        // Matching is case-sensitive, so 'b' is not 'B'. Every unmatched character, including 'h',
        // prints the usage text.
        switch (attribute) {
            case 0:
            	System.out.println("\n*** THIS TOOL IS DEPRECATED PLEASE USE THE com.garrarix.b3tools.info.Installation TOOL ***\n");
                System.out.println(Version.getBaanInfoString());
                System.out.println("Build date       : "
                        + Version.filter(Version.getBuildDateString()));
                break;

            case 'A': /* full information */
            	System.out.println("\n*** THIS TOOL IS DEPRECATED PLEASE USE THE com.garrarix.b3tools.info.Installation TOOL ***\n");
                System.out.println(Version.getAllBaanInfo());
                break;

            case 'B':
                System.out.println(Version.filter(Version.getB3BuildNumber()));
                break;

            case 'c':
                System.out.println(Version.filter(Version.getClearCaseConfigSpec()));
                break;

            case 'd':
                System.out.println(Version.filter(Version.getBuildDateString()));
                break;

            case 'f':
                System.out.println(Version.filter(Version.getClearCaseFileVersionString()));
                break;

            case 'g':
                System.out.println(Version.filter(Version.getB3BuildGuid()));
                break;          
            case 'P':
                System.out.println(Version.filter(Version.getB3PatchLevel()));
                break;

            case 'r':
                System.out.println(Version.filter(Version.getProtocolVersionString()));
                break;

            case 's':
                // The source control getter always returns null, so this always prints Unknown.
                System.out.println(Version.filter(Version.getBaanSourceControlString()));
                break;

             case 'V':
                System.out.println(Version.filter(Version.getB3VersionString()));
                break;
            default:
            	System.out.println("\n*** THIS TOOL IS DEPRECATED PLEASE USE THE com.garrarix.b3tools.info.Installation TOOL ***\n");
                System.out
                    .println("Syntax: java com.valmeren.version.Version [h|A|B|c|d|f|g|h|p|P|s|V]");
                System.out.println("\t(no options) - User readable information");
                System.out.println("\t           A - print all version information");
                System.out.println("\t           B - print only the build nr");
                System.out
                    .println("\t           c - print only the clearcase 'config spec'");
                System.out.println("\t           d - print only the build date");
                System.out
                    .println("\t           f - print only the 'Version' source-file version");
                System.out.println("\t           g - print only the build GUID");
                System.out.println("\t           h - print this help");
                System.out.println("\t           P - print only the patch level");
                System.out
                    .println("\t           s - print only the 'source control string'");
                System.out.println("\t           V - print only the version");
                System.out
                    .println("\t           r - print only the protocol-implementation version");
        }
    }

    
   
    /**
     * Returns a String containing only the GUID of this installation. 
     */
    public static String getB3BuildGuid() {
        return INFO.getBuildGuid();
    }
    
    /**
     * Returns a String containing the version of this installation.
     */
    public static String getB3VersionString() {
        return (INFO.getVersion());
    }

    /**
     * Source-file version; not available, always returns null.
     */
    public static String getClearCaseFileVersionString() {
        return null;
    }
    
    /**
     * Returns a String containing only the build number of this installation.
     */
    public static String getB3BuildNumber() {
        return INFO.getBuildNumber();
    }

    /**
     * Returns a String containing only the patch-level of this installation. 
     */
    public static String getB3PatchLevel() {
        return INFO.getPatchLevel();
    }

    /**
     * Returns a String containing some details about this installation.
     * Only use this in information messages getting printed for humans.
     */
    public static String getBaanInfoString() {
        return (INFO.getComponentName()
                +         "\n\n"
                +          Version.getCopyright()
                +          "\n"
                +          "\nVersion          : "
                 + Version.filter(Version.getB3VersionString())
                +          "\nPatch level      : "
                +          Version.filter(Version.getB3PatchLevel())
                +          "\nProtocol version : "
                + Version.filter(Version.getProtocolVersionString()));
    }
    

    /**
     * Stand-alone constructor, do nothing
     */
    public Version(){
        
    }
} /* Version */
