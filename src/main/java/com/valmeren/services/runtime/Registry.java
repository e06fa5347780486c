package com.valmeren.services.runtime;

import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.log.Log;

import java.util.Hashtable;

/**
 * Tells the parser which BusinessDocumentManager creates the business elements of an incoming
 * document: the one registered for its correlation id (the msg-id of the request it answers),
 * else the one registered for the tag of the element.
 */
public class Registry {

    private static Hashtable s_byCorrelationId = new Hashtable();

    private static Hashtable s_byTag = new Hashtable();

    /**
     * Registers a manager for a correlation id or, when that is null, for a tag.
     *
     * @param context not used.
     */
    public static void registerManager(Guid correlationId, Object context, String tag, BusinessDocumentManager manager) {
        if ((Log.MASK & Log.BDF) == Log.BDF) {
            Log.message("Registry: register " + manager + " for " + (correlationId != null ? correlationId.toString() : tag));
        }
        if (correlationId != null) {
            s_byCorrelationId.put(correlationId.toString(), manager);
        } else if (tag != null) {
            s_byTag.put(tag, manager);
        }
    }

    /**
     * Removes the registration for a correlation id or, when that is null, for a tag.
     *
     * @param context not used.
     */
    public static void unRegisterManager(Guid correlationId, Object context, String tag) {
        if (correlationId != null) {
            s_byCorrelationId.remove(correlationId.toString());
        } else if (tag != null) {
            s_byTag.remove(tag);
        }
    }

    /**
     * Returns the manager for the correlation id, else the one for the tag, else null. Either
     * argument may be null.
     */
    public static BusinessDocumentManager getManager(Guid correlationId, String tag) {
        BusinessDocumentManager manager = null;
        if (correlationId != null) {
            manager = (BusinessDocumentManager) s_byCorrelationId.get(correlationId.toString());
        }
        if (manager == null && tag != null) {
            manager = (BusinessDocumentManager) s_byTag.get(tag);
        }
        return manager;
    }
}
