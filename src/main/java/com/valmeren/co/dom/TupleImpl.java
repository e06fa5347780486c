/*
 * Represents a "tuple" row that holds its versions and messages as wrapper children. "old" holds
 * the original business element, "new" the current one, and "error" and "warning" wrappers collect
 * SynchronizationErrors. Each wrapper is found by scanning direct children for its tag and is
 * created on first need. The errors are tracked twice, in the DOM and in two Vectors that
 * getErrors and getWarnings enumerate, so add and remove must go through this class to keep both
 * in step.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.BusinessElementLink;
import com.valmeren.co.SynchronizationError;
import com.valmeren.co.Tuple;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An implementation of a {@link Tuple}.
 */
public class TupleImpl extends BusinessElementImpl implements Tuple
{
	/**
	 * Parallel to the error and warning wrappers; enumerations read these, not the DOM.
	 */
	private Vector m_errors = new Vector();
	private Vector m_warnings = new Vector();

	private BusinessElementLink link;

	public void reset()
	{
		this.resetAdministration(false, this.getManager());
	}

	public BusinessElement getBusinessElement()
	{
		// Prefers the current version and falls back to the original; null when neither is set.
		BusinessElement newData = this.getCurrent();
		if (newData == null)
			newData = this.getOriginal();
		return newData;
	}

	/**
	 * Constructor.
	 */
	public TupleImpl()
	{
		super("tuple");
	}

	/**
	 * @see com.valmeren.co.Tuple#removeError(com.valmeren.co.SynchronizationError)
	 */
	public void removeError(SynchronizationError p_error)
	{
		// isError selects the vector, matching the choice made in addError.
		if (p_error.isError())
			m_errors.removeElement(p_error);
		else
			m_warnings.removeElement(p_error);

		Node l_node = p_error.getParentNode();
		if (l_node != null)
		{
			l_node.removeChild(p_error);

			// An emptied wrapper is removed from the tuple, and addError recreates it on its next
			// use.
			if (!l_node.hasChildNodes())
				l_node.getParentNode().removeChild(l_node);
		}
	}

	/**
	 * Finds the first child business element with the given tag name.
	 */
	private BusinessElement findFirstNode(String p_nodeName)
	{
		for (Node l_node = getFirstChild(); l_node != null; l_node = l_node
				.getNextSibling())
		{
			// Scans only direct children and returns the first match.
			if (l_node instanceof BusinessElement
					&& ((BusinessElement) l_node).getTagName().equals(
						p_nodeName))
				return (BusinessElement) l_node;
		}
		return null;
	}

	/**
	 * @see com.valmeren.co.Tuple#getNextTuple()
	 */
	public Tuple getNextTuple()
	{
		Node l_node = getNextSibling();
		// Skips non-Tuple siblings; null after the last tuple.
		while (l_node != null && !(l_node instanceof Tuple))
			l_node = l_node.getNextSibling();
		return (Tuple) l_node;
	}

	private BusinessElement findFirstBusinessElement(Node p_node)
	{
		for (Node l_node = p_node.getFirstChild(); l_node != null; l_node = l_node
				.getNextSibling())
		{
			// Returns the first BusinessElement child, or null when there is none.
			if (l_node instanceof BusinessElement)
				return (BusinessElement) l_node;
		}
		return null;
	}

	/**
	 * @see com.valmeren.co.Tuple#setOriginal(com.valmeren.co.BusinessElement)
	 */
	public void setOriginal(BusinessElement p_elem)
	{
		Node oldNode = findFirstNode("old");
		// Creates the "old" wrapper on first use. The previous element is removed so the wrapper
		// holds at most one, and passing null empties it but keeps the wrapper.
		if (oldNode == null)
			oldNode = (BusinessElement) super.appendChild(new BusinessElementImpl(
				"old"));
		BusinessElement oldBusinessElement = findFirstBusinessElement(oldNode);
		if (oldBusinessElement != null)
			oldNode.removeChild(oldBusinessElement);
		if (p_elem != null)
			oldNode.appendChild(p_elem);
	}

	/**
	 * @see com.valmeren.co.Tuple#getOriginal()
	 */
	public BusinessElement getOriginal()
	{
		BusinessElement oldNode = findFirstNode("old");
		if (oldNode == null)
			return null;
		BusinessElement oldBusinessElement = findFirstBusinessElement(oldNode);
		return oldBusinessElement;
	}

	/**
	 * @see com.valmeren.co.Tuple#addError(com.valmeren.co.SynchronizationError)
	 */
	public void addError(SynchronizationError p_error)
	{
		String severity;

		// isError decides both the vector and the wrapper tag, "error" or "warning".
		if (p_error.isError())
		{
			m_errors.addElement(p_error);
			severity = "error";
		}
		else
		{
			m_warnings.addElement(p_error);
			severity = "warning";
		}

		// The wrapper is appended at the end of the tuple the first time it is needed.
		Node l_node = findFirstNode(severity);
		if (l_node == null)
		{
			BusinessElementImpl l_node1 = new BusinessElementImpl(severity);
			l_node = (BusinessElement) appendChild(l_node1);
		}

		l_node.appendChild(p_error);
	}

	/**
	 * @see com.valmeren.co.Tuple#removeAllErrors()
	 */
	public void removeAllErrors()
	{
		// Clears only errors; warnings in the DOM and in m_warnings remain.
		BusinessElement l_node = findFirstNode("error");
		if (l_node != null)
			removeChild(l_node);
		m_errors.removeAllElements();
	}

	/**
	 * @see com.valmeren.co.Tuple#getErrors()
	 */
	public Enumeration getErrors()
	{
		return m_errors.elements();
	}

	/**
	 * @see com.valmeren.co.Tuple#setCurrent(com.valmeren.co.BusinessElement)
	 */
	public void setCurrent(BusinessElement p_elem)
	{
		BusinessElement l_currentNode = findFirstNode("new");
		// Same scheme as setOriginal, using the "new" wrapper.
		if (l_currentNode == null)
			l_currentNode = (BusinessElement) appendChild(new BusinessElementImpl(
				"new"));
		BusinessElement l_businessElement = findFirstBusinessElement(l_currentNode);
		if (l_businessElement != null)
			l_currentNode.removeChild(l_businessElement);
		if (p_elem != null)
			l_currentNode.appendChild(p_elem);
	}

	/**
	 * @see com.valmeren.co.Tuple#getCurrent()
	 */
	public BusinessElement getCurrent()
	{
		BusinessElement l_newNode = findFirstNode("new");
		// Null when no "new" wrapper exists or it is empty.
		if (l_newNode == null)
			return null;
		BusinessElement l_businessElement = findFirstBusinessElement(l_newNode);
		return l_businessElement;
	}

	public BusinessElementLink getLink()
	{
		return link;
	}

	public void setLink(BusinessElementLink p_link)
	{
		this.link = p_link;
		// The link field is set before getIdentifier is called, so a null link is stored and then
		// throws.
		setAttribute("id", p_link.getIdentifier());
	}

	/**
	 * @see com.valmeren.co.Tuple#getWarnings()
	 */
	public Enumeration getWarnings()
	{
		return m_warnings.elements();
	}
}
