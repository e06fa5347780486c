// Stand-in for the WFC class com.ms.wfc.io.File over Swing.
package com.ms.wfc.io;

public class File {
    public static boolean exists(String path) {
        return new java.io.File(path).exists();
    }
}
