/*
 * Stand-in for the queue listener of the ERP virtual machine's Java interface
 * (JVMI). Only what this project calls.
 */
package com.garrarix.baanvm;

/**
 * Gets the buckets put on the queue it is installed on.
 */
public interface IQueueListener
{
	/**
	 * Called on a thread of the VM for each bucket put on the queue, in order.
	 */
	public void onReceive(IBucket bucket);
}
