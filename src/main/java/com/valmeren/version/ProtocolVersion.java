package com.valmeren.version;

/**
* This class contains the version of the connector<->erp protocol that is
* implemented in this code.
*
* <STRONG>VERSION HISTORY</STRONG></BR>
* <DL>
*	<DT>Version 4</DT>
*	<DD>&nbsp;&nbsp;&nbsp;&nbsp;Version 4 contains following extensions
*		<UL>
*			<LI><SMALL>Content info extension</SMALL>
*		</UL>
*	</DD>
*	<DT>Version 3</DT>
*	<DD>&nbsp;&nbsp;&nbsp;&nbsp;Version 3 contains following extensions
*		<UL>
*			<LI><SMALL>License override extension</SMALL>
*		</UL>
*	</DD>
*	<DT>Version 2</DT>
*	<DD>&nbsp;&nbsp;&nbsp;&nbsp;Version 2 contains following extensions
*		<UL>
*			<LI><SMALL>Action extension</SMALL>
*		</UL>
*	</DD>
*	<DT>Version 1</DT>
*	<DD>&nbsp;&nbsp;&nbsp;&nbsp;Version 1 is the very first implementation of the protocol
*	</DD>
* </DL>
*
*/
public class ProtocolVersion {
	/**
	 * NOVERSION and LOWESTVERSION are both 0, the same value StringToVersion returns for input it
	 * cannot parse.
	 */
	public static final int NOVERSION = 0;
	public static final int LOWESTVERSION = 0;
	public static final int HIGHESTVERSION = 4;
	/**
	 * getVersion and Print report VERSION (1), not HIGHESTVERSION (4).
	 */
	public static final int VERSION = 1;
	public static final int ACTION_VERSION = 2;
	public static final int LICENSE_OVERRIDE_VERSION = 3;
	public static final int CONTENT_INFO_VERSION = 4;
	
	public static int getVersion() {
		return VERSION;
	}

	public static String Print() {
		return "ProtocolVersion " + VERSION;
	}

    /** 
    * returns the version represented by this String. If the String
    * is not an integer, then an unknown protocol version
    * is assumed (which in this implementation is zero).
    */
    public static synchronized int StringToVersion(String text) {
        // Any non-numeric text gives 0, including spaces (" 3"), null and values outside int
        // range.
        try {
            return new Integer(text).intValue();
        } catch (NumberFormatException x) {
            return NOVERSION;
        }
    }
}
