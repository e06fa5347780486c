/*
 * Checks the generated table, library, module and package managers against a 4GL server of their
 * own, started in BeforeAll under ID from the shared tables file. Each test initializes its
 * managers on ID and closes them at the end. scripts and tables turn query results into one line
 * of text, so a whole answer is compared at once. The last test changes a module row through
 * introduce, changeBusinessObject and synchronize, and the server keeps that change in its rows
 * while its process lives.
 */
package com.valmeren.bd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiSynchronizationException;
import com.garrarix.b3.boi1.Iterator;
import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.bd.baanmodule.Modules;
import com.valmeren.bd.baanmodule.ModulesManager;
import com.valmeren.bd.baanpackage.BaanPackage;
import com.valmeren.bd.baanpackage.BaanPackageManager;
import com.valmeren.bd.dllinfo.DllInfoManager;
import com.valmeren.bd.dllinfo.MethodSignature;
import com.valmeren.bd.dllinfo.Parameter;
import com.valmeren.bd.dllinfo.ProgramScript;
import com.valmeren.bd.tableinfo.Index;
import com.valmeren.bd.tableinfo.TableInfo;
import com.valmeren.bd.tableinfo.TableInfoManager;
import com.valmeren.bd.tableinfo.TableInfoQuery;
import com.valmeren.bd.tableinfo.Tables;
import com.valmeren.bd.tableinfo.TablesMethod;
import com.valmeren.bd.tableinfo.TablesQuery;
import com.valmeren.services.directory.file.FileDirectorySettings;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The generated managers of table and library information, modules and packages against the 4GL
 * side, which answers from the rows and libraries of fourgl-tables.xml and applies updates to
 * its rows.
 */
@ExtendWith(FileDirectorySettings.class)
class InfoManagersTest {

    static final String ID = "cn=ErpInfo,o=Bus";

    /**
     * Shared by all tests and destroyed in AfterAll.
     */
    static Process s_server;

    @BeforeAll
    static void start() throws Exception {
        s_server = BusConnectionTest.start4GL(ID);
    }

    @AfterAll
    static void end() throws Exception {
        s_server.destroyForcibly().waitFor();
    }

    /**
     * Drains the iterator into package/module/library words, each followed by a space.
     */
    static String scripts(Iterator it) throws Exception {
        StringBuilder s = new StringBuilder();
        while (it.hasMoreElements()) {
            ProgramScript p = (ProgramScript) it.nextElement();
            s.append(p.getProgramScriptsPackage()).append('/').append(p.getModule()).append('/').append(p.getProgramScriptLibrary()).append(' ');
        }
        return s.toString();
    }

    /**
     * Queries tables in a package and module range and renders them as the count, a colon and the
     * names, such as 3: tmboa100 tmboa110 tmboa120.
     */
    static String tables(TableInfoManager m, String fromPackage, String toPackage, String fromModule, String toModule) throws Exception {
        TablesQuery range = new TablesQuery();
        range.setFromPackage(fromPackage);
        range.setToPackage(toPackage);
        range.setFromModule(fromModule);
        range.setToModule(toModule);
        TablesMethod found = m.getTables(range);
        // getGettables is the count the server reports, written before the names.
        StringBuilder s = new StringBuilder().append(found.getGettables()).append(':');
        Tables t = found.getTables();
        for (int i = 0; i < t.sizeTableInfo(); i++)
            s.append(' ').append(t.getTableInfoAt(i).getTableName());
        return s.toString();
    }

    @Test
    void tableAndLibraryInformationComeBackTyped() throws Exception {
        TableInfoManager tables = new TableInfoManager();
        tables.initialize(ID);
        // Package tm with any module gives the three tmboa tables.
        assertEquals("3: tmboa100 tmboa110 tmboa120", tables(tables, "tm", "tm", "a", "zzz"));
        // Packages tc to tt, limited to module adv, give the three ttadv tables.
        assertEquals("3: ttadv100 ttadv101 ttadv230", tables(tables, "tc", "tt", "adv", "adv"));
        TableInfoQuery query = new TableInfoQuery();
        query.setTableName("ttadv101");
        TableInfo info = tables.getTableInfo(query).getTableInfo();
        StringBuilder columns = new StringBuilder(info.getTableName());
        for (int i = 0; i < info.getColumns().sizeColumn(); i++)
            columns.append(' ').append(info.getColumns().getColumnAt(i).getColumnName());
        assertEquals("ttadv101 cpac cmod dsca stal", columns.toString());
        // The first index of ttadv101 is number 1, on cpac and then cmod.
        Index index = info.getIndices().getIndexAt(0);
        assertEquals("1 cpac cmod", index.getIndexNr() + " " + index.getColumnNameAt(0) + " " + index.getColumnNameAt(1));
        query.setTableName("ttxyz999");
        // A missing table raises BoiApplicationException carrying the server's message.
        assertEquals("Table ttxyz999 does not exist", assertThrows(BoiApplicationException.class, () -> tables.getTableInfo(query)).getMessage());
        tables.close();

        DllInfoManager dlls = new DllInfoManager();
        dlls.initialize(ID);
        // The first method signature of library ottstpdllinfo is getdllinfo, which returns i4 and
        // takes two parameters; the second parameter is an out of type elements.
        MethodSignature getdllinfo = dlls.getDllInfo("ottstpdllinfo").getDllInfo().getDllSignature().getMethodSignatureAt(0);
        Parameter out = getdllinfo.getParameterAt(1);
        assertEquals("getdllinfo i4 2: DllInfo out elements", getdllinfo.getMethodName() + " " + getdllinfo.getDatatype() + " " + getdllinfo.sizeParameter()
            + ": " + out.getParameterName() + " " + out.getScope() + " " + out.getDatatype());
        // An unknown library gives an application exception that names it.
        assertEquals("Library APSServer not found", assertThrows(BoiApplicationException.class, () -> dlls.getDllInfo("APSServer")).getMessage());
        // the query keeps libraries (types 6, 7, 16) that have not expired, in index order
        assertEquals("tm/boa/b3server tt/stp/dllinfo tt/stp/tableinfo ", scripts(dlls.getDlls("tm", "tt", "a", "zzz")));
        // Queued queries come back through getIterator in the order they were added, so tt/stp
        // comes before tm/boa even though the single range query above sorted tm first.
        dlls.addGetDlls("tt", "tt", "stp", "stp");
        dlls.addGetDlls("tm", "tm", "boa", "boa");
        assertEquals("tt/stp/dllinfo tt/stp/tableinfo tm/boa/b3server ", scripts(dlls.getIterator()));
        dlls.close();
    }

    @Test
    void modulesAndPackagesAreShownAndListed() throws Exception {
        ModulesManager modules = new ModulesManager();
        modules.initialize(ID);
        // show reads one module by package and module code; for an absent module it returns null
        // rather than throwing.
        Modules stp = modules.show("tt", "stp");
        assertEquals("tt/stp Set-up 0", stp.getModulesPackage() + "/" + stp.getModule() + " " + stp.getDescription() + " " + stp.getStatusLine());
        assertNull(modules.show("tt", "xxx"));
        modules.addShow("tc", "mcs");
        // The iterator yields the show's row first and then the list's rows in the range aad to
        // adv.
        modules.addList("tt", "tt", "aad", "adv");
        StringBuilder found = new StringBuilder();
        for (Iterator it = modules.getIterator(); it.hasMoreElements(); ) {
            Modules m = (Modules) it.nextElement();
            found.append(m.getModulesPackage()).append('/').append(m.getModule()).append(' ');
        }
        assertEquals("tc/mcs tt/aad tt/adv ", found.toString());
        modules.close();

        BaanPackageManager packages = new BaanPackageManager();
        packages.initialize(ID);
        // show of a package gives its description.
        assertEquals("Tools", packages.show("tt").getDescription());
        found.setLength(0);
        // Packages tc to tm give the two packages in that range.
        for (Iterator it = packages.list("tc", "tm"); it.hasMoreElements(); ) {
            BaanPackage p = (BaanPackage) it.nextElement();
            found.append(p.getPackageCode()).append('=').append(p.getDescription()).append(' ');
        }
        assertEquals("tc=Common tm=Test objects ", found.toString());
        packages.close();
    }

    @Test
    void aModuleReadChangedAndSynchronizedIsReadBackChangedAndAChangeOfARowThatIsGoneIsRefused() throws Exception {
        ModulesManager modules = new ModulesManager();
        modules.initialize(ID);
        // The row as read is the old state given to changeBusinessObject; both it and the changed
        // copy are introduced to the manager first.
        Modules read = modules.show("tc", "mcs");
        Modules changed = new Modules();
        changed.setModulesPackage("tc");
        changed.setModule("mcs");
        changed.setDescription("Masters");
        changed.setStatusLine(2);
        modules.introduce(read);
        modules.introduce(changed);
        // synchronize sends the change, so reading tc/mcs again shows the new description and
        // status line.
        modules.changeBusinessObject(read, changed);
        modules.synchronize();
        Modules again = modules.show("tc", "mcs");
        assertEquals("Masters 2", again.getDescription() + " " + again.getStatusLine());

        // the row as first read is gone
        Modules other = new Modules();
        other.setModulesPackage("tc");
        other.setModule("mcs");
        other.setDescription("Other");
        modules.introduce(other);
        // synchronize refuses this change with BoiSynchronizationException, and the stored row
        // keeps the description Masters.
        modules.changeBusinessObject(read, other);
        BoiSynchronizationException e = assertThrows(BoiSynchronizationException.class, modules::synchronize);
        assertEquals("The row to change is not in table ttadv101", e.getMessage());
        assertEquals("Masters", modules.show("tc", "mcs").getDescription());
        modules.close();
    }
}
