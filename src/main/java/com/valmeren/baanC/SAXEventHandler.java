/*
 * Scans a SAX parse for the text inside the first msg-id element. When found, the text is thrown
 * as MessageIdFound instead of being stored, so the search stops at the first match.
 */
package com.valmeren.baanC;

import com.garrarix.b3.xml.sax.AttributeList;
import com.garrarix.b3.xml.sax.HandlerBase;
import com.garrarix.b3.xml.sax.SAXException;

/**
 *
 * A basic SAX Event handler for recognising the Message ID
 */
public class SAXEventHandler extends HandlerBase {

	public static final String MESSAGE_ID_TAG = "msg-id";

	private boolean startId = false;

	public void startElement(String name, AttributeList atts) throws SAXException {
		if (name.equals(MESSAGE_ID_TAG)) {
			this.startId = true;
		}
	}

	public void endElement(String name) throws SAXException {
		if (name.equals(MESSAGE_ID_TAG)) {
			this.startId = false;
		}
	}

	public void startDocument() throws SAXException {
		this.startId = false;
	}

	public void characters (char ch[], int start, int length) throws SAXException
	{
		// The flag is cleared before throwing, so only the first characters chunk after a msg-id
		// start tag is reported.
		if (this.startId) {
			this.startId = false;
			throw new MessageIdFound(new String(ch, start, length));
		}
	}

}
