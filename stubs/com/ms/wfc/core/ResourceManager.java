// Stand-in for the WFC class com.ms.wfc.core.ResourceManager over Swing.
package com.ms.wfc.core;

/**
 * Reads a form's compiled ".resources" file. No such file is shipped, so every resource is
 * absent and getObject answers null.
 */
public class ResourceManager implements IResourceManager {
    public ResourceManager(Object owner, String baseName) {
    }

    public Object getObject(String name) {
        return null;
    }
}
