package com.garrarix.b3impl.directory;

import com.valmeren.services.directory.URI;

/**
 * The URI represents a Uniform Resource Identifier.
 * A URI is a syntactical convention for specifying the location of a resource.
 * 
 * An example of URI syntax is:
 * 
 * <pre>
 * FTP://127.0.0.1/test.txt
 * </pre>
 * 
 * which specifies that file "test.txt" can be downloaded with the FTP protocol
 * from local host.
 *  
 */
public class AFC_URI {

	//The reference to the internal URI class
	private URI m_impl;

	/**
	 * Get the String representation of the URI.
	 */
	public String toString() {
		// Delegates, so the text is the wrapped URI's string form rather than this wrapper's
		// identity.
		return m_impl.toString();
	}

	/**
	 * Package-private and created by AFC_ConnectionPoint.getURI. Null is rejected, so every getter
	 * delegates without a null check.
	 */
	AFC_URI(URI p_impl) throws IllegalArgumentException {
		if (p_impl == null)
		throw new IllegalArgumentException("p_impl must be non-null");
			m_impl = p_impl;
	}

	/**
	 * Get the Remainder
	 */
	public String getRemainder() {
		return m_impl.getRemainder();
	}

	/**
	 * Get the Host
	 */
	public String getHost() {
		return m_impl.getHost();
	}

	/**
	 * Get the Path
	 */
	public String getPath() {
		return m_impl.getPath();
	}

	/**
	 * Get the Protocol
	 */
	public String getProtocol() {
		return m_impl.getProtocol();
	}

	/**
	 * Get the Port
	 */
	public int getPort() {
		return m_impl.getPort();
	}
}
