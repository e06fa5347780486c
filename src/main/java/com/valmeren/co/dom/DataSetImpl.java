/*
 * Represents a "dataset" element (or another tag through the package constructor) whose children
 * are an optional request Constructor, a MetaData node and any number of Tuple rows. Getters find
 * the request and the first tuple by scanning children for the first node of that type. Metadata
 * is also kept in a field so it can be returned without a scan. Tuples after the first are reached
 * through TupleImpl.getNextTuple.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.Node;
import com.valmeren.co.Constructor;
import com.valmeren.co.DataSet;
import com.valmeren.co.MetaData;
import com.valmeren.co.Tuple;

/**
 * An implementation of {@link DataSet}.
 */
public class DataSetImpl extends CommunicationObjectImpl implements DataSet
{
	/**
	 * Mirrors the metadata child; getMetaData returns this field, not a child scan.
	 */
	private MetaData metaData = null;

	public void removeTuple(Tuple p_tuple)
	{
		try
		{
			// A DOMException, for instance when the tuple is not a child of this set, is
			// swallowed.
			this.removeChild(p_tuple);
		}
		catch (DOMException e)
		{
		}
	}

	DataSetImpl(
		String p_nodeName)
	{
		super(p_nodeName);
	}

	/**
	 * Constructor.
	 */
	public DataSetImpl()
	{
		super("dataset");
	}

	/**
	 * @see com.valmeren.co.DataSet#setRequest(com.valmeren.co.Constructor)
	 */
	public void setRequest(Constructor p_constructor)
	{
		// The old request is removed first so this method leaves at most one Constructor; the new
		// one is appended at the end of the child list.
		Constructor l_oldChild = getRequest();

		if (l_oldChild != null)
			removeChild(l_oldChild);

		appendChild(p_constructor);
	}

	/**
	 * @see com.valmeren.co.DataSet#getRequest()
	 */
	public Constructor getRequest()
	{
		Node l_node = getFirstChild();
		while (l_node != null && !(l_node instanceof Constructor))
			l_node = l_node.getNextSibling();
		// Null when no Constructor child exists.
		return (Constructor) l_node;
	}

	/**
	 * @see com.valmeren.co.DataSet#setMetaData(com.valmeren.co.MetaData)
	 */
	public void setMetaData(MetaData p_metaData)
	{
		// The old node is removed only while it is still attached here; if it was moved elsewhere,
		// it is left alone.
		if (metaData != null && metaData.getParentNode() == this)
			removeChild(metaData);

		metaData = p_metaData;
		appendChild(p_metaData);
	}

	/**
	 * @see com.valmeren.co.DataSet#getMetaData()
	 */
	public MetaData getMetaData()
	{
		return metaData;
	}

	/**
	 * @see com.valmeren.co.DataSet#getFirstTuple()
	 */
	public Tuple getFirstTuple()
	{
		Node l_node;

		l_node = getFirstChild();
		while (l_node != null && !(l_node instanceof Tuple))
			l_node = l_node.getNextSibling();

		// Null when the set holds no tuples.
		return (Tuple) l_node;
	}

	/**
	 * @see com.valmeren.co.DataSet#addTuple(com.valmeren.co.Tuple)
	 */
	public void addTuple(Tuple p_tuple)
	{
		super.appendChild(p_tuple);
	}

}
