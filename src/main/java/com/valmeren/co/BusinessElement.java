package com.valmeren.co;

import com.garrarix.b3.dom.Element;
import com.valmeren.bdf.BusinessDocumentManager;

import java.util.Vector;

public interface BusinessElement extends Element {

	public static final String LOGIC_ATTRIBUTE = "logic";

	public static final char LINK_PREFIX = '#';

	/**
	 * Initializes BusinessElement with another <code>BusinessElement</code>.
	 *
	 * If <code>logic</code> attribute is of another
	 * BusinessElement is <code>ALL</code>, <code>ALL_FLAT</code>,
	 * <code>SYNC</code>, or <code>SYNC_DELETE</code>, then initializes the
	 * current element with all attributes and contents of a given
	 * BusinessElement.
	 *
	 * @param element
	 *            BusinessElement to initialize with
	 */
	public void initialize(BusinessElement element);

	public void setLogic(String logic);

	public String getLogic();

	/**
	 * Returns BusinessElement Identifier for this Element. If the Element was created to describe a BusinessObject and
	 * is a part of its hierarchy it must be able to uniquely identify the actual BusinessObject. Usually it will be one
	 * of the BusinessElement attributes.
	 * 
	 * @return String with the identifier for this BusinessElement.
	 */
	public String id();

	/**
	 * Creates insertion Tuples for all descendants of this <code>BusinessElement</code>.
	 *
	 * In our lookup terminology:<br>
	 * Class name = <code>type()</code><br>
	 * Column name = <code>id()</code><br>
	 * Column value = value of the given property
	 *
	 * @param tuples
	 *            Vector containing Tuples
	 * @param bdf
	 *            BusinessDocumentFactory instance for the current
	 *            BusinessDocument
	 */
	public void createInsertionTuples(Vector tuples, BusDocFactory bdf);

	public BusinessElement traverse();

	public String type();

	public BusinessElement createBusinessElement(String tagName);

	public Tuple getTuple();

	public void setManager(BusinessDocumentManager manager);

	public BusinessDocumentManager getManager();

	/**
	 * Creates deletion Tuples for all descendants of this
	 * <code>BusinessElement</code>.
	 *
	 * In our lookup terminology:<br>
	 * Class name = <code>type()</code><br>
	 * Column name = <code>id()</code><br>
	 * Column value = value of the given property
	 *
	 * @param tuples
	 *            Vector containing Tuples
	 * @param bdf
	 *            BusinessDocumentFactory instance for the current
	 *            BusinessDocument
	 */
	public void createDeletionTuples(Vector tuples, BusDocFactory bdf);

	public BusinessElement createLinkedElement();

	public void setLink(BusinessElementLink link);

	public BusinessElementLink getLink();

	public void removeFromLink();

	/**
	 * expresses a flag if the element should be send to the business object
	 * 
	 * @return true if the element should be send inside of a busness doc.
	 */
	public boolean isSynchronizable();

	public void makeNonSynchronizable();

}
