package com.garrarix.b3impl.boi1;

import com.garrarix.b3impl.connection.BusTimeOutException;
import com.valmeren.bdf.Iterator;
import com.valmeren.co.Query;
import com.valmeren.exception.BusException;

public class AFC_Iterator {

	

	/**
	 * Throws ClassCastException if the underlying iterator yields an element that is not an
	 * AFC_BusinessObjectImpl.
	 */
	public AFC_BusinessObjectImpl nextElement() throws BusException {

		// check for the type of BussineesElement and the cast.

		AFC_BusinessObjectImpl obj = (AFC_BusinessObjectImpl) m_impl
				.nextElement();

		

		return obj;

	}
	private Iterator m_impl = null;

	

	private static Class businessObjectImplClass = null;

	public AFC_Iterator(Query q, AFC_BusinessObjectManagerImpl m, String transactionId) {

		super();

		// Resolved once and cached for all iterators. Concurrent first constructions may each
		// resolve it, but they get the same Class.
		if (businessObjectImplClass == null) {
                    businessObjectImplClass = classForName("com.garrarix.b3impl.boi1.AFC_BusinessObjectImpl");
		}

		m_impl = new Iterator(q, m, businessObjectImplClass,transactionId); 

		

	}

	public boolean hasMoreElements() throws BusTimeOutException, BusException {

		return m_impl.hasMoreElements();

	}

		/*
		 * Helper function to throw NoClassDefFoundError without declaring it
		 * explicitly to the users of classes related to the class retrieved by
		 * the given class name.
		 */

	private static Class classForName(final String className) {

		try {

			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			throw new NoClassDefFoundError(e.getMessage());

		}

	}


	/**
	 * Only a hint for the size of the next buffer fetched, not a hard limit.
	 */
	public void setFetchSize(int n) {

		m_impl.hintNextBufferSize(n);

	}

	

}
