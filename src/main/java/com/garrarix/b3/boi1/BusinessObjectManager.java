package com.garrarix.b3.boi1;

import com.garrarix.b3.boi1.dt.TransactionScope;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodAdapter;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BaanDLLCall;
import com.valmeren.co.BaanSQLQuery;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Constructor;
import com.valmeren.co.DataSet;
import com.valmeren.co.Tuple;
import com.valmeren.co.dom.ContentInfoCoImpl;
import com.valmeren.exception.BusException;
import com.valmeren.exception.ProgrammingRException;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;

/**
 * Base of the generated managers. A manager composes a BusinessDocumentManager: it calls the
 * functions of a backend (BaanDLL calls) and runs its queries (BaanSQL queries) described by the
 * static specs of the generated class, and hands back the results as the business objects of
 * the classes getBusinessObjectClasses names. It also records changes of business objects and
 * synchronizes them with the backend.
 * <p>
 * Use: construct, initialize with the id of a bus component, call, close.
 */
public abstract class BusinessObjectManager {

    private static final String[] SCOPE_NAMES = { null, "in", "out", "inout" };

    private BusinessDocumentManager m_bdm;
    /**
     * The queries added since the last getIterator, the later ones appended to the first.
     */
    private BaanSQLQuery m_addedQueries = null;

    /**
     * The business object classes of the results; the generated class also makes sure each has
     * registered itself (putBusinessObjectInfo) before it returns them.
     */
    protected abstract Class[] getBusinessObjectClasses();

    public BusinessObjectManager() throws BoiException {
        try {
            m_bdm = new BusinessDocumentManager();
        } catch (BusException ex) {
            throw BoiException.convert(ex);
        }
        BusinessObject.registerClasses(m_bdm, getBusinessObjectClasses());
    }

    /**
     * A manager that talks to the backend as the given user.
     */
    public BusinessObjectManager(String userName, String password) throws BoiException {
        this();
        IUserInfo userInfo = BoiToolkit.getDefaultToolkit().createUserInfo();
        userInfo.setUsername(userName);
        userInfo.setPassword(password);
        try {
            m_bdm.setUserInfo(userInfo);
        } catch (BusException ex) {
            throw BoiException.convert(ex);
        }
    }

    /**
     * Connects to the bus component with the given id, as found in the directory.
     */
    public void initialize(String componentId) throws BoiException {
        try {
            m_bdm.initialize(componentId);
        } catch (BusException ex) {
            throw BoiException.convert(ex);
        }
    }

    /**
     * Releases the connection and stops the iterators of this manager. Queries added and not
     * yet run are dropped.
     */
    public void close() throws BoiException {
        m_addedQueries = null;
        try {
            m_bdm.close();
        } catch (BusException ex) {
            throw BoiException.convert(ex);
        }
    }

    /**
     * Forgets all changes recorded and not yet synchronized.
     */
    public void releaseAll() {
        m_bdm.releaseAll();
    }

    BusinessDocumentManager getImpl() {
        return m_bdm;
    }

    protected static IMetadataFactory getMetadataFactory() {
        return BoiToolkit.getDefaultToolkit().getMetadataFactory();
    }

    protected void setContentLicense(String content) {
        m_bdm.setContentInfo(new ContentInfoCoImpl(content));
    }

    /**
     * The text a dateTime argument travels as.
     */
    protected String date2String(Date date) {
        return BusinessObject.PrimalVal.getInstance(date).getString();
    }

    // ---- changes ----

    /**
     * Makes a business object known to this manager, so that its changes can be recorded.
     *
     * @throws BoiProgrammingRException for a read-only business object
     */
    public void introduce(BusinessObject object) {
        BusinessElement element = BusinessObject.getBusinessElement(object);
        if (!element.isSynchronizable()) {
            throw new BoiProgrammingRException("Cannot introduce a readonly Business Object");
        }
        element.setManager(m_bdm);
    }

    /**
     * Records a change for the next synchronize: oldObject null inserts newObject, newObject null
     * deletes oldObject, both update. Both must be introduced to this manager and of one class.
     */
    public void changeBusinessObject(BusinessObject oldObject, BusinessObject newObject)
        throws IllegalArgumentException, BoiProgrammingRException {
        try {
            m_bdm.update(BusinessObject.getBusinessElement(oldObject), BusinessObject.getBusinessElement(newObject));
        } catch (BoiProgrammingRException ex) {
            throw ex;
        } catch (ProgrammingRException ex) {
            throw new BoiProgrammingRException(ex.getMessage());
        }
    }

    public void setUnconditional(boolean unconditional) {
        m_bdm.setUnconditional(unconditional);
    }

    public void setTransactionScope(TransactionScope scope) {
        m_bdm.setTransactionScope(scope == null ? 0 : scope.getScope());
    }

    /**
     * Sends the recorded changes to the backend.
     *
     * @throws BoiSynchronizationException when the backend refused one or more changes
     */
    public void synchronize() throws BoiSynchronizationException, BoiException {
        try {
            m_bdm.synchronize();
        } catch (BusException ex) {
            throw BoiException.convert(ex);
        }
    }

    // ---- DLL calls ----

    /**
     * Calls a backend function. The IN and INOUT parameters take their values in spec order,
     * the primal ones from primalIn, the business object ones from boIn; OUT parameters are only
     * named. The reply holds an element named after the function with the return value and the
     * OUT and INOUT parameters, which becomes the result class of the spec.
     */
    protected BusinessObject baanDllCallBusinessObject(BaanDllCallSpec spec, String[] primalIn, BusinessObject[] boIn)
        throws BoiException, BoiApplicationException {
        BaanDLLCall call = m_bdm.getFactory().createBaanDLLCall();
        call.setDLLName(spec.m_library);
        call.setMethodName(spec.m_function);
        if (spec.m_returnType != null) {
            call.setReturnType(spec.m_returnType);
        }
        int primal = 0;
        int object = 0;
        for (int i = 0; spec.m_parameters != null && i < spec.m_parameters.length; i++) {
            BaanDllCallParameterSpec parameter = spec.m_parameters[i];
            boolean in = parameter.m_scope != BaanDllCallParameterSpec.BDCP_SCOPE_OUT;
            String scope = SCOPE_NAMES[parameter.m_scope];
            if (parameter.m_isBusinessObject) {
                BusinessObject value = in && object < boIn.length ? boIn[object++] : null;
                Element element = call.addParameter(parameter.m_name, null, spec.m_elementsType, scope);
                BusinessElement content = BusinessObject.getBusinessElement(value);
                for (Node child = content == null ? null : content.getFirstChild(); child != null; child = child.getNextSibling()) {
                    element.appendChild(child.cloneNode(true));
                }
            } else {
                String value = in && primal < primalIn.length ? primalIn[primal++] : null;
                Element element = call.addParameter(parameter.m_name, value, parameter.m_dataType, scope);
                if (parameter.m_size != null) {
                    element.setAttribute("size", parameter.m_size);
                }
            }
        }
        BusinessObject result = firstResult(retrieveData(call), spec.m_resultClass);
        if (result == null) {
            throw new BoiException("The reply of " + spec.m_library + "." + spec.m_function + " holds no "
                + spec.m_resultClass.getName());
        }
        return result;
    }

    // ---- SQL queries ----

    /**
     * Runs a query for one business object; null when it finds none.
     */
    protected BusinessObject baanSqlQueryBusinessObject(BaanSqlQuerySpec spec, String[] parameters)
        throws BoiException, BoiApplicationException {
        return firstResult(retrieveData(createQuery(spec, parameters)), spec.m_returnType.m_class);
    }

    /**
     * Runs a query for any number of business objects, fetched in buffers while they are handed
     * out.
     *
     * @throws BoiException when the manager is not initialized
     */
    protected Iterator baanSqlQueryIterator(BaanSqlQuerySpec spec, String[] parameters) throws BoiException {
        if (m_bdm.getConnection() == null) {
            throw new BoiException("Backend not specified");
        }
        return BoiToolkit.getDefaultToolkit().createIterator(createQuery(spec, parameters), m_bdm, spec.m_returnType.m_class);
    }

    /**
     * Adds a query to the ones that the next getIterator runs together.
     *
     * @throws IllegalStateException when the manager is not initialized
     */
    protected void addBaanSqlQuery(BaanSqlQuerySpec spec, String[] parameters) throws IllegalStateException {
        if (m_bdm.getConnection() == null) {
            throw new IllegalStateException("Backend not specified");
        }
        BaanSQLQuery query = createQuery(spec, parameters);
        if (m_addedQueries == null) {
            m_addedQueries = query;
        } else {
            m_addedQueries.appendConstructor(query);
        }
    }

    /**
     * Runs the queries added since the last call together and enumerates all business objects
     * they return.
     *
     * @throws IllegalStateException when no query was added
     */
    public Iterator getIterator() throws IllegalStateException {
        if (m_addedQueries == null) {
            throw new IllegalStateException("No queries added");
        }
        BaanSQLQuery query = m_addedQueries;
        m_addedQueries = null;
        return BoiToolkit.getDefaultToolkit().createIterator(query, m_bdm, BusinessObject.class);
    }

    /**
     * The query text with its named parameters, filled from parameters in spec order.
     */
    private BaanSQLQuery createQuery(BaanSqlQuerySpec spec, String[] parameters) {
        BaanSQLQuery query = m_bdm.getFactory().createBaanSQLQuery();
        query.setQueryText(spec.m_sql);
        for (int i = 0; spec.m_parameters != null && i < spec.m_parameters.length; i++) {
            BaanSqlQueryParameterSpec parameter = spec.m_parameters[i];
            query.addParameter(parameter.m_name, i < parameters.length ? parameters[i] : null,
                parameter.m_dataType, parameter.m_refField);
        }
        return query;
    }

    private DataSet retrieveData(Constructor constructor) throws BoiException {
        try {
            return m_bdm.retrieveData(constructor);
        } catch (BusException ex) {
            throw BoiException.convert(ex);
        }
    }

    /**
     * The business object of the first tuple that holds one of the class.
     */
    private static BusinessObject firstResult(DataSet dataSet, Class resultClass) {
        for (Tuple tuple = dataSet.getFirstTuple(); tuple != null; tuple = tuple.getNextTuple()) {
            BusinessObject object = BusinessObject.elementToBo(tuple.getBusinessElement());
            if (resultClass.isInstance(object)) {
                return object;
            }
        }
        return null;
    }

    // ---- metadata support ----

    /**
     * Makes the adapter that performs a DLL call method of a generated manager.
     *
     * @param kind 0, the only kind
     * @param primalCount the number of primal arguments, taken in parameter order
     * @param objectCount the number of business object arguments, taken in parameter order
     */
    protected static IMethodAdapter createBdcMethodAdapter(int kind, BaanDllCallSpec spec, Class managerClass,
            IParameterMetadata[] parameters, IParameterMetadata returnType, int primalCount, int objectCount) {
        return new MethodAdapter(managerClass, -1, spec, null, parameters, primalCount, objectCount);
    }

    /**
     * Makes the adapter that performs a query method of a generated manager.
     *
     * @param kind 0 for one business object, 1 for an iterator, 2 to add the query
     */
    protected static IMethodAdapter createBsqMethodAdapter(int kind, BaanSqlQuerySpec spec, Class managerClass,
            IParameterMetadata[] parameters, IParameterMetadata returnType, int parameterCount) {
        return new MethodAdapter(managerClass, kind, null, spec, parameters, parameterCount, 0);
    }

    /**
     * Performs a DLL call (kind -1) or a query method with the arguments of invokeWithStrings.
     */
    private static class MethodAdapter implements IMethodAdapter {
        private Class m_class;
        private int m_kind;
        private BaanDllCallSpec m_call;
        private BaanSqlQuerySpec m_query;
        private IParameterMetadata[] m_parameters;
        private int m_primalCount;
        private int m_objectCount;

        MethodAdapter(Class managerClass, int kind, BaanDllCallSpec call, BaanSqlQuerySpec query,
                IParameterMetadata[] parameters, int primalCount, int objectCount) {
            m_class = managerClass;
            m_kind = kind;
            m_call = call;
            m_query = query;
            m_parameters = parameters;
            m_primalCount = primalCount;
            m_objectCount = objectCount;
        }

        public Object invoke(Object target, Object[] args) throws IllegalArgumentException, InvocationTargetException {
            if (!m_class.isInstance(target)) {
                throw new IllegalArgumentException("Not a " + m_class.getName() + ": " + target);
            }
            if (args == null || args.length != m_parameters.length) {
                throw new IllegalArgumentException("Expected " + m_parameters.length + " arguments");
            }
            BusinessObjectManager manager = (BusinessObjectManager)target;
            String[] primals = new String[m_primalCount];
            BusinessObject[] objects = new BusinessObject[m_objectCount];
            int primal = 0;
            int object = 0;
            try {
                for (int i = 0; i < args.length; i++) {
                    if (m_parameters[i].getType() instanceof IPrimalObjectMetadata) {
                        primals[primal++] = toText(args[i], (IPrimalObjectMetadata)m_parameters[i].getType(), manager);
                    } else {
                        objects[object++] = (BusinessObject)args[i];
                    }
                }
            } catch (RuntimeException ex) {
                throw new IllegalArgumentException("Arguments do not fit: " + ex);
            }
            try {
                switch (m_kind) {
                    case 0:
                        return manager.baanSqlQueryBusinessObject(m_query, primals);
                    case 1:
                        return manager.baanSqlQueryIterator(m_query, primals);
                    case 2:
                        manager.addBaanSqlQuery(m_query, primals);
                        return null;
                    default:
                        return manager.baanDllCallBusinessObject(m_call, primals, objects);
                }
            } catch (BoiException ex) {
                throw new InvocationTargetException(ex);
            } catch (RuntimeException ex) {
                throw new InvocationTargetException(ex);
            }
        }

        /**
         * A primal argument as it travels: booleans as "1" or "0", dates as date2String has them,
         * texts otherwise as given.
         */
        private static String toText(Object value, IPrimalObjectMetadata type, BusinessObjectManager manager) {
            if (value instanceof Date) {
                return manager.date2String((Date)value);
            }
            if (value != null && "boolean".equals(type.getXmlDataType())) {
                // 0 is the type code of boolean
                return BusinessObject.PrimalVal.valueOf(value, 0).getString();
            }
            return value == null ? null : String.valueOf(value);
        }
    }

    // ---- specs of the generated managers ----

    /**
     * A backend function: library, function name, return data type (null for none), the data
     * type that business object parameters travel as (null for "elements") and the class of the
     * result.
     */
    protected static class BaanDllCallSpec {
        private String m_library;
        private String m_function;
        private String m_returnType;
        private String m_elementsType;
        private Class m_resultClass;
        private BaanDllCallParameterSpec[] m_parameters = null;

        public BaanDllCallSpec(String library, String function, String returnType, String elementsSubnode, Class resultClass) {
            m_library = library;
            m_function = function;
            m_returnType = returnType;
            m_elementsType = elementsSubnode == null ? "elements" : elementsSubnode;
            m_resultClass = resultClass;
        }

        /**
         * All parameters of the function in call order, OUT ones included; null for none.
         */
        public void setParameters(BaanDllCallParameterSpec[] parameters) {
            m_parameters = parameters;
        }
    }

    /**
     * A parameter of a backend function: whether it is a business object, its scope, name, data
     * type and, for strings, its size (or null).
     */
    protected static class BaanDllCallParameterSpec {
        public static final int BDCP_SCOPE_IN    = 1;
        public static final int BDCP_SCOPE_OUT   = 2;
        public static final int BDCP_SCOPE_INOUT = 3;

        private boolean m_isBusinessObject;
        private int m_scope;
        private String m_name;
        private String m_dataType;
        private String m_size;

        public BaanDllCallParameterSpec(boolean isBusinessObject, int scope, String name, String dataType, String size) {
            m_isBusinessObject = isBusinessObject;
            m_scope = scope;
            m_name = name;
            m_dataType = dataType;
            m_size = size;
        }
    }

    /**
     * A query: its text with named parameters (":name"), the name of the method, the update access
     * of its results (null for none; not sent) and the type of its results.
     */
    protected static class BaanSqlQuerySpec {
        private String m_sql;
        private BaanSqlQueryReturnTypeSpec m_returnType;
        private BaanSqlQueryParameterSpec[] m_parameters = null;

        public BaanSqlQuerySpec(String sql, String name, String updateAccess, BaanSqlQueryReturnTypeSpec returnType) {
            m_sql = sql;
            m_returnType = returnType;
        }

        /**
         * The named parameters, in the order of the values the methods pass; null for none.
         */
        public void setParameters(BaanSqlQueryParameterSpec[] parameters) {
            m_parameters = parameters;
        }
    }

    /**
     * A named parameter of a query: name, data type, and the column it stands for (or null),
     * which travels as its description.
     */
    protected static class BaanSqlQueryParameterSpec {
        private String m_name;
        private String m_dataType;
        private String m_refField;

        public BaanSqlQueryParameterSpec(String name, String dataType, String refField) {
            m_name = name;
            m_dataType = dataType;
            m_refField = refField;
        }
    }

    /**
     * The business object class of the results of a query.
     */
    protected static class BaanSqlQueryReturnTypeSpec {
        private Class m_class;

        public BaanSqlQueryReturnTypeSpec(Class resultClass) {
            m_class = resultClass;
        }
    }
}
