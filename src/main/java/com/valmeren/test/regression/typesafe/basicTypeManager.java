/*
 * Exposes a set of remote routines as typed Java methods and describes those same methods as
 * metadata. A static initializer builds one BaanDllCallSpec per routine. Each public method packs
 * its arguments into a String array and a BusinessObject array and passes them, with the matching
 * spec, to the inherited baanDllCallBusinessObject, then casts the result to that routine's return
 * class. retrieveMetadata builds a description of the same 31 methods once and links each entry
 * back to its spec through createBdcMethodAdapter. getBusinessObjectClasses initializes and
 * reports the 30 return classes, which is one fewer than the methods because copyint and
 * copyIntWithoutScope share copyintreturn.
 */
package com.valmeren.test.regression.typesafe;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Date;

/**
 * Each routine is spread over six places that must change together: a spec field, its setup in the
 * static block, a public method, an entry in s_businessObjectClasses, an initializeClass call in
 * getBusinessObjectClasses, and a block in retrieveMetadata.
 */
public class basicTypeManager
		extends BusinessObjectManager
{
	/**
	 * Return classes of all routines, listed in the same order as the initializeClass calls in
	 * getBusinessObjectClasses. There are 30 entries for 31 routines because copyintreturn serves
	 * both copyint and copyIntWithoutScope.
	 */
	private static final Class[] s_businessObjectClasses = new Class[] {
			com.valmeren.test.regression.typesafe.copybytereturn.class,
			com.valmeren.test.regression.typesafe.nofuncreturn.class,
			com.valmeren.test.regression.typesafe.floatreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.dllexitreturn.class,
			com.valmeren.test.regression.typesafe.receivingarraystructreturn.class,
			com.valmeren.test.regression.typesafe.copylongreturn.class,
			com.valmeren.test.regression.typesafe.shortreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.copybooleanreturn.class,
			com.valmeren.test.regression.typesafe.doublereturninoutreturn.class,
			com.valmeren.test.regression.typesafe.copyarraystructreturn.class,
			com.valmeren.test.regression.typesafe.datereturninoutreturn.class,
			com.valmeren.test.regression.typesafe.longreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.stringreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.copydoublereturn.class,
			com.valmeren.test.regression.typesafe.copycharreturn.class,
			com.valmeren.test.regression.typesafe.noargsreturn.class,
			com.valmeren.test.regression.typesafe.copystringreturn.class,
			com.valmeren.test.regression.typesafe.copyfloatreturn.class,
			com.valmeren.test.regression.typesafe.datetimereturninoutreturn.class,
			com.valmeren.test.regression.typesafe.booleanreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.copyintreturn.class,
			com.valmeren.test.regression.typesafe.objectreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.copydatereturn.class,
			com.valmeren.test.regression.typesafe.bytereturninoutreturn.class,
			com.valmeren.test.regression.typesafe.intreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.datatypestestinoutreturn.class,
			com.valmeren.test.regression.typesafe.charreturninoutreturn.class,
			com.valmeren.test.regression.typesafe.sendingarraystructreturn.class,
			com.valmeren.test.regression.typesafe.copyshortreturn.class,
			com.valmeren.test.regression.typesafe.copydatetimereturn.class, };

	/**
	 * Cache used by retrieveMetadata. It stays null until a first call completes the build, and
	 * every later call returns the same object.
	 */
	private static IManagerMetadata s_metadata = null;
	/**
	 * Returned by getDomainProductId. It starts at 0, and no code in this class assigns it.
	 */
	private static int s_DomainProductId = 0;
	/**
	 * Returned by getDomainName. It starts as an empty string, and no code in this class assigns
	 * it.
	 */
	private static String s_DomainName = "";

	/**
	 * Each spec field is a blank static final, so the compiler requires the static block below to
	 * assign it exactly once. Class initialization also guarantees that every field is set before
	 * any constructor, wrapper method or retrieveMetadata can read it.
	 */
	private static final BaanDllCallSpec s_bdc_doublereturninout;
	private static final BaanDllCallSpec s_bdc_dllexit;
	private static final BaanDllCallSpec s_bdc_intreturninout;
	private static final BaanDllCallSpec s_bdc_copydate;
	private static final BaanDllCallSpec s_bdc_datatypestestinout;
	private static final BaanDllCallSpec s_bdc_copylong;
	private static final BaanDllCallSpec s_bdc_shortreturninout;
	private static final BaanDllCallSpec s_bdc_floatreturninout;
	private static final BaanDllCallSpec s_bdc_sendingarraystruct;
	private static final BaanDllCallSpec s_bdc_copydatetime;
	private static final BaanDllCallSpec s_bdc_copyshort;
	private static final BaanDllCallSpec s_bdc_copyfloat;
	private static final BaanDllCallSpec s_bdc_datetimereturninout;
	private static final BaanDllCallSpec s_bdc_noargs;
	private static final BaanDllCallSpec s_bdc_objectreturninout;
	private static final BaanDllCallSpec s_bdc_copyint;
	private static final BaanDllCallSpec s_bdc_booleanreturninout;
	private static final BaanDllCallSpec s_bdc_stringreturninout;
	private static final BaanDllCallSpec s_bdc_datereturninout;
	private static final BaanDllCallSpec s_bdc_receivingarraystruct;
	private static final BaanDllCallSpec s_bdc_copyboolean;
	private static final BaanDllCallSpec s_bdc_copybyte;
	private static final BaanDllCallSpec s_bdc_longreturninout;
	private static final BaanDllCallSpec s_bdc_copychar;
	private static final BaanDllCallSpec s_bdc_nofunc;
	private static final BaanDllCallSpec s_bdc_copydouble;
	private static final BaanDllCallSpec s_bdc_copystring;
	/**
	 * Built from the same arguments as s_bdc_copyint, including the routine name "copyint", but
	 * kept as a separate object. Only copyIntWithoutScope and its metadata block use it.
	 */
	private static final BaanDllCallSpec s_bdc_copyIntWithoutScope;
	private static final BaanDllCallSpec s_bdc_charreturninout;
	private static final BaanDllCallSpec s_bdc_copyarraystruct;
	private static final BaanDllCallSpec s_bdc_bytereturninout;

	/**
	 * Each spec is built in two steps. The constructor takes the shared first argument, the
	 * routine name, a return type string (null for routines without one), a fourth value that is
	 * null except for the two object-returning routines, and the return class. setParameters then
	 * attaches the parameter array, or null when the routine takes no parameters.
	 */
	static
	{
		// A single INOUT r8 parameter, with r8 also as the return type. The doublereturninout
		// method sends String.valueOf of its double, so 2.5 travels as "2.5".
		s_bdc_doublereturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "doublereturninout",
				"r8", null,
				com.valmeren.test.regression.typesafe.doublereturninoutreturn.class);
		// Parameter spec arguments, in order: a flag that is true only for object parameters, the
		// scope constant, the parameter name, the internal type string, and a fifth value that is
		// null everywhere except for the _string and string2 parameters.
		BaanDllCallParameterSpec __double[] = new BaanDllCallParameterSpec[1];
		__double[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_double", "r8",
				null);
		s_bdc_doublereturninout.setParameters(__double);
		// dllexit, noargs and nofunc each have a null return type and receive null from
		// setParameters rather than an empty array. Their Java methods send two empty arrays.
		s_bdc_dllexit = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "dllexit", null, null,
				com.valmeren.test.regression.typesafe.dllexitreturn.class);
		s_bdc_dllexit.setParameters(null);
		// This routine uses the internal type "int" for both the parameter and the return. The
		// long-named routines instead pair a Java int with "i4".
		s_bdc_intreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "intreturninout", "int",
				null,
				com.valmeren.test.regression.typesafe.intreturninoutreturn.class);
		BaanDllCallParameterSpec __int[] = new BaanDllCallParameterSpec[1];
		__int[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_int", "int", null);
		s_bdc_intreturninout.setParameters(__int);
		// copydate returns "i4" and pairs an IN date1 with an OUT date2. Only date1 is sent by the
		// copydate method, because OUT parameters get no slot in the argument arrays.
		s_bdc_copydate = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copydate", "i4", null,
				com.valmeren.test.regression.typesafe.copydatereturn.class);
		// Each local array is named after its first parameter, but it holds the whole parameter
		// list. Here date1 holds both date1 and date2.
		BaanDllCallParameterSpec date1[] = new BaanDllCallParameterSpec[2];
		date1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "date1", "date", null);
		date1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "date2", "date", null);
		s_bdc_copydate.setParameters(date1);
		// Both parameters are object parameters (flag true), and each uses its own parameter name
		// as its internal type string. The Java method therefore sends the IN object through the
		// BusinessObject array and sends no strings.
		s_bdc_datatypestestinout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "datatypestestinout",
				"i4", null,
				com.valmeren.test.regression.typesafe.datatypestestinoutreturn.class);
		BaanDllCallParameterSpec datatypestest[] = new BaanDllCallParameterSpec[2];
		datatypestest[0] = new BaanDllCallParameterSpec(true,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "datatypestest",
				"datatypestest", null);
		datatypestest[1] = new BaanDllCallParameterSpec(true,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "datatypestest2",
				"datatypestest2", null);
		s_bdc_datatypestestinout.setParameters(datatypestest);
		// copylong maps a Java int to "i4" on both sides of its IN/OUT pair. copyshort, copyfloat,
		// copybyte, copychar, copydouble, copyboolean, copystring, copydate and copydatetime
		// follow the same IN-then-OUT shape, each with an "i4" return type.
		s_bdc_copylong = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copylong", "i4", null,
				com.valmeren.test.regression.typesafe.copylongreturn.class);
		BaanDllCallParameterSpec long1[] = new BaanDllCallParameterSpec[2];
		long1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "long1", "i4", null);
		long1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "long2", "i4", null);
		s_bdc_copylong.setParameters(long1);
		// Every returninout routine except ObjectReturnInOut has one INOUT parameter whose
		// internal type is also the return type. Here both are "i2", for a Java short.
		s_bdc_shortreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "shortreturninout", "i2",
				null,
				com.valmeren.test.regression.typesafe.shortreturninoutreturn.class);
		BaanDllCallParameterSpec _short[] = new BaanDllCallParameterSpec[1];
		_short[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_short", "i2",
				null);
		s_bdc_shortreturninout.setParameters(_short);
		// A Java float maps to "r4" for both the parameter and the return. The value is sent
		// through String.valueOf, so 0.1f travels as "0.1".
		s_bdc_floatreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "floatreturninout", "r4",
				null,
				com.valmeren.test.regression.typesafe.floatreturninoutreturn.class);
		BaanDllCallParameterSpec _float[] = new BaanDllCallParameterSpec[1];
		_float[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_float", "r4",
				null);
		s_bdc_floatreturninout.setParameters(_float);
		// The only parameter is an IN object. The sendingarraystruct method therefore puts its
		// argument in the BusinessObject array and sends an empty String array.
		s_bdc_sendingarraystruct = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "sendingarraystruct",
				"i4", null,
				com.valmeren.test.regression.typesafe.sendingarraystructreturn.class);
		BaanDllCallParameterSpec arr_struct_in[] = new BaanDllCallParameterSpec[1];
		arr_struct_in[0] = new BaanDllCallParameterSpec(true,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "arr_struct_in",
				"arr_struct_in", null);
		s_bdc_sendingarraystruct.setParameters(arr_struct_in);
		// Both parameters use "dateTime", which the metadata maps to java.util.Date. The
		// copydatetime method converts its Date with the inherited date2String before sending it.
		s_bdc_copydatetime = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copydatetime", "i4",
				null,
				com.valmeren.test.regression.typesafe.copydatetimereturn.class);
		BaanDllCallParameterSpec datetime1[] = new BaanDllCallParameterSpec[2];
		datetime1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "datetime1",
				"dateTime", null);
		datetime1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "datetime2",
				"dateTime", null);
		s_bdc_copydatetime.setParameters(datetime1);
		s_bdc_copyshort = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copyshort", "i4", null,
				com.valmeren.test.regression.typesafe.copyshortreturn.class);
		BaanDllCallParameterSpec short1[] = new BaanDllCallParameterSpec[2];
		short1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "short1", "i2", null);
		short1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "short2", "i2", null);
		s_bdc_copyshort.setParameters(short1);
		s_bdc_copyfloat = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copyfloat", "i4", null,
				com.valmeren.test.regression.typesafe.copyfloatreturn.class);
		BaanDllCallParameterSpec float1[] = new BaanDllCallParameterSpec[2];
		float1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "float1", "r4", null);
		float1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "float2", "r4", null);
		s_bdc_copyfloat.setParameters(float1);
		// Shares "dateTime" with copydatetime, but as a single INOUT parameter that is also the
		// return type.
		s_bdc_datetimereturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "datetimereturninout",
				"dateTime", null,
				com.valmeren.test.regression.typesafe.datetimereturninoutreturn.class);
		BaanDllCallParameterSpec _datetime[] = new BaanDllCallParameterSpec[1];
		_datetime[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_datetime",
				"dateTime", null);
		s_bdc_datetimereturninout.setParameters(_datetime);
		// Takes no parameters and has a null return type, like dllexit and nofunc.
		s_bdc_noargs = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "noargs", null, null,
				com.valmeren.test.regression.typesafe.noargsreturn.class);
		s_bdc_noargs.setParameters(null);
		// The routine name "ObjectReturnInOut" is capitalized differently from the Java method
		// objectreturninout. Only this spec and s_bdc_copyarraystruct have a null return type
		// together with "elements" as the fourth argument.
		s_bdc_objectreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "ObjectReturnInOut", null, "elements",
				com.valmeren.test.regression.typesafe.objectreturninoutreturn.class);
		// The one parameter is an INOUT object, so the objectreturninout method sends the caller's
		// testobject through the BusinessObject array.
		BaanDllCallParameterSpec testobject[] = new BaanDllCallParameterSpec[1];
		testobject[0] = new BaanDllCallParameterSpec(true,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "testobject",
				"testobject", null);
		s_bdc_objectreturninout.setParameters(testobject);
		// copyint uses the internal type "int" for both int1 and int2. s_bdc_copyIntWithoutScope
		// is later built from exactly these arguments.
		s_bdc_copyint = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copyint", "i4", null,
				com.valmeren.test.regression.typesafe.copyintreturn.class);
		BaanDllCallParameterSpec int1[] = new BaanDllCallParameterSpec[2];
		int1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "int1", "int", null);
		int1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "int2", "int", null);
		s_bdc_copyint.setParameters(int1);
		// Internal type "boolean". The Java wrappers encode the value as "1" or "0" instead of
		// calling String.valueOf, so true never travels as the text "true".
		s_bdc_booleanreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "booleanreturninout",
				"boolean", null,
				com.valmeren.test.regression.typesafe.booleanreturninoutreturn.class);
		BaanDllCallParameterSpec _boolean[] = new BaanDllCallParameterSpec[1];
		_boolean[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_boolean",
				"boolean", null);
		s_bdc_booleanreturninout.setParameters(_boolean);
		// The return type is "string". The parameter is one of only two that pass a non-null fifth
		// argument, here "70".
		s_bdc_stringreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "stringreturninout",
				"string", null,
				com.valmeren.test.regression.typesafe.stringreturninoutreturn.class);
		BaanDllCallParameterSpec _string[] = new BaanDllCallParameterSpec[1];
		_string[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_string", "string",
				"70");
		s_bdc_stringreturninout.setParameters(_string);
		// This class handles "date" values as Java strings, which are passed through unchanged.
		// "dateTime" values, by contrast, are converted from java.util.Date.
		s_bdc_datereturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "datereturninout",
				"date", null,
				com.valmeren.test.regression.typesafe.datereturninoutreturn.class);
		BaanDllCallParameterSpec _date[] = new BaanDllCallParameterSpec[1];
		_date[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_date", "date",
				null);
		s_bdc_datereturninout.setParameters(_date);
		// Mixes a scalar IN count with an OUT object. Only nr_records is sent, so
		// receivingarraystruct fills one string and no business objects.
		s_bdc_receivingarraystruct = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "receivingarraystruct",
				"i4", null,
				com.valmeren.test.regression.typesafe.receivingarraystructreturn.class);
		BaanDllCallParameterSpec nr_records[] = new BaanDllCallParameterSpec[2];
		nr_records[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "nr_records", "i4",
				null);
		// The OUT array parameter carries the true flag like every other object parameter, even
		// though the caller supplies nothing for it.
		nr_records[1] = new BaanDllCallParameterSpec(true,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "arr_struct_out",
				"arr_struct_out", null);
		s_bdc_receivingarraystruct.setParameters(nr_records);
		s_bdc_copyboolean = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copyboolean", "i4",
				null,
				com.valmeren.test.regression.typesafe.copybooleanreturn.class);
		BaanDllCallParameterSpec boolean1[] = new BaanDllCallParameterSpec[2];
		boolean1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "boolean1", "boolean",
				null);
		boolean1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "boolean2", "boolean",
				null);
		s_bdc_copyboolean.setParameters(boolean1);
		// A Java byte maps to "i1", while the return type is "i4" like the other copy routines.
		s_bdc_copybyte = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copybyte", "i4", null,
				com.valmeren.test.regression.typesafe.copybytereturn.class);
		BaanDllCallParameterSpec byte1[] = new BaanDllCallParameterSpec[2];
		byte1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "byte1", "i1", null);
		byte1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "byte2", "i1", null);
		s_bdc_copybyte.setParameters(byte1);
		// Although the name says long, the Java side is int and the internal type is "i4" for both
		// the parameter and the return.
		s_bdc_longreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "longreturninout", "i4",
				null,
				com.valmeren.test.regression.typesafe.longreturninoutreturn.class);
		BaanDllCallParameterSpec _long[] = new BaanDllCallParameterSpec[1];
		_long[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_long", "i4",
				null);
		s_bdc_longreturninout.setParameters(_long);
		// A Java char maps to "char". String.valueOf turns 'A' into the one-character text "A".
		s_bdc_copychar = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copychar", "i4", null,
				com.valmeren.test.regression.typesafe.copycharreturn.class);
		BaanDllCallParameterSpec char1[] = new BaanDllCallParameterSpec[2];
		char1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "char1", "char", null);
		char1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "char2", "char", null);
		s_bdc_copychar.setParameters(char1);
		// Takes no parameters and has a null return type, like dllexit and noargs.
		s_bdc_nofunc = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "nofunc", null, null,
				com.valmeren.test.regression.typesafe.nofuncreturn.class);
		s_bdc_nofunc.setParameters(null);
		// A Java double maps to "r8" for both the IN and the OUT parameter, while the return type
		// is "i4".
		s_bdc_copydouble = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copydouble", "i4",
				null,
				com.valmeren.test.regression.typesafe.copydoublereturn.class);
		BaanDllCallParameterSpec double1[] = new BaanDllCallParameterSpec[2];
		double1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "double1", "r8", null);
		double1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "double2", "r8",
				null);
		s_bdc_copydouble.setParameters(double1);
		// The IN string1 has a null fifth argument, but the OUT string2 below carries "120". That
		// makes string2 the second and last non-null case besides _string.
		s_bdc_copystring = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copystring", "i4",
				null,
				com.valmeren.test.regression.typesafe.copystringreturn.class);
		BaanDllCallParameterSpec string1[] = new BaanDllCallParameterSpec[2];
		string1[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "string1", "string",
				null);
		string1[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "string2", "string",
				"120");
		s_bdc_copystring.setParameters(string1);
		// Repeats s_bdc_copyint argument for argument, including the routine name "copyint", the
		// scopes IN and OUT, and the return class copyintreturn.
		s_bdc_copyIntWithoutScope = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "copyint", "i4", null,
				com.valmeren.test.regression.typesafe.copyintreturn.class);
		BaanDllCallParameterSpec int22[] = new BaanDllCallParameterSpec[2];
		int22[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "int1", "int", null);
		int22[1] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "int2", "int", null);
		s_bdc_copyIntWithoutScope.setParameters(int22);
		// "char" serves as both the INOUT parameter type and the return type.
		s_bdc_charreturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "charreturninout",
				"char", null,
				com.valmeren.test.regression.typesafe.charreturninoutreturn.class);
		BaanDllCallParameterSpec _char[] = new BaanDllCallParameterSpec[1];
		_char[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_char", "char",
				null);
		s_bdc_charreturninout.setParameters(_char);
		// CopyArrayStruct sends arr_struct1 as an IN object and expects arr_struct2 as an OUT
		// object. Like ObjectReturnInOut, it has a null return type and "elements" as its fourth
		// argument.
		s_bdc_copyarraystruct = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "CopyArrayStruct", null, "elements",
				com.valmeren.test.regression.typesafe.copyarraystructreturn.class);
		BaanDllCallParameterSpec arr_struct1[] = new BaanDllCallParameterSpec[2];
		arr_struct1[0] = new BaanDllCallParameterSpec(true,
				BaanDllCallParameterSpec.BDCP_SCOPE_IN, "arr_struct1",
				"arr_struct1", null);
		arr_struct1[1] = new BaanDllCallParameterSpec(true,
				BaanDllCallParameterSpec.BDCP_SCOPE_OUT, "arr_struct2",
				"arr_struct2", null);
		s_bdc_copyarraystruct.setParameters(arr_struct1);
		// Last spec in the block: an INOUT "i1" parameter with an "i1" return type. After this
		// line all 31 spec fields are assigned.
		s_bdc_bytereturninout = new BaanDllCallSpec("otmboab3server",
				/* FunctionName */ "bytereturninout", "i1",
				null,
				com.valmeren.test.regression.typesafe.bytereturninoutreturn.class);
		BaanDllCallParameterSpec _byte[] = new BaanDllCallParameterSpec[1];
		_byte[0] = new BaanDllCallParameterSpec(false,
				BaanDllCallParameterSpec.BDCP_SCOPE_INOUT, "_byte", "i1", null);
		s_bdc_bytereturninout.setParameters(_byte);
	}

	/**
	 * Calls initializeClass on each of the 30 return classes every time it is invoked, then
	 * returns the static array itself, so every caller receives the same reference. This list of
	 * calls has to stay in step with s_businessObjectClasses when a routine is added or removed.
	 */
	protected final Class[] getBusinessObjectClasses()
	{
		com.valmeren.test.regression.typesafe.copybytereturn.initializeClass();
		com.valmeren.test.regression.typesafe.nofuncreturn.initializeClass();
		com.valmeren.test.regression.typesafe.floatreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.dllexitreturn.initializeClass();
		com.valmeren.test.regression.typesafe.receivingarraystructreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.copylongreturn.initializeClass();
		com.valmeren.test.regression.typesafe.shortreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.copybooleanreturn.initializeClass();
		com.valmeren.test.regression.typesafe.doublereturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.copyarraystructreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.datereturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.longreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.stringreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.copydoublereturn.initializeClass();
		com.valmeren.test.regression.typesafe.copycharreturn.initializeClass();
		com.valmeren.test.regression.typesafe.noargsreturn.initializeClass();
		com.valmeren.test.regression.typesafe.copystringreturn.initializeClass();
		com.valmeren.test.regression.typesafe.copyfloatreturn.initializeClass();
		com.valmeren.test.regression.typesafe.datetimereturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.booleanreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.copyintreturn.initializeClass();
		com.valmeren.test.regression.typesafe.objectreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.copydatereturn.initializeClass();
		com.valmeren.test.regression.typesafe.bytereturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.intreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.datatypestestinoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.charreturninoutreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.sendingarraystructreturn
				.initializeClass();
		com.valmeren.test.regression.typesafe.copyshortreturn.initializeClass();
		com.valmeren.test.regression.typesafe.copydatetimereturn.initializeClass();
		return s_businessObjectClasses;
	}

	/**
	 * Passes straight to the no-argument BusinessObjectManager constructor. Any BoiException it
	 * raises propagates unchanged.
	 */
	public basicTypeManager() throws BoiException
	{
		super();
	}

	/**
	 * Hands Domain and UserLibrary unchanged to the superclass constructor. This class keeps no
	 * copy of either value.
	 */
	public basicTypeManager(String Domain, String UserLibrary)
			throws BoiException
	{
		super(Domain, UserLibrary);
	}

	/**
	 * Sends two empty arrays with s_bdc_noargs. The cast requires the inherited call to return a
	 * noargsreturn, and any other type raises ClassCastException.
	 */
	public noargsreturn noargs()
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[0];
		BusinessObject _do[] = new BusinessObject[0];
		return (noargsreturn) baanDllCallBusinessObject(s_bdc_noargs, _dp, _do);
	}

	/**
	 * Same empty-array call as noargs, but uses s_bdc_nofunc and casts to nofuncreturn.
	 */
	public nofuncreturn nofunc()
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[0];
		BusinessObject _do[] = new BusinessObject[0];
		return (nofuncreturn) baanDllCallBusinessObject(s_bdc_nofunc, _dp, _do);
	}

	/**
	 * Sends the short as decimal text, so -7 becomes "-7". Java cannot change the caller's
	 * primitive, so any value produced for the INOUT parameter can only reach the caller through
	 * the returned object.
	 */
	public shortreturninoutreturn shortreturninout(short _short)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_short);
		BusinessObject _do[] = new BusinessObject[0];
		return (shortreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_shortreturninout, _dp, _do);
	}

	/**
	 * The Date is turned into text by the inherited date2String, not by String.valueOf, so its
	 * format is set by that helper.
	 */
	public datetimereturninoutreturn datetimereturninout(Date _datetime)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = date2String(_datetime);
		BusinessObject _do[] = new BusinessObject[0];
		return (datetimereturninoutreturn) baanDllCallBusinessObject(
				s_bdc_datetimereturninout, _dp, _do);
	}

	/**
	 * Encodes true as "1" and false as "0", the same encoding copyboolean uses.
	 */
	public booleanreturninoutreturn booleanreturninout(boolean _boolean)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = _boolean ? "1" : "0";
		BusinessObject _do[] = new BusinessObject[0];
		return (booleanreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_booleanreturninout, _dp, _do);
	}

	/**
	 * _string goes through String.valueOf(Object), so a null argument is sent as the
	 * four-character text "null" rather than as an absent value.
	 */
	public stringreturninoutreturn stringreturninout(String _string)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_string);
		BusinessObject _do[] = new BusinessObject[0];
		return (stringreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_stringreturninout, _dp, _do);
	}

	/**
	 * The byte is sent as signed decimal text, so -128 travels as "-128" and 127 as "127".
	 */
	public copybytereturn copybyte(byte _byte)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_byte);
		BusinessObject _do[] = new BusinessObject[0];
		return (copybytereturn) baanDllCallBusinessObject(s_bdc_copybyte, _dp,
				_do);
	}

	/**
	 * Same encoding as copybyte, but uses the INOUT spec s_bdc_bytereturninout and casts to
	 * bytereturninoutreturn.
	 */
	public bytereturninoutreturn bytereturninout(byte _byte)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_byte);
		BusinessObject _do[] = new BusinessObject[0];
		return (bytereturninoutreturn) baanDllCallBusinessObject(
				s_bdc_bytereturninout, _dp, _do);
	}

	/**
	 * The caller's arr_struct1 object itself is placed in the BusinessObject array, and no strings
	 * are sent. This matches the spec, whose only IN parameter is an object.
	 */
	public copyarraystructreturn copyarraystruct(
			arr_struct1 arr_struct1)
					throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[0];
		BusinessObject _do[] = new BusinessObject[1];
		_do[0] = arr_struct1;
		return (copyarraystructreturn) baanDllCallBusinessObject(
				s_bdc_copyarraystruct, _dp, _do);
	}

	/**
	 * Sends the datatypestest object as the single BusinessObject. The OUT datatypestest2 from the
	 * spec has no slot here.
	 */
	public datatypestestinoutreturn datatypestestinout(
			datatypestest datatypestest)
					throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[0];
		BusinessObject _do[] = new BusinessObject[1];
		_do[0] = datatypestest;
		return (datatypestestinoutreturn) baanDllCallBusinessObject(
				s_bdc_datatypestestinout, _dp, _do);
	}

	/**
	 * String.valueOf(float) gives "1.0E10" for 1e10f and "0.1" for 0.1f. The text is sent as the
	 * single INOUT value.
	 */
	public floatreturninoutreturn floatreturninout(float _float)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_float);
		BusinessObject _do[] = new BusinessObject[0];
		return (floatreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_floatreturninout, _dp, _do);
	}

	/**
	 * Like floatreturninout, but uses the IN/OUT spec s_bdc_copyfloat, so only float1 is sent.
	 */
	public copyfloatreturn copyfloat(float float1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(float1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copyfloatreturn) baanDllCallBusinessObject(s_bdc_copyfloat, _dp,
				_do);
	}

	/**
	 * Static accessor for s_DomainName, which holds an empty string unless some other code assigns
	 * it.
	 */
	public static String getDomainName()
	{
		return s_DomainName;
	}

	/**
	 * The caller's testobject becomes the only BusinessObject argument for the INOUT object
	 * parameter, and no strings are sent.
	 */
	public objectreturninoutreturn objectreturninout(
			testobject testobject)
					throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[0];
		BusinessObject _do[] = new BusinessObject[1];
		_do[0] = testobject;
		return (objectreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_objectreturninout, _dp, _do);
	}

	/**
	 * Takes a Java int for the "i4" INOUT parameter. For example, 2147483647 is sent as
	 * "2147483647".
	 */
	public longreturninoutreturn longreturninout(int _long)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_long);
		BusinessObject _do[] = new BusinessObject[0];
		return (longreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_longreturninout, _dp, _do);
	}

	/**
	 * nr_records is sent as text, for example 5 as "5". The OUT array object is not supplied by
	 * the caller, so the BusinessObject array stays empty.
	 */
	public receivingarraystructreturn receivingarraystruct(int nr_records)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(nr_records);
		BusinessObject _do[] = new BusinessObject[0];
		return (receivingarraystructreturn) baanDllCallBusinessObject(
				s_bdc_receivingarraystruct, _dp, _do);
	}

	/**
	 * Sends nothing, using the parameterless spec s_bdc_dllexit.
	 */
	public dllexitreturn dllexit() throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[0];
		BusinessObject _do[] = new BusinessObject[0];
		return (dllexitreturn) baanDllCallBusinessObject(s_bdc_dllexit, _dp,
				_do);
	}

	/**
	 * Encodes boolean1 as "1" or "0". The spec's OUT boolean2 gets no slot.
	 */
	public copybooleanreturn copyboolean(boolean boolean1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = boolean1 ? "1" : "0";
		BusinessObject _do[] = new BusinessObject[0];
		return (copybooleanreturn) baanDllCallBusinessObject(s_bdc_copyboolean,
				_dp, _do);
	}

	/**
	 * A null string1 is sent as the text "null", because String.valueOf(Object) is the overload
	 * selected for a String argument.
	 */
	public copystringreturn copystring(String string1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(string1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copystringreturn) baanDllCallBusinessObject(s_bdc_copystring,
				_dp, _do);
	}

	/**
	 * date1 is passed as text without any date conversion. A null argument becomes "null", for the
	 * same String.valueOf reason as copystring.
	 */
	public copydatereturn copydate(String date1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(date1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copydatereturn) baanDllCallBusinessObject(s_bdc_copydate, _dp,
				_do);
	}

	/**
	 * Sends int1 as decimal text with s_bdc_copyint and casts to copyintreturn.
	 */
	public copyintreturn copyint(int int1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(int1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copyintreturn) baanDllCallBusinessObject(s_bdc_copyint, _dp,
				_do);
	}

	/**
	 * Identical to copyint except that it uses s_bdc_copyIntWithoutScope. Both methods return the
	 * shared copyintreturn class.
	 */
	public copyintreturn copyIntWithoutScope(int int1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(int1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copyintreturn) baanDllCallBusinessObject(
				s_bdc_copyIntWithoutScope, _dp, _do);
	}

	/**
	 * The char is sent as a one-character string, for example 'x' becomes "x".
	 */
	public copycharreturn copychar(char char1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(char1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copycharreturn) baanDllCallBusinessObject(s_bdc_copychar, _dp,
				_do);
	}

	/**
	 * Converts datetime1 with date2String, as datetimereturninout does, and uses the IN/OUT spec
	 * s_bdc_copydatetime.
	 */
	public copydatetimereturn copydatetime(Date datetime1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = date2String(datetime1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copydatetimereturn) baanDllCallBusinessObject(
				s_bdc_copydatetime, _dp, _do);
	}

	/**
	 * String.valueOf(double) turns 3.0 into "3.0" and 1e-5 into "1.0E-5".
	 */
	public doublereturninoutreturn doublereturninout(double _double)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_double);
		BusinessObject _do[] = new BusinessObject[0];
		return (doublereturninoutreturn) baanDllCallBusinessObject(
				s_bdc_doublereturninout, _dp, _do);
	}

	/**
	 * Sends _int as decimal text under the spec whose internal type is "int" rather than "i4".
	 */
	public intreturninoutreturn intreturninout(int _int)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_int);
		BusinessObject _do[] = new BusinessObject[0];
		return (intreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_intreturninout, _dp, _do);
	}

	/**
	 * Passes the date text through unchanged, so callers must supply it in whatever form the
	 * routine expects. A null argument becomes "null".
	 */
	public datereturninoutreturn datereturninout(String _date)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_date);
		BusinessObject _do[] = new BusinessObject[0];
		return (datereturninoutreturn) baanDllCallBusinessObject(
				s_bdc_datereturninout, _dp, _do);
	}

	/**
	 * Sends _char as one character for the INOUT "char" parameter.
	 */
	public charreturninoutreturn charreturninout(char _char)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(_char);
		BusinessObject _do[] = new BusinessObject[0];
		return (charreturninoutreturn) baanDllCallBusinessObject(
				s_bdc_charreturninout, _dp, _do);
	}

	/**
	 * Sends short1 as decimal text. The spec's OUT short2 is left out.
	 */
	public copyshortreturn copyshort(short short1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(short1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copyshortreturn) baanDllCallBusinessObject(s_bdc_copyshort,
				_dp, _do);
	}

	/**
	 * Places the caller's arr_struct_in in the BusinessObject array. It is the routine's only
	 * parameter, so the String array is empty.
	 */
	public sendingarraystructreturn sendingarraystruct(
			arr_struct_in arr_struct_in)
					throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[0];
		BusinessObject _do[] = new BusinessObject[1];
		_do[0] = arr_struct_in;
		return (sendingarraystructreturn) baanDllCallBusinessObject(
				s_bdc_sendingarraystruct, _dp, _do);
	}

	/**
	 * Like longreturninout, it takes a Java int for an "i4" value, but only the IN long1 is sent.
	 */
	public copylongreturn copylong(int long1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(long1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copylongreturn) baanDllCallBusinessObject(s_bdc_copylong, _dp,
				_do);
	}

	/**
	 * Sends double1 as String.valueOf text. The OUT double2 is left out, as in every copy routine.
	 */
	public copydoublereturn copydouble(double double1)
			throws BoiException, BoiApplicationException
	{
		String _dp[] = new String[1];
		_dp[0] = String.valueOf(double1);
		BusinessObject _do[] = new BusinessObject[0];
		return (copydoublereturn) baanDllCallBusinessObject(s_bdc_copydouble,
				_dp, _do);
	}

	/**
	 * Builds the metadata lazily. The check runs without locking, and s_metadata is assigned only
	 * after all 31 blocks succeed. If any factory call throws, the field stays null and the next
	 * call rebuilds everything from the start.
	 */
	public static IManagerMetadata retrieveMetadata()
	{
		if (s_metadata == null)
		{
			// There is one slot per block below, and each block writes to methods[method++].
			// Adding a block without enlarging this array throws ArrayIndexOutOfBoundsException,
			// and removing one leaves a trailing null entry.
			IMethodMetadata methods[] = new IMethodMetadata[31];
			// No dependencies are declared for this manager, so an empty array is passed on.
			String dependencies[] = new String[0];
			// The factory comes from the inherited static getMetadataFactory and is used for every
			// object built below.
			IMetadataFactory factory = getMetadataFactory();
			int method = 0;
			{
				// Every block follows one pattern: pair a Java type with an internal type, wrap
				// that pair in parameter metadata with a scope and a name, describe the return as
				// an OUT parameter naming the return class, then register the method with an
				// adapter built from the matching spec.
				final String methodName = "doublereturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				// Primal metadata pairs the Java type name "double" with the same "r8" internal
				// type that s_bdc_doublereturninout declares.
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("double", // Java class
						"r8", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_double", // ParameterName
						primalObjectMetadata, null);
				// The return is described as an OUT parameter named after the return class's
				// simple name and given its fully qualified name as a string, so renaming the
				// class means editing this literal as well.
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "doublereturninoutreturn",
						"com.valmeren.test.regression.typesafe.doublereturninoutreturn",
						null);
				// createBdcMethodAdapter gets the spec, this class, both metadata items and two
				// counts. Throughout this method the counts equal the lengths of the matching
				// wrapper's String and BusinessObject arrays: 1 and 0 here, because
				// doublereturninout sends one string.
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_doublereturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// With no parameters, the array is empty and the counts are 0 and 0, matching
				// dllexit's two empty arrays.
				final String methodName = "dllexit";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[0];
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "dllexitreturn",
						"com.valmeren.test.regression.typesafe.dllexitreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_dllexit,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 0, 0),
						null);
			}
			{
				final String methodName = "intreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("int", // Java class
						"int", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_int", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "intreturninoutreturn",
						"com.valmeren.test.regression.typesafe.intreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_intreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Only the IN date1 is described. The spec's OUT date2 has no entry here, which
				// matches the one-argument Java method.
				final String methodName = "copydate";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				// "date" is described with java.lang.String as its Java type, consistent with
				// copydate taking a String.
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("java.lang.String", // Java
																		// class
						"date", // Baan
								// InternalType
								null);
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"date1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copydatereturn",
						"com.valmeren.test.regression.typesafe.copydatereturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copydate,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Object parameters are described by a class name string instead of primal
				// metadata. The counts are 0 and 1, because the wrapper sends one business object
				// and no strings.
				final String methodName = "datatypestestinout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, "datatypestest",
						"com.valmeren.test.regression.typesafe.datatypestest",
						null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"datatypestestinoutreturn",
						"com.valmeren.test.regression.typesafe.datatypestestinoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_datatypestestinout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 0, 1),
						null);
			}
			{
				// As in the spec, a Java int is paired with "i4", despite the method name.
				final String methodName = "copylong";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("int", // Java class
						"i4", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"long1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copylongreturn",
						"com.valmeren.test.regression.typesafe.copylongreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copylong,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Short INOUT parameter described with "i2", matching s_bdc_shortreturninout. The
				// counts are 1 and 0.
				final String methodName = "shortreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("short", // Java class
						"i2", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_short", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "shortreturninoutreturn",
						"com.valmeren.test.regression.typesafe.shortreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_shortreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Float INOUT parameter described with "r4". It sends one string, so the counts
				// are 1 and 0.
				final String methodName = "floatreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("float", // Java class
						"r4", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_float", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "floatreturninoutreturn",
						"com.valmeren.test.regression.typesafe.floatreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_floatreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Describes the IN object by its class name. The counts are 0 and 1, matching the
				// single BusinessObject the wrapper sends.
				final String methodName = "sendingarraystruct";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, "arr_struct_in",
						"com.valmeren.test.regression.typesafe.arr_struct_in",
						null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"sendingarraystructreturn",
						"com.valmeren.test.regression.typesafe.sendingarraystructreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_sendingarraystruct,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 0, 1),
						null);
			}
			{
				// "dateTime" is described with java.util.Date as its Java type, matching the Date
				// parameter that the wrapper converts through date2String.
				final String methodName = "copydatetime";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("java.util.Date", // Java
																		// class
						"dateTime", // Baan
									// InternalType
									null);
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"datetime1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copydatetimereturn",
						"com.valmeren.test.regression.typesafe.copydatetimereturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copydatetime,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Only short1 is listed. The OUT short2 from the spec has no metadata entry.
				final String methodName = "copyshort";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("short", // Java class
						"i2", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"short1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copyshortreturn",
						"com.valmeren.test.regression.typesafe.copyshortreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copyshort,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Only float1 is listed, with "r4". The counts are 1 and 0.
				final String methodName = "copyfloat";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("float", // Java class
						"r4", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"float1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copyfloatreturn",
						"com.valmeren.test.regression.typesafe.copyfloatreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copyfloat,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Same Date and "dateTime" pairing as copydatetime, but with INOUT scope.
				final String methodName = "datetimereturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("java.util.Date", // Java
																		// class
						"dateTime", // Baan
									// InternalType
									null);
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_datetime", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"datetimereturninoutreturn",
						"com.valmeren.test.regression.typesafe.datetimereturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_datetimereturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// An empty parameter array with counts 0 and 0, like dllexit and nofunc.
				final String methodName = "noargs";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[0];
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "noargsreturn",
						"com.valmeren.test.regression.typesafe.noargsreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_noargs,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 0, 0),
						null);
			}
			{
				// The object parameter keeps INOUT scope here, matching its spec. The counts are 0
				// and 1.
				final String methodName = "objectreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, "testobject",
						"com.valmeren.test.regression.typesafe.testobject", null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"objectreturninoutreturn",
						"com.valmeren.test.regression.typesafe.objectreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_objectreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 0, 1),
						null);
			}
			{
				// Uses the internal type "int", matching s_bdc_copyint rather than the "i4" used
				// by copylong.
				final String methodName = "copyint";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("int", // Java class
						"int", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"int1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copyintreturn",
						"com.valmeren.test.regression.typesafe.copyintreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copyint,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Described as the Java type "boolean", even though the wrapper sends it as "1" or
				// "0" text.
				final String methodName = "booleanreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("boolean", // Java class
						"boolean", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_boolean", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"booleanreturninoutreturn",
						"com.valmeren.test.regression.typesafe.booleanreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_booleanreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Described with java.lang.String and "string". The spec's fifth argument "70" is
				// not repeated in the metadata.
				final String methodName = "stringreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("java.lang.String", // Java
																		// class
						"string", // Baan
									// InternalType
									null);
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_string", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"stringreturninoutreturn",
						"com.valmeren.test.regression.typesafe.stringreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_stringreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Described with java.lang.String for "date", as in copydate, but with INOUT
				// scope.
				final String methodName = "datereturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("java.lang.String", // Java
																		// class
						"date", // Baan
								// InternalType
								null);
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_date", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "datereturninoutreturn",
						"com.valmeren.test.regression.typesafe.datereturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_datereturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Lists only the IN count nr_records. The OUT array object is omitted, so the
				// counts are 1 and 0 even though the spec has an object parameter.
				final String methodName = "receivingarraystruct";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("int", // Java class
						"i4", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"nr_records", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"receivingarraystructreturn",
						"com.valmeren.test.regression.typesafe.receivingarraystructreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_receivingarraystruct,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Only boolean1 is described, paired with the internal type "boolean".
				final String methodName = "copyboolean";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("boolean", // Java class
						"boolean", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"boolean1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copybooleanreturn",
						"com.valmeren.test.regression.typesafe.copybooleanreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copyboolean,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Java byte paired with "i1". The counts are 1 and 0.
				final String methodName = "copybyte";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("byte", // Java class
						"i1", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"byte1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copybytereturn",
						"com.valmeren.test.regression.typesafe.copybytereturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copybyte,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Described with Java type int and "i4", matching longreturninout's int parameter.
				final String methodName = "longreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("int", // Java class
						"i4", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_long", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "longreturninoutreturn",
						"com.valmeren.test.regression.typesafe.longreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_longreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Java char paired with "char". Only the IN char1 is listed.
				final String methodName = "copychar";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("char", // Java class
						"char", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"char1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copycharreturn",
						"com.valmeren.test.regression.typesafe.copycharreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copychar,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Parameterless entry that reuses the same empty-array pattern as noargs.
				final String methodName = "nofunc";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[0];
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "nofuncreturn",
						"com.valmeren.test.regression.typesafe.nofuncreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_nofunc,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 0, 0),
						null);
			}
			{
				// Only double1 is listed, paired with "r8".
				final String methodName = "copydouble";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("double", // Java class
						"r8", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"double1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copydoublereturn",
						"com.valmeren.test.regression.typesafe.copydoublereturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copydouble,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Only string1 is listed. The OUT string2 and its "120" value stay in the spec
				// alone.
				final String methodName = "copystring";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("java.lang.String", // Java
																		// class
						"string", // Baan
									// InternalType
									null);
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"string1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copystringreturn",
						"com.valmeren.test.regression.typesafe.copystringreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copystring,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// The registered method name differs from the routine name "copyint" inside
				// s_bdc_copyIntWithoutScope. The entry still reports copyintreturn as its return
				// class.
				final String methodName = "copyIntWithoutScope";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("int", // Java class
						"int", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, // Scope
						"int1", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "copyintreturn",
						"com.valmeren.test.regression.typesafe.copyintreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copyIntWithoutScope,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Char INOUT entry with counts 1 and 0.
				final String methodName = "charreturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("char", // Java class
						"char", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_char", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "charreturninoutreturn",
						"com.valmeren.test.regression.typesafe.charreturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_charreturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			{
				// Describes only the IN arr_struct1 object. The spec's OUT arr_struct2 is omitted,
				// and the counts are 0 and 1.
				final String methodName = "copyarraystruct";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_IN, "arr_struct1",
						"com.valmeren.test.regression.typesafe.arr_struct1", null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT,
						"copyarraystructreturn",
						"com.valmeren.test.regression.typesafe.copyarraystructreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_copyarraystruct,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 0, 1),
						null);
			}
			{
				// Last block. After this store, method equals 31, and every slot of methods is
				// filled.
				final String methodName = "bytereturninout";
				IParameterMetadata methodParameters[] = null;
				IParameterMetadata methodReturnParameter = null;
				methodParameters = new IParameterMetadata[1];
				IPrimalObjectMetadata primalObjectMetadata = factory
						.createPrimalObjectMetadata("byte", // Java class
						"i1", null); // Baan InternalType

				methodParameters[0] = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_INOUT, // Scope
						"_byte", // ParameterName
						primalObjectMetadata, null);
				methodReturnParameter = factory.createParameterMetadata(
						IParameterMetadata.SCOPE_OUT, "bytereturninoutreturn",
						"com.valmeren.test.regression.typesafe.bytereturninoutreturn",
						null);
				methods[method++] = factory.createMethodMetadata(methodName,
						methodParameters, methodReturnParameter,
						createBdcMethodAdapter(0, s_bdc_bytereturninout,
								basicTypeManager.class, methodParameters,
								methodReturnParameter, 1, 0),
						null);
			}
			// The manager's name is given as a fully qualified string literal, so renaming or
			// moving this class means updating it here as well.
			s_metadata = factory.createManagerMetadata(
					"com.valmeren.test.regression.typesafe.basicTypeManager",
					methods, dependencies, null);
		}
		// Returns the cached object on every call after the first successful build.
		return s_metadata;
	}

	/**
	 * Static accessor for s_DomainProductId, which stays 0 unless some other code assigns it.
	 */
	public static int getDomainProductId()
	{
		return s_DomainProductId;
	}

}
