package com.valmeren.test.regression;

/**
 * Logging and test bracketing for the regression tests. A test is opened with startTest and closed
 * with endTest, which prints its result; a failed test is counted by B3test.
 */
public class Testutils {

	private static String s_currentTest = null;

	public static void log_Print(String text) {
		System.out.print(text);
		System.out.flush();
	}

	public static void log_PrintLn(String text) {
		System.out.println(text);
	}

	public static void startTest(String name) {
		s_currentTest = name;
		log_PrintLn("");
		log_PrintLn("Test: " + name);
	}

	/**
	 * Prints the result of the test opened last; false also reports a failure to B3test.
	 */
	public static void endTest(boolean ok) {
		log_PrintLn("Test " + s_currentTest + (ok ? ": passed" : ": FAILED"));
		s_currentTest = null;
		if (!ok) {
			B3test.failure();
		}
	}

}
