package com.valmeren.java.james;

import com.valmeren.services.log.Log;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The server classes of James: which Java class serves which DLL name. They are
 * read from james.cfg (see ConfigFile), one DLL a line:
 * <pre>
 *   &lt;DLL name&gt; &lt;fully qualified Java class name&gt;
 * </pre>
 * separated by blanks. Empty lines and lines starting with '#' are skipped. A DLL
 * named twice is served by the class of its last line.
 */
public class registerSC
{
	private Hashtable m_classNames = new Hashtable();

	/**
	 * Reads james.cfg.
	 * @exception java.io.IOException When james.cfg is not present, cannot be read, or has a line of another form.
	 */
	public void readConfigFile() throws java.io.IOException
	{
		ConfigFile file = new ConfigFile();
		try {
			int lineNumber = 0;
			String line = file.readLine();
			while (line != null) {
				lineNumber++;
				line = line.trim();
				if (line.length() != 0 && !line.startsWith("#")) {
					StringTokenizer tokens = new StringTokenizer(line);
					if (tokens.countTokens() != 2) {
						throw new java.io.IOException("james.cfg, line " + lineNumber + ": expected '<DLL name> <Java class>', found '" + line + "'");
					}
					String dllName = tokens.nextToken();
					String className = tokens.nextToken();
					m_classNames.put(dllName, className);
					if ((Log.MASK & Log.SERVER) == Log.SERVER) {
						Log.message("JAMES: DLL '" + dllName + "' is served by class " + className);
					}
				}
				line = file.readLine();
			}
		} finally {
			file.close();
		}
	}

	/**
	 * @param dllName The DLL name of a request.
	 * @return The name of the class serving the DLL, or null when james.cfg does not name it.
	 */
	public String getClassName(String dllName)
	{
		return (String) m_classNames.get(dllName);
	}
}
