// Stand-in for the WFC class com.ms.wfc.app.SystemInformation over Swing.
package com.ms.wfc.app;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemInformation {
    public static String getComputerName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }

    public static String getUserName() {
        return System.getProperty("user.name");
    }
}
