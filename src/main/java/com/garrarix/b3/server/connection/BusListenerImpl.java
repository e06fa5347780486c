/*
 * Receives bus messages, parses them into busdocs, checks version and licenses, and answers each
 * one through the middleware. onReceive is the entry point: it parses the message, then passes the
 * busdoc to the handler for a constructor call, a control message or an update, and each handler
 * builds its reply with m_factory and sends it through send. A small state machine (STARTED,
 * STOPPING, STOPPED) guarded by m_stateLock lets a stop requested during processing finish only
 * after the current message is done. Statistics counters are static, so every listener instance
 * shares them. setMiddleware must be called before the first reply is sent.
 */
package com.garrarix.b3.server.connection;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.server.IServerRuntime;
import com.garrarix.b3.server.ParameterImpl;
import com.garrarix.b3.server.ReturnParameterImpl;
import com.garrarix.b3.server.ServerRuntimeImpl;
import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.SAXException;
import com.garrarix.b3.xml.sax.SAXParseException;
import com.garrarix.b3.xml.sax.helpers.ParserFactory;
import com.valmeren.co.Action;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusError;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.ContentInfoCo;
import com.valmeren.co.Control;
import com.valmeren.co.DataSet;
import com.valmeren.co.LicenseInfoCo;
import com.valmeren.co.Tuple;
import com.valmeren.co.parser.EventDelegator;
import com.valmeren.connection.BusListener;
import com.valmeren.connection.IConnection;
import com.valmeren.connection.Message;
import com.valmeren.connection.Middleware;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;
import com.valmeren.services.profiling.ITimer;
import com.valmeren.version.Version;
import com.valmeren.xml.dom.ElementImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Lifecycle fields, the parser and the factory belong to each instance, while the STATE_ counters
 * and start time are static and shared by every listener in the process.
 */
public class BusListenerImpl implements BusListener {

    /**
     * Creates all reply objects (controls, actions, tuples, data sets, business and error
     * elements); each listener has its own factory.
     */
    private com.valmeren.co.BusDocFactory m_factory = new com.valmeren.co.dom.BusDocFactoryImpl();
    /**
     * Passed to Version.getTypeAndVersion when a gettypeandversion control action is answered.
     */
    private String m_ServerType = null;
    
    // Body of stop(). This method doesn't necessarily wait for the stop
    // to complete.
    public void stop()
    {
        // Holding the lock makes the m_isProcessing test and the state change one step; if a
        // message is in progress the listener only goes to STOPPING, and the finally block in
        // onReceive completes the move to STOPPED.
        synchronized (m_stateLock)
        {
            changeState(m_isProcessing ? S_STOPPING : S_STOPPED);
        }
    }
    
    // Body of waitForStop(). This method should wait for the stop to 
    // complete and, if the timeout is zero, it should wait forever.
    public boolean waitForStop(long timeoutMillis)
    {
        synchronized (m_stateLock)
        {
            // A zero timeout waits with no limit. The loop is needed because notifyAll also fires
            // for the move to STOPPING, interrupts are swallowed and wait may wake spuriously.
            if (timeoutMillis == 0)
            {
                while (m_state != S_STOPPED)
                {
                    try
                    {
                        m_stateLock.wait();
                    }
                    catch (InterruptedException ex) {}
                }
                
                return true;
            }
            else
            {
                // Returning at once avoids sleeping for the whole timeout when the listener has
                // already stopped.
                if (m_state == S_STOPPED) {
                    return true;
                }
                    
                try
                {
                    // There is only one wait, so the result below reflects the state at the moment
                    // that wait ends, whether by notify, timeout or interrupt.
                    m_stateLock.wait(timeoutMillis);
                }
                catch (InterruptedException ex) {}
                
                return (m_state == S_STOPPED);
            }
        }
    }

        
    //
    // State...
    //
    private static final int S_STARTED    = 0;
    /**
     * The state values double as row and column indices into IS_TRANSITION_POSSIBLE, so they must
     * stay 0, 1 and 2 in this order.
     */
    private static final int S_STOPPING   = 1;
    private static final int S_STOPPED    = 2;

    /**
     * Put in front of every log line and of the digest error text thrown by parse.
     */
    private static final String LOG_PREFIX = "GENERIC SERVER: ";

    /** State of this BusListener.
     *  Can be S_STARTED, S_STOPPING, or S_STOPPED.  Transitions between the
     *  states must follow the rules in IS_TRANSITION_POSSIBLE.
     *  Access only with mutex held.
     */
    private int            m_state       = S_STARTED;
    /** True if this BusListener is processing a message.
     *  Deals with the case in which a stop was requested
     *  during message processing. 
     *  Access only with mutex held.
     */
    private boolean        m_isProcessing = false;
    /** Controls access to m_state and to m_isProcessing. */
    private final Object   m_stateLock  = new Object();
    
    // Counters for server state and statistics
    private static int STATE_NUM_TOTAL_CALLS = 0;
    /**
     * Each handler increments its own counter; getstats reports them in declaration order and
     * reset sets them back to zero.
     */
    private static int STATE_NUM_DLL_CALLS = 0;
    private static int STATE_NUM_SQL_CALLS = 0;
    private static int STATE_NUM_UPDATE_CALLS = 0;
    private static int STATE_NUM_CONTROL_CALLS = 0;
    private static int STATE_NUM_BUSERRORS = 0;
    private static int STATE_NUM_APPERRORS = 0;
    private static int STATE_NUM_FATALERRORS = 0;
    /**
     * Set when a listener is constructed and on reset; getstats reports uptime as the current time
     * minus this value.
     */
    private static long STATE_TIME_STARTED = 0L;
    /**
     * Sum of ITimer total times, added only by the DLL-call path and only when its message carried
     * a timer.
     */
    private static long STATE_TIME_PROCESSING = 0L;

    /** Table defining the legal state changes.  A value
     *  of true at (state1, state2) indicates that a transition
     *  from state1 to state2 is allowed.
     */
    private static final boolean[][] IS_TRANSITION_POSSIBLE =
    {
        /* to:     STARTED  STOPPING  STOPPED */
        /*from*/
        /*STARTED */ { false,   true,    true  },
        /*STOPPING*/ { false,   true,    true  },
        /*STOPPED */ { false,   false,   true  }
    };
    
    /** Attempts to change state to <newState>. */
    private void changeState(int newState)
    {
        // Out-of-range values are caught at both lookups: a bad current state raises
        // RuntimeException and a bad target raises IllegalArgumentException. A value inside the
        // table whose cell is false, such as STOPPING (row 1) to STARTED (column 0), raises the
        // illegal transition RuntimeException.
        boolean[] possibleTransitions = null;
        try
        {
            possibleTransitions = IS_TRANSITION_POSSIBLE[m_state];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            throw new RuntimeException("Unknown state (" + m_state + ") in " + this);
        }

        boolean isTransitionAllowed = false;
        try
        {
            isTransitionAllowed = possibleTransitions[newState];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            throw new IllegalArgumentException("Bad state (" + m_state + ") in " +
                                               "changeState() " + this);
        }

        if (isTransitionAllowed)
        {
            // The table allows STOPPING to STOPPING and STOPPED to STOPPED; those moves change
            // nothing and wake no one. Callers must hold m_stateLock, because notifyAll without
            // the monitor throws IllegalMonitorStateException.
            if (m_state != newState)
            {
                m_state = newState;
                m_stateLock.notifyAll();
            }
        }
        else
        {
            throw new RuntimeException("Illegal state transition (" +
                                       stateToString(m_state) + " -> " +
                                       stateToString(newState) + ") in " +
                                       this);
        }    

    }
    
    public String toString()
    {
        // Appends the state name straight after Object.toString, which is how the exception
        // messages in changeState and onReceive name the listener.
        return (super.toString() + stateToString(m_state));
    }

    // Local call back implementation for actual server processing
    private ServerRuntimeImpl m_callBackObject = null;
    
    /**
     *  Initialize saxEventGenerator and callBackObject.
     *  @param callBackFactory The runtime used for call backs.
     **/
    public BusListenerImpl(IServerRuntime callBackFactory, String ServerType){
        // initialize callBackObject
        m_callBackObject = (ServerRuntimeImpl) callBackFactory;
        // The runtime is cast to ServerRuntimeImpl above because dispatch, ResetTimer and
        // stopAndClose are called on that class.
        m_ServerType = ServerType;
        // initialize SAX parser
        try{                        
            // Any failure in this block is only logged and the constructor still returns; fields
            // not yet set stay null, and the start time is not recorded.
            m_saxEventGenerator = ParserFactory.makeParser();
            m_saxEventHandler = new EventDelegator();
            // set SAXEventHandler in SAXEventGenerator to handle the events
            m_saxEventGenerator.setDocumentHandler(m_saxEventHandler);
            // Because the start time is static, each new listener restarts the uptime reported for
            // all of them.
            STATE_TIME_STARTED = System.currentTimeMillis();
        } catch (Exception e) {
            // The mask test avoids building the message string when server logging is off; the
            // same guard is used for every log call in the class.
            if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                Log.message(LOG_PREFIX+"BusListenerImpl: Initialize parser failed: " + e);
            }
        }
    }

    /**
     * Sends a reply on a request-for-action control message.
     * 
     * @param request The incoming request.
     * @param actionType The action type of the request.
     * @param actionParam The response for this request.
     */
    private void ReplyRequestForActionMessage(BusDoc request,
                                             String actionType,
                                             String actionParam)
    {
        try
        {
            // createReply builds the reply from the request, and copying the version keeps the
            // reply at the same busdoc version the client sent.
            BusDoc reply = request.createReply();
            reply.setVersion(request.getVersion());

            Control ctrl = m_factory.createControl();
            // The reply control echoes the request's action type and carries actionParam as its
            // payload: empty for deactivate, ping and reset, the statistics string for getstats,
            // and the type/version text for gettypeandversion.
            ctrl.setTypeIsReplyOnAction();

            Action action = m_factory.createAction();
            action.setActionType(actionType);
            action.setActionParameter(actionParam);
            ctrl.setAction(action);

            reply.addCO(ctrl);
            
            // Control replies are sent with no timer. A BusException from building or sending is
            // only logged, so the caller cannot tell that the reply was lost.
            send(reply, null);
        }
        catch (BusException ex)
        {
            if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                //must check before constructing string
                    Log.message(LOG_PREFIX+"" + ex.toString());
            }
        } 
    }
    
    /**
     * The parser and its handler are reused for every message; parse is synchronized because the
     * handler holds the result between reset and getBusDoc.
     */
    private Parser            m_saxEventGenerator = null;
    private EventDelegator    m_saxEventHandler   = null;
    
    private synchronized BusDoc parse(Message busDoc) throws BusException {
        
        // The digest is verified only when the message carries one; a message without a digest is
        // parsed without this check.
        if(busDoc.HasMessageDigest())
        {
            if(!busDoc.CheckMessageDigest())
            {
                throw new BusException(LOG_PREFIX + "Wrong Message Digest, message ignored !!");
            }
        }
        
        // Clears whatever busdoc the handler built from the previous message before it receives
        // new events.
        m_saxEventHandler.reset();
        ByteArrayInputStream stream = new ByteArrayInputStream(busDoc.getText());
        InputSource is = new InputSource(stream);
        try {
            m_saxEventGenerator.parse(is);
        } catch (SAXParseException e) {
            // Parse errors become BusExceptions that keep the parser's position, for example "...
            // at (line, col): (3, 17)".
            throw new BusException(e.toString() + " at (line, col): (" + e.getLineNumber() + ", " + e.getColumnNumber() + ")");
        } catch (SAXException e) {
            throw new BusException(e.toString());
        } catch (IOException e) {
            throw new BusException(e.toString());
        }
        
        // The busdoc is assembled by the handler from the SAX events raised during parse.
        return m_saxEventHandler.getBusDoc();
    }
    
    /**
     * Builds parameter wrappers from the call, dispatches to the server runtime, and replies with
     * a data set holding either the result tuple or an application error, plus a bus error element
     * if an exception occurred.
     */
    private void handleBaanDLLConstructor(BusDoc busdoc, BaanDLLCall callObject, ITimer timer) {
        // Counted on entry, so failed calls are included.
        STATE_NUM_DLL_CALLS++;
        Tuple tuple = null;
        String appError = null;
        String busError = null;

        try
        {
            Node paramsNode = callObject.getParameters();
            // The array is sized by all child nodes and each child is cast to Element; a child of
            // any other node type throws ClassCastException, which the catch below turns into a
            // bus error in the reply.
            ParameterImpl [] params = new ParameterImpl[paramsNode.getChildNodes().getLength()];
            Node child = paramsNode.getFirstChild();
            int count = 0;
            while (child != null){
                // ParameterImpl(Element) encapsulates parameter element
                params[count++] = new ParameterImpl((Element) child);
                child = child.getNextSibling();
            }
            
            ReturnParameterImpl returnValue = null;            
            // Backslashes become underscores, e.g. method "grp\calc" gives the tag "grp_calc".
            String returnTag = getValidTagName(callObject.getMethodName());
            Element callMethod = callObject.getMethod();
            // A "scope" attribute on the method means a return value is expected
            String valueReturn = callMethod.getAttribute("scope");
            // A non-empty scope attribute means a return value is expected: an element named by
            // the sanitized method name, with the method's attributes copied in, is wrapped as the
            // return parameter.
            if (valueReturn != null && !valueReturn.equals("")) {
                ElementImpl retValue = new ElementImpl(returnTag);
                ((ElementImpl) callMethod).copyAttributesInto(retValue);
                // retValue is encapsulated by ReturnParameterImpl
                returnValue = new ReturnParameterImpl(retValue);
            }
            
            // Resets the runtime's timer so its measurement covers only this dispatch.
            m_callBackObject.ResetTimer();
            
            // The message timer is optional; when present, the two splits bracket the time spent
            // inside the server application.
            if(timer!=null)
            {
                timer.split("to server app");                
            }

            // dispatch returns an application error text; null or empty means the call succeeded.
            appError = m_callBackObject.dispatch(callObject.getDLLName(),
                                                 callObject.getMethodName(),
                                                 params,
                                                 returnValue);
            
            if(timer!=null)
            {
                timer.split("from server app");                
            }
            
            // A non-empty rt attribute renames only the result element; the return parameter built
            // above keeps the sanitized method name. With method "grp\calc" and rt "out" the
            // result element is "out"; with rt empty it is "grp_calc".
            String rt = callMethod.getAttribute("rt");
            if (rt != null && !rt.equals("")) {
                returnTag = rt;
            }
            // The result element holds the return data first, then the data of each parameter
            // whose scope is not SCOPE_IN, in call order.
            BusinessElement bel = m_factory.createBusinessElement(returnTag);
            if (returnValue != null){ 
                Element ret_el = ((ParameterImpl)returnValue).getReturnData();
                if (ret_el != null) bel.appendChild(ret_el);
            }
            
            for(int i=0; i< params.length; i++){
                // don't add in input only mode
                if( params[i].getScope() != ParameterImpl.SCOPE_IN)
                    bel.appendChild(params[i].getReturnData());
            }

            // build tuple
            tuple = m_factory.createTuple();
            // The result goes into the tuple's original slot and current is left null.
            tuple.setCurrent(null);
            tuple.setOriginal(bel);
        }
        catch (Exception ex)
        {
            // Any exception while building or dispatching is kept as text instead of thrown, so a
            // reply is still sent below.
            busError = ex.toString();

            if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                //must check before constructing string
                Log.message(LOG_PREFIX+"BusListenerImpl: dispatch: " + busError);
            }
            
        }
        
        // The reply is sent even after a failure above, so the client always gets an answer unless
        // building or sending the reply itself fails.
        try
        {
            // Format reply message
            DataSet tuples = m_factory.createDataSet();
            // An application error takes precedence: the data set then holds only the error
            // element and the result tuple is dropped.
            if (appError != null && !appError.equals(""))
            {
                STATE_NUM_APPERRORS++;
                Node error = m_factory.createBusinessElement("error");
                error.appendChild(m_factory.createBusinessDataElement(appError));
                tuples.appendChild(error);
            }
            else
            {
                if (tuple != null) {
                    tuples.addTuple(tuple);
                }
            }
            
            BusDoc reply = busdoc.createReply();
            reply.setVersion(busdoc.getVersion());
            reply.addCO(tuples);

            // A bus error is added as a separate error object after the data set, which may be
            // empty at that point.
            if (busError != null && !busError.equals("")) {
                STATE_NUM_BUSERRORS++;
                BusError error = m_factory.createError("error", null);
                error.appendChild(m_factory.createBusinessDataElement(busError));
                reply.addCO(error);
            }

            // Processing time is accumulated only when a timer came with the message; without one
            // the method returns right after sending.
            send(reply, timer);
            if (timer == null) return;
                
            timer.stop();
            STATE_TIME_PROCESSING += timer.getTotalTimePassed();
        }
        catch (Exception ex)
        {
            if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                //must check before constructing string
                Log.exception(ex);
            }
        }
    }
    
    public void onReceive(Message message){
        // Counted before the state check, so messages ignored while STOPPING or STOPPED still add
        // to the total.
        STATE_NUM_TOTAL_CALLS++;
        
        synchronized (m_stateLock)
        {
            switch(m_state)
            {
                case S_STARTED:
                {
                    // Setting the flag under the lock lets a concurrent stop see the message in
                    // progress and choose STOPPING instead of STOPPED.
                    m_isProcessing = true;
                }
                break;
                
                // STOPPING logs the error and then falls into the STOPPED case; both return before
                // the try below, so the finally block does not run for them.
                case S_STOPPING:
                // fall through
                {
                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        Log.message(LOG_PREFIX +
                                    "***ERROR*** BusListener received message " +
                                    "while in STOPPING state");
                    }
                }
                
                case S_STOPPED:
                {
                    // Just ignore this call.
                    return;
                }
                     
                default:
                    // Unreachable while m_state keeps to the three constants.
                    throw new RuntimeException("Unknown state (" + m_state + ") in " + this);
            }            
        } // synchronized (m_stateLock)
        
        // The outer finally runs on every return below, clearing m_isProcessing and completing a
        // pending stop however handling ends.
        BusDoc busdoc = null;
        try
        {
            try
            {
                busdoc = parse(message);
                int version = busdoc.getVersion();

                // Versions above 4 are rejected with an error reply; version 5 gives "Busdoc
                // Version '5' not supported, Server supports up to version '4'".
                if (version > 4) {
                    String versionMessage =
                        "Busdoc Version '"+version+"' not supported, "+
                        "Server supports up to version '"+4+"'";

                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        Log.message(LOG_PREFIX+versionMessage);
                    }
                    ReplyErrorBusdoc(busdoc, versionMessage);
                    return;
                }

                // checking (Authentication) for serverlicense
                if(!m_hasDefaultServerLicense) {
                    // Without a default server license, every busdoc must carry license info whose
                    // key passes checkKey, or an error reply is sent.
                    LicenseInfoCo licenseInfo = busdoc.getLicenseInfo();
                    if(licenseInfo == null)
                    {
                        if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                            Log.message(LOG_PREFIX+"No Valid Server License and no License Info in Busdoc");
                        }
                        ReplyErrorBusdoc(busdoc, "No Valid Server License, and no License Info present in Busdoc");
                        return;
                    }
                    
                    // checking for licenseInfo
                    if(!licenseInfo.checkKey())
                    {
                        if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                            Log.message(LOG_PREFIX+"No Valid Server License and License Info incorrect !");
                        }
                        ReplyErrorBusdoc(busdoc, "Invalid License Info, or invalid licenseId");
                        return;
                    }
                }

                // Content info is optional; a busdoc without it is accepted, but when present its
                // license id must pass checkLicenseId.
                ContentInfoCo contentInfo = busdoc.getContentInfo();
                if(contentInfo == null)
                {
                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        Log.message(LOG_PREFIX+"No Content Info (License) present in BusDoc.");
                    }
                }
                else
                {
                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        Log.message(LOG_PREFIX+"Checking Content Info (License) present in BusDoc.");
                    }
                    
                    if(!contentInfo.checkLicenseId())
                    {
                        if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                            Log.message(LOG_PREFIX+"Obtaining Content License Failed !");
                        }
                        ReplyErrorBusdoc(busdoc, "Invalid Content License or License could not be obtained");
                        return;
                    }
                    else
                    {
                        if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                            Log.message(LOG_PREFIX+"Obtaining Content License is OK");
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // A failure in parsing or in the checks above is only logged and no reply is sent;
                // busdoc may still be null here, so an error busdoc could not be built.
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    //must check before constructing string
                    if (message != null) {
                        Log.message(LOG_PREFIX+"Found exception in source message: " + message);
                    }

                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        // Print stack trace
                        Log.exception(ex);
                    }
                }
                return;
            }
            
            // Handler order: a constructor wins over a control, and a busdoc with neither is
            // treated as an update.
            com.valmeren.co.Constructor cnstr = busdoc.getConstructor();
            if(cnstr != null)
            {
                // The language tag is compared case-sensitively; a null or unmatched tag gets an
                // error reply.
                String type = cnstr.getLanguage();
                if(type != null && type.equals("BaanDLL")){
                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        Log.message(LOG_PREFIX+"Handling Constructor of type "+"BaanDLL");
                    }
                    // The message's timer is passed only to the DLL-call handler; the other
                    // handlers send without one.
                    handleBaanDLLConstructor(busdoc, (com.valmeren.co.BaanDLLCall) cnstr, message.getITimer());
                } else if( type != null && type.equals("BaanSQL")) {
                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        Log.message(LOG_PREFIX+"Handling Constructor of type "+"BaanSQL");
                    }
                    handleBaanSQLConstructor(busdoc, (com.valmeren.co.BaanSQLQuery) cnstr);
                } else {
                    if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                        Log.message(LOG_PREFIX+"error, unknown constructor type '" + type+"'");
                    }
                    ReplyErrorBusdoc(busdoc, "Server error, unknown constructor type '" + type+"'");
                }
                return;
            }
            Control ctrl = busdoc.getControl();
            if (ctrl != null) {
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"Handling Control Message");
                }
                handleControlMessage(busdoc, ctrl);
                return;
            }
            else {
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"Handling Update Message");
                }
                handleUpdateMessage(busdoc);
                return;
            }
        }
        finally
        {
            // If a stop arrived while this message was being processed, the listener reaches
            // STOPPED here and waiters in waitForStop are woken.
            synchronized (m_stateLock)
            {
                if (m_state == S_STOPPING)
                {
                    changeState(S_STOPPED);
                }
                
                // Cleared after the stop check, so a stop call made afterwards sees no message in
                // progress and goes straight to STOPPED.
                m_isProcessing = false;
            }
        }
    }

    private void ReplyErrorBusdoc(BusDoc busdoc, String errorText)
    {
        // Counts every error reply sent through this method: version, license, unknown constructor
        // or action, and the unsupported update and SQL requests.
        STATE_NUM_FATALERRORS++;
        
        try
        {
            // Exceptions while building or sending are only logged, so no second error reply is
            // attempted.
            BusDoc reply = busdoc.createReply();
            reply.setVersion(busdoc.getVersion());
            BusError error = m_factory.createError("error", null);
            error.appendChild(m_factory.createBusinessDataElement(errorText));
            reply.addCO(error);
            send(reply, null);
        }
        catch (Exception ex)
        {
            if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                Log.exception(ex);
            }
        }
    }

    /**
     * Only request-for-action controls are answered; any other control type falls through with no
     * reply. Action types are matched ignoring case.
     */
    private void handleControlMessage(BusDoc busdoc, Control ctrl) {
        STATE_NUM_CONTROL_CALLS++;
        
        if (ctrl.getTypeIsRequestForAction()) {
            // getAction is dereferenced directly, so a request-for-action control is expected to
            // carry an action.
            String actionType = ctrl.getAction().getActionType();
            if (actionType != null && actionType.equalsIgnoreCase("deactivate")) {
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"Stop message received, sending stop signal to the server implementation");
                }
                // send back return message
                ReplyRequestForActionMessage(busdoc,
                                             actionType,
                                             "");

                // The acknowledgement is sent before the runtime is stopped, so the client
                // receives it first.
                m_callBackObject.stopAndClose(ServerRuntimeImpl.STOP_CLIENT_MESSAGE);
                
                return;
            }
            else if (actionType != null && actionType.equalsIgnoreCase("ping")) {
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"ping message received");
                }
                // send reply
                ReplyRequestForActionMessage(busdoc,
                                             actionType,
                                             "");
                return;
            }
            else if (actionType != null && actionType.equalsIgnoreCase("gettypeandversion")) {
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"Request for Type and Version message received");
                }
                // send reply
                ReplyRequestForActionMessage(busdoc,
                                             actionType,
                                             Version.getTypeAndVersion(m_ServerType));
                return;
            }
            else if (actionType != null && actionType.equalsIgnoreCase("reset")) {
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"Reset Statistics Control message received");
                }
                // reset stats counters
                STATE_NUM_TOTAL_CALLS = 0;
                STATE_NUM_DLL_CALLS = 0;
                STATE_NUM_SQL_CALLS = 0;
                STATE_NUM_UPDATE_CALLS = 0;
                STATE_NUM_CONTROL_CALLS = 0;
                STATE_NUM_BUSERRORS = 0;
                STATE_NUM_APPERRORS = 0;
                STATE_NUM_FATALERRORS = 0;
                STATE_TIME_PROCESSING = 0;
                STATE_TIME_STARTED = System.currentTimeMillis();

                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"Statistics were reset");
                }
                // send reply
                ReplyRequestForActionMessage(busdoc,
                                             actionType,
                                             "");
                return;
            }
            else if (actionType != null && actionType.equalsIgnoreCase("getstats")) {
                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"getStatistics Control message received");
                }
                // gather statistics and send back
                String reply_msg = new StringBuffer()
                    .append(STATE_NUM_TOTAL_CALLS).append("#")
                    .append(STATE_NUM_DLL_CALLS).append("#")
                    .append(STATE_NUM_SQL_CALLS).append("#")
                    .append(STATE_NUM_UPDATE_CALLS).append("#")
                    .append(STATE_NUM_CONTROL_CALLS).append("#")
                    .append(STATE_NUM_BUSERRORS).append("#")
                    .append(STATE_NUM_APPERRORS).append("#")
                    .append(STATE_NUM_FATALERRORS).append("#")
                    .append(STATE_TIME_PROCESSING).append("#")
                    .append( (System.currentTimeMillis()-STATE_TIME_STARTED)).toString();

                if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                    Log.message(LOG_PREFIX+"Returning Statistics " + reply_msg);
                }

                // send reply
                ReplyRequestForActionMessage(busdoc,
                                             actionType,
                                             reply_msg);
                return;
            }
                
            // Reached for a null or unmatched action type; a null type appears as 'null' in the
            // error text.
            if ((Log.MASK&Log.SERVER) == Log.SERVER) {
                Log.message(LOG_PREFIX+"Unknown Action Type '"+actionType+"' in Control Message");
            }
            ReplyErrorBusdoc(busdoc, "Unknown Action Type '"+actionType+"' in Control Message");
        }
    }

    private void handleUpdateMessage(BusDoc busdoc) {
        STATE_NUM_UPDATE_CALLS++;

        // Updates are always answered with this error reply; no update is applied.
        String errorText = "Updates not supported, Query Model not implemented";
        if ((Log.MASK&Log.SERVER) == Log.SERVER) {
            Log.message(LOG_PREFIX+"Error: Handling Update message");
            Log.message(LOG_PREFIX+"Not implemented in generic server implementation");
        }
        ReplyErrorBusdoc(busdoc, errorText);
    }
    
    /**
     * Stops this listener. If a message is being processed, the listener
     * goes to the STOPPING state and is stopped once processing ends.
     */
    public void stopInBackground() {
        synchronized (m_stateLock)
        {
            // The STOPPED check makes a repeated call do nothing; otherwise the listener goes to
            // STOPPING while a message is in progress and to STOPPED when idle.
            if (m_state != S_STOPPED)
            {
                if (m_isProcessing)
                {
                    changeState(S_STOPPING);
                }
                else
                {
                    changeState(S_STOPPED);
                }
            }
        }
    }

    private void handleBaanSQLConstructor(BusDoc busdoc, BaanSQLQuery sql) {
        STATE_NUM_SQL_CALLS++;

        if ((Log.MASK&Log.SERVER) == Log.SERVER) {
            Log.message(LOG_PREFIX+"Error: Handling Constructor of type "+"BaanSQL");
            Log.message(LOG_PREFIX+"Not implemented in generic server implementation");
        }

        // Every SQL constructor gets this error reply; the query is never run.
        String errorText = "Queries not supported, Query Model not implemented";
        ReplyErrorBusdoc(busdoc, errorText);
    }

    // Local Members
    private Middleware m_middleware = null;
    /**
     * False until setDefaultLicense is called, so by default every busdoc must carry valid license
     * info.
     */
    private boolean m_hasDefaultServerLicense = false;
    /**
     * Held for getITimer; the DLL-call path takes its timer from each incoming message instead.
     */
    private ITimer m_timer = null;
    
    /**
     * Sets the Middleware used to send replies.
     */
    public void setMiddleware(Middleware middleware)
    {
        // Must be set before any reply is sent, since send looks up the connection through it.
        m_middleware = middleware;
    }        
    
    /**
     * Sets a Boolean Variable indicating if a default Server License is present 
     * @param hasDefaultLicense true or false
     * When Requests are comming in without License Information !
     */
    public void setDefaultLicense(boolean hasDefaultLicense){
        // Read by onReceive for each message, so a change applies from the next message on.
        m_hasDefaultServerLicense = hasDefaultLicense;
        
        if ((Log.MASK&Log.SERVER) == Log.SERVER) {
            Log.message(LOG_PREFIX+"Default server License present = '"+m_hasDefaultServerLicense+"'");
        }
    }
    
    /**
     * The Middleware sets a reference to an instance of ITimer 
     * please note that this may be null !
     */
    public void setITimer(ITimer timer)
    {
        m_timer = timer; 
    }
    
    public ITimer getITimer()
    {
        return m_timer;  
    }

    /**
     * Internal method, send a busdoc with optional timer to the 
     * middleware 
     */
    private void send(BusDoc busdoc, ITimer itimer) throws BusException{

        // Converts the busdoc to a message, attaches the timer (null for control and error
        // replies), and routes it to the sent-to URI of the header's receiver.
        Message msg = busdoc.toMessage();
        msg.setITimer(itimer);

        URI uri = busdoc.getHeader().getReceiver().getSentTo();
        IConnection con = m_middleware.getConnected(uri);
        msg.setURI(uri);
        
        // A digest is added only when HasMessageDigest reports true for the built message.
        if(msg.HasMessageDigest())
        {
            msg.addMessageDigest();
        }
        
        con.send(msg);
    }
    
    /** Local helper method for displaying the current state. */
    private String stateToString(int state)
    {
        // Unknown values yield "UnknownState(n)" instead of throwing, so this can be used safely
        // while building exception messages.
        switch (state)
        {
            case S_STARTED: 
                return "STARTED";
                
            case S_STOPPING:
                return "STOPPING";
                
            case S_STOPPED:
                return "STOPPED";
                
            default:
                return "UnknownState(" + state + ')';
        }
    }
    
    /**
     * Sanitize our tag to be XML compliant
     */
    private static String getValidTagName(String methodName) {
        // We eliminate \'s from method name
        StringBuffer toReturn = new StringBuffer(methodName);
        // Only backslashes are replaced; every other character is kept, e.g. "a\b\c" becomes
        // "a_b_c".
        for (int i = 0; i < toReturn.length(); i++) {
            if (toReturn.charAt(i) == '\\') {
                toReturn.setCharAt(i, '_');
            }
        }
        return toReturn.toString();
    }
}
