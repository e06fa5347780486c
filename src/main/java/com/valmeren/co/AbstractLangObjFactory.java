package com.valmeren.co;

/**
 * Base of the factories that create the constructors of a language. The implementation lives
 * with the document classes and is loaded by name.
 */
public abstract class AbstractLangObjFactory implements ILanguageObjectFactory {

	private static final String FACTORY_CLASS = "com.valmeren.co.dom.LangObjFactoryImpl";

	/**
	 * The language whose constructors this factory creates.
	 */
	protected String language;

	/**
	 * Returns the factory for the given language. Its createConstructor returns null for a
	 * language it does not know.
	 *
	 * @throws InstantiationException when the factory cannot be loaded.
	 */
	public static ILanguageObjectFactory getFactory(String p_language) throws InstantiationException {
		try {
			AbstractLangObjFactory factory = (AbstractLangObjFactory) Class.forName(FACTORY_CLASS).newInstance();
			factory.language = p_language;
			return factory;
		} catch (ClassNotFoundException e) {
			throw new InstantiationException(FACTORY_CLASS + " not found");
		} catch (IllegalAccessException e) {
			throw new InstantiationException(e.toString());
		}
	}

}
