/*
 * Checks once, at class load, whether os.name starts with "OS/400", and wraps commands for QSH
 * before AdjustCommand reformats them.
 */
package com.valmeren.services.activation.utils;

public class AS400 {

    private static boolean bIsAs400 = false;  

	static {
        String osName = System.getProperty("os.name");
        if (osName.startsWith("OS/400"))
            bIsAs400 = true;
	}
	
    public static String adjustCommand(String cmdString) {   
        return adjustCommand(new StringBuffer(cmdString)).toString();
    }

    public static StringBuffer adjustCommand(StringBuffer modCmdString) {
        // Example: "ls" becomes "QSH CMD('ls ')", with a space before the closing quote.
        modCmdString.insert(0, "QSH CMD('");
        modCmdString.append(" ')");
    
        return AdjustCommand.removeSpaceInBusComponent(modCmdString);
    }

    public static boolean isAs400(){
        return bIsAs400;
    }

}
