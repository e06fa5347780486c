/*
 * Declares read access to an element's attributes, looked up by index or by name, returning each
 * attribute's name, type and value.
 */
package com.garrarix.b3.xml.sax;

public abstract interface AttributeList
{

  public abstract String getValue(int i);

  public abstract String getValue(String name);

  public abstract String getName(int i);

  public abstract String getType(int i);

  public abstract String getType(String name);

  public abstract int getLength();
}
