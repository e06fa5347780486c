package com.valmeren.services.licensing;

import java.util.Date;

/**
 * Interface of a license. Instances of ILicense should be created
 * via LicenseFactory, for example:
 *
 * named user license:
 * ILicense l = LicenseFactory.createNamedUserLicense(productId, userName, hostName);
 * named user license:
 * ILicense l = LicenseFactory.createNamedUserLicense(productId);
 * concurrent user license:
 * ILicense l = LicenseFactory.createConcurrentUserLicense(productId);
 * server license:
 * ILicense l = LicenseFactory.createServerLicense(productId, connectorName);
 *
 */
public interface ILicense {
   /**
    * PRODUCT_ID_JAVA and PRODUCT_ID_JAMES share one value, as do PRODUCT_ID_BAAN and
    * PRODUCT_ID_ERP, so both names of a pair request the same SLM product.
    */
   public static final int PRODUCT_ID_JAVA             = 60805;
   public static final int PRODUCT_ID_JAMES            = 60805;
   public static final int PRODUCT_ID_XMLCONNECTOR     = 60825;
   public static final int PRODUCT_ID_CORBACONNECTOR   = 60815;
   public static final int PRODUCT_ID_BAAN             = 60795;
   public static final int PRODUCT_ID_ERP              = 60795;
   public static final int PRODUCT_ID_STUDIO           = 601725;
   public static final int PRODUCT_ID_BCBECONVERSIONTOOL = 60882;
   public static final int PRODUCT_ID_DOTNETCONNECTOR  = 60895;
   public static final int PRODUCT_ID_COMCONNECTOR     = 60855;
   public static final int PRODUCT_ID_OLEDBCONNECTOR   = 60845;
   public static final int PRODUCT_ID_JDBCCONNECTOR    = 60905;
   /**
    * Ids missing from the product table in License get a generated application name, for example
    * 6091 becomes "OpenWorldX_6091".
    */
   public static final int PRODUCT_ID_SOAPHTTPCONNECTOR    = 6091;

   /**
    * Warning days for the studio
    */
    public static final int STUDIO_WARNING_DAYS = 14;

   public String getHostName();

   public void release ();

   public String getFormattedExpirationDate ();

   /**
    * In License, -1 means there is no valid license and Integer.MAX_VALUE means the license never
    * expires.
    */
   public int getDaysLeft ();

   public String getMessage ();

   public String getWarningMessage ();

   public Date   getExpirationDate ();

   public int    getProductId ();

   public void removeLicenseListener(LicenseListener listener);

   public void addLicenseListener(LicenseListener listener);

   public String getUserName();

}
