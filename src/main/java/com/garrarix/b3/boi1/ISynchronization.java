package com.garrarix.b3.boi1;

/**
 * Synchronizes the changes of several managers together: their updates carry one transaction
 * id. Instances come from BoiToolkit.createSynchronization.
 */
public interface ISynchronization {
}
