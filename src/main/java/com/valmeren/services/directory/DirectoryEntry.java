package com.valmeren.services.directory;

import com.garrarix.b3.dom.Node;

/**
 * An entry of the directory: it has a distinguished name and an XML form.
 */
public interface DirectoryEntry {

    /**
     * @return the distinguished name of the entry, for example "cn=Sales,o=Bus"
     */
    public String getIdentifier();

    /**
     * @return a document holding the XML form of the entry
     */
    public Node toDOM();
}
