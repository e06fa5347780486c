/*
 * Holds display names for the product family and for each connector, plus the fully qualified
 * names of the component-info classes that report each connector's version.
 * Version.getTypeAndVersion compares a caller's name, ignoring case, with CONNECTORNAME,
 * DOTNET_SERVER_CONNECTORNAME and COM_SERVER_CONNECTORNAME, then passes the matching
 * VERSION_CLASS_ constant to reflection.
 */
package com.valmeren.version;

public interface IProductNameConstants {
	public static final String COMPANYNAME               = "SSA Global";
	public static final String FAMILYNAME                = "SSA OpenWorldX";
	public static final String FAMILYABBREV              = "Baan OW";
	
	public static final String XMLCONNECTORNAME          = "Connector for XML";
    public static final String STUDIONAME                = "Studio";
	public static final String CONNECTORNAME             = "Connector for Java";
	public static final String DOTNET_SERVER_CONNECTORNAME= "Connector for .Net";
	public static final String COM_SERVER_CONNECTORNAME  = "Connector for COM";
	public static final String OLEDB_SERVER_CONNECTORNAME= "Connector for OLE DB";
	public static final String JDBC_CONNECTORNAME        = "Connector for JDBC";
	public static final String SOAP_CONNECTORNAME        = "Connector for SOAP";
	public static final String WSDL_GENERATORNAME        = "WSDL Generator";
	
	/**
	 * Each string must name a loadable class with a no-argument constructor that implements
	 * IInstallationComponentInfo; otherwise Version reports only 'Version Unknown' for that
	 * connector.
	 */
	public static final String VERSION_CLASS_JAVA_CONN   = "com.garrarix.b3impl.about.AdapterComponentInfo";
	public static final String VERSION_CLASS_STUDIO      = "com.garrarix.b3impl.studio.about.StudioComponentInfo";
	public static final String VERSION_CLASS_XML_CONN    = "com.garrarix.owimpl.xmlconnector.about.XmlConnectorComponentInfo";
	public static final String VERSION_CLASS_DOTNET_CONN = "com.garrarix.owimpl.b3.dotnet.DotNetServerComponentInfo";
	public static final String VERSION_CLASS_COM_CONN    = "com.garrarix.owimpl.b3.COM.COMServerComponentInfo";
	public static final String VERSION_CLASS_OLEDB_CONN  = "com.garrarix.owimpl.b3.oledb.OLEDBServerComponentInfo";
	public static final String VERSION_CLASS_JDBC_CONN   = "com.garrarix.jdbc.JDBCConnectorComponentInfo";
	
	public static final String ERPRUNTIMECOMPONENTS      = "Baan OpenWorld ERP Runtime Components";
}
