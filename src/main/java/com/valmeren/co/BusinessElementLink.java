package com.valmeren.co;

import com.valmeren.services.guid.Guid;

/**
 * Joins the business element that carries an identifier (in a tuple with that <code>id</code>)
 * and the elements that refer to it (with <code>href="#id"</code>). Two links are equal when they
 * have the same identifier and come from the same document (correlation id).
 */
public class BusinessElementLink {

	private String identifier;

	private Guid correlationId;

	private BusinessElement element;

	public BusinessElementLink(String p_identifier, Guid p_correlationId) {
		identifier = p_identifier;
		correlationId = p_correlationId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String p_identifier) {
		identifier = p_identifier;
	}

	/**
	 * @return the element referred to, null while it is unknown.
	 */
	public BusinessElement getElement() {
		return element;
	}

	public void setElement(BusinessElement p_element) {
		element = p_element;
	}

	public boolean equals(Object p_other) {
		if (!(p_other instanceof BusinessElementLink)) {
			return false;
		}
		BusinessElementLink other = (BusinessElementLink) p_other;
		if (identifier == null ? other.identifier != null : !identifier.equals(other.identifier)) {
			return false;
		}
		return correlationId == null ? other.correlationId == null : correlationId.equals(other.correlationId);
	}

	public int hashCode() {
		return identifier == null ? 0 : identifier.hashCode();
	}

}
