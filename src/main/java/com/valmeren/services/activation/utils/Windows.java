/*
 * Checks once, at class load, whether os.name starts with "Windows"; isWindows then returns that
 * cached answer.
 */
package com.valmeren.services.activation.utils;

public class Windows {

    private static boolean bIsWindows = false;  

	static {
        String osName = System.getProperty("os.name");
        // A missing os.name property counts as not Windows.
        if (osName != null && osName.startsWith("Windows"))
            bIsWindows = true;
	}

    public static boolean isWindows(){
        return bIsWindows;
    }

}
