package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.BusinessDataElement;
import com.valmeren.xml.dom.TextImpl;

public class BusinessDataElementImpl extends TextImpl implements BusinessDataElement {

	public BusinessDataElementImpl() {
		super();
	}

	public BusinessDataElementImpl(String datat) {
		this();

		this.setData(datat);
	}

	/**
	 * Returns the node type.
	 * 
	 * @return short ordinal value to identify the node type.
	 */
	public short getType() {
		return 3;
	}

	/**
	 * Clones the node.
	 * 
	 * @param deep Specifies if this method will return a deep or a shallow clone.
	 * @return Node The cloned node.
	 */
	public Node cloneNode(boolean deep) {
		try {
			BusinessDataElementImpl newDElem = (BusinessDataElementImpl) this.getClass().newInstance();

			newDElem.setData(this.getData());

			if (deep) {
				Node child = this.getFirstChild();
				Node nChild;
				while (child != null) {
					nChild = child.cloneNode(deep);
					newDElem.appendChild(nChild);
					child = child.getNextSibling();
				}
			}
			return newDElem;
		} catch (Exception e) {
		}
		return null;
	}

}
