package com.valmeren.services.licensing;

import com.valmeren.services.log.Log;
import com.valmeren.services.security.BlockEncryption;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Class that handles Named User Licenses
 */
public class NamedUserLicense extends License {
	
	private final static String REG_KEY = "Software\\Baan\\";
	private final static String SEPERATOR = ";";
	private final static String REG_STATE_STRING = "LicenseState";
	private final static String CS = "LICENSE_CACHE_KEY_PLACEHOLDER";
	private final static int CACHELIFETIME = 7;
	protected com.garrarix.bclm.License readLicenseFromCache( 
		int idNr, String forest, String username, String desktopName ) {
		return readBCLMlicenseFromRegistry( idNr, forest, username, desktopName );
	}
	/**
	 * Constructor, loads the license
	 * @param idNr license id to load
	 * @exception LicenseException thrown if a license could not be found with a given
	 * id number or if there occured a problem during runTimeLicense retrieval from
	 * the license server
	 */
	public NamedUserLicense( int idNr ) throws LicenseException {
		super( idNr );
	}
	/**
	 * Constructor, loads the license
	 * @param idNr license id to load
	 * @param distributionTime system time which corresponds to the distribution
	 * time of a license.
	 * @param forest name of the license forest the license should belong to
	 * @exception LicenseException thrown if a license could not be found with a given
	 * id number, in a given forest or if there occured a problem during runTimeLicense 
	 * retrieval from the license server
	 */
	public NamedUserLicense( int idNr, String distributionTime, String forest ) 
		throws LicenseException {
		super( idNr, distributionTime, forest );
	}
	/**
	 * Writes attached license information to the Windows "Registry".
	 * @param idNr id number of the license to write
	 * @param keyName string that holds the value of keyName
	 * @param userName name of the current user
	 * @param desktopName name of current desktop
	 * @param bclm BCLM attached to the license
	 */
	private static void writeBCLMlicenseToRegistry( int idNr, String keyName, 
		String userName, String desktopName, com.garrarix.bclm.License bclm ) {
		try {
			if ( ( Log.MASK & Log.PROPERTIES ) == Log.PROPERTIES ) {
				Log.message( "license: Trying to write license to cache." );
			}
			String strLicenseId = bclm.getLicenseId();
			if( strLicenseId == null || strLicenseId.equals( "" ) ) {
				strLicenseId = "expired";
			}
			// build the separator-delimited cache record
			String unEncrypTed = userName + NamedUserLicense.SEPERATOR		// username
				+ desktopName + NamedUserLicense.SEPERATOR						// desktop
				+ (new Date()).getTime() + NamedUserLicense.SEPERATOR			// date
				+ strLicenseId + NamedUserLicense.SEPERATOR						// licenseID
				+ bclm.getConfirmTime() + NamedUserLicense.SEPERATOR			// confirmation time
				+ bclm.getDaysLeft() + NamedUserLicense.SEPERATOR				// days left
				+ bclm.getUserType() + NamedUserLicense.SEPERATOR				// usertype
				+ bclm.getState();												// state
			// Encrypt the license object
			String encrypTed = BlockEncryption.Encrypt( unEncrypTed, 
				NamedUserLicense.CS );
			// create key that contain multiple values
			RegistryKey key = Registry.CURRENT_USER.createSubKey( 
				NamedUserLicense.REG_KEY + keyName );
			key.setValue( NamedUserLicense.REG_STATE_STRING + idNr, encrypTed );
			if ( ( Log.MASK & Log.PROPERTIES ) == Log.PROPERTIES ) {
				Log.message("license: License written to cache");
			}
		} catch( Throwable e ) {
			if ( ( Log.MASK & Log.PROPERTIES ) == Log.PROPERTIES ) {
				Log.message( "license: Error Writing license to cache." );
			}
		}
	}
	/**
	 * Writes attached license information to the Windows "Registry".
	 * @param idNr id number of the license to write
	 * @param keyName string that holds the value of keyName
	 * @param userName name of the current user
	 * @param desktopName name of current desktop
	 * @param bclm BCLM attached to the license
	 */
	protected void writeLicenseToCache( int idNr, String keyName, String userName,
		String desktopName, com.garrarix.bclm.License bclm ) {
		NamedUserLicense.writeBCLMlicenseToRegistry( idNr, keyName, userName,
			desktopName, bclm );
	}
	/**
	 * Reads attached license information from the Windows "Registry".
	 * @param idNr id number of the license to read
	 * @param strForest string that holds the name of the forest
	 * @param username name of the current user
	 * @param desktopName name of current desktop
	 * @return the license that is stored in the cache
	 */
	private static com.garrarix.bclm.License readBCLMlicenseFromRegistry( int idNr, 
		String strForest, String username, String desktopName ) {
		try {
			if( ( Log.MASK & Log.PROPERTIES ) == Log.PROPERTIES) {
				Log.message( "license: Trying to load cached information." );
			}
			RegistryKey key = Registry.CURRENT_USER.getSubKey( 
				NamedUserLicense.REG_KEY + strForest );
			String encrypTed = (String)key.getValue( 
				NamedUserLicense.REG_STATE_STRING + idNr );
			// Decrypt the license information
			String unEncrypTed = BlockEncryption.DecryptToString( encrypTed, 
				NamedUserLicense.CS );
			StringTokenizer SeperateUps = new StringTokenizer( unEncrypTed, 
				NamedUserLicense.SEPERATOR );
			String cacheUser = SeperateUps.nextToken();
			String cacheDesktop = SeperateUps.nextToken();
			long cacheMSecs = Long.parseLong( SeperateUps.nextToken() );
			Date pointDate = new Date( cacheMSecs );
			String strLicenseID = SeperateUps.nextToken();
			int confirmTime = 
				Integer.parseInt( SeperateUps.nextToken() );
			int daysLeftInt = Integer.parseInt( SeperateUps.nextToken() );
			int userType = Integer.parseInt( SeperateUps.nextToken() );
			int state = Integer.parseInt( SeperateUps.nextToken() );
			// Transform times to their days equevalents
			Calendar registryDay = Calendar.getInstance();
			registryDay.setTime( pointDate );
			Calendar currentDate = Calendar.getInstance();
			Date currentTime = currentDate.getTime();
			long timeDiff = currentTime.getTime() - registryDay.getTime().getTime();
			if( timeDiff < 0 ) {
				if( ( Log.MASK & Log.PROPERTIES) == Log.PROPERTIES) {
					Log.message( "license: Cached license has invalid date." );
				}
				return null;
			}
			// Set the calender to midnight meaning we only look at full days 
			// and do not bother about the time of the day.
			setCalendarToMidnight(registryDay);
			setCalendarToMidnight(currentDate);
			int daysSinceRegistered = (int) ( ( currentDate.getTime().getTime() 
				- registryDay.getTime().getTime() ) / ( 1000*60*60*24 ) );
			if( daysSinceRegistered > NamedUserLicense.CACHELIFETIME ) {
				if( ( Log.MASK & Log.PROPERTIES) == Log.PROPERTIES) {
					Log.message( "license: Cached license too old." );
				}
				return null;
			}
			if( daysLeftInt > NamedUserLicense.CACHELIFETIME ) {
				daysLeftInt = NamedUserLicense.CACHELIFETIME;
			}
			daysLeftInt -= daysSinceRegistered;
			if( !cacheUser.equals( username ) ) {
				if( ( Log.MASK & Log.PROPERTIES) == Log.PROPERTIES) {
					Log.message( "license: Cached license has invalid username " 
						+ cacheUser + ". Request for " + username );
				}
				return null; // wrong user
			}
			if( !cacheDesktop.equals( desktopName ) ) {
				if( ( Log.MASK & Log.PROPERTIES) == Log.PROPERTIES) {
					Log.message( "license: Cached license has invalid desktopName "
						+ cacheDesktop + ". Request for " + desktopName );
				}
				return null; // wrong desktop
			}
			return new com.garrarix.bclm.License( strLicenseID, confirmTime, 
				daysLeftInt, userType, state );
		} catch( Throwable e ) {
			if( ( Log.MASK & Log.PROPERTIES) == Log.PROPERTIES) {
				Log.message( "license: Error Reading license from cache." );
			}
			return null;
		}
	}
}
