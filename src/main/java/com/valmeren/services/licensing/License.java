package com.valmeren.services.licensing;

import com.garrarix.bclm.LicenseManager;
import com.valmeren.services.log.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstract base class of all license types, such as NamedUserLicense.
 * Please use the LicenseFactory to create a license instance.
 *
 * A license is an abstraction for a connection with the Baan Software
 * License Manager (SLM). It requests the license at construction time,
 * confirms it at regular intervals and notifies its listeners when the
 * license state changes.
 *
 * A simple license usage is as follows:
 *
 *   try {
 *      LicenseFactory.createConcurrentUserLicense(60805);
 *   }
 *   catch (LicenseException ex) {
 *      throw ex;
 *   }
 */
public abstract class License implements ILicense {

   /**
    * The SLM application names of the known product identification codes.
    */
    private static final String PRODUCT_NAME_STUDIO              = "OpenWorldX_Studio";
    private static final String PRODUCT_NAME_BAAN                = "OpenWorldX_Adapter_for_Baan_ERP";
    private static final String PRODUCT_NAME_JAVA                = "OpenWorldX_Connector_for_Java";
    private static final String PRODUCT_NAME_XMLCONNECTOR        = "OpenWorldX_Connector_for_XML";
    private static final String PRODUCT_NAME_CORBACONNECTOR      = "OpenWorldX_Connector_for CORBA";
    private static final String PRODUCT_NAME_BCBECONVERSIONTOOL  = "OpenWorldX_BCBE_Migration_ToolKit";

    /**
     * These four values are used by setCalendarToMidnight to move a calendar to 23:59:59.999 of
     * its day.
     */
    public static final int MAX_HOURS = 23;
    public static final int MAX_MINUTES = 59;
    public static final int MAX_SECONDS = 59;
    public static final int MAX_MILLISECONDS = 999 ;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int.
     */
    public static final int MILLISECONDS_PER_DAY = (24 * 60 * 60 * 1000);

    /**
     * confirm sends a warning event only when the days left are at most this value.
     */
    public static final int WARNING_DAYS_3          = 30;
    public static final int WARNING_DAYS_2          = 14;
    public static final int WARNING_DAYS_1          = 2;
    /**
     * In seconds. Used as the confirm interval whenever there is no license in state 0, so an
     * offline client retries once a minute.
     */
    public static final int DEFAULT_CONFIRM_TIME    = 60;   // 60 seconds

   /**
    * The actual license data containing all information related to a
    * particular slm connection.
    */
   private com.garrarix.bclm.License m_license = null;

   /**
    * The confirm timer thread, once activated this thread will periodically
    * confirm the license with the SLM server.
    */
    private License.ConfirmTimer m_confirmTimer = null;

    /**
     * If true then this license has just been extended
     */
    private boolean m_extended = false;

   /**
    * The result of the last SLM initialize call (0 means okay).
    */
    private int m_initializedResult = 1;


   /**
    * The product id used for the requests at the SLM server.
    */
   private int m_productId = 0;

   /**
    * The application name, which holds the name for this product,
    * used for the initialization call to the SLM server.
    */
   private String m_appName = "";

   /**
    * Used by SLM to keep track of the different users per desktop.
    */
   private String m_userName = null;

   /**
    * used to identify each desktop for SLM application.
    */
   private String m_hostName = null;

   /**
    * The registered license listeners.
    */
    private Vector m_listeners = new Vector();

   /**
    * Mapping between product identification codes and their associated
    * SLM application names.
    */
   private static Hashtable m_productList = new Hashtable();

   /**
    * Fills the mapping of product codes to SLM application names.
    */
   static {
    // Keys are Integer objects, so a lookup with new Integer(id) matches by value. ERP and JAVA
    // share their values with BAAN and JAMES, so one entry covers each pair.
    m_productList.put(new Integer(ILicense.PRODUCT_ID_STUDIO),              PRODUCT_NAME_STUDIO);
    m_productList.put(new Integer(ILicense.PRODUCT_ID_ERP),                 PRODUCT_NAME_BAAN);
    m_productList.put(new Integer(ILicense.PRODUCT_ID_JAVA),                PRODUCT_NAME_JAVA);
    m_productList.put(new Integer(ILicense.PRODUCT_ID_XMLCONNECTOR),        PRODUCT_NAME_XMLCONNECTOR);
    m_productList.put(new Integer(ILicense.PRODUCT_ID_CORBACONNECTOR),      PRODUCT_NAME_CORBACONNECTOR);
    m_productList.put(new Integer(ILicense.PRODUCT_ID_BCBECONVERSIONTOOL),  PRODUCT_NAME_BCBECONVERSIONTOOL);
   }

   /**
    * @return the host name without domain
    */
   public String getHostName() {
      return m_hostName;
   }

   /**
    * Stops the confirm timer and releases the SLM license for this product
    * if a valid connection with the SLM server is available.
    */
   public void release () {
      // The timer is stopped before the license is released so that later confirms cannot request
      // it again. stopTimer does not wait for the thread to end.
      if (m_confirmTimer != null) {
         logToB3Logfile("license: Stop confirm timer");
         m_confirmTimer.stopTimer();
         m_confirmTimer = null;
      }
      // Only a license requested while connected is handed back to SLM. A cached license that is
      // used offline is left alone.
      if (m_initializedResult == 0) {
         if (m_license.getState() == 0) {
            logToB3Logfile("license: Releasing license from SLM server" +
                           " (productID=" + m_productId + ")");
            LicenseManager.ReleaseLicense(m_license);
            int state = m_license.getState ();
            if (state != 0) {
               logToB3Logfile("license: Error releasing license from SLM server, '" + fromBclmCode2String (state) + "'");
            }
         }
         else {
            logToB3Logfile("license: Not a valid license, ignoring the release");
         }
      }
      else {
         logToB3Logfile("license: Not connected to SLM server, ignoring the release");
      }
   }

   /**
    * Reads a previously stored license, used when the SLM server cannot be reached.
    *
    * @param product     the product id
    * @param application the SLM application name
    * @param aUserName   the user name
    * @param aHostName   the host name
    * @return the cached license or null
    */
   protected abstract com.garrarix.bclm.License readLicenseFromCache (int product, String application, String aUserName, String aHostName);

   /**
    * Translates the int error codes given by the SLM java implementation
    * into a readable string.
    *
    * @param errorCode the SLM state code
    * @return the description of the code
    */
    static String fromBclmCode2String (int errorCode) {
      // The codes are SLM state values. Code 7 (expired) is the one that confirm handles
      // separately.
      switch (errorCode) {
         case 0 :
            return "Application function call okay";
         case 1 :
            return "Initialization failed";
         case 2 :
            return "No master application server found";
         case 3 :
            return "Cannot make connection";
         case 4 :
            return "Protocol version error";
         case 5 :
            return "Product-ID unknown";
         case 6 :
            return "Too early to run product";
         case 7 :
            return "Product license is expired";
         case 8 :
            return "Out of licenses for product";
         case 9 :
            return "Desktop unknown";
         case 10 :
            return "Product out of concurrent licenses";
         case 11 :
            return "User unknown";
         case 12 :
            return "User running on too many desktops";
         case 13 :
            return "Server-ID unknown";
         case 14 :
            return "License-ID unknown";
         case 15 :
            return "License-ID expired";
         case 16 :
            return "Slave cannot process request";
         case 17 :
            return "Document layout is invalid";
         case 18 :
            return "Document version is invalid";
         case 19 :
            return "Invalid activation-key";
         case 20 :
            return "Write failure";
         case 21 :
            return "Memory buffer size too small";
         case 255 :
            return "Processing error";
        default :
            return "Unknown SLM/Licensing Error occured";

      }
   }

    /**
     * Returns the expiration date of the current license as a formatted string
     * @return The expiration date of the current license
     */
    public String getFormattedExpirationDate ()
    {
        // getDaysLeft returns -1 when there is no valid license, so that case is also shown as
        // "Expired".
        int xdays = getDaysLeft();
        if (xdays == Integer.MAX_VALUE)
        {
            return "Never Expires";
        }
        if (xdays < 0)
        {
            return "Expired";
        }

        // Uses the default pattern and locale of SimpleDateFormat.
        SimpleDateFormat dtf = new SimpleDateFormat();
        return dtf.format(getExpirationDate());
    }

   /**
    * Creates a new License using the default machine name and user name.
    *
    * @param productId the productId which is used to
    *                  identify a product to a SLM server.
    *
    * @exception LicenseException
    *
    * @see com.valmeren.services.licensing
    */
    public License (int productId)
         throws LicenseException {

      // The user name comes from the JVM system property "user.name". A null host name selects the
      // local host.
      this (productId, System.getProperty("user.name"));
    }

   /**
    * Creates a new License using the default machine name and the given user name.
    *
    * @param productId the productId which is used to
    *                  identify a product to a SLM server.
    * @param userName  defines the username used for identifying the license
    *                  for different concurrent users.
    *
    * @exception LicenseException
    */
    public License (int productId, String userName)
         throws LicenseException {

      this (productId, userName, null);
    }


   /**
    * Creates a new License. The constructor will request a license for the
    * provided productId and userName and start the confirm timer.
    *
    * @param id         identifies the product
    * @param name       defines the username.
    * @param aHostName  the host name, or null for the local host name
    *
    * @exception LicenseException if the SLM client is not correctly installed
    */
   public License (int id, String name, String aHostName)
         throws LicenseException {

      m_productId = id;
      // An id that is not in the table gets a generated name, for example 6091 gives
      // "OpenWorldX_6091".
      m_appName = (String)m_productList.get (new Integer(m_productId));
      if (m_appName == null) {
          m_appName = "OpenWorldX_" + m_productId;
      }
      m_userName = name;
      //initialize the hostname
      if (aHostName != null) {
         // A host name passed in is used as given, apart from the domain stripping below.
         m_hostName = aHostName;
      }
      else  {
         try {
             m_hostName = InetAddress.getLocalHost().getHostName();
         }
         catch (UnknownHostException e) {
            logToB3Logfile("license: Unknown host exception, unable to retrieve hostname");
            // An empty host name has no dot, so the stripping below leaves it empty.
            m_hostName = "";
         }
      }

      //if the hostname contains the domain, then strip it
      int dotIndex = m_hostName.indexOf(".");
      // The check is dotIndex > 0 so that a name starting with a dot is not cut to an empty
      // string. For example "pc1.corp.local" becomes "pc1".
      if (dotIndex > 0) {
         m_hostName = m_hostName.substring(0,dotIndex);
      }

      logToB3Logfile("license: Trying to create SLM license for id '" + id + "' and app '" + m_appName + "'");
      logToB3Logfile("license: with user name '" + m_userName + "' and host name '" + m_hostName + "'");

      //Initialize the SLM and check the result of this initialize call;
      //on failure the SLM server cannot be contacted at start time, the
      //confirm timer retries the initialization later.
      try  {
         // A missing native library or jar is the only fatal case and raises LicenseException. A
         // nonzero result only means the server cannot be reached yet.
         m_initializedResult = LicenseManager.Initialize(m_appName);
      }
      catch (UnsatisfiedLinkError e) {
         //com_garrarix_bclm_LicenseManager library not found.
         String errorMessage = "license: Error initializing SLM client, SLM client not correctly installed, com_garrarix_bclm_LicenseManager library not found";
         logToB3Logfile(errorMessage);
         throw new LicenseException(errorMessage);
      }
      catch (NoClassDefFoundError e) {
         //com_garrarix_bclm.jar not found.
         String errorMessage = "license: Error initializing SLM client, SLM client not correctly installed, com_garrarix_bclm.jar not found";
         logToB3Logfile(errorMessage);
         throw new LicenseException(errorMessage);
      }

      // Offline, the cached license is used only while it still has days left. getDaysLeft returns
      // -1 for a non-zero state, so an invalid cached entry is dropped as well.
      if (m_initializedResult != 0) {
         logToB3Logfile("license: SLM server cannot be reached");
         //for the offline use we are trying here the cached license
         m_license = readLicenseFromCache (m_productId, m_appName, m_userName, m_hostName);
         if (null != m_license) {
            if (getDaysLeft() < 0) {
               logToB3Logfile("license: Cached information is expired");
               m_license = null;
            }
            else {
               logToB3Logfile("license: Cached information found, using it");
            }
         }
         else {
            logToB3Logfile("license: Cached information not found");
         }
      }
      else {
         //the SLM could be initialized fine
         logToB3Logfile("license: SLM Library initialized, requesting license");

          // The answer is written to the cache whatever its state.
          m_license = LicenseManager.RequestLicense(m_productId, m_userName, m_hostName);
          logToB3Logfile("license: " + getMessage());
          writeLicenseToCache (m_productId, m_appName, m_userName, m_hostName, m_license);
    }
      // The interval from SLM is used only for a license in state 0. In every other case the retry
      // interval is DEFAULT_CONFIRM_TIME.
      int confirmTime = DEFAULT_CONFIRM_TIME;
      if ((m_license != null) && (m_license.getState() == 0)) {
         confirmTime = m_license.getConfirmTime();
      }
      logToB3Logfile("license: Starting confirm timer, confirm to SLM every '" + confirmTime + "' seconds");
      // The timer starts on every path, including when there is no license, so later confirms keep
      // trying to connect and request.
      m_confirmTimer = new License.ConfirmTimer(confirmTime, this);
    }

   /**
    * Confirms the requested license in order to keep it alive and valid.
    * If a valid connection is established again (with SLM) then this will
    * also request the license again.
    *
    * @return the number of seconds until the next confirm
    */
   int confirm () {
      //stores the current state/days left
      int daysLeft = getDaysLeft ();
      // -1 is not an SLM state, so when there was no license beforehand, any new state counts as a
      // change.
      int oldState = -1;
      if (m_license != null) {
         oldState = m_license.getState();
      }
      //remember that we are not sure if license is really extended
      m_extended = false;
      //if initialized was not okay at start time then try to initialize it
      //again
      if (m_initializedResult != 0) {
         // While offline, initialization is retried on every confirm round.
         m_initializedResult = LicenseManager.Initialize(m_appName);
         if (m_initializedResult == 0) {
            //reconnect with SLM Server
            logToB3Logfile("license: connected to SLM server");
            // The cached or missing license is discarded so that a fresh one is requested from the
            // server below.
            m_license = null;
         }
      }
      //Check if the SLM server is reachable if so then confirm or request the license
      if (m_initializedResult == 0) {
         // If there is no license or it is not valid, it is requested again instead of confirmed.
         if ((m_license == null) || (m_license.getState() != 0)) {
            //no valid license yet, request one
            logToB3Logfile("license: Request license from SLM server" +
               " (productID=" + m_productId + ", user=" + m_userName + ")");
            m_license = LicenseManager.RequestLicense(m_productId, m_userName, m_hostName);
            writeLicenseToCache (m_productId, m_appName, m_userName, m_hostName, m_license);
            if (m_license.getState() == 0) {
               //we have just been extended
               m_extended = true;
               logToB3Logfile("license: notify: " + getMessage());
               notify (LicenseEvent.REASON_EXTENDED);
            }
         }
         else {
            logToB3Logfile("license: Confirming license with SLM server" +
               " (productID=" + m_productId + ", user=" + m_userName + ")");

            LicenseManager.ConfirmLicense(m_license);
            int state = m_license.getState ();
            switch (state) {
               case 0:
                  int newdaysLeft = getDaysLeft ();
                  // A warning is sent only when the day count changes and is at most
                  // WARNING_DAYS_3. For example, 31 to 30 notifies, but 30 to 30 does not.
                  if (newdaysLeft != daysLeft) {
                     if (newdaysLeft <= WARNING_DAYS_3) {
                        logToB3Logfile("license: notify: " + getMessage());
                        notify (LicenseEvent.REASON_WARNING);
                     }
                  }
                  break;
               case 7: // expired
                  logToB3Logfile("license: " + getMessage());
                  // Expired and error events are sent only when the state changes, so a failure
                  // that repeats notifies the listeners once.
                  if (oldState != state) {
                      notify (LicenseEvent.REASON_EXPIRED);
                  }
                  break;
               default:
                  logToB3Logfile("license: " + getMessage());
                  if (oldState != state) {
                      notify (LicenseEvent.REASON_CONFIRMERROR);
                  }
                  break;
            }
         }
      }
      else {
         logToB3Logfile("license: Not connected to SLM server, ignoring the confirm");
      }
      // ConfirmTimer uses this value as the next sleep, in seconds.
      int confirmTime =  DEFAULT_CONFIRM_TIME;
      if ((m_license != null) && (m_license.getState() == 0)) {
         confirmTime = m_license.getConfirmTime();
      }
      return confirmTime;
   }

   /**
    * Returns the number of days left.
    *
    * @return the number of days left till expiration, -1 if there is no valid license.
    */

    public int getDaysLeft () {
       // -1 covers both "no license" and "license in a non-zero state". Callers cannot tell these
       // apart from the days.
       if (m_license == null) {
          return -1;
       }
       if (m_license.getState() != 0) {
          return -1;
       }
       return m_license.getDaysLeft ();
    }

   /**
    * Produces a message describing the current license state.
    */
    public String getMessage() {

      String msg = "The license for product ID " + m_productId;
      if (m_license != null) {
         if (m_license.getState() == 0) {
            int daysleft = m_license.getDaysLeft ();
         if (m_extended) {
            msg += " is extended";
            if (daysleft == Integer.MAX_VALUE) {
               msg += ", it never expires.";
            }
            else {
               // Days left count from today, so 0 is shown as "for 1 day(s)".
               msg += " for " + (daysleft + 1) + " day(s).";
            }
         }
         else {
            String offlineMessage = "";
            if (m_initializedResult != 0) {
               // The note is separated from the message by a carriage return only.
               offlineMessage = "\r(Note: not connected to license server)";
            }
            switch (daysleft) {
               case -1:
                  msg += " has expired." + offlineMessage;
                  break;
               case  0:
                  msg += " expires today." + offlineMessage;
                  break;
               case  1:
                  msg += " expires tomorrow." + offlineMessage;
                  break;
               case Integer.MAX_VALUE:
                  msg += " never expires." + offlineMessage;
                  break;
               default:
                  msg += " expires in " + daysleft + " days." + offlineMessage;
                  break;
            }
         }
          }
          else {
             msg += " is not valid" +
                    ", reason: '" + fromBclmCode2String (m_license.getState()) + "'";
          }
      }
      else if (m_initializedResult == 0) {
         msg += " is not available";
      }
      else {
         msg += " can not be requested. SLM server cannot be reached" +
                ", reason: " + fromBclmCode2String (m_initializedResult) + "'";
      }
      return msg;
   }

    /**
     * Stores the license, so it can be used when the SLM server cannot be reached.
     *
     * @param product     the product id
     * @param application the SLM application name
     * @param aUserName   the user name
     * @param aHostName   the host name
     * @param license     the license to store
     */
    protected abstract void writeLicenseToCache (int product, String application, String aUserName, String aHostName, com.garrarix.bclm.License license);

   /**
    * Returns the same message as getMessage.
    */
    public String getWarningMessage() {
      return getMessage();
    }

   /**
    * Retrieve the expiration date, this will be the end of the current day +
    * daysleft. If the number of daysleft is equals 0 then this will
    * be todays date.
    */
    public Date getExpirationDate () {
      if (m_license == null) {
         return null;
      }
      // The date is the end of today plus the days left. For example, 3 days left gives
      // 23:59:59.999 three days from now. getFormattedExpirationDate calls this only after
      // excluding Integer.MAX_VALUE and negative values.
      Calendar cal = Calendar.getInstance ();
      setCalendarToMidnight (cal);
      cal.add (Calendar.DAY_OF_YEAR, m_license.getDaysLeft ());
      return cal.getTime ();
   }

    /**
     * Write message to the logfile if license logging is enabled
     */
    public static void logToB3Logfile(String message) {
        // License messages are logged only when bit 0x200000 of Log.MASK is set.
        if ((Log.MASK & Log.PROPERTIES) == Log.PROPERTIES) {
          com.valmeren.services.log.Log.message(message);
        }
    }

   /**
    * @return the product id
    */
    public int getProductId() {
      return m_productId;
   }

    /**
     * Removes the given listener.
     *
     * @param listener the LicenseListener to remove.
     *
     * @see LicenseListener
     * @see #addLicenseListener(LicenseListener listener)
     */

    public void removeLicenseListener(LicenseListener listener) {

        // Vector.removeElement removes only the first occurrence. A listener that was added twice
        // stays registered once.
        m_listeners.removeElement(listener);
    }

   /**
    * Sets the time of the calendar to the last millisecond of its day.
    *
    * @param now the calendar to change
    */
   public static void setCalendarToMidnight(Calendar now) {

      now.set (Calendar.HOUR_OF_DAY, MAX_HOURS);
      now.set (Calendar.MINUTE,      MAX_MINUTES);
      now.set (Calendar.SECOND,      MAX_SECONDS);
      now.set (Calendar.MILLISECOND, MAX_MILLISECONDS);
   }

    /**
     * Adds the given listener.
     *
     * @param listener the LicenseListener to add.
     *
     * @see LicenseListener
     * @see #removeLicenseListener(LicenseListener listener)
     */

   public void addLicenseListener(LicenseListener listener) {

      // Duplicates are not checked, so a listener that is added twice receives every event twice.
      m_listeners.addElement(listener);
   }

   /**
    * Notifies all listeners when a license change occurred.
    */
   private void notify (int reason) {

      // A single event, with the message built at this moment, is shared by all listeners.
      LicenseEvent evt = new LicenseEvent (this, reason, getMessage());
        Enumeration e = m_listeners.elements();
        while(e.hasMoreElements()) {

         LicenseListener listener = (LicenseListener)e.nextElement();
            // Send the event to all registered listeners
            listener.licenseChanged(evt);
        }
    }

   /**
    * @return the user name
    */
   public String getUserName() {
      return m_userName;
   }

    /**
     * Thread that confirms the license at regular intervals of
     * <code>m_time</code> seconds.
     */
    private static class ConfirmTimer extends Thread {
   /**
    * The iteration time after which this Timer object needs to
    * confirm its SLM license. The time is specified in seconds.
    */
        private int m_time;


        private License m_callback_obj;


   /**
    * If set to false then this Timer thread stops.
    */
        private boolean m_keepRunning;

        public void stopTimer() {
            m_keepRunning = false;
            // The interrupt wakes the thread from sleep. The resulting InterruptedException ends
            // run.
            interrupt();
        }

        public ConfirmTimer(int timeout, License obj) {
                super();
                m_time = timeout;
                m_callback_obj = obj;
                m_keepRunning = true;
                setName("Confirm Timer");
                // The thread starts from within the constructor, so the first confirm happens one
                // interval after construction.
                start();
        }

        public void run() {
            try {
                while (m_keepRunning == true){
                    // One unit of m_time sleeps 999 ms, so 60 gives 59,940 ms.
                    Thread.sleep(m_time * 999);
                    // The flag is checked again after the sleep because stopTimer may have been
                    // called while the thread slept.
                    if (m_keepRunning == true) {
                      // confirm returns the interval for the next round, so SLM can change the
                      // confirm frequency.
                      m_time = m_callback_obj.confirm();
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
