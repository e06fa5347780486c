package com.valmeren.bd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.Iterator;
import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.bd.baanmodule.Modules;
import com.valmeren.bd.baanmodule.ModulesManager;
import com.valmeren.bd.baanpackage.BaanPackage;
import com.valmeren.bd.baanpackage.BaanPackageManager;
import com.valmeren.bd.dllinfo.DllInfoManager;
import com.valmeren.bd.dllinfo.DllInfoMethod;
import com.valmeren.bd.dllinfo.ProgramScript;
import com.valmeren.bd.tableinfo.TableInfoManager;
import com.valmeren.bd.tableinfo.TableInfoMethod;
import com.valmeren.bd.tableinfo.TableInfoQuery;
import com.valmeren.services.directory.file.FileDirectorySettings;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The generated managers of table and library information, modules and packages against the 4GL
 * side, which answers from the rows of fourgl-tables.xml.
 */
@ExtendWith(FileDirectorySettings.class)
class InfoManagersTest {

    static final String ID = "cn=ErpInfo,o=Bus";

    static Process s_server;

    @BeforeAll
    static void start() throws Exception {
        s_server = BusConnectionTest.start4GL(ID);
    }

    @AfterAll
    static void end() throws Exception {
        s_server.destroyForcibly().waitFor();
    }

    static String scripts(Iterator it) throws Exception {
        StringBuilder s = new StringBuilder();
        while (it.hasMoreElements()) {
            ProgramScript p = (ProgramScript) it.nextElement();
            s.append(p.getProgramScriptsPackage()).append('/').append(p.getModule()).append('/').append(p.getProgramScriptLibrary()).append(' ');
        }
        return s.toString();
    }

    @Test
    void tableAndLibraryInformationComeBackTyped() throws Exception {
        TableInfoManager tables = new TableInfoManager();
        tables.initialize(ID);
        TableInfoQuery query = new TableInfoQuery();
        query.setTableName("ttadv100");
        TableInfoMethod info = tables.getTableInfo(query);
        // the 4GL side's ottstptableinfo answers 0 and an empty TableInfo
        assertEquals(0, info.getGettableinfo());
        assertTrue(info.hasTableInfo());
        assertFalse(info.getTableInfo().hasTableName());
        tables.close();

        DllInfoManager dlls = new DllInfoManager();
        dlls.initialize(ID);
        DllInfoMethod dll = dlls.getDllInfo("ottstpdllinfo");
        assertEquals(0, dll.getGetdllinfo());
        assertTrue(dll.hasDllInfo());
        assertFalse(dll.getDllInfo().hasDllSignature());
        // the query keeps libraries (types 6, 7, 16) that have not expired, in index order
        assertEquals("tm/boa/b3server tt/stp/dllinfo tt/stp/tableinfo ", scripts(dlls.getDlls("tm", "tt", "a", "zzz")));
        dlls.addGetDlls("tt", "tt", "stp", "stp");
        dlls.addGetDlls("tm", "tm", "boa", "boa");
        assertEquals("tt/stp/dllinfo tt/stp/tableinfo tm/boa/b3server ", scripts(dlls.getIterator()));
        dlls.close();
    }

    @Test
    void modulesAndPackagesAreShownAndListed() throws Exception {
        ModulesManager modules = new ModulesManager();
        modules.initialize(ID);
        Modules stp = modules.show("tt", "stp");
        assertEquals("tt/stp Set-up 0", stp.getModulesPackage() + "/" + stp.getModule() + " " + stp.getDescription() + " " + stp.getStatusLine());
        assertNull(modules.show("tt", "xxx"));
        modules.addShow("tc", "mcs");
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
        assertEquals("Tools", packages.show("tt").getDescription());
        found.setLength(0);
        for (Iterator it = packages.list("tc", "tm"); it.hasMoreElements(); ) {
            BaanPackage p = (BaanPackage) it.nextElement();
            found.append(p.getPackageCode()).append('=').append(p.getDescription()).append(' ');
        }
        assertEquals("tc=Common tm=Test objects ", found.toString());
        packages.close();
    }
}
