/*
 * Stand-in for the ERP virtual machine's Java interface (JVMI), the class the
 * project loads by name (com.valmeren.baanC.BucketUtils). The real VM and its
 * 3GL/4GL programs cannot be had here; this one keeps its queues in memory.
 */
package com.garrarix.baanvm;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

/**
 * In-memory queues of buckets, one VM per process: every instance sees the same
 * queues. A queue id is a positive number; a queue comes to be when it is first
 * used. Each queue that has a listener has a thread of the VM, which hands the
 * buckets of the queue to the listener one by one, in the order they were put.
 * Buckets put on a queue without a listener wait for one.
 */
public class BaanVMImpl implements IBaanVM
{
	private static final Hashtable s_queues = new Hashtable();

	public IBucket createBucket(String payload, String header)
	{
		return new Bucket(payload.getBytes(StandardCharsets.UTF_8), header);
	}

	public IBucket createBucket(byte[] payload, String header)
	{
		return new Bucket(payload, header);
	}

	public IBucket createBucket(byte[] payload)
	{
		return new Bucket(payload, null);
	}

	public int putBucket(int queueId, IBucket bucket)
	{
		if (queueId <= 0 || bucket == null)
		{
			return -1;
		}
		getQueue(queueId).put(bucket);
		return 0;
	}

	public void installListener(int queueId, IQueueListener listener)
	{
		if (queueId > 0)
		{
			getQueue(queueId).setListener(listener);
		}
	}

	private static Queue getQueue(int queueId)
	{
		synchronized (s_queues)
		{
			Integer key = new Integer(queueId);
			Queue queue = (Queue) s_queues.get(key);
			if (queue == null)
			{
				queue = new Queue(queueId);
				s_queues.put(key, queue);
			}
			return queue;
		}
	}

	/**
	 * A bucket: bytes and a header.
	 */
	private static class Bucket implements IBucket
	{
		private final byte[] m_payload;
		private final String m_header;

		Bucket(byte[] payload, String header)
		{
			m_payload = payload;
			m_header = header;
		}

		public String getHeader()
		{
			return m_header;
		}

		public byte[] getBucket()
		{
			return m_payload;
		}

		public String toString()
		{
			return new String(m_payload, StandardCharsets.UTF_8);
		}
	}

	/**
	 * One queue and, once it has a listener, its delivering thread.
	 */
	private static class Queue implements Runnable
	{
		private final int m_id;
		private final Vector m_buckets = new Vector();
		private IQueueListener m_listener = null;
		private Thread m_thread = null;

		Queue(int id)
		{
			m_id = id;
		}

		synchronized void put(IBucket bucket)
		{
			m_buckets.addElement(bucket);
			notifyAll();
		}

		synchronized void setListener(IQueueListener listener)
		{
			m_listener = listener;
			if (m_thread == null && listener != null)
			{
				m_thread = new Thread(this, "BaanVM queue " + m_id);
				m_thread.setDaemon(true);
				m_thread.start();
			}
			notifyAll();
		}

		public void run()
		{
			while (true)
			{
				IBucket bucket;
				IQueueListener listener;
				synchronized (this)
				{
					while (m_buckets.isEmpty() || m_listener == null)
					{
						try
						{
							wait();
						}
						catch (InterruptedException e)
						{
							return;
						}
					}
					bucket = (IBucket) m_buckets.elementAt(0);
					m_buckets.removeElementAt(0);
					listener = m_listener;
				}
				try
				{
					listener.onReceive(bucket);
				}
				catch (Throwable t)
				{
					System.err.println("BaanVM: listener on queue " + m_id + " failed: " + t);
				}
			}
		}
	}
}
