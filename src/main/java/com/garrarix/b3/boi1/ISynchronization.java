package com.garrarix.b3.boi1;

/**
 * Synchronizes the changes of several managers together: their updates carry one transaction
 * id. Instances come from BoiToolkit.createSynchronization.
 */
public interface ISynchronization {

    public void addManager(BusinessObjectManager manager);
    /**
     * True sends the updates unconditionally.
     */
    public void setUnconditional(boolean unconditional);
    /**
     * Sends the changes of all managers added.
     *
     * @throws BoiSynchronizationException when the backend refused one or more changes
     */
    public void synchronize() throws BoiException;
}
