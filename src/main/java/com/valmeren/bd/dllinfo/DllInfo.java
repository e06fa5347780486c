/*
 * Defines a business object with a single member slot that holds a DllSignature, reached through
 * get, set and has methods that index the inherited member storage. The static block runs when the
 * class loads. It initializes DllSignature, registers this class with its tag names and referenced
 * class, and fills the tag lookup table and the class-per-slot array that every constructor call
 * passes to the superclass. retrieveMetadata separately describes the three accessors and the
 * member to the framework, building that description once and caching it.
 */
package com.valmeren.bd.dllinfo;

import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.metadata.IBusinessObjectMetadata;
import com.garrarix.b3.boi1.metadata.IMemberMetadata;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3.boi1.metadata.IMethodMetadata;
import com.garrarix.b3.boi1.metadata.IParameterMetadata;
import com.garrarix.b3.boi1.metadata.IPrimalObjectMetadata;

import java.util.Dictionary;
import java.util.Hashtable;

public class DllInfo extends BusinessObject {
	/**
	 * Class objects cached on first use; they are declared before the static block so their "=
	 * null" initializers cannot overwrite values that block caches.
	 */
	private static Class dllInfoClass = null;
	private static Class dllSignatureClass = null;

	static public final String _TAG_NAME = "DllInfo";

	private static final String TAG_DllSignature = "DllSignature";

	/**
	 * Index of the DllSignature slot in the member storage and in s_classElements; it must stay
	 * below s_memberCount.
	 */
	private static final int m_DllSignature = 0;

	private static final int c_DllSignature = 0;

	private static final int s_memberCount = 1;

	private static final int s_vectorCount = 0;

	/**
	 * Both final tables are assigned in the static block, which runs before any constructor can
	 * use them.
	 */
	private static final Dictionary s_elementsByTagName;

	private static final Class[] s_classElements;

	/**
	 * Passes the static tables to the superclass, giving each instance one member slot and no
	 * vector slots.
	 */
	public DllInfo() {
		super(_TAG_NAME, s_memberCount, s_vectorCount, s_classElements, s_elementsByTagName, false);
	}

	/**
	 * The body is empty, but calling it still triggers class initialization, which runs the static
	 * block below if it has not run yet.
	 */
	public static void initializeClass() {
	}

	/**
	 * Reads slot m_DllSignature and casts it to DllSignature.
	 */
	public DllSignature getDllSignature() {
		return (DllSignature) getMemberElement(m_DllSignature);
	}

	public void setDllSignature(DllSignature newDllSignature) {
		setMemberBusinessElement(m_DllSignature, newDllSignature);
	}

	/**
	 * Queries the superclass through hasMethod with c_DllSignature, which equals the slot index 0.
	 */
	public boolean hasDllSignature() {
		return hasMethod(c_DllSignature);
	}

	private static IBusinessObjectMetadata s_metadata = null;

	/**
	 * Built on the first call and cached in s_metadata. Each accessor gets its own new param
	 * array. The getter and setter adapters also receive the DllSignature class, while the boolean
	 * has-check receives none.
	 */
	public static IBusinessObjectMetadata retrieveMetadata() {
		if (s_metadata == null) {
			IMethodMetadata[] methodsMetadata = new IMethodMetadata[3];
			IMemberMetadata[] membersMetadata = new IMemberMetadata[1];
			IMetadataFactory metadataFactory = BusinessObject.getMetadataFactory();
			IPrimalObjectMetadata primalObjectMetadata = null;
			IParameterMetadata parameterMetadata = null;
			IParameterMetadata[] param = null;
			IParameterMetadata ret = null;
			param = new IParameterMetadata[0];
			ret = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "DllSignature", "com.valmeren.bd.dllinfo.DllSignature", null);
			methodsMetadata[0] = metadataFactory.createMethodMetadata("getDllSignature", param, ret, BusinessObject.createBoMethodAdapter((dllInfoClass == null) ? (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")) : dllInfoClass, 16, new int[2], null, (dllSignatureClass == null) ? (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")) : dllSignatureClass), null);
			param = new IParameterMetadata[0];
			primalObjectMetadata = metadataFactory.createPrimalObjectMetadata("boolean", "boolean", null);
			ret = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_OUT, "hasDllSignature", primalObjectMetadata, null);
			methodsMetadata[1] = metadataFactory.createMethodMetadata("hasDllSignature", param, ret, BusinessObject.createBoMethodAdapter((dllInfoClass == null) ? (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")) : dllInfoClass, 19, new int[1], null, null), null);
			param = new IParameterMetadata[1];
			parameterMetadata = metadataFactory.createParameterMetadata(IParameterMetadata.SCOPE_IN, "DllSignature", "com.valmeren.bd.dllinfo.DllSignature", null);
			param[0] = parameterMetadata;
			methodsMetadata[2] = metadataFactory.createMethodMetadata("setDllSignature", param, null, BusinessObject.createBoMethodAdapter((dllInfoClass == null) ? (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")) : dllInfoClass, 20, new int[2], null, (dllSignatureClass == null) ? (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")) : dllSignatureClass), null);
			membersMetadata[0] = metadataFactory.createMemberMetadata("DllSignature", "com.valmeren.bd.dllinfo.DllSignature", 1, 1, BusinessObject.createBoMemberAccessor((dllInfoClass == null) ? (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")) : dllInfoClass, "com.valmeren.bd.dllinfo.DllSignature", 1, 1, m_DllSignature, -1, false), null, false);
			s_metadata = metadataFactory.createBusinessObjectMetadata("com.valmeren.bd.dllinfo.DllInfo", "DllInfo", methodsMetadata, membersMetadata, null, false);
		}
		return s_metadata;
	}

	static {
		// Names this class is registered under, passed along with DllSignature as its one
		// referenced class.
		String[] classes = new String[3];
		classes[0] = "DllInfo";
		classes[1] = "DllInfo";
		classes[2] = "com.valmeren.bd.dllinfo.DllInfo";
		Class[] objectClasses = new Class[1];
		objectClasses[0] = (dllSignatureClass == null) ? (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")) : dllSignatureClass;
		// DllSignature is initialized before this class registers itself.
		DllSignature.initializeClass();
		BusinessObject.putBusinessObjectInfo((dllInfoClass == null) ? (dllInfoClass = loadClass("com.valmeren.bd.dllinfo.DllInfo")) : dllInfoClass, classes, objectClasses);
		// Both tables are sized by s_memberCount, so each holds one entry, and the last value in
		// the tag entry is the slot index m_DllSignature.
		s_elementsByTagName = new Hashtable<>(s_memberCount);
		s_classElements = new Class[s_memberCount];
		s_elementsByTagName.put(TAG_DllSignature, new int[] { 0, -1, m_DllSignature });
		s_classElements[m_DllSignature] = (dllSignatureClass == null) ? (dllSignatureClass = loadClass("com.valmeren.bd.dllinfo.DllSignature")) : dllSignatureClass;
	}

	/**
	 * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so the static block
	 * and the metadata builder can call this without a throws clause.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
