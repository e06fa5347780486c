package com.valmeren.baan4GL;

import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.helpers.ParserFactory;
import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.valmeren.co.BusDoc;
import com.valmeren.co.parser.EventDelegator;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.connection.Middleware;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;

import java.io.ByteArrayInputStream;

/**
 *  Takes the replies of the 4GL off its Baan VM queue and sends them on the bus to the requester.
 *  Each bucket holds one business document; it goes to the URI in its receiver, or, when that is
 *  not given, to the preferred connection point of the receiving component in the directory.
 */
class QueueListenerImpl implements IQueueListener
{
	/**
	 * The number of bus messages put on a Baan VM queue (by BusListenerImpl) and not yet replied to.
	 */
	static int m_messagesInBshell = 0;

	private int m_queueId;
	private Middleware m_middleware;
	private BusComponent m_busComponent;
	private Directory m_directory;
	private Parser m_parser = null;
	private EventDelegator m_eventDelegator = null;

	/**
	 *  @param   a_queueId   the queue this listener is installed on.
	 *  @param   a_middleware   the connections of the component, on which the replies go out.
	 *  @param   a_busComponent   the component the 4GL serves.
	 *  @param   a_directory   the directory in which receivers are looked up.
	 */
	QueueListenerImpl(int a_queueId, Middleware a_middleware, BusComponent a_busComponent, Directory a_directory)
	{
		m_queueId = a_queueId;
		m_middleware = a_middleware;
		m_busComponent = a_busComponent;
		m_directory = a_directory;
	}

	/**
	 *  Called by the Baan VM for each bucket on the queue: parses the business document and sends it.
	 *  A bucket that cannot be parsed or sent is logged and dropped.
	 */
	public synchronized void onReceive(IBucket a_bucket)
	{
		synchronized (QueueListenerImpl.class)
		{
			if (m_messagesInBshell > 0)
			{
				m_messagesInBshell--;
			}
		}
		if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
		{
			Log.message("Reply for " + m_busComponent.getIdentifier() + " on queue " + m_queueId
				+ ", messages currently in bshell (queue) = " + m_messagesInBshell);
		}
		try
		{
			if (m_parser == null)
			{
				m_parser = ParserFactory.makeParser();
				m_eventDelegator = new EventDelegator();
				m_parser.setDocumentHandler(m_eventDelegator);
			}
			m_eventDelegator.reset();
			m_parser.parse(new InputSource(new ByteArrayInputStream(a_bucket.getBucket())));
			BusDoc busdoc = m_eventDelegator.getBusDoc();

			// the document goes out as the 4GL wrote it; only its header is read here
			Message message = new Message(a_bucket.getBucket());
			message.setReceiver(busdoc.getHeader().getReceiver().getComponent());
			URI uri = busdoc.getHeader().getReceiver().getSentTo();
			if (uri == null)
			{
				// no reply-to address; use the receiver's own connection point
				String receiver = busdoc.getHeader().getReceiver().getComponent().getIdentifier();
				uri = m_directory.retrieveBusComponent(receiver).getPreferredConnection().getURI();
			}
			message.setURI(uri);
			message.addMessageDigest();
			IConnection connection = m_middleware.getConnected(uri);
			connection.send(message);
		}
		catch (Exception e)
		{
			Log.message("Failed to send reply from queue " + m_queueId + " on the bus: " + e);
			if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
			{
				Log.message("Bucket was: " + a_bucket);
			}
		}
	}
}
