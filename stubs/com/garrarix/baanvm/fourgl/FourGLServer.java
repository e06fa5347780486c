/*
 * Stand-in for the ERP's 4GL programs that serve a bus component from inside the ERP's virtual
 * machine (com.garrarix.baanvm.BaanVMImpl stands in for that): they start the 4GL location
 * service and the bus connection of com.valmeren.baan4GL, and answer the bus requests the VM puts
 * on their queue. The real programs cannot be had here; this one answers the requests that the
 * project's own clients and proxies send, from the tables and libraries in fourgl-tables.xml:
 * control actions, SQL queries, calls of the functions of its libraries (with their results
 * computed from the input and the tables: copies, table sizes, fills and clears, table and
 * library information, arrays of structures) and updates of its tables.
 */
package com.garrarix.baanvm.fourgl;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.helpers.ParserFactory;
import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.garrarix.baanvm.IQueueListener;
import com.valmeren.baan4GL.BusConnection;
import com.valmeren.baanC.BucketUtils;
import com.valmeren.co.Action;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.BusError;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Constructor;
import com.valmeren.co.Control;
import com.valmeren.co.Cursor;
import com.valmeren.co.DataSet;
import com.valmeren.co.MetaData;
import com.valmeren.co.Tuple;
import com.valmeren.co.Update;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.CursorImpl;
import com.valmeren.co.parser.EventDelegator;
import com.valmeren.exception.BusException;
import com.valmeren.version.IProductNameConstants;
import com.valmeren.version.Version;
import com.valmeren.xml.util.DOMWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Serves one bus component: <code>FourGLServer &lt;component id&gt; [&lt;tables file&gt;]</code>,
 * with the settings of bus.properties (the directory names the component and its connection
 * point). It answers control actions (ping, getstats, gettypeandversion, reset, deactivate),
 * calls of the functions that the tables file lists for the libraries ottstptableinfo,
 * ottstpdllinfo and otmboab3server, BaanSQL queries on its tables, in buffers when the query
 * has a cursor, and updates of its tables. Deactivate stops the connection and ends the program.
 * A call of another library or function, or of a table that is not there, gets an error.
 * <p>
 * A called function's out parameters follow its name: a copy function copies its in parameters
 * to its out parameters in order, a function named ...returninout returns its inout parameter,
 * tablesize counts the rows of a table, tableclear and initializetest clear tables,
 * fillTabletmboa100_110 and fillTabletmboa120 fill them; gettables returns the number of the
 * tables whose package and module lie in the ranges of its query and gives their information,
 * gettableinfo gives the columns and the index of a table, getdllinfo the signature of a library
 * of the file, receivingarraystruct returns and gives n structures, sendingarraystruct returns
 * the number of structures it got. Inout parameters come back as they came; everything else is
 * its type's empty value (0 for numbers and booleans, the empty text, or an empty element).
 * <p>
 * An update's tuples take their original rows out of the tables and put their current rows in;
 * when one of them fails, nothing changes and the reply holds the failed tuples with their
 * errors.
 */
public class FourGLServer
{
	/* The VM queues: the location service's answers, the requests from the bus, the replies to
	   the bus and the start and stop of the connection. */
	private static final int LOCATION_QUEUE = 41;
	private static final int REQUEST_QUEUE = 42;
	private static final int REPLY_QUEUE = 43;
	private static final int LIFECYCLE_QUEUE = 44;

	private static final String DEFAULT_TABLES = "stubs/com/garrarix/baanvm/fourgl/fourgl-tables.xml";

	private static final String NUMBER_TYPES = " number int i1 i2 i4 i8 ui1 ui2 ui4 ui8 r4 r8 boolean ";
	private static final String TEXT_TYPES = " string enumeration dateTime dateTime.tz date time time.tz char bin.base64 ";

	private String m_component;
	private IBaanVM m_vm;
	private FourGLTables m_tables = new FourGLTables();
	private BusDocFactory m_factory = new BusDocFactoryImpl();
	private Parser m_parser;
	private EventDelegator m_delegator = new EventDelegator();

	/* Set by the listeners; main waits for them. */
	private int m_components = 0;
	private boolean m_located = false;
	private boolean m_ended = false;
	private int m_exitCode = 0;

	/* The statistics of getstats. */
	private int m_total;
	private int m_dllCalls;
	private int m_queries;
	private int m_updates;
	private int m_controls;
	private int m_busErrors;
	private int m_appErrors;
	private int m_fatalErrors;
	private long m_processing;
	private long m_started;

	public static void main(String[] args) throws Exception
	{
		if (args.length < 1)
		{
			System.err.println("Usage: FourGLServer <bus component id> [<tables file>]");
			System.exit(2);
		}
		FourGLServer server = new FourGLServer(args[0], args.length > 1 ? args[1] : null);
		System.exit(server.run());
	}

	public FourGLServer(String p_component, String p_tables) throws Exception
	{
		m_component = p_component;
		File file = new File(p_tables != null ? p_tables : DEFAULT_TABLES);
		InputStream in = file.exists() ? new FileInputStream(file) : FourGLServer.class.getResourceAsStream("fourgl-tables.xml");
		if (in == null)
		{
			throw new Exception("No tables file " + file);
		}
		try
		{
			m_tables.load(in);
		}
		finally
		{
			in.close();
		}
		m_parser = ParserFactory.makeParser();
		m_parser.setDocumentHandler(m_delegator);
		resetStatistics();
	}

	/**
	 * Starts the location service and the connection, then waits until the connection stops.
	 *
	 * @return 0 after a stop, 1 when the connection could not start.
	 */
	public int run() throws Exception
	{
		m_vm = BucketUtils.getBaanVMInterface();
		m_vm.installListener(LOCATION_QUEUE, new Listener(LOCATION_QUEUE));
		m_vm.installListener(REQUEST_QUEUE, new Listener(REQUEST_QUEUE));
		m_vm.installListener(LIFECYCLE_QUEUE, new Listener(LIFECYCLE_QUEUE));

		BusConnection.initialize4GLLocationService(null, LOCATION_QUEUE);
		synchronized (this)
		{
			while (!m_located)
			{
				wait();
			}
		}
		BusConnection.startConnection(REPLY_QUEUE, REQUEST_QUEUE, LIFECYCLE_QUEUE, m_component);
		synchronized (this)
		{
			while (!m_ended)
			{
				wait();
			}
		}
		return m_exitCode;
	}

	/**
	 * Hands the buckets of one queue to the server, on the VM's thread of that queue.
	 */
	private class Listener implements IQueueListener
	{
		private int m_queue;

		Listener(int p_queue)
		{
			m_queue = p_queue;
		}

		public void onReceive(IBucket p_bucket)
		{
			if (m_queue == REQUEST_QUEUE)
			{
				onRequest(p_bucket);
			}
			else if (m_queue == LOCATION_QUEUE)
			{
				onLocation(p_bucket);
			}
			else
			{
				onLifeCycle(p_bucket);
			}
		}
	}

	private synchronized void onLocation(IBucket p_bucket)
	{
		String header = p_bucket.getHeader();
		if ("add".equals(header))
		{
			m_components++;
			return;
		}
		if ("failed".equals(header))
		{
			System.out.println("4GL: location service failed: " + p_bucket);
		}
		else
		{
			System.out.println("4GL: location service found " + m_components + " bus components");
		}
		m_located = true;
		notifyAll();
	}

	protected synchronized void onLifeCycle(IBucket p_bucket)
	{
		String header = p_bucket.getHeader();
		if ("start".equals(header))
		{
			System.out.println("4GL: serving " + m_component);
			return;
		}
		if ("start_failed".equals(header))
		{
			System.out.println("4GL: " + header + " " + p_bucket);
			m_exitCode = 1;
		}
		else
		{
			System.out.println("4GL: stopped " + m_component);
		}
		m_ended = true;
		notifyAll();
	}

	/**
	 * Answers one request from the bus with a reply bucket on the reply queue.
	 */
	private void onRequest(IBucket p_bucket)
	{
		long start = System.currentTimeMillis();
		m_total++;
		BusDoc request;
		try
		{
			m_delegator.reset();
			m_parser.parse(new InputSource(new ByteArrayInputStream(p_bucket.getBucket())));
			request = m_delegator.getBusDoc();
		}
		catch (Exception e)
		{
			m_fatalErrors++;
			System.out.println("4GL: cannot read a request: " + e);
			return;
		}

		BusDoc reply;
		boolean deactivate = false;
		try
		{
			Constructor constructor = request.getConstructor();
			Control control = request.getControl();
			if (constructor != null && BaanDLLCall.LANGUAGE.equals(constructor.getLanguage()))
			{
				m_dllCalls++;
				reply = call(request, (BaanDLLCall) constructor);
			}
			else if (constructor != null && BaanSQLQuery.LANGUAGE.equals(constructor.getLanguage()))
			{
				m_queries++;
				reply = query(request, (BaanSQLQuery) constructor);
			}
			else if (constructor != null)
			{
				reply = error(request, "Unknown constructor type '" + constructor.getLanguage() + "'");
			}
			else if (control != null && control.getTypeIsRequestForAction())
			{
				m_controls++;
				String type = control.getAction().getActionType();
				deactivate = "deactivate".equalsIgnoreCase(type);
				reply = control(request, type);
			}
			else
			{
				m_updates++;
				reply = update(request);
			}
		}
		catch (BusException e)
		{
			reply = error(request, e.getMessage());
		}
		catch (RuntimeException e)
		{
			reply = error(request, e.toString());
		}

		if (m_vm.putBucket(REPLY_QUEUE, m_vm.createBucket(new DOMWriter(reply).getBytes())) < 0)
		{
			System.out.println("4GL: cannot put a reply on queue " + REPLY_QUEUE);
		}
		m_processing += System.currentTimeMillis() - start;
		if (deactivate)
		{
			// the reply goes out on the VM's reply thread first
			new Thread()
			{
				public void run()
				{
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException e)
					{
					}
					BusConnection.stopConnection(m_component, LIFECYCLE_QUEUE);
				}
			}.start();
		}
	}

	private BusDoc reply(BusDoc p_request)
	{
		BusDoc reply = p_request.createReply();
		reply.setVersion(p_request.getVersion());
		return reply;
	}

	/**
	 * A reply holding a bus error.
	 */
	private BusDoc error(BusDoc p_request, String p_text)
	{
		m_busErrors++;
		BusDoc reply = reply(p_request);
		BusError error = m_factory.createError(BusError.ERROR_TAG, p_text);
		reply.addCO(error);
		return reply;
	}

	private BusDoc control(BusDoc p_request, String p_type) throws BusException
	{
		String parameter = "";
		if ("getstats".equalsIgnoreCase(p_type))
		{
			parameter = m_total + "#" + m_dllCalls + "#" + m_queries + "#" + m_updates + "#" + m_controls + "#"
				+ m_busErrors + "#" + m_appErrors + "#" + m_fatalErrors + "#" + m_processing + "#"
				+ (System.currentTimeMillis() - m_started);
		}
		else if ("gettypeandversion".equalsIgnoreCase(p_type))
		{
			parameter = Version.getTypeAndVersion(IProductNameConstants.ERPRUNTIMECOMPONENTS);
		}
		else if ("reset".equalsIgnoreCase(p_type))
		{
			resetStatistics();
		}
		else if (!"ping".equalsIgnoreCase(p_type) && !"deactivate".equalsIgnoreCase(p_type))
		{
			throw new BusException("Unknown Action Type '" + p_type + "' in Control Message");
		}
		BusDoc reply = reply(p_request);
		Control control = m_factory.createControl();
		control.setTypeIsReplyOnAction();
		Action action = m_factory.createAction();
		action.setActionType(p_type);
		action.setActionParameter(parameter);
		control.setAction(action);
		reply.addCO(control);
		return reply;
	}

	private void resetStatistics()
	{
		m_total = 0;
		m_dllCalls = 0;
		m_queries = 0;
		m_updates = 0;
		m_controls = 0;
		m_busErrors = 0;
		m_appErrors = 0;
		m_fatalErrors = 0;
		m_processing = 0;
		m_started = System.currentTimeMillis();
	}

	/**
	 * Answers a function call: a data set whose tuple holds an element named after the function
	 * (or its <code>rt</code>) with the return value and the out and inout parameters; or an
	 * <code>error</code> element in the data set when the function fails.
	 */
	private BusDoc call(BusDoc p_request, BaanDLLCall p_call) throws BusException
	{
		String library = p_call.getDLLName();
		String function = p_call.getMethodName().trim();
		if (!m_tables.serves(library, null))
		{
			throw new BusException("Library " + library + " not found");
		}
		if (!m_tables.serves(library, function))
		{
			throw new BusException("Function " + function + " not found in library " + library);
		}
		String name = function.toLowerCase();
		// the parameters that bring a value: in and inout
		Vector in = new Vector();
		Vector parameters = new Vector();
		for (Node n = p_call.getParameters().getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
			{
				parameters.addElement(n);
				if (!"out".equals(((Element) n).getAttribute("scope")))
				{
					in.addElement(n);
				}
			}
		}
		Element method = p_call.getMethod();
		String returnType = method.getAttribute("dt");
		String returnValue = emptyValue(returnType);
		String appError = null;
		// the element whose content the first out parameter gets
		BusinessElement computed = null;

		if (name.equals("filltabletmboa100_110"))
		{
			m_tables.fillStreets(number(in, 0));
		}
		else if (name.equals("filltabletmboa120"))
		{
			m_tables.fillDataTypes(number(in, 0));
		}
		else if (name.equals("initializetest"))
		{
			m_tables.clear("tmboa100");
			m_tables.clear("tmboa110");
			m_tables.clear("tmboa120");
		}
		else if (name.equals("tablesize") || name.equals("tableclear"))
		{
			String table = in.isEmpty() ? "" : text((Element) in.elementAt(0)).trim();
			int size = m_tables.size(table);
			if (size < 0)
			{
				appError = "Table " + table + " does not exist";
			}
			else if (name.equals("tablesize"))
			{
				returnValue = String.valueOf(size);
			}
			else
			{
				m_tables.clear(table);
			}
		}
		else if (name.endsWith("returninout") && !in.isEmpty())
		{
			returnValue = text((Element) in.elementAt(0));
		}
		else if (name.equals("gettables"))
		{
			computed = m_tables.tables(m_factory, field(in, "fromPackage"), field(in, "toPackage"), field(in, "fromModule"), field(in, "toModule"));
			returnValue = String.valueOf(computed.getChildNodes().getLength());
		}
		else if (name.equals("gettableinfo"))
		{
			String table = field(in, "tableName");
			computed = m_tables.tableInfo(m_factory, table);
			appError = computed == null ? "Table " + table + " does not exist" : null;
		}
		else if (name.equals("getdllinfo"))
		{
			String dll = in.isEmpty() ? "" : text((Element) in.elementAt(0)).trim();
			BusinessElement signature = m_tables.signature(m_factory, dll);
			computed = m_factory.createBusinessElement("DllInfo");
			if (signature == null)
			{
				appError = "Library " + dll + " not found";
			}
			else
			{
				computed.appendChild(signature);
			}
		}
		else if (name.equals("receivingarraystruct"))
		{
			int count = number(in, 0);
			computed = m_factory.createBusinessElement("arr_struct_out");
			for (int i = 1; i <= count; i++)
			{
				BusinessElement struct = m_factory.createBusinessElement("_struct");
				BusinessElement value = m_factory.createBusinessElement("_long1_");
				value.appendChild(m_factory.createBusinessDataElement(String.valueOf(i)));
				struct.appendChild(value);
				computed.appendChild(struct);
			}
			returnValue = String.valueOf(count);
		}
		else if (name.equals("sendingarraystruct") && !in.isEmpty())
		{
			int count = 0;
			for (Node n = ((Element) in.elementAt(0)).getFirstChild(); n != null; n = n.getNextSibling())
			{
				count += n instanceof Element ? 1 : 0;
			}
			returnValue = String.valueOf(count);
		}

		DataSet dataSet = m_factory.createDataSet();
		if (appError != null)
		{
			m_appErrors++;
			BusinessElement error = m_factory.createBusinessElement("error");
			error.appendChild(m_factory.createBusinessDataElement(appError));
			dataSet.appendChild(error);
		}
		else
		{
			String returnTag = function.replace('\\', '_');
			String rt = method.getAttribute("rt");
			BusinessElement result = m_factory.createBusinessElement(rt != null && rt.length() > 0 ? rt : returnTag);
			String scope = method.getAttribute("scope");
			if (scope != null && scope.length() > 0)
			{
				BusinessElement value = m_factory.createBusinessElement(returnTag);
				value.setAttribute("dt", returnType);
				value.appendChild(m_factory.createBusinessDataElement(returnValue));
				result.appendChild(value);
			}
			boolean copies = name.indexOf("copy") >= 0 || name.endsWith("inout");
			int out = 0;
			for (int i = 0; i < parameters.size(); i++)
			{
				Element parameter = (Element) parameters.elementAt(i);
				if (!isOut(parameter))
				{
					continue;
				}
				Element source = null;
				if ("inout".equals(parameter.getAttribute("scope")))
				{
					source = parameter;
				}
				else if (copies)
				{
					// the next in parameter that is not an inout one
					while (out < in.size() && isOut((Element) in.elementAt(out)))
					{
						out++;
					}
					source = out < in.size() ? (Element) in.elementAt(out++) : null;
				}
				else
				{
					source = computed;
					computed = null;
				}
				result.appendChild(outValue(parameter, source));
			}
			Tuple tuple = m_factory.createTuple();
			tuple.setOriginal(result);
			dataSet.addTuple(tuple);
		}
		BusDoc reply = reply(p_request);
		reply.addCO(dataSet);
		return reply;
	}

	private static boolean isOut(Element p_parameter)
	{
		String scope = p_parameter.getAttribute("scope");
		return "out".equals(scope) || "inout".equals(scope);
	}

	/**
	 * The element of an out parameter: a copy of the source's value, or the empty value of its
	 * type.
	 */
	private BusinessElement outValue(Element p_parameter, Element p_source)
	{
		String type = p_parameter.getAttribute("dt");
		BusinessElement value = m_factory.createBusinessElement(p_parameter.getTagName());
		if (p_source != null)
		{
			for (Node n = p_source.getFirstChild(); n != null; n = n.getNextSibling())
			{
				value.appendChild(n.cloneNode(true));
			}
		}
		else if (isScalar(type))
		{
			value.appendChild(m_factory.createBusinessDataElement(emptyValue(type)));
		}
		return value;
	}

	private static boolean isScalar(String p_type)
	{
		return p_type != null && p_type.length() > 0
			&& (NUMBER_TYPES.indexOf(" " + p_type + " ") >= 0 || TEXT_TYPES.indexOf(" " + p_type + " ") >= 0);
	}

	private static String emptyValue(String p_type)
	{
		return p_type != null && p_type.length() > 0 && NUMBER_TYPES.indexOf(" " + p_type + " ") >= 0 ? "0" : "";
	}

	private static String text(Element p_element)
	{
		StringBuffer text = new StringBuffer();
		for (Node n = p_element.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				text.append(n.getNodeValue());
			}
		}
		return text.toString();
	}

	/**
	 * The text of a child of the first parameter (a structure), trimmed; empty when it has none.
	 */
	private static String field(Vector p_parameters, String p_tag)
	{
		Node n = p_parameters.isEmpty() ? null : ((Element) p_parameters.elementAt(0)).getFirstChild();
		while (n != null && !(n instanceof Element && p_tag.equals(n.getNodeName())))
		{
			n = n.getNextSibling();
		}
		return n == null ? "" : text((Element) n).trim();
	}

	private static int number(Vector p_parameters, int p_index) throws BusException
	{
		String text = p_parameters.size() > p_index ? text((Element) p_parameters.elementAt(p_index)).trim() : "";
		try
		{
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			throw new BusException("Not a number: '" + text + "'");
		}
	}

	/**
	 * Answers an update: applies its tuples to the tables, or, when one of them fails, changes
	 * nothing and answers a data set with each failed tuple and its error.
	 */
	private BusDoc update(BusDoc p_request) throws BusException
	{
		Vector tuples = new Vector();
		for (Node co = p_request.getDocumentElement().getFirstChild(); co != null; co = co.getNextSibling())
		{
			for (Node t = co instanceof Update ? co.getFirstChild() : null; t != null; t = t.getNextSibling())
			{
				if (t instanceof Tuple)
				{
					tuples.addElement(t);
				}
			}
		}
		if (tuples.isEmpty())
		{
			throw new BusException("The request holds no constructor, control or update");
		}
		Tuple[] sent = new Tuple[tuples.size()];
		tuples.copyInto(sent);
		String[] errors = m_tables.update(sent);
		DataSet dataSet = m_factory.createDataSet();
		for (int i = 0; errors != null && i < sent.length; i++)
		{
			if (errors[i] != null)
			{
				m_appErrors++;
				Tuple tuple = m_factory.createTuple();
				if (sent[i].getOriginal() != null)
				{
					tuple.setOriginal((BusinessElement) sent[i].getOriginal().cloneNode(true));
				}
				if (sent[i].getCurrent() != null)
				{
					tuple.setCurrent((BusinessElement) sent[i].getCurrent().cloneNode(true));
				}
				tuple.addError(m_factory.createSynchronizationError(errors[i]));
				dataSet.addTuple(tuple);
			}
		}
		BusDoc reply = reply(p_request);
		reply.addCO(dataSet);
		return reply;
	}

	/**
	 * Answers a query (and the queries appended to it): a data set with a tuple per element of
	 * the answer, with the metadata when the query asks for it, and, when the query has a
	 * cursor, only the buffer asked for and a cursor with the position of the next one or the
	 * end of the data.
	 */
	private BusDoc query(BusDoc p_request, BaanSQLQuery p_query) throws BusException
	{
		Vector elements = new Vector();
		MetaData metaData = null;
		boolean wantsMetaData = false;
		Vector queries = new Vector();
		queries.addElement(p_query);
		for (Node n = p_query.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof BaanSQLQuery)
			{
				queries.addElement(n);
			}
			wantsMetaData = wantsMetaData || "metadata".equals(n.getNodeName());
		}
		for (int i = 0; i < queries.size(); i++)
		{
			FourGLTables.Select select = m_tables.select((BaanSQLQuery) queries.elementAt(i));
			Vector answer = select.run(m_factory);
			for (int j = 0; j < answer.size(); j++)
			{
				elements.addElement(answer.elementAt(j));
			}
			if (wantsMetaData && metaData == null)
			{
				metaData = select.metaData(m_factory);
			}
		}

		Cursor cursor = p_query.getCursor();
		int start = 0;
		int size = cursor == null ? 0 : cursor.getBufferSize();
		if (cursor != null && cursor.getPosition() != null)
		{
			try
			{
				start = Integer.parseInt(cursor.getPosition().trim());
			}
			catch (NumberFormatException e)
			{
				throw new BusException("Unknown cursor position '" + cursor.getPosition() + "'");
			}
		}
		int end = size <= 0 ? elements.size() : Math.min(elements.size(), start + size);

		DataSet dataSet = m_factory.createDataSet();
		if (metaData != null)
		{
			dataSet.setMetaData(metaData);
		}
		for (int i = start; i < end; i++)
		{
			Tuple tuple = m_factory.createTuple();
			tuple.setOriginal((BusinessElement) elements.elementAt(i));
			dataSet.addTuple(tuple);
		}
		if (cursor != null)
		{
			CursorImpl next = new CursorImpl();
			next.setBufferSize(size);
			if (end < elements.size())
			{
				next.setPosition(String.valueOf(end));
			}
			else
			{
				next.setEndOfData(true);
			}
			dataSet.appendChild(next);
		}
		BusDoc reply = reply(p_request);
		reply.addCO(dataSet);
		return reply;
	}
}
