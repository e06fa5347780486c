/*
 * Stand-in for the rexec service (rexecd) of the local host, through which the
 * ExecBaan activation (com.valmeren.services.activation.ActivationServiceExecBaan)
 * runs the command that starts an ERP server. The system's rexecd cannot be had
 * here; this one is plain.
 */
package rexec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Takes the rexec handshake on each connection: the port for standard error, the user,
 * the password and the command, each ended by a zero byte. Only an empty port (no
 * separate standard error) is served. An empty user is refused with byte 1 and a text;
 * any other user and password are taken as they are. Otherwise it answers byte 0 and
 * runs the command with <code>/bin/sh -c</code>, sending its output (standard output
 * and error together) back on the connection until the command ends. When the client
 * goes away first, the rest of the output is read and dropped.
 *<P>
 * Usage: <code>RexecDaemon [port]</code>, port 512 by default (the port the ExecBaan
 * activation calls; binding it needs root).
 */
public class RexecDaemon extends Thread
{
	private Socket m_socket;

	public RexecDaemon(Socket socket)
	{
		m_socket = socket;
	}

	public static void main(String[] args) throws IOException
	{
		ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 512);
		System.out.println("rexec: listening on port " + server.getLocalPort());
		while (true)
			new RexecDaemon(server.accept()).start();
	}

	public void run()
	{
		try
		{
			InputStream in = m_socket.getInputStream();
			OutputStream out = m_socket.getOutputStream();
			String port = readString(in);
			String user = readString(in);
			readString(in); // password
			String command = readString(in);
			System.out.println("rexec: user '" + user + "' runs: " + command);
			if (port.length() > 0 && !port.equals("0"))
				refuse(out, "Separate standard error is not served.");
			else if (user.length() == 0)
				refuse(out, "Login incorrect.");
			else
			{
				out.write(0);
				out.flush();
				ProcessBuilder builder = new ProcessBuilder(new String[] { "/bin/sh", "-c", command });
				builder.redirectErrorStream(true);
				Process process = builder.start();
				process.getOutputStream().close();
				InputStream output = process.getInputStream();
				byte[] buffer = new byte[1024];
				int read;
				boolean connected = true;
				while ((read = output.read(buffer)) != -1)
				{
					if (!connected)
						continue;
					try
					{
						out.write(buffer, 0, read);
						out.flush();
					}
					catch (IOException e)
					{
						connected = false;
					}
				}
				System.out.println("rexec: ended with " + process.waitFor() + ": " + command);
			}
		}
		catch (Exception e)
		{
			System.out.println("rexec: " + e);
		}
		try { m_socket.close(); } catch (IOException e) {}
	}

	private static void refuse(OutputStream out, String text) throws IOException
	{
		out.write(1);
		out.write((text + "\n").getBytes());
		out.flush();
	}

	private static String readString(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) > 0)
			bytes.write(b);
		if (b < 0)
			throw new IOException("connection closed during the handshake");
		return bytes.toString();
	}
}
