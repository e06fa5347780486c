package com.valmeren.co;

/**
 * Lets a query be answered in buffers. The client asks for a buffer size; the backend answers the
 * position at which the next buffer starts, or marks the end of the data.
 */
public interface Cursor extends BusinessElement {

	public static final String CURSOR_TAG = "cursor";

	/**
	 * @return the number of tuples asked for, 0 for all.
	 */
	public int getBufferSize();

	public void setBufferSize(int size);

	/**
	 * @return the position of the next buffer, null for the start.
	 */
	public String getPosition();

	public void setPosition(String position);

	public boolean isEndOfData();

}
