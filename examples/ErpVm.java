/*
 * The ERP's 3GL side, which these machines lack, on the VM stand-in (com.garrarix.baanvm.BaanVMImpl):
 * it creates the listeners of com.valmeren.baanC, installs them on VM queues, puts one request
 * bucket of each kind on their queues and prints each reply as it comes. For the inproc
 * baanerp-owserver activation it plays the 3GL's activation process too, serving the component
 * asked for in this VM with the 4GL stand-in (com.garrarix.baanvm.fourgl.FourGLServer).
 *
 * From the project folder, with FourGLServer serving the first component:
 *   java -cp "target/classes:target/lib/*" -Dow.properties.file.name=examples/bus.properties examples/ErpVm.java cn=Erp cn=ErpInproc ttadv101
 */
import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.garrarix.baanvm.fourgl.FourGLServer;
import com.valmeren.baanC.BaanERPServerActivationListenerImpl;
import com.valmeren.baanC.BucketUtils;
import com.valmeren.baanC.DSListenerImpl;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.services.licensing.ILicense;
import com.valmeren.xml.util.DOMWriter;

import java.lang.reflect.Constructor;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ErpVm
{
	/* The 3GL's queues: its replies, one request queue per listener, and the two queues of its
	   activation process. The 4GL stand-in takes queues 41-44 of the same VM. */
	static final int REPLIES = 1, PROPERTIES = 2, LICENCES = 3, DIRECTORY = 4, CONNECTIONS = 5, ACTIVATION = 6;
	static final int TO_ACTIVATOR = 7, FROM_ACTIVATOR = 8;

	static final BlockingQueue<IBucket> s_replies = new LinkedBlockingQueue<IBucket>();
	static IBaanVM s_vm;

	public static void main(String[] args) throws Exception
	{
		if (args.length != 3)
		{
			System.err.println("Usage: ErpVm <bus component> <inproc bus component> <table>");
			System.exit(2);
		}
		s_vm = BucketUtils.getBaanVMInterface();
		s_vm.installListener(REPLIES, s_replies::add);
		install("PropertyListenerImpl", PROPERTIES);
		install("LicenseListenerImpl", LICENCES);
		install("DSListenerImpl", DIRECTORY);
		install("ConnectionListenerImpl", CONNECTIONS);

		ask(PROPERTIES, "getProperty", "bus.services.directory.Root");
		ask(PROPERTIES, "getProperty", "bus.no.such.property");
		String licence = ask(LICENCES, "CreateServerLicense", ILicense.PRODUCT_ID_ERP + ";ErpVm");
		ask(LICENCES, "GetDaysLeftFromLicense", licence);
		ask(LICENCES, "ReleaseLicense", licence);
		System.out.println("createAnonymousComponent cn=ErpVm");
		DSListenerImpl.createAnonymousComponent(REPLIES, "cn=ErpVm", "erp");
		reply();
		String session = ask(CONNECTIONS, "CreateUserSession", "erp;secret");
		tableSize(session, args[0], args[2]);

		s_vm.installListener(TO_ACTIVATOR, ErpVm::activate);
		s_vm.installListener(ACTIVATION, BaanERPServerActivationListenerImpl.createBaanERPServerActivationListenerImpl(REPLIES, ACTIVATION));
		ask(ACTIVATION, "setOWServerActivationQueues", TO_ACTIVATOR + ";" + FROM_ACTIVATOR);
		tableSize(session, args[1], args[2]);
		System.exit(0);
	}

	/**
	 * Creates a listener as the VM's Java interface does (from native code, so past Java's
	 * access checks) and installs it on its request queue.
	 */
	static void install(String p_class, int p_queue) throws Exception
	{
		Constructor constructor = Class.forName("com.valmeren.baanC." + p_class).getDeclaredConstructor(int.class, int.class);
		constructor.setAccessible(true);
		s_vm.installListener(p_queue, (IQueueListener) constructor.newInstance(REPLIES, p_queue));
	}

	/**
	 * Through the connection listener: connects the user session to the component, sends it the
	 * DLL call otmboab3server.tablesize of the table and closes the connection.
	 */
	static void tableSize(String p_session, String p_component, String p_table) throws Exception
	{
		String connection = ask(CONNECTIONS, "CreateConnectionUserSession", p_session + ";" + p_component);
		if (connection == null)
		{
			return;
		}
		BaanDLLCall call = new BusDocFactoryImpl().createBaanDLLCall();
		call.setDLLName("otmboab3server");
		call.setMethodName("tablesize");
		call.setReturnType("i4");
		call.addParameter("table", p_table, "string", "in");
		ask(CONNECTIONS, "SendBusDoc", connection + ";20000;;" + new DOMWriter(call));
		ask(CONNECTIONS, "CloseConnection", connection);
	}

	/**
	 * Puts a request on a listener's queue and prints its reply.
	 *
	 * @return the reply, or null when it is tagged Failed.
	 */
	static String ask(int p_queue, String p_header, String p_payload) throws Exception
	{
		System.out.println(p_header + " " + p_payload);
		s_vm.putBucket(p_queue, s_vm.createBucket(p_payload, p_header));
		return reply();
	}

	static String reply() throws Exception
	{
		IBucket reply = s_replies.poll(60, TimeUnit.SECONDS);
		if (reply == null)
		{
			System.out.println("  no reply");
			System.exit(1);
		}
		System.out.println("  " + reply.getHeader() + ": " + reply);
		return "Failed".equals(reply.getHeader()) ? null : reply.toString();
	}

	/**
	 * The 3GL's activation process: answers startOWServer;&lt;component&gt; by serving the
	 * component in this VM with the 4GL stand-in, replying with what its start tells.
	 */
	static void activate(IBucket p_request)
	{
		String request = p_request.toString();
		if (!request.startsWith("startOWServer;"))
		{
			return;
		}
		String component = request.substring("startOWServer;".length());
		new Thread(() -> {
			try
			{
				new FourGLServer(component, null)
				{
					protected synchronized void onLifeCycle(IBucket p_bucket)
					{
						super.onLifeCycle(p_bucket);
						if (p_bucket.getHeader().startsWith("start"))
						{
							s_vm.putBucket(FROM_ACTIVATOR, s_vm.createBucket(p_bucket.toString(), p_bucket.getHeader()));
						}
					}
				}.run();
			}
			catch (Exception e)
			{
				System.out.println("4GL: " + e);
			}
		}).start();
	}
}
