/*
 * Builds a "header" element that always starts with a "msg-id" element wrapping an empty text
 * node, followed by a Receiver and a Sender child. The "process-id" and "transaction-id" elements
 * are created only on the first call to their setter and are appended after whatever children
 * exist. The correlation id is kept both as a Guid field and as the msg-id text. getCorrelationId
 * generates it on first read if none was set.
 */
package com.valmeren.co.dom;

import com.valmeren.co.Header;
import com.valmeren.co.Receiver;
import com.valmeren.co.Sender;
import com.valmeren.services.guid.Guid;

/**
 * An implementation of a {@link Header}.
 */
public class HeaderImpl extends CommunicationObjectImpl implements Header
{
	private SenderImpl sender;
	private ReceiverImpl receiver;
	/**
	 * Kept in step with msgIdText by setCorrelationId; null until the first set or read.
	 */
	private Guid msgId;
	private BusinessDataElementImpl msgIdText;
	private BusinessDataElementImpl transactionId;
	private BusinessDataElementImpl processId;

	/**
	 * @see com.valmeren.co.Header#setProcessId(String)
	 */
	public void setProcessId(String p_processId)
	{
		// The wrapper element is created on the first call only; later calls just overwrite the
		// text.
		if (this.processId == null)
		{
			BusinessElementImpl l_tranIDNode = new BusinessElementImpl(
					"process-id");
			this.processId = new BusinessDataElementImpl();
			l_tranIDNode.appendChild(this.processId);
			super.appendChild(l_tranIDNode);

		}

		this.processId.setData(p_processId);
	}

	/**
	 * @see com.valmeren.co.Header#getProcessId()
	 */
	public String getProcessId()
	{
		// Null until setProcessId has been called.
		if (this.processId != null)
		{
			return this.processId.getData();
		}
		else
			return null;
	}

	/**
	 * Constructor.
	 */
	public HeaderImpl()
	{
		super("header");

		// Create the correlation id (aka msg-id).
		BusinessElementImpl l_correlationNode = new BusinessElementImpl(
			"msg-id");
		this.msgIdText = new BusinessDataElementImpl();
		l_correlationNode.appendChild(msgIdText);
		super.appendChild(l_correlationNode);

		// Create the Receiver element.
		this.receiver = (ReceiverImpl) appendChild(new ReceiverImpl());

		// Create the Sender element.
		this.sender = (SenderImpl) appendChild(new SenderImpl());
	}

	/**
	 * Replaces any previous correlation id with a fresh GUID and returns it.
	 */
	public Guid generateNewCorrelationId()
	{
		Guid l_msgId = Guid.createGuid();
		setCorrelationId(l_msgId);

		return l_msgId;
	}

	/**
	 * @see com.valmeren.co.Header#getReceiver()
	 */
	public Receiver getReceiver()
	{
		return this.receiver;
	}

	public void setReceiver(Receiver p_receiver)
	{
		// p_receiver must be a ReceiverImpl or the cast throws; null removes the receiver and
		// leaves the field null. A replacement is appended at the end, not in the old position.
		if (this.receiver != null)
			this.removeChild(this.receiver);
		this.receiver = p_receiver == null ? null : (ReceiverImpl) this
				.appendChild((ReceiverImpl) p_receiver);
	}

	/**
	 * @see com.valmeren.co.Header#getSender()
	 */
	public Sender getSender()
	{
		return this.sender;
	}

	/**
	 * @see com.valmeren.co.Header#createReceiver()
	 */
	public Receiver createReceiver()
	{
		// Only recreates a receiver after setReceiver(null); otherwise returns the existing one.
		if (this.receiver == null)
			this.receiver = (ReceiverImpl) this
					.appendChild(new ReceiverImpl());
		return this.receiver;
	}

	public void setSender(Sender p_sender)
	{
		if (this.sender != null)
			this.removeChild(this.sender);
		this.sender = p_sender == null ? null : (SenderImpl) this
				.appendChild((SenderImpl) p_sender);
	}

	public void setCorrelationId(Guid p_guid)
	{
		this.msgId = p_guid;
		// msgId is assigned before toString, so a null p_guid leaves the field null and then
		// throws.
		this.msgIdText.setData(msgId.toString());
	}

	/**
	 * @see com.valmeren.co.Header#createSender()
	 */
	public Sender createSender()
	{
		if (this.sender == null)
		{
			this.sender = (SenderImpl) this.appendChild(new SenderImpl());
		}
		return this.sender;
	}

	/**
	 * @see com.valmeren.co.Header#getCorrelationId()
	 */
	public Guid getCorrelationId()
	{
		// The first read fixes the id, so later reads return the same Guid unless it is set again.
		if (msgId == null)
		{
			generateNewCorrelationId();
		}

		return msgId;
	}

	public void setTransactionId(String p_transactionId)
	{
		// Lazily created like process-id, appended after existing header children.
		if (this.transactionId == null)
		{
			BusinessElementImpl l_tranIDNode = new BusinessElementImpl(
				"transaction-id");
			this.transactionId = new BusinessDataElementImpl();
			l_tranIDNode.appendChild(this.transactionId);
			super.appendChild(l_tranIDNode);

		}

		this.transactionId.setData(p_transactionId);
	}

	public String getTransactionId()
	{
		// Null until setTransactionId has been called.
		if (this.transactionId != null)
		{
			return this.transactionId.getData();
		}
		else
			return null;
	}
}
