// Stand-in for the WFC interface com.ms.wfc.core.IResourceManager over Swing.
package com.ms.wfc.core;

public interface IResourceManager {
    /** Returns the named resource, or null when it is absent. */
    Object getObject(String name);
}
