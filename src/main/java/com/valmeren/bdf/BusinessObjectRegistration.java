package com.valmeren.bdf;

import com.valmeren.exception.BusException;
import com.valmeren.services.log.Log;

import java.lang.reflect.Field;

/**
 *
 * Registers business object classes for the whole JVM, so that a business
 * document parsed without a waiting manager (as a server receives its
 * requests) still gets elements of the registered classes for their tags.
 *
 * One shared manager holds the registrations; it is entered in the Registry
 * under every registered tag (BusinessDocumentManager.registerManager).
 *
 */
public class BusinessObjectRegistration {

  private static BusinessDocumentManager s_manager = null;

  /**
   *
   * Registers a business object class (a generated class with a static
   * <code>_TAG_NAME</code>) for its tag.
   *
   * @throws BusException when the class has no tag name or the shared manager
   * cannot be created
   */
  public static synchronized void register(Class p_class) throws BusException {
    String tag;
    try {
      Field tagField = p_class.getDeclaredField("_TAG_NAME");
      tagField.setAccessible(true);
      tag = (String) tagField.get(null);
    } catch (Exception e) {
      throw new BusException("Class " + p_class.getName() + " has no tag name: " + e);
    }
    if (tag == null) {
      throw new BusException("Class " + p_class.getName() + " has no tag name");
    }

    if (s_manager == null) {
      s_manager = new BusinessDocumentManager();
    }
    s_manager.registerName2Interface(tag, p_class);
    s_manager.registerInterface2Implementation(p_class, p_class);
    s_manager.registerManager();

    if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
      Log.message("Registered business object " + p_class.getName() + " for tag " + tag);
    }
  }

}
