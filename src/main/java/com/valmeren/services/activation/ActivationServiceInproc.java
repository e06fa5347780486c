/*
 * Starts a server adapter inside the running JVM for a bus component whose activation type is
 * "inproc". Activate picks a class by the activation's service reference: five reserved names map
 * to built-in adapter classes, and any other value is itself loaded as a class name. The chosen
 * class is built by reflection with the component name and the in-process
 * ServerActivationCallBack, except in the BaanERP case, which gets an object from a static factory
 * and calls a start method on it. Each failure is written to the callback, and the callback's
 * returned BusComponent, or its recorded error, decides the result. Deactivate hands the
 * connection to ControlStopMessage.Send, which sends a stop request.
 */
package com.valmeren.services.activation;

import com.garrarix.b3.server.ServerActivationCallBack;
import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.UserInfoCo;
import com.valmeren.exception.BusException;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *
 * The ActivationServiceInproc uses the Activation information of a BusComponent
 * to activate components inproc (in the same JVM).
 * The implementation is loosly connected by using a reflection mechanism.
 */
public class ActivationServiceInproc implements IActivationService
{

	/** constant - activation type*/	
    public final static String TYPE = "inproc";
    /** constant*/
    private static final String TYPE_IDENTIFICATION = "OpenWorld Adapter Inproc Activation";
    /** serviceReference name for the pre-implemented Java OpenWorld Server Adapter*/
    private static final String JAVA_SERVICE_NAME="java-owserver";
    /** classname for the Java OpenWorld Server Adapter*/
    private static final String JAVA_SERVICE_LOCATION="com.valmeren.java.james.James";
	/** serviceReference name for the pre-implemented Corba OpenWorld Server Adapter*/
	private static final String CORBA_SERVICE_NAME = "corba-owserver";
	/** classname for the Corba OpenWorld Server Adapter*/
	private static final String CORBA_SERVICE_LOCATION = "com.garrarix.owimpl.b3.corbaconnector.Dispatcher"; 
	/** serviceReference name for the pre-implemented BaanERP OpenWorld Server Adapter*/
	private static final String BAANERP_SERVICE_NAME = "baanerp-owserver";
	/** classname for the BaanERP OpenWorld Server Adapter*/					
	private static final String BAANERP_SERVICE_LOCATION = "com.valmeren.baanC.BaanERPServerActivationListenerImpl";
	/** serviceReference name for the pre-implemented .NET OpenWorld Server Adapter*/
	private static final String DOTNET_SERVICE_NAME = "dotnet-owserver";
	/** classname for the .NET OpenWorld Server Adapter*/					
	private static final String DOTNET_SERVICE_LOCATION = "com.garrarix.owimpl.b3.dotnet.Server";
	/** serviceReference name for the pre-implemented COM OpenWorld Server Adapter*/
	private static final String COM_SERVICE_NAME = "com-owserver";
	/** classname for the COM OpenWorld Server Adapter*/					
	private static final String COM_SERVICE_LOCATION = "com.garrarix.owimpl.b3.COM.Server";
	
	/** cached Class object for java.lang.String*/							
	private static Class stringClass;
	/** cached Class object for ServerActivationCallBack*/	
	private static Class serverActivationCallBackClass;

	/**
	 * @see com.valmeren.services.activation.IActivationService#ActivationServiceImplementation()
	 */
	public String ActivationServiceImplementation() 
	{
		// Fixed label reported as the name of this activation implementation; it differs from
		// TYPE, which is the value matched against the activation type.
		return TYPE_IDENTIFICATION;
	}

	/**
	 * @see com.valmeren.services.activation.IActivationService#Deactivate(com.garrarix.b3impl.connection.Connection)
	 */
	public synchronized void Deactivate(Connection con) throws BusException
	{
		// Delegates entirely to ControlStopMessage.Send, so a BusException for a timeout, an error
		// reply or an invalid reply reaches the caller unchanged; it is synchronized like
		// Activate, so the two never overlap on one instance.
		ControlStopMessage.Send(con);
	}
	
	/**
	* Executing the activation.<br>
	* @param bc the BusComponent used for activation
	* @return BusComponent busComponent after activation (in order to get the changed host:port)
	* @throws BusException
	*/
	public synchronized BusComponent Activate(BusComponent bc, UserInfoCo uic) throws BusException
	{
		// The identifier is passed as the first argument to every adapter and appears in each log
		// and error message.
		String name = bc.getIdentifier();
		// Stays null unless the inproc branch reaches its final callback query and that query
		// returns a component; a null at the end becomes a BusException.
		BusComponent bcret = null;
		//the ActivationCallBack-object 
		ServerActivationCallBack sacb = ServerActivationCallBack.getActivationCallBackINPROC();
		// Exceptions outside the per-adapter handlers are caught below and recorded on the
		// callback instead of escaping; for example, a null Activation makes act.getType() throw.
		try
		{
			Activation act = bc.getActivation();
		
			// Components with another activation type skip all work, so bcret stays null and the
			// method ends by throwing with whatever error the callback already holds.
			if (TYPE.equalsIgnoreCase(act.getType()) ) 
			{
		
                String serviceRef = act.getServiceReference();
				// A null reference throws inside the try, so the outer catch logs it and stores
				// its text on the callback before the final exception is raised.
				if (serviceRef==null) 
					throw new BusException ("serviceReference not correct cannot use Inproc Activation, " +
                						 "check BusComponent Configuration for '"+name+"'.");
				
				// Service references are compared ignoring case, so "JAVA-OWSERVER" also selects
				// the Java adapter; the named branches below follow the same pattern.
				if (serviceRef.equalsIgnoreCase(JAVA_SERVICE_NAME))
				{
					try
					{
						//create instancemethod
						Class ocClass = Class.forName(JAVA_SERVICE_LOCATION);
						Class[] partypes = new Class[2];
						// Both parameter types are loaded into the static cache on first use and
						// reused afterwards; loadClass throws NoClassDefFoundError, an Error that
						// the catch (Exception) blocks here do not intercept.
						partypes[0] = stringClass != null ? stringClass :
						 	(stringClass = loadClass("java.lang.String"));
						partypes[1] = serverActivationCallBackClass != null ? serverActivationCallBackClass :
						  	(serverActivationCallBackClass = loadClass("com.garrarix.b3.server.ServerActivationCallBack"));
						// The adapter class needs a public constructor taking exactly (String,
						// ServerActivationCallBack); the new instance is not stored, and the
						// outcome is read back only from the callback after the branch chain.
						Constructor cons = ocClass.getConstructor(partypes);
						Object args[] = new Object[2];
						args[0] = name;
						args[1] = sacb;
						cons.newInstance(args);
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
							Log.message("ACTIVATION: Started the Java Server Connector (James), with buscomponent '"+name+"'");
					}
					catch (InvocationTargetException ite)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the Java Server Connector (James), with buscomponent '"+name+"'");
							Log.exception(ite.getTargetException());
						}
						// The wrapper is unwrapped so the callback records the text of the adapter
						// constructor's own exception rather than the reflection wrapper's.
						sacb.setActivationError(ite.getTargetException().toString());
					}
					catch (Exception e)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the Java Server Connector (James), with buscomponent '"+name+"'");
							Log.exception(e);
						}
						// Covers reflective failures such as a missing class or a missing or
						// inaccessible constructor; the error is recorded and execution continues
						// to the callback query.
						sacb.setActivationError(e.toString());
					}
				}
				else if (serviceRef.equalsIgnoreCase(DOTNET_SERVICE_NAME))
				{
					try
					{
						//create instancemethod
						Class ocClass = Class.forName(DOTNET_SERVICE_LOCATION);
						Class[] partypes = new Class[2];
						partypes[0] = stringClass != null ? stringClass :
							(stringClass = loadClass("java.lang.String"));
						partypes[1] = serverActivationCallBackClass != null ? serverActivationCallBackClass :
							(serverActivationCallBackClass = loadClass("com.garrarix.b3.server.ServerActivationCallBack"));
						Constructor cons = ocClass.getConstructor(partypes);
						Object args[] = new Object[2];
						args[0] = name;
						args[1] = sacb;
						cons.newInstance(args);
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
							Log.message("ACTIVATION: Started the .Net Server Connector, with buscomponent '"+name+"'");
					}
					catch (InvocationTargetException ite)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the .Net Server Connector, with buscomponent '"+name+"'");
							Log.exception(ite.getTargetException());
						}
						sacb.setActivationError(ite.getTargetException().toString());
					}
					catch (Exception e)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the .Net Server Connector, with buscomponent '"+name+"'");
							Log.exception(e);
						}
						sacb.setActivationError(e.toString());
					}
				}
				else if (serviceRef.equalsIgnoreCase(COM_SERVICE_NAME))
				{
					try
					{
						//create instancemethod
						Class ocClass = Class.forName(COM_SERVICE_LOCATION);
						Class[] partypes = new Class[2];
						partypes[0] = stringClass != null ? stringClass :
							(stringClass = loadClass("java.lang.String"));
						partypes[1] = serverActivationCallBackClass != null ? serverActivationCallBackClass :
							(serverActivationCallBackClass = loadClass("com.garrarix.b3.server.ServerActivationCallBack"));
						Constructor cons = ocClass.getConstructor(partypes);
						Object args[] = new Object[2];
						args[0] = name;
						args[1] = sacb;
						cons.newInstance(args);
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
							Log.message("ACTIVATION: Started the COM Server Connector, with buscomponent '"+name+"'");
					}
					catch (InvocationTargetException ite)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the COM Server Connector, with buscomponent '"+name+"'");
							Log.exception(ite.getTargetException());
						}
						sacb.setActivationError(ite.getTargetException().toString());
					}
					catch (Exception e)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the COM Server Connector, with buscomponent '"+name+"'");
							Log.exception(e);
						}
						sacb.setActivationError(e.toString());
					}
				}
				else if (serviceRef.equalsIgnoreCase(CORBA_SERVICE_NAME))
				{
					try
					{
						//create instancemethod
						Class ocClass = Class.forName(CORBA_SERVICE_LOCATION);
						Class[] partypes = new Class[2];
						partypes[0] = stringClass != null ? stringClass :
							(stringClass = loadClass("java.lang.String"));
						partypes[1] = serverActivationCallBackClass != null ? serverActivationCallBackClass :
							(serverActivationCallBackClass = loadClass("com.garrarix.b3.server.ServerActivationCallBack"));
						Constructor cons = ocClass.getConstructor(partypes);
						Object args[] = new Object[2];
						args[0] = name;
						args[1] = sacb;
						cons.newInstance(args);
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
							Log.message("ACTIVATION: Started the Corba Server Adapter (Dispatcher), with buscomponent '"+name+"'");
					}
					catch (InvocationTargetException ite)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the Corba Server Adapter (Dispatcher), with buscomponent '"+name+"'");
							Log.exception(ite.getTargetException());
						}
						sacb.setActivationError(ite.getTargetException().toString());
					}
					catch (Exception e)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the Corba Server Adapter (Dispatcher), with buscomponent '"+name+"'");
							Log.exception(e);
						}
						sacb.setActivationError(e.toString());
					}
				}												
				else if (serviceRef.equalsIgnoreCase(BAANERP_SERVICE_NAME))
				{
					try
					{
						//create instancemethod
						Class ocClass = Class.forName(BAANERP_SERVICE_LOCATION);
						//returning the baanerp-serveractivationimpl 
						Method baanerpobject = ocClass.getMethod("getBaanERPServerActivationListenerImpl", new Class[0]);
						// The factory method is static, hence the null target; a null result is
						// turned into an exception that the generic catch of this branch records
						// as the activation error.
						Object corbaobj = baanerpobject.invoke(null, new Object[0]);
						if (corbaobj==null) throw new Exception ("Inproc Connection with BaanERP not present");
						Class[] partypes = new Class[2];
						partypes[0] = stringClass != null ? stringClass :
							(stringClass = loadClass("java.lang.String"));
						partypes[1] = serverActivationCallBackClass != null ? serverActivationCallBackClass :
							(serverActivationCallBackClass = loadClass("com.garrarix.b3.server.ServerActivationCallBack"));
						// Unlike the other branches, this adapter is started through the instance
						// method startOpenWorldServer(String, ServerActivationCallBack) on the
						// factory's object rather than through a constructor.
						Method startmethod = ocClass.getMethod("startOpenWorldServer", partypes);
						Object args[] = new Object[2];
						args[0] = name;
						args[1] = sacb;
						startmethod.invoke(corbaobj, args);
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
							Log.message("ACTIVATION: Started the BaanERP Server Adapter, with buscomponent '"+name+"'");
						
					}
					catch (InvocationTargetException ite)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the BaanERP Server Adapter, with buscomponent '"+name+"'");
							Log.exception(ite.getTargetException());
						}
						sacb.setActivationError(ite.getTargetException().toString());
					}
					catch (Exception e)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting the BaanERP Server Adapter, with buscomponent '"+name+"'");
							Log.exception(e);
						}
						sacb.setActivationError(e.toString());
					}
				}
				else
				{
					//customer or other implemented inproc-server refered to by class-location
					try
					{
						// A reference matching none of the reserved names is taken as a fully
						// qualified class name, loaded with Class.forName and constructed with the
						// same two arguments.
						Class ocClass = Class.forName(serviceRef);
						Class[] partypes = new Class[2];
						partypes[0] = stringClass != null ? stringClass :
							(stringClass = loadClass("java.lang.String"));
						partypes[1] = serverActivationCallBackClass != null ? serverActivationCallBackClass :
								(serverActivationCallBackClass = loadClass("com.garrarix.b3.server.ServerActivationCallBack"));						
						Constructor cons = ocClass.getConstructor(partypes);
						Object args[] = new Object[2];
						args[0] = name;
						args[1] = sacb;
						cons.newInstance(args);
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
							Log.message("ACTIVATION: Started Server Adapter with reference '"+serviceRef+"', with buscomponent '"+name+"'");
					}
					catch (InvocationTargetException ite)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
						{
							Log.message("ACTIVATION: Error in starting Server Adapter with reference '"+serviceRef+"', with buscomponent '"+name+"'");
							Log.exception(ite.getTargetException());
						}
						sacb.setActivationError(ite.getTargetException().toString());
					}
					catch (NoSuchMethodException nsme)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION)
						{
							Log.message("ACTIVATION: Error in starting Server Adapter with reference '"+serviceRef+"', with buscomponent '"+name+"'");
							Log.exception(nsme);
						}
						// A missing (String, ServerActivationCallBack) constructor gets its own
						// message naming the class instead of the raw exception text.
						sacb.setActivationError("Error starting inproc server, missing constructor in class '"+serviceRef+"', Check your server implementation");
					}
					catch (Exception e)
					{
						if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
						{
							Log.message("ACTIVATION: Error in starting Inproc Server Adapter with reference '"+serviceRef+"', with buscomponent '"+name+"'");
							Log.exception(e);
						}
						// The stored message combines the reference with the exception text, so a
						// failed Class.forName shows which class name was tried.
						sacb.setActivationError("Error in starting Inproc Server Adapter with reference '"+serviceRef+"' "+e.toString());
					}
				}
				// Reached after every adapter branch, whether it succeeded or recorded an error;
				// the cast needs the in-process callback to also implement IActivationCallBack,
				// and a failing cast is caught by the outer handler.
				bcret = ((IActivationCallBack)sacb).returnBusComponent();
			}
        }
		catch (Exception e )
		{
			if ((Log.MASK & Log.ACTIVATION)==Log.ACTIVATION) 
			{
				Log.message("ACTIVATION: Error, some error occured in the inproc activation of buscomponent '"+name+"'");
				Log.exception(e);
			}
			// Recording the error here lets the exception thrown below carry its text.
			sacb.setActivationError(e.toString());
		}
        if (bcret==null) 
		{	
			// The message embeds getActivationError(), so the caller sees the last error recorded
			// by any handler above.
			throw new BusException("Inproc server not started, '"+((IActivationCallBack)sacb).getActivationError()+"'");
		}
		return bcret;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the loader can be
	 * called inside the conditional expressions that fill the class caches.
	 */
	private static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		}
		catch (final ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	
}
