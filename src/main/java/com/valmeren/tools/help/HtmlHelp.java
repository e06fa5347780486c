package com.valmeren.tools.help;

import com.valmeren.services.runtime.BusProperties;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Help;
import com.ms.wfc.ui.MessageBox;

import java.io.File;

/**
 * This class is a wrapper around the com.ms.wfc.ui.Help class to show html
 * help.
 */
public class HtmlHelp {
	private static String DOCS_DIR = "docs";
	private static String HELP_EXTENSION = ".chm";
	private static String HTM_DIR = "htm";

	/**
	 * Appends ".chm" to helpFile when missing, then looks for it in the install directory and then
	 * in its "docs" subdirectory. The first match wins. If neither exists it shows a message box
	 * and returns without opening help.
	 */
	public static void show(Control control, String helpFile, String helpId) {
		String helpPath;
		String installDir;

		installDir = BusProperties.getInstallDir();
		// A missing install directory becomes "", so the path starts at the separator. For example
		// "x.chm" is looked up as "\x.chm".
		if (installDir == null)
			installDir = "";

		/* Add the file extension, if not already present. */
		if (!helpFile.endsWith(HELP_EXTENSION))
			helpFile = helpFile + HELP_EXTENSION;

		/* First check if the file exists in the install directory ... */
		helpPath = installDir + File.separatorChar + helpFile;
		if (!(new File(helpPath)).exists()) {
			/* ... if not, check in the docs\ directory. */
			helpPath = installDir + File.separatorChar + DOCS_DIR
					+ File.separatorChar + helpFile;
			if (!(new File(helpPath)).exists()) {
				/* ... if still not found, give up. */
				MessageBox.show("Cannot find the help file: " + helpFile,
						"Online Help Error");
				return;
			}
		}

		/* Open the help system. */
		Form form = new Form();
		// The topic is addressed inside the help file as "htm" plus separator plus helpId. For
		// example "intro.htm" becomes "htm\intro.htm".
		Help.showHelp(form, helpPath, HTM_DIR + File.separatorChar + helpId);
		Help.showHelp(form, helpPath, -2147483646, null);
	}
}
