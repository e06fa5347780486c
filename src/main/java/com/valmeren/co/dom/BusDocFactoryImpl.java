/*
 * Implements the bus document factory by returning a new DOM implementation object for each kind
 * requested and passing constructor arguments straight through. Only createConstructor does more:
 * it asks a language-specific factory found through AbstractLangObjFactory, and falls back to a
 * generic ConstructorImpl when none gives a result.
 */
package com.valmeren.co.dom;

import com.valmeren.co.AbstractLangObjFactory;
import com.valmeren.co.Action;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.BusError;
import com.valmeren.co.BusinessDataElement;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Constructor;
import com.valmeren.co.ContentInfoCo;
import com.valmeren.co.Control;
import com.valmeren.co.DataSet;
import com.valmeren.co.ILanguageObjectFactory;
import com.valmeren.co.LicenseInfoCo;
import com.valmeren.co.MetaData;
import com.valmeren.co.MetaElement;
import com.valmeren.co.QueryByDLL;
import com.valmeren.co.SynchronizationError;
import com.valmeren.co.Tuple;
import com.valmeren.co.Update;
import com.valmeren.co.UserInfoCo;
import com.valmeren.services.log.Log;

public class BusDocFactoryImpl implements BusDocFactory {

	public BusDoc createBusDoc() {
		return new BusDocImpl();
	}

	public Action createAction() {
		return new ActionImpl();
	}

	public DataSet createDataSet() {
		return new DataSetImpl();
	}

	public MetaElement createMetaElement(String elementName) {
		return new MetaElementImpl(elementName);
	}

	/**
	 * The parameter names differ from the interface, but the order is the same: tag first, then
	 * description.
	 */
	public BusError createError(String errorTag, String errorMsg) {
		return new BusErrorImpl(errorTag, errorMsg);
	}

	public QueryByDLL createQueryByDLL() {
		return new QueryByDLLImpl();
	}

	public UserInfoCo createUserInfoCo() {
		return new UserInfoCoImpl();
	}

	public Control createControl() {
		return new ControlImpl();
	}

	public MetaData createMetaData() {
		return new MetaDataImpl();
	}

	public BusinessElement createBusinessElement(String tagName) {
		return new BusinessElementImpl(tagName);
	}

	public Update createUpdate() {
		return new UpdateImpl();
	}

	public BaanSQLQuery createBaanSQLQuery() {
		return new BaanSQLQueryImpl();
	}

	public SynchronizationError createSynchronizationError(String message) {
		return new SynchronizationErrorImpl(message);
	}

	public BaanDLLCall createBaanDLLCall() {
		return new BaanDLLCallImpl();
	}
	

	public BusinessDataElement createBusinessDataElement(String elementValue) {
		return new BusinessDataElementImpl(elementValue);
	}

	public Constructor createConstructor(String language) {
		// Passes a null function, so both overloads share the same lookup and fallback.
		return this.createConstructor(language, null);
	}

	public Constructor createConstructor(String language, String function) {
		Constructor constructor = null;
		try {
			// If no factory comes back for the language, or its factory returns null, constructor
			// stays null and the fallback below applies.
			ILanguageObjectFactory factory = AbstractLangObjFactory.getFactory(language);
			if (factory != null) {
				constructor = factory.createConstructor(function);
			}
		} catch (InstantiationException ie) {
			// An InstantiationException is logged only when the CO bit is set in Log.MASK, and is
			// then handled like a missing factory.
			if ((Log.CO & Log.MASK) == Log.CO) {
				Log.message("Exception in com.valmeren.co.dom.BusDocFactoryImpl.createConstructor():");
				Log.exception(ie);
			}
		}
		// Whenever this method returns, the result is non-null; for example, with no factory for
		// "X", createConstructor("X", "f") yields ConstructorImpl("X", "f").
		if (constructor == null) {
			constructor = (Constructor) new ConstructorImpl(language, function);
		}
		return constructor;
	}

	public LicenseInfoCo createLicenseInfoCo() {
		return new LicenseInfoCoImpl();
	}

	public ContentInfoCo createContentInfoCo() {
		return new ContentInfoCoImpl();
	}
	
	public Tuple createTuple() {
		return new TupleImpl();
	}

}
