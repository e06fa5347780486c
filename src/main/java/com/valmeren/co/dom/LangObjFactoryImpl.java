package com.valmeren.co.dom;

import com.valmeren.co.AbstractLangObjFactory;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.Constructor;

/**
 * Creates the constructors of the languages <code>BaanDLL</code>, <code>BaanSQL</code> and
 * <code>QueryByDLL</code>.
 */
public class LangObjFactoryImpl extends AbstractLangObjFactory
{
	/**
	 * Returns null for another language.
	 *
	 * @param p_function for a DLL call the function to call, may be null.
	 */
	public Constructor createConstructor(String p_function)
	{
		BaanDLLCallImpl l_call;
		if (BaanSQLQuery.LANGUAGE.equals(language))
			return new BaanSQLQueryImpl();
		else if (BaanDLLCall.LANGUAGE.equals(language))
			l_call = new BaanDLLCallImpl();
		else if (QueryByDLLImpl.LANGUAGE.equals(language))
			l_call = new QueryByDLLImpl();
		else
			return null;
		if (p_function != null)
			l_call.setMethodName(p_function);
		return l_call;
	}
}
