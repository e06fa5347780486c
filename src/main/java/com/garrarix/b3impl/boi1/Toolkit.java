/*
 * Supplies the package's concrete objects: sessions, user info, backends, synchronization,
 * iterators and descriptors. A single static instance is reached through getInstance. The
 * overrides that only call super re-declare inherited protected methods in this package. Because
 * of that, classes such as UserSession and Backend can call createBoiException and bomToBdm
 * directly.
 */
package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IBackend;
import com.garrarix.b3.boi1.IExceptionDescriptor;
import com.garrarix.b3.boi1.ISynchronization;
import com.garrarix.b3.boi1.ISynchronizationExceptionDescriptor;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.dt.SynchronizationActionType;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3impl.boi1.metadata.MetadataFactory;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Query;
import com.valmeren.exception.BusException;

public class Toolkit extends BoiToolkit
{
	public IUserSession createUserSession(IUserInfo userInfo)
	{
		return (new UserSession(userInfo));
	}
	
	public IUserSession createUserSession()
	{
		// A null user info makes UserSession build a default one from the system user name.
		return (new UserSession(null));
	}
    
	/**
	 * Re-declared here so that callers in this package can wrap a BusException.
	 */
	protected BoiException createBoiException(BusException be)
	{
		return (super.createBoiException(be));
	}
	
    public ISynchronization createSynchronization() throws BoiException
    {
        return (new Synchronization());
    }

	protected ISynchronizationExceptionDescriptor createSynchronizationExceptionDescriptor(	boolean MessageIsBusFault,
																							String[] Messages,
																							String Class,
																							String Tag,
																							BusinessObject BusinessObject,
																							SynchronizationActionType Action)
	{
		return (new SynchronizationExceptionDescriptor(MessageIsBusFault, Messages, Class, Tag, BusinessObject, Action));
	}

	protected Iterator createIterator(Query query, BusinessDocumentManager bdm, Class class1)
	{
		// The returned iterator produces objects of the given class from the query run through
		// bdm.
		return (new IteratorImpl(query, bdm, class1));
	}

	protected BusinessDocumentManager bomToBdm(BusinessObjectManager bomi)
	{
		return (super.bomToBdm(bomi));
	}

	protected IExceptionDescriptor createExceptionDescriptor(boolean MessageIsBusFault, String[] Messages)
	{
		return (new ExceptionDescriptor(MessageIsBusFault, Messages));
	}

	protected BusinessObject elementToBo(BusinessElement element)
	{
		return (super.elementToBo(element));
	}
	
	public IBackend createBackend(String componentId)
	{
		return (new Backend(componentId));
	}

	protected IMetadataFactory getMetadataFactory()
	{
		return MetadataFactory.getInstance();
	}

	public IUserInfo createUserInfo()
	{
	    return new UserInfo();
	}

	static Toolkit getInstance()
	{
		return s_instance;
	}

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static Toolkit s_instance = new Toolkit();
}
