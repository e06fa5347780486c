/*
 * Runs the TestBoi command-line tool in child JVMs whose working directory is the file-directory
 * folder, then reads the XML it writes there through read. A 4GL side registered under ID is
 * started once for the class and destroyed after all tests, so exec calls reach a live backend.
 * The remaining tests call CommandProcessor, InputGenerator and TestToolDOMWriter directly. They
 * pin down the domain-file format, its sorting and error rules, and the shape of generated input
 * skeletons, including the comments that mark repeatable elements.
 */
package com.garrarix.ow.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.owimpl.test.InputGenerator;
import com.garrarix.owtools.BackendControlTest;
import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.bd.baanmodule.ModulesManager;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;
import com.valmeren.test.regression.typesafe.basicTypeManager;
import com.valmeren.xml.dom.SAXDocument;

import java.io.File;
import java.io.StreamCorruptedException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * TestBoi from its main in child JVMs (working directory: the folder of the file directory), with
 * exec against the 4GL side; then the rules of domain files and of the input skeletons.
 */
@ExtendWith(FileDirectorySettings.class)
class TestBoiTest {

    /**
     * The component name the 4GL side runs under; the exec inputs place it in ComponentName.
     */
    static final String ID = "cn=ErpTestBoi,o=Bus";
    /**
     * The manager's fully qualified class name, handed to the tool as a plain argument.
     */
    static final String MODULES = ModulesManager.class.getName();
    /**
     * The path is made absolute in this JVM's working directory, because the children run in
     * another folder where a relative path would point elsewhere.
     */
    static final String REP = new File("examples/tools.rep").getAbsolutePath();

    /**
     * The 4GL process is shared by all tests of the class, and exec depends on it still running.
     */
    static Process s_server;

    @BeforeAll
    static void startThe4GLSide() throws Exception {
        s_server = BusConnectionTest.start4GL(ID);
    }

    @AfterAll
    static void endThe4GLSide() throws Exception {
        // waitFor after destroyForcibly makes sure the process has really ended before the method
        // returns.
        s_server.destroyForcibly().waitFor();
    }

    static String testBoi(String... args) throws Exception {
        // Runs with empty standard input; the result is "<exit code>: <output>", so a successful
        // run reads "0: ".
        return BackendControlTest.run(TestBoi.class, "", args);
    }

    /** A file of the working directory of the children, without the blanks between tags. */
    static String read(String name) throws Exception {
        // Trimming the ends and dropping whitespace between tags lets indented output match
        // one-line expected strings, while text inside elements is kept.
        return new String(Files.readAllBytes(new File(FileDirectorySettings.DIR, name).toPath()), "UTF-8").trim().replaceAll(">\\s+<", "><");
    }

    /**
     * Returns the fixed prologue that every generated skeleton starts with, up to and including
     * Method; callers append the rest.
     */
    static String head(String manager, String method) {
        return "<?xml version=\"1.0\"?><!--This is an auto-generated XML Document By BOI Test Tool--><TestInput><ManagerName>" + manager
            + "</ManagerName><DLLName>Not Required</DLLName><BusinessObject>Not Required</BusinessObject><Method>" + method + "</Method>";
    }

    @Test
    void genAndListmWriteTheSkeletonAndTheMethodsOfAManagerOrOfABusinessObjectOfADomainFile() throws Exception {
        // gen -m with a manager and a method writes <simple class name>_<method>.xml by default,
        // here ModulesManager_list.xml.
        assertEquals("0: ", testBoi("gen", "-m", MODULES, "list"));
        assertEquals(head(MODULES, "list") + "<ComponentName>Enter component name</ComponentName><Parameters>"
            + "<fromModulesPackage Type=\"String\">Enter Value</fromModulesPackage><toModulesPackage Type=\"String\">Enter Value</toModulesPackage>"
            + "<fromModule Type=\"String\">Enter Value</fromModule><toModule Type=\"String\">Enter Value</toModule></Parameters></TestInput>",
            read("ModulesManager_list.xml"));
        // gen -r resolves the business object DllInfo through the domain file to DllInfoManager,
        // and -f sets the output file to out/info.xml.
        assertEquals("0: ", testBoi("gen", "-r", REP, "DllInfo", "getDllInfo", "-f", "out/info.xml"));
        assertEquals(head("com.valmeren.bd.dllinfo.DllInfoManager", "getDllInfo") + "<ComponentName>Enter component name</ComponentName>"
            + "<Parameters><dllName Type=\"String\">Enter Value</dllName></Parameters></TestInput>", read("out/info.xml"));
        // the option word may go without '-'
        assertEquals("0: ", testBoi("listm", "mf", MODULES, "methods.xml"));
        // The methods come out in the order the manager reports them: show, addShow, list,
        // addList.
        assertEquals("<?xml version=\"1.0\"?><TestInput><Methods><Method>show</Method><Method>addShow</Method><Method>list</Method>"
            + "<Method>addList</Method></Methods></TestInput>", read("methods.xml"));
        // When no file name is given, listm -r writes <business object>.xml, here DllInfo.xml.
        assertEquals("0: ", testBoi("listm", "-r", REP, "DllInfo"));
        assertEquals("<?xml version=\"1.0\"?><TestInput><Methods><Method>getDlls</Method><Method>addGetDlls</Method>"
            + "<Method>getDllInfo</Method></Methods></TestInput>", read("DllInfo.xml"));
    }

    @Test
    void execRunsTheCallOfTheInputAgainstTheComponentAndWritesTheResults() throws Exception {
        // The newlines in the template put text between elements, which exec has to skip.
        String call = "<TestInput><ManagerName>%s</ManagerName><Method>%s</Method><ComponentName>" + ID + "</ComponentName>\n<Parameters>%s</Parameters></TestInput>\n";
        ChildJvm.write(new File(FileDirectorySettings.DIR, "in/list.xml"), String.format(call, MODULES, "list",
            "\n  <fromModulesPackage>tm</fromModulesPackage><toModulesPackage>tt</toModulesPackage>\n  <fromModule>b</fromModule><toModule>adz</toModule>"));
        // When only an input file is given, results go to output<input base name>.xml, so
        // in/list.xml gives outputlist.xml.
        assertEquals("0: ", testBoi("exec", "in/list.xml"));
        // TimeTaken varies from run to run, so this check cuts everything from the number onward
        // (digits, dot, E and minus cover decimal and exponent forms), and the next check keeps
        // only what follows it.
        assertEquals("<?xml version=\"1.0\"?><TestOutput><Tester>h1tester</Tester><TimeTaken>", read("outputlist.xml").replaceAll("[0-9.E-]+</TimeTaken>.*", ""));
        // The three Modules rows are what the 4GL side returns for packages tm to tt and modules b
        // to adz.
        assertEquals("<Modules><module>boa</module><ModulesPackage>tm</ModulesPackage><description>Bus test objects</description><statusLine>1</statusLine></Modules>"
            + "<Modules><module>aad</module><ModulesPackage>tt</ModulesPackage><description>Application data</description><statusLine>1</statusLine></Modules>"
            + "<Modules><module>adv</module><ModulesPackage>tt</ModulesPackage><description>Development</description><statusLine>1</statusLine></Modules></TestOutput>",
            read("outputlist.xml").replaceAll(".*</TimeTaken>", ""));

        ChildJvm.write(new File(FileDirectorySettings.DIR, "in/copy.xml"), String.format(call, basicTypeManager.class.getName(), "copystring", "<string1>hello 4GL</string1>"));
        // Here -f names the output file explicitly instead of using the derived name.
        assertEquals("0: ", testBoi("exec", "-f", "in/copy.xml", "out/copy.xml"));
        assertEquals("<copystringreturn><string2>hello 4GL</string2><copystring>0</copystring></copystringreturn></TestOutput>",
            read("out/copy.xml").replaceAll(".*</TimeTaken>", ""));

        // a failing call ends the tool as well
        ChildJvm.write(new File(FileDirectorySettings.DIR, "in/none.xml"), String.format(call, MODULES, "nosuch", ""));
        // The failure message is printed, yet the exit code is still 0.
        assertEquals("0: method nosuch not supported by the BOI\n", testBoi("exec", "in/none.xml"));
    }

    @Test
    void aWrongCommandOptionOrNumberOfArgumentsGivesItsMessageAndTheHelp() throws Exception {
        // Every usage error prints its message, then the help text, then a newline.
        String help = HelpText.getHelpText() + "\n";
        assertEquals("0: Invalid command frob\n" + help, testBoi("frob", "x"));
        assertEquals("0: Invalid option x\n" + help, testBoi("gen", "-x", MODULES, "list"));
        // This message starts with a blank, so the expected text has two spaces after the colon.
        assertEquals("0:  Wrong Number of Arguments passed\n" + help, testBoi("listm", "-m", MODULES, "extra"));
    }

    @Test
    void aDomainFileNamesABusinessObjectAndItsManagerALine() throws Exception {
        File rep = new File(FileDirectorySettings.DIR, "a/rules.rep");
        // Comment lines and blank lines are skipped, blanks around the name and the manager are
        // trimmed, and a line with an empty manager still declares a business object.
        ChildJvm.write(rep, "# comment\n\n  Zeta =   " + MODULES + "  \nalpha=com.valmeren.bd.dllinfo.DllInfoManager\nNoManager =\n");
        CommandProcessor processor = new CommandProcessor();
        // Names come back sorted without regard to case: alpha, NoManager, Zeta.
        assertArrayEquals(new String[] { "alpha", "NoManager", "Zeta" }, processor.getAllBois(rep.getPath()));
        // The methods are sorted here, unlike listm, which keeps the manager's order.
        assertArrayEquals(new String[] { "addList", "addShow", "list", "show" }, processor.getAllMethodsFromRepFile(rep.getPath(), "Zeta"));
        // A business object with no manager, and a name that differs only in case, both give the
        // same not-found message, so the lookup is case-sensitive even though listing ignores
        // case.
        assertEquals("Business Object not found in Repositories", assertThrows(Exception.class, () -> processor.getAllMethodsFromRepFile(rep.getPath(), "NoManager")).getMessage());
        assertEquals("Business Object not found in Repositories", assertThrows(Exception.class, () -> processor.getAllMethodsFromRepFile(rep.getPath(), "zeta")).getMessage());

        File corrupt = new File(FileDirectorySettings.DIR, "b/corrupt.REP");
        // A line without '=' makes the file corrupt: getAllBois throws StreamCorruptedException,
        // and the method lookup reports it as "Domain File Corrupt".
        ChildJvm.write(corrupt, "Zeta " + MODULES + "\n");
        assertThrows(StreamCorruptedException.class, () -> processor.getAllBois(corrupt.getPath()));
        assertEquals("Domain File Corrupt", assertThrows(Exception.class, () -> processor.getAllMethodsFromRepFile(corrupt.getPath(), "Zeta")).getMessage());

        // the domain files of the directories on the class path
        String classPath = System.getProperty("java.class.path");
        // getAllRepFiles scans the folders on java.class.path, so the property points at the two
        // test folders, and finally restores it so later tests see the real class path.
        System.setProperty("java.class.path", rep.getParent() + File.pathSeparator + corrupt.getParent());
        try {
            // Both .rep and .REP are found, so the extension match ignores case, and only bare
            // file names are returned.
            assertArrayEquals(new String[] { "corrupt.REP", "rules.rep" }, processor.getAllRepFiles());
        } finally {
            System.setProperty("java.class.path", classPath);
        }
    }

    /**
     * Builds the skeleton directly through InputGenerator, with no child JVM, and normalises it
     * the same way read does.
     */
    static String skeleton(String manager, String method) throws Exception {
        SAXDocument doc = new SAXDocument();
        new InputGenerator().getInputXMLDoc(manager, method, doc);
        return new TestToolDOMWriter(doc).convertToString().trim().replaceAll(">\\s+<", "><");
    }

    @Test
    void theSkeletonExpandsBusinessObjectsAndTellsWhereInstancesRepeat() throws Exception {
        // The members of the _struct business object, each with its Type; date fields are typed
        // String and datetime fields Date.
        String struct = "<_struct><_long1_ Type=\"int\">Enter Value</_long1_><_double1_ Type=\"double\">Enter Value</_double1_>"
            + "<_string1_ Type=\"String\">Enter Value</_string1_><_date1_ Type=\"String\">Enter Value</_date1_><_datetime1_ Type=\"Date\">Enter Value</_datetime1_>"
            + "<_long2_ Type=\"int\">Enter Value</_long2_><_double2_ Type=\"double\">Enter Value</_double2_><_string2_ Type=\"String\">Enter Value</_string2_>"
            + "<_date2_ Type=\"String\">Enter Value</_date2_><_datetime2_ Type=\"Date\">Enter Value</_datetime2_></_struct>";
        String types = basicTypeManager.class.getName();
        // An array parameter holds one _struct, preceded by a comment that says more instances may
        // be given.
        assertEquals(head(types, "copyarraystruct") + "<ComponentName>Enter component name</ComponentName><Parameters><arr_struct1>"
            + "<!--Multiple instances of _struct are allowed in the request-->" + struct + "</arr_struct1></Parameters></TestInput>",
            skeleton(types, "copyarraystruct"));

        // For addShow the repeat comment comes before Parameters, so whole parameter sets may
        // repeat.
        assertEquals(head(MODULES, "addShow") + "<ComponentName>Enter component name</ComponentName>"
            + "<!--Multiple instances of Parameters are allowed in the request--><Parameters><ModulesPackage Type=\"String\">Enter Value</ModulesPackage>"
            + "<module Type=\"String\">Enter Value</module></Parameters></TestInput>", skeleton(MODULES, "addShow"));

        String modules = "<Modules><module Type=\"String\">Enter Value</module><ModulesPackage Type=\"String\">Enter Value</ModulesPackage>"
            + "<description Type=\"String\">Enter Value</description><statusLine Type=\"int\">Enter Value</statusLine></Modules>";
        // synchronize takes a Tuple with Old and New, each expanded to the full Modules members.
        assertEquals(head(MODULES, "synchronize") + "<ComponentName>Enter Component name</ComponentName><Parameters><Tuple><Old>" + modules
            + "</Old><New>" + modules + "</New></Tuple></Parameters></TestInput>", skeleton(MODULES, "synchronize"));
    }
}
