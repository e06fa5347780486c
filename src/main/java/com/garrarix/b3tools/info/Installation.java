/*
 * Reports what is installed by loading each class named in KNOWN_COMPONENTS through reflection,
 * creating it with its no-argument constructor and reading its version facts through
 * IInstallationComponentInfo. getBriefInfo makes one line per component. getAllInfo makes a full
 * block per component, then appends the local host names, all Java system properties and a fixed
 * list of bus properties. Classes absent from the class path are skipped, but a class that does
 * not implement the interface, or cannot be built, aborts the report with a RuntimeException. main
 * picks the report from the first character of its first argument.
 */
package com.garrarix.b3tools.info;

import com.garrarix.b3impl.about.IInstallationComponentInfo;
import com.garrarix.owimpl.b3.oledb.OLEDBServerComponentInfo;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.tools.info.B3Info;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This program lists the installation configuration of a B3 environment.
 * A call to this tool will exactly report the known facts that are kept
 * in the installed binaries.
 */
public class Installation
{
  /*****************************************************************************
  * Constants
  ****************************************************************************/

  private final static String[] KNOWN_COMPONENTS = new String[] {
    "com.garrarix.b3impl.about.AdapterComponentInfo",
    "com.garrarix.b3impl.studio.about.StudioComponentInfo",
    "com.garrarix.owimpl.xmlconnector.about.XmlConnectorComponentInfo",
    "com.garrarix.owimpl.b3.dotnet.DotNetServerComponentInfo",
    "com.garrarix.owimpl.b3.COM.COMServerComponentInfo",
    "com.garrarix.owimpl.b3.oledb.OLEDBServerComponentInfo",
    "com.garrarix.jdbc.JDBCConnectorComponentInfo"
  };


  /*****************************************************************************
  * Private constants
  ****************************************************************************/

  private static final String UNKNOWN_STRING = "Unknown";
  /**
   * Cache of the interface Class. It is filled through loadClass the first time
   * getComponentInfoObject needs the interface name for an error message, and is reused after
   * that.
   */
  private static Class iInstallationComponentInfoClass;


  /*****************************************************************************
  * Methods
  ****************************************************************************/

  /**
   * If the input string is null, replace it by a recognisable "Unknown"
   * string.  Generic utility method.
   */
  private static String filter(String i_inputString)
  {
    String result;

    // StringBuffer.append would print a null as the text "null"; mapping it to "Unknown" keeps
    // missing facts readable, so a null patch level shows as "Unknown".
    if (null == i_inputString)
    {
      result = UNKNOWN_STRING;
    }
    else
    {
      result = i_inputString;
    }

    return result;
  }


  /**
   * Retrieves the information for all the components that install JAR classes.
   */
  public static String getAllInfo()
  {
    StringBuffer result = new StringBuffer();

    int count = KNOWN_COMPONENTS.length;
    // A component whose class is not on the class path, or the OLE DB connector when it is not
    // installed, yields null and leaves no trace; each block that is present is followed by three
    // newlines.
    for (int i = 0; i < count; i++)
    {
      String info = getAllComponentInfo(KNOWN_COMPONENTS[i]);
      if (info != null)
      {
        result.append(info);
        result.append("\n\n\n");
      }
    }

    result.append("\n\nLocal host names:\n");
    // If the local host cannot be resolved, the exception is swallowed, this section keeps only
    // its heading and the rest of the report is still produced.
    try
    {
      InetAddress localHost = InetAddress.getLocalHost();
      String hostName = localHost.getHostName();
      String address = localHost.getHostAddress();
      result.append("LocalHost   : ").append(hostName).append(':').append(address).append('\n');
      // Resolves the textual address rather than the host name. For a literal IP address Java
      // returns a single entry built from it, and its getHostName may then do a reverse lookup, so
      // this line can show a different name from the LocalHost line.
      InetAddress[] aliases = InetAddress.getAllByName(address);
      count = aliases.length;
      for (int i = 0; i < count; i++)
      {
        InetAddress alias = aliases[i];
        String aliasHostName = alias.getHostName();
        String aliasAddress = alias.getHostAddress();
        result.append("LocalAlias  : ").append(aliasHostName).append(':').append(aliasAddress).append('\n');
      }
    }
    catch (UnknownHostException i_error)
    {
    }


    result.append("\n\nJava system properties:\n");
    Properties properties = System.getProperties();
    // propertyNames also yields keys held only in the defaults of the Properties object, and
    // getProperty resolves those too, so each listed name shows its effective value.
    for (Enumeration num = properties.propertyNames() ; num.hasMoreElements() ;)
    {
      String propertyName = (String)num.nextElement();
      String propertyValue = properties.getProperty(propertyName);
      result.append(propertyName).append('=').append(propertyValue).append('\n');
    }


    // Each key is looked up in BusProperties on its own; a key that is not set prints as name=null
    // because propertyString does not pass the value through filter.
    result.append("\n\nB3 properties:\n");
    propertyString(result, "bus.bdf.iterator.size");
    propertyString(result, "bus.bdf.manager.timeout");
    propertyString(result, "bus.default.backend");
    propertyString(result, "bus.component");
    propertyString(result, "bus.services.directory.Directory");
    propertyString(result, "bus.services.directory.ServerURL");
    propertyString(result, "bus.services.directory.Root");
    propertyString(result, "bus.log.file");
    propertyString(result, "bus.log.mask");
    propertyString(result, "bus.default.protocol");
    propertyString(result, "bus.connection.max.readers");
    propertyString(result, "org.xml.sax.parser");
    propertyString(result, "bus.num.xml.parse.threads");
    propertyString(result, "bus.services.guid.GuidFactory");


    return result.toString();
  }


  /**
   * Gets information about a component, returning it as a single line of
   * information.
   *
   * @param i_className the fully qualified package and class name of the information
   * object of the component.
   */
  private static String getBriefComponentInfo(String i_className)
  {
    // Null means the class is absent, and getBriefInfo drops this component from the list.
    IInstallationComponentInfo componentObject = getComponentInfoObject(i_className);
    if (componentObject == null)
    {
      return null;
    }
    
    // The OLE DB connector is recognised by its display name and then cast, so this relies on only
    // OLEDBServerComponentInfo reporting that name. A warning note replaces its version line, and
    // an uninstalled connector returns null so it is left out.
    if(componentObject.getComponentName().equals("Connector for OLE DB"))
    {
      OLEDBServerComponentInfo oleDBObject = (OLEDBServerComponentInfo)componentObject;
      if(oleDBObject.giveWarning())
      {
        return "\nNOTE:" + "Please execute the GUI Version tool (Adapter Support Information) to get the Version information of OLE DB Connector.";
      }  
      else if(!oleDBObject.isInstalled())
      {
        return null;
      }
    }
    

    // Builds name, space, version, dot, patch level: version "7.2" with patch "3" gives "Name
    // 7.2.3", and a null patch gives "Name 7.2.Unknown".
    StringBuffer result = new StringBuffer();
    result.append(componentObject.getComponentName());
    result.append(' ');
    result.append(filter(componentObject.getVersion()));
    result.append('.');
    result.append(filter(componentObject.getPatchLevel()));

    return result.toString();
  }


  /**
   * Entry point for this goodie.
   * The syntax is: java com.garrarix.b3tools.info.Installation [switches]
   * and then you get a printout of the current installed B3 configuration.
   * Valid switches are:  g - graphical output
   *                      h - printout this help text
   */
  public static void main(String[] i_args)
  {
    // Stays 0 when no argument is given, which falls to the default branch and prints the syntax.
    // Otherwise only the first character of the first argument counts, so "verbose" acts as 'v',
    // and an empty first argument makes charAt throw.
    char task = 0;

    if (i_args.length > 0)
    {
      String theSwitch = i_args[0];
      task = theSwitch.charAt(0);
    }

    switch (task)
    {
      // 'h' prints the same text as the default branch.
      case 'h' :
        System.out.println("Syntax: com.garrarix.b3tools.info.Installation  [g|h|l|v]");
        System.out.println("\t(no options) - Undefined");
        System.out.println("\t           g - start graphical user interface");
        System.out.println("\t               (only runs using jview on windows)");
        System.out.println("\t           h - print this help");
        System.out.println("\t           l - list installed components");
        System.out.println("\t           v - give verbose information");
        break;
      case 'l' :
        System.out.println(getBriefInfo());
        break;
      case 'v' :
        System.out.println(getAllInfo());
        break;
      case 'g' :
        // The graphical tool receives the full argument array, switch included.
        B3Info.main(i_args);
        break;
      default :
        System.out.println("Syntax: com.garrarix.b3tools.info.Installation  [g|h|l|v]");
        System.out.println("\t(no options) - Undefined");
        System.out.println("\t           g - start graphical user interface");
        System.out.println("\t               (only runs using jview on windows)");
        System.out.println("\t           h - print this help");
        System.out.println("\t           l - list installed components");
        System.out.println("\t           v - give verbose information");
        break;
    }
  }


  /**
   * Print a property string.
   */
  private static void propertyString(StringBuffer i_buffer, String i_name)
  {
    Properties properties = BusProperties.getProperties();
    // Properties.getProperty returns null for an absent key, which StringBuffer appends as the
    // text "null".
    i_buffer.append(i_name).append("=").append(properties.getProperty(i_name)).append("\n");
  }


  /**
   * Loads a class by name, turning a missing class into a NoClassDefFoundError.
   */
  private static Class loadClass(String i_name)
  {
    // Turns the checked ClassNotFoundException into an unchecked error, so the call can sit inside
    // the expression in getComponentInfoObject that fills iInstallationComponentInfoClass.
    try
    {
      return Class.forName(i_name);
    }
    catch (ClassNotFoundException i_error)
    {
      throw new NoClassDefFoundError(i_error.getMessage());
    }
  }

  /**
   * Get information about all known components, putting all this information
   * into a string return value.
   */
  private static String getBriefInfo()
  {
    // Returns one newline-terminated line per component that is present, or an empty string when
    // none is found.
    StringBuffer result = new StringBuffer();

    int count = KNOWN_COMPONENTS.length;
    for (int i = 0; i < count; i++)
    {
      String info = getBriefComponentInfo(KNOWN_COMPONENTS[i]);
      if (info != null)
      {
        result.append(info);
        result.append("\n");
      }
    }

    return result.toString();
  }

  /**
   * Gets information about a component, returning it in a
   * String representation.
   *
   * @param i_className the fully qualified package and class name of the information
   * object of the component.
   */
  private static String getAllComponentInfo(String i_className)
  {
    // Applies the same skip rules and OLE DB note as getBriefComponentInfo, so both reports list
    // the same components.
    IInstallationComponentInfo componentObject = getComponentInfoObject(i_className);
    if (componentObject == null)
    {
      return null;
    }
    
    if(componentObject.getComponentName().equals("Connector for OLE DB"))
    {
      OLEDBServerComponentInfo oleDBObject = (OLEDBServerComponentInfo)componentObject;
      if(oleDBObject.giveWarning())
      {
        return "\nNOTE:" + "Please execute the GUI Version tool (Adapter Support Information) to get the Version information of OLE DB Connector.";
      }  
      else if(!oleDBObject.isInstalled())
      {
        return null;
      }
    }
    

    // Each field sits on its own line after a blank line, with its label padded so the values line
    // up in one column.
    StringBuffer result = new StringBuffer();
    result.append(componentObject.getComponentName());
    result.append('\n');
    result.append('\n');
    result.append(componentObject.getCopyrightMessage());
    result.append('\n');
    result.append("\nVersion          : ").append(filter(componentObject.getVersion()));
    result.append("\nPatch level      : ").append(filter(componentObject.getPatchLevel()));
    result.append("\nBuild nr         : ").append(filter(componentObject.getBuildNumber()));
    result.append('\n');
    result.append("\nBuild GUID       : ").append(filter(componentObject.getBuildGuid()));
    result.append('\n');
    result.append("\nBuild date       : ").append(filter(componentObject.getBuildDateString()));
    result.append('\n');
    result.append("\nConfig spec      : ").append(filter(componentObject.getSourceControlConfiguration()));

    return result.toString();
  }


  /**
   * Loads the about class info object for the requested class, creating
   * the object by its default constructor.
   */
  private static IInstallationComponentInfo getComponentInfoObject(String i_className)
  {
    IInstallationComponentInfo returnValue = null;
    Class aboutClass = null;
    // A missing class is not an error here: null tells the callers to skip the component.
    try
    {
      aboutClass = Class.forName(i_className);
    }
    catch (ClassNotFoundException i_error)
    {
      return null;
    }

    try
    {
      // newInstance needs an accessible no-argument constructor. Its failures become the
      // RuntimeExceptions below, which abort the whole report through getAllInfo or getBriefInfo
      // and main.
      Object aboutObject = aboutClass.newInstance();
      if (aboutObject instanceof IInstallationComponentInfo)
      {
        returnValue = (IInstallationComponentInfo)aboutObject;
      }
      else
      {
        // A class that loads but does not implement the interface is a hard error, unlike a class
        // that is missing.
        throw new RuntimeException("Expected object of class "
            + (iInstallationComponentInfoClass != null? iInstallationComponentInfoClass: (iInstallationComponentInfoClass = loadClass("com.garrarix.b3impl.about.IInstallationComponentInfo"))).getName()
            + " instead of class " + aboutClass.getName());
      }
    }
    catch (InstantiationException i_error)
    {
      throw new RuntimeException("Cannot instantiate an object of class " + aboutClass.getName());
    }
    catch (IllegalAccessException i_error)
    {
      throw new RuntimeException("Cannot access class " + aboutClass.getName());
    }

    return returnValue;
  }


}
