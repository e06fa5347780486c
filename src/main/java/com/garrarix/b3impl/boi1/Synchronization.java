package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.ISynchronization;

/**
 * The synchronization that Toolkit.createSynchronization hands out.
 */
public class Synchronization implements ISynchronization
{
}
