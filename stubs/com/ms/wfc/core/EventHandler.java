// Stand-in for the WFC class com.ms.wfc.core.EventHandler over Swing.
package com.ms.wfc.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A delegate bound by name to the method (Object sender, event) of the target, private ones
 * included. The method is looked up when the handler is made, so a wrong name fails at once.
 */
public class EventHandler {
    private final Object m_target;
    private Method m_method;

    public EventHandler(Object target, String name) {
        this(target, name, Event.class);
    }

    /** For the typed handlers: the method's second parameter is of eventType. */
    protected EventHandler(Object target, String name, Class<?> eventType) {
        for (Class<?> c = target.getClass(); c != null && m_method == null; c = c.getSuperclass()) {
            try {
                m_method = c.getDeclaredMethod(name, Object.class, eventType);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        if (m_method == null)
            throw new IllegalArgumentException("no method " + name + "(Object, " + eventType.getName()
                    + ") in " + target.getClass().getName());
        m_method.setAccessible(true);
        m_target = target;
    }

    /** Calls the bound method; what it throws comes out unchanged (checked ones wrapped). */
    public void invoke(Object sender, Event e) {
        try {
            m_method.invoke(m_target, sender, e);
        } catch (InvocationTargetException x) {
            Throwable t = x.getTargetException();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            if (t instanceof Error)
                throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }
}
