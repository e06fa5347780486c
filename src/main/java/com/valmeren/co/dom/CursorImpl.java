/*
 * Keeps a cursor's state as three string attributes on a cursor element, converting the buffer
 * size to and from an int and the end flag to and from the text true.
 */
package com.valmeren.co.dom;

import com.valmeren.co.Cursor;

/**
 * An implementation of a {@link Cursor}, held in the attributes <code>size</code>,
 * <code>position</code> and <code>end</code>.
 */
public class CursorImpl extends BusinessElementImpl implements Cursor
{
	private static final String SIZE_ATTRIB = "size";
	private static final String POSITION_ATTRIB = "position";
	private static final String END_ATTRIB = "end";

	/**
	 * Constructor.
	 */
	public CursorImpl()
	{
		super(CURSOR_TAG);
	}

	public int getBufferSize()
	{
		try
		{
			return Integer.parseInt(getAttribute(SIZE_ATTRIB));
		}
		catch (NumberFormatException e)
		{
			// A missing or non-numeric size attribute reads as 0, since parseInt throws
			// NumberFormatException for both.
			return 0;
		}
	}

	public void setBufferSize(int p_size)
	{
		setAttribute(SIZE_ATTRIB, String.valueOf(p_size));
	}

	public String getPosition()
	{
		return attribute2String(POSITION_ATTRIB);
	}

	public void setPosition(String p_position)
	{
		String2Attribute(POSITION_ATTRIB, p_position);
	}

	public boolean isEndOfData()
	{
		return "true".equals(getAttribute(END_ATTRIB));
	}

	public void setEndOfData(boolean p_end)
	{
		// Only true is written as text; false passes null, and isEndOfData reads anything other
		// than the exact text true as false.
		String2Attribute(END_ATTRIB, p_end ? "true" : null);
	}
}
