/*
 * Exposes two Baan SQL queries over table ttadv100 as manager methods that produce BaanPackage
 * objects. show fetches the row whose cpac equals one package code, and list iterates over rows
 * whose cpac falls between a from and a to code. Static initialization builds both query specs
 * once. The instance methods turn their arguments into a string array in parameter order and pass
 * it to the inherited query runners, which either run the query at once or queue it through
 * addBaanSqlQuery. retrieveMetadata describes the same four methods to the framework and wires
 * each one to the shared query specs.
 */
package com.valmeren.bd.baanpackage;

import com.garrarix.b3.boi1.BoiApplicationException;
import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.metadata.IIteratorMetadata;
import com.garrarix.b3.boi1.metadata.IManagerMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

public class BaanPackageManager extends BusinessObjectManager {
	/**
	 * Class objects cached on first use by loadClass; they are declared above every initializer
	 * that reads them, because an "= null" initializer running later would wipe the cached value.
	 */
	private static Class managerClass = null;
	private static Class baanPackageClass = null;

	/**
	 * One-element array holding the BaanPackage class; evaluating it also caches baanPackageClass
	 * for the static block below.
	 */
	private static final Class[] s_businessObjectClasses = new Class[] { (baanPackageClass == null) ? (baanPackageClass = loadClass("com.valmeren.bd.baanpackage.BaanPackage")) : baanPackageClass };

	/**
	 * Makes sure BaanPackage has run its initializeClass step before the array is handed to the
	 * framework.
	 */
	protected final Class[] getBusinessObjectClasses() {
		/*
		 * Initialize all business object classes.
		 */
		BaanPackage.initializeClass();
		return s_businessObjectClasses;
	}

	/**
	 * Query specs shared by all instances; each parameter spec name must match a :placeholder in
	 * the query text, and the spec binds it as a string against column ttadv100.cpac.
	 */
	private static final BusinessObjectManager.BaanSqlQuerySpec s_bsq_show;
	private static final BusinessObjectManager.BaanSqlQuerySpec s_bsq_list;
	static {
		BusinessObjectManager.BaanSqlQueryReturnTypeSpec returnTypeSpec_s_bsq_show = null;
		BusinessObjectManager.BaanSqlQueryParameterSpec[] parameterSpecs_s_bsq_show = null;
		BusinessObjectManager.BaanSqlQueryReturnTypeSpec returnTypeSpec_s_bsq_list = null;
		BusinessObjectManager.BaanSqlQueryParameterSpec[] parameterSpecs_s_bsq_list = null;
		returnTypeSpec_s_bsq_show = new BusinessObjectManager.BaanSqlQueryReturnTypeSpec((baanPackageClass == null) ? (baanPackageClass = loadClass("com.valmeren.bd.baanpackage.BaanPackage")) : baanPackageClass);
		// The spec is created with a null parameter list and only receives its parameters
		// afterwards through setParameters.
		s_bsq_show = new BusinessObjectManager.BaanSqlQuerySpec("select * from ttadv100 where ttadv100.cpac = :packagecode", "show", null, returnTypeSpec_s_bsq_show);
		parameterSpecs_s_bsq_show = new BusinessObjectManager.BaanSqlQueryParameterSpec[] { new BusinessObjectManager.BaanSqlQueryParameterSpec("packagecode", "string", "ttadv100.cpac") };
		s_bsq_show.setParameters(parameterSpecs_s_bsq_show);
		returnTypeSpec_s_bsq_list = new BusinessObjectManager.BaanSqlQueryReturnTypeSpec((baanPackageClass == null) ? (baanPackageClass = loadClass("com.valmeren.bd.baanpackage.BaanPackage")) : baanPackageClass);
		// Selects rows whose cpac lies in the range between the two bind values; the tabs and
		// spaces are only part of the query text.
		s_bsq_list = new BusinessObjectManager.BaanSqlQuerySpec("select ttadv100.* from ttadv100 where  \t\t\tttadv100.cpac inrange :packagecodefrom and :packagecodeto", "list", null, returnTypeSpec_s_bsq_list);
		// The order of these two specs matches the order in which the list methods fill their
		// string arrays, from first and then to.
		parameterSpecs_s_bsq_list = new BusinessObjectManager.BaanSqlQueryParameterSpec[] { new BusinessObjectManager.BaanSqlQueryParameterSpec("packagecodefrom", "string", "ttadv100.cpac"), new BusinessObjectManager.BaanSqlQueryParameterSpec("packagecodeto", "string", "ttadv100.cpac") };
		s_bsq_list.setParameters(parameterSpecs_s_bsq_list);
	}

	public BaanPackageManager() throws BoiException {
		super();
	}

	public BaanPackageManager(java.lang.String user, java.lang.String password) throws BoiException {
		super(user, password);
	}

	private static IManagerMetadata s_metadata = null;

	/**
	 * Builds the manager metadata on the first call and caches it in s_metadata, so later calls
	 * return the same object. Slots 0 and 1 describe show and addShow and share one parameter
	 * array; slots 2 and 3 do the same for list and addList. The add variants declare no return
	 * value, yet their adapters still receive the ret built for the matching query.
	 */
	public static IManagerMetadata retrieveMetadata() {
		if (s_metadata == null) {
			IMethodMetadata[] methodsMetadata = new IMethodMetadata[4];
			String[] referencedMetadata = new String[1];
			IMetadataFactory metadataFactory = BusinessObjectManager.getMetadataFactory();
			IPrimalObjectMetadata primalObjectMetadata = null;
			IParameterMetadata parameterMetadata = null;
			IParameterMetadata[] param = null;
			IParameterMetadata ret = null;
			IIteratorMetadata iteratorMetadata = null;
			param = new IParameterMetadata[1];
			primalObjectMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
			parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "packagecode", primalObjectMetadata, null);
			param[0] = parameterMetadata;
			ret = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "BaanPackage", "com.valmeren.bd.baanpackage.BaanPackage", null);
			methodsMetadata[0] = metadataFactory.createMethodMetadata("show", param, ret, BusinessObjectManager.createBsqMethodAdapter(0, s_bsq_show, (managerClass == null) ? (managerClass = loadClass("com.valmeren.bd.baanpackage.BaanPackageManager")) : managerClass, param, ret, 1), null);
			methodsMetadata[1] = metadataFactory.createMethodMetadata("addShow", param, null, BusinessObjectManager.createBsqMethodAdapter(2, s_bsq_show, (managerClass == null) ? (managerClass = loadClass("com.valmeren.bd.baanpackage.BaanPackageManager")) : managerClass, param, ret, 1), null);
			// A new two-slot array for the list pair, leaving the array already passed for show
			// and addShow untouched.
			param = new IParameterMetadata[2];
			primalObjectMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
			parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "packagecodefrom", primalObjectMetadata, null);
			param[0] = parameterMetadata;
			primalObjectMetadata = metadataFactory.createPrimalObjectMetadata("java.lang.String", "string", null);
			parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "packagecodeto", primalObjectMetadata, null);
			param[1] = parameterMetadata;
			// list yields an iterator over BaanPackage rather than a single object, so its return
			// metadata wraps the type in iterator metadata.
			iteratorMetadata = metadataFactory.createIteratorMetadata("com.valmeren.bd.baanpackage.BaanPackage", null);
			ret = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "BaanPackage", iteratorMetadata, null);
			methodsMetadata[2] = metadataFactory.createMethodMetadata("list", param, ret, BusinessObjectManager.createBsqMethodAdapter(1, s_bsq_list, (managerClass == null) ? (managerClass = loadClass("com.valmeren.bd.baanpackage.BaanPackageManager")) : managerClass, param, ret, 2), null);
			methodsMetadata[3] = metadataFactory.createMethodMetadata("addList", param, null, BusinessObjectManager.createBsqMethodAdapter(2, s_bsq_list, (managerClass == null) ? (managerClass = loadClass("com.valmeren.bd.baanpackage.BaanPackageManager")) : managerClass, param, ret, 2), null);
			referencedMetadata[0] = "com.valmeren.bd.baanpackage.BaanPackage";
			s_metadata = metadataFactory.createManagerMetadata("com.valmeren.bd.baanpackage.BaanPackageManager", methodsMetadata, referencedMetadata, null);
		}
		return s_metadata;
	}

	/**
	 * Neither field is assigned anywhere else in this class, so the getters below return these
	 * initial values.
	 */
	static private int s_DomainProductId = 0;
	static private String s_DomainName = "";

	public static int getDomainProductId() {
		return s_DomainProductId;
	}

	public static java.lang.String getDomainName() {
		return s_DomainName;
	}

	/**
	 * Runs s_bsq_show at once and casts the single result to BaanPackage. String.valueOf turns a
	 * null code into the text "null", so the query would then look for that literal value.
	 */
	public BaanPackage show(java.lang.String packagecode) throws BoiException, BoiApplicationException {
		String[] strings = new String[1];
		strings[0] = String.valueOf(packagecode);
		return (BaanPackage) this.baanSqlQueryBusinessObject(this.s_bsq_show, strings);
	}

	/**
	 * Queues s_bsq_show with the given code through addBaanSqlQuery instead of running it, so
	 * nothing is returned here.
	 */
	public void addShow(java.lang.String packagecode) throws IllegalStateException {
		String[] strings = new String[1];
		strings[0] = String.valueOf(packagecode);
		this.addBaanSqlQuery(this.s_bsq_show, strings);
	}

	/**
	 * Runs s_bsq_list and returns an iterator over the matching BaanPackage rows; as in show, a
	 * null bound becomes the text "null".
	 */
	public Iterator list(java.lang.String packagecodefrom, java.lang.String packagecodeto) throws BoiException {
		String[] strings = new String[2];
		strings[0] = String.valueOf(packagecodefrom);
		strings[1] = String.valueOf(packagecodeto);
		return this.baanSqlQueryIterator(this.s_bsq_list, strings);
	}

	/**
	 * Queues the range query with from and to in the same order as its parameter specs.
	 */
	public void addList(java.lang.String packagecodefrom, java.lang.String packagecodeto) throws IllegalStateException {
		String[] strings = new String[2];
		strings[0] = String.valueOf(packagecodefrom);
		strings[1] = String.valueOf(packagecodeto);
		this.addBaanSqlQuery(this.s_bsq_list, strings);
	}

	/**
	 * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so field and static
	 * initializers can call this, since a checked exception cannot escape from them.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
