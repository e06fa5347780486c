/*
 * Hosts a bus component without a user interface, backed by a JamesServerImpl that is built from
 * the settings read by registerSC and handed business objects by registerBO. The object moves
 * through three states under its own lock. It starts in S_INITIAL, and start() moves it to
 * S_STARTED once the component is running, either directly or through an activation callback.
 * stop() or finishInBackground() then moves it to S_STOPPED. A constructor must run before
 * start(), and start() can succeed only once. main turns the command line into one of two start
 * modes: a name alone, or a name plus a port flag in either order.
 */
package com.valmeren.java.james;

import com.garrarix.b3.server.IServerApplicationCallBack;
import com.garrarix.b3.server.ServerActivationCallBack;
import com.valmeren.services.log.Log;

/**
* James is a naive implementation of a Bus Component, to expose
* the methods of Java classes.
*/
public class James implements IServerApplicationCallBack
{
	// Internals
	int				 m_state									=	S_INITIAL;
	JamesServerImpl	 m_server									=	null;
	/**
	 * Stays -1 until start() gets a real connection from the server.
	 */
	int				 m_connectionId								=	-1;
	private registerBO m_businessObjectRegister					=	new registerBO();
	private String	 m_serverComponentName						=	null;
	private ServerActivationCallBack m_activationCallBack		= null;

	// States
	private static final int	 S_INITIAL					=	0;
	private static final int	 S_STARTED					=	1;
	/*package*/ static final int S_STOPPED				=	2;
	/**
	 * Static and read only by the constructor, so it must be set before construction; main sets it
	 * only in the single-argument mode.
	 */
	static private boolean		 m_EnableDeactivation = false;
	
	/**
	* prints the message to standard output
	*/
	public void output(String message)
	{
		System.out.println(message);
	}
	synchronized public void stop()
	{
		// In S_INITIAL no component is connected, so only the runtime is stopped. In S_STARTED the
		// component is stopped before the runtime. S_STOPPED does nothing, so repeated calls are
		// harmless.
		switch (m_state)
		{
			case S_INITIAL:
				m_server.stopServerRuntime();
				m_state	= S_STOPPED;
				break;
			case S_STARTED:
				m_server.stopComponent(m_connectionId);
				m_server.stopServerRuntime();
				m_state	= S_STOPPED;
				break;
			case S_STOPPED:
				break;
			default:
				throw new RuntimeException("Unknown James.m_state ("+m_state+')');
		}
	}

	synchronized public void finishInBackground()
	{
		switch (m_state)
		{
			case S_INITIAL:
				m_server.stopServerRuntime();
				m_state	= S_STOPPED;
				break;
			case S_STARTED:
				m_server.finishComponentInBackground(m_connectionId);
				// Waits on a separate thread so the caller is not blocked. Until that thread has
				// stopped the runtime, m_state remains S_STARTED. The final update takes the same
				// lock as isStopped().
				new Thread()
				{
					public void run()
					{
						m_server.waitForFinish(m_connectionId, 0);
						m_server.stopServerRuntime();
						synchronized (James.this)
						{
							m_state	= S_STOPPED;
						}
					}
				}.start();
				break;
			case S_STOPPED:
				break;
			default:
				throw new RuntimeException("Unknown James.m_state ("+m_state+')');
		}
	}

	public James(String i_remote) throws Exception
	{
		this(i_remote, (ServerActivationCallBack) null);
	}

	public James(String i_remote, boolean i_start) throws Exception
	{
		this(i_remote, (ServerActivationCallBack) null, i_start);
	}

	public James(String i_remote, ServerActivationCallBack i_ServerActivationCallBack) throws Exception
	{
		this(i_remote, i_ServerActivationCallBack, true);
		// With no activation callback, as in the single-argument mode of main, the constructor
		// does not return while the server runs. It polls every 100 seconds until the current
		// thread group has no other live threads, then stops everything.
		if (i_ServerActivationCallBack == null) {
			while (Thread.activeCount() > 1) {
				Thread.sleep(100000);
			}
			this.stop();
		}
	}
	/**
	 * The order matters: the configuration is read before the server is created, and deactivation
	 * is enabled before business objects are registered. start() comes last and only when i_start
	 * is true. Any failure propagates as an exception.
	 */
	public James(String i_remote, ServerActivationCallBack i_ServerActivationCallBack, boolean i_start) throws Exception
	{
		m_serverComponentName					=	i_remote;
		m_activationCallBack = i_ServerActivationCallBack;
		registerSC regSC = new registerSC();
		regSC.readConfigFile();

		m_server = new JamesServerImpl(this, regSC);
		
		if ( m_EnableDeactivation ) {
			m_server.enableDeactivation();
		}
		m_businessObjectRegister.register(m_server);
		if (i_start) {
			start();
		}
	}

	public static void main(String argv[])
	{
		// Arguments are logged only when the SERVER bit is set in Log.MASK.
		if ((Log.SERVER & Log.MASK) == Log.SERVER)
		{
			String argvLine = "";
			for (int i = 0; i < argv.length; ++i)
			{
				argvLine += (" '" + argv[i] + "'");
			}
			Log.message("James arguments["+argv.length+"]:"+argvLine);
		}

		if (argv.length == 1)
		{
			try
			{
				m_EnableDeactivation = true;
				new James(argv[0]);
			}
			catch (Exception e)
			{
				System.out.println("Exception: "+e);
				System.exit(1);
			}
		}
		else if (argv.length == 3)
		{
			String asmNr = null;
			String strRemote = null;
			// The flag may come first or second. For example, "comp -asmp 5000" gives strRemote
			// "comp" and asmNr "5000". Only the leading '-' is checked, not the flag text. A
			// non-numeric port fails in parseInt and exits with status 1.
			if (argv[0].charAt(0) == '-')
			{
				asmNr = argv[1];
				strRemote = argv[2];
			}
			else if (argv[1].charAt(0) == '-')
			{
				asmNr = argv[2];
				strRemote = argv[0];
			}
			else	{
				System.err.println("Usage: com.valmeren.java.james.James <bus-component name> [-asmp <asm port number>]");
				System.exit(1);
			}

			try
			{
				if ((Log.SERVER & Log.MASK) == Log.SERVER)
				{
					Log.message("JAMES: Stating James with ASM, using ASM Portno: '"+asmNr+"'");
				}
				ServerActivationCallBack m_activationCallBack = ServerActivationCallBack.getActivationCallBackASM();
				m_activationCallBack.setASMPortNr(Integer.parseInt(asmNr));
				new James(strRemote, m_activationCallBack);
			}
			catch (Exception e)
			{
				System.err.println("Exception: "+e);
				System.exit(1);
			}
		}
		else
		{
			System.err.println("Usage: com.valmeren.java.james.James <bus-component name> [-asmp <asm port number>]");
			System.exit(1);
		}
	}

	/**
	 * The presence of an activation callback decides which server call starts the component. A
	 * result of -1 means failure: the exception leaves m_state at S_INITIAL, so start() may be
	 * called again.
	 */
	synchronized public void start() throws Exception
	{
		if (m_state != S_INITIAL)
		{
			throw new Exception("Illegal attempt to start James object for a second time.");
		}
		else if (m_activationCallBack == null)
		{
			m_connectionId = m_server.startComponent(m_serverComponentName);
			if (m_connectionId == -1)
			{
				if ((Log.SERVER & Log.MASK) == Log.SERVER)
				{
					Log.message("JAMES FATAL ERROR: Can not start bus component '"+m_serverComponentName+"'");
				}
				throw new Exception("Can not start bus component '"+m_serverComponentName+"' by James");
			}
		}
		else
		{
			m_connectionId = m_server.startActivationComponent(m_serverComponentName, m_activationCallBack);
			if (m_connectionId == -1)
			{
				if ((Log.SERVER & Log.MASK) == Log.SERVER)
				{
					Log.message("JAMES FATAL ERROR: Can not start bus component '"+m_serverComponentName+" with Activation("
							+m_activationCallBack.getActivationType()+")");
				}
				throw new Exception("Can not start bus component '"+m_serverComponentName+"' by James with Activation("
						+m_activationCallBack.getActivationType()+")");
			}
		}

		m_state	= S_STARTED;
	}

	/**
	 * Not synchronized, so it can block while other threads call stop(). Before start() it passes
	 * the id -1.
	 */
	public void waitForFinish()
	{
		m_server.waitForFinish(m_connectionId, 0);
	}

	public synchronized boolean isStopped()
	{
		if (m_state != S_STOPPED)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public void error(String errorMessage)
	{
		System.out.println(errorMessage);
	}
}
