/*
 * Checks a generated type with one slot per primal type: the values its getters return before
 * anything is set, the text each value is written as, and the slot order in the element. It then
 * edits the string vector of Index by position and checks the result.
 */
package com.garrarix.b3.boi1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.valmeren.bd.tableinfo.Index;
import com.valmeren.test.regression.typesafe.datatypestest;
import com.valmeren.xml.util.DOMWriter;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * The slot rules that the generated parameters and results rest on, beyond those of
 * BoiToolkitTest: the text each primal type travels as, absent and removed values, and vectors
 * of primal values.
 */
class BusinessObjectSlotsTest {

    static String xml(BusinessObject object) {
        return new DOMWriter(BusinessObject.getBusinessElement(object)).toString();
    }

    @Test
    void primalValuesTravelAsTextInSlotOrderAndNullRemovesThem() {
        datatypestest all = new datatypestest();
        // Unset slots read as the Java defaults, and as null for the string and date-time slots.
        assertEquals("false 0 0.0 null null", all.getBoolean1() + " " + all.getLong1() + " " + all.getDouble1() + " " + all.getString1() + " " + all.getDatetime1());
        // GregorianCalendar counts months from zero, so month 10 here is written as month 11 in
        // the date-time text.
        all.setDatetime1(new GregorianCalendar(2023, 10, 14, 22, 13, 20).getTime());
        all.setString1("six");
        all.setBoolean1(true);
        all.setByte1((byte) -1);
        all.setShort1((short) 2);
        all.setLong1(3);
        all.setFloat1(4.5f);
        all.setDouble1(5.5);
        all.setChar1('c');
        all.setDate1("2020-01-07");
        // Elements follow the slot order of the type, not the order of the setters above, and true
        // is written as 1.
        assertEquals("<datatypestest><boolean1>1</boolean1><byte1>-1</byte1><short1>2</short1><long1>3</long1><float1>4.5</float1>"
            + "<double1>5.5</double1><char1>c</char1><string1>six</string1><date1>2020-01-07</date1><datetime1>2023-11-14T22:13:20</datetime1>"
            + "</datatypestest>", xml(all));
        // Setting null removes the value instead of storing it, so hasString1 turns false.
        all.setString1(null);
        assertFalse(all.hasString1());

        Index index = new Index();
        // Trace: add b gives [b]; inserting a at 0 gives [a, b]; adding d gives [a, b, d]; setting
        // c at 2 replaces d, giving [a, b, c].
        index.addColumnName("b");
        index.insertColumnNameAt("a", 0);
        index.addColumnName("d");
        index.setColumnNameAt("c", 2);
        index.setIndexNr((short) 1);
        // indexNr is written before the column names although it was set last.
        assertEquals("<Index><indexNr>1</indexNr><columnName>a</columnName><columnName>b</columnName><columnName>c</columnName></Index>", xml(index));
        // Removing index 1 drops b, so c moves down to index 1.
        index.removeColumnNameAt(1);
        assertEquals("c", index.getColumnNameAt(1));
        index.removeAllColumnName();
        assertEquals(0, index.sizeColumnName());
        // With the vector empty, no columnName element is written at all.
        assertEquals("<Index><indexNr>1</indexNr></Index>", xml(index));
    }
}
