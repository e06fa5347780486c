package com.valmeren.co.dom;

import com.garrarix.b3.dom.Attr;
import com.garrarix.b3.dom.CharacterData;
import com.garrarix.b3.dom.NamedNodeMap;
import com.garrarix.b3.dom.Node;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.BusinessElementLink;
import com.valmeren.co.Tuple;
import com.valmeren.xml.dom.ElementImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An implementation of a {@link BusinessElement}.
 * <p>
 * A typed business object also keeps its children in slots: <code>memberElements</code> holds
 * the element of each member (for a vector member its first element), <code>vectorElements</code>
 * the elements of each vector member, and <code>elementsByTagName</code> maps a child tag to
 * {member slot, vector slot, class index}, -1 meaning none. The slot helpers keep the slots and
 * the children in step, the children in the order of their member slots.
 * <p>
 * An element that refers to another one carries <code>href="#id"</code> and shares the
 * {@link BusinessElementLink} of the element referred to.
 */
public class BusinessElementImpl extends ElementImpl implements BusinessElement
{
	/**
	 * The attribute by which an element refers to a linked one.
	 */
	public static final String HREF_ATTRIBUTE = "href";

	protected String tag;

	protected BusinessElementImpl[] memberElements;

	protected Vector[] vectorElements;

	protected Hashtable elementsByTagName;

	private BusinessDocumentManager manager;

	private BusinessElementLink link;

	private boolean synchronizable = true;

	private static int s_linkCounter = 0;

	/**
	 * Constructor; the tag is set by the subclass.
	 */
	public BusinessElementImpl()
	{
		super();
	}

	/**
	 * Constructor.
	 */
	public BusinessElementImpl(String p_tag)
	{
		super(p_tag);
		tag = p_tag;
	}

	public String getNodeName()
	{
		return tag;
	}

	public String getTagName()
	{
		return tag;
	}

	/**
	 * @see com.valmeren.co.BusinessElement#initialize(com.valmeren.co.BusinessElement)
	 */
	public void initialize(BusinessElement p_element)
	{
		String l_logic = p_element.getLogic();
		if (!"ALL".equals(l_logic) && !"ALL_FLAT".equals(l_logic)
				&& !"SYNC".equals(l_logic) && !"SYNC_DELETE".equals(l_logic))
			return;

		copyAttributes(p_element, this);
		for (Node l_node = p_element.getFirstChild(); l_node != null; l_node = l_node
				.getNextSibling())
			adoptChild(l_node.cloneNode(true));
	}

	public void setLogic(String p_logic)
	{
		String2Attribute(LOGIC_ATTRIBUTE, p_logic);
	}

	public String getLogic()
	{
		return attribute2String(LOGIC_ATTRIBUTE);
	}

	/**
	 * Returns the identifier of the link of this element, null when it has none.
	 */
	public String id()
	{
		return link == null ? null : link.getIdentifier();
	}

	/**
	 * Puts this element as the current one in its tuple (a new one when it has none), and does
	 * the same for each element it refers to that is in no tuple yet.
	 *
	 * @see com.valmeren.co.BusinessElement#createInsertionTuples(java.util.Vector,
	 *      com.valmeren.co.BusDocFactory)
	 */
	public void createInsertionTuples(Vector p_tuples, BusDocFactory p_factory)
	{
		Tuple l_tuple = tupleFor(this, p_factory);
		l_tuple.setOriginal(null);
		l_tuple.setCurrent(this);
		p_tuples.addElement(l_tuple);

		Vector l_references = new Vector();
		collectReferences(this, l_references);
		Enumeration l_enum = l_references.elements();
		while (l_enum.hasMoreElements())
		{
			BusinessElement l_target = (BusinessElement) l_enum.nextElement();
			if (l_target.getTuple() == null && l_target.isSynchronizable())
				l_target.createInsertionTuples(p_tuples, p_factory);
		}
	}

	/**
	 * Puts this element as the original one in its tuple, without a current one.
	 *
	 * @see com.valmeren.co.BusinessElement#createDeletionTuples(java.util.Vector,
	 *      com.valmeren.co.BusDocFactory)
	 */
	public void createDeletionTuples(Vector p_tuples, BusDocFactory p_factory)
	{
		Tuple l_tuple = tupleFor(this, p_factory);
		l_tuple.setOriginal(this);
		l_tuple.setCurrent(null);
		p_tuples.addElement(l_tuple);
	}

	/**
	 * Puts both versions of an element in one tuple: the tuple of either, or a new one.
	 */
	public static void createUpdateTuples(Vector p_tuples, BusinessElement p_original,
			BusinessElement p_current, BusDocFactory p_factory)
	{
		Tuple l_tuple = p_current.getTuple();
		if (l_tuple == null)
			l_tuple = tupleFor(p_original, p_factory);
		else if (p_original.getLink() != null)
			l_tuple.setLink(p_original.getLink());
		l_tuple.setOriginal(p_original);
		l_tuple.setCurrent(p_current);
		p_tuples.addElement(l_tuple);
	}

	private static Tuple tupleFor(BusinessElement p_element, BusDocFactory p_factory)
	{
		Tuple l_tuple = p_element.getTuple();
		if (l_tuple == null)
		{
			l_tuple = p_factory.createTuple();
			l_tuple.setManager(p_element.getManager());
		}
		if (p_element.getLink() != null)
			l_tuple.setLink(p_element.getLink());
		return l_tuple;
	}

	private static void collectReferences(Node p_node, Vector p_targets)
	{
		for (Node l_node = p_node.getFirstChild(); l_node != null; l_node = l_node
				.getNextSibling())
		{
			if (l_node instanceof BusinessElement)
			{
				BusinessElement l_target = ((BusinessElement) l_node).traverse();
				if (l_target != l_node)
					p_targets.addElement(l_target);
				else
					collectReferences(l_node, p_targets);
			}
		}
	}

	/**
	 * Returns the element this one refers to, or this element itself.
	 */
	public BusinessElement traverse()
	{
		if (link != null && link.getElement() != null)
			return link.getElement();
		return this;
	}

	public String type()
	{
		return tag;
	}

	/**
	 * Creates a child element with the given tag, in its slot when the tag has one, and returns it.
	 */
	public BusinessElement createBusinessElement(String p_tag)
	{
		BusinessElementImpl l_element = new BusinessElementImpl(p_tag);
		l_element.setManager(manager);
		return (BusinessElement) adoptChild(l_element);
	}

	/**
	 * Returns the tuple this element is the original or current element of, null if none.
	 */
	public Tuple getTuple()
	{
		Node l_wrapper = getParentNode();
		if (l_wrapper == null)
			return null;
		String l_name = l_wrapper.getNodeName();
		if (Tuple.ORIGINAL_TAG.equals(l_name) || Tuple.CURRENT_TAG.equals(l_name))
		{
			Node l_tuple = l_wrapper.getParentNode();
			if (l_tuple instanceof Tuple)
				return (Tuple) l_tuple;
		}
		return null;
	}

	public void setManager(BusinessDocumentManager p_manager)
	{
		manager = p_manager;
	}

	public BusinessDocumentManager getManager()
	{
		return manager;
	}

	/**
	 * Returns a new element, with the same tag, that refers to this one. This element gets a
	 * link first if it has none.
	 */
	public BusinessElement createLinkedElement()
	{
		if (link == null)
		{
			link = new BusinessElementLink(nextLinkId(), null);
			link.setElement(this);
		}
		BusinessElementImpl l_reference = new BusinessElementImpl(tag);
		l_reference.setManager(manager);
		l_reference.setLink(link);
		l_reference.setAttribute(HREF_ATTRIBUTE, LINK_PREFIX + link.getIdentifier());
		return l_reference;
	}

	private static synchronized String nextLinkId()
	{
		return String.valueOf(++s_linkCounter);
	}

	public void setLink(BusinessElementLink p_link)
	{
		link = p_link;
	}

	public BusinessElementLink getLink()
	{
		return link;
	}

	public void removeFromLink()
	{
		if (link != null && link.getElement() == this)
			link.setElement(null);
		else
			removeAttribute(HREF_ATTRIBUTE);
		link = null;
	}

	public boolean isSynchronizable()
	{
		return synchronizable;
	}

	public void makeNonSynchronizable()
	{
		synchronizable = false;
	}

	/**
	 * Called when this element changes, as when it is removed; nothing reads a changed mark, so
	 * none is kept.
	 */
	public void setChanged()
	{
	}

	/**
	 * Sets the manager of this element and its descendants when one is given.
	 */
	public void resetAdministration(boolean p_changed, BusinessDocumentManager p_manager)
	{
		if (p_manager != null)
			manager = p_manager;
		for (Node l_node = getFirstChild(); l_node != null; l_node = l_node.getNextSibling())
		{
			if (l_node instanceof BusinessElementImpl)
				((BusinessElementImpl) l_node).resetAdministration(p_changed, p_manager);
		}
	}

	/**
	 * The clone has the class of this element when it can be made without arguments, and a plain
	 * business element otherwise. It has the same tag, attributes, manager, link and slot layout.
	 */
	public Node cloneNode(boolean p_deep)
	{
		BusinessElementImpl l_clone;
		try
		{
			l_clone = (BusinessElementImpl) getClass().newInstance();
		}
		catch (Exception e)
		{
			l_clone = new BusinessElementImpl();
		}
		l_clone.tag = tag;
		l_clone.manager = manager;
		l_clone.link = link;
		l_clone.synchronizable = synchronizable;
		l_clone.elementsByTagName = elementsByTagName;
		if (memberElements != null)
			l_clone.memberElements = new BusinessElementImpl[memberElements.length];
		if (vectorElements != null)
			l_clone.vectorElements = new Vector[vectorElements.length];
		copyAttributes(this, l_clone);
		if (p_deep)
		{
			for (Node l_node = getFirstChild(); l_node != null; l_node = l_node
					.getNextSibling())
				l_clone.adoptChild(l_node.cloneNode(true));
		}
		return l_clone;
	}

	private static void copyAttributes(Node p_from, ElementImpl p_to)
	{
		NamedNodeMap l_attributes = p_from.getAttributes();
		for (int i = 0; i < l_attributes.getLength(); i++)
		{
			Node l_attribute = l_attributes.item(i);
			p_to.setAttribute(l_attribute.getNodeName(), l_attribute.getNodeValue());
		}
	}

	/**
	 * Appends a child, into its slot when its tag has one.
	 */
	private Node adoptChild(Node p_child)
	{
		int[] l_slot = null;
		if (elementsByTagName != null && memberElements != null
				&& p_child instanceof BusinessElementImpl)
			l_slot = (int[]) elementsByTagName.get(p_child.getNodeName());
		if (l_slot == null || (l_slot[1] >= 0 && vectorElements == null))
			return appendChild(p_child);

		BusinessElementImpl l_element = (BusinessElementImpl) p_child;
		if (l_slot[1] >= 0)
		{
			if (vectorElements[l_slot[1]] == null)
				vectorElements[l_slot[1]] = new Vector();
			addMemberBusinessElement(memberElements, l_slot[0], l_element,
				vectorElements[l_slot[1]]);
		}
		else
			setMemberBusinessElement(memberElements, l_slot[0], l_element);
		return l_element;
	}

	/**
	 * Returns the first child whose slot comes after the given member slot, or null.
	 */
	private Node successorOf(int p_mem)
	{
		if (elementsByTagName == null)
			return null;
		for (Node l_node = getFirstChild(); l_node != null; l_node = l_node.getNextSibling())
		{
			int[] l_slot = (int[]) elementsByTagName.get(String.valueOf(l_node.getNodeName()));
			if (l_slot != null && l_slot[0] > p_mem)
				return l_node;
		}
		return null;
	}

	/**
	 * Inserts an element before the given child, or, when that is no child, at its member slot.
	 */
	private void insertChild(BusinessElementImpl p_element, Node p_before, int p_mem)
	{
		if (p_element.getParentNode() != null)
			p_element.getParentNode().removeChild(p_element);
		if (p_before == null || p_before.getParentNode() != this)
			p_before = successorOf(p_mem);
		if (p_before == null)
			appendChild(p_element);
		else
			insertBefore(p_element, p_before);
	}

	/**
	 * Returns the first child element with the given tag, null if none.
	 */
	BusinessElementImpl childElement(String p_tag)
	{
		for (Node l_node = getFirstChild(); l_node != null; l_node = l_node.getNextSibling())
		{
			if (l_node instanceof BusinessElementImpl && p_tag.equals(l_node.getNodeName()))
				return (BusinessElementImpl) l_node;
		}
		return null;
	}

	/**
	 * Sets the text of the child element with the given tag, adding the child when needed; null
	 * removes the child.
	 */
	void setChildText(String p_tag, String p_value)
	{
		BusinessElementImpl l_old = childElement(p_tag);
		BusinessElementImpl l_element = String2Element(p_tag, p_value, l_old);
		if (l_element == null)
			removeOwnChild(l_old);
		else if (l_old == null)
			appendChild(l_element);
	}

	private void removeOwnChild(Node p_child)
	{
		if (p_child != null && p_child.getParentNode() == this)
			removeChild(p_child);
	}

	/**
	 * Puts an element in a member slot, replacing the one there; null empties the slot.
	 */
	protected void setMemberBusinessElement(BusinessElementImpl[] p_members, int p_mem,
			BusinessElementImpl p_element)
	{
		BusinessElementImpl l_old = p_members[p_mem];
		if (l_old == p_element)
			return;
		if (p_element != null)
			insertChild(p_element, l_old, p_mem);
		removeOwnChild(l_old);
		p_members[p_mem] = p_element;
	}

	/**
	 * Replaces the element at index p_at of a vector member, p_old; null removes it.
	 */
	protected void setMemberBusinessElementAt(BusinessElementImpl[] p_members, int p_mem,
			BusinessElementImpl p_element, Vector p_vector, int p_at, BusinessElementImpl p_old)
	{
		if (p_element == null)
		{
			removeMemberBusinessElementAt(p_members, p_mem, p_vector, p_at);
			return;
		}
		if (p_element != p_old)
		{
			insertChild(p_element, p_old, p_mem);
			removeOwnChild(p_old);
		}
		p_vector.setElementAt(p_element, p_at);
		p_members[p_mem] = (BusinessElementImpl) p_vector.elementAt(0);
	}

	/**
	 * Adds an element at the end of a vector member; null adds nothing.
	 */
	protected void addMemberBusinessElement(BusinessElementImpl[] p_members, int p_mem,
			BusinessElementImpl p_element, Vector p_vector)
	{
		if (p_element == null)
			return;
		insertChild(p_element, null, p_mem);
		p_vector.addElement(p_element);
		p_members[p_mem] = (BusinessElementImpl) p_vector.elementAt(0);
	}

	/**
	 * Inserts an element at index p_at of a vector member; null inserts nothing.
	 */
	protected void insertMemberBusinessElementAt(BusinessElementImpl[] p_members, int p_mem,
			BusinessElementImpl p_element, Vector p_vector, int p_at)
	{
		if (p_element == null)
			return;
		insertChild(p_element, p_at < p_vector.size() ? (Node) p_vector.elementAt(p_at) : null,
			p_mem);
		p_vector.insertElementAt(p_element, p_at);
		p_members[p_mem] = (BusinessElementImpl) p_vector.elementAt(0);
	}

	protected void removeMemberBusinessElementAt(BusinessElementImpl[] p_members, int p_mem,
			Vector p_vector, int p_at)
	{
		BusinessElementImpl l_old = (BusinessElementImpl) p_vector.elementAt(p_at);
		p_vector.removeElementAt(p_at);
		removeOwnChild(l_old);
		p_members[p_mem] = p_vector.isEmpty() ? null : (BusinessElementImpl) p_vector
				.elementAt(0);
	}

	/**
	 * @return false when the element is not in the vector.
	 */
	protected boolean removeMemberBusinessElement(BusinessElementImpl[] p_members, int p_mem,
			BusinessElementImpl p_element, Vector p_vector)
	{
		int l_at = p_vector.indexOf(p_element);
		if (l_at < 0)
			return false;
		removeMemberBusinessElementAt(p_members, p_mem, p_vector, l_at);
		return true;
	}

	protected void removeAllMemberBusinessElement(BusinessElementImpl[] p_members, int p_mem,
			Vector p_vector)
	{
		if (p_vector != null)
		{
			Enumeration l_enum = p_vector.elements();
			while (l_enum.hasMoreElements())
				removeOwnChild((Node) l_enum.nextElement());
			p_vector.removeAllElements();
		}
		else
			removeOwnChild(p_members[p_mem]);
		p_members[p_mem] = null;
	}

	/**
	 * Returns an element with the given tag holding the value as its text: p_old with its text
	 * replaced, or a new element when p_old is null. A null value gives null.
	 */
	protected BusinessElementImpl String2Element(String p_tag, String p_value,
			BusinessElementImpl p_old)
	{
		if (p_value == null)
			return null;
		BusinessElementImpl l_element = p_old;
		if (l_element == null)
		{
			l_element = new BusinessElementImpl(p_tag);
			l_element.setManager(manager);
		}
		Node l_node = l_element.getFirstChild();
		while (l_node != null)
		{
			Node l_next = l_node.getNextSibling();
			if (l_node.getNodeType() == Node.TEXT_NODE)
				l_element.removeChild(l_node);
			l_node = l_next;
		}
		l_element.appendChild(new BusinessDataElementImpl(p_value));
		return l_element;
	}

	/**
	 * Returns the text of an element, null for no element.
	 */
	protected String element2String(BusinessElementImpl p_element)
	{
		if (p_element == null)
			return null;
		StringBuffer l_text = new StringBuffer();
		for (Node l_node = p_element.getFirstChild(); l_node != null; l_node = l_node
				.getNextSibling())
		{
			if (l_node.getNodeType() == Node.TEXT_NODE)
				l_text.append(((CharacterData) l_node).getData());
		}
		return l_text.toString();
	}

	/**
	 * Returns the value of an attribute, null when it is absent.
	 */
	protected String attribute2String(String p_name)
	{
		Attr l_attribute = getAttributeNode(p_name);
		return l_attribute == null ? null : l_attribute.getValue();
	}

	/**
	 * Sets an attribute; null removes it.
	 */
	protected void String2Attribute(String p_name, String p_value)
	{
		if (p_value == null)
			removeAttribute(p_name);
		else
			setAttribute(p_name, p_value);
	}
}
