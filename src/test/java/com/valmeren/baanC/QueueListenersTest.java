/*
 * Tests the 3GL-facing queue listeners for connections, the directory, properties and licences,
 * all of which answer on the single queue REPLIES that a BeforeAll listener drains into s_replies.
 * Each test installs its listener on its own queue and talks to it through ask, ok and failed,
 * which put a request bucket and check the header of the reply. The connection test needs the 4GL
 * server started with BusConnectionTest.start4GL, and the licence test also reads the separate
 * event queue.
 */
package com.valmeren.baanC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3impl.about.AdapterComponentInfo;
import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.valmeren.baan4GL.BusConnectionTest;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseEvent;
import com.valmeren.services.licensing.LicenseFactory;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.util.DOMWriter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The listeners that the 3GL drives through the VM: each gets request buckets on its own queue
 * and answers on the reply queue, as the VM hands them on.
 */
@ExtendWith(FileDirectorySettings.class)
class QueueListenersTest {

    static final String ID = "cn=Erp3GL,o=Bus";

    /**
     * VM queue numbers: REPLIES receives every listener's answers, and EVENTS receives the licence
     * events.
     */
    static final int REPLIES = 101, CONNECTIONS = 102, DIRECTORY = 103, PROPERTIES = 104, LICENCES = 105, EVENTS = 106;

    static final BlockingQueue<IBucket> s_replies = new LinkedBlockingQueue<IBucket>();
    static final BlockingQueue<IBucket> s_events = new LinkedBlockingQueue<IBucket>();

    static IBaanVM s_vm;
    static Process s_server;

    @BeforeAll
    static void installTheReplyQueuesAndStartA4GLServer() throws Exception {
        s_vm = BucketUtils.getBaanVMInterface();
        s_vm.installListener(REPLIES, s_replies::add);
        s_vm.installListener(EVENTS, s_events::add);
        // The server started here answers the business documents that the connection test sends.
        s_server = BusConnectionTest.start4GL(ID);
    }

    @AfterAll
    static void endThe4GLServer() throws Exception {
        s_server.destroyForcibly().waitFor();
    }

    /**
     * Puts a request on the queue and takes the reply off the reply queue.
     */
    static IBucket ask(int queue, String header, String payload) throws Exception {
        // The put must succeed with result 0 before the reply is awaited, so a failed put is
        // reported at once instead of as a 20-second timeout.
        assertEquals(0, s_vm.putBucket(queue, s_vm.createBucket(payload, header)));
        IBucket reply = s_replies.poll(20, TimeUnit.SECONDS);
        assertNotNull(reply, "no reply to " + header);
        return reply;
    }

    /**
     * Returns the payload of a reply whose header must be Ok; the failure message shows the
     * request's header and the whole reply.
     */
    static String ok(int queue, String header, String payload) throws Exception {
        IBucket reply = ask(queue, header, payload);
        assertEquals("Ok", reply.getHeader(), header + ": " + reply);
        return reply.toString();
    }

    /**
     * Same as ok, but the header must be Failed, and the payload usually carries the error text.
     */
    static String failed(int queue, String header, String payload) throws Exception {
        IBucket reply = ask(queue, header, payload);
        assertEquals("Failed", reply.getHeader(), header + ": " + reply);
        return reply.toString();
    }

    /**
     * Builds, as XML text, a BaanDLLCall to the named function of otmboab3server with one string
     * in parameter and one string out parameter, for SendBusDoc to carry.
     */
    static String call(String function, String returnType, String argument) throws Exception {
        BusDocFactory f = new BusDocFactoryImpl();
        BaanDLLCall call = f.createBaanDLLCall();
        call.setDLLName("otmboab3server");
        call.setMethodName(function);
        call.setReturnType(returnType);
        call.addParameter("string1", argument, "string", "in");
        // The out parameter starts empty and the reply fills it: copystring with a;b returns
        // <string2>a;b</string2>.
        call.addParameter("string2", "", "string", "out");
        return new DOMWriter(call).toString();
    }

    @Test
    void aConnectionWithUserInfoSendsBusinessDocumentsToTheServerAndCloses() throws Exception {
        s_vm.installListener(CONNECTIONS, new ConnectionListenerImpl(REPLIES, CONNECTIONS));
        // The payload is user, password and component id separated by semicolons; the reply
        // payload is the key that later requests name.
        String key = ok(CONNECTIONS, "CreateConnectionUserInfo", "tester;secret;" + ID);
        // The payload is key, timeout, an empty field and the document; the a;b argument comes
        // back whole, so semicolons inside the document survive.
        String copied = ok(CONNECTIONS, "SendBusDoc", key + ";10000;;" + call("copystring", "string", "a;b"));
        assertTrue(copied.startsWith("<") && copied.contains("<string2>a;b</string2>"), copied);
        // An application error comes back as Failed, with an app: prefix before the error
        // document.
        String error = failed(CONNECTIONS, "SendBusDoc", key + ";10000;;" + call("tablesize", "i4", "nosuch"));
        assertTrue(error.startsWith("app:<") && error.contains("Table nosuch does not exist"), error);
        assertEquals("closed", ok(CONNECTIONS, "CloseConnection", key));
        // After CloseConnection the key can no longer be used, so OpenConnection with it fails.
        failed(CONNECTIONS, "OpenConnection", key);
    }

    @Test
    void theDirectoryListenerGivesAComponentAndAllIds() throws Exception {
        s_vm.installListener(DIRECTORY, new DSListenerImpl(REPLIES, DIRECTORY));
        assertEquals(ID, new BusComponent(ok(DIRECTORY, "retrieveComponent", ID)).getIdentifier());
        // The list starts with its count and separates entries with #, so one component gives #1#
        // followed by the id and a closing #.
        assertEquals("#1#" + ID + "#", ok(DIRECTORY, "listAllComponentIDs", ""));
        // Removal through this listener is refused.
        failed(DIRECTORY, "removeComponent", ID);
    }

    @Test
    void thePropertyListenerGivesPropertiesAndVersionValues() throws Exception {
        s_vm.installListener(PROPERTIES, new PropertyListenerImpl(REPLIES, PROPERTIES));
        assertEquals("o=Bus", ok(PROPERTIES, "getProperty", BusProperties.DIRECTORY_ROOT));
        // An unset property fails with Property not set as its payload.
        assertEquals("Property not set", failed(PROPERTIES, "getProperty", "no.such.property"));
        AdapterComponentInfo info = new AdapterComponentInfo();
        // The version reply is the adapter's version and patch level joined by a space.
        assertEquals(info.getVersion() + " " + info.getPatchLevel(), ok(PROPERTIES, "getB3JavaVersion", "B3JavaVersionInfo"));
        failed(PROPERTIES, "setProperty", "a=b");
    }

    @Test
    void aLicenceOfTheRefusingLicenceServerHasNoDaysLeftAndItsExpiryGoesToTheEventQueue() throws Exception {
        LicenseListenerImpl listener = new LicenseListenerImpl(REPLIES, LICENCES);
        s_vm.installListener(LICENCES, listener);
        // Directs licence events to EVENTS, given as the queue number in text.
        ok(LICENCES, "SetEventQueue", String.valueOf(EVENTS));
        String id = ok(LICENCES, "CreateServerLicense", ILicense.PRODUCT_ID_ERP + ";3GL server");
        // The refusing licence server grants no days, so the reply is -1; an id with an x in front
        // is unknown and fails.
        assertEquals("-1", ok(LICENCES, "GetDaysLeftFromLicense", id));
        failed(LICENCES, "GetDaysLeftFromLicense", "x" + id);

        // what the licence's confirm timer tells its listeners when the licence expires
        ILicense expired = LicenseFactory.createServerLicense(ILicense.PRODUCT_ID_ERP, "3GL user");
        // The listener turns the expiry into a LicenseEventExpired bucket on EVENTS whose payload
        // is the licence's user text.
        listener.licenseChanged(new LicenseEvent(expired, LicenseEvent.REASON_EXPIRED, expired.getMessage()));
        // The licence made only to raise the event is released before the event is read.
        expired.release();
        IBucket event = s_events.poll(20, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("LicenseEventExpired", event.getHeader());
        assertEquals("3GL user", event.toString());

        // After the release the id is gone, so reading its days left or renewing it fails.
        assertEquals("Ok", ok(LICENCES, "ReleaseLicense", id));
        failed(LICENCES, "GetDaysLeftFromLicense", id);
        failed(LICENCES, "RenewLicense", id);
    }
}
