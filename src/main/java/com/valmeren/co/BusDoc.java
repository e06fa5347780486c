package com.valmeren.co;

import com.garrarix.b3.dom.Document;
import com.valmeren.connection.Message;
import com.valmeren.services.directory.BusComponent;

import java.util.Enumeration;
import java.util.Hashtable;

public interface BusDoc extends Document {

	public static final String BUSDOC_TAG = "busdoc";
	public static final String PROTOCOLVERSION_ATTRIB = "version";
	public static final String MESSAGEDIGEST_ATTRIB = "MD";

	public void setHeader(Header header);

	public Header getHeader();

	/**
	 * Merges a Hashtable of BusinessElementLinks with the links Hashtable of the
	 * current document. Ensures that identifiers won't be duplicated.
	 * 
	 * @param source
	 *            the Hashtable to be merged.
	 */
	public void mergeLinks(Hashtable source);

	public Message toMessage();

	public void mergeLinks(Enumeration links);

	public Control getControl();

	public void setMessageDigest(String messageDigest);

	/**
	 * Creates a basic reply document out of this one, with sender and receiver information swapped.
	 *
	 */
	public BusDoc createReply();

	public void setLicenseInfo(LicenseInfoCo info);

	public LicenseInfoCo getLicenseInfo();

	public CommunicationObject getFirstCO();

	public void deleteCOs();

	public void setReceiver(BusComponent receiver);

	public Enumeration getLinks();

	public int getVersion();

	public void setVersion(int version);

	public void addError(CommunicationObject link);

	public Enumeration getErrors();

	public Constructor getConstructor();

	public void setContentInfo(ContentInfoCo info);

	public ContentInfoCo getContentInfo();

	public void addCO(CommunicationObject co);

	public void setSender(BusComponent sender);

	public void setUserInfo(UserInfoCo userInfoCO);

	public UserInfoCo getUserInfo();

	public boolean hasErrors();

	/**
	 * Retrieves BusinessElementLink object based on text identifier. Failing to find it, returns a brand new one and
	 * adds it to internal hash.
	 * 
	 * @param key
	 *            Identifier of requested BusinessElementLink object.
	 * @return BusinessElementLink object with supplied identifier.
	 */
	public BusinessElementLink getLink(String key);

	public boolean hasLink(String key);
}
