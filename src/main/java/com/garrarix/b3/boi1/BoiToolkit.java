/*
 * Abstract factory for the boi1 layer's backends, user info and sessions, synchronizations,
 * iterators, exception descriptors and metadata, with one process-wide default instance created by
 * reflection. Callers get that instance from getDefaultToolkit and use the public create methods.
 * Subclasses implement the abstract methods and can use the protected helpers to turn bus
 * exceptions, managers and elements into this layer's types.
 */
package com.garrarix.b3.boi1;

import com.garrarix.b3.boi1.dt.SynchronizationActionType;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Query;
import com.valmeren.exception.BusException;

public abstract class BoiToolkit {

    /**
     * This class is loaded by name at run time, so it must be on the classpath, extend BoiToolkit
     * and have an accessible no-argument constructor.
     */
    private static final String DEFAULT_TOOLKIT_CLASSNAME = "com.garrarix.b3impl.boi1.Toolkit";

    public abstract IUserSession createUserSession();

    protected BoiException createBoiException(BusException busException) {
        return BoiException.convert(busException);
    }

    public abstract ISynchronization createSynchronization() throws BoiException;

    protected BoiToolkit() {
    }
    protected abstract ISynchronizationExceptionDescriptor createSynchronizationExceptionDescriptor(
            boolean bInOutValue,
            String[] strMessages,
            String strObjectDescription,
            String strQualifiedObjectName,
            BusinessObject boObject,
            SynchronizationActionType actionType);
    private static BoiToolkit s_defaultToolkit = null;

    /**
     * The first successful call stores the instance, and later calls return that same one. If
     * loading, creating or casting fails, the cause is rethrown as a RuntimeException that carries
     * only its message, and the field stays null, so the next call tries again.
     */
    public static BoiToolkit getDefaultToolkit() throws RuntimeException {
        if (s_defaultToolkit == null) {
            try {
                s_defaultToolkit = (BoiToolkit)(Class.forName(DEFAULT_TOOLKIT_CLASSNAME).newInstance());
            } catch (Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
        return s_defaultToolkit;
    }
    protected abstract Iterator createIterator(Query q, BusinessDocumentManager src, Class metaClass);

    protected BusinessDocumentManager bomToBdm(BusinessObjectManager bom) {
        return bom.getImpl();
    }
    protected abstract IExceptionDescriptor createExceptionDescriptor(boolean boInOutValue, String[] stringMessages);

    protected BusinessObject elementToBo(BusinessElement element) {
        return BusinessObject.elementToBo(element);
    }

    public abstract IBackend createBackend(String strServer);

    protected abstract IMetadataFactory getMetadataFactory();

    public abstract IUserInfo createUserInfo();

    public abstract IUserSession createUserSession(IUserInfo userInfo);
}
