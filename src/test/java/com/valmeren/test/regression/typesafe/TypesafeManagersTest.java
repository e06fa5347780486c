/*
 * Calls the generated managers basicTypeManager, b3TestManager and ContentLicenseTestManager
 * against one 4GL server started for the class. Each test initializes a manager with the server
 * ID, makes its calls, compares fields of the returned objects as joined strings, and closes the
 * manager. The licence test fills tmboa120 through one manager before listing it through another.
 */
package com.valmeren.test.regression.typesafe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.Iterator;
import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.services.directory.file.FileDirectorySettings;

import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The generated test managers against the 4GL side, whose otmboab3server functions copy in to
 * out parameters, return their inout parameter, count and make arrays of structures and fill,
 * count and clear tables; a function that the library does not have is refused.
 */
@ExtendWith(FileDirectorySettings.class)
class TypesafeManagersTest {

    static final String ID = "cn=ErpTypesafe,o=Bus";

    /** Whole seconds: dateTime values travel to the second. */
    static final Date WHEN = new Date(1700000000000L);

    static Process s_server;

    @BeforeAll
    static void start() throws Exception {
        s_server = BusConnectionTest.start4GL(ID);
    }

    @AfterAll
    static void end() throws Exception {
        s_server.destroyForcibly().waitFor();
    }

    @Test
    void everyTypeComesBackThroughInOutAndInoutParametersAndStructures() throws Exception {
        basicTypeManager m = new basicTypeManager();
        // Every manager must be initialized with the server ID before its first call.
        m.initialize(ID);
        // copystring and copyint are in TestBoiTest and BusConnectionTest
        copylongreturn copied = m.copylong(123456789);
        // The function's own return value is 0 here; the copied input comes back in long2.
        assertEquals("0 123456789", copied.getCopylong() + " " + copied.getLong2());
        assertEquals(-7, m.copyIntWithoutScope(-7).getInt2());
        assertEquals(-300, m.copyshort((short) -300).getShort2());
        assertEquals(-5, m.copybyte((byte) -5).getByte2());
        assertEquals(1.5f, m.copyfloat(1.5f).getFloat2());
        assertEquals(-2.25, m.copydouble(-2.25).getDouble2());
        // Two calls are made, so both boolean values are sent across.
        assertEquals("true false", m.copyboolean(true).getBoolean2() + " " + m.copyboolean(false).getBoolean2());
        assertEquals('x', m.copychar('x').getChar2());
        assertEquals("2023-11-14", m.copydate("2023-11-14").getDate2());
        assertEquals(WHEN, m.copydatetime(WHEN).getDatetime2());

        // a function ...returninout returns its inout parameter
        intreturninoutreturn i = m.intreturninout(11);
        // The function result and the inout field both hold the value sent, so each pair shows the
        // number twice.
        assertEquals("11 11", i.getIntreturninout() + " " + i.get_int());
        longreturninoutreturn l = m.longreturninout(-12);
        assertEquals("-12 -12", l.getLongreturninout() + " " + l.get_long());
        shortreturninoutreturn sh = m.shortreturninout((short) 13);
        assertEquals("13 13", sh.getShortreturninout() + " " + sh.get_short());
        bytereturninoutreturn b = m.bytereturninout((byte) 14);
        assertEquals("14 14", b.getBytereturninout() + " " + b.get_byte());
        floatreturninoutreturn f = m.floatreturninout(1.25f);
        assertEquals("1.25 1.25", f.getFloatreturninout() + " " + f.get_float());
        doublereturninoutreturn d = m.doublereturninout(2.5);
        assertEquals("2.5 2.5", d.getDoublereturninout() + " " + d.get_double());
        booleanreturninoutreturn bo = m.booleanreturninout(true);
        assertEquals("true true", bo.getBooleanreturninout() + " " + bo.get_boolean());
        stringreturninoutreturn st = m.stringreturninout("abc");
        assertEquals("abc abc", st.getStringreturninout() + " " + st.get_string());
        charreturninoutreturn c = m.charreturninout('q');
        assertEquals("q q", c.getCharreturninout() + " " + c.get_char());
        datereturninoutreturn da = m.datereturninout("2024-02-29");
        assertEquals("2024-02-29 2024-02-29", da.getDatereturninout() + " " + da.get_date());
        datetimereturninoutreturn dt = m.datetimereturninout(WHEN);
        // Dates are compared through their toString, which is why both halves of the expected text
        // use WHEN.
        assertEquals(WHEN + " " + WHEN, dt.getDatetimereturninout() + " " + dt.get_datetime());

        datatypestest all = new datatypestest();
        all.setBoolean1(true);
        all.setByte1((byte) 1);
        all.setShort1((short) 2);
        all.setLong1(3);
        all.setFloat1(4.5f);
        all.setDouble1(5.5);
        all.setChar1('c');
        all.setString1("six");
        all.setDate1("2020-01-07");
        all.setDatetime1(WHEN);
        // The whole structure goes in and comes back as datatypestest2; its datetime is left out
        // of the joined string and compared as a Date below.
        datatypestest back = m.datatypestestinout(all).getDatatypestest2();
        assertEquals("true 1 2 3 4.5 5.5 c six 2020-01-07", back.getBoolean1() + " " + back.getByte1() + " " + back.getShort1() + " " + back.getLong1()
            + " " + back.getFloat1() + " " + back.getDouble1() + " " + back.getChar1() + " " + back.getString1() + " " + back.getDate1());
        assertEquals(WHEN, back.getDatetime1());

        testobject object = new testobject();
        object.setLong1(7);
        object.setString1("seven");
        testobject inout = m.objectreturninout(object).getTestobject();
        assertEquals("7 seven", inout.getLong1() + " " + inout.getString1());

        arr_struct1 structs = new arr_struct1();
        for (int k = 0; k < 3; k++) {
            _struct one = new _struct();
            // Elements are numbered 1 to 3 with strings s0 to s2, so the element at index 2 must
            // read "3 s2".
            one.set_long1_(k + 1);
            one.set_string1_("s" + k);
            one.set_datetime1_(WHEN);
            structs.add_struct(one);
        }
        arr_struct2 array = m.copyarraystruct(structs).getArr_struct2();
        assertEquals(3, array.size_struct());
        assertEquals("3 s2", array.get_structAt(2).get_long1_() + " " + array.get_structAt(2).get_string1_());
        assertEquals(WHEN, array.get_structAt(2).get_datetime1_());
        // an array of structures is counted, or made of the size asked for
        arr_struct_in sent = new arr_struct_in();
        sent.add_struct(new _struct());
        sent.add_struct(new _struct());
        // Two empty structures are sent, and the function result is their count, 2.
        assertEquals(2, m.sendingarraystruct(sent).getSendingarraystruct());
        receivingarraystructreturn received = m.receivingarraystruct(3);
        // Asking for 3 gives a result of 3, an array of 3, and a third element whose long1 is 3.
        assertEquals("3 3 3", received.getReceivingarraystruct() + " " + received.getArr_struct_out().size_struct() + " "
            + received.getArr_struct_out().get_structAt(2).get_long1_());
        // noargs and dllexit are only checked to return something.
        assertNotNull(m.noargs());
        assertNotNull(m.dllexit());
        // a function that the library does not have
        assertEquals("Function nofunc not found in library otmboab3server", assertThrows(BoiException.class, m::nofunc).getMessage());
        m.close();
    }

    @Test
    void theTestTablesAreFilledCountedAndCleared() throws Exception {
        b3TestManager m = new b3TestManager();
        m.initialize(ID);
        m.fillTabletmboa120(6);
        // fillTabletmboa120(6) leaves six rows; tableclear returns 0 and leaves the table empty.
        assertEquals(6, m.tablesize("tmboa120").getTablesize());
        assertEquals(0, m.tableclear("tmboa120").getTableclear());
        assertEquals(0, m.tablesize("tmboa120").getTablesize());
        BoiApplicationException e = assertThrows(BoiApplicationException.class, () -> m.tablesize("nosuch"));
        assertEquals("Table nosuch does not exist", e.getMessage());
        assertNotNull(m.dllupdate());
        m.close();
    }

    /**
     * Drains the iterator, casting each element to DataTypes and writing its long1 followed by a
     * space, so every expected string ends in a space.
     */
    static String longs(Iterator it) throws Exception {
        StringBuilder s = new StringBuilder();
        while (it.hasMoreElements())
            s.append(((DataTypes) it.nextElement()).getLong1()).append(' ');
        return s.toString();
    }

    /**
     * The 4GL side checks no licence, so the calls that carry the content licence are answered.
     */
    @Test
    void theContentLicenceManagerShowsAndListsDataTypesInBuffers() throws Exception {
        b3TestManager fill = new b3TestManager();
        fill.initialize(ID);
        // The table is filled through a separate manager, which is closed before the licence
        // manager opens.
        fill.fillTabletmboa120(15);
        fill.close();
        ContentLicenseTestManager m = new ContentLicenseTestManager();
        m.initialize(ID);
        Iterator it = m.list(3, 12);
        // The fetch size of 4 is smaller than the ten values, 3 to 12, that list must return.
        it.setFetchSize(4);
        assertEquals("3 4 5 6 7 8 9 10 11 12 ", longs(it));
        assertEquals(5, m.show(5).getLong1());
        // 99 is beyond the 15 rows filled, so show returns null.
        assertNull(m.show(99));
        m.addShow(1);
        m.addList(13, 14);
        // addShow and addList queue requests, and getIterator returns their results in the order
        // they were added.
        assertEquals("1 13 14 ", longs(m.getIterator()));
        m.close();
    }
}
