/*
 * Builds ServerRuntimeImpl as anonymous subclasses while the licence server refuses, and checks
 * two things: the component lifecycle, and how licence messages reach an application callback.
 * startComponent returns a positive handle or -1, and waitForFinish and stopComponent take that
 * handle.
 */
package com.garrarix.b3.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.licensing.LicenseEvent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The server runtime as a server program uses it, with the licence server refusing.
 */
@ExtendWith(FileDirectorySettings.class)
class ServerRuntimeImplTest {

    /**
     * The application: keeps each message with the thread it came on.
     */
    static class Application implements IServerApplicationCallBack {
        /**
         * A blocking queue lets the test wait, with a timeout, for messages sent from other
         * threads; each entry records the name of the thread that called.
         */
        final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

        public void output(String message) {
            messages.add("output " + message + " on " + Thread.currentThread().getName());
        }

        public void error(String message) {
            messages.add("error " + message + " on " + Thread.currentThread().getName());
        }
    }

    @Test
    void componentsAreStartedWaitedForAndStopped() throws Exception {
        String id = "cn=Runtime,o=Bus";
        // The stored URI has no port; after the start, the directory holds the listener's port.
        FileDirectorySettings.store(id, "bidisocket://127.0.0.1/");

        // No application is passed here, so licence messages have no callback to go to.
        ServerRuntimeImpl runtime = new ServerRuntimeImpl(null, ILicense.PRODUCT_ID_JAMES, "Generic", false) { };
        // An identifier that is not in the directory gives -1, as does a second start of a running
        // one.
        assertEquals(-1, runtime.startComponent("cn=Unknown,o=Bus"));
        int started = runtime.startComponent(id);
        assertTrue(started > 0);
        assertEquals(-1, runtime.startComponent(id), "started twice");
        assertTrue(FileDirectorySettings.port(id) > 0, "the port of the listener is in the directory");

        // A short wait on a running component returns false.
        assertFalse(runtime.waitForFinish(started, 100));
        // A wait of 0 blocks until stop, so it runs on another thread and completes only after
        // stopComponent returns true.
        CompletableFuture<Boolean> waiter = CompletableFuture.supplyAsync(() -> runtime.waitForFinish(started, 0));
        assertTrue(runtime.stopComponent(started));
        assertTrue(waiter.get(5, TimeUnit.SECONDS));
        // A second stop of the same handle returns false.
        assertFalse(runtime.stopComponent(started));

        runtime.stopServerRuntime();
        assertEquals(-1, runtime.startComponent(id), "started after the runtime stopped");
    }

    @Test
    void theRefusedLicenceAndLicenceEventsReachTheApplication() throws Exception {
        Application application = new Application();
        ServerRuntimeImpl runtime = new ServerRuntimeImpl(application, ILicense.PRODUCT_ID_JAMES, "Generic", false) { };
        String me = Thread.currentThread().getName();
        // The refusal is reported during construction, on the constructing thread, as an error,
        // before any other message.
        assertEquals("error The license for product ID 60805 is not valid, reason: 'Out of licenses for product' on " + me, application.messages.poll());
        // With the licence refused, days left is -1.
        assertEquals(-1, runtime.getLicenseDaysLeft());
        assertFalse(runtime.hasValidLicense());
        assertEquals("Generic", runtime.getLicenseUser());

        // events come to the application on a thread of their own
        runtime.licenseChanged(new LicenseEvent(null, LicenseEvent.REASON_EXPIRED, "expired"));
        // An expiry event arrives as an error and a warning as output, both on the thread named
        // ApplicationCallBackThread Thread; poll waits up to five seconds because delivery is
        // asynchronous.
        assertEquals("error expired on ApplicationCallBackThread Thread", application.messages.poll(5, TimeUnit.SECONDS));
        runtime.licenseChanged(new LicenseEvent(null, LicenseEvent.REASON_WARNING, "expires soon"));
        assertEquals("output expires soon on ApplicationCallBackThread Thread", application.messages.poll(5, TimeUnit.SECONDS));
        runtime.stopServerRuntime();
    }
}
