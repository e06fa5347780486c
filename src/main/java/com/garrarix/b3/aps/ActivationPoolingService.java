package com.garrarix.b3.aps;

import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ServerException;
import com.garrarix.b3.server.ServerLicenseException;
import com.garrarix.b3.server.ServerRuntimeImpl;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.dom.UserInfoCoImpl;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.ActivationServiceFactory;
import com.valmeren.services.activation.IActivationService;
import com.valmeren.services.activation.utils.SplitString;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.services.log.Log;
import com.valmeren.xml.util.DOMWriter;

import java.util.Hashtable;

/**
 * The activation pooling service: the server of the DLL <code>APSServer</code>, which
 * the "aps" activation (ActivationServiceAPS, through APSManager) calls to have a
 * backend started for a client.
 *<P>
 * <code>activate(sBusComponent, sUserPass, sReference)</code> starts the component
 * sBusComponent of the directory through the activation service that sReference
 * names, <code>type#APS#serviceReference</code> (for example an ExecCmd command line),
 * for the user of sUserPass, <code>user#APS#password</code>. It returns 0 with the
 * started BusComponent in XML in sSerializedBC, or 1 with the reason in sErrorString.
 *<P>
 * <code>deactivate(sConnectionID)</code> ends the started component with that
 * identifier through the same activation service: 0, or 1 with sErrorString.
 *<P>
 * Usage: <code>ActivationPoolingService &lt;bus component&gt;</code>; the service
 * serves that component of the directory until it is deactivated.
 */
public class ActivationPoolingService extends ServerRuntimeImpl
{
	private static final String DLL_NAME = "APSServer";
	private static final String SERVER_TYPE = "Activation Pooling Service";
	private static final String DELIMITER = "#APS#";

	/**
	 * The started components by identifier, each an array of its activation service
	 * and its BusComponent.
	 */
	private Hashtable m_started = new Hashtable();

	/**
	 * @param cb The application, which gets the license messages.
	 * @exception ServerLicenseException When the license cannot be initialized.
	 */
	public ActivationPoolingService(IServerApplicationCallBack cb) throws ServerLicenseException
	{
		super(cb, ILicense.PRODUCT_ID_JAVA, SERVER_TYPE, false);
	}

	public static void main(String argv[])
	{
		if (argv.length != 1)
		{
			System.err.println("Usage: com.garrarix.b3.aps.ActivationPoolingService <bus-component name>");
			System.exit(1);
		}
		try
		{
			ActivationPoolingService service = new ActivationPoolingService(new Output());
			service.enableDeactivation();
			int id = service.startComponent(argv[0]);
			if (id == -1)
			{
				System.err.println("Can not start bus component '" + argv[0] + "'");
				service.stopServerRuntime();
				System.exit(1);
			}
			System.out.println("Activation pooling service started for '" + argv[0] + "'");
			service.waitForFinish(id, 0);
			service.stopServerRuntime();
			System.exit(0);
		}
		catch (ServerLicenseException e)
		{
			System.err.println("Exception: " + e);
			System.exit(1);
		}
	}

	/**
	 * Runs APSServer.activate or APSServer.deactivate.
	 * @return "" when the call ran (its result tells whether the backend was started
	 *         or stopped), else the application error.
	 */
	public String dispatch(String boName, String functionName, IParameter[] in, IParameter io) throws ServerException
	{
		if (!DLL_NAME.equals(boName))
			return "DLL '" + boName + "' is not served by the activation pooling service";
		String error;
		if (functionName.equals("activate"))
		{
			String busc = getValue(in, "sBusComponent");
			String userPass = getValue(in, "sUserPass");
			String reference = getValue(in, "sReference");
			if (busc == null || userPass == null || reference == null)
				return "APSServer.activate needs the parameters sBusComponent, sUserPass and sReference";
			error = activate(busc, userPass, reference, in);
		}
		else if (functionName.equals("deactivate"))
		{
			String id = getValue(in, "sConnectionID");
			if (id == null)
				return "APSServer.deactivate needs the parameter sConnectionID";
			error = deactivate(id);
		}
		else
			return "Function '" + functionName + "' is not in " + DLL_NAME;

		if (error != null)
		{
			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("APS: " + functionName + " failed: " + error);
			setValue(in, "sErrorString", error);
		}
		if (io != null)
			io.setValue(error == null ? "0" : "1");
		return "";
	}

	/**
	 * Starts a component through the activation service that the reference names.
	 * @return null when it was started, else the reason
	 */
	private String activate(String busc, String userPass, String reference, IParameter[] params)
	{
		String[] user = new SplitString(userPass, DELIMITER).getParts();
		String[] ref = new SplitString(reference, DELIMITER).getParts();
		if (user == null || user.length != 2 || ref == null || ref.length != 2)
			return "sUserPass must be user" + DELIMITER + "password and sReference type" + DELIMITER + "serviceReference";
		IActivationService service = ActivationServiceFactory.createActivationService(ref[0]);
		if (service == null)
			return "Unknown activation type '" + ref[0] + "'";
		try
		{
			BusComponent bc = new DirectoryServiceProvider().getDirectoryService().retrieveBusComponent(busc);
			if (bc == null)
				return "BusComponent '" + busc + "' not found in the Directory";
			// A copy that is activated as the reference says
			bc = new BusComponent(bc);
			String timeout = null;
			String policy = null;
			try
			{
				timeout = bc.getActivation().getServerTimeout();
				policy = bc.getActivation().getPolicy();
			}
			catch (AttributeNotSpecifiedException e)
			{
				// none to keep
			}
			bc.setActivation(new Activation(ref[1], ref[0], timeout, policy));

			// The password comes encrypted, as the client's activation sends it
			UserInfoCoImpl userInfo = new UserInfoCoImpl();
			userInfo.setUsername(user[0], false);
			userInfo.setPassword(user[1], true);

			if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
				Log.message("APS: starting '" + busc + "' through activation " + ref[0] + " for user '" + user[0] + "'");
			BusComponent started = service.Activate(bc, userInfo);
			if (started == null)
				return "Activation " + ref[0] + " did not start '" + busc + "'";
			m_started.put(started.getIdentifier(), new Object[] { service, started });
			setValue(params, "sSerializedBC", new DOMWriter(started.toDOM()).toString());
			return null;
		}
		catch (BusException e)
		{
			return "Cannot start '" + busc + "', " + e.getMessage();
		}
	}

	/**
	 * Stops a started component through the activation service that started it.
	 * @return null when it was stopped, else the reason
	 */
	private String deactivate(String id)
	{
		Object[] started = (Object[]) m_started.get(id);
		if (started == null)
			return "'" + id + "' was not started by this activation pooling service";
		// A connection to the running component, which must not be activated again
		BusComponent bc = new BusComponent((BusComponent) started[1]);
		bc.setActivation(null);
		try
		{
			Connection connection = new Connection(bc, (IUserInfo) null);
			try
			{
				((IActivationService) started[0]).Deactivate(connection);
			}
			finally
			{
				connection.close();
			}
			m_started.remove(id);
			return null;
		}
		catch (BusException e)
		{
			return "Cannot stop '" + id + "', " + e.getMessage();
		}
	}

	private static IParameter getParameter(IParameter[] params, String name)
	{
		for (int i = 0; i < params.length; i++)
			if (name.equals(params[i].getName()))
				return params[i];
		return null;
	}

	private static String getValue(IParameter[] params, String name)
	{
		IParameter param = getParameter(params, name);
		return param == null ? null : param.getValueString();
	}

	private static void setValue(IParameter[] params, String name, String value)
	{
		IParameter param = getParameter(params, name);
		if (param != null)
			param.setValue(value);
	}

	/**
	 * Prints the license messages of the runtime.
	 */
	public static class Output implements IServerApplicationCallBack
	{
		public void output(String message)
		{
			System.out.println(message);
		}

		public void error(String message)
		{
			System.err.println(message);
		}
	}
}
