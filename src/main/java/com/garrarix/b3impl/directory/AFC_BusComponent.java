/*
 * Wraps a directory BusComponent so callers can read its attributes without handling directory
 * exceptions: each getter returns a fallback instead (-1, an empty string or null) when the
 * attribute is missing. The constructor insists the company number is present, and the
 * package-private getImpl hands the wrapped object back to the directory toolkit for storing.
 */
package com.garrarix.b3impl.directory;

import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;

public class AFC_BusComponent {	
	
	private BusComponent m_impl;

	// Methods to access the attributes of this object

	public String getId() {
		return m_impl.getIdentifier();
	}

	/**
	 * Returns -1 when the entry has no company number, the same value createBusComponent stores
	 * for out-of-range numbers.
	 */
	public int getCompanyNumber() {
		int entry = -1;
		try {
			entry = m_impl.getCompanyNumber();
		} catch (AttributeNotSpecifiedException e) {
		}
		return entry;
	}

	/**
	 * Keeps only the part before the first ";", e.g. "uid=abc;extra" gives "uid=abc"; a leading
	 * ";" (index 0) or no ";" keeps the whole ID, and any exception, including a null owner ID,
	 * yields "".
	 */
	public String getOwner() {
		String entry = "";
		try {
			String totalentry = m_impl.getOwnerID();
			int index = totalentry.indexOf(";");
			if (index > 0)
				entry = totalentry.substring(0,index);
			else
				entry = totalentry;

		} catch (Exception e) {
		}
		return entry;
	}

	public String getDescription() {
		String entry = "";
		try {
			entry = m_impl.getDescription();
		} catch (AttributeNotSpecifiedException e) {
		}
		return entry;
	}

	public AFC_Activation getActivation() {
		AFC_Activation entry = null;
		try {
			Activation impl = m_impl.getActivation();
			entry = new AFC_Activation(impl);
		}
		catch (AttributeNotSpecifiedException e) 
		{}
		return entry;
	}

	/**
	 * A missing company number makes this constructor throw AttributeNotSpecifiedException.
	 */
	AFC_BusComponent(BusComponent p_impl)
		throws IllegalArgumentException, AttributeNotSpecifiedException {
		if (p_impl == null)
			throw new IllegalArgumentException("p_impl must be non-null");
		m_impl = p_impl;

		// Check for required attributes:
		m_impl.getCompanyNumber();
	}

	/**
	 * Returns null when the preferred connection's URI is malformed.
	 */
	public AFC_ConnectionPoint getPreferredConnection() {
			AFC_ConnectionPoint cp = null;
			try {
				ConnectionPoint impl = m_impl.getPreferredConnection();
				cp = new AFC_ConnectionPoint(impl);
			} catch (MalformedURIException e) {
			}
			return cp;
	}

	/**
	 * Returns the Owner ID from the directory service.
	 * See {@link BusComponent#getOwnerID}
	 */
	public String getTotalOwner() {
		String entry = "";
		try {
			entry = m_impl.getOwnerID();
		} catch (Exception e) {
		}
		return entry;
	}

	BusComponent getImpl() {
		return m_impl;
	}
}
