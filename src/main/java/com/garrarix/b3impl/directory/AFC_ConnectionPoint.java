package com.garrarix.b3impl.directory;

import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;

/** A ConnectionPoint represents a URI (Uniform Resource Identifier)
 *  at which a Bus Component is accessible.
 *  A URI is a syntactical convention for specifying the location of a resource.
 *  As an example: the ConnectionPoints of a Bus Component specify
 *  how and where the Bus Component is "filed".
 * The location of the Bus Component does not have to be fixed;
 * a Bus Component could for example have several ConnectionPoints
 * and register itself with an implementation of the Directory Interface.
 */
public class AFC_ConnectionPoint {
	private ConnectionPoint m_impl;

	/**
	 * Calling getURI here makes construction throw MalformedURIException for an unparsable URI. A
	 * wrapper therefore exists only for a connection point whose URI parsed at least once.
	 */
	AFC_ConnectionPoint(ConnectionPoint p_impl) throws IllegalArgumentException, MalformedURIException {
		if (p_impl == null)
			throw new IllegalArgumentException("p_impl must be non-null");
		m_impl = p_impl;
		
		// Check that this is a valid URI.
		m_impl.getURI();
	}

	ConnectionPoint getImpl() {
		return m_impl;
	}

	/** Returns whether this is the preferred connection
	 */
	public boolean isPreferredConnection() {
		// Defaults to false when the attribute is not specified.
		boolean entry = false;
		try {
			entry = m_impl.isPreferredConnection();
		} catch (AttributeNotSpecifiedException e) {
		}
		return entry;
	}

	/**
	 * Get the URI
	 */
	public AFC_URI getURI() {
		// Returns null if the URI fails to parse.
		AFC_URI entry = null;
		try {
			URI impl = m_impl.getURI();
			entry = new AFC_URI(impl);
		} catch (MalformedURIException e) {
		}
		return entry;
	}

	/** Get the Policy
	 */
	public String getPolicy() {
		// Never returns null: a missing or null policy both become "".
		String entry = "";
		try {
			entry = m_impl.getPolicy();
			if (entry == null)
				entry = "";
		} catch (AttributeNotSpecifiedException e) {
		}
		return entry;
	}
}
