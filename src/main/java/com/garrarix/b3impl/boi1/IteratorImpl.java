package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.Iterator;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Query;
import com.valmeren.exception.BusException;

import java.util.NoSuchElementException;

/**
 * The business objects of a query, over the buffered iterator of the document manager. Only the
 * business objects of the given class are handed out.
 */
public class IteratorImpl implements Iterator
{
	private com.valmeren.bdf.Iterator m_impl = null;

	public IteratorImpl(Query query, BusinessDocumentManager bdm, Class businessObjectClass)
	{
		m_impl = new com.valmeren.bdf.Iterator(query, bdm, businessObjectClass, null);
	}

	/**
	 * Only for subclasses that reach getIteratorImpl.
	 */
	protected IteratorImpl()
	{
	}

	/**
	 * The underlying iterator, e.g. for the metadata the backend sent with the first buffer.
	 */
	protected static com.valmeren.bdf.Iterator getIteratorImpl(IteratorImpl iterator)
	{
		return iterator.m_impl;
	}

	public boolean hasMoreElements() throws BoiException
	{
		try
		{
			return m_impl.hasMoreElements();
		}
		catch (BusException e)
		{
			throw Toolkit.getInstance().createBoiException(e);
		}
	}

	public Object nextElement() throws BoiException
	{
		if (!hasMoreElements())
			throw new NoSuchElementException("No more elements");
		return Toolkit.getInstance().elementToBo((BusinessElement)m_impl.nextElement());
	}

	/**
	 * Only a hint for the size of the buffers fetched from now on, not a hard limit.
	 */
	public void setFetchSize(int n)
	{
		m_impl.hintNextBufferSize(n);
	}
}
