/*
 * Describes one node of a metadata schema as a DOM element: whether it is a single element or a
 * group, its name, type name, size and occurrence, and its relation to other nodes. The string
 * constants supply the names used in the markup, including the four occurrence values ZeroOrMore,
 * OneOrMore, Optional and Required.
 */
package com.valmeren.co;

import com.garrarix.b3.dom.Element;

public interface MetaElement extends Element {

	public static final String ELEMENT_TAG = "element";

	public static final String GROUP_TAG = "group";

	public static final String ASSOCIATION_TAG = "association";

	public static final String AGGREGATION_TAG = "aggregation";

	public static final String RELATION_TAG = "relation";

	public static final String TYPE_TAG = "type";

	public static final String NAME_TAG = "name";

	public static final String LENGTH_TAG = "length";

	public static final String OCCURS_TAG = "occurs";

	public static final String ZEROORMORE_TAG = "ZeroOrMore";

	public static final String ONEORMORE_TAG = "OneOrMore";

	public static final String OPTIONAL_TAG = "Optional";

	public static final String REQUIRED_TAG = "Required";

	public String getRelation();

	public void setRelation(String relation);

	public boolean isGroup();

	public boolean isElement();

	public String getName();

	public String getType();

	public int getSize();

	public String getOccurence();

	public void setOccurence(String occurence);

	public void setName(String name);

	public void setType(String typeName);

	public void setSize(int sizeBytes);

}
