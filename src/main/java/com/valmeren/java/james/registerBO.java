package com.valmeren.java.james;

import com.valmeren.services.log.Log;

/**
 * Registers the business-object classes that James serves with its server
 * runtime.
 */
public class registerBO
{
	/**
	 * The business objects of the classinfo package, by class name.
	 */
	private static final String[] BUSINESS_OBJECTS = {
		"com.valmeren.java.james.classinfo.Description",
		"com.valmeren.java.james.classinfo.MemberInfo",
		"com.valmeren.java.james.classinfo.SubPackages",
		"com.valmeren.java.james.classinfo.GetSubPackagesRet"
	};

	/**
	 * Registers each business object. One that cannot be registered is logged and
	 * skipped.
	 * @param server The server runtime of James.
	 */
	public void register(JamesServerImpl server)
	{
		for (int i = 0; i < BUSINESS_OBJECTS.length; i++) {
			if (!server.registerBusinessObject(BUSINESS_OBJECTS[i])) {
				if ((Log.MASK & Log.SERVER) == Log.SERVER) {
					Log.message("JAMES: business object " + BUSINESS_OBJECTS[i] + " not registered");
				}
			}
		}
	}
}
