package com.valmeren.co;

/**
 * Creates the constructors of one language.
 */
public interface ILanguageObjectFactory {

	/**
	 * @param function the function to call, may be null.
	 */
	public Constructor createConstructor(String function);

}
