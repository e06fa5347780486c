// Stand-in for the WFC class com.ms.wfc.app.Registry over Swing.
package com.ms.wfc.app;

/** The registry roots. Keys live in memory only, so each is empty until a program writes to it. */
public class Registry {
    public static final RegistryKey LOCAL_MACHINE = new RegistryKey();
    public static final RegistryKey CURRENT_USER = new RegistryKey();
}
