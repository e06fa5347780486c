/*
 * Runs calls through a ContentLicenseTestManager with content licensing enabled, connecting to the
 * component named by the sBC string given to the constructor. doDLLCalls creates and initializes
 * the manager, runs the string copy test and then the iterator test, and closes the manager
 * afterwards. Each test brackets its result with startTest and endTest from Testutils. An error
 * while setting up the manager is reported through B3test.failure instead.
 */
package com.valmeren.test.regression;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.Iterator;
import com.valmeren.test.regression.typesafe.ContentLicenseTestManager;
import com.valmeren.test.regression.typesafe.DataTypes;
import com.valmeren.test.regression.typesafe.b3TestManager;
import com.valmeren.test.regression.typesafe.copystringreturn;

public class TestCode_Content_Licensing extends Testutils {

	/**
	 * Component name passed to both the license manager and the b3TestManager.
	 */
	String sBC = null;
	ContentLicenseTestManager Manager = null;

	public void doDLLCalls() {
		log_PrintLn("------ Some calls with ContentLicesing enabled-------");
		log_PrintLn("");
		log_Print(" - creating & initialize manager");
		try {
			ContentLicenseTestManager licenseManager = new ContentLicenseTestManager();
			licenseManager.initialize(sBC);
			test_copystring(licenseManager);
			test_iterator(licenseManager);
			licenseManager.close();
		} catch (BoiException e) {
			log_PrintLn(e.toString());
			B3test.failure();
		}
	}

	public TestCode_Content_Licensing(String sBC) {
		this.sBC = sBC;
	}

	public void test_copystring(ContentLicenseTestManager licenseManager) {
		startTest("DLL call with string in, out");
		try {
			String text = "This is a call with Content Licencing enabled";
			String copied = "";
			copystringreturn result = licenseManager.copystring(text);
			copied = result.getString2();
			// Passes only when the call returns 0 and the copied string equals the input. The
			// non-short-circuit & evaluates both parts.
			boolean ok = result.getCopystring() == 0L;
			ok = ok & text.equals(copied);
			if (ok) {
				endTest(true);
			} else {
				endTest(false);
				log_Print("copystring data error,   ");
			}
		} catch (BoiException e) {
			endTest(false);
			log_Print("BoiException in copystring");
			log_Print(e.toString());
		}
	}

	public void test_iterator(ContentLicenseTestManager licenseManager) {
		startTest("Use an iterator");
		log_Print("Filling table tmboa120 (DataTypes) with 15 records . . . ");
		try {
			b3TestManager testManager = new b3TestManager();
			try {
				testManager.initialize(sBC);
				// Seeds 15 DataTypes rows; a setup error ends the test with false before any
				// iteration.
				testManager.fillTabletmboa120(15);
			} finally {
				testManager.close();
			}
			log_PrintLn("Ok");
		} catch (BoiException e) {
			log_PrintLn("failed");
			log_PrintLn(e.toString());
			endTest(false);
			return;
		}
		try {
			log_PrintLn("using Content Licensed iterator on DataTypes");
			Iterator iterator = licenseManager.list(0, 14);
			// Success means that iterating every row, with each row's getLong1 read, raises no
			// BoiException. The number of rows is not checked.
			iterator.setFetchSize(8);
			do {
				if (!iterator.hasMoreElements()) {
					break;
				}
				((DataTypes) iterator.nextElement()).getLong1();
				log_Print(".");
			} while (true);
			endTest(true);
		} catch (BoiException e) {
			endTest(false);
			log_Print("BoiException in iterator test");
			log_Print(e.toString());
		}
	}

}
