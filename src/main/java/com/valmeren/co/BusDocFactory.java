/*
 * Declares the factory that callers use to obtain a new bus document and each kind of element or
 * communication object placed in it, so code can build a document without naming implementation
 * classes. createConstructor takes a language name, with or without a function name.
 */
package com.valmeren.co;

public interface BusDocFactory {

	public BusDoc createBusDoc();

	public Action createAction();

	public DataSet createDataSet();

	public MetaElement createMetaElement(String type);

	public BusError createError(String tag, String description);

	public QueryByDLL createQueryByDLL();

	public UserInfoCo createUserInfoCo();

	public Control createControl();

	public MetaData createMetaData();

	public BusinessElement createBusinessElement(String elementName);

	public Update createUpdate();

	public BaanSQLQuery createBaanSQLQuery();

	public SynchronizationError createSynchronizationError(String tag);

	public BaanDLLCall createBaanDLLCall();

	public BusinessDataElement createBusinessDataElement(String data);

	public Constructor createConstructor(String language);

	public Constructor createConstructor(String language, String function);

	public LicenseInfoCo createLicenseInfoCo();

	public ContentInfoCo createContentInfoCo();
	
	public Tuple createTuple();

}
