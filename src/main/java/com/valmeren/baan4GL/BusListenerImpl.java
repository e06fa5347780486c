package com.valmeren.baan4GL;

import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.valmeren.baanC.BaanVMNotInstalledException;
import com.valmeren.baanC.BucketUtils;
import com.valmeren.connection.BusListener;
import com.valmeren.connection.Message;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.log.Log;
import com.valmeren.services.profiling.ITimer;

/**
 *  Puts the messages arriving from the bus on a Baan VM queue.
 */
class BusListenerImpl implements BusListener
{
	private int m_queueId;
	/**
	 * Shared by all instances and looked up by the first constructor that finds it null.
	 */
	private static IBaanVM s_iBaanVm = null;
	private ITimer m_timer = null;

	
	/**
	 *  Associates the messages from the bus to a given queue. Does not actually install the listener into the IBaanVm; this should be done by the
	 *  user himself.
	 */
	BusListenerImpl(int a_queueId) throws DirectoryException
	{
		// Lookup failure is reported as DirectoryException, so startConnection's catch sends a
		// start_failed bucket.
		if(s_iBaanVm==null)
		{
			try
			{
				s_iBaanVm = BucketUtils.getBaanVMInterface();
			}
			catch(BaanVMNotInstalledException exception)
			{
				Log.message("BusListenerImpl(): Failed to initialize IBaanVM interface!");
				throw new DirectoryException(exception.getMessage());
			}
		}

		if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
		{
			Log.message("Constructed new bus listener that will notify queue: " + a_queueId);
		}

		m_queueId = a_queueId;
	}

    /**
     * This method is called on receiving a message from the bus. Checks the Message Digest if
     * necessary, and passes on the message to the Baan VM queue of this listener.
     *
     * @param   a_message   the message arrived from the bus.
     * 
     */
    public void onReceive(Message a_message)
    {
        // we arrived at the onReceive function
        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("Received message from the bus");
        }

        // Check Message Digest, only if necessary
        if (a_message.HasMessageDigest())
        {
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("checking Message Digests ");
            }
            // Check access, and reject message !
            if (!a_message.CheckMessageDigest())
            {
                if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
                {
                    Log.message("Wrong Message Digest, message ignored !!");
                }
                // A message with a failing digest is dropped. Nothing reaches the queue, and the
                // timer is left as it was.
                return;
            }
        } // if

    	// Each message replaces the timer, so a value set through setITimer lasts only until the
    	// next receive.
    	m_timer = a_message.getITimer();
	
			int returnCode;
			// the text of the message must be put on the Baan VM
			if ((Log.MASK & Log.BAAN4GL ) == Log.BAAN4GL )
			{
				Log.message("Put (request) message to Queue with Id "+m_queueId);
			}
			// The message text is the whole bucket content. Unlike the lifecycle buckets, no tag
			// is given.
			IBucket bucket = s_iBaanVm.createBucket(a_message.getText());
                        returnCode = s_iBaanVm.putBucket(m_queueId,bucket);
                        // The split is taken after the put, whether or not the put succeeded.
                        if (m_timer != null) m_timer.split("to BaanVM");
                        if(returnCode<0)
			{
				if ((Log.MASK & Log.BAAN4GL ) == Log.BAAN4GL )
				{
					Log.message("Failed to put bucket: "+returnCode);
					Log.message("Bucket was: "+new String(bucket.getBucket()));
				}
			}
			else
			{
				// Counts only messages that actually reached the queue.
				synchronized (QueueListenerImpl.class)
				{
					QueueListenerImpl.m_messagesInBshell ++;
				}
				if ((Log.MASK & Log.BAAN4GL ) == Log.BAAN4GL )
				{
					Log.message("Messages Currently in bshell (queue) = "+QueueListenerImpl.m_messagesInBshell);
				}
			}
	
		}

	public void setITimer(ITimer a_timer) {
		m_timer = a_timer;
	}
	public ITimer getITimer() {
		return m_timer;
	}
}
