// Stand-in for the WFC class com.ms.wfc.core.Container over Swing.
package com.ms.wfc.core;

/** The designer's component container; the Swing stand-ins hold nothing that needs freeing. */
public class Container {
    public void dispose() {
    }
}
