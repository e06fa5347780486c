/*
 * Stand-in for the bucket of the ERP virtual machine's Java interface (JVMI):
 * a message on one of the VM's numbered queues. Only what this project calls.
 */
package com.garrarix.baanvm;

/**
 * A bucket: a payload with an optional header (the tag of the message).
 */
public interface IBucket
{
	/**
	 * @return the header, or null for a bucket made without one.
	 */
	public String getHeader();

	/**
	 * @return the payload bytes.
	 */
	public byte[] getBucket();

	/**
	 * @return the payload as text.
	 */
	public String toString();
}
