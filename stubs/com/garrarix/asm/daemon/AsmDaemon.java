/*
 * Stand-in for the Application Services Manager daemon (ASM), the host program that
 * com.garrarix.asm.AsmClientAPI talks to and that the "asm" activation asks to start a
 * server for a bus component. The real daemon cannot be had here; this one is plain.
 */
package com.garrarix.asm.daemon;

import com.valmeren.services.activation.utils.ASMReply;
import com.valmeren.services.activation.utils.Synchronize;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Listens on a port for the request blocks of AsmClientAPI and answers each with a
 * response block (version 2, big-endian shorts, zero-terminated strings):
 * <pre>
 *   request : "ASMRequest\0" version remainingBytes command nParams param\0 ...
 *   response: version remainingBytes returnCode nMsgs msg\0 ...
 * </pre>
 * Commands: 1 open, 2 close, 3 list the instances (five strings each: environment,
 * installation directory, service type, instance name, status 0 stopped, 1 running,
 * 2 defined), 4 start an instance (environment, installation directory, service type,
 * timeout in seconds[, user[, password]]; user and password are not checked), 5 stop
 * one, 6 start all and 7 stop all instances of a service type (both answer the
 * instances they started or stopped).
 *<P>
 * The configuration file names the service types, each with the main class of its
 * server, and the instances defined in advance:
 * <pre>
 *   type DedicatedOpenWorldServer com.valmeren.java.james.James
 *   instance OW /opt/ow DedicatedOpenWorldServer cn=JamesAsm,o=Bus
 * </pre>
 * Starting an instance runs
 * <code>java -cp &lt;classpath of the daemon&gt; &lt;main class&gt; &lt;instance name&gt; -asmp &lt;port&gt;</code>,
 * as the ExecCmd activation starts a server, and waits on an ASMReply listener at that
 * port for the server's report: its bus component in XML, which is the one message of
 * the answer, or an error text. A start whose service type slot names no instance but
 * whose installation directory slot names a service type is the one of the asm
 * activation: the type slot holds the bus component to serve, which becomes the
 * instance name.
 *<P>
 * Usage: <code>AsmDaemon &lt;port&gt; &lt;configuration file&gt;</code>
 */
public class AsmDaemon extends Thread
{
	private static final String REQUEST_TAG = "ASMRequest";
	private static final short VERSION = 2;

	private static final int SUCCESS = 0;
	private static final int EPROTO_INVAL = -1;
	private static final int ESERVICE_INVAL = -2;
	private static final int ESERVICE_ALREADY_STARTED = -3;
	private static final int ESERVICE_NOT_STARTED = -4;
	private static final int ESERVICE_ALREADY_STOPPED = -5;
	private static final int EVERSION_MISMATCH = -7;

	/** seconds to wait for a server's report when the request gives no timeout */
	private static final int DEFAULT_START_TIMEOUT = 120;

	/** service type to main class */
	private static Hashtable s_types = new Hashtable();
	/** the instances, defined or started */
	private static Vector s_instances = new Vector();

	private Socket m_socket;

	public AsmDaemon(Socket socket)
	{
		m_socket = socket;
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length != 2)
		{
			System.err.println("Usage: com.garrarix.asm.daemon.AsmDaemon <port> <configuration file>");
			System.exit(1);
		}
		readConfiguration(new File(args[1]));
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		System.out.println("ASM: listening on port " + server.getLocalPort());
		while (true)
			new AsmDaemon(server.accept()).start();
	}

	private static void readConfiguration(File file) throws IOException
	{
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String line;
		while ((line = reader.readLine()) != null)
		{
			StringTokenizer tokens = new StringTokenizer(line);
			if (!tokens.hasMoreTokens())
				continue;
			String kind = tokens.nextToken();
			if (kind.equals("type") && tokens.countTokens() == 2)
				s_types.put(tokens.nextToken(), tokens.nextToken());
			else if (kind.equals("instance") && tokens.countTokens() >= 4)
				s_instances.addElement(new Instance(tokens.nextToken(), tokens.nextToken(),
					tokens.nextToken(), tokens.nextToken("").trim()));
			else if (!kind.startsWith("#"))
				System.err.println("ASM: configuration line ignored: " + line);
		}
		reader.close();
	}

	/**
	 * Serves the requests of one client until it closes the connection.
	 */
	public void run()
	{
		try
		{
			DataInputStream in = new DataInputStream(m_socket.getInputStream());
			DataOutputStream out = new DataOutputStream(m_socket.getOutputStream());
			while (true)
			{
				Vector params = new Vector();
				short command;
				try
				{
					if (!readString(in).equals(REQUEST_TAG))
					{
						answer(out, EPROTO_INVAL, new Vector());
						break;
					}
					short version = in.readShort();
					in.readShort(); // remaining bytes
					command = in.readShort();
					for (int n = in.readShort(); n > 0; n--)
						params.addElement(readString(in));
					if (version != VERSION)
					{
						answer(out, EVERSION_MISMATCH, new Vector());
						continue;
					}
				}
				catch (EOFException e)
				{
					break;
				}
				Vector msgs = new Vector();
				int rc = handle(command, params, msgs);
				System.out.println("ASM: command " + command + " " + params + ": " + rc);
				answer(out, rc, msgs);
				if (command == 2)
					break;
			}
		}
		catch (IOException e)
		{
			System.out.println("ASM: connection ended, " + e);
		}
		try { m_socket.close(); } catch (IOException e) {}
	}

	private int handle(short command, Vector p, Vector msgs)
	{
		switch (command)
		{
			case 1: // open
			case 2: // close
				return SUCCESS;
			case 3: // list
				synchronized (s_instances)
				{
					for (int i = 0; i < s_instances.size(); i++)
						((Instance) s_instances.elementAt(i)).describe(msgs);
				}
				return SUCCESS;
			case 4: // start one
				if (p.size() < 4)
					return EPROTO_INVAL;
				int timeout = DEFAULT_START_TIMEOUT;
				try { timeout = Integer.parseInt((String) p.elementAt(3)); } catch (NumberFormatException e) {}
				return start((String) p.elementAt(0), (String) p.elementAt(1), (String) p.elementAt(2), timeout, msgs);
			case 5: // stop one
				if (p.size() < 3)
					return EPROTO_INVAL;
				Instance instance = find((String) p.elementAt(0), (String) p.elementAt(1), (String) p.elementAt(2));
				if (instance == null)
					return ESERVICE_INVAL;
				return instance.stop() ? SUCCESS : ESERVICE_ALREADY_STOPPED;
			case 6: // start all
			case 7: // stop all
				if (p.size() < 1)
					return EPROTO_INVAL;
				String type = (String) p.elementAt(0);
				if (!s_types.containsKey(type))
					return ESERVICE_INVAL;
				Vector all = new Vector();
				synchronized (s_instances)
				{
					for (int i = 0; i < s_instances.size(); i++)
						if (((Instance) s_instances.elementAt(i)).m_type.equals(type))
							all.addElement(s_instances.elementAt(i));
				}
				for (int i = 0; i < all.size(); i++)
				{
					Instance one = (Instance) all.elementAt(i);
					Vector reply = new Vector();
					boolean done = command == 6
						? one.start(DEFAULT_START_TIMEOUT, reply) == SUCCESS && !((String) reply.elementAt(0)).startsWith("Error")
						: one.stop();
					if (done)
						one.describe(msgs);
				}
				return SUCCESS;
			default:
				return EPROTO_INVAL;
		}
	}

	/**
	 * Starts the instance that the request names, see the class comment.
	 */
	private int start(String env, String dir, String type, int timeout, Vector msgs)
	{
		Instance instance;
		synchronized (s_instances)
		{
			instance = find(env, dir, type);
			if (instance == null)
			{
				if (!s_types.containsKey(dir))
					return ESERVICE_INVAL;
				instance = new Instance(env, dir, dir, type);
				s_instances.addElement(instance);
			}
		}
		return instance.start(timeout, msgs);
	}

	private static Instance find(String env, String dir, String type)
	{
		synchronized (s_instances)
		{
			for (int i = 0; i < s_instances.size(); i++)
			{
				Instance instance = (Instance) s_instances.elementAt(i);
				if (instance.m_env.equals(env) && instance.m_dir.equals(dir)
					&& (instance.m_type.equals(type) || instance.m_name.equals(type)))
					return instance;
			}
		}
		return null;
	}

	private static String readString(DataInputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte b;
		while ((b = in.readByte()) != 0)
			bytes.write(b);
		return bytes.toString();
	}

	private static void answer(DataOutputStream out, int rc, Vector msgs) throws IOException
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < msgs.size(); i++)
		{
			body.write(((String) msgs.elementAt(i)).getBytes());
			body.write(0);
		}
		out.writeShort(VERSION);
		out.writeShort(4 + body.size());
		out.writeShort(rc);
		out.writeShort(msgs.size());
		body.writeTo(out);
		out.flush();
	}

	/**
	 * A service instance and the server process started for it.
	 */
	private static class Instance
	{
		String m_env;
		String m_dir;
		String m_type;
		String m_name;
		Process m_process = null;

		Instance(String env, String dir, String type, String name)
		{
			m_env = env;
			m_dir = dir;
			m_type = type;
			m_name = name;
		}

		synchronized int status()
		{
			if (m_process == null)
				return 2;
			return m_process.isAlive() ? 1 : 0;
		}

		void describe(Vector msgs)
		{
			msgs.addElement(m_env);
			msgs.addElement(m_dir);
			msgs.addElement(m_type);
			msgs.addElement(m_name);
			msgs.addElement(String.valueOf(status()));
		}

		/**
		 * Starts the server and waits for its report, at most 'timeout' seconds.
		 */
		int start(int timeout, Vector msgs)
		{
			Synchronize report = new Synchronize();
			ASMReply listener;
			Process process;
			synchronized (this)
			{
				if (status() == 1)
					return ESERVICE_ALREADY_STARTED;
				listener = new ASMReply(report);
				Vector command = new Vector();
				command.addElement(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
				command.addElement("-cp");
				command.addElement(System.getProperty("java.class.path"));
				if (System.getProperty("ow.properties.file.name") != null)
					command.addElement("-Dow.properties.file.name=" + System.getProperty("ow.properties.file.name"));
				command.addElement((String) s_types.get(m_type));
				command.addElement(m_name);
				command.addElement("-asmp");
				command.addElement(String.valueOf(listener.getPort()));
				String[] commandLine = new String[command.size()];
				command.copyInto(commandLine);
				try
				{
					m_process = new ProcessBuilder(commandLine).inheritIO().start();
				}
				catch (IOException e)
				{
					listener.close();
					msgs.addElement("Error, " + e);
					return ESERVICE_NOT_STARTED;
				}
				process = m_process;
			}
			if (timeout <= 0 || timeout > DEFAULT_START_TIMEOUT)
				timeout = DEFAULT_START_TIMEOUT;
			long end = System.currentTimeMillis() + timeout * 1000L;
			String reply = null;
			while (reply == null && process.isAlive() && System.currentTimeMillis() < end)
				reply = report.getReply(500);
			if (reply == null)
				reply = report.getReply(1);
			if (reply == null)
			{
				listener.close();
				process.destroy();
				msgs.addElement("Error, " + m_name + (process.isAlive() ? " did not report within " + timeout + " s" : " ended without a report"));
				return ESERVICE_NOT_STARTED;
			}
			// let the listener confirm the report before it is closed
			try { listener.join(1000); } catch (InterruptedException e) {}
			listener.close();
			if (reply.startsWith("Error"))
				process.destroy();
			msgs.addElement(reply);
			return SUCCESS;
		}

		/**
		 * Ends the server.
		 * @return false when it was not running
		 */
		boolean stop()
		{
			Process process;
			synchronized (this)
			{
				if (status() != 1)
					return false;
				process = m_process;
			}
			process.destroy();
			try { process.waitFor(); } catch (InterruptedException e) {}
			return true;
		}
	}
}
