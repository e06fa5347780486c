/*
 * Starts a backend server for a bus component through a remote ASM daemon, and stops it by sending
 * a control stop message over an existing connection. Activate reads the host, port and
 * environment from the component's service reference through ServiceRefASM. It then opens an
 * AsmClientAPI connection, asks the daemon to start a service instance with the user's
 * credentials, closes the connection, and turns the daemon's reply text into a new BusComponent.
 * Both public operations are synchronized on the instance, so only one activation or deactivation
 * runs at a time per instance. A null result means the component was not handled here, either
 * because its activation type is not asm or because a required attribute was not specified.
 */
package com.valmeren.services.activation;

import com.garrarix.asm.AsmClientAPI;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.UserInfoCo;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.utils.ASMReply;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

public class ActivationServiceASM implements IActivationService
{
    /**
     * Simple type indentification of the ASM activation.
     */
    public final static String TYPE = "asm";

    /**
     * LOG Prefix.
     */
    public final static String LOG_PREFIX = TYPE + ": ";

    /**
     * Human readable identification of this activation service.
     */
    private static final String TYPE_IDENTIFICATION = "Baan Appication Services Manager";

    /**
     * Component identification, this msut be a gateway that accepts ASM protocl.
     */
    private static final String SERVER_IDENTIFICATION = "DedicatedOpenWorldServer";

    /**
     * Human readable implementation.
     */
    public String ActivationServiceImplementation()
    {
        return TYPE_IDENTIFICATION;
    }

    /**
     * Deactivate the backend.
     */
    public synchronized void Deactivate(Connection connection) throws BusException
    {
        ControlStopMessage.Send(connection);
    }

    /**
     * Activate the backend.
     * @param bc the BusComponent that needs to be activated.
     * @param userInfoCo the user info object from which user and password are
     *                   retrieved.
     * @return the activated buscomponent if successful, null if the activation
     *         is not of type asm.
     * @throws BusException if the backend could not be started.
     */
    public synchronized BusComponent Activate(BusComponent bc, UserInfoCo userInfoCo) throws BusException
    {
        /**
         * ASM values .
         */
        String host = "";
        // These defaults are overwritten before use: host, port and env come from the service
        // reference, and user and password come from userInfoCo.
        int port = 0;
        String user = "";
        String password = "";
        String env = "";

        String busc = bc.getIdentifier();

        /**
         * number of the asm component.
         */
        int asmDeamon = 0;

        try{
            Activation activation = bc.getActivation();
            // The type comparison ignores case, so 'ASM' also matches; any other type returns null
            // so the caller can fall back to another activation service.
            if (!TYPE.equalsIgnoreCase(activation.getType())) return null;

            String serverReference = activation.getServiceReference();

            if (serverReference==null)
            {
                throw new BusException("serviceReference not correct cannot use ASM, check "+
                                       "BusComponent Configuration for '"+busc+"'.");
            }

            try{
                ServiceRefASM asm = new ServiceRefASM(serverReference);
                host = asm.getHost();
                port = asm.getPort();
                env = asm.getEnv();
            }
            catch(Exception e)
            {
                // Parse errors from the service reference are rewrapped so that the message names
                // the identifier of the misconfigured bus component.
                throw new BusException(e.getMessage()+", check BusComponent Configuration for '"+busc+"'.");
            }

            user = userInfoCo.getUsername(false);
            password = userInfoCo.getPassword();

            AsmClientAPI oASM = new AsmClientAPI();
		    java.lang.StringBuffer strError = new StringBuffer();
            int iReturn = oASM.ASM_OpenConnection(host, port);

            // A nonzero code means the daemon could not be reached; the code, its text and the
            // API's last error string are logged before failing.
            if (iReturn!=0)
            {
                Log.message(LOG_PREFIX+"Cannot open connection to ASM deamon, host="+host+" port="+port);
                Log.message(LOG_PREFIX+"ASM error code: "+iReturn+", error string:"+oASM.ASM_GiveErrorStringFromCode(iReturn));
                Log.message(LOG_PREFIX+"ASM API returned : "+oASM.ASM_GiveLastErrorString());
                throw new BusException("Cannot open connection to ASM, host="+host+" port="+port);


            }
            if( (Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
            {
                Log.message(LOG_PREFIX+"Opened connection to ASM deamon, host="+host+" port="+port);
                Log.message(LOG_PREFIX+"Trying to start OpenWorldX Adapter server trough ASM deamon, env= '"+env+"', identification = '"+SERVER_IDENTIFICATION+"', buscId = '"+busc+"', user = '"+user+"'");
            }

            // strError serves as an output buffer that the API fills with the reply text; the
            // reply timeout is the same ASMReply value the ExecBaan activation waits with.
            iReturn = oASM.ASM_StartServiceInstance(
                ASMReply.getActivationReplyTimeout(),
                env,
                SERVER_IDENTIFICATION,
                bc.getIdentifier(),
                user,
                password,
                strError);
		    // The connection is closed right after the start call returns, before the result is
		    // examined, since only iReturn and strError are used afterwards.
		    oASM.ASM_CloseConnection();

            // did we succeed ?
            if(iReturn==0)
            {
                // remove the #0 at the end;
                if (strError.length() > 0) strError.setLength(strError.length()-1);
                String strReply = strError.toString();

                // A zero return code is not enough: the reply must contain a BusComponent element,
                // otherwise its whole text is treated as the daemon's error message.
                if (strReply.indexOf("><BusComponent><")==-1)
                {
                    if( (Log.MASK & Log.ACTIVATION) == Log.ACTIVATION){
                        Log.message(LOG_PREFIX+"Server returned an error : '"+strReply+"'");
                    }
                    throw new BusException("Backend not started, error : '"+strReply+"'");
                }

                if( (Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                    Log.message(LOG_PREFIX+"Server started by ASM service received buscomponent : '"+strError.toString()+"'");

                // remove the #0 at the end;
                strError.setLength(strError.length()-1);
                // The component is built from strReply, which was captured after the first trim,
                // so it holds the reply with only its last character removed.
                return new BusComponent(strReply);
		    }
		    else
		    {
			    if( (Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
			    {
				    Log.message(LOG_PREFIX+"Error in starting Server by ASM service, asm return code = "+iReturn+"' "+oASM.ASM_GiveErrorStringFromCode(iReturn));
				    Log.message(LOG_PREFIX+"ASM API returned : "+oASM.ASM_GiveLastErrorString());
			    }
                // failed to retrieve a buscomponent.
                if (iReturn==-4)
                    throw new BusException("ASM service could not start backend (Check your Username/Password), "+
                                       "ASM: '"+iReturn+"' "+oASM.ASM_GiveErrorStringFromCode(iReturn));

                throw new BusException("Error in starting Backend, ASM service "+
                                       "returned : '"+iReturn+"' "+oASM.ASM_GiveErrorStringFromCode(iReturn));
            }
        }
        catch (AttributeNotSpecifiedException te){ // perhaps another activation service can activate this type.
            //do nothing.
        }
        return null;
    }
}
