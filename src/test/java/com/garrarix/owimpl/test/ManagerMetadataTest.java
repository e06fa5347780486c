/*
 * Calls InputGenerator directly for each row of MANAGERS. It compares the method names from
 * getMethods, joined by blanks in document order, and for the chosen methods the Parameters
 * element from getInputXMLDoc, flattened by skeleton into compact text. All cases live in the
 * table, so adding a manager or a method check means adding a row in the same format.
 */
package com.garrarix.owimpl.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.xml.dom.DocumentImpl;

import org.junit.jupiter.api.Test;

/**
 * What the static retrieveMetadata of each generated manager tells the test tool: the methods
 * (TestBoi listm) and the parameters with the members of the business objects among them
 * (TestBoi gen). TestBoiTest has those of ModulesManager and DllInfoManager.
 */
class ManagerMetadataTest {

    /**
     * Package prefixes shared by the manager class names in the table.
     */
    static final String BD = "com.valmeren.bd.", TS = "com.valmeren.test.regression.typesafe.";

    /** Per manager: its methods, then some of them with the skeleton of their parameters. */
    static final String[][] MANAGERS = {
        { BD + "tableinfo.TableInfoManager", "getTables getTableInfo",
            "getTables TablesQuery(fromPackage:String toPackage:String fromModule:String toModule:String version:String)" },
        { BD + "baanpackage.BaanPackageManager", "show addShow list addList" },
        { "com.valmeren.services.activation.aps_boi_proxy.APSManager", "activate deactivate",
            "activate sBusComponent:String sUserPass:String sReference:String", "deactivate sConnectionID:String" },
        { TS + "basicTypeManager", "doublereturninout dllexit intreturninout copydate datatypestestinout copylong shortreturninout"
            + " floatreturninout sendingarraystruct copydatetime copyshort copyfloat datetimereturninout noargs objectreturninout copyint"
            + " booleanreturninout stringreturninout datereturninout receivingarraystruct copyboolean copybyte longreturninout copychar"
            + " nofunc copydouble copystring copyIntWithoutScope charreturninout copyarraystruct bytereturninout",
            "datatypestestinout datatypestest(boolean1:boolean byte1:byte short1:short long1:int float1:float double1:double char1:char"
                + " string1:String date1:String datetime1:Date)",
            "objectreturninout testobject(long1:int string1:String)", "noargs " },
        { TS + "b3TestManager", "fillTabletmboa100_110 tableclear tablesize dllupdate initializetest fillTabletmboa120",
            "fillTabletmboa120 Nr_Records:int", "tablesize tablename:String" },
        { TS + "ContentLicenseTestManager", "copystring show addShow list addList" },
        { TS + "StreetsManager", "show addShow list addList list_aggregated addList_aggregated",
            "addList_aggregated fromStreetCode:int toStreetCode:int" },
    };

    /**
     * Returns the first direct child with the given name, or null, in which case the Methods
     * lookup below throws NullPointerException.
     */
    static Node child(Node parent, String name) {
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
            if (name.equals(c.getNodeName()))
                return c;
        return null;
    }

    /** Elements with a Type as name:Type, others as name(their children). */
    static String skeleton(Node parent) {
        StringBuilder s = new StringBuilder();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            // Text and comment nodes between elements are skipped.
            if (c.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element e = (Element) c;
            // A missing or empty Type marks a business object, which is expanded recursively, as
            // in TablesQuery(fromPackage:String ...).
            String type = e.getAttribute("Type");
            s.append(s.length() > 0 ? " " : "").append(e.getTagName());
            s.append(type != null && type.length() > 0 ? ":" + type : "(" + skeleton(e) + ")");
        }
        return s.toString();
    }

    @Test
    void eachManagerDescribesItsMethodsParametersAndMembers() throws Exception {
        for (String[] manager : MANAGERS) {
            Document methods = new DocumentImpl();
            // A false result from getMethods fails with the class name as the message.
            assertTrue(new InputGenerator().getMethods(manager[0], methods), manager[0]);
            StringBuilder names = new StringBuilder();
            // Each Method element's first child is its text.
            for (Node m = child(child(methods, "TestInput"), "Methods").getFirstChild(); m != null; m = m.getNextSibling())
                names.append(names.length() > 0 ? " " : "").append(m.getFirstChild().getNodeValue());
            assertEquals(manager[1], names.toString(), manager[0]);
            for (int i = 2; i < manager.length; i++) {
                // The method name is the text up to the first blank, and the whole entry is then
                // compared with the method name plus its skeleton.
                String method = manager[i].substring(0, manager[i].indexOf(' '));
                Document input = new DocumentImpl();
                assertTrue(new InputGenerator().getInputXMLDoc(manager[0], method, input), method);
                Element root = (Element) child(input, "TestInput");
                assertEquals(method, child(root, "Method").getFirstChild().getNodeValue());
                Node parameters = child(root, "Parameters");
                // A missing Parameters element gives the method name followed by a blank, which
                // matches the "noargs " entry.
                assertEquals(manager[i], method + " " + (parameters == null ? "" : skeleton(parameters)), manager[0]);
            }
        }
    }
}
