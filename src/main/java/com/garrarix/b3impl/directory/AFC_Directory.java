/*
 * Creates, looks up, stores and removes bus components through one directory service that is
 * obtained lazily and shared by every instance. Callers build a component in memory with
 * createConnectionPoint, optionally createActivation, then createBusComponent, and persist it with
 * insertBusComponent. Every method that touches the service calls setDirectory first.
 * DirectoryExceptions are logged when the DIRECTORY bit is set in the log mask and then rethrown
 * unchanged.
 */
package com.garrarix.b3impl.directory;

import com.garrarix.util.StringArraySorter;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class AFC_Directory {

	/**
	 * Static, so it is shared by all AFC_Directory objects; stays null until the first successful
	 * setDirectory.
	 */
	private static Directory s_directory = null;

	/**
	 * A missing company number is turned into a DirectoryException; a directory lookup failure is
	 * rethrown as is.
	 */
	public AFC_BusComponent getBusComponent(String p_id) throws IllegalArgumentException, NoSuchElementException, DirectoryException {
		if (p_id == null) {
			// Logging is done only when the DIRECTORY bit is set in Log.MASK; the same test guards
			// every message in this class.
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit getBusComponent p_id must be non-null");
			}
			throw new IllegalArgumentException("p_id must be non-null");
		}

		BusComponent impl = null;
		try {
			setDirectory();
			impl = s_directory.retrieveBusComponent(p_id);
		} catch (DirectoryException e) {
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit getBusComponent DirectoryException : "
						+ e.getMessage());
			}
			throw e;
		}
		try {
			AFC_BusComponent busComponent = new AFC_BusComponent(impl);
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit getBusComponent buscomponent '"
						+ p_id
						+ "' found");
			}
			return busComponent;
		} catch (AttributeNotSpecifiedException e) {
			throw new DirectoryException(
				"The specified directory entry does not contain the required information (company number)");
		}
	}

	/**
	 * The connection point always gets the fixed name "ConnectionPoint1"; a null policy is
	 * allowed, a null URI is not.
	 */
	public AFC_ConnectionPoint createConnectionPoint(
		String p_uri,
		String p_policy)
		throws IllegalArgumentException {
		if (p_uri == null)
			throw new IllegalArgumentException(
				"arguments for createConnectionPoint may not be null");

		try {
			ConnectionPoint impl =
				new ConnectionPoint("ConnectionPoint1", URI.createURI(p_uri));

			// if valid, set the policy.
			if (p_policy != null && p_policy.equalsIgnoreCase("variable")) {
				// Only "variable" in any letter case is stored, and kept as passed (e.g.
				// "VARIABLE"); any other policy leaves it unset.
				impl.setPolicy(p_policy);
			}

			// The wrapper re-reads the URI, so a malformed one also ends in the catch below as an
			// IllegalArgumentException.
			AFC_ConnectionPoint connectionPoint = new AFC_ConnectionPoint(impl);
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit createConnectionPoint, Created new ConnectionPoint successfully");
			}
			return connectionPoint;
		} catch (MalformedURIException e) {
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit createConnectionPoint, URI not valid : "
						+ e.toString());
			}
			throw new IllegalArgumentException(
				"URI not valid : " + e.toString());
		}
	}

	/**
	 * Builds the component in memory only; nothing reaches the directory until insertBusComponent
	 * is called with the result.
	 */
	public AFC_BusComponent createBusComponent(
		String p_id,
		String p_description,
		int p_companynumber,
		AFC_ConnectionPoint p_connectionpoint,
		AFC_Activation p_activation)
		throws IllegalArgumentException {
		if (p_connectionpoint == null)
			throw new IllegalArgumentException(
				"Argument connectionpoint for createBusComponent may not be null");
		if (p_id == null)
			throw new IllegalArgumentException(
				"Argument busComponentId for createBusComponent may not be null");
		// A distinguished name needs at least one "=", e.g. "cn=app1"; "app1" is rejected.
		if (p_id.indexOf("=") < 0)
			throw new IllegalArgumentException(
				"Argument busComponentId should have the form of a distinguished name");

		// The "temp id" identifier is overwritten by setIdentifier below.
		BusComponent impl = new BusComponent("temp id", "");

		if (p_description != null)
			impl.setDescription(p_description);

		// Numbers outside 0..999 are stored as "-1"; e.g. 42 is stored as "42" and 1000 as "-1".
		if (p_companynumber >= 0 && p_companynumber <= 999){
			impl.setCompanyNumber(""+p_companynumber+"");
		}
		else{
			impl.setCompanyNumber(""+(-1)+"");
		}
	
		String rootName =
			BusProperties.getProperty("bus.services.directory.Root");

		String whoami = System.getProperty("user.name");

		// The full identifier appends the configured root, e.g. "cn=app1" with root "o=bus" gives
		// "cn=app1,o=bus".
		String b = p_id;
		b = b + ",";
		b = b + rootName;
		
		impl.setIdentifier(b);
		impl.setAdministratorID("Created with DirectoryToolkit API");

		Vector v = new Vector();
		v.addElement("BaanERP");
		impl.setCategories(v);

		// The owner ID is "uid=" plus the JVM's user name; AFC_BusComponent.getOwner cuts it at
		// the first ";".
		b = "uid=";
		b = b + whoami;
		
		impl.setOwnerID(b);

		// The component gets exactly one connection point, the object wrapped by the argument as
		// returned by getImpl.
		Vector vv = new Vector();
		vv.addElement(p_connectionpoint.getImpl());
		impl.setConnectionPoints(vv);

		// The activation is optional; without one none is set.
		if (p_activation != null) {
			impl.setActivation(p_activation.getImpl());
		}

		try {
			AFC_BusComponent busComponent = new AFC_BusComponent(impl);

			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit createBusComponent, Created new BusComponent successfully, Id = '"
						+ busComponent.getId()
						+ "' User = '"
						+ whoami
						+ "'");
			}
			return busComponent;
		} catch (AttributeNotSpecifiedException e) {

			// This should not happen, because the required company number is always set above.
			throw new RuntimeException(
				"AttributeNotSpecifiedException in createBusComponent, this was not supposed to happen");
		}
	}

	/**
	 * The component is first retrieved so that the object the directory returns is what gets
	 * deleted; a failed lookup stops before any delete.
	 */
	public void removeBusComponent(String p_busComponentId)
		throws IllegalArgumentException, DirectoryException {
		if (p_busComponentId == null)
			throw new IllegalArgumentException(
				"Argument busComponentId in function removeBusComponent may not be null");

		try {
			setDirectory();

			BusComponent busComponent =
				s_directory.retrieveBusComponent(
					p_busComponentId);
			s_directory.deleteBusComponent(busComponent);
		} catch (DirectoryException e) {
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit removeBusComponent DirectoryException : "
						+ e.getMessage());
			}
			throw e;
		}
	}

	/**
	 * If getDirectoryService throws, s_directory stays null and the next call tries again.
	 */
	private void setDirectory() throws DirectoryException {
		if (s_directory == null) {
			DirectoryServiceProvider p = new DirectoryServiceProvider();
			s_directory = p.getDirectoryService();
		}
	}
	
	/**
	 * Only checks for nulls and wraps the values; the directory is not contacted.
	 */
	public AFC_Activation createActivation(
		String p_serviceReference,
		String p_type,
		String p_serverTimeout,
		String p_policy)
			throws IllegalArgumentException {
				if (p_serviceReference == null
				|| p_type == null
				|| p_serverTimeout == null
				|| p_policy == null)
				throw new IllegalArgumentException(
					"String arguments for createActivation may not be null");

				Activation impl =
					new Activation(
						p_serviceReference,
						p_type,
						p_serverTimeout,
						p_policy);
				AFC_Activation activation = new AFC_Activation(impl);

				if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
					Log.message(
						"DirectoryToolkit createActivation, Created new Activation successfully");
				}
				return activation;
			}

	/**
	 * Collects the identifier of every component the directory returns and sorts the array in
	 * place; an empty directory yields an empty array.
	 */
	public String[] listAllBusComponentIds()
		throws DirectoryException {
	
			try {
				setDirectory();
	
				Enumeration allComps =
					s_directory.findAllBusComponents(0);
				Vector v = new Vector();

				while (allComps.hasMoreElements()) {
					BusComponent bc = (BusComponent) allComps.nextElement();
					v.addElement(bc.getIdentifier());
				}
				String result[] = new String[v.size()];
				v.copyInto(result);
				
				// The count is logged before sorting; sorting does not change it.
				if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
					Log.message(
						"DirectoryToolkit listAllBusComponentIds returned a list of "
							+ v.size()
							+ " buscomponentIds");
				}
	
				StringArraySorter.quicksortStringArray(result);
				return result;
			} catch (DirectoryException e) {
				if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
					Log.message(
						"DirectoryToolkit listAllBusComponentIds DirectoryException : "
							+ e.getMessage());
				}
				throw e;
			}
		}
	
	/**
	 * Stores the wrapped BusComponent object itself, so a component from createBusComponent is
	 * persisted here with the identifier and owner set there.
	 */
	public void insertBusComponent(AFC_BusComponent p_buscomponent)
		throws IllegalArgumentException, DirectoryException {
		if (p_buscomponent == null)
			throw new IllegalArgumentException(
				"Argument busComponent in function insertBusComponent may not be null");
	
		try {
			setDirectory();
	
			s_directory.storeBusComponent(p_buscomponent.getImpl());
			
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit insertBusComponent, Inserted BusComp. '"
						+ p_buscomponent.getId()
						+ "' successfully in the directory");
			}
		} catch (DirectoryException e) {
			if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY) {
				Log.message(
					"DirectoryToolkit insertBusComponent DirectoryException : "
						+ e.getMessage());
			}
			throw e;
		}
	}
	
}
