package com.garrarix.b3.boi1;

/**
 * Enumerates the business objects that a query returns. The backend delivers them in buffers;
 * the next buffer is fetched while the current one is handed out.
 */
public interface Iterator {

    /**
     * Waits for the next buffer when the current one is used up.
     */
    public boolean hasMoreElements() throws BoiException;

    /**
     * Returns the next business object.
     *
     * @throws java.util.NoSuchElementException when there is none left
     */
    public Object nextElement() throws BoiException;

    /**
     * Sets the number of business objects asked for in the buffers fetched from now on; only a
     * hint to the backend.
     */
    public void setFetchSize(int size);
}
