/*
 * Stand-in for the ERP virtual machine's Java interface (JVMI): buckets on
 * numbered queues. Only what this project calls.
 */
package com.garrarix.baanvm;

/**
 * The interface of the VM: make buckets, put them on queues, listen on queues.
 */
public interface IBaanVM
{
	/**
	 * @return a bucket holding the text, with the header (may be null).
	 */
	public IBucket createBucket(String payload, String header);

	/**
	 * @return a bucket holding the bytes, with the header (may be null).
	 */
	public IBucket createBucket(byte[] payload, String header);

	/**
	 * @return a bucket holding the bytes, without a header.
	 */
	public IBucket createBucket(byte[] payload);

	/**
	 * Puts a bucket on a queue.
	 * @return 0 when done, negative when the queue id or the bucket is not valid.
	 */
	public int putBucket(int queueId, IBucket bucket);

	/**
	 * Installs the listener of a queue, in place of the one it had. The buckets
	 * on the queue, and those put on it later, reach it.
	 */
	public void installListener(int queueId, IQueueListener listener);
}
