package com.garrarix.b3.dom;

/**
 * Tells which features the implementation behind a document supports.
 */
public interface DOMImplementation {
    /**
     * A null version means any version of the feature.
     */
    public boolean hasFeature(String feature, String version);
}
