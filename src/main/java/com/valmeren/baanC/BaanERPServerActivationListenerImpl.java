package com.valmeren.baanC;

import com.garrarix.b3.server.ServerActivationCallBack;
import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.valmeren.services.activation.ActivationCallBackInproc;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * The BaanERPServerActivationListenerImpl receives requests from processes in a BaanERP 3GL runtime to activate (start)
 * servers.
 * 
 * The following types of requests are handled: startOWRegressionTest      start the open world regression test startCorbaGateway                start the corba connection with 3GL setOWServerActivationQueues       set the queues towards the activateOpenWorldsServer
 * process
 */
public class BaanERPServerActivationListenerImpl implements IQueueListener
{

    /**
     * onReceive compares the bucket header against these constants with exact, case-sensitive
     * equals.
     */
    private static final String START_CORBA_GATEWAY_HEADER = "startCorbaGateway";

    private static final String START_OWREGRESSION_TEST_HEADER = "startOWRegressionTest";
    private static final String SET_SERVERACTIVATION_QUEUES_HEADER = "setOWServerActivationQueues";
    private static final String CORBAGATEWAY_STOP_MESSAGE = "stop";
    private static final String START_OPENWORLD_SERVER_MESSAGE = "startOWServer";

    /**
     * Stays null until setOWServerActivationQueues runs; startOpenWorldServer reads replies from
     * it.
     */
    private SynchronizeMessages m_SynchronizeObject = null;

    /**
     * Queue ids towards the 3GL (BVM) and towards Java (JVM); every reply to an incoming request
     * goes on m_toBVMQ.
     */
    private int m_toBVMQ = 0;
    private int m_toJVMQ = 0;

    /**
     * Zero means the activation queues are not configured, and startOpenWorldServer refuses
     * requests while it is zero.
     */
    private int m_toBVMQ_activateOWServer = 0;
    private int m_toJVMQ_activateOWServer = 0;

    /**
     * Static, so every instance shares it; stop3GLCorbaGateway clears it.
     */
    private static IBaanVM s_iBaanVm = null;

    /**
     * The single instance; created by createBaanERPServerActivationListenerImpl and reset to null
     * by stop3GLCorbaGateway.
     */
    private static BaanERPServerActivationListenerImpl m_instance = null;

    /**
     * Class objects resolved on first use and then reused.
     */
    private static Class stringArrayClass;

    private static Class stringClass;

    /**
     * setOWServerActivationQueues Set the queues towards the activateOworldserver.
     * 
     * @param queueNames The message received containing the queues to be used in form: messagesToBvm;messagesToJvm
     */
    private void setOWServerActivationQueues(String queueNames)
    {
        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("setOWServerActivationQueues, '" + queueNames + "'");
        }
        IBucket bucketToSend;
        try
        {
            //Format message
            StringTokenizer toksTabs = new StringTokenizer(queueNames, ";");
            // Expected form is "toBvm;toJvm", e.g. "12;13" gives toBVM 12 and toJVM 13. Extra
            // tokens are ignored. A missing token or a non-numeric id throws, and the catch below
            // sends an error bucket.
            String messagesToBvmQueueName = (String)toksTabs.nextElement();
            String messagesToJvmQueueName = (String)toksTabs.nextElement();

            int toBvmActivateOWServer = Integer.parseInt(messagesToBvmQueueName);
            m_toJVMQ_activateOWServer = Integer.parseInt(messagesToJvmQueueName);
            
            //Setup synchronousmessages objects
            m_SynchronizeObject = new SynchronizeMessages();
            // The reply listener must be installed on the JVM-bound queue before a startOWServer
            // request is sent, or getReplyMessage would never be woken.
            s_iBaanVm.installListener(m_toJVMQ_activateOWServer, m_SynchronizeObject);
            m_toBVMQ_activateOWServer = toBvmActivateOWServer;

            //Send ok answer back to 3GL
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("setOWServerActivationQueues, toBVM'" + m_toBVMQ_activateOWServer + "', toJVM'" + m_toJVMQ_activateOWServer + "'");
            }

            bucketToSend = BucketUtils.newMessage("JAVA: setOWServerActivationQueues, OK");
        }
        catch (Exception e)
        {
            //On an error send an error back to 3GL
            bucketToSend = BucketUtils.newError("JAVA: setOWServerActivationQueues, error");
    
        }
        // The reply goes on the listener's own to-BVM queue, not on the activation queue just
        // configured.
        BucketUtils.send(m_toBVMQ, bucketToSend);
    }

    /**
     * Return an instance of this listener class.
     * 
     * @return the single instance
     */
    public static BaanERPServerActivationListenerImpl getBaanERPServerActivationListenerImpl()
    {
        // Returns null before the create method has run and after stop3GLCorbaGateway.
        return m_instance;
    }

    /**
     * Creates a new instance of BaanERPServerActivationListenerImpl.
     * 
     * @param toBVMQ the to bvmq
     * @param toJVMQ the to jvmq
     */
    private BaanERPServerActivationListenerImpl(int toBVMQ, int toJVMQ)
    {
        this.m_toBVMQ = toBVMQ;
        this.m_toJVMQ = toJVMQ;

        try
        {
            // A failure is only logged; s_iBaanVm stays null, and startOpenWorldServer then
            // reports an activation error.
            s_iBaanVm = BucketUtils.getBaanVMInterface();
        }
        catch (BaanVMNotInstalledException bvme)
        {
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("BaanERPServerActivationListenerImpl: Error Cannot get interface to BaanVM : " + bvme.getMessage());
            }
        }
        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("BaanERPServerActivationListenerImpl: Listener up and running, using ToBVMQ: " + m_toBVMQ + "and ToJVMQ: " + m_toJVMQ);
        }
    }

        
    /**
     * Called by the JVM interface (or queue implementation) when a new bucket has arrived for processing. The listener 
     * inspects the "header" of the message to determine the type of request and calls the appropriate internal method 
     * for further handling of the call.
     * 
     * @param bucket the bucket to be processed
     */
    public void onReceive(IBucket bucket)
    {
        // Starts as "" so the catch block has a value to report if reading the header throws.
        String header = "";
        try
        {
            // A null bucket or a missing header is dropped without any reply to the 3GL.
            if (bucket == null)
            {
                return; // just ignore
            }
            header = bucket.getHeader();
            if (header == null)
            {
                if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
                {
                    Log.message("BaanERPServerActivationListenerImpl: Received bucket, but no header containing the function to be executed. Bucket will be ignored");
                }
                return; // just ignore
            }

            if ((com.valmeren.services.log.Log.MASK & com.valmeren.services.log.Log.BAAN4GL) == com.valmeren.services.log.Log.BAAN4GL)
            {
                com.valmeren.services.log.Log.message("BaanERPServerActivationListenerImpl: New bucket on queue "
                    + m_toJVMQ + "; will try to invoke: '" + header + "'");
            }

            IBucket bucketToSend = null;
            // The bucket text is the payload handed to each handler.
            String content = bucket.toString();

            if (header.equals(START_OWREGRESSION_TEST_HEADER))
            {
                // start open world regression test
                startOpenWorldRegressionTest(content);
            }
            else if (header.equals(START_CORBA_GATEWAY_HEADER))
            {
                // start corba gateway
                startCorbaGateway(content);

            }
            //Set the ActivateOpenWorldServer queues
            else if (header.equals(SET_SERVERACTIVATION_QUEUES_HEADER))
            {
                // Each handler sends its own reply, so bucketToSend is only used for unknown
                // headers.
                setOWServerActivationQueues(content);

            }
            else
            {
                //No methods available to process this message
                if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
                {
                    Log.message("BaanERPServerActivationListenerImpl: Received request to invoke unknown method: " + header);
                }
                bucketToSend = BucketUtils.newError("JAVA: Received request to invoke unknown method: " + header);
                BucketUtils.send(m_toBVMQ, bucketToSend);
            }
        }
        catch (Exception e)
        {
            //Catch exception send message back to 3GL
            IBucket bucketToSend = BucketUtils.newError("JAVA: Unexpected exception, " + header);
            // Any exception escaping a handler ends here, including regression-test parse errors.
            BucketUtils.send(m_toBVMQ, bucketToSend);
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("BaanERPServerActivationListenerImpl: Unexpected exception occured :" + e);
            }
        }
    }

    /**
     * startCorbaGateway Load and invoke the Corba gateway over corba to the 3GL Runtime.
     * 
     * @param message the message passed on to the InboundCorbaServer
     */
    private void startCorbaGateway(String message)
    {      
        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("startCorbaGateway, '" + message + "'");
        }

        //Send ok answer back to 3GL
        IBucket bucketToSend = BucketUtils.newMessage("JAVA: startCorbaGateway, OK");
        // OK is sent before the server is loaded, so the 3GL gets OK even if loading fails; such
        // failures are only logged.
        BucketUtils.send(m_toBVMQ, bucketToSend);
        
        /*
         * Call the Inbound connector through reflection.
         */
        try
        {
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("Loading InboundCorbaServer()");
            }
            
            // Loaded by name, so the class only has to be present at runtime.
            Class clazz2 = Class.forName("com.garrarix.owimpl.b3.corbaconnector.InboundCorbaServer");            
            Class[] args2conSig = new Class[1];
            // "[Ljava.lang.String;" is the JVM name of String[], matching a constructor that takes
            // one String[].
            args2conSig[0] =
                (stringArrayClass != null) ? stringArrayClass
                : (stringArrayClass = classForName("[Ljava.lang.String;"));
            Constructor con2 = clazz2.getConstructor(args2conSig);

            String[] args = new String[1];
            args[0] = message;
            Object[] args2 = new Object[1];
            // Wrapping the array in Object[] makes newInstance pass it as one String[] argument
            // instead of spreading its elements.
            args2[0] = args;
            
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("Making InboundCorbaServer Constructor");
            }
            Object o = con2.newInstance(args2);
            
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("Invoking InboundCorbaServer run()");
            }
            // run() executes on the thread that delivered the bucket, so onReceive returns only
            // after run() returns.
            Method run = clazz2.getMethod("run", null);
            run.invoke(o, null);
        }
        catch (Exception e)
        {
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("Error in  startCorbaGateway: Could not start InboundCorbaServer" + e.toString());
            }
        }
    }

    /**
     * Return an instance of this listener class.
     * 
     * @param toBVMQ the to bvmq
     * @param toJVMQ the to jvmq
     * @return the single instance
     */
    public static BaanERPServerActivationListenerImpl createBaanERPServerActivationListenerImpl(int toBVMQ, int toJVMQ)
    {
        // Not synchronized. Once an instance exists, later queue arguments are ignored.
        if (m_instance == null)
        {
            m_instance = new BaanERPServerActivationListenerImpl(toBVMQ, toJVMQ);
        }

        return m_instance;
    }

    /**
     * Indirectly invoke the B3 regression test. This method will pass in the name of the business component and the
     * number of threads to use during the regression test.
     */
    private void startOpenWorldRegressionTest(String params)
    {
        // Expected form is "busComp;nrThreads", e.g. "BC1;4" gives busComp "BC1" and 4 threads.
        // Parsing is outside the try, so bad input skips the OK reply and reaches onReceive's
        // catch.
        StringTokenizer toks = new StringTokenizer(params, ";");
        String busComp = (String)toks.nextElement();
        int nrThreads = Integer.parseInt((String)toks.nextElement());

        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("startOpenWorldRegressionTest, bc='" + busComp + "', nrThreads='" + nrThreads + "'");
        }

        //Send ok answer back to 3GL
        IBucket bucketToSend = BucketUtils.newMessage("JAVA: startOpenWorldRegressionTest, OK");
        BucketUtils.send(m_toBVMQ, bucketToSend);
        try
        {
            // Give the 3GL calling process time to receive the reply
            Thread.currentThread().sleep(2000);

            Class clazz2 = Class.forName("com.valmeren.test.regression.B3testInproc");
            Class[] args2conSig = new Class[2];

            args2conSig[0] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
            // int.class matches a primitive int parameter; Integer.class would not find the
            // constructor.
            args2conSig[1] = int.class;

            Constructor con2 = clazz2.getConstructor(args2conSig);
            Object[] args2 = new Object[2];

            args2[0] = new String(busComp);
            // Reflection unboxes the Integer to the int parameter.
            args2[1] = new Integer(nrThreads);
            Object o = con2.newInstance(args2);
            Method run = clazz2.getMethod("run", null);
            
            run.invoke(o, null);
        }
        catch (Exception e)
        {
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("startOpenWorldRegressionTest: " + e.toString());
            }
        }
    }

    /**
     * A convenience method to force a check exception to be converted into a Error class.
     *
     * @param param the class name
     * 
     * @return the class object
     */
    private static Class classForName(String param)
    {
        try
        {
            return Class.forName(param);
        }
        catch (ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so the catch (Exception) blocks in the callers do
            // not catch it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Ask the 3GL server activation process to get a BusComponent for a Openworld EJB server
     * 
     * @param busComponentNameToStart the name of the OpenWorld Business Component to start
     * @param callBack callback object that will be used when the OpenWorld Business Component starts
     *        successfully or an error occurs
     */
    public synchronized void startOpenWorldServer(String busComponentNameToStart, ServerActivationCallBack callBack)
    {
        // Needs the BaanVM interface and a prior setOWServerActivationQueues call.
        if ((s_iBaanVm == null) || (m_toBVMQ_activateOWServer == 0))
        {
            if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
            {
                Log.message("startOpenWorldServer: No Connection to inproc " + "BaanERP Server present");
            }
            callBack.setActivationError("No inproc connection to BaanERP Server present");
            return;
        }

        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("startOpenWorldServer: Sending request for OWserver to 3GL, buscomponent to start = '"+busComponentNameToStart+"'");
        }

        
        // Request form is "startOWServer;<name>".
        IBucket reqBucket = BucketUtils.newMessage(START_OPENWORLD_SERVER_MESSAGE 
                                                + ";" + busComponentNameToStart);
        BucketUtils.send(m_toBVMQ_activateOWServer, reqBucket);

        // Blocks until the 3GL replies. Because the method is synchronized, only one request is
        // outstanding at a time, so each reply pairs with its request.
        String message = m_SynchronizeObject.getReplyMessage();

        // callBack must be an ActivationCallBackInproc, or the cast below throws
        // ClassCastException.
        BusComponent replyBC = new BusComponent(message);

        ((ActivationCallBackInproc)callBack).setBusComponent(replyBC);

        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("startOpenWorldServer: Reply on request for OWserver to 3GL, '"+message+"'");
        }
    }

    /**
     * One-slot mailbox that hands a reply from the queue thread to the thread waiting in
     * getReplyMessage.
     */
    private class SynchronizeMessages implements IQueueListener
        {
            private boolean m_NewMessageReceived;
            private String  m_Message;
    
            SynchronizeMessages()
            {
                m_NewMessageReceived = false;
                m_Message = "";
            }
    
            public synchronized void onReceive(IBucket bucket)
            {
                // A second reply arriving before it is read overwrites the first.
                m_Message = bucket.toString(); 
                m_NewMessageReceived = true;
                
                if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
                {
                    Log.message("Reply Message received from 3GL - '"+m_Message+"'");
                }
                notify();
            }
    
            synchronized String getReplyMessage()
            {
                // A reply that arrived before this call is returned without waiting.
                boolean interrupted = false;
                while (m_NewMessageReceived == false)
                {
                    try
                    {
                        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
                        {
                            Log.message("Waiting for reply from 3GL");
                        }
                        wait();
                    }
                    catch (InterruptedException ie)
                    {
                        interrupted = true;
                    }
                }
                if (interrupted)
                {
                    Thread.currentThread().interrupt();
                }
    
                // Cleared so the next request waits for a fresh reply rather than reusing this
                // one.
                m_NewMessageReceived = false;
                return m_Message;
    
            }
        }
    

    /**
     * stop3GLCorbaGateway Send the stop message to the ActivateOpenWorldServer process.
     */
    public void stop3GLCorbaGateway()
    {
        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("send stop message to 3GL Server Activation Process on queue '"+m_toBVMQ_activateOWServer+"'");
        }
        
        //Send stop message to the server activation process
        IBucket bucketToSend = BucketUtils.newMessage(CORBAGATEWAY_STOP_MESSAGE);
        // Goes to the activation queue, which must have been set by setOWServerActivationQueues.
        BucketUtils.send(m_toBVMQ_activateOWServer, bucketToSend);

        //Unset all static and nonstatic members of this class
        if ((Log.MASK & Log.BAAN4GL) == Log.BAAN4GL)
        {
            Log.message("Re-initialize all members of this class");
        }

        //Re-initialize all variables
        s_iBaanVm = null;

        // After this the getter returns null, and the next create call builds a new instance.
        // BucketUtils keeps its own cached interface.
        m_instance = null;

        m_toBVMQ = 0;
        m_toJVMQ = 0;

        // Zero makes later startOpenWorldServer calls on this object report an activation error.
        m_toBVMQ_activateOWServer = 0;
        m_toJVMQ_activateOWServer = 0;
                
        
    }

    
    
}
