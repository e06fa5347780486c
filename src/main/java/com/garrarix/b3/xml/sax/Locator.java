/*
 * Declares queries for the current document's identifiers and its line and column position.
 */
package com.garrarix.b3.xml.sax;

public abstract interface Locator
{

  public abstract String getSystemId();

  public abstract int getLineNumber();

  public abstract String getPublicId();

  public abstract int getColumnNumber();
}
