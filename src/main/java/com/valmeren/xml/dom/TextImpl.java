/*
 * Text node over the inherited stringData. splitText keeps the prefix and returns a new node
 * holding the suffix.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.Text;

public class TextImpl extends CharacterDataImpl implements Text {

   public TextImpl(String data) {
      super(data);
   }

   public TextImpl() {
      this("");
   }

	/**
	 * An offset equal to the length is allowed and yields an empty new node. For example, "hello"
	 * split at 2 leaves "he" here and returns "llo", which is not inserted into any tree.
	 */
	public Text splitText(int offset) throws DOMException {
		if (offset < 0 || offset > stringData.length())
			throw new DOMExceptionImpl(DOMException.INDEX_SIZE_ERR, "");
		TextImpl txt = new TextImpl();
		txt.stringData = stringData.substring(offset);
		stringData = stringData.substring(0, offset);
		return txt;
	}

	/**
	 * The text is copied whatever flag is given.
	 */
	public Node cloneNode(boolean data) {
		CharacterDataImpl cd = new TextImpl();
		cd.stringData = stringData;
		return cd;
	}

	public short getNodeType() {
		return TEXT_NODE;
	}



}
