/*
 * Builds a "cont-inf" communication object whose single "data" child wraps a text node holding an
 * encrypted string. The string-argument constructor encrypts "<p_data>;<new GUID>;". The key is
 * assembled from static string fragments, two byte arrays and the output of shiftChars.
 * checkLicenseId rebuilds the same key, decrypts, reads the integer before the first ';' and asks
 * a LicenseCache shared by every instance whether the "ContentLicense" entry for that id is valid.
 * setContentData swaps in already-encrypted text, and releaseContentLicenses empties the shared
 * cache.
 */
package com.valmeren.co.dom;

import com.valmeren.co.ContentInfoCo;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.licensing.LicenseCache;
import com.valmeren.services.security.BlockEncryption;

import java.io.UnsupportedEncodingException;

/**
 * An implementation of the {@link ContentInfoCo}.
 * 
 * @see BlockEncryption
 */
public class ContentInfoCoImpl extends CommunicationObjectImpl implements
		ContentInfoCo
{
	/**
	 * Of these fragments, the key built in the constructor and in checkLicenseId uses h_part14,
	 * h_part17 (through shiftChars), h_part20 and h_part21.
	 */
	private static String h_part1 = "636436CD5867C9";
	private static String h_part2 = "48991DDE9013DCB4A";
	private static String h_part3 = "A9B485DC08C78";
	private static String h_part4 = "9001AB59A47610B";
	private static String h_part5 = "59ABD";
	private static String
		h_part6 = "7DF9DC8EE4DEA";

	private static String h_part7 = "10333D5D536D";
	private static String h_part8 = "2502B445D4FCD";
	private static String h_part9 = "3CB1943FC4FFB";
	private static String h_part10 = "D13A5BB0386499205";
	private static String h_part11 = "35829A3FEAC1";
	private static String h_part12 = "2AC5388B066";
	private static String h_part13 = "36FE5D2174BAC";
	private static String h_part14 = "D27F0";
	private static String h_part15 = "F521950FD4502476";
	private static String h_part16 = "4D53E05DA10F78F8";
	private static String h_part17 = "85FBCA95F77F501C";
	private static String h_part18 = "9BA1D16FBD6293";
	private static String h_part19 = "C4A5E139";
	private static String h_part20 = "9452D7F27";
	private static String
		h_part21 = "E2CDBE";

	/**
	 * Arrays A and B are turned back into strings with UTF8 and placed between the fragments when
	 * the key is built.
	 */
	private static byte[] h_keyByteArrayA = "KEY_PART_A_PLACEHOLDER".getBytes();

	private static byte[] h_keyByteArrayB = "KEY_PART_B_PLACEHOLDER".getBytes();

	private static byte[] h_keyByteArrayC = "KEY_PART_C_PLACEHOLDER".getBytes();

	private static byte[] h_keyByteArrayD = "KEY_PART_D_PLACEHOLDER".getBytes();

	/**
	 * Stays null after the no-argument constructor until setContentData runs; checkLicenseId then
	 * fails inside its try and returns false.
	 */
	private BusinessDataElementImpl h_encContentDataTextNode;

	/**
	 * Maps each hex digit to the next one ('9' to 'A', 'F' to '0'); any other
	 * character is incremented by one.
	 */
	private String shiftChars(String p_text)
	{
		// Bytes come from the platform default charset while the loop runs to the character count,
		// so the input is expected to be single-byte text such as hex digits; for example "9F3"
		// becomes "A04".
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
			// Java platforms are required to support UTF-8, so this fallback is not expected to
			// run.
			return "";
		}

	}

	/**
	 * Static, so every ContentInfoCoImpl reads and clears the same cache.
	 */
	static private LicenseCache h_Licenses = new LicenseCache();

	public ContentInfoCoImpl(String p_data)
	{
		super("cont-inf");
		try
		{
			BusinessElementImpl l_dataNode = new BusinessElementImpl("data");
			this.h_encContentDataTextNode = new BusinessDataElementImpl();
			String p_plainTextKey;
			// Plaintext layout is "<p_data>;<guid>;". checkLicenseId parses the text before the
			// first ';' as an int, so p_data must be an integer string without ';'. The GUID makes
			// two encryptions of the same id differ.
			p_plainTextKey = p_data + ";"
					+ Guid.createGuid().toString() + ";";
			// The key parts go in the order h_part14, A, h_part21, B, shiftChars(h_part17),
			// h_part20, and checkLicenseId must concatenate them identically or decryption fails.
			this.h_encContentDataTextNode.setData(BlockEncryption.Encrypt(
					p_plainTextKey, h_part14 + new String(h_keyByteArrayA,
							"UTF8") + h_part21 + new String(h_keyByteArrayB,
							"UTF8") + shiftChars(h_part17) + h_part20));
			l_dataNode.appendChild(h_encContentDataTextNode);
			appendChild(l_dataNode);
		}
		catch (UnsupportedEncodingException e2)
		{
		}
	}

	
	public boolean checkLicenseId()
	{
		int l_licenseId;
		int l_firstDelimiter, l_lastDelimiter;

		try
		{
			// Rebuilds the constructor's key in the same order, so only data produced by that
			// constructor (or equivalent text given to setContentData) decrypts.
			String l_plainTextKey = BlockEncryption.DecryptToString(
					this.h_encContentDataTextNode.getData(), h_part14
							+ new String(h_keyByteArrayA, "UTF8") + h_part21
							+ new String(h_keyByteArrayB, "UTF8")
							+ shiftChars(h_part17) + h_part20);

			l_firstDelimiter = l_plainTextKey.indexOf(";");
			l_lastDelimiter = l_plainTextKey.lastIndexOf(";");
			// Despite the name, this holds the license id text; for "42;<guid>;" the first
			// delimiter is at index 2 and this yields "42". Without any ';' the index is -1 and
			// substring throws, giving false.
			String l_guid = l_plainTextKey.substring(0, l_firstDelimiter);

			// The middle part is not kept, but the call still throws when the text holds a single
			// ';' (start index past end index), which also ends in false.
			l_plainTextKey.substring(l_firstDelimiter + 1, l_lastDelimiter);

			l_licenseId = Integer.parseInt(l_guid);

			// Looks up the "ContentLicense" entry for the parsed id in the shared cache and
			// returns whether the cache reports it valid.
			if (!h_Licenses.isValid(h_Licenses.get(l_licenseId, "ContentLicense")))
				return false;
			else
				return true;
		}
		catch (UnsupportedEncodingException e1)
		{
			return false;
		}
		catch (Exception e)
		{
			// Any other failure, such as a null data node, a decryption error or a non-numeric id,
			// is reported as an invalid license.
			return false;
		}
	}

	/**
	 * Constructor.
	 */
	public ContentInfoCoImpl()
	{
		// Leaves the object without a data child; call setContentData before checkLicenseId.
		super("cont-inf");
	}

	public void setContentData(String p_data)
	{
		BusinessElementImpl l_dataNode = new BusinessElementImpl("data");
		h_encContentDataTextNode = new BusinessDataElementImpl();
		h_encContentDataTextNode.setData(p_data);
		l_dataNode.appendChild(h_encContentDataTextNode);
		// Assumes the first child is the previous data node and drops it, so the object keeps a
		// single data child.
		if (hasChildNodes() == true)
			removeChild(getFirstChild());
		appendChild(l_dataNode);
	}

	public static void releaseContentLicenses()
	{
		// Clears the cache for all instances of this class at once.
		h_Licenses.clear(true);
	}
}
