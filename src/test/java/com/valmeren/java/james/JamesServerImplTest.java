/*
 * Tests JamesServerImpl directly in this JVM, and its control actions against a client in a child
 * JVM. readTheTestConfiguration writes a james.cfg that names Calc as DLL calc, reads it with
 * registerSC while user.dir points at the test folder, and builds the one shared server that every
 * test dispatches to and stop ends. The dispatch tests build XML parameters, call dispatch and
 * read results back from the same parameter objects. The control test passes each request arriving
 * at a Middleware to BusListenerImpl's private control handler by reflection, while main in the
 * child sends the control actions through the backend API.
 */
package com.valmeren.java.james;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.IBackend;
import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ParameterImpl;
import com.garrarix.b3.server.ReturnParameterImpl;
import com.garrarix.b3.server.connection.BusListenerImpl;
import com.valmeren.bdf.TestPeer;
import com.valmeren.co.BusDoc;
import com.valmeren.co.Control;
import com.valmeren.connection.Middleware;
import com.valmeren.services.datatypes.XMLNode;
import com.valmeren.services.directory.file.FileDirectorySettings;
import com.valmeren.services.runtime.ChildJvm;
import com.valmeren.version.IProductNameConstants;
import com.valmeren.version.Version;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The work behind the licence check of James: its dispatch of DLL calls to the Java classes that
 * james.cfg names, and the control actions of its bus listener.
 */
@ExtendWith(FileDirectorySettings.class)
class JamesServerImplTest {

    /**
     * The class that the test james.cfg serves as DLL "calc".
     */
    public static class Calc {
        /**
         * Counts calls on this instance, so the returned value shows whether repeated dispatches
         * reach the same Calc object.
         */
        private int m_calls;

        /**
         * One-element arrays carry inout and out values back, so io, flag and big are written
         * while s, d, c and bin are only read. With s x, io pre-, d 1.5, flag true, c Q and bin as
         * the bytes of hi, io becomes pre-x1.5, flag false, big 1099511627776, and the first call
         * returns Qhi1.
         */
        public String mix(String s, String[] io, double d, boolean[] flag, long[] big, char c, byte[] bin) {
            m_calls++;
            io[0] = io[0] + s + d;
            flag[0] = !flag[0];
            big[0] = 1L << 40;
            return c + new String(bin) + m_calls;
        }

        /**
         * Static and always throwing, so the dispatch test can check that the message failed with
         * 7 reaches the error result.
         */
        public static void fail(int code) {
            throw new IllegalStateException("failed with " + code);
        }
    }

    /**
     * Discards both output and errors, so the server prints nothing during the tests.
     */
    static final IServerApplicationCallBack QUIET = new IServerApplicationCallBack() {
        public void output(String message) {
        }

        public void error(String message) {
        }
    };

    /**
     * One server shared by all tests, built once from the test configuration and stopped after
     * them.
     */
    static JamesServerImpl s_server;

    @BeforeAll
    static void readTheTestConfiguration() throws Exception {
        // The file starts with a # comment line before the mapping, so reading it covers comment
        // lines too.
        ChildJvm.write(new File(FileDirectorySettings.DIR, "james.cfg"), "# the test classes\ncalc " + Calc.class.getName() + "\n");
        String dir = System.getProperty("user.dir");
        // user.dir points at the test folder only for this read, and finally restores it even if
        // the read throws.
        System.setProperty("user.dir", FileDirectorySettings.DIR.getPath());
        registerSC classes = new registerSC();
        try {
            classes.readConfigFile();
        } finally {
            System.setProperty("user.dir", dir);
        }
        s_server = new JamesServerImpl(QUIET, classes);
    }

    @AfterAll
    static void stop() {
        s_server.stopServerRuntime();
    }

    /**
     * Each string becomes one ParameterImpl in the same order, so positions match the parameters
     * of the Java method.
     */
    static IParameter[] params(String... xml) throws Exception {
        IParameter[] params = new IParameter[xml.length];
        for (int i = 0; i < xml.length; i++)
            params[i] = new ParameterImpl(XMLNode.FromString2XmlElement(xml[i]));
        return params;
    }

    static String value(IParameter p) {
        // Expects return data with a text child; a parameter left empty would have no first child
        // here.
        return ((ParameterImpl) p).getReturnData().getFirstChild().getNodeValue();
    }

    @Test
    void aDllCallRunsTheJavaMethodWithInOutAndInoutParametersAndReturnsItsValue() throws Exception {
        // dt gives the Java type and scope the direction: with no scope a value is only passed in,
        // while inout and out values are written back into these objects.
        IParameter[] in = params("<s dt=\"string\">x</s>", "<io dt=\"string\" scope=\"inout\">pre-</io>", "<d dt=\"r8\">1.5</d>",
            "<flag dt=\"boolean\" scope=\"inout\">true</flag>", "<big dt=\"i8\" scope=\"out\"/>", "<c dt=\"char\">Q</c>",
            "<bin dt=\"bin.base64\">aGk=</bin>");
        ReturnParameterImpl ret = new ReturnParameterImpl(XMLNode.FromString2XmlElement("<mix scope=\"out\" dt=\"string\"/>"));
        // An empty string from dispatch means success; the return lands in ret, and the written
        // values in in[1], in[3] and in[4].
        assertEquals("", s_server.dispatch("calc", "mix", in, ret));
        assertEquals("Qhi1", value(ret));
        assertEquals("pre-x1.5", value(in[1]));
        assertEquals("false", value(in[3]));
        assertEquals(String.valueOf(1L << 40), value(in[4]));
        // a method whose scope says "in" still returns its value
        ret = new ReturnParameterImpl(XMLNode.FromString2XmlElement("<mix scope=\"in\" dt=\"string\"/>"));
        // The second call on the same Calc counts 2, so Qhi2 also shows that the instance is kept
        // between dispatches.
        assertEquals("", s_server.dispatch("calc", "mix", in, ret));
        assertEquals("Qhi2", value(ret));
    }

    @Test
    void anUnknownDllOrMethodAndAMethodThatThrowsGiveAnApplicationError() throws Exception {
        // Failures come back as the returned string: it names the unknown DLL, the missing method
        // with its parameter types (int from dt i4), or the message of the thrown exception.
        assertTrue(s_server.dispatch("nodll", "mix", new IParameter[0], null).contains("nodll"));
        assertTrue(s_server.dispatch("calc", "nosuch", params("<code dt=\"i4\">7</code>"), null).contains("nosuch(int)"));
        assertTrue(s_server.dispatch("calc", "fail", params("<code dt=\"i4\">7</code>"), null).contains("failed with 7"));
    }

    /**
     * The client process: each control action of the backend API.
     */
    public static void main(String[] args) throws Exception {
        // args[0] is the component id the test's Middleware listens on; each backend call below
        // becomes one control request for the listener.
        IBackend backend = BoiToolkit.getDefaultToolkit().createBackend(args[0]);
        backend.setTimeout(10000);
        backend.ping();
        System.out.println("type " + backend.getType());
        backend.reset();
        // The count printed after reset is the value the test expects to be 1.
        System.out.println("control calls since reset " + backend.statistics().getControl());
        backend.deactivate();
        System.out.println("deactivated");
        backend.close();
        System.exit(0);
    }

    @Test
    void controlActionsGetTheirReplies() throws Exception {
        // the requests reach the listener's control handling as they would behind the licence check
        BusListenerImpl listener = new BusListenerImpl(s_server, IProductNameConstants.CONNECTORNAME);
        // handleControlMessage is private, so it is fetched and made accessible to be called from
        // the Middleware's receive callback.
        Method handle = BusListenerImpl.class.getDeclaredMethod("handleControlMessage", BusDoc.class, Control.class);
        handle.setAccessible(true);
        // Exceptions raised on the Middleware's thread are collected here, since an assertion
        // there would not fail the test; the list must stay empty.
        Vector<Exception> failures = new Vector<Exception>();
        String id = "cn=JamesControl,o=Bus";
        // JamesTest.store puts the component, with a bidisocket connection point, into the
        // directory; each received message is parsed into a BusDoc and handed on with its Control.
        Middleware server = new Middleware(JamesTest.store(id, null), message -> {
            try {
                BusDoc request = TestPeer.parse(message.getText());
                handle.invoke(listener, request, request.getControl());
            } catch (Exception e) {
                failures.add(e);
            }
        });
        // Set before the child starts, so the listener holds the Middleware the requests come in
        // on.
        listener.setMiddleware(server);
        try {
            // The child runs main with the component id and must print exactly the three lines
            // below.
            String out = ChildJvm.run(FileDirectorySettings.DIR, JamesTest.args(), JamesServerImplTest.class, id);
            assertEquals("type " + Version.getTypeAndVersion(IProductNameConstants.CONNECTORNAME)
                + "\ncontrol calls since reset 1\ndeactivated\n", out);
            assertEquals("[]", failures.toString());
        } finally {
            // Closed even when an assertion fails, so the component's listener does not outlive
            // the test.
            server.close();
        }
    }
}
