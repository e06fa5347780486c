/*
 * Stand-in for the ERP's 4GL programs and their database: the few in-memory tables that the 4GL
 * stand-in (FourGLServer) answers BaanSQL queries, table information and updates from, the
 * BaanSQL the project's proxies send, and the signatures of the libraries it serves. The real
 * programs and tables cannot be had here.
 */
package com.garrarix.baanvm.fourgl;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.bdf.ProtocolErrors;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.MetaData;
import com.valmeren.co.MetaElement;
import com.valmeren.co.Tuple;
import com.valmeren.exception.BusException;
import com.valmeren.xml.dom.SAXDocument;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Tables of text values, loaded from a small XML file (see fourgl-tables.xml beside this file).
 * A query is the part of BaanSQL that the proxies use: <code>select</code> of columns,
 * <code>t.*</code> or <code>*</code>, <code>from</code> one or more tables, <code>where</code>
 * with <code>and</code>, <code>or</code>, brackets, <code>= &lt;&gt; &lt; &gt; &lt;= &gt;=</code>,
 * <code>inrange a and b</code> (on <code>t._index1</code> with <code>{..}</code> key values),
 * <code>refers to</code>, and <code>group by</code> (taken as distinct rows). Its answer has one
 * element per row of the first table, tagged with the table's name, holding its selected columns
 * and the matching rows of the other tables, nested. The file also names the libraries that the
 * 4GL stand-in serves, with their functions.
 */
class FourGLTables
{
	private Hashtable m_tables = new Hashtable();
	/** The library elements of the file, by name. */
	private Hashtable m_libraries = new Hashtable();

	/**
	 * A table: its columns, the columns of its first index and its rows (String[]).
	 */
	private static class Table
	{
		String m_name;
		String[] m_columns;
		int[] m_index;
		Vector m_rows = new Vector();

		int column(String p_name)
		{
			for (int i = 0; i < m_columns.length; i++)
			{
				if (m_columns[i].equals(p_name))
				{
					return i;
				}
			}
			return -1;
		}

		/**
		 * Adds a row given as column, value, column, value...
		 */
		void add(String[] p_values)
		{
			String[] row = new String[m_columns.length];
			for (int i = 0; i < row.length; i++)
			{
				row[i] = "";
			}
			for (int i = 0; i + 1 < p_values.length; i += 2)
			{
				row[column(p_values[i])] = p_values[i + 1];
			}
			m_rows.addElement(row);
		}
	}

	/**
	 * Reads the tables of the file: &lt;table name columns index&gt; with &lt;row&gt; elements
	 * whose attributes give the values; and its &lt;library name&gt; elements.
	 */
	void load(InputStream p_in) throws Exception
	{
		SAXDocument document = new SAXDocument();
		document.load(p_in);
		for (Node n = document.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && "library".equals(n.getNodeName()))
			{
				m_libraries.put(((Element) n).getAttribute("name"), n);
			}
			if (!(n instanceof Element) || !"table".equals(n.getNodeName()))
			{
				continue;
			}
			Element element = (Element) n;
			Table table = new Table();
			table.m_name = element.getAttribute("name");
			table.m_columns = words(element.getAttribute("columns"));
			String[] index = words(element.getAttribute("index"));
			table.m_index = new int[index.length];
			for (int i = 0; i < index.length; i++)
			{
				table.m_index[i] = table.column(index[i]);
			}
			for (Node r = element.getFirstChild(); r != null; r = r.getNextSibling())
			{
				if (r instanceof Element && "row".equals(r.getNodeName()))
				{
					String[] row = new String[table.m_columns.length];
					for (int i = 0; i < row.length; i++)
					{
						String value = ((Element) r).getAttribute(table.m_columns[i]);
						row[i] = value == null ? "" : value;
					}
					table.m_rows.addElement(row);
				}
			}
			m_tables.put(table.m_name, table);
		}
	}

	private static String[] words(String p_text)
	{
		StringTokenizer tokens = new StringTokenizer(p_text == null ? "" : p_text);
		String[] words = new String[tokens.countTokens()];
		for (int i = 0; i < words.length; i++)
		{
			words[i] = tokens.nextToken();
		}
		return words;
	}

	/**
	 * @return the number of rows of the table, -1 when there is no such table.
	 */
	int size(String p_table)
	{
		Table table = (Table) m_tables.get(p_table);
		return table == null ? -1 : table.m_rows.size();
	}

	/**
	 * Removes all rows of the table, if there is one.
	 */
	void clear(String p_table)
	{
		Table table = (Table) m_tables.get(p_table);
		if (table != null)
		{
			table.m_rows.removeAllElements();
		}
	}

	/**
	 * @return whether the library is one of the file's and has the function (any function when
	 *         it is null).
	 */
	boolean serves(String p_library, String p_function)
	{
		Element library = (Element) m_libraries.get(p_library);
		boolean found = library != null && p_function == null;
		for (Node f = library == null ? null : library.getFirstChild(); f != null && !found; f = f.getNextSibling())
		{
			found = f instanceof Element && p_function.equals(((Element) f).getAttribute("name"));
		}
		return found;
	}

	/**
	 * The signature of a library: a DllSignature element with its dllName and a MethodSignature
	 * per function (methodName, datatype and a Parameter per parameter with its parameterName,
	 * scope and datatype); null when the library is not one of the file's.
	 */
	BusinessElement signature(BusDocFactory p_factory, String p_library)
	{
		Element library = (Element) m_libraries.get(p_library);
		if (library == null)
		{
			return null;
		}
		BusinessElement signature = p_factory.createBusinessElement("DllSignature");
		signature.appendChild(value(p_factory, "dllName", p_library));
		for (Node f = library.getFirstChild(); f != null; f = f.getNextSibling())
		{
			if (!(f instanceof Element))
			{
				continue;
			}
			BusinessElement method = p_factory.createBusinessElement("MethodSignature");
			method.appendChild(value(p_factory, "methodName", ((Element) f).getAttribute("name")));
			method.appendChild(value(p_factory, "datatype", ((Element) f).getAttribute("type")));
			for (Node p = f.getFirstChild(); p != null; p = p.getNextSibling())
			{
				if (p instanceof Element)
				{
					BusinessElement parameter = p_factory.createBusinessElement("Parameter");
					parameter.appendChild(value(p_factory, "parameterName", ((Element) p).getAttribute("name")));
					parameter.appendChild(value(p_factory, "scope", p.getNodeName()));
					parameter.appendChild(value(p_factory, "datatype", ((Element) p).getAttribute("type")));
					method.appendChild(parameter);
				}
			}
			signature.appendChild(method);
		}
		return signature;
	}

	private static BusinessElement value(BusDocFactory p_factory, String p_tag, String p_value)
	{
		BusinessElement element = p_factory.createBusinessElement(p_tag);
		element.appendChild(p_factory.createBusinessDataElement(p_value == null ? "" : p_value));
		return element;
	}

	/**
	 * A Tables element with the information of each table whose package (the name's first two
	 * letters) and module (the next three) lie in the ranges, in the order of their names. An
	 * empty upper bound leaves its range open.
	 */
	BusinessElement tables(BusDocFactory p_factory, String p_fromPackage, String p_toPackage, String p_fromModule, String p_toModule)
	{
		String[] names = new String[m_tables.size()];
		m_tables.keySet().toArray(names);
		Arrays.sort(names);
		BusinessElement tables = p_factory.createBusinessElement("Tables");
		for (int i = 0; i < names.length; i++)
		{
			String name = names[i] + "     ";
			if (inRange(name.substring(0, 2).trim(), p_fromPackage, p_toPackage) && inRange(name.substring(2, 5).trim(), p_fromModule, p_toModule))
			{
				tables.appendChild(tableInfo(p_factory, names[i]));
			}
		}
		return tables;
	}

	private static boolean inRange(String p_value, String p_from, String p_to)
	{
		return p_value.compareTo(p_from) >= 0 && (p_to.length() == 0 || p_value.compareTo(p_to) <= 0);
	}

	/**
	 * The information of a table: a TableInfo element with its tableName, Columns (a Column per
	 * column, with its columnName and datatype) and Indices (its first index, with the indexNr
	 * and the columnName of each of its columns); null when there is no such table.
	 */
	BusinessElement tableInfo(BusDocFactory p_factory, String p_table)
	{
		Table table = (Table) m_tables.get(p_table);
		if (table == null)
		{
			return null;
		}
		BusinessElement info = p_factory.createBusinessElement("TableInfo");
		info.appendChild(value(p_factory, "tableName", table.m_name));
		BusinessElement columns = p_factory.createBusinessElement("Columns");
		for (int c = 0; c < table.m_columns.length; c++)
		{
			BusinessElement column = p_factory.createBusinessElement("Column");
			column.appendChild(value(p_factory, "columnName", table.m_columns[c]));
			column.appendChild(value(p_factory, "datatype", "string"));
			columns.appendChild(column);
		}
		info.appendChild(columns);
		BusinessElement index = p_factory.createBusinessElement("Index");
		index.appendChild(value(p_factory, "indexNr", "1"));
		for (int i = 0; i < table.m_index.length; i++)
		{
			index.appendChild(value(p_factory, "columnName", table.m_columns[table.m_index[i]]));
		}
		BusinessElement indices = p_factory.createBusinessElement("Indices");
		indices.appendChild(index);
		info.appendChild(indices);
		return info;
	}

	/**
	 * Applies the tuples of an update. A tuple's original element (tagged with the table's name)
	 * gives the row to take out, matched by the columns it holds; its current element the row to
	 * put in, in the order of the first index, with the original row's values for the columns it
	 * does not hold. When a tuple names a table, a column or a row that is not there, nothing
	 * changes.
	 *
	 * @return the error of each tuple (null for a tuple without one), or null when the update
	 *         was applied.
	 */
	String[] update(Tuple[] p_tuples)
	{
		String[] errors = new String[p_tuples.length];
		Table[] tables = new Table[p_tuples.length];
		String[][] originals = new String[p_tuples.length][];
		String[][] currents = new String[p_tuples.length][];
		boolean failed = false;
		for (int i = 0; i < p_tuples.length; i++)
		{
			BusinessElement original = p_tuples[i].getOriginal();
			BusinessElement current = p_tuples[i].getCurrent();
			try
			{
				String name = (current != null ? current : original).getTagName();
				tables[i] = (Table) m_tables.get(name);
				if (tables[i] == null)
				{
					throw new BusException("Table " + name + " does not exist");
				}
				if (original != null)
				{
					String[] given = values(tables[i], original);
					Vector rows = tables[i].m_rows;
					for (int r = 0; r < rows.size() && originals[i] == null; r++)
					{
						String[] row = (String[]) rows.elementAt(r);
						boolean same = true;
						for (int c = 0; c < row.length && same; c++)
						{
							same = given[c] == null || compare(new String[] { row[c] }, new String[] { given[c] }) == 0;
						}
						originals[i] = same ? row : null;
					}
					if (originals[i] == null)
					{
						throw new BusException("The row to change is not in table " + name);
					}
				}
				if (current != null)
				{
					currents[i] = values(tables[i], current);
					for (int c = 0; c < currents[i].length; c++)
					{
						if (currents[i][c] == null)
						{
							currents[i][c] = originals[i] == null ? "" : originals[i][c];
						}
					}
				}
			}
			catch (BusException e)
			{
				errors[i] = e.getMessage();
				failed = true;
			}
		}
		if (failed)
		{
			return errors;
		}
		for (int i = 0; i < p_tuples.length; i++)
		{
			Vector rows = tables[i].m_rows;
			rows.removeElement(originals[i]);
			if (currents[i] != null)
			{
				int at = 0;
				while (at < rows.size() && compare(key(tables[i], (String[]) rows.elementAt(at)), key(tables[i], currents[i])) <= 0)
				{
					at++;
				}
				rows.insertElementAt(currents[i], at);
			}
		}
		return null;
	}

	/**
	 * The values of a row that an element holds, by column; null for a column it does not hold.
	 */
	private static String[] values(Table p_table, BusinessElement p_element) throws BusException
	{
		String[] values = new String[p_table.m_columns.length];
		for (Node n = p_element.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
			{
				int c = p_table.column(n.getNodeName());
				if (c < 0)
				{
					throw new BusException("Column " + n.getNodeName() + " does not exist in table " + p_table.m_name);
				}
				values[c] = ProtocolErrors.getText(n);
			}
		}
		return values;
	}

	private static String[] key(Table p_table, String[] p_row)
	{
		String[] key = new String[p_table.m_index.length];
		for (int i = 0; i < key.length; i++)
		{
			key[i] = p_row[p_table.m_index[i]];
		}
		return key;
	}

	/**
	 * Fills tmboa100 with the streets 1 to n (code i, name "street i", number i, zipcode "AAAAi")
	 * and tmboa110 with three residents of each, in place of what they held.
	 */
	void fillStreets(int p_count)
	{
		Table streets = (Table) m_tables.get("tmboa100");
		Table residents = (Table) m_tables.get("tmboa110");
		streets.m_rows.removeAllElements();
		residents.m_rows.removeAllElements();
		for (int i = 1; i <= p_count; i++)
		{
			streets.add(new String[] { "strc", "" + i, "stnm", "street " + i, "stno", "" + i, "zipc", "AAAA" + i });
			for (int j = 1; j <= 3; j++)
			{
				residents.add(new String[] { "strc", "" + i, "seqn", "" + j, "cnam", "resident " + j, "lnam", "of street " + i });
			}
		}
	}

	/**
	 * Fills tmboa120 with the rows 0 to n-1, in place of what it held.
	 */
	void fillDataTypes(int p_count)
	{
		Table dataTypes = (Table) m_tables.get("tmboa120");
		dataTypes.m_rows.removeAllElements();
		for (int i = 0; i < p_count; i++)
		{
			dataTypes.add(new String[] { "lon1", "" + i });
		}
	}

	/**
	 * Reads the text of a query (its <code>:name</code> parameters taken from the query) against
	 * these tables.
	 *
	 * @throws BusException when a table does not exist or the text cannot be read.
	 */
	Select select(BaanSQLQuery p_query) throws BusException
	{
		return new Select(p_query);
	}

	/**
	 * A condition of a where clause.
	 */
	private static class Condition
	{
		static final int AND = 0;
		static final int OR = 1;
		static final int COMPARE = 2;
		static final int INRANGE = 3;

		int m_kind;
		Condition m_left;
		Condition m_right;
		/** The table and the column (or the index columns) on the left. */
		int m_table;
		int[] m_columns;
		String m_operator;
		/** The value (key) compared with, or the low end of the range. */
		String[] m_low;
		String[] m_high;
		/** For a comparison with a column of another table. */
		int m_otherTable = -1;
		int m_otherColumn;
	}

	/**
	 * A query read against the tables.
	 */
	class Select
	{
		private BaanSQLQuery m_query;
		private Vector m_tokens;
		private int m_position = 0;
		private Table[] m_from;
		private boolean[][] m_selected;
		private Condition m_where = null;
		private boolean m_distinct = false;

		Select(BaanSQLQuery p_query) throws BusException
		{
			m_query = p_query;
			m_tokens = tokenize(p_query.getQueryText() == null ? "" : p_query.getQueryText());
			expect("select");
			Vector items = new Vector();
			do
			{
				items.addElement(next());
			}
			while (accept(","));
			expect("from");
			Vector from = new Vector();
			do
			{
				String name = next();
				Table table = (Table) m_tables.get(name);
				if (table == null)
				{
					throw new BusException("Table " + name + " does not exist");
				}
				from.addElement(table);
			}
			while (accept(","));
			m_from = new Table[from.size()];
			from.copyInto(m_from);
			m_selected = new boolean[m_from.length][];
			for (int i = 0; i < m_from.length; i++)
			{
				m_selected[i] = new boolean[m_from[i].m_columns.length];
			}
			for (int i = 0; i < items.size(); i++)
			{
				selectItem((String) items.elementAt(i));
			}
			if (accept("where"))
			{
				m_where = parseOr();
			}
			if (accept("group"))
			{
				expect("by");
				m_distinct = true;
				do
				{
					next();
				}
				while (accept(","));
			}
			if (m_position < m_tokens.size())
			{
				throw new BusException("Cannot read the query at '" + m_tokens.elementAt(m_position) + "'");
			}
		}

		/**
		 * @return the elements of the answer, one per row of the first table.
		 */
		Vector run(BusDocFactory p_factory)
		{
			Vector groups = new Vector();
			collect(new String[m_from.length][], 0, groups);
			Vector elements = new Vector();
			for (int g = 0; g < groups.size(); g++)
			{
				Vector[] rows = (Vector[]) groups.elementAt(g);
				BusinessElement element = element(p_factory, 0, (String[]) rows[0].elementAt(0));
				for (int t = 1; t < m_from.length; t++)
				{
					for (int r = 0; r < rows[t].size() && hasSelected(t); r++)
					{
						element.appendChild(element(p_factory, t, (String[]) rows[t].elementAt(r)));
					}
				}
				elements.addElement(element);
			}
			return elements;
		}

		/**
		 * @return the metadata of the answer: a group per table with an element per column.
		 */
		MetaData metaData(BusDocFactory p_factory)
		{
			MetaData metaData = p_factory.createMetaData();
			MetaElement first = metaGroup(p_factory, 0);
			for (int t = 1; t < m_from.length; t++)
			{
				if (hasSelected(t))
				{
					MetaElement group = metaGroup(p_factory, t);
					group.setOccurence(MetaElement.ZEROORMORE_TAG);
					group.setRelation(MetaElement.AGGREGATION_TAG);
					first.appendChild(group);
				}
			}
			metaData.appendChild(first);
			return metaData;
		}

		private MetaElement metaGroup(BusDocFactory p_factory, int p_table)
		{
			MetaElement group = p_factory.createMetaElement(MetaElement.GROUP_TAG);
			group.setName(m_from[p_table].m_name);
			for (int c = 0; c < m_selected[p_table].length; c++)
			{
				if (m_selected[p_table][c])
				{
					MetaElement element = p_factory.createMetaElement(MetaElement.ELEMENT_TAG);
					element.setName(m_from[p_table].m_columns[c]);
					element.setType("string");
					group.appendChild(element);
				}
			}
			return group;
		}

		private boolean hasSelected(int p_table)
		{
			for (int c = 0; c < m_selected[p_table].length; c++)
			{
				if (m_selected[p_table][c])
				{
					return true;
				}
			}
			return false;
		}

		private BusinessElement element(BusDocFactory p_factory, int p_table, String[] p_row)
		{
			Table table = m_from[p_table];
			BusinessElement element = p_factory.createBusinessElement(table.m_name);
			for (int c = 0; c < p_row.length; c++)
			{
				if (m_selected[p_table][c])
				{
					BusinessElement column = p_factory.createBusinessElement(table.m_columns[c]);
					column.appendChild(p_factory.createBusinessDataElement(p_row[c]));
					element.appendChild(column);
				}
			}
			return element;
		}

		/**
		 * Walks the rows of the tables from p_table on; each combination that meets the condition
		 * goes to the group of its row of the first table (a Vector per table).
		 */
		private void collect(String[][] p_rows, int p_table, Vector p_groups)
		{
			if (p_table < m_from.length)
			{
				Vector rows = m_from[p_table].m_rows;
				for (int r = 0; r < rows.size(); r++)
				{
					p_rows[p_table] = (String[]) rows.elementAt(r);
					collect(p_rows, p_table + 1, p_groups);
				}
				return;
			}
			if (m_where != null && !matches(m_where, p_rows))
			{
				return;
			}
			Vector[] group = null;
			for (int g = 0; g < p_groups.size() && group == null; g++)
			{
				Vector[] other = (Vector[]) p_groups.elementAt(g);
				String[] first = (String[]) other[0].elementAt(0);
				if (first == p_rows[0] || (m_distinct && key(first).equals(key(p_rows[0]))))
				{
					group = other;
				}
			}
			if (group == null)
			{
				group = new Vector[m_from.length];
				for (int t = 0; t < group.length; t++)
				{
					group[t] = new Vector();
				}
				group[0].addElement(p_rows[0]);
				p_groups.addElement(group);
			}
			for (int t = 1; t < m_from.length; t++)
			{
				if (!group[t].contains(p_rows[t]))
				{
					group[t].addElement(p_rows[t]);
				}
			}
		}

		/**
		 * The selected values of a row of the first table, for group by.
		 */
		private String key(String[] p_row)
		{
			StringBuffer key = new StringBuffer();
			for (int c = 0; c < p_row.length; c++)
			{
				if (m_selected[0][c])
				{
					key.append(p_row[c]).append('\u0001');
				}
			}
			return key.toString();
		}

		private boolean matches(Condition p_condition, String[][] p_rows)
		{
			switch (p_condition.m_kind)
			{
				case Condition.AND:
					return matches(p_condition.m_left, p_rows) && matches(p_condition.m_right, p_rows);
				case Condition.OR:
					return matches(p_condition.m_left, p_rows) || matches(p_condition.m_right, p_rows);
				case Condition.INRANGE:
					String[] key = key(p_condition, p_rows);
					return compare(key, p_condition.m_low) >= 0 && compare(key, p_condition.m_high) <= 0;
				default:
					String[] value = p_condition.m_low;
					if (p_condition.m_otherTable >= 0)
					{
						value = new String[] { p_rows[p_condition.m_otherTable][p_condition.m_otherColumn] };
					}
					int result = compare(key(p_condition, p_rows), value);
					String operator = p_condition.m_operator;
					if (operator.equals("="))
						return result == 0;
					if (operator.equals("<>") || operator.equals("!="))
						return result != 0;
					if (operator.equals("<"))
						return result < 0;
					if (operator.equals(">"))
						return result > 0;
					if (operator.equals("<="))
						return result <= 0;
					return result >= 0;
			}
		}

		private String[] key(Condition p_condition, String[][] p_rows)
		{
			String[] key = new String[p_condition.m_columns.length];
			for (int i = 0; i < key.length; i++)
			{
				key[i] = p_rows[p_condition.m_table][p_condition.m_columns[i]];
			}
			return key;
		}

		private void selectItem(String p_item) throws BusException
		{
			if (p_item.equals("*"))
			{
				for (int t = 0; t < m_from.length; t++)
				{
					Arrays.fill(m_selected[t], true);
				}
				return;
			}
			int[] column = column(p_item, true);
			if (column[1] < 0)
			{
				Arrays.fill(m_selected[column[0]], true);
			}
			else
			{
				m_selected[column[0]][column[1]] = true;
			}
		}

		/**
		 * @return the table index and the column index of <code>t.c</code> (or of a column
		 *         name alone); -1 for <code>t.*</code> when allowed, or for
		 *         <code>t._index1</code>.
		 */
		private int[] column(String p_name, boolean p_star) throws BusException
		{
			int dot = p_name.indexOf('.');
			String tableName = dot < 0 ? null : p_name.substring(0, dot);
			String columnName = p_name.substring(dot + 1);
			for (int t = 0; t < m_from.length; t++)
			{
				if (tableName != null && !tableName.equals(m_from[t].m_name))
				{
					continue;
				}
				if ((p_star && columnName.equals("*")) || (tableName != null && columnName.equals("_index1")))
				{
					return new int[] { t, -1 };
				}
				int c = m_from[t].column(columnName);
				if (c >= 0)
				{
					return new int[] { t, c };
				}
			}
			throw new BusException("Column " + p_name + " does not exist in the tables of the query");
		}

		private Condition parseOr() throws BusException
		{
			Condition left = parseAnd();
			while (accept("or"))
			{
				Condition or = new Condition();
				or.m_kind = Condition.OR;
				or.m_left = left;
				or.m_right = parseAnd();
				left = or;
			}
			return left;
		}

		private Condition parseAnd() throws BusException
		{
			Condition left = parsePrimary();
			while (accept("and"))
			{
				Condition and = new Condition();
				and.m_kind = Condition.AND;
				and.m_left = left;
				and.m_right = parsePrimary();
				left = and;
			}
			return left;
		}

		private Condition parsePrimary() throws BusException
		{
			if (accept("("))
			{
				Condition inner = parseOr();
				expect(")");
				return inner;
			}
			Condition condition = new Condition();
			int[] column = column(next(), false);
			condition.m_table = column[0];
			condition.m_columns = column[1] < 0 ? m_from[column[0]].m_index : new int[] { column[1] };
			if (accept("inrange"))
			{
				condition.m_kind = Condition.INRANGE;
				condition.m_low = values();
				expect("and");
				condition.m_high = values();
				return condition;
			}
			condition.m_kind = Condition.COMPARE;
			if (accept("refers"))
			{
				expect("to");
				int[] other = column(next() + "._index1", false);
				condition.m_operator = "=";
				condition.m_otherTable = other[0];
				condition.m_otherColumn = m_from[other[0]].m_index[0];
				return condition;
			}
			condition.m_operator = next();
			if (" = <> != < > <= >= ".indexOf(" " + condition.m_operator + " ") < 0)
			{
				throw new BusException("Cannot read the query at '" + condition.m_operator + "'");
			}
			String value = peek();
			if (value.indexOf('.') > 0 && Character.isLetter(value.charAt(0)))
			{
				int[] other = column(next(), false);
				condition.m_otherTable = other[0];
				condition.m_otherColumn = other[1];
			}
			else
			{
				condition.m_low = values();
			}
			return condition;
		}

		/**
		 * A value or a key value <code>{v1, v2...}</code>; <code>:name</code> is the value of the
		 * parameter of that name.
		 */
		private String[] values() throws BusException
		{
			Vector values = new Vector();
			boolean key = accept("{");
			do
			{
				String token = next();
				if (token.startsWith(":"))
				{
					token = m_query.getParameter(token.substring(1));
				}
				else if (token.startsWith("'") || token.startsWith("\""))
				{
					token = token.substring(1, Math.max(1, token.length() - 1));
				}
				values.addElement(token == null ? "" : token);
			}
			while (key && accept(","));
			if (key)
			{
				expect("}");
			}
			String[] result = new String[values.size()];
			values.copyInto(result);
			return result;
		}

		private String peek() throws BusException
		{
			if (m_position >= m_tokens.size())
			{
				throw new BusException("The query ends too early: " + m_query.getQueryText());
			}
			return (String) m_tokens.elementAt(m_position);
		}

		private String next() throws BusException
		{
			String token = peek();
			m_position++;
			return token;
		}

		private boolean accept(String p_word)
		{
			if (m_position < m_tokens.size() && p_word.equalsIgnoreCase((String) m_tokens.elementAt(m_position)))
			{
				m_position++;
				return true;
			}
			return false;
		}

		private void expect(String p_word) throws BusException
		{
			if (!accept(p_word))
			{
				throw new BusException("Expected '" + p_word + "' in the query: " + m_query.getQueryText());
			}
		}
	}

	/**
	 * Compares the values of a key with a key value, as far as both go; values that are both
	 * numbers compare as numbers.
	 */
	private static int compare(String[] p_key, String[] p_value)
	{
		for (int i = 0; i < p_key.length && i < p_value.length; i++)
		{
			int result;
			try
			{
				result = Double.compare(Double.parseDouble(p_key[i].trim()), Double.parseDouble(p_value[i].trim()));
			}
			catch (NumberFormatException e)
			{
				result = p_key[i].compareTo(p_value[i]);
			}
			if (result != 0)
			{
				return result;
			}
		}
		return 0;
	}

	/**
	 * Splits a query into words (names, numbers, <code>:parameters</code>), quoted strings and
	 * signs.
	 */
	private static Vector tokenize(String p_text)
	{
		Vector tokens = new Vector();
		int i = 0;
		int length = p_text.length();
		while (i < length)
		{
			char c = p_text.charAt(i);
			int start = i;
			if (Character.isWhitespace(c))
			{
				i++;
				continue;
			}
			if (Character.isLetterOrDigit(c) || "_:.*-".indexOf(c) >= 0)
			{
				i++;
				while (i < length && (Character.isLetterOrDigit(p_text.charAt(i)) || "_.*".indexOf(p_text.charAt(i)) >= 0))
				{
					i++;
				}
			}
			else if (c == '\'' || c == '"')
			{
				i = p_text.indexOf(c, i + 1);
				i = i < 0 ? length : i + 1;
			}
			else if ((c == '<' || c == '>' || c == '!') && i + 1 < length && "=>".indexOf(p_text.charAt(i + 1)) >= 0)
			{
				i += 2;
			}
			else
			{
				i++;
			}
			tokens.addElement(p_text.substring(start, i));
		}
		return tokens;
	}
}
