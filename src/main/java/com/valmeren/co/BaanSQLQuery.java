package com.valmeren.co;

/**
 * A query in BaanSQL: the query text with <code>$name</code> parameters, parameter sets, an optional
 * layout of the result, a cursor for fetching it in buffers and an optional request for metadata.
 */
public interface BaanSQLQuery extends Query {

	public static final String LANGUAGE = "BaanSQL";

	public void setQueryText(String text);

	public String getQueryText();

	public void addParameter(String name, String value, String dataType, String description);

	/**
	 * Moves the current parameter set into the parameter list, so that the next addParameter
	 * starts a new set.
	 */
	public void addParameterSetToList();

	public BusinessElement getParameters();

	public String getParameter(String paramName);

	public void enableMetaData(boolean active);

	public Layout createLayout();

	public Cursor createCursor();

	public Cursor getCursor();

	public void appendConstructor(BaanSQLQuery sql);

}
