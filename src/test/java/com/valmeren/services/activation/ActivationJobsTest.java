/*
 * Runs real activation hosts as child JVMs and has clients reach James through each activation
 * type. startHosts writes a directory with one component for each of asm, ExecBaan and aps, plus
 * the APS service component. It also lays out a bshell and ipc_info for ExecBaan, writes asm.cfg,
 * and starts the ASM daemon and the pooling service. stopHosts ends those hosts together with the
 * servers they started. connect looks a component up and opens a Connection, which activates it,
 * and assertAnsweredWithLicenceError then pings and closes; the last tests call the activation
 * services in this JVM with bad references.
 */
package com.valmeren.services.activation;

import static com.valmeren.services.activation.ActivationHosts.component;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.garrarix.b3.aps.ActivationPoolingService;
import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.ParameterImpl;
import com.garrarix.b3.server.ReturnParameterImpl;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.Action;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.Control;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.UserInfoCoImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;
import com.valmeren.xml.dom.ElementImpl;
import com.valmeren.xml.dom.TextImpl;
import com.valmeren.xml.util.DOMWriter;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Clients connect to components activated by asm, ExecBaan and aps: the server is started through
 * its host and answers with its licence error, which also refuses the deactivation.
 */
@ExtendWith(FileDirectorySettings.class)
class ActivationJobsTest {

    /**
     * The text the started server answers with; the ping reply, the failed close and the APS
     * errors must all contain it.
     */
    static final String LICENCE_ERROR = "No Valid Server License, and no License Info present in Busdoc";

    static File dir;
    /**
     * Handles of every started host, including rexec when its test runs, all ended in stopHosts.
     */
    static Vector<ProcessHandle> hosts = new Vector<ProcessHandle>();
    /**
     * The command James is started with under aps, with its %BUSC% and %PORT% placeholders, kept
     * so the direct activate call can reuse it.
     */
    static String apsCommand;

    @BeforeAll
    static void startHosts() throws Exception {
        dir = FileDirectorySettings.DIR;
        // Activation timeout of 30 s for this class, removed again in stopHosts.
        System.setProperty("com.ow.activation.timeout", "30000");
        int asmPort = ActivationHosts.freePort();
        // the ipc_info of the ExecBaan BSE has a prefix before ${BSE}: losing a character of it loses the bshell
        File bse = new File(dir, "bse");
        // With dir /t and bse /t/bse, the bshell lands at /t/p/t/bse/bin/bshell, which is also
        // what the ipc_info template dir/p${BSE}/bin/bshell gives once ${BSE} becomes /t/bse.
        File bshell = new File(dir, "p" + bse.getPath() + "/bin/bshell");
        bshell.getParentFile().mkdirs();
        // COPY_ATTRIBUTES keeps the attributes of the example script, its permissions among them.
        Files.copy(new File("examples/bse/bin/bshell").toPath(), bshell.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        // A tab-separated ipc_info line whose last field is the bshell path template.
        ChildJvm.write(new File(bse, "lib/ipc_info"), "bshell\ts\t0\t0\tp\t" + dir + "/p${BSE}/bin/bshell\n");
        // The aps command runs James with the folder's java command and settings.
        apsCommand = String.join(" ", ActivationHosts.java(dir)) + " com.valmeren.java.james.James %BUSC% -asmp %PORT%#;#";
        // Each component gets its own free port; the ExecBaan reference carries the bse folder,
        // bshell, and the CLASSPATH and JAVA_OPTS for the child, and the aps one names the APS
        // component and the ExecCmd command.
        ActivationHosts.writeDirectory(dir,
            component("cn=AsmJames,o=Bus", ActivationHosts.freePort(), "localhost:" + asmPort + ":OW", "asm"),
            component("cn=BaanJames,o=Bus", ActivationHosts.freePort(), bse + "--;--bshell--;--CLASSPATH=" + System.getProperty("java.class.path")
                + "::;::JAVA_OPTS=-Dow.properties.file.name=bus.properties--;----;--", "ExecBaan"),
            component("cn=ApsJames,o=Bus", ActivationHosts.freePort(), "cn=APS,o=Bus#APS#ExecCmd#APS#" + apsCommand, "aps"),
            component("cn=APS,o=Bus", ActivationHosts.freePort(), null, null));
        // asm.cfg maps the type DedicatedOpenWorldServer to the James class for the daemon.
        ChildJvm.write(new File(dir, "asm.cfg"), "type DedicatedOpenWorldServer com.valmeren.java.james.James\n");
        // start returns only once each log shows its marker (listening, service started), so the
        // tests run only after both hosts are up.
        hosts.add(ActivationHosts.start(dir, "asm", "listening", "com.garrarix.asm.daemon.AsmDaemon", "" + asmPort, "asm.cfg").toHandle());
        hosts.add(ActivationHosts.start(dir, "aps", "service started", "com.garrarix.b3.aps.ActivationPoolingService", "cn=APS,o=Bus").toHandle());
    }

    @AfterAll
    static void stopHosts() {
        System.getProperties().remove("com.ow.activation.timeout");
        // Each host is ended with its descendants, so the servers it activated go too.
        for (ProcessHandle p : hosts)
            ActivationHosts.stop(p);
    }

    /**
     * The entry is read from the directory each time, and building the Connection with a user
     * session activates the component before any message is sent.
     */
    static Connection connect(String id) throws Exception {
        BoiToolkit toolkit = BoiToolkit.getDefaultToolkit();
        IUserInfo user = toolkit.createUserInfo();
        user.setUsername("tester");
        user.setPassword("secret");
        BusComponent bc = new DirectoryServiceProvider().getDirectoryService().retrieveBusComponent(id);
        return new Connection(bc, toolkit.createUserSession(user));
    }

    /** The started server answers a ping, and the deactivation, with its licence error. */
    static void assertAnsweredWithLicenceError(Connection c, String id) throws Exception {
        // Shows that the connection reached the component that was asked for.
        assertEquals(id, c.getServerComponentId());
        BusDocFactory f = new BusDocFactoryImpl();
        BusDoc ping = f.createBusDoc();
        Control control = f.createControl();
        Action action = f.createAction();
        // A ping is a control CO of type request-for-action, with action type ping and an empty
        // parameter, in a version 2 BusDoc.
        control.setTypeIsRequestForAction();
        action.setActionParameter("");
        action.setActionType("ping");
        control.setAction(action);
        ping.addCO(control);
        ping.setVersion(2);
        // Waits up to 10 s for the reply and writes it out as text to search for the licence
        // error.
        String reply = new DOMWriter(c.sendAndWaitForAnswer(ping, 10000)).toString();
        assertTrue(reply.contains(LICENCE_ERROR), reply);
        // Closing deactivates the server, which refuses under the licence, so close throws.
        BusException e = assertThrows(BusException.class, c::close);
        assertTrue(e.getMessage().startsWith("Close failed") && e.getMessage().contains(LICENCE_ERROR), e.getMessage());
    }

    @Test
    void asmHasTheDaemonStartTheServer() throws Exception {
        assertAnsweredWithLicenceError(connect("cn=AsmJames,o=Bus"), "cn=AsmJames,o=Bus");
    }

    @Test
    void execBaanStartsTheServerThroughRexecAndTheBshellOfIpcInfo() throws Exception {
        // rexec needs port 512; binding it briefly shows whether this machine allows that, and the
        // probe socket closes before the daemon binds.
        try (ServerSocket s = new ServerSocket(512)) {
        } catch (Exception e) {
            assumeTrue(false, "port 512 of rexec cannot be bound: " + e);
        }
        // Only this test starts rexec; its handle joins hosts so stopHosts ends it.
        hosts.add(ActivationHosts.start(dir, "rexec", "listening", "rexec.RexecDaemon").toHandle());
        assertAnsweredWithLicenceError(connect("cn=BaanJames,o=Bus"), "cn=BaanJames,o=Bus");
    }

    static ParameterImpl parameter(String name, String scope, String value) throws Exception {
        ElementImpl e = new ElementImpl(name);
        e.setAttribute("dt", "string");
        if (scope != null)
            e.setAttribute("scope", scope);
        if (value != null)
            e.appendChild(new TextImpl(value));
        return new ParameterImpl(e);
    }

    static String value(ParameterImpl p) {
        // An out parameter that was never filled has no child node and is read as an empty string.
        return p.getReturnData().getFirstChild() == null ? "" : p.getReturnData().getFirstChild().getNodeValue();
    }

    /**
     * Calls DLL APSServer with an out return of type i4; an empty string from dispatch means the
     * call ran, and the function's number is read from the return.
     */
    static String call(ActivationPoolingService aps, String function, IParameter[] params) throws Exception {
        ElementImpl r = new ElementImpl(function);
        r.setAttribute("dt", "i4");
        r.setAttribute("scope", "out");
        ReturnParameterImpl result = new ReturnParameterImpl(r);
        assertEquals("", aps.dispatch("APSServer", function, params, result));
        return value(result);
    }

    @Test
    void apsHasThePoolingServiceStartAndStopTheServer() throws Exception {
        // a client is stopped by the licence check of the pooling service
        BusException refused = assertThrows(BusException.class, () -> connect("cn=ApsJames,o=Bus"));
        // The whole refusal message is fixed: the backend name followed by the licence error.
        assertEquals("APS server could not start backend 'cn=ApsJames,o=Bus', " + LICENCE_ERROR, refused.getMessage());

        // behind the check: activate starts the server through the reference's activation
        ActivationPoolingService aps = new ActivationPoolingService(null);
        // The child processes that exist before, so finally ends only the servers this test
        // started.
        Set<ProcessHandle> before = ProcessHandle.current().children().collect(Collectors.toSet());
        try {
            ParameterImpl bc = parameter("sSerializedBC", "out", null);
            ParameterImpl error = parameter("sErrorString", "out", null);
            // activate takes the name, the user and password joined with #APS#, and the ExecCmd
            // reference; it fills sSerializedBC and sErrorString.
            String result = call(aps, "activate", new IParameter[] { parameter("sBusComponent", null, "cn=ApsJames,o=Bus"),
                parameter("sUserPass", null, "tester#APS#secret"), parameter("sReference", null, "ExecCmd#APS#" + apsCommand), bc, error });
            // 0 means started; for any other result the error text is shown.
            assertEquals("0", result, value(error));
            assertTrue(value(bc).contains("<identifier>cn=ApsJames,o=Bus</identifier>"), value(bc));
            // deactivate reaches the started server, which refuses it under the licence
            error = parameter("sErrorString", "out", null);
            result = call(aps, "deactivate", new IParameter[] { parameter("sConnectionID", null, "cn=ApsJames,o=Bus"), error });
            assertEquals("1", result);
            assertTrue(value(error).startsWith("Cannot stop 'cn=ApsJames,o=Bus', Close failed") && value(error).contains(LICENCE_ERROR), value(error));
        } finally {
            // Each new child is ended with its own descendants before the service runtime stops.
            ProcessHandle.current().children().filter(p -> !before.contains(p)).forEach(ActivationHosts::stop);
            aps.stopServerRuntime();
        }
    }

    /**
     * Builds a component of the given type and reference and returns the message of the
     * BusException its activation throws, with no host running.
     */
    static String activationError(String type, String reference) {
        BusComponent bc = new BusComponent("cn=Bad,o=Bus", "uid=test");
        bc.setActivation(new Activation(reference, type, "1", null));
        UserInfoCoImpl user = new UserInfoCoImpl();
        user.setUsername("tester", false);
        user.setPassword("secret", false);
        // Activate is called on the service the factory returns for the type.
        return assertThrows(BusException.class, () -> ActivationServiceFactory.createActivationService(type).Activate(bc, user)).getMessage();
    }

    @Test
    void aCommandThatExitsWithAnErrorGivesAllOfItsErrorOutput() {
        // the output is read while the watcher waits for the exit: each time all of it is collected
        for (int i = 0; i < 10; i++) {
            // The shell writes err1 to err3000 to standard error and exits with 3; ten rounds make
            // a lost piece of output likely to show.
            String error = activationError("ExecCmd", "sh -c \"seq -f err%g 3000 >&2; exit 3\"#;#");
            // The message starts with Error, then the first line, and ends with the last line,
            // each line ending in the platform separator.
            assertTrue(error.startsWith("Error, err1" + System.lineSeparator()) && error.endsWith("err3000" + System.lineSeparator()), error);
        }
    }

    @Test
    void aMalformedServiceReferenceOfEachTypeGivesItsActivationError() {
        // Each type reports its own bad reference: asm a port that is not a number, ExecBaan and
        // ExecCmd references out of form, and aps a reference that stops after ExecCmd.
        assertEquals("ASM serviceRef. not correct, port is not a number, check BusComponent Configuration for 'cn=Bad,o=Bus'.",
            activationError("asm", "localhost:port:OW"));
        assertEquals("java.lang.Exception: Service reference not correct, 'bse--;--bshell'", activationError("ExecBaan", "bse--;--bshell"));
        assertEquals("Service ref not correct, 'java#;#A:#:B#;#C'", activationError("ExecCmd", "java#;#A:#:B#;#C"));
        assertEquals("serviceReference not correct cannot use APS, check BusComponent Configuration for 'cn=Bad,o=Bus'.",
            activationError("aps", "cn=APS,o=Bus#APS#ExecCmd"));
    }
}
