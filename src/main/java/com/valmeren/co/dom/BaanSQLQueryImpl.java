/*
 * Builds a constructor node that carries a BaanSQL query as a DOM subtree: a query element holding
 * the text, plus parameters, parameterlist, metadata, cursor and layout children created on
 * demand. addParameter collects parameters in the current parameters element, and
 * addParameterSetToList moves that set under a parameterlist so the next call opens a fresh set.
 * processClientSideParameters rewrites each $name in the query text with the value that
 * getParameter finds. The fields keep references to these children so each one can later be
 * replaced or removed.
 */
package com.valmeren.co.dom;

import com.garrarix.b3.dom.Node;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Cursor;
import com.valmeren.co.Layout;
import com.valmeren.co.Query;
import com.valmeren.exception.BusException;
import com.valmeren.xml.dom.CharacterDataImpl;
import com.valmeren.xml.dom.NodeImpl;

public class BaanSQLQueryImpl extends ConstructorImpl implements BaanSQLQuery {

	private BusinessDataElementImpl queryTxt;

	private BusinessElementImpl parameters;

	private BusinessElementImpl parameterList;

	private BusinessElementImpl metadata;

	private CursorImpl cursor;

	protected LayoutImpl layout;

	/**
	 * Character code of '$', which marks a client-side parameter in the query text; indexOf
	 * accepts it as an int.
	 */
	private static final int CHR_DOLLAR_SIGN = (int) '$';

	/**
	 * Moves the current parameter set into the parameter list.
	 */
	public void addParameterSetToList() {
		// With no open set this does nothing. The parameterlist is created on the first move. The
		// set is moved only if it still sits directly under this node, because addParameter puts
		// new sets straight into an existing list. Clearing the field makes the next addParameter
		// open a new set.
		if (parameters != null) {
			if (parameterList == null) {
				parameterList = new BusinessElementImpl("parameterlist");
				this.appendChild(parameterList);
			}
			if (parameters.getParentNode() == this) {
				this.removeChild(parameters);
				parameterList.appendChild(parameters);
			}
			parameters = null;
		}
	}

	public BusinessElement getParameterList() {
		return parameterList;
	}

	public Layout createLayout() {
		// The earlier layout is detached first, so the field and the tree agree on which layout
		// this method created last; createCursor works the same way.
		if (layout != null) {
			this.removeChild(layout);
		}
		layout = new LayoutImpl();
		return (Layout) appendChild(layout);
	}

	public BaanSQLQueryImpl() {
		// The language is fixed here, and getLanguage returns the same literal whatever has been
		// set later.
		super.setLanguage("BaanSQL");

		// The query text lives in a data node under a query element; setQueryText and getQueryText
		// work only through the queryTxt field.
		NodeImpl query = new BusinessElementImpl("query");
		this.appendChild(query);

		queryTxt = new BusinessDataElementImpl();
		query.appendChild(queryTxt);

		metadata = null;
	}

	public Cursor createCursor() {
		if (cursor != null) {
			this.removeChild(cursor);
		}
		cursor = new CursorImpl();
		return (Cursor) appendChild(cursor);
	}

	public void setQueryText(String text) {
		queryTxt.setData(text);
	}

	public String getQueryText() {
		return queryTxt.getData();
	}

	public void addParameter(String name, String value, String dataType, String description) {
		// The first parameter opens a set, under the parameterlist if one exists, otherwise
		// directly under this node. For example addParameter("cust", "42", "string", null) adds an
		// element named cust with data child 42 and attribute dt="string".
		if (parameters == null) {
			parameters = new BusinessElementImpl("parameters");
			if (parameterList != null) {
				parameterList.appendChild(parameters);
			}
			else {
				this.appendChild(parameters);
			}
		}
		BusinessElementImpl parameter = new BusinessElementImpl(name);
		// A null value leaves the parameter without a data child, and getParameter skips such
		// elements.
		if (value != null) {
			CharacterDataImpl txt = new BusinessDataElementImpl();
			txt.setData(value);
			parameter.appendChild(txt);
		}
		if (dataType != null) {
			parameter.setAttribute("dt", dataType);
		}
		if (description != null) {
			parameter.setAttribute("dd", description);
		}
		parameters.appendChild(parameter);
	}

	// Parameter name starts w/ a letter ($, $$ and $$$ are all invalid names)
	// Returns null when no name follows
	private static String parseParameterName(String queryText, int start) {
		// The first character must be a letter, later ones letters or digits. In "a = $cust1 AND",
		// starting after '$' the scan stops at the space and returns "cust1"; a digit or '$' right
		// after the dollar leaves i == start, so null is returned.
		int i = start;
		int length = queryText.length();
		char ch;
		while (i < length) {
			ch = queryText.charAt(i);
			if (i == start && Character.isLetter(ch)) {
				i++;
				continue; // we have a valid start of a name
			} else if (i != start && Character.isLetterOrDigit(ch)) {
				i++;
				continue;
			}
			break; // we have an invalid char for start or middle of a name
		}
		String name = null;
		if (i > start) {
			try {
				name = queryText.substring(start, i);
			} catch (Exception e) {
			}
		}
		return name;
	}

	public void enableMetaData(boolean active) {
		// Enabling twice keeps the existing metadata child; disabling detaches it and clears the
		// field so a later enable makes a new one.
		if (active == true) {
			if (metadata == null) {
				metadata = new BusinessElementImpl("metadata");
				this.appendChild(metadata);
			}
		} else {
			if (metadata != null) {
				this.removeChild(metadata);
				metadata = null;
			}
		}
	}

	public String getLanguage() {
		return "BaanSQL";
	}

	/**
	 * Processes query text for client-side parameters.
	 */
	public void processClientSideParameters() throws BusException {
		// Example: "a=$x and b=$y" with x set to 5 and y not set becomes "a=5 and b=$y"; unknown
		// names and lone dollar signs stay in the text.
		String old = queryTxt.getData();
		String newText = null;

		if (old != null && (old.indexOf(CHR_DOLLAR_SIGN) >= 0)) {
			int dolIx = old.indexOf(CHR_DOLLAR_SIGN);
			newText = old;
			int loopCounter = 0;

			// Process all parameters
			while (dolIx >= 0) {
				// In case this algorithm gets stuck in an infinite loop
				if (loopCounter++ > 100) {
					throw new BusException("Detected infinite loop in processing of Client Side Parameters");
				}
				StringBuffer txt = new StringBuffer();
				String param = parseParameterName(newText, dolIx + 1);
				if (param != null) {
					String value = getParameter(param);
					if (value != null) {
						// Splices the value over the '$' and the name; param.length() + 1 skips
						// both.
						txt.append(newText.substring(0, dolIx));
						txt.append(value);
						txt.append(newText.substring(dolIx + param.length() + 1));
						newText = txt.toString();
					}
				}
				// The scan resumes one character after the current position, which lies inside any
				// value just inserted, so a later '$' in that value is processed too.
				dolIx = newText.indexOf(CHR_DOLLAR_SIGN, dolIx + 1);
			}
			// Reference comparison: newText only becomes a different object when a substitution
			// happens, so the query node is rewritten only then.
			if (newText != old) {
				setQueryText(newText);
			}
		}
	}

	public void appendConstructor(Query query) {
		this.appendChild(query);
	}

	public void appendConstructor(BaanSQLQuery sql) {
		this.appendChild(sql);
	}

	public String getParameter(String paramName) {
		String param = null;
		BusinessElementImpl pList = parameters;
		// When a parameterlist exists, only its first child set is searched; otherwise the open
		// set is used. The cast requires that first child to be a BusinessElementImpl.
		if (parameterList != null) {
			pList = (BusinessElementImpl) parameterList.getFirstChild();
		}
		else {
			pList = parameters;
		}

		if (pList != null) {
			Node parChild = pList.getFirstChild();
			while (parChild != null) {
				// The first matching element that has a child wins, and that child is read as a
				// data node; a matching element with no child is skipped.
				if (parChild.getNodeName().equals(paramName) == true && parChild.getFirstChild() != null) {
					Node paramTxt = parChild.getFirstChild();
					param = ((BusinessDataElementImpl) paramTxt).getData();
					return param;
				}
				parChild = parChild.getNextSibling();
			}
		}
		return param;
	}

	public BusinessElement getParameters() {
		return parameters;
	}

	public Layout getLayout() {
		return layout;
	}

	public Cursor getCursor() {
		return cursor;
	}
}
