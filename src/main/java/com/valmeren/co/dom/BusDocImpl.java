/*
 * Holds a bus document as a DOM tree whose busdoc root has the header as its first child, followed
 * by communication objects in the order they were added. toMessage and createReply read the
 * correlation id and the sender and receiver addresses from the header. setUserInfo,
 * setLicenseInfo and setContentInfo each append their object, write a placeholder message digest
 * and raise the version attribute. Errors and business element links are kept outside the tree, in
 * a Vector and in a Hashtable keyed by identifier.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusinessElementLink;
import com.valmeren.co.CommunicationObject;
import com.valmeren.co.Constructor;
import com.valmeren.co.ContentInfoCo;
import com.valmeren.co.Control;
import com.valmeren.co.DataSet;
import com.valmeren.co.Header;
import com.valmeren.co.LicenseInfoCo;
import com.valmeren.co.Sender;
import com.valmeren.co.UserInfoCo;
import com.valmeren.connection.Message;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.guid.Guid;
import com.valmeren.version.ProtocolVersion;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.util.DOMWriter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class BusDocImpl extends DocumentImpl implements BusDoc {
	private HeaderImpl header;

	private BusinessElementImpl documentElement;

	private UserInfoCo m_userinfoCO;

	private LicenseInfoCo m_licenseInfoCO;

	private ContentInfoCo m_contentInfoCO;

	/**
	 * Set by addError and never cleared in this class, so hasErrors stays true once any error has
	 * been added.
	 */
	private boolean containsErrors = false;

	private Vector errors = new Vector();

	/**
	 * Links keyed by identifier; getLink creates entries on demand, and mergeLinks renames
	 * incoming links whose identifier clashes.
	 */
	private Hashtable links = new Hashtable();

	/**
	 * Static, so the numeric prefixes used by mergeLinks are shared by all documents in the
	 * process and keep rising.
	 */
	private static int counter = 0;

	/**
	 * Serializes this document into a Message addressed to the header's receiver.
	 */
	public Message toMessage() {
		// A missing correlation id is generated here and stored in the header before writing, so
		// every serialized message carries one.
		if (header.getCorrelationId() == null) {
			header.generateNewCorrelationId();
		}
		DOMWriter writer = new DOMWriter(this);
		byte[] bytes = writer.getBytes();

		Message message = new Message(bytes);

		// Addressing is copied from the header's receiver, so set it through setReceiver, or build
		// the document with createReply, before calling this.
		message.setReceiver(this.getHeader().getReceiver().getComponent());
		message.setURI(this.getHeader().getReceiver().getSentTo());

		return message;
	}

	public void setMessageDigest(String messageDigest) {
		documentElement.setAttribute(MESSAGEDIGEST_ATTRIB, messageDigest);
	}

	public Control getControl() {
		Control instance = null;

		CommunicationObject co = getFirstCO();

		// Walks the objects after the header in order and returns the first Control, or null if
		// there is none; getConstructor does the same for Constructor.
		while (co != null) {
			if (co instanceof Control) {
				instance = (Control) co;
				break;
			}
			co = co.getNextCO();
		}

		return instance;
	}

	public Enumeration getLinks() {
		return links.elements();
	}

	public int getVersion() {
		// ProtocolVersion parses the attribute; a result of 0 is treated as no version, because
		// setVersion(0) removes the attribute.
		String versionAttr = documentElement.getAttribute(PROTOCOLVERSION_ATTRIB);
		return ProtocolVersion.StringToVersion(versionAttr);
	}

	public void setVersion(int version) {
		// Version 0 removes the attribute instead of writing "0"; any other value is written as
		// decimal text, so 3 becomes "3".
		if (version == 0) {
			String versionAttr = documentElement.getAttribute(PROTOCOLVERSION_ATTRIB);
			if (versionAttr != null) {
				documentElement.removeAttribute(PROTOCOLVERSION_ATTRIB);
			}
		} else {
			documentElement.setAttribute(PROTOCOLVERSION_ATTRIB, "" + version);
		}
	}

	public void addError(CommunicationObject error) {
		containsErrors = true;
		errors.addElement(error);
	}

	public Enumeration getErrors() {
		return errors.elements();
	}

	public Constructor getConstructor() {
		Constructor instance = null;
		CommunicationObject co = getFirstCO();

		while (co != null) {
			if (co instanceof Constructor) {
				instance = (Constructor) co;
				break;
			}
			co = co.getNextCO();
		}

		return instance;
	}

	public void setUserInfo(UserInfoCo userInfoCO) {
		// The previous user info is detached, and the new one is appended at the end of the
		// communication objects, so their order follows the order of the set calls.
		if (m_userinfoCO != null) {
			documentElement.removeChild(m_userinfoCO);
		}
		addCO(userInfoCO);
		this.m_userinfoCO = userInfoCO;

		// Add a placeholder message digest attribute
		createEmptyMessageDigest();

		// Sets version 1 only when no version exists, so a higher version from license or content
		// info is kept.
		if (getVersion() == 0) {
			setVersion(1);
		}
	}

	public UserInfoCo getUserInfo() {
		return this.m_userinfoCO;
	}

	public void createEmptyMessageDigest() {
		// Fills the digest attribute with a fixed placeholder until setMessageDigest overwrites
		// the same attribute.
		documentElement.setAttribute(MESSAGEDIGEST_ATTRIB, "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");
	}

	public void removeEmptyMessageDigest() {
		documentElement.removeAttribute(MESSAGEDIGEST_ATTRIB);
	}

	public DataSet getDataSet() {
		return null;
	}

	public boolean hasLink(String key) {
		Object link = links.get(key);
		if (link == null) {
			return false;
		} else {
			return true;
		}

	}

	public void setHeader(Header header) {
		// The new header goes in before the old one, and the old one is then removed, so the
		// header stays first and getFirstCO still starts right after it.
		documentElement.insertBefore((HeaderImpl) header, this.header);
		documentElement.removeChild(this.header);
		this.header = (HeaderImpl) header;

	}

	public Header getHeader() {
		return header;
	}

	/**
	 * Merges a Hashtable of BusinessElementLinks with the links Hashtable of the
	 * current document. Ensures that identifiers won't be duplicated.
	 * 
	 * @param source
	 *            the Hashtable to be merged.
	 */
	public void mergeLinks(Hashtable source) {
		Enumeration list = source.elements();
		mergeLinks(list);
	}

	public void mergeLinks(Enumeration list) {
		while (list.hasMoreElements()) {
			// A link with a free identifier is stored as is, and an equal link already stored
			// under that identifier is dropped. A different link is renamed with the counter
			// prefix and stored under the new name; for id "order" with counter 7 it becomes
			// "7_order". The link object itself is renamed, so the caller's copy also carries the
			// new identifier.
			BusinessElementLink l = (BusinessElementLink) list.nextElement();
			String id = l.getIdentifier();
			BusinessElementLink lTo = (BusinessElementLink) links.get(id);
			if (lTo == null) {
				links.put(id, l);
			} else if (!l.equals(lTo)) {
				String newId = "" + counter++ + "_" + id;

				l.setIdentifier(newId);
				links.put(newId, l);
			}
		}
	}

	public Element getDocumentElement() {
		return (Element) documentElement;
	}

	public BusDoc createReply() {

		// The reply's sender takes this receiver's sent-to URI and component, and its receiver
		// takes this sender's reply-to URI and component; null values leave the new header's
		// defaults in place.
		URI reply = this.header.getReceiver().getSentTo();
		BusComponent sender = this.header.getReceiver().getComponent();

		URI receiver = this.header.getSender().getReplyTo();
		BusComponent destination = this.header.getSender().getComponent();
		Guid correlationId = this.header.getCorrelationId();
		String trxId = this.header.getTransactionId();

		BusDocImpl result = new BusDocImpl();
		if (reply != null) {
			result.header.getSender().setReplyTo(reply);
		}
		if (sender != null) {
			result.header.getSender().setComponent(sender);
		}
		if (receiver != null) {
			result.header.getReceiver().setSentTo(receiver);
		}
		if (destination != null) {
			result.header.getReceiver().setComponent(destination);
		}
		// The correlation id is copied even when it is null, so request and reply can be matched;
		// toMessage fills a missing id later.
		result.header.setCorrelationId(correlationId);
		if (trxId != null) {
			result.header.setTransactionId(trxId);
		}

		return result;
	}

	/**
	 * Every document starts as a busdoc root holding only a new header; every other part is added
	 * through the setters.
	 */
	public BusDocImpl() {
		documentElement = new BusinessElementImpl(BUSDOC_TAG);
		header = new HeaderImpl();
		documentElement.appendChild(header);
	}

	public void setLicenseInfo(LicenseInfoCo co) {
		if (m_licenseInfoCO != null) {
			documentElement.removeChild(m_licenseInfoCO);
		}
		addCO(co);
		this.m_licenseInfoCO = co;

		// Add a placeholder message digest attribute
		createEmptyMessageDigest();
		// License info needs at least protocol version 3; a higher version that is already set is
		// kept.
		if (getVersion() < LicenseInfoCo.PROTOCOLVERSION)
			setVersion(LicenseInfoCo.PROTOCOLVERSION);
	}

	public LicenseInfoCo getLicenseInfo() {
		return m_licenseInfoCO;
	}

	public CommunicationObject getFirstCO() {
		// Whatever node follows the header counts as the first communication object; the cast
		// relies on only communication objects being appended after it.
		return (CommunicationObject) header.getNextSibling();
	}

	public void deleteCOs() {
		CommunicationObject co = getFirstCO();
		while (co != null) {
			// The next object is read before the current one is removed, so the walk does not rely
			// on the links of a detached node.
			CommunicationObject next = co.getNextCO();
			documentElement.removeChild(co);
			co = next;
		}
	}

	public void setReceiver(BusComponent receiver) {
		ReceiverImpl receiver2 = (ReceiverImpl) header.getReceiver();
		receiver2.setComponent(receiver);

		// A preferred connection is optional; without one only the component is set. A malformed
		// URI is thrown again as IllegalArgumentException, after the component has already been
		// stored.
		ConnectionPoint cp = receiver.getPreferredConnection();

		if (cp != null) {
			try {
				receiver2.setSentTo(cp.getURI());
			} catch (MalformedURIException mue) {
				throw new IllegalArgumentException("Malformed URI in receiver's preferred connection: " + mue.getMessage());
			}
		}

	}

	public Node getFirstChild() {
		// The busdoc root element is reported as the document's first child.
		return (Node) documentElement;
	}

	public void setContentInfo(ContentInfoCo co) {
		// A null argument is ignored; otherwise content info sets version 4, replacing any version
		// set before.
		if (co != null) {
			if (m_contentInfoCO != null) {
				documentElement.removeChild(m_contentInfoCO);
			}
			addCO(co);
			this.m_contentInfoCO = co;

			// Add a placeholder message digest attribute
			createEmptyMessageDigest();
			setVersion(4);
		}
	}

	public ContentInfoCo getContentInfo() {
		return m_contentInfoCO;
	}

	public void addCO(CommunicationObject co) {
		// Appends at the end of the root; the cast means only CommunicationObjectImpl instances
		// can be added.
		documentElement.appendChild((CommunicationObjectImpl) co);
	}

	public void setSender(BusComponent sender) {
		Sender sender2 = header.getSender();
		sender2.setComponent(sender);

		ConnectionPoint cp = sender.getPreferredConnection();

		// Unlike setReceiver, a malformed URI here is ignored and the reply-to address is left
		// unchanged.
		if (cp != null) {
			try {
				sender2.setReplyTo(cp.getURI());
			} catch (MalformedURIException mue) {
			}
		}

	}

	public boolean hasErrors() {
		return containsErrors;
	}

	/**
	 * Retrieves BusinessElementLink object based on text identifier. Failing to find it, returns a brand new one and
	 * adds it to internal hash.
	 * 
	 * @param key
	 *            Identifier of requested BusinessElementLink object.
	 * @return BusinessElementLink object with supplied identifier.
	 */
	public BusinessElementLink getLink(String key) {

		BusinessElementLink link = (BusinessElementLink) links.get(key);
		// Creating the link on a miss gives each identifier one shared link, stamped with the
		// header's current correlation id; hasLink checks for a link without creating one.
		if (link == null) {
			link = new BusinessElementLink(key, getHeader().getCorrelationId());
			links.put(key, link);
		}

		return link;
	}

}
