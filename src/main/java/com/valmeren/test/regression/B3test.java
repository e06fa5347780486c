package com.valmeren.test.regression;

/**
 * Runs the regression tests against the server component named on the command line and reports
 * each as passed or failed. The exit code is 0 when all passed, 1 otherwise.
 */
public class B3test {

	/**
	 * Identifier of the server component the tests run against.
	 */
	public static String server_comp = null;

	private static int s_failures = 0;

	/**
	 * Counts one failure of the test running now.
	 */
	public static void failure() {
		s_failures++;
	}

	public static void main(String[] args) {
		if (args.length != 1) {
			System.out.println("usage: B3test <server component id>");
			System.exit(2);
		}
		server_comp = args[0];

		int failures = s_failures;
		try {
			Readonly_Testcode_Query_StreetsResidents.test_StreetsAndResidents();
			Readonly_Testcode_Query_StreetsResidents.test_strAndResGetAssociated();
			Readonly_Testcode_Query_StreetsResidents.test_strAndResGetAggregated();
		} catch (RuntimeException e) {
			Testutils.log_PrintLn(e.toString());
			failure();
		}
		boolean streetsPassed = report("Readonly_Testcode_Query_StreetsResidents", failures);

		failures = s_failures;
		try {
			new TestCode_Content_Licensing(server_comp).doDLLCalls();
		} catch (RuntimeException e) {
			Testutils.log_PrintLn(e.toString());
			failure();
		}
		boolean licensingPassed = report("TestCode_Content_Licensing", failures);

		System.exit(streetsPassed && licensingPassed ? 0 : 1);
	}

	/**
	 * Prints whether the named test failed since the failure count was the given one.
	 */
	private static boolean report(String test, int failuresBefore) {
		boolean passed = (s_failures == failuresBefore);
		Testutils.log_PrintLn("");
		Testutils.log_PrintLn(test + (passed ? ": passed" : ": FAILED"));
		return passed;
	}

}
