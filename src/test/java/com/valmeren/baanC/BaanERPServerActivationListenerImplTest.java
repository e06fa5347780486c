/*
 * Plays the 3GL's side of the VM's bucket queues to test BaanERPServerActivationListenerImpl and
 * the inproc activation service. ask installs a listener on TO_JAVA for each request and takes the
 * reply from s_replies, which the TO_3GL listener installed in BeforeAll fills. The second test
 * wires an activator queue that starts or stops a BusConnection. This lets inproc activation, the
 * directory entry and a real socket be checked together.
 */
package com.valmeren.baanC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.valmeren.baan4GL.BusConnection;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.ActivationServiceFactory;
import com.valmeren.services.activation.IActivationService;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.file.FileDirectorySettings;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The activation listener, driven by the 3GL through the VM, and the inproc activation that
 * asks the 3GL for a server through it. Here the test plays the 3GL's activation process: it
 * starts the bus connection of the component asked for, as the 4GL does in the VM's JVM.
 */
@ExtendWith(FileDirectorySettings.class)
class BaanERPServerActivationListenerImplTest {

    static final String ID = "cn=ErpInproc,o=Bus";

    /**
     * VM queue numbers, one for each direction of each party, and distinct from the 101 to 106
     * used by QueueListenersTest.
     */
    static final int TO_3GL = 201, TO_JAVA = 202, TO_ACTIVATOR = 203, FROM_ACTIVATOR = 204;
    static final int BUS_OUT = 205, BUS_IN = 206, LIFE_CYCLE = 207;

    /**
     * Static so that the listener installed once in BeforeAll fills it for every test.
     */
    static final BlockingQueue<IBucket> s_replies = new LinkedBlockingQueue<IBucket>();

    static IBaanVM s_vm;

    @BeforeAll
    static void installTheReplyQueue() throws Exception {
        s_vm = BucketUtils.getBaanVMInterface();
        s_vm.installListener(TO_3GL, s_replies::add);
    }

    static IBucket ask(String header, String payload) throws Exception {
        // The listener is given the reply queue and its own queue and is installed for each
        // request, so no test depends on another having installed it.
        BaanERPServerActivationListenerImpl listener = BaanERPServerActivationListenerImpl.createBaanERPServerActivationListenerImpl(TO_3GL, TO_JAVA);
        s_vm.installListener(TO_JAVA, listener);
        s_vm.putBucket(TO_JAVA, s_vm.createBucket(payload, header));
        // Waits up to 20 seconds; a null reply fails the test with the request's header.
        IBucket reply = s_replies.poll(20, TimeUnit.SECONDS);
        assertNotNull(reply, "no reply to " + header);
        return reply;
    }

    @Test
    void anUnknownRequestGetsAFailedReply() throws Exception {
        // startJavaGateway is not a method the listener knows, so the reply header is Failed and
        // the payload names the method.
        IBucket reply = ask("startJavaGateway", "");
        assertEquals("Failed", reply.getHeader());
        assertTrue(reply.toString().contains("unknown method: startJavaGateway"), reply.toString());
    }

    @Test
    void inprocActivationGetsTheComponentThe3GLStartedAndStopEndsItsServer() throws Exception {
        Directory directory = new DirectoryServiceProvider().getDirectoryService();
        BusComponent bc = FileDirectorySettings.component(ID, "socket://localhost/");
        // Gives the component an inproc activation, which the inproc service below acts on.
        bc.setActivation(new Activation("baanerp-owserver", "inproc", "1", null));
        directory.storeBusComponent(bc);

        // the 3GL's activation process
        BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
        BlockingQueue<String> lifeCycle = new LinkedBlockingQueue<String>();
        // Records each request: startOWServer followed by an id starts a BusConnection for that id
        // on the bus and life-cycle queues, and stop ends the connection of ID.
        s_vm.installListener(TO_ACTIVATOR, b -> {
            requests.add(b.toString());
            if (b.toString().startsWith("startOWServer;"))
                BusConnection.startConnection(BUS_OUT, BUS_IN, LIFE_CYCLE, b.toString().substring("startOWServer;".length()));
            else if (b.toString().equals("stop"))
                BusConnection.stopConnection(ID, LIFE_CYCLE);
        });
        // The connection reports start and stop on the life-cycle queue; on start its payload goes
        // to FROM_ACTIVATOR with header Ok, as the activation process's answer.
        s_vm.installListener(LIFE_CYCLE, b -> {
            lifeCycle.add(b.getHeader());
            if ("start".equals(b.getHeader()))
                s_vm.putBucket(FROM_ACTIVATOR, s_vm.createBucket(b.toString(), "Ok"));
        });
        // Tells the listener which queues reach the activation process, both in one payload split
        // by a semicolon: requests go to 203 and answers come back on 204.
        assertEquals("Ok", ask("setOWServerActivationQueues", TO_ACTIVATOR + ";" + FROM_ACTIVATOR).getHeader());

        IActivationService inproc = ActivationServiceFactory.createActivationService("inproc");
        // Activate blocks until the answer comes through FROM_ACTIVATOR, and the preemptive
        // timeout turns a lost answer into a failure after 20 seconds.
        BusComponent started = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> inproc.Activate(directory.retrieveBusComponent(ID), null));
        assertEquals("startOWServer;" + ID, requests.poll());
        assertEquals(ID, started.getIdentifier());
        // The port the started server picked is stored in the directory, and connecting a socket
        // to it shows that it listens.
        int port = started.getPreferredConnection().getURI().getPort();
        assertEquals(port, directory.retrieveBusComponent(ID).getPreferredConnection().getURI().getPort());
        new Socket("localhost", port).close();

        // Stopping the gateway sends stop to the activation process, which ends the connection, so
        // the life-cycle queue sees stop after the earlier start.
        BaanERPServerActivationListenerImpl.getBaanERPServerActivationListenerImpl().stop3GLCorbaGateway();
        assertEquals("stop", requests.poll(20, TimeUnit.SECONDS));
        assertEquals("start", lifeCycle.poll());
        assertEquals("stop", lifeCycle.poll(20, TimeUnit.SECONDS));
        // After the stop nothing listens on the port, and activating again fails with a message
        // saying not present.
        assertThrows(IOException.class, () -> new Socket("localhost", port).close());
        BusException e = assertThrows(BusException.class, () -> inproc.Activate(directory.retrieveBusComponent(ID), null));
        assertTrue(e.getMessage().contains("not present"), e.getMessage());
    }
}
