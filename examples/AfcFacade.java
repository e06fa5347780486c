/*
 * Example: what a .NET program does through the facade classes AFC_* (com.garrarix.b3impl.directory
 * and com.garrarix.b3impl.boi1): list the directory's components, open a user session, call a
 * DLL function of the backend and read a query in buffers. Run from the project folder against a
 * running FourGLServer (see the README):
 *
 *   java -cp "target/classes:target/lib/*" -Dow.properties.file.name=examples/bus.properties examples/AfcFacade.java cn=Erp
 */
import com.garrarix.b3impl.boi1.AFC_BaanSQLQuery;
import com.garrarix.b3impl.boi1.AFC_BusinessObjectImpl;
import com.garrarix.b3impl.boi1.AFC_BusinessObjectManagerImpl;
import com.garrarix.b3impl.boi1.AFC_Iterator;
import com.garrarix.b3impl.boi1.AFC_UserSession;
import com.garrarix.b3impl.directory.AFC_Directory;
import com.valmeren.co.BaanDLLCall;

public class AfcFacade
{
	public static void main(String[] args) throws Exception
	{
		String component = args.length > 0 ? args[0] : "cn=Erp";

		// the directory
		for (String id : new AFC_Directory().listAllBusComponentIds())
		{
			System.out.println("component " + id);
		}

		// the layout of the types, as the .NET side registers it: a result and a table row
		AFC_BusinessObjectImpl.initializeTypeInfo("TableSize", "tablesize", 1, 0, 0, true);
		AFC_BusinessObjectImpl.registerTagName("TableSize", "tablesize", 0, -1, -1);
		AFC_BusinessObjectImpl.initializeTypeInfo("Module", "ttadv101", 3, 0, 0, true);
		AFC_BusinessObjectImpl.registerTagName("Module", "cpac", 0, -1, -1);
		AFC_BusinessObjectImpl.registerTagName("Module", "cmod", 1, -1, -1);
		AFC_BusinessObjectImpl.registerTagName("Module", "dsca", 2, -1, -1);

		AFC_UserSession session = new AFC_UserSession(System.getProperty("user.name"), "");
		AFC_BusinessObjectManagerImpl manager = new AFC_BusinessObjectManagerImpl();
		manager.registerBusinessObject("tablesize", "TableSize");
		manager.registerBusinessObject("ttadv101", "Module");
		session.addManager(manager);
		manager.initialize(component);

		BaanDLLCall call = manager.getFactory().createBaanDLLCall();
		call.setDLLName("otmboab3server");
		call.setMethodName("tablesize");
		call.setReturnType("i4");
		call.addParameter("table", "ttadv101", "string", "in");
		AFC_BusinessObjectImpl size = manager.retrieveDataBusinessObject(call, "tablesize");
		System.out.println("otmboab3server.tablesize(ttadv101) = " + size.getMemberElementPrimal(0));

		AFC_BaanSQLQuery query = new AFC_BaanSQLQuery();
		query.setQueryText("select ttadv101.* from ttadv101 where ttadv101.cpac = :pac");
		query.addParameter("pac", "tt", "string", null);
		AFC_Iterator modules = new AFC_Iterator(query, manager, null);
		modules.setFetchSize(2);
		while (modules.hasMoreElements())
		{
			AFC_BusinessObjectImpl module = modules.nextElement();
			System.out.println("module " + module.getMemberElementPrimal(0) + "/" + module.getMemberElementPrimal(1)
				+ " " + module.getMemberElementPrimal(2));
		}
		manager.close();

		// a mistake that the facade reports: a component that the directory does not hold
		AFC_BusinessObjectManagerImpl unknown = new AFC_BusinessObjectManagerImpl();
		try
		{
			unknown.initialize("cn=Nobody");
		}
		catch (Exception e)
		{
			System.out.println("cn=Nobody: " + e);
		}
		System.exit(0);
	}
}
