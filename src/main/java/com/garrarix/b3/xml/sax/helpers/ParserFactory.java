package com.garrarix.b3.xml.sax.helpers;

import com.garrarix.b3.xml.sax.Parser;

/**
 * Creates a Parser from its class name. The class needs a public no-argument constructor.
 */
public class ParserFactory
{

  private ParserFactory()
  {
  }

  /**
   * Uses the class named by the system property "org.xml.sax.parser", which BusProperties sets.
   * Without that property this throws NullPointerException.
   */
  public static Parser makeParser()
      throws ClassNotFoundException,
      IllegalAccessException,
      InstantiationException,
      NullPointerException,
      ClassCastException
  {
    String className = System.getProperty("org.xml.sax.parser");
    if (className == null) {
      throw new NullPointerException("No value for org.xml.sax.parser property");
    }
    return (Parser) Class.forName(className).newInstance();
  }
}
