/*
 * Builds a business document from SAX events by keeping a stack of frames, one per open element,
 * whose kind decides what each child and each piece of text becomes. startElement creates the
 * document on the first element, then switches on the parent frame's kind to make the child's node
 * and kind before pushing its frame. endElement pops the frame and hands its text or closing step
 * to what it built. Text of raw and data frames is appended before the next child or at the end.
 * The correlation id read from the header's msg-id serves the tuples that follow.
 */
package com.valmeren.co.parser;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.xml.sax.AttributeList;
import com.garrarix.b3.xml.sax.DocumentHandler;
import com.garrarix.b3.xml.sax.Locator;
import com.garrarix.b3.xml.sax.SAXException;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.Action;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusError;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.CommunicationObject;
import com.valmeren.co.Constructor;
import com.valmeren.co.ContentInfoCo;
import com.valmeren.co.Control;
import com.valmeren.co.Cursor;
import com.valmeren.co.DataSet;
import com.valmeren.co.Header;
import com.valmeren.co.Layout;
import com.valmeren.co.LicenseInfoCo;
import com.valmeren.co.MetaData;
import com.valmeren.co.MetaElement;
import com.valmeren.co.Receiver;
import com.valmeren.co.Sender;
import com.valmeren.co.Tuple;
import com.valmeren.co.Update;
import com.valmeren.co.UserInfoCo;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.BusinessElementImpl;
import com.valmeren.co.dom.CommunicationObjectImpl;
import com.valmeren.co.dom.CursorImpl;
import com.valmeren.co.dom.SynchronizationErrorImpl;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.runtime.Registry;

import java.util.Stack;

/**
 * Builds a business document from the events of a SAX parser, with the classes a built document
 * has: the header fills the header of a new BusDocImpl (its msg-id becomes the correlation id),
 * each communication object gets its own class, and the business elements of the tuples are
 * created by the BusinessDocumentManager that the Registry holds for the correlation id or the
 * tag, each child through the createBusinessElement of its parent.
 * <p>
 * Text that is only white space is dropped, except as the only content of an element.
 */
public class EventDelegator implements DocumentHandler
{
	/* What an open element is, and so what its children become. */
	private static final int DOCUMENT = 0;
	/**
	 * The document's header; its children are the three ids, receiver, sender or plain elements.
	 */
	private static final int HEADER = 1;
	/** Only its text counts, handed to its parent at its end. */
	private static final int VALUE = 2;
	/** Plain elements and text. */
	private static final int RAW = 3;
	/** A data set or an update. */
	private static final int DATASET = 4;
	/**
	 * A tuple, whose children are its old or new parts, its error or warning parts, or plain
	 * elements.
	 */
	private static final int TUPLE = 5;
	/** The old or new part of a tuple. */
	private static final int VERSION = 6;
	/** A business element. */
	private static final int DATA = 7;
	/** The error or warning part of a tuple. */
	private static final int SEVERITY = 8;
	/**
	 * A BaanSQL query constructor, whose children are routed through startInQuery.
	 */
	private static final int SQL = 9;
	/**
	 * One set of query parameters; each child is a value handed to the query as one parameter.
	 */
	private static final int PARAMETERS = 10;
	/**
	 * A list of parameter sets; only its parameters children are read.
	 */
	private static final int PARAMETERLIST = 11;
	/**
	 * A layout, whose child elements become nested layouts made by it.
	 */
	private static final int LAYOUT = 12;
	/**
	 * Meta data; each descendant becomes a meta element under the one above it.
	 */
	private static final int METADATA = 13;
	/**
	 * A control, whose action child becomes its action.
	 */
	private static final int CONTROL = 14;
	/** A licence or content info, whose data is a value. */
	private static final int INFO = 15;
	/**
	 * Ignored with all its content: characters gathers no text for it, and its children fall to
	 * the default branch and are skipped too.
	 */
	private static final int SKIP = 16;

	/* The parts of a BaanSQL query. */
	private static final String QUERY_TAG = "query";
	private static final String PARAMETERS_TAG = "parameters";
	private static final String PARAMETERLIST_TAG = "parameterlist";
	private static final String METADATA_TAG = "metadata";
	private static final String CURSOR_TAG = "cursor";
	private static final String LAYOUT_TAG = "layout";

	/**
	 * An open element.
	 */
	private static class Frame
	{
		/**
		 * One of the kind constants, set by startElement before the frame is pushed.
		 */
		int kind;
		String tag;
		/**
		 * Where children and values go; for value, version, parameter and info kinds it is the
		 * parent's node rather than a new one.
		 */
		Node node;
		/**
		 * Text gathered since the start or the last child; filled only for value, raw and data
		 * frames.
		 */
		StringBuffer text = new StringBuffer();
		/**
		 * Set when a child element starts; an old or new part without one clears that part of its
		 * tuple.
		 */
		boolean hasElement = false;
		/**
		 * The dt and dd attributes of a parameter, passed along with its value.
		 */
		String dataType;
		String description;

		Frame(String p_tag)
		{
			tag = p_tag;
		}
	}

	/**
	 * Makes the document and most of its nodes.
	 */
	private BusDocFactoryImpl m_factory = new BusDocFactoryImpl();

	private BusDoc m_busDoc;

	/**
	 * Set from the header's message id and, with a tag, selects the registered manager for tuple
	 * elements; null until then.
	 */
	private Guid m_correlationId;

	/**
	 * Protocol version and digest of a busdoc root, written back when the root ends.
	 */
	private String m_version;

	private String m_digest;

	/**
	 * Open frames with the innermost on top; the bottom one is the document frame.
	 */
	private Stack m_stack = new Stack();

	/**
	 * Forgets the document, so that the next parse starts afresh.
	 */
	public void reset()
	{
		m_busDoc = null;
		m_correlationId = null;
		m_version = null;
		m_digest = null;
		// A fresh stack drops any frames left over from a parse that did not finish.
		m_stack = new Stack();
	}

	/**
	 * @return the document of the last parse, null before one.
	 */
	public BusDoc getBusDoc()
	{
		return m_busDoc;
	}

	public void startDocument() throws SAXException
	{
		// Each parse starts with no document, id or frames.
		reset();
	}

	public void endDocument() throws SAXException
	{
	}

	public void setDocumentLocator(Locator p_locator)
	{
	}

	public void processingInstruction(String p_target, String p_data) throws SAXException
	{
	}

	public void ignorableWhitespace(char[] p_ch, int p_start, int p_length) throws SAXException
	{
	}

	public void characters(char[] p_ch, int p_start, int p_length) throws SAXException
	{
		// Text before the first element has no frame to go into.
		if (m_stack.isEmpty())
			return;
		Frame l_frame = (Frame) m_stack.peek();
		// Other kinds ignore text, so white space between structural elements is never gathered.
		if (l_frame.kind == VALUE || l_frame.kind == RAW || l_frame.kind == DATA)
			l_frame.text.append(p_ch, p_start, p_length);
	}

	public void startElement(String p_name, AttributeList p_attributes) throws SAXException
	{
		Frame l_frame = new Frame(p_name);
		// When the root is not the busdoc tag, the root itself is handled as a child of this
		// document frame, which then stays on the stack after the last end tag.
		if (m_stack.isEmpty())
		{
			m_busDoc = m_factory.createBusDoc();
			Frame l_document = new Frame(BusDoc.BUSDOC_TAG);
			l_document.kind = DOCUMENT;
			l_document.node = m_busDoc.getDocumentElement();
			m_stack.push(l_document);
			// A busdoc root becomes the document frame itself: its attributes go onto the document
			// element, and version and digest are kept to restore at its end.
			if (BusDoc.BUSDOC_TAG.equals(p_name))
			{
				m_version = p_attributes.getValue(BusDoc.PROTOCOLVERSION_ATTRIB);
				m_digest = p_attributes.getValue(BusDoc.MESSAGEDIGEST_ATTRIB);
				copyAttributes(p_attributes, (Element) l_document.node);
				return;
			}
		}

		Frame l_parent = (Frame) m_stack.peek();
		// Text before this child is added first so that text and elements keep their order; text
		// of only white space is dropped here.
		flushText(l_parent, false);
		l_parent.hasElement = true;

		switch (l_parent.kind)
		{
			case DOCUMENT:
				// The header frame reuses the document's own header; every other child becomes a
				// communication object placed through addToDocument.
				if (Header.HEADER_TAG.equals(p_name))
				{
					l_frame.kind = HEADER;
					l_frame.node = m_busDoc.getHeader();
				}
				else
					addToDocument(startCommunicationObject(l_frame, p_attributes));
				break;
			case HEADER:
				startInHeader(l_frame, l_parent, p_attributes);
				break;
			case DATASET:
				startInDataSet(l_frame, l_parent, p_attributes);
				break;
			case TUPLE:
				// Old, new, error and warning parts make no node of their own; their frame points
				// at the tuple so that their children land in it.
				if (Tuple.ORIGINAL_TAG.equals(p_name) || Tuple.CURRENT_TAG.equals(p_name))
					l_frame.kind = VERSION;
				else if (Tuple.ERROR_TAG.equals(p_name) || Tuple.WARNING_TAG.equals(p_name))
					l_frame.kind = SEVERITY;
				else
					startRaw(l_frame, l_parent, p_attributes);
				if (l_frame.kind != RAW)
					l_frame.node = l_parent.node;
				break;
			case VERSION:
				startInVersion(l_frame, l_parent, p_attributes);
				break;
			case DATA:
				// A business element makes its own children first, so it can return a typed child;
				// the factory is the fallback.
				BusinessElement l_element = ((BusinessElement) l_parent.node)
						.createBusinessElement(p_name);
				if (l_element == null)
					l_element = m_factory.createBusinessElement(p_name);
				// A child that the parent already attached is not appended a second time.
				if (l_element.getParentNode() == null)
					l_parent.node.appendChild(l_element);
				startData(l_frame, l_element, p_attributes);
				break;
			case SEVERITY:
				// Each child of an error or warning part becomes its own SynchronizationError,
				// with the severity taken from the part's tag, added to the tuple; its content is
				// then read as raw.
				SynchronizationErrorImpl l_error = new SynchronizationErrorImpl(null,
					Tuple.ERROR_TAG.equals(l_parent.tag));
				((Tuple) l_parent.node).addError(l_error);
				copyAttributes(p_attributes, l_error);
				l_frame.kind = RAW;
				l_frame.node = l_error;
				break;
			case SQL:
				startInQuery(l_frame, l_parent, p_attributes);
				break;
			case PARAMETERLIST:
				// Any child of a list other than parameters is skipped with its content.
				l_frame.kind = PARAMETERS_TAG.equals(p_name) ? PARAMETERS : SKIP;
				l_frame.node = l_parent.node;
				break;
			case PARAMETERS:
				// Each child of a parameters element is one parameter: its tag is the name, its
				// text the value, dt and dd its data type and description.
				l_frame.kind = VALUE;
				l_frame.node = l_parent.node;
				l_frame.dataType = p_attributes.getValue("dt");
				l_frame.description = p_attributes.getValue("dd");
				break;
			case LAYOUT:
				l_frame.kind = LAYOUT;
				l_frame.node = ((Layout) l_parent.node).createLayout(p_name);
				setLayoutAttributes((Layout) l_frame.node, p_attributes);
				break;
			case METADATA:
				// Meta elements nest as the source does, each one a METADATA frame for its own
				// children.
				MetaElement l_metaElement = m_factory.createMetaElement(p_name);
				copyAttributes(p_attributes, l_metaElement);
				l_parent.node.appendChild(l_metaElement);
				l_frame.kind = METADATA;
				l_frame.node = l_metaElement;
				break;
			case CONTROL:
				// Only an action child becomes the control's action, replacing any earlier one;
				// other children are kept as plain elements.
				if (Action.ACTION_TAG.equals(p_name))
				{
					Action l_action = m_factory.createAction();
					copyAttributes(p_attributes, l_action);
					((Control) l_parent.node).setAction(l_action);
					l_frame.kind = RAW;
					l_frame.node = l_action;
				}
				else
					startRaw(l_frame, l_parent, p_attributes);
				break;
			case INFO:
				// The child elements of licence or content info carry its data as a value.
				l_frame.kind = VALUE;
				l_frame.node = l_parent.node;
				break;
			case RAW:
				startRaw(l_frame, l_parent, p_attributes);
				break;
			default:
				// Children of value and skip frames land here and are ignored with all their
				// content.
				l_frame.kind = SKIP;
		}
		// Every element gets a frame, skipped ones included, so that each end tag pops exactly its
		// own frame.
		m_stack.push(l_frame);
	}

	public void endElement(String p_name) throws SAXException
	{
		// An end tag with nothing open means the events are unbalanced.
		if (m_stack.isEmpty())
			throw new SAXException("Illegal endElement: </" + p_name + ">");
		Frame l_frame = (Frame) m_stack.pop();
		// The parent is null only when the popped frame was the bottom one.
		Frame l_parent = m_stack.isEmpty() ? null : (Frame) m_stack.peek();

		switch (l_frame.kind)
		{
			case RAW:
			case DATA:
				// Remaining text goes in; text of only white space is kept only when the element
				// has no other content.
				flushText(l_frame, true);
				break;
			case VALUE:
				endValue(l_frame, l_parent);
				break;
			case VERSION:
				// An old or new part with no element child clears that part, so an empty original
				// tag sets the tuple's original to null.
				if (!l_frame.hasElement)
				{
					if (Tuple.ORIGINAL_TAG.equals(l_frame.tag))
						((Tuple) l_frame.node).setOriginal(null);
					else
						((Tuple) l_frame.node).setCurrent(null);
				}
				break;
			case PARAMETERS:
				// A parameters set inside a parameter list is closed off as one set of that list;
				// directly under the query no such step is taken.
				if (l_parent != null && l_parent.kind == PARAMETERLIST)
					((BaanSQLQuery) l_frame.node).addParameterSetToList();
				break;
			case DOCUMENT:
				// Setting the user, licence or content info changes these; the parsed ones win.
				setOrRemove(m_busDoc.getDocumentElement(), BusDoc.PROTOCOLVERSION_ATTRIB,
					m_version);
				setOrRemove(m_busDoc.getDocumentElement(), BusDoc.MESSAGEDIGEST_ATTRIB, m_digest);
				break;
		}
	}

	/**
	 * Creates the communication object of a tag and sets the kind of its frame.
	 */
	private CommunicationObject startCommunicationObject(Frame p_frame, AttributeList p_attributes)
	{
		String l_name = p_frame.tag;
		CommunicationObject l_co;
		// RAW is the default, so the content of an object with no special kind is kept as plain
		// elements.
		p_frame.kind = RAW;
		if (Constructor.CONSTRUCTOR_TAG.equals(l_name))
		{
			// The language attribute picks the constructor class; only a BaanSQL query gets the
			// SQL kind, whose children are read as query parts.
			l_co = m_factory.createConstructor(p_attributes.getValue(Constructor.LANGUAGE_ATTRIB));
			if (l_co instanceof BaanSQLQuery)
				p_frame.kind = SQL;
		}
		else if (DataSet.DATASET_TAG.equals(l_name))
		{
			l_co = m_factory.createDataSet();
			p_frame.kind = DATASET;
		}
		else if (Update.UPDATE_TAG.equals(l_name))
		{
			l_co = m_factory.createUpdate();
			p_frame.kind = DATASET;
		}
		else if (BusError.ERROR_TAG.equals(l_name))
			l_co = m_factory.createError(l_name, null);
		else if (Control.CONTROL_TAG.equals(l_name))
		{
			l_co = m_factory.createControl();
			p_frame.kind = CONTROL;
		}
		else if (MetaData.METADATA_TAG.equals(l_name))
		{
			l_co = m_factory.createMetaData();
			p_frame.kind = METADATA;
		}
		else if (UserInfoCo.USERINFO_TAG.equals(l_name))
			l_co = m_factory.createUserInfoCo();
		else if (LicenseInfoCo.LICENSEINFO_TAG.equals(l_name))
		{
			l_co = m_factory.createLicenseInfoCo();
			p_frame.kind = INFO;
		}
		else if (ContentInfoCo.CONTENTINFO_TAG.equals(l_name))
		{
			l_co = m_factory.createContentInfoCo();
			p_frame.kind = INFO;
		}
		else
			l_co = new CommunicationObjectImpl(l_name);
		copyAttributes(p_attributes, l_co);
		p_frame.node = l_co;
		return l_co;
	}

	/**
	 * Puts a communication object in the document, through the setter that the document has for
	 * its kind.
	 */
	private void addToDocument(CommunicationObject p_co)
	{
		// User, licence and content info each go through their own setter instead of addCO; an
		// error is both added as an object and recorded as an error.
		if (p_co instanceof UserInfoCo)
			m_busDoc.setUserInfo((UserInfoCo) p_co);
		else if (p_co instanceof LicenseInfoCo)
			m_busDoc.setLicenseInfo((LicenseInfoCo) p_co);
		else if (p_co instanceof ContentInfoCo)
			m_busDoc.setContentInfo((ContentInfoCo) p_co);
		else
		{
			m_busDoc.addCO(p_co);
			if (p_co instanceof BusError)
				m_busDoc.addError(p_co);
		}
	}

	private void startInHeader(Frame p_frame, Frame p_parent, AttributeList p_attributes)
	{
		Header l_header = (Header) p_parent.node;
		String l_name = p_frame.tag;
		// The three ids are values taken from the element's text, with the header as their target.
		if (Header.MESSAGE_ID_TAG.equals(l_name) || Header.TRANSACTION_ID_TAG.equals(l_name)
				|| Header.PROCESS_ID_TAG.equals(l_name))
		{
			p_frame.kind = VALUE;
			p_frame.node = l_header;
		}
		else if (Receiver.RECEIVER_TAG.equals(l_name))
		{
			p_frame.kind = RAW;
			// Receiver and sender are made by the header, and their content is read as raw.
			p_frame.node = l_header.createReceiver();
			copyAttributes(p_attributes, (Element) p_frame.node);
		}
		else if (Sender.SENDER_TAG.equals(l_name))
		{
			p_frame.kind = RAW;
			p_frame.node = l_header.createSender();
			copyAttributes(p_attributes, (Element) p_frame.node);
		}
		else
			startRaw(p_frame, p_parent, p_attributes);
	}

	private void startInDataSet(Frame p_frame, Frame p_parent, AttributeList p_attributes)
	{
		DataSet l_dataSet = (DataSet) p_parent.node;
		String l_name = p_frame.tag;
		if (Tuple.TUPLE_TAG.equals(l_name))
		{
			Tuple l_tuple = m_factory.createTuple();
			copyAttributes(p_attributes, l_tuple);
			// An id attribute ties the tuple to the document's link of that id, which the tuple's
			// elements then share.
			String l_id = p_attributes.getValue("id");
			if (l_id != null)
				l_tuple.setLink(m_busDoc.getLink(l_id));
			l_dataSet.addTuple(l_tuple);
			p_frame.kind = TUPLE;
			p_frame.node = l_tuple;
		}
		else if (Constructor.CONSTRUCTOR_TAG.equals(l_name))
			l_dataSet.setRequest((Constructor) startCommunicationObject(p_frame, p_attributes));
		else if (MetaData.METADATA_TAG.equals(l_name))
			l_dataSet.setMetaData((MetaData) startCommunicationObject(p_frame, p_attributes));
		else if (BusError.ERROR_TAG.equals(l_name))
		{
			// An error in a data set is a child of the set and is also recorded on the document.
			CommunicationObject l_error = startCommunicationObject(p_frame, p_attributes);
			l_dataSet.appendChild(l_error);
			m_busDoc.addError(l_error);
		}
		else if (Cursor.CURSOR_TAG.equals(l_name))
		{
			// Made directly instead of through the factory; its copied attributes hold its whole
			// state.
			CursorImpl l_cursor = new CursorImpl();
			copyAttributes(p_attributes, l_cursor);
			l_dataSet.appendChild(l_cursor);
			p_frame.kind = RAW;
			p_frame.node = l_cursor;
		}
		else
			startRaw(p_frame, p_parent, p_attributes);
	}

	/**
	 * The element in the old or new part of a tuple: made by the registered manager, and the
	 * element of the tuple's link.
	 */
	private void startInVersion(Frame p_frame, Frame p_parent, AttributeList p_attributes)
	{
		String l_name = p_frame.tag;
		BusinessElement l_element = null;
		// The correlation id from the header and the element tag pick the registered manager; with
		// no manager, or no element from it, the factory makes a plain business element.
		BusinessDocumentManager l_manager = Registry.getManager(m_correlationId, l_name);
		if (l_manager != null)
			l_element = l_manager.createBusinessElement(l_name);
		if (l_element == null)
			l_element = m_factory.createBusinessElement(l_name);

		Tuple l_tuple = (Tuple) p_parent.node;
		// The part's tag decides whether the element is the old or the new version.
		if (Tuple.ORIGINAL_TAG.equals(p_parent.tag))
			l_tuple.setOriginal(l_element);
		else
			l_tuple.setCurrent(l_element);
		if (l_tuple.getLink() != null)
		{
			// The first element of a linked tuple becomes the link's element; later ones only
			// refer to the link.
			if (l_tuple.getLink().getElement() == null)
				l_tuple.getLink().setElement(l_element);
			l_element.setLink(l_tuple.getLink());
		}
		startData(p_frame, l_element, p_attributes);
	}

	/**
	 * A business element gets its attributes, and the link it refers to by <code>href</code>.
	 */
	private void startData(Frame p_frame, BusinessElement p_element, AttributeList p_attributes)
	{
		copyAttributes(p_attributes, p_element);
		String l_href = p_attributes.getValue(BusinessElementImpl.HREF_ATTRIBUTE);
		// Only an href of at least two characters starting with the link prefix counts: the prefix
		// followed by 42 looks up link 42, while the prefix alone is ignored.
		if (l_href != null && l_href.length() > 1
				&& l_href.charAt(0) == BusinessElement.LINK_PREFIX)
			p_element.setLink(m_busDoc.getLink(l_href.substring(1)));
		p_frame.kind = DATA;
		p_frame.node = p_element;
	}

	/**
	 * The parts of a BaanSQL query are given to it through its own methods.
	 */
	private void startInQuery(Frame p_frame, Frame p_parent, AttributeList p_attributes)
	{
		BaanSQLQuery l_query = (BaanSQLQuery) p_parent.node;
		String l_name = p_frame.tag;
		// Every query part works on the query itself, except the cursor, the layout and a nested
		// constructor, which get their own nodes.
		p_frame.node = l_query;
		if (QUERY_TAG.equals(l_name))
			p_frame.kind = VALUE;
		else if (PARAMETERS_TAG.equals(l_name))
			p_frame.kind = PARAMETERS;
		else if (PARAMETERLIST_TAG.equals(l_name))
			p_frame.kind = PARAMETERLIST;
		else if (METADATA_TAG.equals(l_name))
		{
			// A metadata part only switches meta data on; its content is ignored.
			l_query.enableMetaData(true);
			p_frame.kind = SKIP;
		}
		else if (CURSOR_TAG.equals(l_name))
		{
			p_frame.kind = RAW;
			p_frame.node = l_query.createCursor();
			copyAttributes(p_attributes, (Element) p_frame.node);
		}
		else if (LAYOUT_TAG.equals(l_name))
		{
			p_frame.kind = LAYOUT;
			p_frame.node = l_query.createLayout();
			setLayoutAttributes((Layout) p_frame.node, p_attributes);
		}
		else if (Constructor.CONSTRUCTOR_TAG.equals(l_name))
			l_query.appendChild(startCommunicationObject(p_frame, p_attributes));
		else
			startRaw(p_frame, p_parent, p_attributes);
	}

	private void startRaw(Frame p_frame, Frame p_parent, AttributeList p_attributes)
	{
		// An element that is not otherwise recognised is kept with its attributes as a plain
		// business element under the parent's node, and its content is kept as raw too.
		BusinessElement l_element = m_factory.createBusinessElement(p_frame.tag);
		copyAttributes(p_attributes, l_element);
		p_parent.node.appendChild(l_element);
		p_frame.kind = RAW;
		p_frame.node = l_element;
	}

	/**
	 * Hands the text of a value to the object it belongs to.
	 */
	private void endValue(Frame p_frame, Frame p_parent)
	{
		// The text is used untrimmed, except for the message id and the licence or content data.
		String l_text = p_frame.text.toString();
		switch (p_parent.kind)
		{
			case HEADER:
				Header l_header = (Header) p_parent.node;
				if (Header.MESSAGE_ID_TAG.equals(p_frame.tag))
				{
					// A blank message id leaves the correlation id unset; one of " abc " becomes
					// the id abc.
					if (l_text.trim().length() == 0)
						break;
					m_correlationId = new Guid(l_text.trim());
					l_header.setCorrelationId(m_correlationId);
				}
				else if (Header.TRANSACTION_ID_TAG.equals(p_frame.tag))
					l_header.setTransactionId(l_text);
				else
					l_header.setProcessId(l_text);
				break;
			case SQL:
				((BaanSQLQuery) p_parent.node).setQueryText(l_text);
				break;
			case PARAMETERS:
				((BaanSQLQuery) p_parent.node).addParameter(p_frame.tag,
					l_text.length() == 0 ? null : l_text, p_frame.dataType,
					p_frame.description);
				break;
			case INFO:
				// Info frames only hold licence or content info objects, so the else branch is
				// content info.
				if (p_parent.node instanceof LicenseInfoCo)
					((LicenseInfoCo) p_parent.node).setLicenseData(l_text.trim());
				else
					((ContentInfoCo) p_parent.node).setContentData(l_text.trim());
				break;
		}
	}

	/**
	 * Appends the text gathered for an element. Text that is only white space is kept only as the
	 * whole content of an element.
	 */
	private void flushText(Frame p_frame, boolean p_atEnd)
	{
		if (p_frame.text.length() == 0)
			return;
		String l_text = p_frame.text.toString();
		// The buffer is emptied before the check, so dropped white space is never seen again.
		p_frame.text.setLength(0);
		// Before a child, text of only white space is dropped; at the end it is kept only when the
		// element has nothing else, so <a> </a> keeps one space and <a> <b/> </a> keeps none.
		if (l_text.trim().length() == 0 && (!p_atEnd || p_frame.node.hasChildNodes()))
			return;
		p_frame.node.appendChild(m_factory.createBusinessDataElement(l_text));
	}

	private static void setLayoutAttributes(Layout p_layout, AttributeList p_attributes)
	{
		// The type is read first, so the href of a constructor layout is treated as its
		// constructor whatever order the attributes come in.
		boolean l_constructor = "constructor".equals(p_attributes.getValue("type"));
		for (int i = 0; i < p_attributes.getLength(); i++)
		{
			String l_name = p_attributes.getName(i);
			String l_value = p_attributes.getValue(i);
			// A relation of association sets the reference flag and any other relation clears it;
			// type alias sets the alias flag; type constructor sets the constructor from href.
			// Every other attribute is copied, but not the href of a constructor layout, so
			// type=constructor href=x sets the constructor to x and copies neither.
			if ("relation".equals(l_name))
				p_layout.setReference("association".equals(l_value));
			else if ("type".equals(l_name) && "alias".equals(l_value))
				p_layout.setAlias(true);
			else if ("type".equals(l_name) && l_constructor)
				p_layout.setConstructor(p_attributes.getValue("href"));
			else if (!("href".equals(l_name) && l_constructor))
				p_layout.setAttribute(l_name, l_value);
		}
	}

	private static void copyAttributes(AttributeList p_attributes, Element p_element)
	{
		for (int i = 0; i < p_attributes.getLength(); i++)
			p_element.setAttribute(p_attributes.getName(i), p_attributes.getValue(i));
	}

	private static void setOrRemove(Element p_element, String p_name, String p_value)
	{
		// A null value removes the attribute, but only when it is present, so a root without a
		// version or digest leaves neither behind.
		if (p_value != null)
			p_element.setAttribute(p_name, p_value);
		else if (p_element.getAttributeNode(p_name) != null)
			p_element.removeAttribute(p_name);
	}
}
