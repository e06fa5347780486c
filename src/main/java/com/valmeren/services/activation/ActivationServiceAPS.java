package com.valmeren.services.activation;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.UserInfoCo;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.aps_boi_proxy.APSManager;
import com.valmeren.services.activation.aps_boi_proxy.activatereturn;
import com.valmeren.services.activation.aps_boi_proxy.deactivatereturn;
import com.valmeren.services.activation.utils.SplitString;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

/**
 *
 * Activation through an Application Pool Server (APS): a running server
 * component that starts backends on request, through its DLL
 * <code>APSServer</code>.
 * The service reference has three parts, <code>apsBC#APS#type#APS#reference</code>:
 * the APS component, and the activation type and reference the APS server
 * uses to start the backend. <code>APSServer.activate</code> is called with
 * the id of the BusComponent to start, <code>user#APS#password</code> and
 * <code>type#APS#reference</code>; it answers 0 and the started BusComponent
 * in XML, or an error text. Deactivation calls
 * <code>APSServer.deactivate</code> with the id of the started component.
 */
public class ActivationServiceAPS implements IActivationService
{
    /**
     * Simple type indentification of the APS activation.
     */
    public final static String TYPE = "aps";

    /**
     * LOG Prefix.
     */
    public final static String LOG_PREFIX = TYPE + ": ";

    /**
     * Human readable identification of this activation service.
     */
    private static final String TYPE_IDENTIFICATION = "Application Pool Server Activation";

    /**
     * Separates the parts of the service reference and of the user/password argument.
     */
    private static final String APS_DELIMITER = "#APS#";

    /**
     * The manager connected to the APS server that started the backend; kept for the deactivation.
     */
    private APSManager m_manager = null;

    public String ActivationServiceImplementation()
    {
        return TYPE_IDENTIFICATION;
    }

    /**
     * Asks the APS server to stop the backend the connection talks to.
     */
    public synchronized void Deactivate(Connection connection) throws BusException
    {
        if (m_manager == null)
            throw new BusException("Close failed, backend was not started by an APS server");
        String busc = connection.getServerComponentId();
        try
        {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(LOG_PREFIX + "Asking the APS server to stop '" + busc + "'");
            deactivatereturn result = m_manager.deactivate(busc);
            if (result.getDeactivate() != 0)
                throw new BusException("Close failed, APS server did not stop backend '" + busc + "', " + result.getSErrorString());
        }
        catch (BoiException e)
        {
            throw new BusException("Close failed, APS server not reached, " + e.getMessage());
        }
        finally
        {
            closeManager();
        }
    }

    /**
     * Activate the backend.
     * @param bc the BusComponent that needs to be activated.
     * @param userInfoCo the user info object from which user and password are
     *                   retrieved.
     * @return the activated buscomponent if successful, null if the activation
     *         is not of type aps.
     * @throws BusException if the backend could not be started.
     */
    public synchronized BusComponent Activate(BusComponent bc, UserInfoCo userInfoCo) throws BusException
    {
        String busc = bc.getIdentifier();
        try
        {
            Activation activation = bc.getActivation();
            if (!TYPE.equalsIgnoreCase(activation.getType())) return null;

            String[] parts = null;
            if (activation.getServiceReference() != null)
                parts = new SplitString(activation.getServiceReference(), APS_DELIMITER).getParts();
            if (parts == null || parts.length != 3)
            {
                throw new BusException("serviceReference not correct cannot use APS, check "+
                                       "BusComponent Configuration for '"+busc+"'.");
            }

            String user = userInfoCo.getUsername(false);
            String password = userInfoCo.getPassword();

            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(LOG_PREFIX + "Asking APS server '" + parts[0] + "' to start '" + busc + "', type '" + parts[1] + "', user '" + user + "'");

            closeManager();
            m_manager = new APSManager(user, password);
            m_manager.initialize(parts[0]);
            activatereturn result = m_manager.activate(busc, user + APS_DELIMITER + password,
                                                       parts[1] + APS_DELIMITER + parts[2]);
            String reply = result.getSSerializedBC();
            if (result.getActivate() != 0 || reply == null || reply.length() == 0)
            {
                closeManager();
                throw new BusException("APS server could not start backend '" + busc + "', " + result.getSErrorString());
            }
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(LOG_PREFIX + "Server started by APS server, received buscomponent : '" + reply + "'");
            return new BusComponent(reply);
        }
        catch (AttributeNotSpecifiedException e)
        {
            // perhaps another activation service can activate this type.
            return null;
        }
        catch (BoiException e)
        {
            closeManager();
            throw new BusException("APS server could not start backend '" + busc + "', " + e.getMessage());
        }
    }

    private void closeManager()
    {
        if (m_manager == null)
            return;
        try
        {
            m_manager.close();
        }
        catch (Exception e)
        {
            if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
                Log.message(LOG_PREFIX + "Closing the APS manager failed, " + e);
        }
        m_manager = null;
    }
}
