package com.valmeren.co.dom;

import com.valmeren.co.QueryByDLL;

/**
 * An implementation of a {@link QueryByDLL}: a DLL call in the language
 * <code>QueryByDLL</code>.
 */
public class QueryByDLLImpl extends BaanDLLCallImpl implements QueryByDLL
{
	public static final String LANGUAGE = "QueryByDLL";

	/**
	 * Constructor.
	 */
	public QueryByDLLImpl()
	{
		super(LANGUAGE);
	}
}
