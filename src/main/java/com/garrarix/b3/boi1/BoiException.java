package com.garrarix.b3.boi1;

import com.garrarix.b3.boi1.dt.SynchronizationActionType;
import com.garrarix.b3.dom.Node;
import com.valmeren.bdf.BusApplicationException;
import com.valmeren.bdf.BusSynchronizationException;
import com.valmeren.bdf.ProtocolErrors;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.Tuple;
import com.valmeren.exception.BusException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Failure of a call through the business object interface. Each error behind it is an
 * IExceptionDescriptor.
 */
public class BoiException extends Exception {

    private IExceptionDescriptor[] m_descriptors;

    public BoiException(String message) {
        this(message, new IExceptionDescriptor[0]);
    }

    BoiException(String message, IExceptionDescriptor[] descriptors) {
        super(message);
        m_descriptors = descriptors;
    }

    public IExceptionDescriptor[] getDescriptors() {
        return m_descriptors;
    }

    /**
     * Turns a bus-level failure into the matching BoiException: an application error into a
     * BoiApplicationException with one descriptor per error element, a refused synchronization
     * into a BoiSynchronizationException with one ISynchronizationExceptionDescriptor per refusal,
     * anything else into a BoiException with one bus-fault descriptor. The BusException is kept
     * as the cause.
     */
    public static BoiException convert(BusException busException) {
        BoiToolkit toolkit = BoiToolkit.getDefaultToolkit();
        String message = busException.getMessage();
        BoiException result;
        if (busException instanceof BusApplicationException) {
            boolean synchronization = busException instanceof BusSynchronizationException;
            Vector descriptors = new Vector();
            Enumeration errors = ((BusApplicationException)busException).getErrors();
            while (errors.hasMoreElements()) {
                Node error = (Node)errors.nextElement();
                String[] texts = new String[] { ProtocolErrors.getText(error) };
                descriptors.addElement(synchronization
                    ? synchronizationDescriptor(toolkit, error, texts)
                    : toolkit.createExceptionDescriptor(false, texts));
            }
            IExceptionDescriptor[] array = new IExceptionDescriptor[descriptors.size()];
            descriptors.copyInto(array);
            if (synchronization) {
                result = new BoiSynchronizationException(message, array);
            } else {
                result = new BoiApplicationException(message, array);
            }
        } else {
            result = new BoiException(message, new IExceptionDescriptor[] {
                toolkit.createExceptionDescriptor(true, new String[] { String.valueOf(message) }) });
        }
        result.initCause(busException);
        return result;
    }

    /**
     * A synchronization error sits in the error holder of the tuple it was reported for; the
     * tuple tells the business object and what was asked for it.
     */
    private static ISynchronizationExceptionDescriptor synchronizationDescriptor(BoiToolkit toolkit, Node error, String[] texts) {
        BusinessElement element = null;
        SynchronizationActionType action = SynchronizationActionType.UPDATE;
        Node holder = error.getParentNode();
        if (holder != null && holder.getParentNode() instanceof Tuple) {
            Tuple tuple = (Tuple)holder.getParentNode();
            element = tuple.getBusinessElement();
            if (tuple.getOriginal() == null) {
                action = SynchronizationActionType.INSERT;
            } else if (tuple.getCurrent() == null) {
                action = SynchronizationActionType.DELETE;
            }
        }
        BusinessObject object = BusinessObject.elementToBo(element);
        String tag = element == null ? null : element.getTagName();
        String className = object == null ? tag : object.getClass().getName();
        return toolkit.createSynchronizationExceptionDescriptor(false, texts, className, tag, object, action);
    }
}
