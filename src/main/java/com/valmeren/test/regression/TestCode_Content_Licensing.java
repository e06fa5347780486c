package com.valmeren.test.regression;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.Iterator;
import com.valmeren.test.regression.typesafe.ContentLicenseTestManager;
import com.valmeren.test.regression.typesafe.DataTypes;
import com.valmeren.test.regression.typesafe.b3TestManager;
import com.valmeren.test.regression.typesafe.copystringreturn;

/**
 * Runs a string copy and an iterator over DataTypes against the business connection passed to the
 * constructor.
 */
public class TestCode_Content_Licensing extends Testutils {

	String sBC = null;
	ContentLicenseTestManager Manager = null;

	public void doDLLCalls() {
		log_PrintLn("------ Some calls with ContentLicesing enabled-------");
		log_PrintLn("");
		log_Print(" - creating & initialize manager");
		try {
			ContentLicenseTestManager contentlicensetestmanager = new ContentLicenseTestManager();
			contentlicensetestmanager.initialize(sBC);
			test_copystring(contentlicensetestmanager);
			test_iterator(contentlicensetestmanager);
			contentlicensetestmanager.close();
		} catch (BoiException boiexception) {
			log_PrintLn(boiexception.toString());
			B3test.failure();
		}
	}

	public TestCode_Content_Licensing(String sBC) {
		this.sBC = sBC;
	}

	public void test_copystring(ContentLicenseTestManager contentlicensetestmanager) {
		startTest("DLL call with string in, out");
		try {
			String text = "This is a call with Content Licencing enabled";
			String copied = "";
			copystringreturn copystringreturn1 = contentlicensetestmanager.copystring(text);
			copied = copystringreturn1.getString2();
			// Both conditions must hold: a return code of 0 and an output equal to the input. The
			// non-short-circuit & evaluates both.
			boolean flag = copystringreturn1.getCopystring() == 0L;
			flag = flag & text.equals(copied);
			if (flag) {
				endTest(true);
			} else {
				endTest(false);
				log_Print("copystring data error,   ");
			}
		} catch (BoiException boiexception) {
			endTest(false);
			log_Print("BoiException in copystring");
			log_Print(boiexception.toString());
		}
	}

	/**
	 * With 15 rows listed and a fetch size of 8, iteration crosses a batch boundary (8 + 7).
	 */
	public void test_iterator(ContentLicenseTestManager contentlicensetestmanager) {
		startTest("Use an iterator");
		log_Print("Filling table tmboa120 (DataTypes) with 15 records . . . ");
		try {
			b3TestManager b3testmanager = new b3TestManager();
			try {
				b3testmanager.initialize(sBC);
				b3testmanager.fillTabletmboa120(15);
			} finally {
				b3testmanager.close();
			}
			log_PrintLn("Ok");
		} catch (BoiException boiexception) {
			log_PrintLn("failed");
			log_PrintLn(boiexception.toString());
			// If the fill fails, the iterator part is skipped.
			endTest(false);
			return;
		}
		try {
			log_PrintLn("using Content Licensed iterator on DataTypes");
			Iterator iterator = contentlicensetestmanager.list(0, 14);
			iterator.setFetchSize(8);
			do {
				if (!iterator.hasMoreElements()) {
					break;
				}
				((DataTypes) iterator.nextElement()).getLong1();
				log_Print(".");
			} while (true);
			endTest(true);
		} catch (BoiException boiexception1) {
			endTest(false);
			log_Print("BoiException in iterator test");
			log_Print(boiexception1.toString());
		}
	}

}
