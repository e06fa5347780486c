/*
 * Starts one in-memory LDAP server for the whole class on a port it picks on the loopback address,
 * and points the three directory settings at it. The previous values of those settings are saved
 * first and put back when the class ends. One test stores, lists, retrieves, updates and deletes
 * components and checks the object class of the LDAP entry. Another shows that a server that
 * cannot be reached fails when the provider is asked for the directory.
 */
package com.valmeren.services.directory.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.dom.Document;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.URI;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.util.DOMWriter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The directory jobs on an in-memory LDAP server with the standard schema. BusProperties keeps
 * its settings in the system properties, so that settings made after it has loaded are seen.
 */
class LDAPDirectoryTest {

    /**
     * Only these three settings are changed, saved and restored.
     */
    static final String[] KEYS = { BusProperties.DIRECTORY_SERVICE, BusProperties.DIRECTORY_SERVER, BusProperties.DIRECTORY_ROOT };

    /**
     * Shared by every test: started once before them and shut down once after.
     */
    static InMemoryDirectoryServer s_server;
    /**
     * Holds only those keys that had a value before the class started.
     */
    static Properties s_saved = new Properties();

    @BeforeAll
    static void startServer() throws Exception {
        // The base DN matches the DIRECTORY_ROOT set below; the o=Bus entry is added so that
        // components can be stored beneath it.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=Bus");
        // Port 0 lets the server choose a free port, which getListenPort reads back.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        s_server = new InMemoryDirectoryServer(config);
        s_server.add("dn: o=Bus", "objectClass: organization", "o: Bus");
        s_server.startListening();
        // Loaded before the settings are saved and overwritten, so whatever it has put into the
        // system properties is captured in s_saved and then replaced.
        BusProperties.getProperties();
        for (String key : KEYS)
            if (System.getProperty(key) != null)
                s_saved.setProperty(key, System.getProperty(key));
        System.setProperty(BusProperties.DIRECTORY_SERVICE, LDAPDirectory.class.getName());
        System.setProperty(BusProperties.DIRECTORY_SERVER, "ldap://localhost:" + s_server.getListenPort());
        System.setProperty(BusProperties.DIRECTORY_ROOT, "o=Bus");
    }

    @AfterAll
    static void stopServer() {
        // true also closes connections that are still open.
        s_server.shutDown(true);
        // Keys that were unset before the class are removed, and then the saved values are put
        // back.
        for (String key : KEYS)
            System.getProperties().remove(key);
        System.getProperties().putAll(s_saved);
    }

    static String xml(BusComponent bc) {
        return new DOMWriter(((Document) bc.toDOM()).getDocumentElement()).toString();
    }

    /**
     * Collects the identifiers through getIdentifier, so the result does not depend on how a
     * component prints.
     */
    static List<String> ids(Enumeration e) {
        List<String> ids = new ArrayList<String>();
        while (e.hasMoreElements())
            ids.add(((BusComponent) e.nextElement()).getIdentifier());
        return ids;
    }

    @Test
    void storeListRetrieveDelete() throws Exception {
        Directory directory = new DirectoryServiceProvider().getDirectoryService();
        assertTrue(directory instanceof LDAPDirectory);

        BusComponent sales = new BusComponent("cn=Sales,o=Bus", "uid=jones");
        sales.setDescription("Sales orders");
        sales.setAdministratorID("uid=admin;un=bsp;pw=secret");
        sales.setPhysicalLocationID("room 4");
        sales.setCompanyNumber("812");
        Vector categories = new Vector();
        categories.addElement("BaanERP");
        sales.setCategories(categories);
        sales.setActivation(new Activation("tdsls4100m000", "asm", "10", "shared"));
        ConnectionPoint cp = new ConnectionPoint("cn=Sales socket, cn=Sales,o=Bus", URI.createURI("socket://localhost:7912/"));
        cp.setPolicy("limitedconnection");
        cp.setPreferredConnection("true");
        Vector cps = new Vector();
        cps.addElement(cp);
        sales.setConnectionPoints(cps);
        directory.storeBusComponent(sales);
        directory.storeBusComponent(new BusComponent("cn=Stock,o=Bus", "uid=smith"));
        // a plain entry of the standard schema
        assertTrue(s_server.getEntry("cn=Sales,o=Bus").hasObjectClass("applicationProcess"));

        assertEquals(List.of("cn=Sales,o=Bus", "cn=Stock,o=Bus"), ids(directory.findAllBusComponents(0)));
        // A limit of 1 returns a single entry.
        assertEquals(1, ids(directory.findAllBusComponents(1)).size());

        // every attribute comes back, also when the root is left out
        BusComponent back = directory.retrieveBusComponent("cn=Sales");
        // Comparing the rendered XML covers every attribute, including activation, categories and
        // connection points.
        assertEquals(xml(sales), xml(back));
        assertEquals("tdsls4100m000", back.getActivation().getServiceReference());
        assertEquals("socket://localhost:7912/", back.getPreferredConnection().getURI().toString());
        assertEquals(812, back.getCompanyNumber());

        sales.setDescription("changed");
        // Storing an identifier that already exists updates the entry instead of failing.
        directory.storeBusComponent(sales);
        // The lookup ignores letter case and the space after the comma.
        assertEquals("changed", directory.retrieveBusComponent("CN=sales, o=bus").getDescription());

        directory.deleteBusComponent(sales);
        assertEquals(List.of("cn=Stock,o=Bus"), ids(directory.findAllBusComponents(0)));
        assertThrows(DirectoryException.class, () -> directory.retrieveBusComponent("cn=Sales,o=Bus"));
        // Deleting a missing entry throws, and so does storing an identifier outside the root.
        assertThrows(DirectoryException.class, () -> directory.deleteBusComponent(sales));
        assertThrows(DirectoryException.class, () -> directory.storeBusComponent(new BusComponent("cn=Other,o=Elsewhere", "uid=x")));
        // A new object that carries only the identifier is enough to delete.
        directory.deleteBusComponent(new BusComponent("cn=Stock,o=Bus", null));
    }

    @Test
    void unreachableServerIsADirectoryException() throws Exception {
        String url = System.getProperty(BusProperties.DIRECTORY_SERVER);
        // No LDAP listener is expected on port 1, so the connection fails.
        System.setProperty(BusProperties.DIRECTORY_SERVER, "ldap://localhost:1");
        try {
            // The connection is made when the provider creates the directory, so the failure shows
            // there and not at the first job.
            assertThrows(DirectoryException.class, () -> new DirectoryServiceProvider().getDirectoryService());
        } finally {
            // Restored so that any later test uses the running server again.
            System.setProperty(BusProperties.DIRECTORY_SERVER, url);
        }
    }
}
