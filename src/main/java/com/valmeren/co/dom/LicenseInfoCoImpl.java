/*
 * Builds a "lic-inf" object whose "data" child wraps encrypted license text, filled from XML text,
 * from an encrypted ";;" by default, or by setOverrideData. checkKey decrypts with a key assembled
 * from fragments, byte arrays and shiftChars, in an order different from ContentInfoCoImpl's. It
 * compares the text before the first ';' with two fragment concatenations. The first match returns
 * true directly. The second asks the shared LicenseCache about the "LicenseOverride" entry whose
 * number follows the last ';'.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.LicenseInfoCo;
import com.valmeren.services.datatypes.XMLNode;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.licensing.LicenseCache;
import com.valmeren.services.security.BlockEncryption;

import java.io.UnsupportedEncodingException;

/**
 * An implementation of the {@link LicenseInfoCo}.
 * 
 * @see BlockEncryption
 */
public class LicenseInfoCoImpl extends CommunicationObjectImpl implements
	LicenseInfoCo
{
	/**
	 * These fragments feed the outer key, the inner override key and the two reference values
	 * checked in checkKey.
	 */
	private static String h_part1 = "2502B445D4FCD";
	private static String h_part2 = "3CB1943FC4FFB";
	private static String h_part3 = "D13A5BB0386499205";
	private static String h_part4 = "35829A3FEAC1";
	private static String h_part5 = "2AC5388B066";
	private static String
		h_part6 = "E3D7E6792E3E5";

	private static String h_part7 = "636436CD5867C9";
	private static String h_part8 = "48991DDE9013DCB4A";
	private static String h_part9 = "A9B485DC08C78";
	private static String h_part10 = "9001AB59A47610B";
	private static String h_part11 = "59ABD";
	private static String
		h_part12 = "7DF9DC8EE4DEA";

	private static String h_part13 = "10333D5D536D";
	private static String h_part14 = "D27F0";
	private static String h_part15 = "F521950FD4502476";
	private static String h_part16 = "4D53E05DA10F78F8";
	private static String h_part17 = "85FBCA95F77F501C";
	private static String h_part18 = "9BA1D16FBD6293";
	private static String h_part19 = "C4A5E139";
	private static String h_part20 = "9442D8F27";
	private static String
		h_part21 = "E2CDBE";

	private static byte[] h_keyByteArrayA = "KEY_PART_A_PLACEHOLDER".getBytes();

	private static byte[] h_keyByteArrayB = "KEY_PART_B_PLACEHOLDER".getBytes();

	/**
	 * Used only in the inner key of setOverrideData.
	 */
	private static byte[] h_overrideByteArray = "OVERRIDE_KEY_PLACEHOLDER".getBytes();

	private static byte[] h_keyByteArrayD = "KEY_PART_D_PLACEHOLDER".getBytes();

	/**
	 * Stays null when the string constructor cannot parse its input; checkKey then returns false.
	 */
	private BusinessDataElementImpl encLicenseDataTextNode;
	

	/**
	 * Maps each hex digit to the next one ('9' to 'A', 'F' to '0'); any other
	 * character is incremented by one.
	 */
	private String shiftChars(String p_text)
	{
		// Same mapping as in ContentInfoCoImpl; for example "9F3" becomes "A04".
		byte p_bytes[] = p_text.getBytes();
		for (int i = 0; i != p_text.length(); i++)
		{
			if (p_bytes[i] == (byte) '9')
				p_bytes[i] = (byte) 'A';
			else if (p_bytes[i] == (byte) 'F')
				p_bytes[i] = (byte) '0';
			else
				++p_bytes[i];
		}
		try
		{
			return new String(p_bytes, "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			return "";
		}
	}

	/**
	 * Checks the license key.
	 * 
	 * @return a boolean, true if the key is valid, false otherwise.
	 */
	public boolean checkKey()
	{
		int l_licenseId;
		int l_firstDelimiter, l_lastDelimiter;

		try
		{
			// The key order is A, h_part14, shiftChars(h_part17), B, h_part20, h_part21, which
			// must match the default constructor and the outer encryption in setOverrideData.
			String l_plainTextKey = BlockEncryption.DecryptToString(
					this.encLicenseDataTextNode.getData(),
					new String(h_keyByteArrayA, "UTF8") + h_part14
							+ shiftChars(h_part17)
							+ new String(h_keyByteArrayB, "UTF8")
							+ h_part20 + h_part21);

			l_firstDelimiter = l_plainTextKey.indexOf(";");
			l_lastDelimiter = l_plainTextKey.lastIndexOf(";");
			String l_guid = l_plainTextKey.substring(0, l_firstDelimiter);

			// The number after the last ';' becomes the license id; for the default ";;" this is
			// the empty string, parseInt throws, and checkKey returns false.
			l_licenseId = Integer.parseInt(l_plainTextKey.substring(
				l_lastDelimiter + 1, l_plainTextKey.length()));

			if (l_guid == null)
				return false;
			else if (l_guid.equals(h_part1 + h_part2 + h_part5 + h_part6
					+ h_part18))
				return true;
			else if (l_guid.equals(h_part19 + h_part12 + h_part13 + h_part7
					+ h_part8))
			{
				if (!h_Licenses.isValid(h_Licenses.get(l_licenseId, "LicenseOverride")))
				{
					return false;
				}
				return true;
			}
			else
				return false;
		}
		catch (UnsupportedEncodingException e1)
		{
			return false;
		}
		catch (Exception e)
		{
			// Any failure, such as a missing data node, bad ciphertext or a missing delimiter,
			// yields false.
			return false;
		}
	}

	/**
	 * Static and separate from ContentInfoCoImpl's cache, so the two are cleared independently.
	 */
	static private LicenseCache h_Licenses = new LicenseCache();

	/**
	 * Constructor.
	 */
	public LicenseInfoCoImpl(String p_data)
	{
		super("lic-inf");

		// A null parse result leaves the object without a data child.
		Node doc = XMLNode.FromString2BaanXmlNode(p_data);
		if (doc != null)
		{
			String l_rootName = doc.getNodeName();
			// The encrypted text is read as the value of the root's first child, so the input is
			// expected to be a root element wrapping a text node.
			String l_data = doc.getFirstChild().getNodeValue();
			BusinessElementImpl l_dataNode = new BusinessElementImpl("data");
			encLicenseDataTextNode = new BusinessDataElementImpl();

			encLicenseDataTextNode.setData(l_data);
			l_dataNode.appendChild(encLicenseDataTextNode);
			appendChild(l_dataNode);
		}
	}

	/**
	 * Constructor.
	 */
	public LicenseInfoCoImpl()
	{
		super("lic-inf");

		try
		{
			BusinessElementImpl l_dataNode = new BusinessElementImpl("data");
			encLicenseDataTextNode = new BusinessDataElementImpl();
			// ";;" holds empty payload, GUID and number parts; it decrypts but fails the number
			// parse in checkKey.
			encLicenseDataTextNode.setData(BlockEncryption.Encrypt(";;",
				new String(h_keyByteArrayA, "UTF8") + h_part14
						+ shiftChars(h_part17)
						+ new String(h_keyByteArrayB, "UTF8")
						+ h_part20 + h_part21));
			l_dataNode.appendChild(encLicenseDataTextNode);
			appendChild(l_dataNode);
		}
		catch (UnsupportedEncodingException e2)
		{
		}
	}

	public void setOverrideData(String p_data, int p_num)
	{
		try
		{
			String p_encryptedData;

			// The payload is first encrypted with a separate key built from h_part9, the override
			// bytes, h_part11, shiftChars(h_part4) and h_part10.
			p_encryptedData = BlockEncryption.Encrypt(p_data, h_part9
					+ new String(h_overrideByteArray, "UTF8") + h_part11
					+ shiftChars(h_part4) + h_part10);

			String p_plainTextKey = Guid.createGuid().toString();
			// Layout is "<inner cipher>;<guid>;<p_num>". checkKey compares the part before the
			// first ';' with its reference values and uses p_num as the id; for example, p_num 7
			// ends the text in ";7".
			p_plainTextKey = p_encryptedData + ";" + Guid.createGuid().toString()
					+ ";" + p_num;
			// The outer key matches checkKey, so the result can be verified by this class.
			setLicenseData(BlockEncryption.Encrypt(p_plainTextKey,
					new String(h_keyByteArrayA, "UTF8") + h_part14
					+ shiftChars(h_part17)
					+ new String(h_keyByteArrayB, "UTF8")
					+ h_part20 + h_part21));
		}
		catch (UnsupportedEncodingException e)
		{
		}

	}

	public void setLicenseData(String p_data)
	{
		BusinessElementImpl l_dataNode = new BusinessElementImpl("data");
		encLicenseDataTextNode = new BusinessDataElementImpl();
		encLicenseDataTextNode.setData(p_data);
		l_dataNode.appendChild(encLicenseDataTextNode);
		// Drops the first child, taken to be the old data node, so only the new data child
		// remains.
		if (hasChildNodes())
			removeChild(getFirstChild());
		appendChild(l_dataNode);
	}

	public static void releaseOverrideLicenses()
	{
		// Empties the cache shared by every LicenseInfoCoImpl.
		h_Licenses.clear(true);
	}
}
