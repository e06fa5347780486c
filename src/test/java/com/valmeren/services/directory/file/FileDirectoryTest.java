/*
 * Exercises the file-backed directory through the provider, with FileDirectorySettings pointing
 * the directory settings at a fresh file for this class. The tests store, list, retrieve and
 * delete components. They also match identifiers without regard to case or spaces, refuse entries
 * outside the root, and keep content of the file that is not a component. One test starts a second
 * JVM that runs main to read back what this JVM stored, so the two processes share the stored data
 * only through the file.
 */
package com.valmeren.services.directory.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.dom.Document;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.services.runtime.ChildJvm;
import com.valmeren.xml.util.DOMWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The extension sets up the folder and settings once before the tests and restores them after. All
 * tests here share one directory file, so each test deletes the components it stored.
 */
@ExtendWith(FileDirectorySettings.class)
class FileDirectoryTest {

    static String xml(BusComponent bc) {
        return new DOMWriter(((Document) bc.toDOM()).getDocumentElement()).toString();
    }

    /**
     * Collections.list keeps the enumeration's order and prints each element with toString; the
     * expected lists show this to be the component's identifier.
     */
    static String ids(Enumeration components) {
        return Collections.list(components).toString();
    }

    /**
     * The second process: prints the stored component named by the argument.
     */
    public static void main(String[] args) throws Exception {
        // Entry point of the second JVM, which ChildJvm.run starts in the settings' folder with
        // CHILD_ARGS. It prints the component's XML so the parent can look for it in the captured
        // output.
        System.out.println(xml(new DirectoryServiceProvider().getDirectoryService().retrieveBusComponent(args[0])));
    }

    @Test
    void storeListRetrieveRemoveAndASecondProcessReadsWhatWasStored() throws Exception {
        Directory directory = new DirectoryServiceProvider().getDirectoryService();
        assertTrue(directory instanceof FileDirectory);

        BusComponent sales = new BusComponent("cn=Sales,o=Bus", "uid=jones");
        sales.setDescription("Sales <orders> & \"quotes\"");
        sales.setAdministratorID("uid=admin;un=bsp;pw=secret");
        sales.setPhysicalLocationID("room 4");
        sales.setCompanyNumber("812");
        sales.setCategories(new Vector(List.of("BaanERP")));
        sales.setActivation(new Activation("tdsls4100m000", "asm", "10", "shared"));
        ConnectionPoint cp = new ConnectionPoint("cn=Sales socket, cn=Sales,o=Bus", URI.createURI("bidisocket://localhost:5000-5005/path#rest"));
        cp.setPolicy("variable");
        cp.setPreferredConnection("true");
        sales.setConnectionPoints(new Vector(List.of(cp)));
        directory.storeBusComponent(sales);
        directory.storeBusComponent(new BusComponent("cn=Stock,o=Bus", "uid=smith"));
        // The argument caps how many components are listed; 0 gives all of them, while the next
        // test shows that 1 gives one.
        assertEquals("[cn=Sales,o=Bus, cn=Stock,o=Bus]", ids(directory.findAllBusComponents(0)));

        // every attribute comes back, here (the root may be left out) and in a second process
        assertEquals(xml(sales), xml(directory.retrieveBusComponent("cn = sales")));
        // The child's output may hold other lines, so the test only checks that the XML is
        // contained in it.
        String out = ChildJvm.run(FileDirectorySettings.DIR, FileDirectorySettings.CHILD_ARGS, FileDirectoryTest.class, "cn=Sales,o=Bus");
        assertTrue(out.contains(xml(sales)), out);

        directory.deleteBusComponent(sales);
        assertEquals("[cn=Stock,o=Bus]", ids(directory.findAllBusComponents(0)));
        // A deleted identifier raises DirectoryException on retrieve rather than returning null.
        assertThrows(DirectoryException.class, () -> directory.retrieveBusComponent("cn=Sales,o=Bus"));
        directory.deleteBusComponent(directory.retrieveBusComponent("cn=Stock,o=Bus"));
    }

    @Test
    void identifiersAreMatchedWithoutCaseAndSpacesAndKeptUnderTheRoot() throws Exception {
        Directory directory = new DirectoryServiceProvider().getDirectoryService();
        directory.storeBusComponent(new BusComponent("cn=A,o=Bus", "uid=x"));
        directory.storeBusComponent(new BusComponent("cn=B,o=Bus", "uid=x"));
        // the same identifier replaces the entry
        BusComponent again = new BusComponent("CN = a, O=bus", "uid=y");
        directory.storeBusComponent(again);
        // The replacement is listed under its own spelling of the identifier, and no third entry
        // appears.
        assertEquals("[CN = a, O=bus, cn=B,o=Bus]", ids(directory.findAllBusComponents(0)));
        assertEquals("[CN = a, O=bus]", ids(directory.findAllBusComponents(1)));
        // An identifier outside the configured root o=Bus is refused on store.
        assertThrows(DirectoryException.class, () -> directory.storeBusComponent(new BusComponent("cn=C,o=Elsewhere", "uid=x")));
        directory.deleteBusComponent(again);
        // Deletion matches by identifier alone: a new object with a null owner removes the stored
        // entry.
        directory.deleteBusComponent(new BusComponent("cn=B,o=Bus", null));
        // Deleting an entry that is already gone throws.
        assertThrows(DirectoryException.class, () -> directory.deleteBusComponent(again));
    }

    @Test
    void theProviderReadsTheSettingsAtEachCall() throws Exception {
        // Saved here and restored in finally, so that later tests still see the real file.
        String file = System.getProperty(BusProperties.DIRECTORY_SERVER);
        // The parent folder of this path does not exist.
        System.setProperty(BusProperties.DIRECTORY_SERVER, new File(FileDirectorySettings.DIR, "missing/directory.xml").getPath());
        try {
            // The provider builds its directory from the current system property, so the changed
            // path is seen at once and fails.
            assertThrows(DirectoryException.class, () -> new DirectoryServiceProvider().getDirectoryService());
        } finally {
            System.setProperty(BusProperties.DIRECTORY_SERVER, file);
        }
    }

    @Test
    void anEntryThatCannotBeReadIsKeptWhenOthersAreStoredOrDeleted() throws Exception {
        // The file named by the current settings is overwritten with a document that holds only a
        // foreign element.
        File file = new File(System.getProperty(BusProperties.DIRECTORY_SERVER));
        String note = "<Note>kept by hand</Note>";
        ChildJvm.write(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Directory>\n" + note + "\n</Directory>\n");
        Directory directory = new DirectoryServiceProvider().getDirectoryService();
        directory.storeBusComponent(new BusComponent("cn=D,o=Bus", "uid=x"));
        directory.deleteBusComponent(new BusComponent("cn=D,o=Bus", null));
        // Storing and deleting both rewrite the file, and the Note element must survive both.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains(note));
    }
}
