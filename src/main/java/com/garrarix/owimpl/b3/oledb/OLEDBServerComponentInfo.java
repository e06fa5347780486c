/*
 * Reports version and build details of an installed OLE DB connector component. The static
 * initializer reads them once from a registry key under LOCAL_MACHINE into static fields. The
 * instance getters and the static formatting helpers read those fields, and the helpers and main
 * call the getters through one shared instance. main is a command-line entry point that prints one
 * item, a summary or help, chosen by the first character of its first argument. When the registry
 * classes cannot be loaded on Windows, a warning flag stays set and main only points the user to a
 * GUI tool.
 */
package com.garrarix.owimpl.b3.oledb;

import com.garrarix.b3impl.about.IInstallationComponentInfo;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;

/**
 *
 * OLEDBServerComponentInfo.java
 *
 * This class contains all the information about the installed Connector for OLE DB component,
 * as read from the registry.
 *
 *
 */

public class OLEDBServerComponentInfo implements IInstallationComponentInfo
{

	/**
	 * Created before the fields below are set; the default constructor reads none of them, so the
	 * early creation is harmless.
	 */
	private static IInstallationComponentInfo s_instance = new OLEDBServerComponentInfo();
	private static boolean OLEInstalled = false;
	private static boolean giveWarning = true;

	private final static String VERSION 		= "Version";
	private final static String PATCHLEVEL 		= "PatchLevel";
	private final static String BUILDNR 		= "BuildNr";
	private final static String BLDGUID 		= "BuildGUID";
	private final static String BLDDATE 		= "BuildDate";
	private final static String CONFIGSPEC 		= "ConfigSpec";

	
	/**
	 * These start empty and stay empty when the key or its Version value is missing, so the
	 * getters then return empty strings.
	 */
	private static String B3VERSIONSTRING 		= "";
	private static String B3PATCHLEVEL			= "";
	private static String B3BUILDNUMBER			= "";
	private static String BUILDGUID				= "";
	private static String BUILDDATE				= "";
	private static String CCCONFIGSPEC			= "";

	/**
	 * Runs once at class load. If the registry class loads, giveWarning is cleared whether or not
	 * the key exists. A ClassNotFoundException leaves the warning set only when os.name contains
	 * "Window".
	 */
	static
	{
		RegistryKey subKey;
		String vStr;
		try
		{

			Class.forName("com.ms.wfc.app.RegistryKey");
			subKey=Registry.LOCAL_MACHINE.getSubKey("Software\\Baan\\iBaan OpenWorldX Connector for OLE DB");
			if (subKey != null)
			{
				vStr 				= (String) subKey.getValue(VERSION);
				if (vStr != null)
				{
					// Version is split at its last dot, so "7.1.3" gives version "7.1" and patch
					// level "3".
					int idx 		= vStr.lastIndexOf(".");
					B3VERSIONSTRING = vStr.substring(0, idx);
					B3PATCHLEVEL 	= vStr.substring(++idx);
					B3BUILDNUMBER 	= (String) subKey.getValue(BUILDNR);
					BUILDGUID 		= (String) subKey.getValue(BLDGUID);
					BUILDDATE 		= (String) subKey.getValue(BLDDATE);
					CCCONFIGSPEC 	= (String) subKey.getValue(CONFIGSPEC);
				}
				// Installed means the Version value was present; a key without Version counts as
				// not installed.
				OLEInstalled 		= (vStr != null);
			}
			giveWarning 			= false;
		}
		catch ( ClassNotFoundException cnfe )
		{
			String os = System.getProperty ( "os.name" );
			if(os.indexOf("Window") == -1)
			{ // not Windows
				giveWarning = false;
			}
		}
	}

	public String getBuildDateString ()
	{
		return BUILDDATE;
	}

	public String getBuildGuid()
	{
		return BUILDGUID;
	}

	/**
	 * Extends getInfoString with build number, GUID, date and config spec; the newline after each
	 * value plus the one before each label leaves a blank line between entries.
	 */
	public static String getAllInfo ()
	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(getInfoString());
	 	strBuf.append("\nBuild nr         : ");
		strBuf.append(s_instance.getBuildNumber());
		strBuf.append("\n");
	 	strBuf.append("\nBuild GUID       : ");
		strBuf.append(s_instance.getBuildGuid());
		strBuf.append("\n");
	 	strBuf.append("\nBuild date       : ");
		strBuf.append(s_instance.getBuildDateString());
		strBuf.append("\n");
	 	strBuf.append("\nConfig spec      : ");
		strBuf.append(s_instance.getSourceControlConfiguration());
		return strBuf.toString();
	}

	public boolean giveWarning()
	{
		return giveWarning;
	}

	public String getComponentName()
	{
		return "Connector for OLE DB";
	}

	public String getVersion()
	{
		return B3VERSIONSTRING;
	}

	/**
	 *  Prints version information about the component. Without options the
	 *  readable information and build date are printed; the first character of
	 *  the first argument selects a single item, any other option prints the help.
	 *
	 */
	public static void main(String[] argv)
	{
		// This is still set only on Windows without the registry classes, so nothing was read and
		// the user is sent to the GUI tool.
		if ( giveWarning )
		{
			System.out.println("Please execute the GUI Version tool (Adapter Support Information) to get the Version information of OLE DB Connector." );
			return;
		}

		
		// Checked even after a successful lookup, so an os.name containing "Unix" always reports
		// the component as missing.
		if (!OLEInstalled || System.getProperty ( "os.name" ).indexOf("Unix") != -1)
		{ // Nothing about OLE on UNIX
			System.out.println(s_instance.getComponentName() + " is not installed on this system.");
			return;
		}
		
		
		// Zero means no argument was given. Only the first character of argv[0] counts and the
		// match is case-sensitive, so "Version" selects V but "version" prints the help.
		char action = (char)0;
		if (argv.length > 0)
		{
			action = argv[0].charAt(0);
		}
		switch (action)
		{
			case 'V':
				System.out.println(s_instance.getVersion());
				break;
			case 'P':
				System.out.println(s_instance.getPatchLevel());
				break;
			case 'A':
				System.out.println(getAllInfo());
				break;
			case 'B':
				System.out.println(s_instance.getBuildNumber());
				break;
			case 'c':
				System.out.println(s_instance.getSourceControlConfiguration());
				break;
			case 'd':
				System.out.println(s_instance.getBuildDateString());
				break;
			case 'g':
				System.out.println(s_instance.getBuildGuid());
				break;
			case (char)0:
				System.out.println(getInfoString());
				System.out.println("Build date       : " + s_instance.getBuildDateString());
				break;
			// Any other character, including the 'h' listed in the help, ends up here.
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

	public boolean isInstalled()
	{
		return OLEInstalled;
	}

	public String getPatchLevel()
	{
		return B3PATCHLEVEL;
	}

	public String getBuildNumber()
	{
		return B3BUILDNUMBER;
	}

	public String getCopyrightMessage()
	{
		return "Copyright (c) 2001 Example Vendor Corp.\nAll rights reserved.";
	}

	public static String getInfoString()
	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(s_instance.getComponentName());
		strBuf.append("\n\n");
		strBuf.append(s_instance.getCopyrightMessage());
		strBuf.append("\n");
		strBuf.append("\nVersion          : ");
		strBuf.append(s_instance.getVersion());
		strBuf.append("\nPatch level      : ");
		strBuf.append(s_instance.getPatchLevel());
		return strBuf.toString();
	}

	/** Get the source control configuration spec read from the registry */
	public String getSourceControlConfiguration ()
	{
		return CCCONFIGSPEC;
	}

}
