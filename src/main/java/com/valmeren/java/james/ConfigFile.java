/*
 * Opens james.cfg for line-by-line reading, keeping the first copy found. It searches the working
 * directory, then the user's home directory, then the root of the classpath. The constructor
 * either leaves a buffered reader open or throws FileNotFoundException. readLine can therefore be
 * called straight after construction, and close should be called when done.
 */
package com.valmeren.java.james;

import com.valmeren.services.log.Log;

//
//	This class opens the JAMES configuration file.
//
public class ConfigFile
{
	private static String JAMES_CONFIG_FILE = "james.cfg";
	/**
	 * Set by the first successful lookup; readLine and close both check it for null.
	 */
	private	java.io.BufferedReader reader = null;

	//close the configuration file
	public void close() throws java.io.IOException {
		if (reader != null)
			reader.close();
	}

	public ConfigFile() throws java.io.FileNotFoundException {

		java.io.InputStreamReader r=null;

		// try the current working directory
		String filename = System.getProperty("user.dir") + java.io.File.separator + ConfigFile.JAMES_CONFIG_FILE;
		if ((Log.MASK & Log.SERVER) == Log.SERVER)
			Log.message("First, try to open " + filename);
		try {
			r = new java.io.FileReader(filename);
			reader = new java.io.BufferedReader(r);
			Log.message("Found " + filename + ".");
		} catch (java.io.FileNotFoundException e) {
			r = null;
			reader = null;
		}

		// try home directory
		if (reader == null) {
			filename = System.getProperty("user.home") + java.io.File.separator + ConfigFile.JAMES_CONFIG_FILE;
			if ((Log.MASK & Log.SERVER) == Log.SERVER)
				Log.message("Next, try to open " + filename);

			try {
				r = new java.io.FileReader(filename);
				reader = new java.io.BufferedReader(r);
				Log.message("Found " + filename + ".");
			} catch (java.io.FileNotFoundException e) {
				r = null;
				reader = null;
			}
		}

		// try classpath
		if (reader == null) {
			if ((Log.MASK & Log.SERVER) == Log.SERVER)
				Log.message("Next, try to open " + ConfigFile.JAMES_CONFIG_FILE
							+ " in the classpath: "
							+ System.getProperty("java.class.path"));

			// The leading slash makes the lookup start at the classpath root instead of this
			// class's package directory.
			java.io.InputStream in = ConfigFile.class.getResourceAsStream("/"+ConfigFile.JAMES_CONFIG_FILE);
			if ( in != null ) {
				r = new java.io.InputStreamReader(in);
				reader = new java.io.BufferedReader(r);
				if ((Log.MASK & Log.SERVER) == Log.SERVER)
					Log.message("Found in classpath.");
			}
		}

		// Reached with no reader only when all three lookups failed. The exception names the file
		// but not the places tried, which appear only in the log.
		if (reader == null) {
			throw new java.io.FileNotFoundException(ConfigFile.JAMES_CONFIG_FILE + " not present.");
		}
	}

	/**
	 * Returns null at end of file, as BufferedReader does. When SERVER logging is on, each line,
	 * including that null, is logged.
	 */
	public String readLine() throws java.io.IOException {
		if (reader != null) {
			String line = reader.readLine();
			if ((Log.MASK & Log.SERVER) == Log.SERVER)
				Log.message(line);
			return line;
		}
		else
			throw new java.io.IOException("File is not open");
	}


}
