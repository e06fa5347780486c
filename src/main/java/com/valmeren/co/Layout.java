package com.valmeren.co;

/**
 * Describes how the result of a query is built: one layout per business element tag, nested as
 * the elements are, each an aggregation or an association.
 */
public interface Layout extends BusinessElement {

	public void setReference(boolean reference);

	public boolean getReference();

	public Layout createLayout(String tag);

	public Layout appendLayout(Layout layout);

	public Layout getParentLayout();

	public void setConstructor(String id);

	public String getConstructor();

	public void setAlias(boolean alias);

	public boolean getAlias();

}
