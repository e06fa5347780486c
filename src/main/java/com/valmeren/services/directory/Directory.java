package com.valmeren.services.directory;

import java.util.Enumeration;

/**
 * The directory service: it stores the bus components of an installation by their identifier.
 * Instances come from DirectoryServiceProvider.
 */
public interface Directory {

    /**
     * @param identifier the distinguished name of the component
     * @return the stored component
     * @throws DirectoryException if there is no such component or the directory cannot be read
     */
    public BusComponent retrieveBusComponent(String identifier) throws DirectoryException;

    /**
     * @param max the largest number of components returned, 0 for all
     * @return an Enumeration of BusComponent
     */
    public Enumeration findAllBusComponents(int max) throws DirectoryException;

    /**
     * Adds the component, or replaces the stored one with the same identifier.
     */
    public void storeBusComponent(BusComponent component) throws DirectoryException;

    /**
     * Removes the component with the identifier of the given one.
     * @throws DirectoryException if there is no such component
     */
    public void deleteBusComponent(BusComponent component) throws DirectoryException;

    /**
     * Creates, without storing it, a component for a client that has no entry of its own. It has
     * one preferred connection point with policy "variable" for the given protocol on this host.
     *
     * @param identifier the identifier of the new component
     * @param user the user who owns it
     * @param protocol the protocol of its connection point; empty for bus.default.protocol
     */
    public BusComponent createAnonymousComponent(String identifier, String user, String protocol) throws DirectoryException;

    /**
     * @return true when the directory is an Active Directory, whose owner, administrator and
     *   location attributes are kept by the directory itself
     */
    public boolean isADS();
}
